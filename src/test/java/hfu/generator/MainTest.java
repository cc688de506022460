/*
 * Runs the generator's main on a temporary folder and checks what it prints: for each word of a
 * document, a block of URL, time, word and count between dashed lines, and nothing from the file
 * without a metadata line.
 */
package hfu.generator;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private void write(String name, String text) throws Exception {
		Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void printsEveryWordOfEveryDocumentAndSkipsBrokenFiles() throws Exception {
		write("a.txt", "{\"url\":\"http://a.example/1\",\"time\":\"1000\",\"type\":\"news\"}\nLions roar, the lions sleep.");
		write("b.txt", "{\"url\":\"http://b.example/2\",\"time\":\"2000\",\"type\":\"blog\"}\nRiver");
		write("broken.txt", "no metadata here");

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush pushes every print into the buffer; restoring System.out in finally keeps a
		// failing main from capturing later output.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Main.main(new String[] { folder.getRoot().getPath() });
		} finally {
			System.setOut(out);
		}

		String separator = "\n-----------------------------------------\n";
		// A set ignores block order; "Lions roar, the lions sleep." yields lions 2, roar 1, sleep
		// 1, with "the" dropped.
		Set<String> blocks = new HashSet<>(Arrays.asList(printed.toString("UTF-8").split(separator)));
		Set<String> expected = new HashSet<>(Arrays.asList(
				"http://a.example/1\n1000\nlions\n2",
				"http://a.example/1\n1000\nroar\n1",
				"http://a.example/1\n1000\nsleep\n1",
				"http://b.example/2\n2000\nriver\n1"));
		assertEquals(expected, blocks);
	}
}
