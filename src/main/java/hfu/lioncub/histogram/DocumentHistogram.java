/*
 * Counts how often each word of a document occurs, using the words that WordsCollection yields
 * after HTML stripping, normalization and filtering.
 */
package hfu.lioncub.histogram;

import hfu.lioncub.document.LioncubDocument;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.log4j.Logger;

class DocumentHistogram extends GenericHistogram<String> implements Serializable {

    private static final Logger logger = Logger.getLogger(DocumentHistogram.class);

    private static final long serialVersionUID = 6013992448930586713L;

    DocumentHistogram(LioncubDocument document) {
        super(new HashMap<>());
        WordsCollection words = new WordsCollection(document);

        if (words != null) {
            for (String word : words) {
                // Each occurrence adds 1, so the tokens "cat cat dog", if all pass the filter,
                // give cat=2 and dog=1.
                increment(word);
            }
        }
    }

}
