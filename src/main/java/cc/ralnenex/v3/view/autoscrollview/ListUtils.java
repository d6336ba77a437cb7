package cc.ralnenex.v3.view.autoscrollview;

import java.util.List;

/**
 * List helpers of the pager adapters.
 */
public class ListUtils {

    /** Size of list, 0 for null. */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
