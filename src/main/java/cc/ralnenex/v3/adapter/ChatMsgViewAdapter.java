/*
 * Shows a chat conversation in a ListView, using a left layout for messages whose getMsgType is
 * true and a right layout for the rest. getView inflates a row and caches its views in a
 * ViewHolder stored as the tag, then fills the time, name, text and avatar on every call. The link
 * spans in the message text are swapped for MyURLSpan, so tapping a link opens WebActivity with
 * the adapter's context. Tapping an avatar opens PersonalTabActivity for that user, unless the
 * user id is null or the account flag is zero.
 */
package cc.ralnenex.v3.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.entity.ChatMsgEntity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.WebActivity;

import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {

    private static final String TAG = ChatMsgViewAdapter.class.getSimpleName();

    /**
     * These are the view type codes; getItemViewType returns 0 for a message whose getMsgType is
     * true and 1 otherwise.
     */
    public interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
    }

    private List<ChatMsgEntity> coll;
    private LayoutInflater mInflater;
    private Context ctx;


    public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> coll) {
        ctx = context;
        this.coll = coll;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsgEntity entity = coll.get(position);

        if (entity.getMsgType()) {
            return IMsgViewType.IMVT_COM_MSG;
        } else {
            return IMsgViewType.IMVT_TO_MSG;
        }

    }

    @Override
    public int getViewTypeCount() {
        // There must be two types so that the ListView only hands back a recycled row of the same
        // type, which keeps the left or right layout and its holder matched to the message.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMsgEntity entity = coll.get(position);
        boolean isComMsg = entity.getMsgType();

        ViewHolder viewHolder = null;
        if (convertView == null) {

            if (isComMsg) {
                convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);

            } else {
                convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.tvSendTime = convertView.findViewById(R.id.tv_sendtime);
            viewHolder.tvUserName = convertView.findViewById(R.id.tv_username);
            viewHolder.tvContent = convertView.findViewById(R.id.tv_chatcontent);

            final ViewHolder finalViewHolder = viewHolder;
            // The listener reads the holder's content view when it fires, not when it is attached,
            // so it copies whatever text the recycled row shows at that moment.
            viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(finalViewHolder.tvContent.getText());
                    ToastUtil.show("内容已复制到粘贴板");
                    // Returning false leaves the long press unconsumed, so other long-click
                    // handling can still run after the copy.
                    return false;
                }
            });


            viewHolder.isComMsg = isComMsg;

            viewHolder.avUserHead = convertView .findViewById(R.id.iv_userhead);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvSendTime.setText(Utils.TalkDateStringToString(entity.getDate()));
        // The time view is made visible first because a recycled row may have been hidden by an
        // earlier message; it is hidden again only when isShowMessageTime is false.
        viewHolder.tvSendTime.setVisibility(View.VISIBLE);
        if (entity.isShowMessageTime() == false) {
            viewHolder.tvSendTime.setVisibility(View.GONE);
        }
        // A null or empty name clears the name view.
        if (entity.getName() != null && !entity.getName().equals("")) {
            viewHolder.tvUserName.setText(entity.getName() + ":");
        } else {
            viewHolder.tvUserName.setText("");
        }



        String text = entity.getText();
        int index = text.indexOf("[点击查看]");

        // When the text contains the marker, every "(" and ")" anywhere in the text is removed,
        // not just those near the marker.
        if(index!=-1){
            text = text.replace("(","");
            text = text.replace(")","");
            viewHolder.tvContent.setText(text);
        } else {
            viewHolder.tvContent.setText(entity.getText());
        }

        // 设置Link的点击事件
        CharSequence message = viewHolder.tvContent.getText();
        // If the TextView holds spanned text, its URLSpans are collected and the text is copied
        // without any spans. Each link range is then covered again with a MyURLSpan at the same
        // start and end, so a tap opens the in-app web page. Plain text that is not Spannable
        // skips this step.
        if (message instanceof Spannable) {
            int end = message.length();
            Spannable sp = (Spannable) message;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(message);
            style.clearSpans();
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            viewHolder.tvContent.setText(style);

        }
        LiveSubjectUtils.setLinkContent(viewHolder.tvContent, viewHolder.tvContent.getText(),null);

        // The placeholder is set before the load so a recycled row does not show the previous
        // sender's avatar while the new one loads, or when there is none.
        viewHolder.avUserHead.setImageResource(R.drawable.icon_avatar);

        if (entity.getUserhead() != null) {
            viewHolder.avUserHead.loadCirclePicFromUrl(entity.getUserhead());
        }

        // A new listener is attached on each bind, replacing the one from the row's earlier
        // message; it closes over this position's entity.
        viewHolder.avUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = RalnenexApplication.getAppContext().getResources().getString(R.string.ChatMsgViewAdapter_1);
                Log.i("google", string);
                if (entity.getUser_id() != null) {
                    // Only a flag of exactly zero is treated as a cancelled account here; any
                    // other value opens the profile with the id in a Bundle under "user_id".
                    if (entity.getUser_flag() == 0){
                        ToastUtil.show(R.string.account_cancellation);
                        return;
                    }
                    Intent intent = new Intent(ctx, PersonalTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", entity.getUser_id());

                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public TextView tvSendTime;
        public TextView tvUserName;
        public TextView tvContent;
        /**
         * Records which layout the row was inflated with; it starts true and is overwritten when
         * the holder is built.
         */
        public boolean isComMsg = true;
        public AsynImageView avUserHead;
    }

    /**
     * Replaces a standard URL span, so a tap starts WebActivity with an empty title and the span's
     * URL instead of the default link action.
     */
    private class MyURLSpan extends ClickableSpan {
        private String url;

        public MyURLSpan(String url){
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ctx, WebActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", url);
            ctx.startActivity(intent);
        }
    }
}
