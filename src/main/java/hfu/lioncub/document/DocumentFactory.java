/*
 * Static entry points that build documents either from a reader or from a string holding JSON
 * metadata on its first line and content after it.
 */
package hfu.lioncub.document;

import hfu.lioncub.util.LioncubException;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Document Factory
 */

public class DocumentFactory {
    /**
     * Private constructor to avoid new
     */
    private DocumentFactory() {
    }

    public static LioncubDocument newDocument(BufferedReader reader) {
        try {
            return new ReaderDocument(reader);
        } catch (IOException e) {
            // The ReaderDocument constructor throws the checked IOException; it is rethrown as
            // LioncubException so callers need no try block.
            throw new LioncubException("failed to read document", e);
        }
    }

    public static LioncubDocument newDocument(String document) {
        return new StringDocument(document);
    }
}
