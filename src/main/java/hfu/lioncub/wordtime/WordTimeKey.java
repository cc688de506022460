/*
 * Read-only view of a word, its granularity, time and row key.
 */
package hfu.lioncub.wordtime;

public interface WordTimeKey {

	char getGranularity();
	
	long getTime();
	
	String getWord();
	
	byte[] toBytes();
}
