/*
 * Binds RelationShip records to user rows with an avatar, a nickname and a follow-state button.
 * For users with a positive id, the id and flag are stored on the row view. In non-selectable
 * mode, a tap on the row reads them and opens PersonalTabActivity. The record's type chooses the
 * button: 3 keeps the default icon, 1 shows it only for friends, and 2 gives non-friends a follow
 * button. That button posts a follow request, and on success it publishes a UserInfoEditMsg on
 * IrBus and swaps the icon.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.RelationShip;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTimeListAdaptor extends BaseAdapter {
    private final Context context;
    private List<RelationShip> dataList;
    /**
     * Only the row click handling reads this field. True leaves rows without a listener from this
     * adapter, and false makes positive-id rows open the user's profile.
     */
    private boolean selable = true;

    public UserTimeListAdaptor(Context context, List<RelationShip> list) {
        this.context = context;
        dataList = list;
        selable = true;
    }

    public UserTimeListAdaptor(Context context, List<RelationShip> list, boolean selable) {
        this.context = context;
        dataList = list;
        this.selable = selable;

    }

    public int getCount() {
        return dataList.size();
    }

    /**
     * Swaps the held list reference and rebinds the visible rows.
     */
    public void updateListView(List<RelationShip> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Position is used as the id, so ids are not stable across list updates.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached under tag_i. A recycled row reuses
        // them, so all state below is reset or set again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user, null);
            holder.aivAvator = convertView.findViewById(R.id.aivAvator);
            holder.tvNickName = convertView.findViewById(R.id.tvNickName);
            holder.tvSortChar = convertView.findViewById(R.id.tvSortChar);
            holder.ivRole = convertView.findViewById(R.id.ivRole);
            holder.ivFollowBtn = convertView.findViewById(R.id.ivFollowBtn);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(R.id.tag_i, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_i);
        }
        final RelationShip item_question = dataList.get(position);
        // Only positive user ids are treated as real users. Putting the id on the view lets the
        // shared listener read whichever user the recycled row currently shows.
        if (item_question.getUser_id() > 0) {
            convertView.setTag(R.id.tag_ii, item_question.getUser_id());
            convertView.setTag(R.id.tag_flag, item_question.getUser_flag());
            if (!selable) {
                convertView.setOnClickListener(v -> {
                    // The uid comes from the view tag rather than the captured record. The profile
                    // opens for any flag value.
                    final int uid = (int) v.getTag(R.id.tag_ii);
                    int flag = 0;
                    if (v.getTag(R.id.tag_flag) != null) {
                        flag = (int) v.getTag(R.id.tag_flag);
                    }
                    Log.e("Adater2222222", "2222222222:" + item_question.getUser_flag());
                    Intent intent = new Intent(context, PersonalTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", uid);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                });
            }
        } else {
            // Ids of 0 or less clear the tags. In non-selectable mode the listener is also
            // removed, so the row no longer opens a previous user.
            convertView.setTag(R.id.tag_ii, null);
            convertView.setTag(R.id.tag_flag, null);
            if (!selable) {
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }
        }
        // The placeholder goes in first so a recycled row never shows the last user's avatar when
        // the path is null or still loading.
        holder.aivAvator.setImageResource(R.drawable.avator_circle);
        if (item_question.getAvator_path() != null) {
            holder.aivAvator.loadCirclePicFromUrl(item_question.getAvator_path());
        }
        if (item_question.getName() != null) {
            holder.tvNickName.setText(item_question.getName());
        } else {
            holder.tvNickName.setText("");
        }
        // All follow-button state is reset before the type branch, because each branch changes
        // only part of it. Without this, a friend row of type 1 recycled from a type 2 non-friend
        // would keep the unfollow icon and its click listener.
        holder.ivRole.setVisibility(View.GONE);
        holder.tvSortChar.setVisibility(View.GONE);
        holder.ivFollowBtn.setVisibility(View.VISIBLE);
        holder.ivFollowBtn.setImageResource(R.drawable.falloweachother_relation);
        holder.ivFollowBtn.setTag(R.id.tag_iii, null);
        holder.ivFollowBtn.setOnClickListener(null);
        holder.ivFollowBtn.setClickable(false);

        // Types other than 1, 2 and 3 also fall through to the reset state: the default icon,
        // visible and not clickable.
        if (item_question.getType() == 3) {
            // type 3 keeps the default follow button
        } else if (item_question.getType() == 1) {
            if (item_question.is_friend != 1) {
                holder.ivFollowBtn.setVisibility(View.GONE);
            } else {
                holder.ivFollowBtn.setVisibility(View.VISIBLE);
            }
        } else if (item_question.getType() == 2) {
            if (item_question.is_friend != 1) {
                holder.ivFollowBtn.setImageResource(R.drawable.ic_v4_unfollow);
                // The target id is stored on the button itself so the click sends the user this
                // row is bound to at tap time.
                holder.ivFollowBtn.setTag(R.id.tag_iii, item_question.getUser_id());
                holder.ivFollowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps within the Utils double-click window are dropped so one
                        // tap cannot send two follow requests.
                        if (Utils.isFastDoubleClick()) {
                            return; //点太快，被监听两次
                        }
                        final int fuid = (int) v.getTag(R.id.tag_iii);
                        // The target id is sent as form field "id". The callbacks below handle the
                        // parsed JSON reply or a transport exception.
                        HTTPUtils.httpPostJava(S.host("http://api.example/app/user/follow"), new ResultJSONListener() {
                            @Override
                            public void getJSON(JSONObject jsonObject) {
                                try {
                                    // A code of 0 means success. The icon changes only on the
                                    // tapped button, and the RelationShip record itself is not
                                    // changed here.
                                    if (jsonObject.getInt("code") == 0) {
                                        IrBus.getInstance().post(new UserInfoEditMsg(5, 1));
                                        ((ImageView) v).setImageResource(R.drawable.falloweachother_relation);
                                    } else {
                                        // Shows the server's message when one is present,
                                        // otherwise the generic failure text.
                                        ToastUtil.show(jsonObject.has("message") ? jsonObject.getString("message") : context.getString(R.string.operationfailure));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.show(R.string.operationfailure);
                                }
                            }

                            @Override
                            public void getException(Exception e) {
                                // Any transport failure ends in the same generic failure toast.
                                super.getException(e);
                                ToastUtil.show(R.string.operationfailure);
                            }
                        }, new BasicNameValuePair("id", fuid + ""));

                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        AsynImageView aivAvator;//头像
        TextView tvNickName;//昵称
        TextView tvSortChar;//排序字母
        ImageView ivRole;//用户角色
        ImageView ivFollowBtn;//粉丝列表中,表示是否关注用户
        View line;
    }

}
