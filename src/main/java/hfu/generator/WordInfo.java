/*
 * Pairs one word with its frequency and the Meta of the document it came from; all three are fixed
 * at construction.
 */
package hfu.generator;

public class WordInfo {

	// members
	private final Meta meta;
	private final String word;
	private final int frequency;

	// constructors
	public WordInfo(Meta meta, String word, int frequency) {
		this.meta 		= meta;
		this.word 		= word;
		this.frequency 	= frequency;
	}

	// getter
	public int getFrequency() {
		return frequency;
	}
	public Meta getMeta() {
		return meta;
	}
	public String getWord() {
		return word;
	}

	// toString
	@Override
	public String toString() {
		// Embeds Meta's own toString, so the output nests Meta [...] inside Word [...].
		return "Word [" + 
		"meta=" + meta + 
		", word=" + word + 
		", frequency=" + frequency + 
		"]";
	}
}
