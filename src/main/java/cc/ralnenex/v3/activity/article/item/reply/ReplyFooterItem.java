/*
 * Footer of a reply card: previews up to the first two comments on the reply and, when the reply's
 * comment count exceeds two, a row opening the full comment screen. Each preview is one styled
 * line from getSpanContent; tapping it offers deletion when the comment belongs to the signed-in
 * user, through deleteComment's HTTP post, or otherwise opens TopicReplyActivity to answer it. A
 * successful delete posts a CommunityEvent on IrBus and shows a toast. Comments are captured from
 * the reply at construction, and header supplies the topic data passed to launched screens.
 */
package cc.ralnenex.v3.activity.article.item.reply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticleReplyFooterBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.topic.TopicCommentActivity;
import cc.ralnenex.v3.activity.topic.TopicReplyActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.CommunityEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.dto.article.ArticleReplyDto;
import cc.ralnenex.v3.model.vo.article.Article;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复footer
 */
public class ReplyFooterItem extends AbstractItem<ReplyFooterItem, ReplyFooterItem.ViewHolder> {

    Activity activity;
    /**
     * Taken once from the reply in the constructor; bindView and the click handlers read this
     * list.
     */
    private List<ArticleReplyDto.CommentsBean> commentsBean;
    ArticleReplyDto replyDto;
    Article.Header header;

    public ReplyFooterItem(Activity context, ArticleReplyDto replyDto, Article.Header header) {
        this.activity = context;
        this.replyDto = replyDto;
        this.commentsBean = replyDto.getComments();
        this.header = header;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_article_reply_footer;
    }

    @Override
    public int getType() {
        return getLayoutRes();
    }

    @Override
    public ReplyFooterItem.ViewHolder getViewHolder(View v) {
        return new ReplyFooterItem.ViewHolder(v);
    }

