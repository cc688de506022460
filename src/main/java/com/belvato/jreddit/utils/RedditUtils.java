/*
 * Sends GET and POST requests with a reddit_session cookie, holding them back so that requests
 * come no faster than the set rate, and parses the reply as JSON. Both request methods first call
 * waitForRequest, which keeps a per-cookie timestamp in a shared static map and sleeps so two
 * requests with the same cookie are at least MIN_REQUEST_INTERVAL ms apart. With DEBUG_MODE on,
 * get reads a local file instead of the network and waitForRequest returns at once.
 */
package com.belvato.jreddit.utils;

import hfu.lioncub.util.LocalFileUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class RedditUtils {

    public static boolean DEBUG_MODE = false;          // if true, don't hit reddit, but read files in DEBUG_INPUT_DIR
    private static String DEBUG_INPUT_DIR="res/testdata"; // directory containing test files (from reddit)

    /**
     * Time in ms of the latest request for each cookie, shared by all callers.
     */
    private static Map<String, Long> lastRequest = new HashMap<>();

    private static Logger logger = Logger.getLogger(RedditUtils.class);

    // minimum time between two requests with the same cookie
    private static int MIN_REQUEST_INTERVAL = 2000;   // in milliseconds

    private static final String USER_AGENT = "Lambda_Bot v0.1";

    public static Object get(String apiParams,URL url, String cookie) throws IOException, ParseException {
        return get(apiParams, url, cookie, new StringBuffer());
    }
    public static Object get(String apiParams,URL url, String cookie, StringBuffer rawData) throws IOException, ParseException {
        waitForRequest(cookie);


            //Create connection
            HttpURLConnection connection = null;

            JSONParser parser = new JSONParser();

        if (DEBUG_MODE) {
            // go to file, read
            String filename = DEBUG_INPUT_DIR + url.getPath();
            // The URL path, without its query, is appended to the directory: /r/java/new.json maps
            // to res/testdata/r/java/new.json.
            rawData.append(LocalFileUtil.readFromFile(filename));
        } else {

            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);

            connection.setRequestMethod("GET");
            connection.setRequestProperty("cookie", "reddit_session="+cookie);
            connection.setRequestProperty("User-Agent", USER_AGENT);

            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()))) {
                // Only the first line of the body is read, so the JSON reply is expected on one
                // line.
                rawData.append(in.readLine());
            }

        }
        // Parses the entire buffer, including any text the caller had put in rawData before the
        // call.
        return parser.parse(rawData.toString());
    }

    public static Object get(URL url, String cookie) throws IOException, ParseException {
        return get("", url, cookie);
    }

    public static JSONObject post(String apiParams,URL url, String cookie) throws IOException, ParseException {

        waitForRequest(cookie);

        //Create connection
        HttpURLConnection connection = null;




        connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(15000);

        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // writeBytes sends one byte per char, so the character count equals the number of bytes
        // written.
        connection.setRequestProperty("Content-Length", String.valueOf(apiParams.length()));
        connection.setRequestProperty("cookie", "reddit_session="+cookie);
        connection.setRequestProperty("User-Agent", USER_AGENT);

        //Send request
        try (DataOutputStream wr = new DataOutputStream (
                connection.getOutputStream())) {
            wr.writeBytes(apiParams);
            wr.flush();
        }

        JSONParser parser = new JSONParser();

        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(connection.getInputStream()))) {
            // A reply whose top level is not a JSON object fails here with ClassCastException.
            return (JSONObject)parser.parse(in.readLine());
        }
    }

    public static void waitForRequest(String cookie) {
        if(DEBUG_MODE) return;

        // An unseen cookie keeps lastRqst at 0, so between is the full clock value and no sleep
        // happens.
        long lastRqst = 0;
        if(lastRequest.containsKey(cookie)) {
            lastRqst = lastRequest.get(cookie);
        } else {
            lastRequest.put(cookie, System.currentTimeMillis());
        }
        long between = System.currentTimeMillis() - lastRqst;

        try {
            // Example: last request at 10000 ms, now 10500, so between is 500 and the sleep is
            // 1500.
            if(between < MIN_REQUEST_INTERVAL) {
                long sleep = MIN_REQUEST_INTERVAL - between;

                logger.debug("Waiting "+sleep+" ms before next request (API-Rules)");

                Thread.sleep(sleep);
            }
        } catch(InterruptedException e) {
            // Interruption is rethrown unchecked, so the timestamp below is not updated.
            throw new RuntimeException(e);
        }
        // Recorded after any sleep, so the next wait is measured from when this request was let
        // through.
        lastRequest.put(cookie, System.currentTimeMillis());
    }
}
