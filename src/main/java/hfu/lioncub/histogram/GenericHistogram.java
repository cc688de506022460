/*
 * Map-backed counter shared by the histograms here; the subclass picks the map, so a HashMap gives
 * no key order and a TreeMap gives sorted keys. Entries may hold 0, which lets subclasses
 * predeclare keys that distinctItems counts and iteration returns.
 */
package hfu.lioncub.histogram;

import hfu.lioncub.util.LioncubException;
import hfu.lioncub.util.Utils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.ObjectUtils;

class GenericHistogram<T> implements Histogram<T>, Serializable {

    private static final long serialVersionUID = 4650005329849912115L;
    protected Map<T, Integer> map;


    GenericHistogram(Map<T, Integer> map) {
        this.map = map;
    }

    @Override
    public Histogram<T> createTopN(int n) {
        
    	if (n <= 0) {
            throw new LioncubException("Invalid number for top: " + n);
        }

        if (distinctItems() == 0) {
            // An empty histogram returns itself rather than a copy, so increments on the result
            // also change this one.
            return this;
        }

        if (n > map.size()) {
            // Requests larger than the item count are clamped: n=10 on 3 items asks
            // Utils.createTopN for 3.
            n = map.size();
        }

        return new GenericHistogram<T>(Utils.createTopN(map, n));
    }

    @Override
    public int distinctItems() {
        return map.size();
    }

    @Override
    public int frequency(T word) {
        if (!map.containsKey(word)) {
            return 0; // gibt keine instanzen von einem wert
        }

        return map.get(word);
    }

    @Override
    public void increment(T item) {
        increment(item, 1);
    }

    @Override
    public void increment(T item, int quantity) {
        // An absent item starts from 0, so increment(x, 0) creates x with count 0 and leaves an
        // existing count unchanged.
        int wasBefore = (int) ObjectUtils.defaultIfNull(map.get(item), 0);

        map.put(item, (wasBefore + quantity));
    }

    @Override
    public Iterator<T> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public String toString() {
        // Copying into a TreeMap sorts the keys, so the keys must be mutually comparable.
        return "Histogram [map=" + new TreeMap<>(map) + "]";
    }

}
