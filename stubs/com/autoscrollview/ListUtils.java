// Stand-in for the auto-scroll view pager helper the app shipped without a public package (not served): size of a list, 0 for null.
package com.autoscrollview;

import java.util.List;

public class ListUtils {
    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
