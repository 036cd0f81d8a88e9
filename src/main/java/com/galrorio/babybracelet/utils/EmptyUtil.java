/*
 * Emptiness checks for collections that accept null: null counts as empty, so isCollectionNotEmpty
 * is true only for a non-null collection with elements.
 */
package com.galrorio.babybracelet.utils;

import java.util.Collection;

public class EmptyUtil {

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return !isCollectionEmpty(collection);
    }
}
