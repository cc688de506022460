package com.belvato.jreddit;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 
 * Comparator to sort submissions by number of comments (most first);
 * submissions with equal comment counts are sorted by creation time (oldest first).
 *
 */
public class SubmissionComparator implements Comparator<Submission>, Serializable {
    private static final long serialVersionUID = 3341491086810821080L;

    @Override
    public int compare(Submission e1, Submission e2) {
        long commentsONE = e1.getNumComments();
        long commentsTWO = e2.getNumComments();

        long timeONE = e1.getCreated();
        long timeTWO = e2.getCreated();

        // A larger comment count sorts first, so it returns -1. Ties fall back to creation time,
        // oldest first, and 0 only when both values match.
        if(commentsONE < commentsTWO) {
            return 1;
        } else if(commentsONE > commentsTWO) {
            return -1;
        } else if(timeONE < timeTWO) {
            return -1;
        } else if(timeONE > timeTWO) {
            return 1;
        } else {
            return 0;
        }
    }
}
