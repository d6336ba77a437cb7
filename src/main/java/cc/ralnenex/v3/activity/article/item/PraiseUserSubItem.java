/*
 * Shows one user who praised an article as an avatar row built by FastAdapter from a PraiseUser.
 * bindView loads the avatar through PhotoTool and wires a click that either reports a cancelled
 * account or opens that user's PersonalTabActivity.
 */
package cc.ralnenex.v3.activity.article.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticlePraiseUserBinding;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.vo.article.PraiseUser;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * 赞用户子项
 */
public class PraiseUserSubItem extends AbstractItem<PraiseUserSubItem, PraiseUserSubItem.ViewHolder> {
    /**
     * Supplies the avatar path, the id sent to the profile screen and the flag checked on click.
     */
    PraiseUser mPraiseUser;

    public PraiseUserSubItem(PraiseUser praiseUser) {
        mPraiseUser = praiseUser;
    }

    @Override
    public long getIdentifier() {
        return super.getIdentifier();
    }

    @Override
    public int getType() {
        // The layout id doubles as the view type, so all such rows share recycled holders.
        return R.layout.item_article_praise_user;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_article_praise_user;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        ImageView imageView = holder.mBinding.ivPhoto;
        PhotoTool.loadAvator(imageView, mPraiseUser.getAvatarPath());
        imageView.setOnClickListener(v -> {
            // A flag of exactly "0" only shows the account-cancellation toast; a null flag or any
            // other value falls through to opening the profile.
            if (mPraiseUser.getUser_flag() != null && mPraiseUser.getUser_flag().equals("0")) {
                ToastUtil.show(R.string.account_cancellation);
                return;
            }
            Intent intent = new Intent(v.getContext(), PersonalTabActivity.class);
            Bundle bundle = new Bundle();
            // The profile screen receives the user's id under the key "user_id".
            bundle.putInt("user_id", mPraiseUser.getId());
            intent.putExtras(bundle);
            v.getContext().startActivity(intent);
        });
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemArticlePraiseUserBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            // DataBindingUtil.bind attaches the generated binding to the inflated row so bindView
            // can reach ivPhoto.
            mBinding = DataBindingUtil.bind(view);
        }
    }
}
