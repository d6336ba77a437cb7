/*
 * Shows event comments from maps, each with author, text, formatted time and avatar, and lets the
 * current user delete their own comments. Each delete button carries its comment id and row index
 * in a tag. Confirming the dialog posts a delete request, sends the result to the DeleteCallback
 * and broadcasts EvtEvent(4) on IrBus. Tapping an avatar opens PersonalTabActivity for that user,
 * unless the user flag is 0, which shows a toast instead. The adapter never removes items from the
 * caller's list itself.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.function.rxjava.message.EvtEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCommentListAdapter extends BaseAdapter {
    Context mContent = null;
    RalnenexApplication appState;
    List<Map<String, Object>> listdataArray = null;

    public EventCommentListAdapter(Context context, List<Map<String, Object>> listString) {
        this.mContent = context;
        this.listdataArray = listString;
        // The cast assumes the application object is a RalnenexApplication. appState is not read
        // anywhere else in this adapter.
        this.appState = ((RalnenexApplication) context.getApplicationContext());

    }

    @Override
    public int getCount() {
        return listdataArray.size();
    }

    @Override
    public Object getItem(int position) {
        return listdataArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // Each map needs "id", "user_id" and "comment_time", plus "username" for other users'
        // comments. A missing value throws when it is cast or converted.
        Map<String, Object> data = listdataArray.get(position);
        View view = null;
        if (convertView == null) {
            holder = new CommentViewHolder();
            view = LayoutInflater.from(mContent).inflate(R.layout.adapter_event_commentlistitem, null);

            holder.username = (TextView) view.findViewById(R.id.commentlist_username);

            holder.commentdetail = (TextView) view.findViewById(R.id.commentlist_content);

            holder.posttime = (TextView) view.findViewById(R.id.commentlist_posttime);
            holder.useravator = (AsynImageView) view.findViewById(R.id.commentlist_useravator);
            holder.delete = (TextView) view.findViewById(R.id.txtDelete);
            // One shared handler is attached at inflation. Per-row data reaches it through the tag
            // that is set on each bind.
            holder.delete.setOnClickListener(deleteClickHandler);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentViewHolder) view.getTag();
        }

        // The map is rebuilt on every bind, so a recycled row deletes the comment it now shows
        // rather than its earlier one.
        Map<String, Object> dic = new HashMap<>();
        dic.put("id", (Integer) data.get("id"));
        dic.put("index", position);
        holder.delete.setTag(dic);

        // user_id is compared through its string form, so any number type or digit string works.
        // Own comments show a fixed label instead of the name and reveal the delete button.
        if (Integer.parseInt(data.get("user_id").toString()) == User.single.getId()) {
            holder.username.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventCommentListAdapter_1));
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.INVISIBLE);
            holder.username.setText(data.get("username").toString());
        }
        String datestring = Utils.DateStringToString(data.get("comment_time").toString());
        holder.posttime.setText(datestring);
        holder.commentdetail.setText(data.get("content") != null ? data.get("content").toString() : "");
        // Resetting to the default avatar first stops a recycled row from showing the previous
        // user's image while loading or when avatar_path is absent.
        holder.useravator.setImageResource(R.drawable.avator);
        holder.useravator.setOnClickListener(headClickHandler);
        holder.useravator.setTag(R.id.tag_iii, position);
        holder.useravator.setTag(R.id.tag_i, Integer.parseInt(data.get("user_id").toString()));
        // With no user_flag this tag is cleared here. headClickHandler treats a missing tag as
        // flag 1.
        if (data.get("user_flag") != null) {
            holder.useravator.setTag(R.id.tag_flag, Integer.parseInt(data.get("user_flag").toString()));
        } else {
            holder.useravator.setTag(R.id.tag_flag, null);
        }
        // Urls that Utils.isImgUrl rejects go to the fixed-round loader, and the rest go to the
        // plain loader.
        if (data.get("avatar_path") != null) {
            String imgurl = data.get("avatar_path").toString();
            if (!Utils.isImgUrl(imgurl)) {
                holder.useravator.loadFixRoundFromUrl(imgurl);
            } else {
                holder.useravator.loadFromUrl(imgurl);
            }
        }
        return view;

    }

    // 删除评论
    private void deleteComment(final Integer id, final int position) {
        // The id is sent as a string form field, so a null id is sent as "null".
        BasicNameValuePair pair = new BasicNameValuePair("id", "" + id);
        String url = "services/mobile/event/comment/delete.shtml";
        ResultJSONListener listener = new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) throws JSONException {
                // With no callback registered, the response is ignored and no EvtEvent is posted.
                // A missing "success" key throws JSONException, and a missing message falls back
                // to a localised string.
                if (deleteListener != null) {
                    boolean flag = json.getBoolean("success");
                    String message = json.optString("message", RalnenexApplication.getAppContext().getResources().getString(R.string.EventCommentListAdapter_6));
                    deleteListener.callback(flag, message, id, position);
                    IrBus.getInstance().post(new EvtEvent(4));
                }
            }
        };
        HTTPUtils.httpPost(url, listener, pair);// 请求删除评论
    }

    public DeleteCallback getDeleteListener() {
        return deleteListener;
    }

    public void setDeleteListener(DeleteCallback deleteListener) {
        this.deleteListener = deleteListener;
    }

    private DeleteCallback deleteListener;

    public interface DeleteCallback {
        void callback(boolean flag, String message, Integer id, int postiton);
    }

    class CommentViewHolder {
        TextView username;
        TextView commentdetail;
        TextView posttime;
        AsynImageView useravator;
        TextView delete;
    }

    private View.OnClickListener deleteClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            new AlertDialog.Builder(mContent, R.style.AlertDialogTheme).setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.EventCommentListAdapter_2)).setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.EventCommentListAdapter_3)).setIcon(null).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventCommentListAdapter_4),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            // The tag is read at confirm time from the clicked delete button. The
                            // cast depends on the map set in getView.
                            Map<String, Object> data = (Map<String, Object>) v.getTag();
                            deleteComment((Integer) data.get("id"), (Integer) data.get("index"));
                        }
                    }).setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventCommentListAdapter_5), null).create().show();
        }
    };

    private View.OnClickListener headClickHandler = view -> {
        // These tags are set in getView, and unboxing fails if a view without them ever gets this
        // handler.
        final int user_id = (Integer) view.getTag(R.id.tag_i);//userid
        final int position = (Integer) view.getTag(R.id.tag_iii);
        // Flag 0 only shows the account_cancellation toast. A missing tag or any other value opens
        // the profile.
        int falg = view.getTag(R.id.tag_flag) == null ? 1 : ((Integer) view.getTag(R.id.tag_flag)).intValue();
        if (falg == 0) {
            ToastUtil.show(R.string.account_cancellation);
            return;
        }
        Intent intent = new Intent(mContent, PersonalTabActivity.class);
        Bundle b = new Bundle();
        b.putInt("user_id", user_id);
        // The list position is passed on together with the user id.
        b.putInt("position", position);
        intent.putExtras(b);
        mContent.startActivity(intent);
    };
}
