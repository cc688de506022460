/*
 * Histogram whose keys are the given strings, each starting at 0; duplicates collapse, so ("a",
 * "b", "a") gives two keys, and no arguments give an empty histogram.
 */
package hfu.lioncub.histogram;

import java.util.HashMap;

import org.apache.log4j.Logger;

class TextHistogram extends GenericHistogram<String> {

    private static final Logger logger = Logger.getLogger(TextHistogram.class);

    // legt fuer jeden Schluessel einen Eintrag mit 0 an
    public TextHistogram(String... text) {
        super(new HashMap<>());
            for (final String key : text) {
                increment(key, 0);
            }
    }
}
