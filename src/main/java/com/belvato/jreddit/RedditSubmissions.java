/*
 * Builds a subreddit listing address, fetches it as JSON through RedditUtils with the user's
 * cookie, and wraps each entry of data.children in a Submission.
 */
package com.belvato.jreddit;

import com.belvato.jreddit.utils.RedditUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * Simple class to get the submissions of a subreddit.
 */
public class RedditSubmissions {

    public final static int HOT = 0;
    public final static int NEW = 1;

    /**
     * Returns the submissions of a given subreddit by "type". "type" can be set to "RedditSubmissions.HOT" or "RedditSubmissions.NEW"
     */
    public static List<Submission> getSubmissions(String subRedditName, int type, User user, StringBuffer rawData) throws IOException, ParseException {
        ArrayList<Submission> submissions = new ArrayList<Submission>();

        String urlString = "https://www.reddit.com/r/"+subRedditName;

        // Any type other than NEW, HOT included, keeps the base listing path; e.g. "java" with NEW
        // gives the path /r/java/new.json with limit=100.
        switch(type) {
            case NEW: {
                urlString+="/new";
                break;
            }
        }

        urlString+=".json?limit=100";

        URL url = new URL(urlString);

        // user must be non-null; the raw response text is also appended to rawData for the caller.
        JSONObject o = (JSONObject)RedditUtils.get("", url, user.getCookie(), rawData);
        JSONObject data = (JSONObject)o.get("data");
        JSONArray children = (JSONArray)data.get("children");

        // Entries keep the order of the response; an empty children array yields an empty list.
        for (int i = 0; i < children.size(); i++) {
            JSONObject jsonData = (JSONObject)children.get(i);
            submissions.add(new Submission(jsonData));
        }
        return submissions;
    }
}
