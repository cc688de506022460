/*
 * Single entry point for histograms: word counts from a document, zero-count keys from given
 * strings, or zero-filled date buckets over a range.
 */
package hfu.lioncub.histogram;

import hfu.lioncub.document.LioncubDocument;

import java.util.Date;

public class HistogramFactory {

    public static Histogram<String> newHistogram(LioncubDocument document) {
        return new DocumentHistogram(document);
    }

    public static Histogram<String> newHistogram(String... text) {
        return new TextHistogram(text);
    }

    public static Histogram<Date> newHistogram(Date startDate, Date endDate, char granularity) {
        return new DateHistogram(startDate, endDate, granularity);
    }

}
