/*
 * Binds comment items into a RecyclerView with a single layout: author name, date, avatar,
 * optional image, author badge, comment text and the latest reply. Taps on the reply button and on
 * the avatar are passed to the adapter's child-click callback rather than being handled here.
 * Every item is read through getContent, so each comment needs non-null content.
 */
package cc.ralnenex.v3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.entity.CommentListResponse;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentAdapter extends BaseQuickAdapter<CommentListResponse.DataBean, BaseViewHolder> {
    public CommentAdapter() {
        super(R.layout.item_comment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse.DataBean item) {
        ImageView avatar = helper.getView(R.id.avatar_iv);
        ImageView image_iv = helper.getView(R.id.image_iv);
        TextView author_tv = helper.getView(R.id.author_tv);
        TextView content_tv = helper.getView(R.id.content_tv);
        TextView reply_content_tv = helper.getView(R.id.reply_content_tv);
        TextView reply_tv = helper.getView(R.id.reply_tv);

        LinearLayout reply_content_ll = helper.getView(R.id.reply_content_ll);

        helper.setText(R.id.name_tv, item.getContent().getUser_name());
        helper.setText(R.id.time_tv, Utils.DateStringToStringDay(item.getContent().getCreate_time()));
        Glide.with(mContext)
                .load(item.getContent().getAvatar_path())
                .error(R.drawable.avator_circle)
                .into(avatar);


        helper.addOnClickListener(R.id.reply_comment_tv);

        // The image view is hidden when the path is empty. Otherwise it shows a fixed map icon
        // when getIsEndSportLive is "1", and the image at the path in every other case.
        if (TextUtils.isEmpty(item.getContent().getImage_path())) {
            image_iv.setVisibility(View.GONE);
        } else {
            image_iv.setVisibility(View.VISIBLE);
            if ("1".equals(item.getContent().getIsEndSportLive()) ){
                Glide.with(mContext)
                        .load(R.drawable.icon_comment_map)
                        .into(image_iv);
            }else {
                Glide.with(mContext)
                    .load(item.getContent().getImage_path())
                    .into(image_iv);
            }
        }

        // The author badge appears when the comment's user id equals the owner id, which marks
        // comments written by the owner.
        if (item.getContent().getOwner_id() == item.getContent().getUser_id()) {
            author_tv.setVisibility(View.VISIBLE);
        } else {
            author_tv.setVisibility(View.GONE);
        }

        content_tv.setText(item.getContent().getContent());

        // With no last reply, the button shows the post-comment text and the reply block is
        // hidden. With one, the button shows the already-replied text and the reply is shown in
        // the block.
        if (TextUtils.isEmpty(item.getContent().getLastContent())) {
            reply_tv.setText(R.string.comment_post);
            reply_content_ll.setVisibility(View.GONE);
        } else {
            reply_tv.setText(R.string.already_reply_comments);
            reply_content_ll.setVisibility(View.VISIBLE);
            reply_content_tv.setText(item.getContent().getLastContent());
        }
        helper.addOnClickListener(R.id.avatar_iv);
    }
}
