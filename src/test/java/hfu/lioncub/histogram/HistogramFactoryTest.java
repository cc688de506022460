/*
 * Checks the HistogramFactory histograms: a date range gives one empty entry per step of the
 * granularity, each cut back to the start of its hour, day, month or year; createTopN keeps ties,
 * leaves its source unchanged and needs a positive n; a document gives the counts of its words.
 */
package hfu.lioncub.histogram;

import static org.junit.Assert.assertEquals;

import hfu.lioncub.document.DocumentFactory;
import hfu.lioncub.util.LioncubException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class HistogramFactoryTest {

    // 2020-07-15 10:30 GMT
    private static final long START = 1594809000000L;

    /**
     * Collects the entry times in iteration order, so the assertions also check that entries are
     * ascending.
     */
    private static List<Long> steps(long end, char granularity) {
        List<Long> result = new ArrayList<>();
        for (Date date : HistogramFactory.newHistogram(new Date(START), new Date(end), granularity)) {
            result.add(date.getTime());
        }
        return result;
    }

    @Test
    public void dateHistogramHasOneEmptyEntryPerStep() {
        // 1594807200000 is START minus 1,800,000 ms, the full hour before it; 1594771200000 is
        // START minus 37,800,000 ms, the start of its day.
        assertEquals(Arrays.asList(1594807200000L, 1594810800000L), steps(START + 2 * 3600000L, 'h'));
        assertEquals(Arrays.asList(1594771200000L, 1594857600000L), steps(START + 2 * 86400000L, 'd'));
        // 2020-07-01, 2020-08-01
        assertEquals(Arrays.asList(1593561600000L, 1596240000000L), steps(1600000000000L, 'm'));
        // 2020-01-01, 2021-01-01
        assertEquals(Arrays.asList(1577836800000L, 1609459200000L), steps(1627000000000L, 'y'));
        // Equal start and end give no entry.
        assertEquals(0, HistogramFactory.newHistogram(new Date(START), new Date(START), 'd').distinctItems());
    }

    @Test
    public void topNKeepsTiesAndLeavesTheHistogram() {
        Histogram<String> histogram = HistogramFactory.newHistogram("a", "b", "c", "d", "e");
        histogram.increment("a", 9);
        histogram.increment("b", 7);
        histogram.increment("c", 7);
        histogram.increment("d", 3);

        Histogram<String> top = histogram.createTopN(2);

        // b and c tie at 7 for second place, so both stay beside a; d and e are dropped.
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), toSet(top));
        // e, never incremented, still counts as one of the five items.
        assertEquals(5, histogram.distinctItems());
        assertEquals(3, histogram.frequency("d"));
        assertEquals(5, toSet(histogram.createTopN(10)).size());
    }

    @Test(expected = LioncubException.class)
    public void topNNeedsAPositiveN() {
        HistogramFactory.newHistogram("a").createTopN(0);
    }

    @Test
    public void documentHistogramCountsTheDocumentsWords() {
        Histogram<String> histogram = HistogramFactory.newHistogram(DocumentFactory.newDocument(
                "{\"url\":\"u\",\"time\":\"1\"}\nLions and lions and cubs"));
        assertEquals(new HashSet<>(Arrays.asList("lions", "cubs")), toSet(histogram));
        assertEquals(2, histogram.frequency("lions"));
    }

    private static <T> HashSet<T> toSet(Histogram<T> histogram) {
        HashSet<T> result = new HashSet<>();
        for (T item : histogram) {
            result.add(item);
        }
        return result;
    }
}
