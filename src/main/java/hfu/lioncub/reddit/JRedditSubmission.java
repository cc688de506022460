/*
 * Adapts a jreddit Submission to this package's Submission interface by delegating each call to
 * the wrapped object. Both toString and getURI return the permalink, while getArticleLink returns
 * the submission's url. getTime multiplies getCreated by 1000 as a long, so a created value of
 * 1500000000 becomes 1500000000000.
 */
package hfu.lioncub.reddit;

class JRedditSubmission implements Submission {
	private static final long serialVersionUID = 1246816052627973901L;
	com.belvato.jreddit.Submission submission;
	JRedditSubmission(com.belvato.jreddit.Submission submission) {
		this.submission = submission;
	}
	
	@Override
	public boolean equals(Object other) {
		// Two wrappers are equal when their wrapped submissions are.
		return other instanceof JRedditSubmission && submission.equals(((JRedditSubmission) other).submission);
	}
	
	@Override
	public String getSelfText() {
		return submission.getSelfText();
	}
	
	@Override
	public String getSubreddit() {
		return submission.getSubreddit();
	}
	
	@Override
	public int hashCode() {
		return submission.hashCode();
	}
	
	@Override
	public boolean isSelf() {
		return submission.isSelf();
	}
	
	@Override
	public String toString() {
		return submission.getPermaLink();
	}

	/**
	 * Delegates to the library's own indented formatting, unlike the no-argument toString.
	 */
	@Override
	public String toString(String indent) {
		return submission.toString(indent);
	}
	
	/**
	 * returns unix time in milliseconds
	 */
	@Override
	public long getTime() {
		// milliseconds since the epoch
		return submission.getCreated() * 1000L;
	}

	@Override
	public String getURI() {
		return submission.getPermaLink();
	}

	@Override
	public String getArticleLink() {
		return submission.getUrl();
	}
	
	@Override
	public String getId() {
		return submission.getId();
	}
}
