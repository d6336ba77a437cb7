/*
 * Binds one Live item into a recycled feed row for a FastAdapter list. It fills the poster header,
 * the optional photo and text, up to three reply lines and the praise and reply counts, then wires
 * the click handlers. Because row views are reused, each branch sets visibility both ways and the
 * reply container is cleared before it is refilled. Praise clicks change the Live object in place,
 * post the change and call notifyDataSetChanged so the row is rebound from the updated object. The
 * content text, reply button and whole row open LiveDetailActivity, and the header opens
 * PersonalTabActivity.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AnimUtils;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.Live;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.helper.DensityUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONObject;

/**
 * Adapter whose binding logic lives entirely in convert, which FastAdapter calls once per visible
 * row with that row's Live item.
 */
public class LiveAdapter extends FastAdapter<Live> {
    /**
     * Context used for Picasso loads, for building reply TextViews and for starting activities
     * from the click handlers.
     */
    Context mContext;

    public LiveAdapter(Context context, int layoutId, List<Live> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final FastAdapterHelper helper, final Live live) {
        // indexOf scans the list and returns the first element equal to live, or -1 if it is
        // absent. Equal duplicates therefore share the earlier position. The value is passed to
        // the detail screen as currentClickedItem.
        final int index = datas.indexOf(live);
        helper.setText(R.id.tv_username, live.getUsername());
        helper.setText(R.id.tv_pubtime, Utils.DateStringToStringDay(live.getPost_time()));
        ImageView iv_sex = (ImageView) helper.getView(R.id.iv_sex);
        // Sex 2 shows the girl icon, any other positive value shows the boy icon, and zero or a
        // negative value hides the icon.
        if (live.getSex() > 0) {
            iv_sex.setVisibility(View.VISIBLE);
            if (live.getSex() == 2)
                iv_sex.setImageResource(R.drawable.livelist_girl);
            else {
                iv_sex.setImageResource(R.drawable.livelist_boy);
            }

        } else {
            iv_sex.setVisibility(View.GONE);
        }
        TextView tvCity = (TextView) helper.getView(R.id.tvCity);
        // A null city shows the "not positioned" string, while a blank or whitespace-only city
        // shows the "no city" string.
        if (live.getCity() != null) {
            if (live.getCity().trim().length() > 0) {
                tvCity.setText(live.getCity());
            } else {
                tvCity.setText(R.string.nocity);
            }

        } else {
            tvCity.setText(R.string.Not_positioning_the_city);
        }

        ImageView aiv_useravator = (ImageView) helper.getView(R.id.aiv_useravator);
        // Both branches set the view visible so a recycled row always shows an avatar. The remote
        // image is cropped by AvatorTransform using a 27dp radius converted to pixels.
        if (live.getAvatar_path() != null) {
            aiv_useravator.setVisibility(View.VISIBLE);
            int avatorRadius = DensityUtil.dip2px(27);
            Picasso.with(mContext).load(Utils.dealImageUrl(live.getAvatar_path())).transform(new AvatorTransform(avatorRadius)).into(aiv_useravator);
        } else {
            aiv_useravator.setVisibility(View.VISIBLE);
            aiv_useravator.setImageResource(R.drawable.avator_circle);
        }

        (helper.getView(R.id.llSportImgContent)).setVisibility(View.GONE);
        ImageView iv_content_photo = (ImageView) helper.getView(R.id.iv_content_photo);
        ImageView iv_play = (ImageView) helper.getView(R.id.iv_play);

        // The play overlay appears only when the item has a positive video id.
        if (live.getVideo_id() > 0) {
            iv_play.setVisibility(View.VISIBLE);
        }
        else {
            iv_play.setVisibility(View.GONE);
        }

        if (live.getImage_path() != null) {
            iv_content_photo.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(Utils.dealImageUrl(live.getImage_path())).into(iv_content_photo);

            double itemH = live.getHeight(); // 获取图片高
            double itemW = live.getWidth(); // 获取图片宽
            // The photo height is scaled to the screen width while keeping its aspect ratio. For
            // example, an 800x600 image on a 1080px-wide screen gives 1080 * 600 / 800 = 810px. If
            // either dimension is zero or less, the layout params keep whatever height they
            // already had.
            if(itemH > 0 && itemW > 0) {
                RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) iv_content_photo.getLayoutParams();
                // 图片的真实尺寸换算成适应手机分辨率后的尺寸
                itemH = DensityUtil.getScreenW() * itemH / itemW;
                Params.height = (int) itemH;
            }
        } else {
            iv_content_photo.setVisibility(View.GONE);
        }

