/*
 * Renders an Article.Header through the data-bound item_article_header layout and makes the author
 * name tappable to open that user's PersonalTabActivity page.
 */
package cc.ralnenex.v3.activity.article.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticleHeaderBinding;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.model.vo.article.Article;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class HeaderItem  extends AbstractItem<HeaderItem,HeaderItem.ViewHolder> {
    Article.Header mHeader;

    public HeaderItem(Article.Header header) {
        mHeader = header;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(HeaderItem.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // The whole header object is given to the binding, so the layout reads its fields
        // directly.
        holder.mBinding.setHeader(mHeader);
        holder.mBinding.tvUser.setOnClickListener(v -> {
            // A user_flag of zero or below shows the account-cancellation toast and skips
            // navigation; otherwise the author's id is sent as "user_id".
            if(mHeader.getUser().getUser_flag()<=0){
                ToastUtil.show(R.string.account_cancellation);
            }else {
                Intent intent = new Intent(v.getContext(), PersonalTabActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", mHeader.getUser().getId());
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_article_header;
    }

    @Override
    public int getType() {
        // The view type equals the layout id, so every header item shares one holder pool.
        return R.layout.item_article_header;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemArticleHeaderBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }
    }
}
