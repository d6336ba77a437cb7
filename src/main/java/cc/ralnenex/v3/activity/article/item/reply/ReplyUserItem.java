/*
 * Renders one reply row in an article's reply list as a FastAdapter item. The constructor converts
 * the reply's user once, and bindView fills the avatar, gender icon, name, title and floor/time
 * text, then wires three click handlers. Tapping the avatar opens the author's personal page, and
 * tapping the row opens the comment screen to reply to this floor. The delete icon is shown only
 * on the signed-in user's own reply; it asks for confirmation, then posts a delete request whose
 * success is announced on IrBus.
 */
package cc.ralnenex.v3.activity.article.item.reply;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticleReplyUserBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.topic.TopicCommentActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.CommunityEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.dto.article.ArticleReplyDto;
import cc.ralnenex.v3.model.vo.article.Article;
import cc.ralnenex.v3.model.vo.article.User;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyUserItem extends AbstractItem<ReplyUserItem, ReplyUserItem.ViewHolder> {
    /**
     * header supplies the topic id, topic author name and fine flag passed to the comment screen;
     * activity is the host that GuestBiz launches that screen from.
     */
    Article.Header header;
    ArticleReplyDto replyDto;
    Activity activity;
    User mUser;

    public ReplyUserItem(Activity activity, ArticleReplyDto item, Article.Header header) {
        this.activity = activity;
        this.replyDto = item;
        // The user is converted once here, so every bindView reads the same object; item.getUser()
        // must not be null.
        this.mUser = item.getUser().transform();
        this.header = header;
    }

    //The unique ID for this type of item
    @Override
    public int getType() {
        // Type and layout share the layout id, so FastAdapter treats every item with this layout
        // as one view type.
        return R.layout.item_article_reply_user;
    }

    //The layout to be used for this type of item
    @Override
    public int getLayoutRes() {
        return R.layout.item_article_reply_user;
    }

    //The logic to bind your data to the view
    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // A null avatar path falls back to the bundled default drawable; setting it explicitly
        // also replaces an image left over from a recycled row.
        if (mUser.getAvatarPath() != null) {
            PhotoTool.loadAvator(holder.mBinding.ivPhoto, mUser.getAvatarPath());
        } else {
            holder.mBinding.ivPhoto.setImageResource(R.drawable.avator);
        }
        holder.mBinding.ivPhoto.setOnClickListener(view -> {
            // A user_flag of 0 only shows the account_cancellation message and does not open the
            // profile page.
            if (mUser.getUser_flag() == 0) {
                ToastUtil.show(R.string.account_cancellation);
                return;
            }
            Intent intent = new Intent(view.getContext(), PersonalTabActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", mUser.getId());
            intent.putExtras(bundle);
            view.getContext().startActivity(intent);
        });
        // Selected is true for a non-male user, so the icon's selected state carries the gender.
        holder.mBinding.ivSex.setSelected(!mUser.isMale());
        // A null name is shown as a single space and a null title as the no_title string.
        holder.mBinding.tvName.setText(mUser.getName() != null ? mUser.getName() : " ");
        holder.mBinding.tvUsertitle.setText(mUser.getUser_title() != null ? mUser.getUser_title() : ResUtils.getString(R.string.no_title));
        // The delete icon appears only when the reply author's id equals the id of the global
        // User.single; both branches set visibility because holders are recycled.
        if (mUser.getId() == cc.ralnenex.entity.gson.User.single.getId().intValue()) {
            holder.mBinding.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.ivDelete.setVisibility(View.GONE);
        }

        holder.mBinding.ivDelete.setOnClickListener(view -> {
            new AlertDialog.Builder(view.getContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.TopicDetailActivity_6)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setMessage(R.string.TopicDetailActivity_13)
                    .setNegativeButton(R.string.TopicDetailActivity_5, null)
                    .setPositiveButton(R.string.TopicDetailActivity_8, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming deletes by the reply's id; the negative button has no
                            // listener and only closes the dialog.
                            deleteReply(replyDto.getId());
                        }
                    }).create().show();
        });
        // A tap anywhere on the row opens the comment screen through commentReply.
        holder.mBinding.getRoot().setOnClickListener(this::commentReply);
        if (replyDto.getReply_time() != null) {
            // The row number uses the default locale's number style, so in an English locale row
            // 1234 is shown as 1,234, followed by the formatted reply time; without a time only
            // the number part is shown.
            holder.mBinding.tvTime.setText(MessageFormat.format("{0, number}楼 {1}", replyDto.getRowNumber(), getFormatReplyTime(replyDto.getReply_time())));
        } else {
            holder.mBinding.tvTime.setText(MessageFormat.format("{0, number}楼", replyDto.getRowNumber()));
        }
    }

    String getFormatReplyTime(String replyTime) {
        return Utils.DateStringToString(replyTime);
    }

    protected void deleteReply(int id) {
        // The reply id is sent as a form field named id, and the listener reads a boolean success
        // field from the JSON response.
        HTTPUtils.httpPost("services/mobile/forum/topic/deleteTopicReply.shtml", new ResultJSONListener() {

            @Override
            public void getException(Exception e) {
                super.getException(e);
            }

            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        Log.i("ygb", "ReplyUserItem");
                        // On success a CommunityEvent with code 5 and this reply's row number is
                        // posted on IrBus; this item does not remove itself from the list.
                        IrBus.getInstance().post(new CommunityEvent(5, replyDto.getRowNumber()));
                        ToastUtil.show(R.string.TopicDetailActivity_40);
                    } else {
                        ToastUtil.show(R.string.TopicDetailActivity_41);
                    }
                } catch (JSONException e) {
                    // A response without a boolean success field ends here and shows the
                    // delete-failed message.
                    e.printStackTrace();
                    ToastUtil.show(R.string.Topic_Reply_delete_failed);
                }

            }
        }, new BasicNameValuePair("id", "" + id));
    }

    protected void commentReply(View v) {
        Intent intent = new Intent(v.getContext(), TopicCommentActivity.class);
        // The extras identify the topic, and the floor and reply being answered; the launch uses
        // the stored activity through GuestBiz rather than the view's context.
        intent.putExtra("topic_id", header.getId());
        intent.putExtra("topic_username", header.getUser().getName());
        intent.putExtra("is_fine", header.getIs_fine());
        intent.putExtra("floor", replyDto.getRowNumber());
        intent.putExtra("reply_id", replyDto.getId());
        GuestBiz.startActivity(activity, intent);
    }

    //return the ViewHolder (Vh should extend the ViewHolder and get passed to the bindView method with the castet type
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    //The viewHolder used for this item.This viewHolder is always for one item reused
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        protected ItemArticleReplyUserBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            // The binding is attached once per holder, so each bindView reuses it for whichever
            // item the holder shows.
            mBinding = DataBindingUtil.bind(view);
        }
    }
}
