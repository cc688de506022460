package com.belvato.jreddit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * A comment, built from a child {"kind":"t1","data":{...}}, with its replies.
 */
public class RedditComment implements Serializable {
    /**
     * Needed because instances are Serializable; changing it breaks reading comments serialized
     * before.
     */
    private static final long serialVersionUID = 5297184012331066173L;

    private final String body;
    private final List<RedditComment> replies;

    RedditComment(JSONObject child) {
        JSONObject data = (JSONObject) child.get("data");
        body = (String) data.get("body");
        // Replies are built recursively, so the tree is as deep as the thread that reddit sent.
        replies = fromListing(data.get("replies"));
    }

    /**
     * The comments (kind t1) of a listing; other kinds such as "more" are skipped. A listing that
     * is no JSON object, like the "" reddit sends for a comment without replies, has none.
     */
    static List<RedditComment> fromListing(Object listing) {
        List<RedditComment> result = new ArrayList<RedditComment>();
        if (listing instanceof JSONObject) {
            // A listing object without data.children fails here with NullPointerException or
            // ClassCastException, not with an empty list.
            JSONArray children = (JSONArray) ((JSONObject) ((JSONObject) listing).get("data")).get("children");
            for (Object child : children) {
                // Comparing from the literal side also skips children that have no kind at all.
                if ("t1".equals(((JSONObject) child).get("kind"))) {
                    result.add(new RedditComment((JSONObject) child));
                }
            }
        }
        return result;
    }

    public String getBody() {
        return body;
    }

    public List<RedditComment> getReplies() {
        return replies;
    }

    @Override
    public String toString() {
        // Prints the whole reply tree, nested as the lists' own toString output.
        return body + " " + replies;
    }
}
