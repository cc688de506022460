/*
 * Base document that keeps trimmed text plus a Meta record, and answers property lookups by
 * delegating to that Meta. It answers word-count questions through a histogram built from itself
 * on first use. HistogramFactory turns the document into a DocumentHistogram, which reads
 * getContent, getProperty("file") and getURI back from this object, so those must work before any
 * word method is called. Equality and hashing cover content and metadata only; the cached
 * histogram is left out.
 */
package hfu.lioncub.document;

import hfu.lioncub.histogram.Histogram;
import hfu.lioncub.histogram.HistogramFactory;
import hfu.lioncub.util.Utils;

import java.io.Serializable;
import java.util.Iterator;

abstract class AbstractLioncubDocument implements Serializable, LioncubDocument {

    private static final long serialVersionUID = -5025852341953492871L;

    private String content;

    /**
     * Null until getHistogram builds it; it is not transient, so a histogram that has been built
     * is serialized with the document.
     */
    private Histogram<String> histogram = null;

    private Meta metadata;

    AbstractLioncubDocument(Meta meta, String document) {
        super();
        metadata = meta;
        // Trimming here means content never has outer whitespace; a null document text throws
        // NullPointerException.
        content = document.trim();
    }

    @Override
    public int distinctWords() {
        return getHistogram().distinctItems();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AbstractLioncubDocument other = (AbstractLioncubDocument) obj;
        if (content == null) {
            if (other.content != null) {
                return false;
            }
        } else if (!content.equals(other.content)) {
            return false;
        }
        if (metadata == null) {
            if (other.metadata != null) {
                return false;
            }
        } else if (!metadata.equals(other.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public int frequency(String word) {
        return getHistogram().frequency(word);
    }

    @Override
    public String getAuthority() {
        return metadata.getDomain();
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getFilename() {
        // GenericHistogram.toString lists words through a TreeMap, so the input is sorted by word
        // and two documents with identical word counts get the same name whatever their word
        // order.
        return Utils.getMD5Filename(getHistogram().toString());
    }

    // Histogramm wird erst beim ersten Zugriff erzeugt
    private Histogram<String> getHistogram() {

        if (histogram == null) {
            histogram = HistogramFactory.newHistogram(this);
        }

        return histogram;
    }

    @Override
    public String getProperty(String key) {
        return metadata.get(key);
    }

    @Override
    public long getTime() {
        return metadata.getTime();
    }

    @Override
    public String getType() {
        return metadata.getType();
    }

    @Override
    public String getURI() {
        return metadata.getURL(); // url
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((content == null) ? 0 : content.hashCode());
        result = prime * result + ((metadata == null) ? 0 : metadata.hashCode());
        return result;
    }

    public boolean isEmpty() {

        if (content == null || content.trim().isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public Iterator<String> iterator() {
        // Yields each distinct counted word once, in the histogram map's order, not in the order
        // the words appear in the text.
        return getHistogram().iterator();
    }

    @Override
    public String toString() {
        String meta = metadata.toString();
        return meta + "\n" + content;
    }
}
