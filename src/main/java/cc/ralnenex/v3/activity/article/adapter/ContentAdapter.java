/*
 * Item adapter with order 200, lowest of the three article adapters here.
 */
package cc.ralnenex.v3.activity.article.adapter;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

public class ContentAdapter<Item extends IItem> extends ItemAdapter<Item>{

    @Override
    public int getOrder() {
        return 200;
    }
}
