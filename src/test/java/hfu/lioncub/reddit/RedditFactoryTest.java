/*
 * Checks the RedditFactory wrappers around jReddit on recorded reddit answers: hot submissions
 * with their fields, the order SubmissionComparator gives, the comment tree of a self post, and a
 * LioncubException for a subreddit that cannot be loaded.
 */
package hfu.lioncub.reddit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvato.jreddit.RedditSubmissions;
import com.belvato.jreddit.SubmissionComparator;
import com.belvato.jreddit.utils.RedditUtils;

import hfu.lioncub.util.LioncubException;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs offline: RedditUtils.DEBUG_MODE reads reddit's answers from res/testdata.
 */
public class RedditFactoryTest {
	private static final User USER = RedditFactory.newUser("lioncub", "secret");

	@BeforeClass
	public static void offline() {
		// The flag is static and nothing here resets it, so it also holds for later tests in the
		// same JVM.
		RedditUtils.DEBUG_MODE = true;
	}

	@Test
	public void hotSubmissionsAreWrapped() {
		List<Submission> submissions = RedditFactory.getHotSubmissions("lioncub", USER);
		assertEquals(3, submissions.size());

		Submission link = submissions.get(0);
		assertEquals("c1", link.getId());
		// getTime is compared with milliseconds, while the jReddit Submission's getCreated holds
		// seconds.
		assertEquals(1765540800000L, link.getTime());
		// The URI is the permalink, which jReddit makes absolute by prefixing reddit's host.
		assertEquals("https://www.reddit.com/r/lioncub/comments/c1/lions_at_night/", link.getURI());
		assertEquals("http://example.org/lions.html", link.getArticleLink());
		assertEquals("lioncub", link.getSubreddit());
		assertFalse(link.isSelf());

		Submission self = submissions.get(1);
		assertTrue(self.isSelf());
		assertEquals("Where do lion cubs sleep?", self.getSelfText());
	}

	@Test
	public void submissionsSortByCommentsThenAge() throws Exception {
		List<com.belvato.jreddit.Submission> submissions = RedditSubmissions.getSubmissions("lioncub",
				RedditFactory.HOT, new com.belvato.jreddit.User("lioncub", "secret"), new StringBuffer());
		// Sorting uses the comparator on the raw jReddit submissions; the expected order c2, c3,
		// c1 comes from the recorded answer.
		Collections.sort(submissions, new SubmissionComparator());
		assertEquals("c2", submissions.get(0).getId());
		assertEquals("c3", submissions.get(1).getId());
		assertEquals("c1", submissions.get(2).getId());
	}

	@Test
	public void commentsFormATree() {
		Submission submission = RedditFactory.getHotSubmissions("lioncub", USER).get(1);
		List<Comment> comments = RedditFactory.getComments(submission, USER);

		assertEquals(2, comments.size());
		assertEquals("In the grass.", comments.get(0).getBody());
		assertEquals("Under a tree.", comments.get(1).getBody());
		List<Comment> replies = comments.get(0).getReplies();
		assertEquals(1, replies.size());
		assertEquals("Near the river.", replies.get(0).getBody());
		assertTrue(replies.get(0).getReplies().isEmpty());
		// A second getReplies call must give an equal list.
		assertEquals(replies, comments.get(0).getReplies());
	}

	@Test(expected = LioncubException.class)
	public void missingSubredditFails() {
		// The test methods declare no checked exceptions, so the factory reports a failed load as
		// the unchecked LioncubException.
		RedditFactory.getHotSubmissions("nosuchsubreddit", USER);
	}
}
