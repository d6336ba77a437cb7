/*
 * Adjusts the counters of a live row in place after a praise or comment change, for both LiveItem
 * and RouteLiveItem rows, so the adapter can redraw without fetching again.
 */
package cc.ralnenex.v3.module.live.biz;

import cc.ralnenex.v3.module.live.item.LiveItem;
import cc.ralnenex.v3.module.live.item.RouteLiveItem;
import cc.ralnenex.v3.module.live.model.LiveItemData;

import com.mikepenz.fastadapter.IItem;

public class LiveListBiz {

    /**
     * Adds count to the praise total, clamped at zero, and sets is_praise to 1 only when count is
     * exactly 1, otherwise 0. For example, praise 5 with count -1 gives 4 and is_praise 0, and
     * praise 0 with -1 stays 0. Returns true for any non-null item, including one of neither type,
     * which is left unchanged.
     */
    public static boolean updateLivePraise(IItem item, int count) {
        boolean handled = false;
        if (item != null) {
            if (item instanceof LiveItem) {
                LiveItemData data = ((LiveItem) item).getData();
                int praise = data.getPraise_count() + count;
                data.setPraise_count(praise < 0 ? 0 : praise);
                data.setIs_praise(count == 1 ? 1 : 0);
            } else if (item instanceof RouteLiveItem) {
                LiveItemData data = ((RouteLiveItem) item).getData();
                int praise = data.getPraise_count() + count;
                data.setPraise_count(praise < 0 ? 0 : praise);
                data.setIs_praise(count == 1 ? 1 : 0);
            }

            handled = true;
        }

        return handled;
    }

    /**
     * Adds count to the comment total, clamping at zero, so 0 with -1 stays 0. The return value
     * follows the same rule as updateLivePraise.
     */
    public static boolean updateLiveComment(IItem item, int count) {
        boolean handled = false;
        if (item != null) {
            if (item instanceof LiveItem) {
                LiveItemData data = ((LiveItem) item).getData();
                int comment = data.getComment_count() + count;
                data.setComment_count(comment >= 0 ? comment : 0);
            } else if (item instanceof RouteLiveItem) {
                LiveItemData data = ((RouteLiveItem) item).getData();
                int comment = data.getComment_count() + count;
                data.setComment_count(comment >= 0 ? comment : 0);
            }

            handled = true;
        }

        return handled;
    }
}
