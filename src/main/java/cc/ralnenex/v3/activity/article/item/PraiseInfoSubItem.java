/*
 * Trailing cell of the praise avatar row. When the count is above zero it shows the count, capped
 * at 999, and opens PraiseListActivity on tap. At zero it shows a no-praise placeholder. It reads
 * the Article.Header shared with PraiseItem at bind time, so count changes made there appear on
 * the next bind.
 */
package cc.ralnenex.v3.activity.article.item;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticlePraiseInfoBinding;
import cc.ralnenex.v3.model.vo.article.Article;
import cc.ralnenex.v3.module.community.list.PraiseListActivity;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class PraiseInfoSubItem extends AbstractItem<PraiseInfoSubItem, PraiseInfoSubItem.ViewHolder> {
    /**
     * Same header instance PraiseItem updates in addPraise and removePraise.
     */
    Article.Header header;
    public PraiseInfoSubItem(Article.Header header) {
        this.header=header;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // View type comes from hashCode() rather than the layout id used by the other items here.
        return hashCode();
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Zero hides the count and shows the placeholder; the two views are toggled both ways
        // because holders are reused.
        if(header.getPraise_count()==0) {
            holder.mBinding.tvInfo.setVisibility(View.GONE);
            holder.mBinding.livedetailNoPraise.setVisibility(View.VISIBLE);
        }else {
            holder.mBinding.tvInfo.setVisibility(View.VISIBLE);
            holder.mBinding.livedetailNoPraise.setVisibility(View.GONE);
            // Counts above 999 show as 999, e.g. 1234 displays "999".
            holder.mBinding.tvInfo.setText(String.valueOf(header.getPraise_count()>999?999:header.getPraise_count()));
            holder.mBinding.tvInfo.setOnClickListener(v -> {
                // The list screen is opened with the header's id and type.
                v.getContext().startActivity(PraiseListActivity.getStartIntnet(header.getId(), header.getType()));
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_article_praise_info;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemArticlePraiseInfoBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }
    }

}
