/*
 * Checks DocumentFactory on texts whose first line is JSON metadata and whose rest is content: a
 * String and a BufferedReader give the same words, metadata and filename, concurrent parsing keeps
 * each document's own metadata, and HTML markup is removed before counting unless the URL ends in
 * .pdf.
 */
package hfu.lioncub.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DocumentFactoryTest {

    private static final String HTML = "<html><body><h1>Lions</h1><p>Lions live in prides. The cubs play in the long grass"
            + " while the lionesses hunt zebras near the river.</p><p>A young lion leaves the pride.</p></body></html>";

    /**
     * The file property is added only when file is not null.
     */
    private static String document(String url, String file, String content) {
        return "{\"url\":\"" + url + "\",\"domain\":\"example.org\",\"time\":\"1765540800000\",\"type\":\"news\""
                + (file == null ? "" : ",\"file\":\"" + file + "\"") + "}\n" + content;
    }

    @Test
    public void stringAndReaderGiveTheSameDocument() {
        // Traced: lion counts 3 across case and punctuation, "the" counts 0 though it appears
        // three times, and the distinct words are lion, sleeps, cubs and play.
        String text = document("http://example.org/lions", "txt", "The lion sleeps. The lion, the LION!\nCubs play.");
        LioncubDocument fromString = DocumentFactory.newDocument(text);
        LioncubDocument fromReader = DocumentFactory.newDocument(new BufferedReader(new StringReader(text)));

        for (LioncubDocument document : new LioncubDocument[] { fromString, fromReader }) {
            assertEquals(3, document.frequency("lion"));
            assertEquals(0, document.frequency("the"));
            assertEquals(4, document.distinctWords());
            assertEquals("http://example.org/lions", document.getURI());
            assertEquals(1765540800000L, document.getTime());
            assertEquals("news", document.getType());
            assertEquals("example.org", document.getAuthority());
            assertEquals("txt", document.getProperty("file"));
            // The name is 32 lowercase hex characters with the file property as extension.
            assertTrue(document.getFilename().matches("[0-9a-f]{32}\\.txt"));
        }
        assertEquals(fromString.getFilename(), fromReader.getFilename());
    }

    @Test
    public void threadsParseTheirOwnMetadata() throws Exception {
        final List<String> wrong = Collections.synchronizedList(new ArrayList<String>());
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            final String url = "http://example.org/" + t;
            // Each of the four threads parses 500 documents of its own URL; a document carrying
            // another thread's URL shows metadata shared between parses.
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 500; i++) {
                    try {
                        if (!url.equals(DocumentFactory.newDocument(document(url, "txt", "Lions")).getURI())) {
                            wrong.add(url);
                        }
                    } catch (RuntimeException e) {
                        // Failures are recorded rather than thrown, because an exception in a
                        // worker thread only ends that thread and would not fail the test.
                        wrong.add(e.toString());
                    }
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(Collections.emptyList(), wrong);
    }

    @Test
    public void htmlIsStrippedUnlessItIsAPdf() {
        LioncubDocument html = DocumentFactory.newDocument(document("http://example.org/a", "html", HTML));
        // Without a file property the HTML is still stripped, so it is recognized from the
        // content.
        LioncubDocument seen = DocumentFactory.newDocument(document("http://example.org/b", null, HTML));
        LioncubDocument pdf = DocumentFactory.newDocument(document("http://example.org/c.pdf", "html", HTML));
        // "<3" is not a tag, so this content is read as plain text.
        LioncubDocument text = DocumentFactory.newDocument(document("http://example.org/d", null, "Lions <3 cubs"));

        assertEquals(2, html.frequency("lions"));
        assertEquals(2, seen.frequency("lions"));
        // Unstripped, "Lions" stays joined to its tags, as in "<h1>Lions</h1><p>Lions", so it
        // counts 0, while the space-separated "cubs" counts 1.
        assertEquals(0, pdf.frequency("lions"));
        assertEquals(1, pdf.frequency("cubs"));
        assertEquals(1, text.frequency("lions"));
    }
}
