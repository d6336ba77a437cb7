/*
 * Item adapter reporting order 400, above ContentAdapter's 200 and PraiseAdapter's 300, for
 * FastAdapter's ranking.
 */
package cc.ralnenex.v3.activity.article.adapter;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

public class CommentAdapter<Item extends IItem> extends ItemAdapter<Item>{
    public CommentAdapter() {
        super();
    }

    @Override
    public int getOrder() {
        return 400;
    }
}
