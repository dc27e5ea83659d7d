/*
 * Wraps one item in Collections.singletonList, a fixed-size immutable list; adding or removing
 * elements throws UnsupportedOperationException.
 */
package ru.bravilor.data.base.remote.client;

import java.util.Collections;
import java.util.List;

/**
 * One-element list for the OkHttp builders in APIClient (the connection specs of the first
 * client).
 */
public class SingleItemListOne {

    public static <T> List<T> ofSingle(T item) {
        return Collections.singletonList(item);
    }
}
