/*
 * Renders a list of user records, each a JSONObject, as rows in an Android list and handles taps
 * on those rows and their buttons. getView picks one of two row layouts from the Type given at
 * construction. It writes the user id, list position and action flag into view tags, and the click
 * handlers read those tags back to know which record and which action a tap means. Follow,
 * unfollow and club-join approval requests go out through HTTPUtils. On success the handlers edit
 * the shared list, call notifyDataSetChanged so getView redraws the rows from the updated JSON,
 * and post a UserInfoEditMsg on IrBus.
 */
package cc.ralnenex.v3.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.selrerix.helper.DensityUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the follow button in the user_list_item layout (see onClick
 * below). Three extra anonymous listeners cover row, approve/reject, arrow and follow taps in the
 * club-verification layout.
 */
public class UserListAdaptor extends BaseAdapter implements OnClickListener {
    private Context context;
    /**
     * Held by reference, not copied. Removals and put calls made by the click handlers therefore
     * change the caller's list too, and getCount/getView see them on the next redraw.
     */
    private List<JSONObject> follows;
    /**
     * One dialog shared by every request. Each handler replaces it with a new modal dialog and
     * dismisses it in its own success, error or exception path.
     */
    private ProgressDialog progressDialog;
    /**
     * Index of the one expanded row in the verifyclubuser layout, or -1 when none is expanded.
     * Only arrowBtnHandler and passBtnClickHandler change it.
     */
    private int morePosition = -1;
    private Type _type;

    public UserListAdaptor(Context context, List<JSONObject> follows, Type type) {
        this.context = context;
        this.follows = follows;
        this._type = type;
    }

