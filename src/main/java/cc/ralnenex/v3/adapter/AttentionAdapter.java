/*
 * Renders followed users as rows with an avatar, a name and a follow time, and shows one of two
 * follow buttons depending on whether the relation is mutual. It starts with no data, so items
 * must be supplied through the base adapter. followByPosition changes one item's friend flag and
 * redraws the list.
 */
package cc.ralnenex.v3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.entity.AttentionResponse;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.TimeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AttentionAdapter extends BaseQuickAdapter<AttentionResponse.DataBean, BaseViewHolder> {
    public AttentionAdapter() {
        super(R.layout.item_attention, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionResponse.DataBean item) {
        ImageView avataIv = helper.getView(R.id.avatar_iv);
        helper.setText(R.id.name_tv, item.getName());
        TextView attentionAgainTv = helper.getView(R.id.attention_again_tv);
        TextView attentionEachTv = helper.getView(R.id.attention_each_tv);
        TextView timeTv = helper.getView(R.id.time_tv);
        timeTv.setText(TimeUtils.getTimeByMillis(item.getFollowDate()));
        // A value of 1 shows attention_each_tv and hides attention_again_tv; any other value does
        // the reverse, so exactly one button is visible.
        if (item.getIsFriend() == 1) {
            attentionAgainTv.setVisibility(View.GONE);
            attentionEachTv.setVisibility(View.VISIBLE);
        } else {
            attentionAgainTv.setVisibility(View.VISIBLE);
            attentionEachTv.setVisibility(View.GONE);
        }
        // Registers both buttons with the base adapter's child-click mechanism, so the hosting
        // screen gets the taps through its child-click callback and not through this class.
        helper.addOnClickListener(R.id.attention_again_tv, R.id.attention_each_tv);
        ((RequestBuilder) Glide.with(mContext)
                .load(item.getAvatar_path())
                .error(R.drawable.avator_circle))
                .into(avataIv);
    }

    public void followByPosition(int position, int isFriend) {
        // Changes the item in the adapter's own data list, then redraws every row, not only this
        // position.
        getData().get(position).setIsFriend(isFriend);
        notifyDataSetChanged();
    }
}
