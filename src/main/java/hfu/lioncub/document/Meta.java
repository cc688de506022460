/*
 * Wraps a JSON object of string properties describing a document, such as url, domain, time and
 * type, built from a map, a JSON text or explicit fields. Getters cast stored values to String, so
 * every value read must be a JSON string. Equality and hashing defer to the underlying map.
 */
package hfu.lioncub.document;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

// Meta Daten = Beschreibung von Daten --> Beschreibung eines Dokuments
class Meta implements Serializable {

    public static class Entry {

        public Entry(String key, String value) {
            super();
            this.key = key;
            this.value = value;
        }

        public String key;
        public String value;
    }

    /**
     * One parser is shared by every Meta and every thread; a parse holds its lock.
     */
    public static JSONParser parser = new JSONParser();

    private static final long serialVersionUID = 6197025301841605895L;

    JSONObject map;

    public Meta() {
    }

    public Meta(Map<String, String> properties) {
        map = new JSONObject(properties);
    }

    public Meta(String properties) {
        try {
        	// String --> JSon Object
            synchronized (parser) {
                // A JSON text whose top level is not an object fails this cast with
                // ClassCastException; a syntax error becomes a RuntimeException whose message
                // quotes the input.
                map = (JSONObject) parser.parse(properties);
            }
        } catch (ParseException e) {
            throw new RuntimeException("Could not parse JSON String: >>" + properties + "<<", e);
        }
    }

    public Meta(String url, String domain, String time, String type, Entry... entries) {
        Map<String, String> mmap = new HashMap<>();

        mmap.put("url", url);
        mmap.put("domain", domain);
        mmap.put("time", time);
        mmap.put("type", type);

        if (entries != null) {
            for (Entry e : entries) {
                // Entries go in after the four fixed keys, so an entry keyed "type" replaces the
                // type argument.
                mmap.put(e.key, e.value);
            }
        }
        map = new JSONObject(mmap);
    }

    @Override
    public boolean equals(Object obj) {      // in die map gucken und vergleichen
        if (obj instanceof Meta) {
            return this.map.equals(((Meta) obj).map);
        }
        return false;
    }

    public String get(String key) {
        return (String) map.get(key);
    }

    public String getDomain() {
        return (String) map.get("domain");
    }

    public long getTime() {
        // The time must be stored as a decimal string such as "1500", giving 1500L; a JSON number
        // would be parsed as a Long and fail the String cast.
        return Long.valueOf((String) map.get("time"));
    }

    public String getType() {
        return (String) map.get("type");
    }

    public String getURL() {
        return (String) map.get("url");
    }


    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toJSONString();
    }
}
