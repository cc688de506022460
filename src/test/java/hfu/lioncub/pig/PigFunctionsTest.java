/*
 * Runs the Pig functions through a local PigServer on document files in a temporary folder: the
 * loader gives url id, type, time and a word-count bag per file, CreateKeys makes word-time keys,
 * BagToMap and MapToBag turn the bag into a map and back, and output schemas reject wrong input
 * types.
 */
package hfu.lioncub.pig;

import static org.junit.Assert.assertEquals;

import hfu.lioncub.util.LioncubException;
import hfu.lioncub.util.StringEncoder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.pig.ExecType;
import org.apache.pig.PigServer;
import org.apache.pig.data.BagFactory;
import org.apache.pig.data.DataBag;
import org.apache.pig.data.DataType;
import org.apache.pig.data.Tuple;
import org.apache.pig.data.TupleFactory;
import org.apache.pig.impl.logicalLayer.FrontendException;
import org.apache.pig.impl.logicalLayer.schema.Schema;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the functions inside Pig in local mode; the loader needs the MariaDB database of
 * src/main/sql/lioncub.sql.
 */
public class PigFunctionsTest {
	private static final long OFFSET = 1797033600000L;
	// three days before the offset: day, month and year keys
	private static final long TIME = OFFSET - 3 * 24 * 3600000L;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A nanoTime suffix gives each test a URL the database has not stored, so it never meets a row
	 * from an earlier run.
	 */
	private final String url = "http://example.org/pig/" + System.nanoTime();

	private void write(String name, String metadata, String content) throws Exception {
		Files.write(new File(folder.getRoot(), name).toPath(), (metadata + "\n" + content).getBytes("UTF-8"));
	}

	/**
	 * With an empty schema only docs is defined; Pig runs the registered queries when openIterator
	 * asks for alias, so loading errors show up there.
	 */
	private List<Tuple> run(String schema, String alias) throws Exception {
		PigServer pig = new PigServer(ExecType.LOCAL);
		pig.registerQuery("docs = LOAD '" + folder.getRoot().getPath() + "' USING hfu.lioncub.pig.LioncubDocumentLoader()"
				+ schema + ";");
		if (!schema.isEmpty()) {
			pig.registerQuery("DEFINE CreateKeys hfu.lioncub.pig.CreateKeys('" + OFFSET + "');");
			// TOTUPLE packs the word and the document time into the single tuple argument whose
			// schema CreateKeys checks.
			pig.registerQuery("keys = FOREACH docs GENERATE type, CreateKeys(TOTUPLE('lions', time));");
			pig.registerQuery("maps = FOREACH docs GENERATE type, hfu.lioncub.pig.BagToMap(words);");
			pig.registerQuery("bags = FOREACH maps GENERATE type, hfu.lioncub.pig.MapToBag($1);");
		}
		List<Tuple> result = new ArrayList<>();
		for (Iterator<Tuple> it = pig.openIterator(alias); it.hasNext();) {
			result.add(it.next());
		}
		pig.shutdown();
		return result;
	}

	/**
	 * Runs alias on two documents, a news article of url and a blog post, and gives its tuples
	 * by the documents' types.
	 */
	private Map<Object, Tuple> run(String alias) throws Exception {
		// Two lines of content still give one bag: lions 2, hunt 1, sleep 1, lower-cased and
		// without punctuation.
		write("a.txt", "{\"url\":\"" + url + "\",\"time\":\"" + TIME + "\",\"type\":\"news\"}", "Lions hunt.\nLions sleep.");
		write("b.txt", "{\"url\":\"" + url + "/b\",\"time\":\"" + TIME + "\",\"type\":\"blog\"}", "River");
		Map<Object, Tuple> result = new HashMap<>();
		for (Tuple tuple : run(" AS (url:int, type:chararray, time:long, words:bag{t:(word:chararray, freq:int)})", alias)) {
			// docs tuples carry type at index 1 after url; the other aliases GENERATE type first.
			// Both files differ in type, so each gets its own entry.
			result.put(alias.equals("docs") ? tuple.get(1) : tuple.get(0), tuple);
		}
		return result;
	}

