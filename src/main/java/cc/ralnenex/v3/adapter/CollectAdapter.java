/*
 * Binds saved (collected) posts into a RecyclerView with two layouts, type 0 for a live post and
 * type 1 for a live-route post, which are registered in the constructor. convert fills the fields
 * both layouts share: margins, avatar, user name, message, optional photo and date. It then fills
 * the link title and content only for type 0. Taps on the avatar are reported through the
 * adapter's child-click callback.
 */
package cc.ralnenex.v3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.model.CollectResponse;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollectAdapter extends BaseMultiItemQuickAdapter<CollectResponse.ItemsBean, BaseViewHolder> {
    public CollectAdapter() {
        // Starts with no data; items are supplied later, and each item's type value picks one of
        // the two layouts registered below.
        super(null);
        addItemType(0, R.layout.item_collect_live);
        addItemType(1, R.layout.item_collect_live_route);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectResponse.ItemsBean item) {

        CollectResponse.ItemsBean.ContentBean content = item.getContent();
        LinearLayout item_ll = helper.getView(R.id.item_ll);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item_ll.getLayoutParams();
        // The first row gets 15dp of space above and below it, and every other row gets 15dp below
        // only, so the gap between rows stays at 15dp. The top margin is reset to 0 because a
        // reused view may have been the first row before.
        if (helper.getAbsoluteAdapterPosition() == 0) {
            layoutParams.topMargin = ConvertUtils.dp2px(15);
            layoutParams.bottomMargin = ConvertUtils.dp2px(15);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = ConvertUtils.dp2px(15);
        }
        ImageView ivAdapter = helper.getView(R.id.iv_avator);
        Glide.with(mContext)
                .load(item.getAvatarPath())
                .error(R.drawable.avator_circle)
                .into(ivAdapter);
        helper.setText(R.id.tv_user_name, item.getUserName());
        helper.setText(R.id.tv_message, content.getMessage());
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // An empty or null image path hides the photo; otherwise it is made visible again, since a
        // reused row may have hidden it.
        if (TextUtils.isEmpty(content.getImagePath())) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(content.getImagePath())
                    .into(ivPhoto);
        }
        if (item.getCreateTime()!=null) {
            String dateString = Utils.DateStringToStringDay(item.getCreateTime());
            helper.setText(R.id.tv_time, dateString);
        }
        helper.addOnClickListener(R.id.iv_avator);
        // Only the type 0 layout is treated as having the link title and content views, so type 1
        // rows skip this block.
        if (helper.getItemViewType() == 0) {
            TextView tvContent = helper.getView(R.id.tv_content);
            String content_text = content.getLinkContent();
            if (TextUtils.isEmpty(content_text)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content_text);
            }
            helper.setText(R.id.tv_title,content.getLinkTitle());
         }
    }

}
