/*
 * Lists friends from SendMsgListResponse.AddsBean entries in the item_friends layout, showing each
 * name and avatar. When a search keyword is set, each name is passed through StringUtils.getText
 * with that keyword.
 */
package cc.ralnenex.v3.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.entity.SendMsgListResponse;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SendMsgAdapter extends BaseQuickAdapter<SendMsgListResponse.AddsBean, BaseViewHolder> {
    public SendMsgAdapter() {
        super(R.layout.item_friends);
    }

    private String keyword;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SendMsgListResponse.AddsBean addsBean) {
        ImageView avatarIv = baseViewHolder.getView(R.id.avatar_iv);
        TextView nameTv = baseViewHolder.getView(R.id.name_tv);

        if (TextUtils.isEmpty(keyword)) {
            nameTv.setText(addsBean.getName());
        } else {
            nameTv.setText(StringUtils.getText(keyword, addsBean.getName()));
        }


        // If the avatar fails to load, Glide shows the avator_circle drawable instead.
        Glide.with(mContext).load(addsBean.getAvatar_path()).error(R.drawable.avator_circle).into(avatarIv);
    }


    /**
     * Only stores the keyword. Rows already shown keep their text until they are bound again, for
     * example after the adapter is notified of a change.
     */
    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }
}
