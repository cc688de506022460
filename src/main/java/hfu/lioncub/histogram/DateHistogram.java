/*
 * Date histogram pre-filled with a zero-count entry for every time step from start up to, but
 * excluding, end. A TreeMap keeps the entries in date order.
 */
package hfu.lioncub.histogram;

import hfu.lioncub.util.DateUtil;

import java.util.Date;
import java.util.TreeMap;

import org.apache.commons.lang3.time.DateUtils;

class DateHistogram extends GenericHistogram<Date> {

    public DateHistogram(Date startDate, Date endDate, char granularity) {
        super(new TreeMap<>());
        fillDefaultValues(startDate, endDate, granularity);
    }

    // legt fuer jeden Zeitschritt zwischen Start und Ende einen Eintrag mit 0 an
    private void fillDefaultValues(Date startDate, Date endDate, char granularity) {
        Date runningDate = new Date(startDate.getTime());

        // Example: start 1 Jan 00:00, end 4 Jan 00:00 and granularity 'd' give three steps, each
        // rounded by DateUtil.roundTime; a start equal to end gives none. Granularity must be 'y',
        // 'm', 'd' or 'h' for runningDate to advance.
        while (runningDate.compareTo(endDate) < 0) {
            long date = DateUtil.roundTime(runningDate.getTime(), granularity);
            increment(new Date(date), 0);
            switch (granularity) {
            case 'y':
                runningDate = DateUtils.addYears(runningDate, 1);
                break;
            case 'm':
                runningDate = DateUtils.addMonths(runningDate, 1);
                break;
            case 'd':
                runningDate = DateUtils.addDays(runningDate, 1);
                break;
            case 'h':
                runningDate = DateUtils.addHours(runningDate, 1);
                break;
            }
        }
    }

}
