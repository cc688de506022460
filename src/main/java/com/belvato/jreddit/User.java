/*
 * Logs in to reddit with a username and password and keeps the session cookie from the answer;
 * other calls, such as Comments.getComments, send getCookie with their requests, so connect must
 * succeed before them.
 */
package com.belvato.jreddit;

import com.belvato.jreddit.utils.RedditUtils;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * A reddit account. connect logs in and keeps the session cookie that later requests send.
 */
public class User {

    private final String username;
    private final String password;
    /**
     * Set only by a login without errors.
     */
    private String cookie;

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Null until connect has logged in.
     */
    public String getCookie() {
        return cookie;
    }

    /**
     * Logs in; the answer is {"json":{"errors":[...],"data":{"modhash":"...","cookie":"..."}}}.
     */
    public void connect() throws IOException, ParseException {
        // Encoding keeps characters such as & or = inside the values from splitting the form.
        String params = "user=" + URLEncoder.encode(username, "UTF-8")
                + "&passwd=" + URLEncoder.encode(password, "UTF-8")
                + "&api_type=json";
        URL url = new URL("https://ssl.reddit.com/api/login/" + username);

        JSONObject json = (JSONObject) RedditUtils.post(params, url, cookie).get("json");
        JSONArray errors = (JSONArray) json.get("errors");
        // Any reported error aborts before the cookie is read, so a failed login leaves the
        // previous cookie in place.
        if (!errors.isEmpty()) {
            throw new IOException("login of " + username + " failed: " + errors);
        }
        cookie = (String) ((JSONObject) json.get("data")).get("cookie");
    }
}
