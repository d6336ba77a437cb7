/*
 * Models one live-stream comment row: it stores the comment and author fields, binds them into the
 * comment layout, and turns clicks into EventBus events. bindView gives the layout binding this
 * item, marks the sex view, then shows either the plain content (for "live" objects) or a colored
 * reply line that names the target user. Each click handler posts one of the three nested event
 * types wrapping this item, so subscribers get the item itself and can read its id, user and
 * target fields.
 */
package cc.ralnenex.v3.activity.live;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.LiveCommentBinding;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseItem;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.List;

public class LiveCommentItem extends BaseItem<LiveCommentBinding> {
    /**
     * Only its getter and setter touch this flag; bindView does not read it.
     */
    private int user_flag;

    public int getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }

    private String avatarPath;
    private String commentTime;
    private String content;
    private boolean deleteable;
    private int id;
    private String objectType;

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getObjectType() {
        return objectType;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserImagePath() {
        return userImagePath;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public String getUsername() {
        return username;
    }

    public boolean isDeleteable() {
        return deleteable;
    }

    /**
     * Posts synchronously to the default EventBus, so a subscriber on that bus receives this exact
     * item.
     */
    public void onClickComment() {
        EventBus.getDefault().post(new ClickCommentEvent(this));
    }

    public void onClickDelete() {
        EventBus.getDefault().post(new ClickDeleteEvent(this));
    }

    public void onClickUserInfo() {
        EventBus.getDefault().post(new ClickUserInfoEvent(this));
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserImagePath(String userImagePath) {
        this.userImagePath = userImagePath;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The three event types carry only the item reference, so subscribers tell the actions apart
     * by event class alone.
     */
    public static class ClickDeleteEvent {
        private LiveCommentItem commentItem;

        public ClickDeleteEvent(LiveCommentItem commentItem) {
            this.commentItem = commentItem;
        }

        public LiveCommentItem getCommentItem() {
            return commentItem;
        }
    }

    public static class ClickCommentEvent {
        private LiveCommentItem commentItem;

        public ClickCommentEvent(LiveCommentItem commentItem) {
            this.commentItem = commentItem;
        }

        public LiveCommentItem getCommentItem() {
            return commentItem;
        }
    }

    public static class ClickUserInfoEvent {

        private LiveCommentItem commentItem;

        public ClickUserInfoEvent(LiveCommentItem commentItem) {
            this.commentItem = commentItem;
        }

        public LiveCommentItem getCommentItem() {
            return commentItem;
        }
    }

    @Override
    public void bindView(BaseItem<LiveCommentBinding>.ViewHolder holder, List<Object> payloads) {
        // Calling super first keeps whatever binding work the base item does before this item sets
        // its own fields.
        super.bindView(holder, payloads);
        holder.binding.setComment(this);
        // Any sex value other than 1, including the default 0, marks the view as selected.
        holder.binding.sexView.setSelected(sex != 1);
        // TextUtils.equals accepts null, so an unset objectType takes the reply branch.
        if (TextUtils.equals("live", objectType)) {
            holder.binding.nameText.setText(content);
        } else {
            // With reply text of length r, target name of length n and content of length c, the
            // formatted text has length r+n+1+c. For r=5, n=4, c=2 the spans cover [0,5), [5,9)
            // and [9,12), and the last span includes the colon.
            String replyText = RalnenexApplication.getAppContext().getString(R.string.Reply);
            // Target name is cut to at most 10 characters
            String targetName = targetUserName == null ? "" :
                    targetUserName.length() > 10 ? targetUserName.substring(0, 10) : targetUserName;
            SpannableString spannableString = new SpannableString(MessageFormat.format("{0}{1}:{2}", replyText, targetName, content));
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a span's end takes on that span's
            // color.
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replyText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Only the target name gets this fixed ARGB color; the reply word and the message stay
            // black.
            spannableString.setSpan(new ForegroundColorSpan(0xff397cba), replyText.length(), replyText.length() + targetName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The +1 makes this span also cover the ':' that the format pattern puts between name
            // and content.
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), replyText.length() + targetName.length(), replyText.length() + targetName.length() + content.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The spacing is converted from 3dp to pixels and is set only in this reply branch.
            holder.binding.nameText.setLineSpacing(CommonUtils.dpToPx(3), 1f);
            holder.binding.nameText.setText(spannableString);
        }

    }

    @Override
    public int getLayoutRes() {
        // This layout id tells the base item which layout to inflate for this row.
        return R.layout.item_live_comment;
    }

    /**
     * These fields sit at the end of the class but back the accessors above, and bindView reads
     * sex and targetUserName.
     */
    private int role;
    private int sex;
    private int targetUserId;
    private String targetUserName;
    private int userId;
    private String userImagePath;
    private String userTitle;
    private String username;
}