    @Override
    public int getCount() {
        return follows.size();
    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the record's "id" field. When that key is missing or not numeric, the
        // JSONException is caught and 0 is returned.
        try {
            return follows.get(position).getLong("id");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        // verifyclubuser rows use the verify_clubuser_list_item layout with approve, reject, arrow
        // and follow controls. Every other Type falls to the user_list_item layout in the else
        // branch.
        if (_type == Type.verifyclubuser) {
            View itemView;
            ViewHolder viewHolder;
            // Recycling: a holder is built only when a new view is inflated. A reused view brings
            // back its holder through getTag, so every field below must be rebound for the current
            // position.
            if (vi == null) {
                viewHolder = new ViewHolder();
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.verify_clubuser_list_item, null);
                viewHolder.imgHead = (AsynImageView) itemView
                        .findViewById(R.id.imgHead);
                viewHolder.txtName = (TextView) itemView
                        .findViewById(R.id.txtName);
                viewHolder.imgGender = (ImageView) itemView
                        .findViewById(R.id.imgGender);
                viewHolder.txtDesc = (TextView) itemView
                        .findViewById(R.id.txtDesc);
                viewHolder.btnPass = (Button) itemView
                        .findViewById(R.id.btnPass);
                viewHolder.btnArrow = (Button) itemView
                        .findViewById(R.id.btnArrow);
                itemView.setTag(viewHolder);
            } else {
                itemView = vi;
                viewHolder = (ViewHolder) vi.getTag();
            }
            try {
                JSONObject jsonObject = follows.get(position);
                // Resets to the placeholder before the async load, so a recycled view does not
                // keep showing the previous user's avatar while the new one loads or when
                // avatar_path is absent.
                viewHolder.imgHead.setImageResource(R.drawable.avator);
                if (jsonObject.has("avatar_path"))
                    PhotoTool.loadAvator(viewHolder.imgHead, Utils.dealImageUrl(jsonObject.getString("avatar_path")));

                if (jsonObject.has("name"))
                    viewHolder.txtName.setText(jsonObject.getString("name"));

                // A "sex" value of "1" shows the boy icon and any other value shows the girl icon.
                // When the key is absent, the gender image is cleared.
                if (jsonObject.has("sex")) {
                    if ("1".equals(jsonObject.getString("sex")))
                        viewHolder.imgGender.setImageResource(R.drawable.boy);
                    else
                        viewHolder.imgGender.setImageResource(R.drawable.girl);
                } else {
                    viewHolder.imgGender.setImageDrawable(null);
                }
                if (jsonObject.has("description")) {
                    viewHolder.txtDesc.setVisibility(View.VISIBLE);
                    viewHolder.txtDesc.setText(jsonObject
                            .getString("description"));
                } else
                    viewHolder.txtDesc.setVisibility(View.GONE);

                // The expanded row is 94dp tall with moreView shown, and a collapsed row is 54dp.
                // Height and arrow state are set on every bind because a recycled view keeps its
                // last height.
                if (morePosition == position) {
                    itemView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, DensityUtil
                            .dip2px(94)));
                    viewHolder.btnArrow.setSelected(true);
                    itemView.findViewById(R.id.moreView).setVisibility(
                            View.VISIBLE);
                } else {
                    itemView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(54)));
                    viewHolder.btnArrow.setSelected(false);
                    itemView.findViewById(R.id.moreView).setVisibility(
                            View.GONE);
                }
                View btnFollow = itemView.findViewById(R.id.btnFollow);
                viewHolder.btnPass
                        .setBackgroundResource(R.drawable.slt_verifyuser_pass);
                viewHolder.btnArrow
                        .setBackgroundResource(R.drawable.slt_verifyuser_arrow);
                View btnReject = itemView.findViewById(R.id.btnReject);
                // The profile targets (head, row, follow button) get the user "id", while approve
                // and reject get "worker_id". If any key read with getInt here is missing, the
                // exception skips the rest of this bind, including the listeners below.
                viewHolder.imgHead.setTag(R.id.tag_i, jsonObject.getInt("id"));
                itemView.setTag(R.id.tag_i, jsonObject.getInt("id"));
                btnFollow.setTag(R.id.tag_i, jsonObject.getInt("id"));
                viewHolder.btnPass.setTag(R.id.tag_i,
                        jsonObject.getInt("worker_id"));
                btnReject.setTag(R.id.tag_i, jsonObject.getInt("worker_id"));
                // The tag_ii value is sent as applyJoinParameter: 1 from the approve button, 0
                // from the reject button.
                viewHolder.btnPass.setTag(R.id.tag_ii, 1);
                btnReject.setTag(R.id.tag_ii, 0);
                // The position tag lets the handlers find the record in follows. It is rewritten
                // on every bind because a recycled view moves to other positions.
                itemView.setTag(R.id.tag_iii, position);
                viewHolder.imgHead.setTag(R.id.tag_iii, position);
                viewHolder.btnPass.setTag(R.id.tag_iii, position);
                btnReject.setTag(R.id.tag_iii, position);
                viewHolder.btnArrow.setTag(R.id.tag_iii, position);
                btnFollow.setTag(R.id.tag_iii, position);
                // A record already followed (isFollow == 1) hides the follow button.
                // followBtnHandler sets that field after a successful request, so the button
                // disappears on the next redraw.
                if (jsonObject.has("isFollow")
                        && jsonObject.getInt("isFollow") == 1) {
                    btnFollow.setVisibility(View.GONE);
                } else
                    btnFollow.setVisibility(View.VISIBLE);
                // In this layout the listeners are attached on every bind. The other layout
                // attaches them once, when the view is inflated.
                itemView.setOnClickListener(headClickHandler);
                viewHolder.btnPass.setOnClickListener(passBtnClickHandler);
                btnReject.setOnClickListener(passBtnClickHandler);
                viewHolder.btnArrow.setOnClickListener(arrowBtnHandler);
                btnFollow.setOnClickListener(followBtnHandler);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return itemView;
        } else {
            View itemView;
            ViewHolder viewHolder;
            if (vi == null) {
                viewHolder = new ViewHolder();
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.user_list_item, null);
                viewHolder.imgHead = (AsynImageView) itemView
                        .findViewById(R.id.imgHead);
                viewHolder.txtName = (TextView) itemView
                        .findViewById(R.id.txtName);

                viewHolder.iv_role = (ImageView) itemView
                        .findViewById(R.id.iv_role);
                viewHolder.txtDesc = (TextView) itemView
                        .findViewById(R.id.txtDesc);
                viewHolder.btnFollow = (ImageView) itemView
                        .findViewById(R.id.btnUnFollow);
                // The adapter's own onClick serves this button. What a tap does depends on the
                // tag_ii flag written later in this bind.
                viewHolder.btnFollow.setOnClickListener(this);
                // Rows in the new-user recommendation list do not open a profile. Only their
                // follow toggle responds to taps.
                if (_type != Type.recommendedForNewUser) {
                    viewHolder.imgHead.setOnClickListener(headClickHandler);
                    itemView.setOnClickListener(headClickHandler);
                }
                itemView.setTag(viewHolder);
            } else {
                itemView = vi;
                viewHolder = (ViewHolder) vi.getTag();
            }
            try {
                JSONObject jsonObject = follows.get(position);
                int photoThunmSmall = DensityUtil.dip2px(51);
                viewHolder.imgHead.setImageResource(R.drawable.avator);
                if (jsonObject.has("avatar_path")) {
                    PhotoTool.loadAvator(viewHolder.imgHead, Utils.dealImageUrl(jsonObject.getString("avatar_path")));
                }
                if (jsonObject.has("name")) {
                    viewHolder.txtName.setText(jsonObject.getString("name"));
                }
                // Role badge and description are always hidden in this layout, whatever the record
                // holds.
                viewHolder.iv_role.setVisibility(View.GONE); // 角色不显示
                viewHolder.txtDesc.setVisibility(View.GONE);
                // For these four types the follow state comes from "isrelationid". A tag_ii of
                // true means the next tap follows, false means it unfollows. The row for the
                // signed-in user (User.single) hides the button.
                if (_type == Type.fans || _type == Type.search
                        || _type == Type.recommended
                        || _type == Type.recommendedForNewUser) {
                    viewHolder.btnFollow.setVisibility(View.VISIBLE);
                    if (jsonObject.has("isrelationid")
                            && jsonObject.getInt("isrelationid") == 1) {
                        viewHolder.btnFollow
                                .setBackgroundResource(R.drawable.ic_v4_follow);
                        viewHolder.btnFollow.setTag(R.id.tag_ii, false);
                    } else {
                        viewHolder.btnFollow
                                .setBackgroundResource(R.drawable.ic_v4_unfollow);
                        viewHolder.btnFollow.setTag(R.id.tag_ii, true);
                    }
                    if (jsonObject.getInt("id") == User.single.getId()) {
                        viewHolder.btnFollow.setVisibility(View.GONE);
                    } else {
                        viewHolder.btnFollow.setVisibility(View.VISIBLE);
                    }

                }

                // Friends rows always show the combined icon with tag_ii false, so a tap sends the
                // request as an unfollow.
                if (_type == Type.friends) {
                    viewHolder.btnFollow
                            .setBackgroundResource(R.drawable.btn_follow_unfollow);
                    viewHolder.btnFollow.setTag(R.id.tag_ii, false);
                } else if (_type == Type.groupuser) {
                    viewHolder.btnFollow.setVisibility(View.VISIBLE);
                    viewHolder.btnFollow.setClickable(true);
                    if (jsonObject.getInt("id") == User.single.getId()) {
                        viewHolder.btnFollow.setVisibility(View.GONE);
                    } else {
                        if (jsonObject.has("isFollow")
                                && jsonObject.getInt("isFollow") == 0) {
                            viewHolder.btnFollow
                                    .setBackgroundResource(R.drawable.ic_v4_unfollow);
                            viewHolder.btnFollow.setTag(R.id.tag_ii, true);
                        } else {
                            viewHolder.btnFollow.setTag(R.id.tag_ii, false);
                            viewHolder.btnFollow
                                    .setBackgroundResource(R.drawable.ic_v4_follow);
                            if (jsonObject.has("isFriend")
                                    && jsonObject.getInt("isFriend") == 1) {
                                viewHolder.btnFollow
                                        .setBackgroundResource(R.drawable.btn_follow_unfollow);
                                viewHolder.btnFollow.setClickable(false);
                            }

                        }
                    }

                } else if (_type == Type.eventuser) {
                    // Checks run in this order: self, then friend, then followed, then the rest. A
                    // friend who is also followed therefore gets the unclickable combined icon,
                    // and a followed non-friend gets a hidden button.
                    if (jsonObject.getInt("id") == User.single.getId()) {
                        viewHolder.btnFollow.setVisibility(View.GONE);
                    } else if (jsonObject.has("isFriend")
                            && jsonObject.getInt("isFriend") == 1) {
                        viewHolder.btnFollow
                                .setBackgroundResource(R.drawable.btn_follow_unfollow);
                        viewHolder.btnFollow.setVisibility(View.VISIBLE);
                        viewHolder.btnFollow.setClickable(false);
                        viewHolder.btnFollow.setTag(R.id.tag_ii, false);
                    } else if (jsonObject.has("isFollow")
                            && jsonObject.getInt("isFollow") == 1) {
                        viewHolder.btnFollow.setVisibility(View.GONE);
                        viewHolder.btnFollow
                                .setBackgroundResource(R.drawable.ic_v4_follow);
                        viewHolder.btnFollow.setClickable(false);
                        viewHolder.btnFollow.setTag(R.id.tag_ii, false);
                    } else {
                        viewHolder.btnFollow
                                .setBackgroundResource(R.drawable.ic_v4_unfollow);
                        viewHolder.btnFollow.setVisibility(View.VISIBLE);
                        viewHolder.btnFollow.setClickable(true);
                        viewHolder.btnFollow.setTag(R.id.tag_ii, true);
                    }
                } else if (_type == Type.follows) { // 关注页的关注列表
                    // Same order as the event list but without the self check first. The self
                    // check at the end then sets visibility for every row. A followed non-friend,
                    // for example, stays visible with the follow icon but cannot be clicked.
                    if (jsonObject.has("isFriend")
                            && jsonObject.getInt("isFriend") == 1) {
                        viewHolder.btnFollow
                                .setBackgroundResource(R.drawable.btn_follow_unfollow);
                        viewHolder.btnFollow.setVisibility(View.VISIBLE);
                        viewHolder.btnFollow.setClickable(false);
                        viewHolder.btnFollow.setTag(R.id.tag_ii, false);
                    } else if (jsonObject.has("isFollow")
                            && jsonObject.getInt("isFollow") == 1) {
                        viewHolder.btnFollow
                                .setBackgroundResource(R.drawable.ic_v4_follow);
                        viewHolder.btnFollow.setClickable(false);
                        viewHolder.btnFollow.setTag(R.id.tag_ii, false);
                    } else {
                        viewHolder.btnFollow
                                .setBackgroundResource(R.drawable.ic_v4_unfollow);
                        viewHolder.btnFollow.setVisibility(View.VISIBLE);
                        viewHolder.btnFollow.setClickable(true);
                        viewHolder.btnFollow.setTag(R.id.tag_ii, true);
                    }

                    if (jsonObject.getInt("id") == User.single.getId()) {
                        viewHolder.btnFollow.setVisibility(View.GONE);
                    } else {
                        viewHolder.btnFollow.setVisibility(View.VISIBLE);
                    }
                }
                // These tags are shared by all types in this layout. The follow button's id and
                // position tags are what onClick parses.
                viewHolder.imgHead.setTag(R.id.tag_i, jsonObject.getInt("id"));
                viewHolder.btnFollow.setTag(R.id.tag_iii, position);
                viewHolder.btnFollow.setTag(R.id.tag_i, jsonObject.getInt("id"));
                itemView.setTag(R.id.tag_i, jsonObject.getInt("id"));
                itemView.setTag(R.id.tag_iii, position);

                // tag_flag is set on both the row and the avatar because headClickHandler may be
                // attached to either of them. A missing "user_flag" throws here and leaves the
                // previous flag on a recycled view.
                itemView.setTag(R.id.tag_flag,
                        jsonObject.getInt("user_flag"));// 0:注销 1：未注销
                viewHolder.imgHead.setTag(R.id.tag_iii, position);
                viewHolder.imgHead.setTag(R.id.tag_flag,
                        jsonObject.getInt("user_flag"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return itemView;
        }
    }

    private OnClickListener headClickHandler = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing unless both id and position tags are present. A missing tag_flag counts
            // as 1, which is the case for verifyclubuser rows because they never set it, so those
            // rows always open the profile.
            if (v.getTag(R.id.tag_i) != null && v.getTag(R.id.tag_iii) != null) {
                int userid = (Integer) v.getTag(R.id.tag_i);
                int position = (Integer) v.getTag(R.id.tag_iii);
                int userFlag = 1;
                userFlag = v.getTag(R.id.tag_flag) == null ? 1 : (Integer) v
                        .getTag(R.id.tag_flag);
                // A flag of 0 stops the tap with a toast instead of opening the profile.
                if (userFlag == 0) {
                    ToastUtil.show(R.string.account_cancellation);
                    return;
                }

                // Opens the profile screen, passing the user id and the list position as "user_id"
                // and "position" extras.
                Intent intent = new Intent(context, PersonalTabActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", userid);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        }
    };

    private OnClickListener passBtnClickHandler = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The three casts assume getView set all three tags on this button. Approve and reject
            // share this handler and differ only in the value of tag_ii.
            final int userId = (Integer) v.getTag(R.id.tag_i);// 用户ID
            final int pass = (Integer) v.getTag(R.id.tag_ii);// 1: 通过；0：不通过
            final int position = (Integer) v.getTag(R.id.tag_iii);// 列表下标
            // The last two arguments make the dialog indeterminate and non-cancelable, so the user
            // cannot tap another row until a callback dismisses it.
            progressDialog = ProgressDialog
                    .show(context, null, ResUtils.getString(R.string.UserListAdaptor_1),
                            true, false);
            HTTPUtils.httpPost("services/mobile/team/applyJoinClub.shtml",
                    new ResultJSONListener() {
                        @Override
                        public void getJSON(JSONObject ret) {
                            try {
                                if (ret.getBoolean("success")) {
                                    // The row at position is about to be removed, so the expanded
                                    // index must shift to stay on the same record. For example,
                                    // with row 5 expanded, approving row 2 moves it to 4.
                                    // Rejecting any row, or removing the expanded row itself,
                                    // collapses everything. A row expanded above the removed one
                                    // keeps its index.
                                    if (pass == 0 || morePosition == position)
                                        morePosition = -1;
                                    else if (morePosition > position)
                                        morePosition--;
                                    // Uses the position captured at click time. Removal handles
                                    // both approve and reject, since either answer takes the
                                    // request out of the pending list.
                                    follows.remove(position);
                                    notifyDataSetChanged();
                                    Log.i("CZJ", "pass=" + pass);
                                    // Tells other IrBus subscribers that the data changed, using
                                    // code 11 with -1 as its value.
                                    IrBus.getInstance().post(
                                            new UserInfoEditMsg(11, -1));
                                } else {
                                    if (ret.has("message"))
                                        ToastUtil.show(ret.getString("message"));
                                    else
                                        ToastUtil.show(context
                                                .getString(R.string.operationfailure));
                                }
                                // Reached after both the success and the failure branch. The catch
                                // and getException paths dismiss the dialog themselves.
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                ToastUtil.show(R.string.operationfailure);
                            }
                        }

                        @Override
                        public void getException(Exception e) {
                            // The base listener's exception handling runs before the dialog is
                            // closed and the generic failure toast is shown.
                            super.getException(e);
                            progressDialog.dismiss();
                            ToastUtil.show(R.string.operationfailure);
                        }
                    }, new BasicNameValuePair("id", "" + userId),
                    new BasicNameValuePair("applyJoinParameter", "" + pass));
        }
    };

    private OnClickListener arrowBtnHandler = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles expansion so that at most one row is open. With row 3 open, tapping row 3
            // gives -1, and tapping row 5 gives 5 while row 3 collapses on redraw. The setSelected
            // below is temporary, because getView resets the arrow from morePosition.
            Button arrowView = (Button) v;
            int position = (Integer) v.getTag(R.id.tag_iii);
            arrowView.setSelected(true);
            if (morePosition == position) {
                morePosition = -1;
            } else
                morePosition = position;
            notifyDataSetChanged();
        }
    };

    private OnClickListener followBtnHandler = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // A true result from ifStartLogin stops the request before any tag is read. The cast
            // needs the adapter's context to be an Activity.
            if (GuestBiz.ifStartLogin((Activity) context)) {
                return;
            }

            final int userId = (Integer) v.getTag(R.id.tag_i);// 用户ID
            final int position = (Integer) v.getTag(R.id.tag_iii);// 列表下标
            progressDialog = ProgressDialog
                    .show(context, null, ResUtils.getString(R.string.UserListAdaptor_2),
                            true, false);
            HTTPUtils.httpPostJava("http://newapi.example/app/user/follow",
                    new ResultJSONListener() {
                        @Override
                        public void getJSON(JSONObject ret) {
                            try {
                                // This endpoint signals success with "code" == 0, while the
                                // approval endpoint uses a boolean "success" field.
                                if (ret.getInt("code") == 0) {
                                    // Marking the record as followed makes the redraw hide this
                                    // button (see the isFollow check in getView).
                                    follows.get(position).put("isFollow", 1);
                                    notifyDataSetChanged();
                                    IrBus.getInstance().post(
                                            new UserInfoEditMsg(5, 1));
                                    ToastUtil.show(R.string.attention_ok);

                                } else {
                                    if (ret.has("message"))
                                        ToastUtil.show(ret.getString("message"));
                                    else
                                        ToastUtil.show(context
                                                .getString(R.string.operationfailure));
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                ToastUtil.show(R.string.operationfailure);
                            }
                        }

                        @Override
                        public void getException(Exception e) {
                            super.getException(e);
                            progressDialog.dismiss();
                            ToastUtil.show(R.string.operationfailure);
                        }
                    }, new BasicNameValuePair("id", "" + userId));
        }
    };

    @Override
    public void onClick(final View v) {
        if (GuestBiz.ifStartLogin((Activity) context)) {
            return;
        }

        Log.i("Alarm", "onItemClick");
        final Integer userId = Integer.parseInt(v.getTag(R.id.tag_i)
                .toString());// 用户ID
        final int position = Integer.parseInt(v.getTag(R.id.tag_iii)
                .toString());// 列表下标
        final boolean follow = Boolean.parseBoolean(v.getTag(R.id.tag_ii)
                .toString());

        // The new-user recommendation list only toggles the selection locally: it flips
        // isrelationid and the icon and sends no request. For example, a tag of true becomes
        // isrelationid 1, the follow icon, and a tag of "false".
        if (_type == Type.recommendedForNewUser) {
            try {
                ImageView imageView = (ImageView) v;
                if (follow) {
                    follows.get(position).put("isrelationid", 1);
                    imageView.setTag(R.id.tag_ii, "false");
                    imageView.setBackgroundResource(R.drawable.ic_v4_follow);
                } else {
                    follows.get(position).put("isrelationid", 0);
                    imageView.setTag(R.id.tag_ii, "true");
                    imageView.setBackgroundResource(R.drawable.ic_v4_unfollow);
                }
            } catch (Exception ex) {
                Log.e(this.getClass().toString(), ex.toString(), ex);
            }
            return;
        }

        // The dialog message depends on whether this tap follows or unfollows.
        progressDialog = ProgressDialog
                .show(context, null, follow ? ResUtils.getString(R.string.UserListAdaptor_6)
                        : ResUtils.getString(R.string.UserListAdaptor_7), true, false);
        // Follow and unfollow use the same endpoint with the same single id parameter. The follow
        // flag only changes what is shown locally and the value posted on IrBus.
        HTTPUtils.httpPostJava("http://newapi.example/app/user/follow",
                new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject ret) {
                        try {
                            if (ret.getInt("code") == 0) {
                                // Posts code 5 with +1 after a follow and -1 after an unfollow.
                                IrBus.getInstance().post(
                                        new UserInfoEditMsg(5,
                                                follow ? 1 : -1));
                                // These direct changes to the button last only until the redraw
                                // started by changeStatus. That redraw applies the Type rules in
                                // getView again, so a fans row that was just followed, for
                                // example, comes back visible with the follow icon.
                                if (follow) {
                                    v.setTag(R.id.tag_ii, "false");
                                    v.setBackgroundResource(R.drawable.ic_v4_follow);
                                    v.setVisibility(View.GONE);
                                } else {
                                    v.setTag(R.id.tag_ii, "true");
                                    v.setBackgroundResource(R.drawable.ic_v4_unfollow);
                                    v.setVisibility(View.VISIBLE);
                                }

                                // Runs only on success, so the record stays unchanged when the
                                // server refuses or the request fails.
                                changeStatus(position, follow);

                            } else {
                                if (ret.has("message"))
                                    ToastUtil.show(ret.getString("message"));
                                else
                                    ToastUtil.show(context
                                            .getString(R.string.operationfailure));
                            }
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            ToastUtil.show(R.string.operationfailure);
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        super.getException(e);
                        progressDialog.dismiss();
                        ToastUtil.show(R.string.operationfailure);
                    }
                }, new BasicNameValuePair("id", "" + userId));
    }

    /**
     * Caches a row's child views so that findViewById is not repeated on recycled rows. The verify
     * layout fills imgGender, btnPass and btnArrow, and the user layout fills iv_role and
     * btnFollow.
     */
    class ViewHolder {
        AsynImageView imgHead;
        TextView txtName;
        ImageView imgGender;
        TextView txtCity;
        TextView txtDesc;
        TextView txtUserDetail;
        Button btnPass;
        Button btnArrow;
        ImageView btnFollow;

        ImageView iv_role;
    }

    /**
     * verifyclubuser selects the verification layout, and every other value selects
     * user_list_item. The value also decides which JSON field holds the follow state.
     */
    public enum Type {
        friends, fans, follows, search, recommended, groupuser, recommendedForNewUser, eventuser, verifyclubuser
    }

    /**
     * Stores the new follow state in the field that getView reads for this Type: isrelationid for
     * the four recommendation-style lists, isFollow for group members and followed users. Friends
     * and event lists get no change but are still redrawn.
     */
    private void changeStatus(int index, boolean isFollow) {
        // Only the upper bound is checked, which covers a list that shrank between the tap and the
        // response. Any exception from the update is caught and printed.
        if (index >= follows.size()) {
            return;
        }
        JSONObject jsonObject = follows.get(index);
        try {
            // 关注或取关，针对关注列表/推荐列表，要注意修改isrelationid字段， 其它的修改isFollow字段
            if (_type == Type.fans || _type == Type.search
                    || _type == Type.recommended
                    || _type == Type.recommendedForNewUser) {
                jsonObject.put("isrelationid", isFollow ? 1 : 0);
            } else if (_type == Type.groupuser) {
                jsonObject.put("isFollow", isFollow ? 1 : 0);
            } else if (_type == Type.follows) {
                jsonObject.put("isFollow", isFollow ? 1 : 0);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
