/*
 * Item adapter with order 300, between ContentAdapter's 200 and CommentAdapter's 400.
 */
package cc.ralnenex.v3.activity.article.adapter;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

public class PraiseAdapter<Item extends IItem> extends ItemAdapter<Item>{

    public PraiseAdapter() {
        super();
    }

    @Override
    public int getOrder() {
        return 300;
    }
}