	private static Map<Object, Object> pairs(Object bag) throws Exception {
		Map<Object, Object> result = new HashMap<>();
		// A word repeated in the bag would keep only its last count here.
		for (Tuple tuple : (DataBag) bag) {
			result.put(tuple.get(0), tuple.get(1));
		}
		return result;
	}

	private static Map<Object, Object> expectedWords() {
		Map<Object, Object> result = new HashMap<>();
		result.put("lions", 2);
		result.put("hunt", 1);
		result.put("sleep", 1);
		return result;
	}

	@Test
	public void loaderGivesOneTuplePerFile() throws Exception {
		Map<Object, Tuple> docs = run("docs");
		assertEquals(2, docs.size());
		Tuple news = docs.get("news");
		assertEquals(StringEncoder.getInstance().getIDforURL(url), news.get(0));
		assertEquals(TIME, news.get(2));
		assertEquals(expectedWords(), pairs(news.get(3)));
		assertEquals(StringEncoder.getInstance().getIDforURL(url + "/b"), docs.get("blog").get(0));
		assertEquals(Collections.singletonMap("river", 1), pairs(docs.get("blog").get(3)));
	}

	@Test(expected = FrontendException.class)
	public void loaderFailsWithoutAnUrlId() throws Exception {
		// The metadata has no url, and loading must then fail.
		write("a.txt", "{\"time\":\"" + TIME + "\",\"type\":\"news\"}", "Lions");
		run("", "docs");
	}

	@Test
	public void createKeysGivesTheKeysThatTheAgeAllows() throws Exception {
		List<String> keys = new ArrayList<>();
		for (Tuple key : (DataBag) run("keys").get("news").get(1)) {
			keys.add(key.get(0).toString());
		}
		// TIME is 72 hours old, above the 50 hours that still give an hour key, so only day, month
		// and year keys appear.
		assertEquals(3, keys.size());
		// OFFSET is 20799 × 86400000, a whole day, so TIME is too and the day key keeps TIME
		// unchanged in its last 16 hex digits.
		String time = String.format("%016x", TIME);
		assertEquals("86aa71c6832f46e2d79134fe3d5080b7d" + time, keys.get(0));
		// Index 32 holds the granularity, after the 32-character word part.
		assertEquals('m', keys.get(1).charAt(32));
		assertEquals('y', keys.get(2).charAt(32));
	}

	@Test
	public void bagToMapAndBackKeepThePairs() throws Exception {
		Map<Object, Tuple> maps = run("maps");
		assertEquals(expectedWords(), maps.get("news").get(1));
		assertEquals(expectedWords(), pairs(run("bags").get("news").get(1)));
	}

	@Test(expected = LioncubException.class)
	public void bagToMapRefusesARepeatedKey() throws Exception {
		DataBag bag = BagFactory.getInstance().newDefaultBag();
		bag.add(TupleFactory.getInstance().newTuple(Arrays.asList((Object) "lions", 1)));
		bag.add(TupleFactory.getInstance().newTuple(Arrays.asList((Object) "lions", 2)));
		// exec gets a tuple whose only field is the bag; the second "lions" must fail rather than
		// replace the first.
		new BagToMap().exec(TupleFactory.getInstance().newTuple(bag));
	}

	@Test
	public void outputSchemasCheckTheirInput() throws Exception {
		Schema bag = new Schema(new Schema.FieldSchema(null, DataType.BAG));
		Schema tuple = new Schema(new Schema.FieldSchema(null, DataType.TUPLE));
		assertEquals(DataType.MAP, new BagToMap().outputSchema(bag).getField(0).type);
		assertEquals(DataType.BAG, new CreateKeys("0").outputSchema(tuple).getField(0).type);
		for (Schema wrong : new Schema[] { tuple, new Schema() }) {
			try {
				new BagToMap().outputSchema(wrong);
				// AssertionError is no LioncubException, so it escapes the catch and fails the
				// test when no exception was thrown.
				throw new AssertionError();
			} catch (LioncubException e) {
			}
		}
		for (Schema wrong : new Schema[] { bag, new Schema() }) {
			try {
				new CreateKeys("0").outputSchema(wrong);
				throw new AssertionError();
			} catch (LioncubException e) {
			}
		}
	}
}
