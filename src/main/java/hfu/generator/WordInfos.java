package hfu.generator;

import hfu.lioncub.document.DocumentFactory;
import hfu.lioncub.document.LioncubDocument;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Iterates over all documents in the given directory 
 * and produces WordInfos.
 */
public class WordInfos implements Iterable<WordInfo> {

	// class WordIterator ------------------------------------------------------
	private class WordIterator implements Iterator<WordInfo> {

		// members
		private Iterator<Path> pathIterator = null;
		private Iterator<String> documentIterator = null;
		private LioncubDocument currentDocument = null;
		private Meta currentMeta = null;

		// constructor creates Iterators
		WordIterator(String directoryName) throws Exception {
			// DirectoryStream gives entries in no guaranteed order, so the document order can
			// vary. The listing is copied, so the stream is closed at once.
			List<Path> list = new ArrayList<Path>();
			try (DirectoryStream<Path> paths = Files
					.newDirectoryStream(Paths.get(directoryName))) {
				for (Path path : paths)
					list.add(path);
			}
			this.pathIterator = list.iterator();
		}

		// creates LioncubDocument from Path (file)
		private LioncubDocument createDocument(Path file) throws Exception {
			// Bytes are decoded with the platform default charset.
			String text = new String(Files.readAllBytes(file));
			LioncubDocument result = null;
			try {
				result = DocumentFactory.newDocument(text);
			} catch (Exception e) {
				// A file that fails to parse is logged and skipped. currentMeta still belongs to
				// the previous document.
				logger.info("Exception while parsing:" + e.getMessage()
						+ "\n" + file);
				return null;
			}
			long time = result.getTime();
			String uri = result.getURI();
			String type = result.getType();
			// Set as a side effect, before this document's words are handed out by next().
			currentMeta = new Meta(time, uri, type);
			return result;
		}
		// -- override Iterator methods
		// --------------------------------------------------------------------------
		@Override
		public boolean hasNext() {
			// Fast path while the current document still has words. Otherwise hasNext advances to
			// the next usable file, so it reads files as a side effect.
			if (currentDocument != null && documentIterator.hasNext())
				return true;
			try {
				return nextNonEmptyDocument();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException();
			}
		}

		// next word in a sequence of words for all documents
		@Override
		public WordInfo next() {
			// Call hasNext() first: until it has run, documentIterator is null.
			String word = documentIterator.next();
			int frequency = currentDocument.frequency(word);
			return new WordInfo(currentMeta, word, frequency);
		}

		// read next Document
		private boolean nextNonEmptyDocument() throws Exception {
			// Skips files that fail to parse or yield no words, and returns false once the
			// directory is exhausted.
			while (pathIterator.hasNext()) {
				Path path = pathIterator.next();
				currentDocument = createDocument(path);
				if (currentDocument != null) {
					documentIterator = currentDocument.iterator();
					if (documentIterator.hasNext())
						return true;
				}
			}
			return false;
		}
	}
	// -- end of WordIterator
	// --------------------------------------------------------

	// members
	private static final Logger logger = Logger.getLogger(WordInfos.class);
	private final String directoryName;

	// constructor
	public WordInfos(String directoryName) {
		this.directoryName = directoryName;
	}

	// -- override Iterable method
	// -------------------------------------------------------------
	@Override
	public Iterator<WordInfo> iterator() {
		try {
			// Each call opens a fresh directory listing, so every iterator starts from the
			// beginning.
			return new WordIterator(directoryName);
		} catch (Exception e) {
			e.printStackTrace();
			// The stack trace is printed here because the RuntimeException carries no cause.
			throw new RuntimeException();
		}
	}
}
