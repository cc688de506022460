package hfu.lioncub.histogram;

import java.util.Iterator;

public interface Histogram<T> extends Iterable<T> {


    public int distinctItems();

    public int frequency(T word);

    public Iterator<T> iterator();

    public String toString();

    /**
     * @return a sub-histogram with the top N values
     */
    public Histogram<T> createTopN(int n);

    /**
     * Increments the frequency of given item by 1
     */
    public void increment(T item);

    /**
     * Increments the frequency of given item by given amount
     */
    public void increment(T item, int quantity);
}
