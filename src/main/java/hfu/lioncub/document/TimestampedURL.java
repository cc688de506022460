/*
 * Minimal serializable view of something with a time value and a URI.
 */
package hfu.lioncub.document;

import java.io.Serializable;

public interface TimestampedURL extends Serializable {

    public long getTime();

    public String getURI();
}
