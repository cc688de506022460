/*
 * Splits one text at its first newline into JSON metadata (the first line) and content (the rest,
 * trimmed by the base class). The text must contain a newline so that element 1 of the split
 * exists.
 */
package hfu.lioncub.document;

// erste Zeile: Metadaten als JSON, Rest: Inhalt
class StringDocument extends AbstractLioncubDocument {

    private static final long serialVersionUID = 1L;

    private static String getContent(String document) {
        return document.split("\n", 2)[1];
    }

    private static Meta getMeta(String document) {
        return new Meta(document.split("\n", 2)[0]);
    }

    public StringDocument(String document) { 

        super(getMeta(document), getContent(document));
    }
}
