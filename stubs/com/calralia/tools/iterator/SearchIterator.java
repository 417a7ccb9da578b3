// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.tools.iterator;

import java.util.Collections;
import java.util.Iterator;

/**
 * Stand-in for the host server's search result iterator.
 */
public class SearchIterator<T> {

    private Iterator<T> iterator;

    public SearchIterator(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public T next() {
        return iterator.next();
    }

    public void close() {
        iterator = Collections.emptyIterator();
    }
}
