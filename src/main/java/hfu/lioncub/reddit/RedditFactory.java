/*
 * Static gateway to Reddit through the jreddit library: it turns this package's User into a
 * jreddit User, calls the library, and wraps each returned comment or submission in the package's
 * adapter classes. Library failures surface as LioncubException.
 */
package hfu.lioncub.reddit;

import com.belvato.jreddit.Comments;
import com.belvato.jreddit.RedditComment;
import com.belvato.jreddit.RedditSubmissions;

import hfu.lioncub.util.LioncubException;

import java.util.ArrayList;
import java.util.List;

public class RedditFactory {
	/**
	 * HOT is passed to RedditSubmissions.getSubmissions as the listing kind.
	 */
	public static final int HOT = 0;
	public static final int NEW = 1;

	public static User newUser(String username, String password) {
		return new JRedditUser(username, password);
	}  

	public static List<Comment> getComments(Submission submission, User user) {
		try {
			// The buffer is handed to the library and not read afterwards.
			StringBuffer rawData = new StringBuffer();
			com.belvato.jreddit.User userOriginal = new com.belvato.jreddit.User(user.getUsername() , user.getPassword());
			String articleId = submission.getId();
			// Comments are fetched by the submission's id, with the caller's credentials.
			List<RedditComment> comments = Comments.getComments(articleId, userOriginal, rawData);
			List<Comment> result = new ArrayList<Comment>(comments.size());

			for(RedditComment comment: comments) {
				result.add(new JRedditComment(comment));
			}

			return result;		
		} catch (Exception e) {
			throw new LioncubException("unable to retrieve comments", e);
		}
	}

	private static com.belvato.jreddit.User createWrappedUser(User u) {
		return new com.belvato.jreddit.User(u.getUsername(), u.getPassword());
	}

	public static List<Submission> getHotSubmissions(String subReddit, User user) {
		com.belvato.jreddit.User wrappedUser = createWrappedUser(user);
		StringBuffer rawData = new StringBuffer();
		List<com.belvato.jreddit.Submission> submissions;
		try {
			// Only the fetch is guarded; wrapping the results happens after the try.
			submissions = RedditSubmissions.getSubmissions(subReddit, HOT, wrappedUser, rawData);
		} catch (Exception e) {
			throw new LioncubException("unable to get submissions", e);
		} 
		List<Submission> result = new ArrayList<Submission>(submissions.size());
		
		for(com.belvato.jreddit.Submission s: submissions) {
			result.add(new JRedditSubmission(s));
		}
		
		return result;
	}
}
