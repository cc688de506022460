/*
 * Serializable view of a Reddit comment: its text and its replies, each itself a Comment.
 */
package hfu.lioncub.reddit;

import java.io.Serializable;
import java.util.List;

public interface Comment extends Serializable {
	
	public String getBody();
	
	List<Comment> getReplies();
}
