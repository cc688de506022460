/*
 * Adapts a jreddit RedditComment to the Comment interface by delegating text, string form, hash
 * and equality to the wrapped object.
 */
package hfu.lioncub.reddit;

import com.belvato.jreddit.RedditComment;

import java.util.ArrayList;
import java.util.List;

class JRedditComment implements Comment {
	private static final long serialVersionUID = -7666810020740424177L;
	RedditComment comment;
	
	JRedditComment(RedditComment comment) {
		this.comment = comment;
	}

	@Override
	public String toString() {
		return comment.toString();
	}

	@Override
	public String getBody() {
		return comment.getBody();
	}

	@Override
	public int hashCode() {
		return comment.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Two wrappers are equal when their wrapped comments are.
		return obj instanceof JRedditComment && comment.equals(((JRedditComment) obj).comment);
	}
	
	@Override
	public List<Comment> getReplies() {
		// Replies are wrapped afresh on each call, so every call returns a new list; equals still
		// matches them because it compares the wrapped comments.
		List<RedditComment> replies = comment.getReplies();
		List<Comment> result = new ArrayList<Comment>(replies.size());
		
		for(RedditComment reply: replies) {
			result.add(new JRedditComment(reply));
		}
		
		return result;
	}
}
