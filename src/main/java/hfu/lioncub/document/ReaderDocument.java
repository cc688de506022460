package hfu.lioncub.document;

import java.io.BufferedReader;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

// erste Zeile: Metadaten als JSON, Rest: Inhalt
class ReaderDocument extends AbstractLioncubDocument {

    private static final long serialVersionUID = 1L;

    /**
     * On empty input readLine gives null, and Meta receives that null as it is.
     */
    public ReaderDocument(BufferedReader reader) throws IOException {
        // Arguments are evaluated from left to right: the first line is read before the rest.
        super(new Meta(reader.readLine()), IOUtils.toString(reader));
    }
}
