package com.belvato.jreddit;

import java.io.Serializable;

import org.json.simple.JSONObject;

/**
 * One submission of a listing, built from a child {"kind":"t3","data":{...}}.
 */
public class Submission implements Serializable {
    /**
     * Needed because instances are Serializable; changing it breaks reading submissions serialized
     * before.
     */
    private static final long serialVersionUID = -2911473095237263460L;

    private final String id;
    private final long numComments;
    private final long created;
    private final String selfText;
    private final String subreddit;
    private final boolean self;
    private final String permaLink;
    private final String url;

    /**
     * A missing num_comments or created_utc throws NullPointerException; the string fields then
     * stay null instead.
     */
    public Submission(JSONObject child) {
        JSONObject data = (JSONObject) child.get("data");
        id = (String) data.get("id");
        // The JSON parser may give Long or Double, so Number takes either and keeps the whole
        // part.
        numComments = ((Number) data.get("num_comments")).longValue();
        // reddit sends the time as a decimal number of seconds
        created = ((Number) data.get("created_utc")).longValue();
        selfText = (String) data.get("selftext");
        subreddit = (String) data.get("subreddit");
        // A missing or non-boolean is_self counts as false, with no NullPointerException.
        self = Boolean.TRUE.equals(data.get("is_self"));
        // reddit sends the permalink relative to its host
        permaLink = "https://www.reddit.com" + data.get("permalink");
        url = (String) data.get("url");
    }

    public String getId() {
        return id;
    }

    public long getNumComments() {
        return numComments;
    }

    /**
     * unix time in seconds
     */
    public long getCreated() {
        return created;
    }

    public String getSelfText() {
        return selfText;
    }

    public String getSubreddit() {
        return subreddit;
    }

    public boolean isSelf() {
        return self;
    }

    public String getPermaLink() {
        return permaLink;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Describes the submission on several lines, each starting with indent.
     */
    public String toString(String indent) {
        // Self posts show their permalink; link posts show the target url that they point to.
        return indent + "Submission " + id + " in r/" + subreddit + "\n"
                + indent + "created: " + created + ", comments: " + numComments + "\n"
                + indent + "link: " + (self ? permaLink : url);
    }
}