    @Override
    public void bindView(ReplyFooterItem.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        List<ArticleReplyDto.CommentsBean> comments = commentsBean;
        // Everything starts hidden because holders are recycled; the branches below show only what
        // this reply needs, and a null comment list keeps the whole footer hidden, the more row
        // included.
        holder.mBinding.tvReplyFirst.setVisibility(View.GONE);
        holder.mBinding.tvReplySecond.setVisibility(View.GONE);
        holder.mBinding.tvReplyMore.setVisibility(View.GONE);
        holder.mBinding.vReplyCommentDividerLine.setVisibility(View.GONE);

        if (comments != null) {
            if (comments.size() > 0) {
                holder.mBinding.vReplyCommentDividerLine.setVisibility(View.VISIBLE);
                holder.mBinding.tvReplyFirst.setVisibility(View.VISIBLE);
                String username = comments.get(0).getUsername();
                String content = comments.get(0).getContentX();
                // The raw comment time is passed through Utils.DateStringToString before it is
                // shown.
                String time = Utils.DateStringToString(comments.get(0).getComment_time());
                SpannableString spannableString = getSpanContent(username, content, time);
                holder.mBinding.tvReplyFirst.setText(spannableString);
                holder.mBinding.tvReplyFirst.setOnClickListener(v -> {
                    // The comment author's id is compared with the signed-in user's id from
                    // User.single; a match offers deletion, anything else opens the reply screen.
                    if (commentsBean.get(0).getUser_idX() == User.single.getId()) {
                        AlertDialog.Builder dialog =
                                new AlertDialog.Builder(v.getContext(), R.style.AlertDialogTheme).setTitle(R.string.To_delete_this_comment).setPositiveButton(R.string.Determine, (dialog1, which) -> {
                                    // Deletion runs only after the positive button; the negative
                                    // button just closes the dialog.
                                    deleteComment(commentsBean.get(0).getIdX());
                                }).setNegativeButton(R.string.Cancel, null);
                        dialog.create().show();
                    } else {
                        Intent intent = new Intent(v.getContext(), TopicReplyActivity.class);
                        // Ids are turned into strings by concatenating with an empty string before
                        // they are put into the intent.
                        intent.putExtra("topic_id", "" + header.getId());
                        intent.putExtra("reply_id", "" + replyDto.getId());
                        intent.putExtra("target_id", "" + commentsBean.get(0).getIdX());
                        intent.putExtra("target_username", commentsBean.get(0).getUsername());
                        intent.putExtra("target_usercontent", commentsBean.get(0).getContentX());
                        // REORDER_TO_FRONT brings an already running TopicReplyActivity forward
                        // instead of stacking another one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        GuestBiz.startActivity(activity, intent);
                    }
                });
            }

            // The second preview repeats the first one's steps with index 1.
            if (comments.size() > 1) {
                holder.mBinding.tvReplySecond.setVisibility(View.VISIBLE);
                String username = comments.get(1).getUsername();
                String content = comments.get(1).getContentX();
                String time = Utils.DateStringToString(comments.get(1).getComment_time());
                SpannableString spannableString = getSpanContent(username, content,
                        time);
                holder.mBinding.tvReplySecond.setText(spannableString);

                holder.mBinding.tvReplySecond.setOnClickListener(v -> {
                    if (commentsBean.get(1).getUser_idX() == User.single.getId()) {
                        AlertDialog.Builder dialog =
                                new AlertDialog.Builder(v.getContext(), R.style.AlertDialogTheme).setTitle(R.string.To_delete_this_comment).setPositiveButton(R.string.Determine, (dialog1, which) -> {
                                    deleteComment(commentsBean.get(1).getIdX());
                                }).setNegativeButton(R.string.Cancel, null);
                        dialog.create().show();
                    } else {
                        Intent intent = new Intent(v.getContext(), TopicReplyActivity.class);
                        intent.putExtra("topic_id", "" + header.getId());
                        intent.putExtra("reply_id", "" + replyDto.getId());
                        intent.putExtra("target_id", "" + commentsBean.get(1).getIdX());
                        intent.putExtra("target_username", commentsBean.get(1).getUsername());
                        intent.putExtra("target_usercontent", commentsBean.get(1).getContentX());
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        GuestBiz.startActivity(activity, intent);
                    }
                });

            }

            // The more row follows the reply's comment count, not the list size; e.g. a count of 5
            // shows 3 between the two string resources.
            if (replyDto.getComment_count() > 2) {
                holder.mBinding.tvReplyMore.setVisibility(View.VISIBLE);
                holder.mBinding.tvReplyMore.setText(ResUtils.getString(R.string.TopicDetailActivity_15)
                        + (replyDto.getComment_count() - 2)
                        + ResUtils.getString(R.string.TopicDetailActivity_16));
                holder.mBinding.tvReplyMore.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), TopicCommentActivity.class);
                    intent.putExtra("floor", replyDto.getRowNumber());
                    intent.putExtra("is_fine", header.getIs_fine());
                    intent.putExtra("topic_username", header.getUser().getName());
                    intent.putExtra("topic_id", header.getId());
                    intent.putExtra("reply_id", replyDto.getId());
                    GuestBiz.startActivity(activity, intent);
                });
            }
        }

    }

    private SpannableString getSpanContent(String username, String content, String time) {
        // Layout of the line: username, full-width colon, content, one space, time; the username
        // span covers [0, username length) in blue.
        String text = username + "：" + content + " " + time;
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(57, 124, 186));
        spannableString.setSpan(span, 0, username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span = new ForegroundColorSpan(ResUtils.getColor(R.color.u2_gray_cc));
        // The time begins after username, content and the two separator characters; e.g. "ab",
        // "hi", "10:00" gives "ab：hi 10:00" and a span from 6 to 11.
        spannableString.setSpan(span,
                username.length() + content.length() + 2,
                username.length() + content.length() + time.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The time also gets an absolute size of DensityUtil.dip2px(9.0F), over the same range as
        // its grey colour.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(9.0F)),
                username.length() + content.length() + 2,
                username.length() + content.length() + time.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    String getFormatReplyTime(String replyTime) {
        // Keeps the first 19 characters of a longer string; shorter strings and null come back
        // unchanged.
        if (replyTime != null && replyTime.length() > 19) {
            return replyTime.substring(0, 19);
        } else {
            return replyTime;
        }
    }

    protected void deleteComment(int id) {
        // The comment id is sent as the form parameter "id".
        HTTPUtils.httpPost("services/mobile/forum/topic/deletereplycomment.shtml",
                new ResultJSONListener() {
                    @Override
                    public void getException(Exception e) {
                        super.getException(e);
                    }

                    @Override
                    public void getJSON(JSONObject jsonObject) {
                        boolean success;
                        try {
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean; that case, like false, shows the failure toast.
                            success = jsonObject.getBoolean("success");
                            if (success) {
                                // Event code 7 goes to IrBus subscribers; this item changes none
                                // of its views on success.
                                IrBus.getInstance().post(new CommunityEvent(7));
                                ToastUtil.show(R.string.Topics_Comment_deleted_successfully);
                            } else {
                                ToastUtil.show(R.string.Topics_Comment_deleted_failure);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(R.string.Topics_Comment_deleted_failure);
                        }
                    }
                },
                new BasicNameValuePair("id", id + ""));
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemArticleReplyFooterBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }
    }
}
