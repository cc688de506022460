/*
 * Holds the time, URI and type describing one document, fixed at construction; WordInfo carries
 * one.
 */
package hfu.generator;

public class Meta {
	// members
	private final long time;
	private final String uri;
	private final String type;

	// constructor
	public Meta(long time, String uri, String type) {
		this.time 	= time;
		this.uri 	= uri;
		this.type 	= type;
	}

	// getter
	public long getTime() {
		return time;
	}
	public String getType() {
		return type;
	}
	public String getUri() {
		return uri;
	}

	// toString
	@Override
	public String toString() {
		// Fields appear in declaration order, e.g. Meta [time=5, uri=a, type=b].
		return "Meta [" + 
			   "time="  + time + 
			   ", uri=" + uri + 
			   ", type=" + type + 
			   "]";
	}
}