        TextView tv_content = (TextView) helper.getView(R.id.tv_content);

        // Null, empty or whitespace-only content hides the text view. Otherwise setLinkContent
        // renders the text and takes a handler that opens the detail screen with the reply flag
        // set.
        if (live.getContent() != null && live.getContent().trim().length() > 0) {
            tv_content.setVisibility(View.VISIBLE);

            LiveSubjectUtils.setLinkContent(tv_content, live.getContent(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentClickedItem", index);
                    bundle.putString("liveid", String.valueOf(live.getId()));
                    bundle.putString("routeid", String.valueOf(live.getRoute_id()));
                    bundle.putBoolean("needreply", true);
                    bundle.putBoolean("mylive", live.getUser_id() == User.single.getId());
                    bundle.putInt("sex", live.getSex());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else {
            tv_content.setVisibility(View.GONE);
        }

        // The container is emptied on every bind; otherwise reply lines from the row's previous
        // item would pile up.
        LinearLayout llContentReply = (LinearLayout) helper.getView(R.id.ll_content_reply);
        llContentReply.setVisibility(View.GONE);
        llContentReply.removeAllViews();

        if (live.getCommentList() != null && live.getCommentList().size() > 0) {
            llContentReply.setVisibility(View.VISIBLE);
            // 最多显示前三条评论
            for (int i = 0; i < live.getCommentList().size(); i++) {
                // The loop walks the whole list, but only positions 0 to 2 produce a line. A
                // comment with null content among those three still uses up a slot, so fewer than
                // three lines can appear.
                if (i < 3) {
                    Live.CommentListBean comment = live.getCommentList().get(i);
                    if (comment.getContent() != null) {
                        String content = "  :" + comment.getContent();
                        String userName = comment.getUsername();
                        // Names longer than 10 characters are cut to their first 10, so a
                        // 14-character name keeps characters 0 to 9.
                        if (userName.length() > 10) {
                            userName = userName.substring(0, 10);
                        }
                        SpannableString ss = null;
                        // For a "live" reply the text is name + "  :" + content, with one color on
                        // the name and another on the rest. For example, "Ann" and "  :hi" get
                        // spans [0,3) and [3,8). If the type contains neither "live" nor
                        // "comment", ss stays null and the TextView shows empty text.
                        if (comment.getObject_type() != null && comment.getObject_type().contains("live")) {
                            ss = new SpannableString(userName + content);

                            ss.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), userName.length(), userName.length() + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        } else if (comment.getObject_type() != null && comment.getObject_type().contains("comment")) {
                            // For a reply to a comment, four spans alternate between the name
                            // color and the text color: replier name, the localized "reply" label,
                            // target name (also cut to 10 characters), then the content.
                            String reply = RalnenexApplication.getAppContext().getResources().getString(R.string.Reply_);
                            String target_user_nam = comment.getTarget_user_name();
                            if (target_user_nam.length() > 10) {
                                target_user_nam = target_user_nam.substring(0, 10);
                            }

                            ss = new SpannableString(userName + reply + target_user_nam + content);

                            ss.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), userName.length(), userName.length() + reply.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), userName.length() + reply.length(), userName.length() + reply.length() + target_user_nam.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), userName.length() + reply.length() + target_user_nam.length(), userName.length() + reply.length() + target_user_nam.length() + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        }
                        // Each reply line is capped at three lines, ellipsized at the end and
                        // given 3dp of extra line spacing.
                        TextView textView = new TextView(mContext);
                        textView.setMaxLines(3);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(ss);
                        textView.setLineSpacing(Utils.dp2px(mContext, 3), 1f);
                        llContentReply.addView(textView);
                        // Layout params are read only after addView, because that call gives the
                        // TextView LinearLayout params; before it, getLayoutParams would return
                        // null. Since i is never negative here, every line gets the 3dp top
                        // margin.
                        if (i >= 0) {
                            LinearLayout.LayoutParams paramView = (LinearLayout.LayoutParams) textView.getLayoutParams();
                            paramView.topMargin = Utils.dp2px(mContext, 3);
                            textView.setLayoutParams(paramView);
                        }
                    }
                }
            }
        }



        // 是否赞流程
        if (live.getIsPraise() == 1) {
            helper.getView(R.id.rl_btn_praise).setSelected(true);
        } else {
            helper.getView(R.id.rl_btn_praise).setSelected(false);
        }
        helper.getView(R.id.rl_btn_praise).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Repeated taps that Utils treats as a fast double click are dropped, so one tap
                // does not toggle twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // The toggle updates the item first. A liked item becomes unliked with its count
                // lowered by one (5 becomes 4). Otherwise it becomes liked with its count raised
                // by one, and only this case logs the analytics event.
                final int ip = live.getIsPraise();
                final String liveid = String.valueOf(live.getId());
                if (ip == 1) { // 当前已点赞状态，可取消了
                    live.setIsPraise(0);
                    live.setPraiseCount(live.getPraiseCount() - 1);
                    v.setSelected(false);
                    AnimUtils.PraiseAnim(v);
                } else {
                    MobclickAgent.onEvent(mContext,"Um_Event_DynamicLikes");
                    live.setIsPraise(1);
                    live.setPraiseCount(live.getPraiseCount() + 1);

                    v.setSelected(true);
                    AnimUtils.PraiseAnim(v);
                }

                // The same request, with the item id and type "live", is sent for both liking and
                // unliking. The response code is read but does not change the local state that was
                // already updated.
                HTTPUtils.httpPostJava( "http://service.example/app/live/praise", new ResultJSONListener() {

                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            json.getInt("code");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getException(Exception exception) {
                        super.getException(exception);
                    }

                }, new BasicNameValuePair("id", liveid), new BasicNameValuePair("type", "live"));

                // Rebinding every row refreshes tv_praise_count from the changed count, because
                // the count text is set only in convert.
                notifyDataSetChanged();
            }
        });

        // Concatenation makes the count a String; passing an int to setText would be treated as a
        // resource id.
        helper.setText(R.id.tv_praise_count, live.getPraiseCount() + "");
        // The reply button opens the detail screen with the same extras as the content text,
        // including needreply.
        helper.getView(R.id.rl_btn_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, LiveDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("currentClickedItem", index);
                bundle.putString("liveid", String.valueOf(live.getId()));
                bundle.putString("routeid", String.valueOf(live.getRoute_id()));
                bundle.putBoolean("needreply", true);
                bundle.putBoolean("mylive", live.getUser_id() == User.single.getId());
                bundle.putInt("sex", live.getSex());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        helper.setText(R.id.tv_reply_count, live.getCommentCount() + "");
        helper.getView(R.id.rl_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user_flag of 0 shows the account-cancellation toast and stops before
                // navigation.
                if (live.getUser_flag() == 0) {
                    ToastUtil.show(R.string.account_cancellation);
                    return;
                }

                Intent intent = new Intent(mContext, PersonalTabActivity.class);
                intent.putExtra("user_id", live.getUser_id());
                // NEW_TASK is added so startActivity also works when mContext is not an Activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });


        // Tapping anywhere else on the row opens the detail screen with the same extras except
        // needreply, which is left unset.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, LiveDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("currentClickedItem", index);
                bundle.putString("liveid", String.valueOf(live.getId()));
                bundle.putString("routeid", String.valueOf(live.getRoute_id()));
                bundle.putBoolean("mylive", live.getUser_id() == User.single.getId());
                bundle.putInt("sex", live.getSex());
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });

    }
}
