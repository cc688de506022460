package com.belvato.jreddit;

import com.belvato.jreddit.utils.RedditUtils;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.parser.ParseException;

/**
 * Simple class to get the comments of a submission.
 */
public class Comments {

    /**
     * Returns the top-level comments of the article with their replies. rawData should be empty,
     * because the whole buffer is parsed after the response is appended to it.
     */
    public static List<RedditComment> getComments(String articleId, User user, StringBuffer rawData) throws IOException, ParseException {
        // The user's cookie is null until User.connect has run; it is passed on with every
        // request.
        URL url = new URL("https://www.reddit.com/comments/" + articleId + ".json");

        // The answer holds two listings: the submission, then its comments.
        JSONArray listings = (JSONArray) RedditUtils.get("", url, user.getCookie(), rawData);
        // Index 1 is the comment listing; an answer with fewer than two listings throws
        // IndexOutOfBoundsException.
        return RedditComment.fromListing(listings.get(1));
    }
}
