/*
 * Contract for a sink that accepts documents and can be closed.
 */
package hfu.lioncub.document.store;

import hfu.lioncub.document.LioncubDocument;

public interface DocumentStore {

    public void saveDocument(LioncubDocument document);

    public void close();
}
