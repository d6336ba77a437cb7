/*
 * Fills one feed card for a recorded route from a LiveItemData: map thumbnail, distance, speed or
 * pace, duration, equipment or calories, author details, post text, up to three comment previews,
 * and praise and reply counts. bindView first sets each view to a default and then applies the
 * data, so a reused holder shows nothing from the item it held before. Taps on the card, the post
 * text or the reply button open LiveDetailActivity with the same set of extras, and a tap on the
 * avatar opens the author's profile. The praise button changes the shared data object at once and
 * then posts the change to the server.
 */
package cc.ralnenex.v3.module.live.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.V4ItemRouteliveBinding;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Live;
import cc.ralnenex.v3.module.live.model.LiveItemData;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.List;

public class RouteLiveItem extends BaseItem<V4ItemRouteliveBinding> {

    /**
     * Shared with the click handlers; the praise handler changes its praise flag and count, so a
     * later bind shows the new values.
     */
    LiveItemData data;
    /**
     * Both values are looked up once for each item instance, when it is built, and reused on every
     * bind.
     */
    int distanceColor = ResUtils.getColor(R.color.v4_text_common);
    Typeface typeFace = Utils.getTypeFace(1);

    public RouteLiveItem(LiveItemData data) {
        this.data = data;
    }

    public LiveItemData getData() {
        return data;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        V4ItemRouteliveBinding b = holder.binding;
        final Context context = holder.binding.getRoot().getContext();

        // Read once per bind, so every handler below sends the position the item had when it was
        // last bound.
        final int currentClickedItem = holder.getAdapterPosition();

        // Hidden by default so an entry without an image does not show a map left over from an
        // earlier item; INVISIBLE keeps the space so the layout does not shift.
        b.ivMap.setVisibility(View.INVISIBLE);
        if (data.getMini_image_path() != null) {
            b.ivMap.setVisibility(View.VISIBLE);
            PhotoTool.loadFit(b.ivMap, Utils.dealImageUrl(data.getMini_image_path()));
        }
        b.tvTotalDistance.setTextColor(distanceColor);
        b.tvVTotalDistance.setTextColor(distanceColor);
        b.tvTotalDistance.setTypeface(typeFace);
        b.tvVTotalDistance.setTypeface(typeFace);
        // Zero or negative distances show a fixed "0.00" and skip the format call.
        if (data.getDistance() > 0) {
            b.tvTotalDistance.setText(String.format(S.formatStr2, data.getDistance()));
        } else {
            b.tvTotalDistance.setText("0.00");
        }


        b.tvAvgSpeedLab.setText(R.string.avgspeed);
        b.tvAvgSpeed.setTypeface(typeFace);
        b.tvVAvgSpeed.setVisibility(View.VISIBLE);
        b.tvVAvgSpeed.setTypeface(typeFace);
        if (data.getAvg_speed() > 0) {
            b.tvAvgSpeed.setText(String.format(S.formatStr1, data.getAvg_speed()));
        } else {
            b.tvAvgSpeed.setText("0.0");
        }

        b.tvTime.setTypeface(typeFace);
        b.tvVTime.setTypeface(typeFace);
        // sport_time is taken as fractional hours and split into hours, minutes and seconds by
        // truncation; for example 2.25 gives hou 2, temp 15.0, min 15 and sec 0, shown as "02:15"
        // and ":00".
        if (data.getSport_time() > 0) {
            double getsport_time = data.getSport_time();
            double roundsport_time = getsport_time;
            int hou = (int) roundsport_time;
            double temp = (roundsport_time - hou) * 60;
            int min = (int) temp;
            int sec = (int) ((temp - min) * 60);
            StringBuffer time0 = new StringBuffer();
            // Values below 10 get a leading zero; 100 hours or more print three digits.
            time0.append(hou > 9 ? hou + "" : "0" + hou)
                    .append(":")
                    .append(min > 9 ? min + "" : "0" + min);
            StringBuffer time1 = new StringBuffer();
            time1.append(":")
                    .append(sec > 9 ? sec + "" : "0" + sec);
            b.tvTime.setText(time0.toString());
            b.tvVTime.setText(time1.toString());
        } else {
            b.tvTime.setText("00:00");
            b.tvVTime.setText(":00");
        }

        // Size, typeface and text are reset here because the sport_type 1 branch below changes
        // them.
        b.tvEquipment.setTextSize(12f);
        b.tvEquipment.setTypeface(Typeface.DEFAULT);
        b.tvEquipmentLab.setText(R.string.equipment1);
        b.tvEquipment.setText("-");
        b.tvVEquipment.setVisibility(View.GONE);
        if (data.getEqu_name() != null) {
            b.tvEquipment.setText(data.getEqu_name());
        }
        // For sport_type 1 the speed slot shows pace and the equipment slot shows calories,
        // reusing the same views with new labels.
        if (data.getSport_type() == 1) {
            b.tvTotalDistance.setTextColor(distanceColor);
            b.tvVTotalDistance.setTextColor(distanceColor);
            b.tvAvgSpeedLab.setText(R.string.pjps);
            b.tvAvgSpeed.setText("0.0");
            // Pace is whole minutes plus the truncated fraction times 60, with the seconds not
            // padded; 5.5 shows as 5'30''. A pace of zero passes the >= check and shows 0'0''.
            if (data.getAvg_pace() >= 0) {
                int sec = (int) ((data.getAvg_pace() - (int) data.getAvg_pace()) * 60);
                b.tvAvgSpeed.setText((int) data.getAvg_pace() + "'" + sec + "''");
                b.tvVAvgSpeed.setVisibility(View.GONE);
            }
            b.tvEquipmentLab.setText(R.string.rlxh);
            b.tvEquipment.setText("0");
            if (data.getCalorie() >= 0) {
                b.tvEquipment.setTypeface(typeFace);
                b.tvVEquipment.setTypeface(typeFace);
                b.tvEquipment.setTextSize(22);
                // Calories are rounded to a whole number, and the larger number typeface is
                // applied.
                b.tvEquipment.setText(String.format("%.0f", data.getCalorie()));
                b.tvVEquipment.setVisibility(View.VISIBLE);
            }

        }

        b.tvUsername.setText(data.getUser_name());
        b.tvPubtime.setText("");
        if (data.getPost_time() != null) {
            // A post_time shorter than 16 characters leaves the label empty; only longer strings
            // are converted.
            if (data.getPost_time().length() >= 16) {
                final String DateStringToStringDay = Utils.DateStringToStringDay(data.getPost_time());
                b.tvPubtime.setText(DateStringToStringDay);
            }
        }

        // The role badge is hidden on every bind.
        b.ivRole.setVisibility(View.GONE);
        // Male is the default icon; only sex 2 switches it to female.
        b.ivSex.setImageResource(R.drawable.ic_live_male);
        if (data.getSex() == 2) {
            b.ivSex.setImageResource(R.drawable.ic_live_female);
        }

        b.tvCity.setText(R.string.Not_positioning_the_city);
        b.tvCity.setVisibility(View.GONE);
        // An address made only of whitespace counts as empty and keeps the city hidden.
        if (data.getAddress() != null) {
            if (data.getAddress().trim().length() > 0) {
                b.tvCity.setVisibility(View.VISIBLE);
                b.tvCity.setText(data.getAddress());
            }
        }

        b.tvTitle.setText(R.string.no_touxian);
        if (data.getUser_title() != null) {
            if (data.getUser_title().trim().length() > 0) {
                b.tvTitle.setText(data.getUser_title());
            }
        }

        // The avatar view is shown in both branches, but an image is loaded only when a path
        // exists.
        if (data.getAvatar_path() != null) {
            b.aivUseravator.setVisibility(View.VISIBLE);
            PhotoTool.loadAvator(b.aivUseravator, Utils.dealImageUrl(data.getAvatar_path()));
        } else {
            b.aivUseravator.setVisibility(View.VISIBLE);
        }

        b.tvContent.setVisibility(View.GONE);
        if (data.getContent() != null) {
            if (data.getContent().trim().length() > 0) {
                b.tvContent.setVisibility(View.VISIBLE);
                b.tvContent.setText(data.getContent());
                // This tap opens the detail without the needreply extra; mylive is true when the
                // author's id equals User.single's id.
                b.tvContent.setOnClickListener(v -> {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    intent.putExtra("currentClickedItem", currentClickedItem);
                    intent.putExtra("liveid", String.valueOf(data.getId()));
                    intent.putExtra("routeid", String.valueOf(data.getRoute_id()));
                    intent.putExtra("Equ_name", data.getEqu_name());
                    intent.putExtra("Equ_image", data.getEqu_image());
                    intent.putExtra("SportType", data.getSport_type());
                    intent.putExtra("mylive", data.getUser_id() == User.single.getId());
                    intent.putExtra("sex", data.getSex());
                    context.startActivity(intent);
                });
            }
        }


        // Rows from an earlier bind are removed before the previews are rebuilt.
        b.llContentReply.setVisibility(View.GONE);
        b.llContentReply.removeAllViews();
        if (data.getCommentList() != null && data.getCommentList().size() > 0) {
            b.llContentReply.setVisibility(View.VISIBLE);
            // At most three previews are shown; comments with null content are skipped but still
            // count toward the three.
            for (int i = 0; i < data.getCommentList().size() && i < 3; i++) {
                Live.CommentListBean bean = data.getCommentList().get(i);
                if (bean.getContent() != null) {
                    String content = "  :" + bean.getContent();
                    String username = bean.getUsername();
                    String targetUsername = "";
                    SpannableString ss = null;
                    // Usernames are cut to 10 characters; the code calls length() on the username
                    // without a null check.
                    if (username.length() > 10) {
                        username = username.substring(0, 10);
                    }
                    // A comment on the post itself gets a blue name and grey text; for username
                    // "Ann" and content "  :hi", characters 0 to 3 are blue and 3 to 8 are grey.
                    if (bean.getObject_type() != null && bean.getObject_type().contains("live")) {
                        ss = new SpannableString(username + content);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x86, 0x86)), username.length(), username.length() + content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else if (bean.getObject_type() != null && bean.getObject_type().contains("comment")) {
                        String msg = RalnenexApplication.getAppContext().getResources().getString(R.string.Reply_);
                        targetUsername = bean.getTarget_user_name();
                        if (targetUsername.length() > 10) {
                            targetUsername = targetUsername.substring(0, 10);
                        }
                        ss = new SpannableString(username + msg + targetUsername + content);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x86, 0x86)), username.length(), username.length() + msg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), username.length() + msg.length(), username.length() + msg.length() + targetUsername.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x86, 0x86)), username.length() + msg.length() + targetUsername.length(), username.length() + msg.length() + targetUsername.length() + content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    // If the object type matches neither case, ss stays null and the row is added
                    // with no text.
                    TextView postReply = new TextView(context);
                    postReply.setMaxLines(3);
                    postReply.setEllipsize(TextUtils.TruncateAt.END);
                    postReply.setText(ss);
                    postReply.setLineSpacing(Utils.dp2px(context, 3), 1);
                    b.llContentReply.addView(postReply);
                    // The condition holds for every index, so every row gets a 3dp top margin; the
                    // layout params are read after addView because the LinearLayout assigns them
                    // there.
                    if (i >= 0) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) postReply.getLayoutParams();
                        lp.topMargin = Utils.dp2px(context, 3);
                        postReply.setLayoutParams(lp);
                    }
                }
            }
        }


        //点赞，评论数
        if (data.getIs_praise() == 1) {
            // The selected state drives how the praise button looks.
            b.rlBtnPraise.setSelected(true);
        } else {
            b.rlBtnPraise.setSelected(false);
        }
        // Repeated quick taps are ignored, and guests are sent to login; the cast requires the
        // holder's context to be an Activity.
        b.rlBtnPraise.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (GuestBiz.ifStartLogin(((Activity) context))) {  // 判断是不是游客
                return;
            }

            //联网发送消息
            int praise = data.getIs_praise();
            String issueid = String.valueOf(data.getId());
            // The local flag, count and button state change before the request is sent, so the
            // card updates at once.
            if (praise == 1) {
                data.setIs_praise(0);
                data.setPraise_count(data.getPraise_count() - 1);
                v.setSelected(false);
                b.tvPraiseCount.setText("" + data.getPraise_count());
            } else {
                // An analytics event is counted only when adding a praise, not when removing one.
                MobclickAgent.onEvent(context, "Um_Event_DynamicLikes");  //umeng 计数
                data.setIs_praise(1);
                data.setPraise_count(data.getPraise_count() + 1);
                v.setSelected(true);
                b.tvPraiseCount.setText("" + data.getPraise_count());
            }
            // The same endpoint is called with the post id and type "live" in both directions. The
            // listener only reads the reply's code and prints any parse error, so the local change
            // above stays as it is.
            HTTPUtils.httpPostJava(S.host("http://api.example/app/live/praise"), new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject json) {
                    try {
                        json.getInt("code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void getException(Exception e) {
                    super.getException(e);

                }
            }, new BasicNameValuePair("id", issueid), new BasicNameValuePair("type", "live"));
        });
        // The count is set at bind time; the handler above rewrites it after each toggle.
        b.tvPraiseCount.setText("" + data.getPraise_count());

        // The reply button adds needreply=true and starts the detail through GuestBiz, while the
        // other taps start it directly.
        b.rlBtnReply.setOnClickListener(v -> {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("currentClickedItem", currentClickedItem);
            intent.putExtra("liveid", String.valueOf(data.getId()));
            intent.putExtra("routeid", String.valueOf(data.getRoute_id()));
            intent.putExtra("Equ_name", data.getEqu_name());
            intent.putExtra("Equ_image", data.getEqu_image());
            intent.putExtra("SportType", data.getSport_type());
            intent.putExtra("needreply", true);
            intent.putExtra("mylive", data.getUser_id() == User.single.getId());
            intent.putExtra("sex", data.getSex());

            GuestBiz.startActivity(((Activity) context), intent);
        });

        // The comment count comes straight from the data and is not changed in this item.
        b.tvReplyCount.setText("" + data.getComment_count());

        b.aivUseravator.setOnClickListener(v -> {
            // A user_flag of 0 shows an account-cancelled toast and does not open the profile.
            if (data.getUser_flag() == 0) {
                ToastUtil.show(R.string.account_cancellation);
                return;
            }
            Intent i = new Intent(context, PersonalTabActivity.class);
            i.putExtra("user_id", data.getUser_id());
            context.startActivity(i);
        });
        // A tap anywhere else on the card opens the detail with the same extras as a tap on the
        // post text, and the position is logged.
        b.getRoot().setOnClickListener(v -> {
            Log.i("mylive", "+++++++++currentClickedItem=" + currentClickedItem);
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("currentClickedItem", currentClickedItem);
            intent.putExtra("liveid", String.valueOf(data.getId()));
            intent.putExtra("routeid", String.valueOf(data.getRoute_id()));
            intent.putExtra("Equ_name", data.getEqu_name());
            intent.putExtra("Equ_image", data.getEqu_image());
            intent.putExtra("SportType", data.getSport_type());
            intent.putExtra("mylive", data.getUser_id() == User.single.getId());
            intent.putExtra("sex", data.getSex());
            context.startActivity(intent);
        });
    }

    @Override
    public int getLayoutRes() {
        // The layout whose generated binding class is the type parameter of BaseItem.
        return R.layout.v4_item_routelive;
    }
}
