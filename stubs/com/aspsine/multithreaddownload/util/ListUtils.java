// Stand-in for the list helper of aspsine multithreaddownload (not served).
package com.aspsine.multithreaddownload.util;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
