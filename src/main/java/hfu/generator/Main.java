package hfu.generator;

import java.util.Iterator;

public class Main {

	public static void main(String[] args) {
		// Every entry in this directory is read as one document; the first argument names it.
		String samples = args.length > 0 ? args[0] : "/Users/Shared/Development/Workspaces/sh16/NLP/samples_small";
		// Prints URI, time, word and frequency for each word of each document.
		Iterator<WordInfo> it = new WordInfos(samples).iterator();
		while (it.hasNext()) {
			WordInfo wordInfo = it.next();
			Meta meta = wordInfo.getMeta();
			System.out.println(meta.getUri());
			System.out.println(meta.getTime());
			System.out.println(wordInfo.getWord());
			System.out.println(wordInfo.getFrequency());
			System.out.println("-----------------------------------------");
		}
	}

}
