/*
 * A list row with no data, shown with the item_article_load_more layout. It holds no fields and
 * sets no listeners, so binding only runs the base step.
 */
package cc.ralnenex.v3.activity.article.item;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticleLoadMoreBinding;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class LoadMoreReplyItem extends AbstractItem<LoadMoreReplyItem,LoadMoreReplyItem.ViewHolder>  {
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_article_load_more;
    }

    @Override
    public int getType() {
        // Type matches the layout id, so all load-more rows share a holder pool with each other
        // and with no other item kind.
        return R.layout.item_article_load_more;
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemArticleLoadMoreBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }
    }

}
