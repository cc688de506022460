/*
 * Serializable view of a Reddit submission that also serves as a TimestampedURL, with accessors
 * for its content and links.
 */
package hfu.lioncub.reddit;

import hfu.lioncub.document.TimestampedURL;

import java.io.Serializable;

public interface Submission extends Serializable, TimestampedURL {
	
	public String getArticleLink();
	public String getSelfText();
	public String getSubreddit();
	public boolean isSelf();
	public String toString(String s);
	public String getId();
}
