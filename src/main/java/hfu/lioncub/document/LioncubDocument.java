package hfu.lioncub.document;

import java.util.Iterator;

/**
 * Iterating a document yields its distinct filtered words, in no fixed order.
 */
public interface LioncubDocument extends TimestampedURL, Iterable<String> {

    public int distinctWords();

    public int frequency(String word);

    /**
     * a shortcut for getProperty("domain")
     * 
     * @return the name of the host and domain name where the document was hosted
     */
    public String getAuthority();

    public String getContent();

    /**
     * Documents with equal word counts share a file name.
     */
    public String getFilename();

    public String getProperty(String key);

    /**
     * a shortcut for getProperty("type")
     * 
     * @return the type of the document
     * @see LioncubDocument#getProperty(String)
     */
    public String getType();

    @Override
    public Iterator<String> iterator();
}
