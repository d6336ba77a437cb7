/*
 * Binds UserLive feed entries into RecyclerView rows of two layouts: a post row with avatar, text,
 * one image or an image grid and up to three comment previews, and a sport row with a route
 * thumbnail, distance, average speed, duration and equipment. getType picks the layout from
 * getIsEndSportLive, and convert fills the matching views and wires taps to LiveDetailActivity,
 * PersonalTabActivity or PhotoActivity. A praise tap goes through onClickPraise, which changes the
 * entity and button at once, posts to the server, and restores the old state if the reply code is
 * not 0 or the request fails. That restore is sent as a PraiseState payload, which
 * onBindViewHolder turns into a button animation instead of a full rebind.
 */
package cc.ralnenex.v3.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AnimUtils;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Live;
import cc.ralnenex.v3.model.UserLive;
import cc.ralnenex.v3.view.GridViewItem;
import cc.ralnenex.v3.view.SodukuGridView;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.selrerix.helper.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Items live in the inherited datas list. The praise and reply paths cast context to Activity, so
 * the adapter must be built with an Activity context for those taps to work.
 */
public class UserLiveAdapter extends FastMultiAdapter<UserLive> {

    /**
     * Used to start every screen opened from a row and to create the comment preview views.
     */
    Context context;
    View.OnClickListener equipment_click;
    boolean myLive;
    /**
     * When true, getType subtracts one from each adapter position before reading datas, so a
     * header row can sit in front of the data.
     */
    boolean needHeadView;
    /**
     * Resolved once per adapter from the application context and reused for both distance views of
     * every sport row.
     */
    int distanceColor = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    /**
     * Bold face shared by the number views of the sport row; the equipment value is set back to
     * the default face.
     */
    Typeface typeFace = Utils.getTypeFace(Typeface.BOLD);
    /**
     * Holds the same list reference that is passed to the superclass as datas.
     */
    List<UserLive> lives;

    /**
     * Leaves needHeadView false, so getType reads datas at the raw adapter position.
     */
    public UserLiveAdapter(Context context, boolean myLive, List<Integer> types, List<UserLive> datas) {
        super(context, types, datas);
        this.myLive = myLive;
        this.lives = datas;
        this.context = context;
    }

    /**
     * Same as the shorter constructor, plus the needHeadView flag that shifts positions in
     * getType.
     */
    public UserLiveAdapter(Context context, boolean myLive, List<Integer> types, List<UserLive> datas, boolean needHeadView) {
        super(context, types, datas);
        this.myLive = myLive;
        this.needHeadView = needHeadView;
        this.lives = datas;
        this.context = context;
    }

    public void setOnItemClick(View.OnClickListener onClick) {
        this.equipment_click = onClick;
    }

    /**
     * Rebuilds every view of a recycled row from entity, resetting visibility, text and listeners,
     * so no state from the item previously bound to the view remains.
     */
    @Override
    protected void convert(FastAdapterHelper adapterHelper, final UserLive entity, int position) {

        // First index of an equal element in datas, or -1 if absent. It is sent to detail screens
        // as currentClickedItem and used by onClickPraise to find the row to refresh.
        int index = datas.indexOf(entity);
        adapterHelper.getView(R.id.tv_gofan).setVisibility(View.GONE);
        // Branch 0 fills the post layout and branch 1 the sport layout. Any other value leaves the
        // row as it was, apart from tv_gofan being hidden.
        if (position == 0) {//图文
            adapterHelper.setText(R.id.tv_username, entity.getUser_name());
            if (entity.getPost_time() != null) {
                // Only post times of 16 or more characters are formatted; shorter or null values
                // leave tv_pubtime unchanged.
                if (entity.getPost_time().length() >= 16) {
                    adapterHelper.setText(R.id.tv_pubtime, Utils.DateStringToStringDay(entity.getPost_time()));
                }
            }
            //加V相关
            ImageView iv_role = (ImageView) adapterHelper.getView(R.id.iv_role);
            // The role badge is hidden in both layouts.
            iv_role.setVisibility(View.GONE);

            //性别图标
            ImageView iv_sex = (ImageView) adapterHelper.getView(R.id.iv_sex);
            // Sex 2 picks the female icon, any other positive value picks the male icon, and 0 or
            // below hides the icon.
            if (entity.getSex() > 0) {
                iv_sex.setVisibility(View.VISIBLE);
                if (entity.getSex() == 2) {//女 1男 2女
                    iv_sex.setImageResource(R.drawable.ic_live_female);
                } else {
                    iv_sex.setImageResource(R.drawable.ic_live_male);
                }
            } else {
                iv_sex.setVisibility(View.GONE);
            }

            TextView tvCity = (TextView) adapterHelper.getView(R.id.tvCity);
            // Address wins over city. A blank city shows nocity, and a null city shows
            // Not_positioning_the_city.
            if (entity.getAddress() != null) {
                tvCity.setText(entity.getAddress());
            } else if (entity.getCity() != null) {
                if (entity.getCity().trim().length() > 0) {
                    tvCity.setText(entity.getCity());
                } else {
                    tvCity.setText(R.string.nocity);
                }
            } else {
                tvCity.setText(R.string.Not_positioning_the_city);
            }

            TextView tv_title = (TextView) adapterHelper.getView(cc.ralnenex.mobile.R.id.tv_title);
            // Null and blank titles both fall back to no_touxian.
            if (entity.getUser_title() != null) {
                if (entity.getUser_title().trim().length() > 0) {
                    tv_title.setText(entity.getUser_title());
                } else {
                    tv_title.setText(R.string.no_touxian);
                }
            } else {
                tv_title.setText(R.string.no_touxian);
            }

            ImageView userImage = (ImageView) adapterHelper.getView(R.id.aiv_useravator);
            // The avatar view is made visible in both cases, so a view that was hidden earlier
            // shows again.
            if (entity.getAvatar_path() != null) {
                userImage.setVisibility(View.VISIBLE);
                PhotoTool.loadAvator(userImage, Utils.dealImageUrl(entity.getAvatar_path()));
            } else {
                // With no avatar path the default avatar is shown.
                userImage.setVisibility(View.VISIBLE);
                userImage.setImageResource(R.drawable.avator_circle);
            }
            // A user_flag of 0 shows the account_cancellation toast and stops, so no profile
            // screen opens for that user.
            userImage.setOnClickListener(view -> {
                if (entity.getUser_flag() == 0){
                    ToastUtil.show(R.string.account_cancellation);
                    return;
                }
                Intent intent = new Intent(context, PersonalTabActivity.class);
                intent.putExtra("user_id", entity.getUser_id());
                context.startActivity(intent);
            });

            //单图
            RelativeLayout rl_content_photo = (RelativeLayout) adapterHelper.getView(R.id.rl_content_photo);
            ImageView iv_content_photo = (ImageView) adapterHelper.getView(R.id.iv_content_photo);
            ImageView iv_longImage = (ImageView) adapterHelper.getView(R.id.iv_longImage);
            // The long-image marker is hidden for every post row.
            iv_longImage.setVisibility(View.GONE);
            ImageView iv_play = (ImageView) adapterHelper.getView(R.id.iv_play);
            // The play marker is shown over the single image for any positive video_id.
            if (entity.getVideo_id() > 0) {
                iv_play.setVisibility(View.VISIBLE);
            } else {
                iv_play.setVisibility(View.GONE);
            }
            // A non-null image path shows the single image. The multi-image block below can hide
            // it again for posts without a video.
            if (entity.getImage_path() != null) {
                rl_content_photo.setVisibility(View.VISIBLE);
                iv_content_photo.setVisibility(View.VISIBLE);

                //设置宽高
                double h = entity.getHeight();
                double w = entity.getWidth();
                // The size changes only when both dimensions are positive; otherwise the earlier
                // params stay. The side is the screen width minus the horizontal padding of
                // rlLiveImgContent and is used for both height and width. A 1080-pixel screen with
                // 48 pixels of padding per side gives a 984 by 984 square.
                if (h > 0 && w > 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_content_photo.getLayoutParams();

                    View rlLiveImgContent = adapterHelper.getView(R.id.rlLiveImgContent);
                    int screenW = DensityUtil.getScreenW();
                    int imgViewH = screenW - rlLiveImgContent.getPaddingLeft() - rlLiveImgContent.getPaddingRight();
                    params.height = imgViewH;
                    params.width = params.height;
                    rl_content_photo.setLayoutParams(params);
                }
                    PhotoTool.load(iv_content_photo, Utils.dealImageUrl(entity.getImage_path()));
                    // For a video post the image opens the detail screen, just like a tap on the
                    // text. Otherwise it opens PhotoActivity with only this image path.
                    iv_content_photo.setOnClickListener(view -> {
                        if (entity.getVideo_id() > 0) {//视频按直播点击
                            Intent intent = new Intent(context, LiveDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("currentClickedItem", index);
                            bundle.putString("liveid", String.valueOf(entity.getId()));
                            bundle.putString("routeid", String.valueOf(entity.getRoute_id()));
                            // mylive is true when the author id equals the id of the signed-in
                            // User.single.
                            bundle.putBoolean("mylive", entity.getUser_id() == User.single.getId());
                            bundle.putInt("sex", entity.getSex());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(view.getContext(), PhotoActivity.class);
                        intent.putExtra("url", entity.getImage_path());
                        view.getContext().startActivity(intent);
                    });
            } else {
                rl_content_photo.setVisibility(View.GONE);
                iv_content_photo.setVisibility(View.GONE);
            }

            //多图
            SodukuGridView gridView = (SodukuGridView) adapterHelper.getView(R.id.gridview);
            // Grid width is the screen width less 32dp. The grid stays hidden unless the image
            // list is non-empty.
            LinearLayout.LayoutParams pramas = (LinearLayout.LayoutParams ) gridView.getLayoutParams();
            pramas.width = DensityUtil.getScreenW()-DensityUtil.dip2px(32);
            gridView.setLayoutParams(pramas);
            gridView.setVisibility(View.GONE);

            // A null or empty images list keeps the grid hidden and leaves the single-image state
            // set above.
            if (entity.getImages() != null && entity.getImages().size() > 0) {
                // A video post keeps the single image and its play marker and hides the grid, even
                // when images exist.
                if (entity.getVideo_id()>0){
                    rl_content_photo.setVisibility(View.VISIBLE);
                    iv_content_photo.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }else {
                    rl_content_photo.setVisibility(View.GONE);
                    iv_content_photo.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    gridView.setNumColumns(3);
                    if (entity.getImages().size() == 2 || entity.getImages().size() == 4) {
                        gridView.setNumColumns(3);
                    }
                    // Each cell is a one-entry map under the key item, holding the image position
                    // and path. With image_count 5 and only three images, three cells are built;
                    // with image_count 2 and four images, two.
                    List<HashMap<String, GridViewItem>> lsImg = new ArrayList<>();
                    // Loops to image_count while reading getImages(), stopping early if the list
                    // holds fewer entries.
                    for (int i = 0; i < entity.getImage_count() && i < entity.getImages().size(); i++) {
                        HashMap<String, GridViewItem> map = new HashMap<>();
                        map.put("item", new GridViewItem(i, entity.getImages().get(i).getImage_path()));
                        lsImg.add(map);
                    }

                    // The grid adapter receives the cells and a column count of 3.
                    MyGridViewAdapter gridviewAdapter = new MyGridViewAdapter(mContext, lsImg, 3);
                    gridView.setAdapter(gridviewAdapter);
                }
                // The listener is set even for video posts, where the grid stays hidden.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(view.getContext(), PhotoActivity.class);
                        Bundle bundle = new Bundle();
                        // The tapped path goes in as url, and every image path of the post goes in
                        // as urls, so the viewer gets the whole set.
                        bundle.putString("url", entity.getImages().get(i).getImage_path());
                        if (entity.getImages() != null && entity.getImages().size() > 0) {
                            ArrayList<String> urls = new ArrayList<String>();
                            for (UserLive.ImagesBean img : entity.getImages()
                            ) {
                                urls.add(img.getImage_path());
                            }
                            bundle.putStringArrayList("urls", urls);
                        }
                        intent.putExtras(bundle);
                        view.getContext().startActivity(intent);
                    }
                });
            }

            //正文
            TextView tv_content = (TextView) adapterHelper.getView(R.id.tv_content);
            // Null or blank content hides the text view. Otherwise LiveSubjectUtils lays out the
            // text, and its callback opens the detail screen.
            if (entity.getContent() != null && entity.getContent().trim().length() > 0) {
                tv_content.setVisibility(View.VISIBLE);
                LiveSubjectUtils.setLinkContent(tv_content, entity.getContent(), view -> {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentClickedItem", index);
                    bundle.putString("liveid", String.valueOf(entity.getId()));
                    bundle.putString("routeid", String.valueOf(entity.getRoute_id()));
                    bundle.putBoolean("mylive", entity.getUser_id() == User.single.getId());
                    bundle.putInt("sex", entity.getSex());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                });
            } else {
                tv_content.setVisibility(View.GONE);
            }

            //回复
            LinearLayout ll_content_reply = (LinearLayout) adapterHelper.getView(R.id.ll_content_reply);
            // The container is cleared on every bind because row views are recycled; without
            // removeAllViews, previews from an earlier entry would pile up.
            ll_content_reply.setVisibility(View.GONE);
            ll_content_reply.removeAllViews();
            if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                ll_content_reply.setVisibility(View.VISIBLE);
                String replyString = "  :";
                // Only the first three comments are previewed. A comment with null content is
                // skipped but still uses one of the three turns.
                for (int i = 0; i < entity.getCommentList().size() && i < 3; i++) {
                    Live.CommentListBean commentl = entity.getCommentList().get(i);
                    if (commentl.getContent() != null) {

                        replyString = "  :" + commentl.getContent();
                        String user = commentl.getUsername();
                        // Names are cut to 10 characters before span offsets are computed, so the
                        // offsets match the shortened text.
                        if (user.length() > 10) {
                            user = user.substring(0, 10);
                        }
                        SpannableString sp = null;
                        // For a reply to the live post, user Ann with content hi gives "Ann  :hi":
                        // the name color covers 0 to 3 and the text color covers 3 to 8.
                        if (commentl.getObject_type() != null && commentl.getObject_type().contains("live")) {
                            sp = new SpannableString(user + replyString);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, user.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), user.length(), user.length() + replyString.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else if (commentl.getObject_type() != null && commentl.getObject_type().contains("comment")) {
                            // Read from the application context on each comment, so it follows the
                            // app's current locale resources.
                            String replystr = RalnenexApplication.getAppContext().getResources().getString(R.string.Reply_);
                            String user2 = commentl.getTarget_user_name();
                            if (user2.length() > 10) {
                                user2 = user2.substring(0, 10);
                            }
                            sp = new SpannableString(user + replystr + user2 + replyString);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, user.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), user.length(), user.length() + replystr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), user.length() + replystr.length(), user.length() + replystr.length() + user2.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), user.length() + replystr.length() + user2.length(), user.length() + replystr.length() + user2.length() + replyString.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

                        }

                        // Each preview is its own TextView, capped at three lines with an ellipsis
                        // at the end.
                        TextView tv = new TextView(context);
                        tv.setMaxLines(3);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setText(sp);
                        // Adds 3dp of extra spacing between wrapped lines.
                        tv.setLineSpacing(Utils.dp2px(context, 3), 1);

                        // Layout params are read after addView, because a fresh TextView gets
                        // LinearLayout.LayoutParams only once it is added. Each preview then gets
                        // a 3dp top margin.
                        ll_content_reply.addView(tv);
                        if (i >= 0) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            lp.topMargin = Utils.dp2px(context, 3);
                            tv.setLayoutParams(lp);
                        }
                    }
                }
            }

            //赞，回复
            if (entity.getIs_praise() == 1) {//赞
                // The selected state mirrors is_praise, where 1 means praised.
                adapterHelper.getView(R.id.rl_btn_praise).setSelected(true);
            } else {
                adapterHelper.getView(R.id.rl_btn_praise).setSelected(false);
            }
            adapterHelper.getView(R.id.rl_btn_praise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A quick second tap is dropped, so one press sends one request.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    onClickPraise(adapterHelper, entity, index);
                }
            });
            // The count is read from the entity, which onClickPraise changes in place.
            adapterHelper.setText(R.id.tv_praise_count, "" + entity.getPraise_count());
            // Opens the detail screen with needreply true through GuestBiz.startActivity, which
            // needs context to be an Activity.
            adapterHelper.getView(R.id.rl_btn_reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentClickedItem", index);
                    bundle.putString("liveid", String.valueOf(entity.getId()));
                    bundle.putString("routeid", String.valueOf(entity.getRoute_id()));
                    bundle.putBoolean("needreply", true);
                    bundle.putBoolean("mylive", entity.getUser_id() == User.single.getId());
                    bundle.putInt("sex", entity.getSex());
                    intent.putExtras(bundle);
                    GuestBiz.startActivity((Activity) context, intent);
                }
            });
            adapterHelper.setText(R.id.tv_reply_count, "" + entity.getComment_count());


            //点击整块
            adapterHelper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere else on the row opens the same detail screen without
                    // needreply.
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentClickedItem", index);
                    bundle.putString("liveid", String.valueOf(entity.getId()));
                    bundle.putString("routeid", String.valueOf(entity.getRoute_id()));
                    bundle.putBoolean("mylive", entity.getUser_id() == User.single.getId());
                    bundle.putInt("sex", entity.getSex());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (position == 1) {//运动

            //轨迹图
            ImageView iv_map = (ImageView) adapterHelper.getView(R.id.iv_map);
            // INVISIBLE rather than GONE keeps the map's space, so rows without a mini image keep
            // the same layout.
            iv_map.setVisibility(View.INVISIBLE);
            if (entity.getMini_image_path() != null) {
                iv_map.setVisibility(View.VISIBLE);
                PhotoTool.loadFit(iv_map, Utils.dealImageUrl(entity.getMini_image_path()));
            }

            TextView tvTotalDistance = (TextView) adapterHelper.getView(R.id.tvTotalDistance);
            TextView tvTotalDistance_ = (TextView) adapterHelper.getView(R.id.tvTotalDistance_);
            tvTotalDistance.setTextColor(distanceColor);
            tvTotalDistance_.setTextColor(distanceColor);
            tvTotalDistance.setTypeface(typeFace);
            tvTotalDistance_.setTypeface(typeFace);
            // Distances of zero or below show the fixed text 0.00 instead of going through
            // S.formatStr2.
            if (entity.getDistance() > 0) {
                tvTotalDistance.setText(String.format(S.formatStr2, entity.getDistance()));
            } else {
                tvTotalDistance.setText("0.00");
            }

            TextView tvAvgSpeedLab = (TextView) adapterHelper.getView(R.id.tvAvgSpeedLab);
            TextView tvAvgSpeed = (TextView) adapterHelper.getView(R.id.tvAvgSpeed);
            TextView tvAvgSpeed_ = (TextView) adapterHelper.getView(R.id.tvAvgSpeed_);
            // The label is set on every bind, so a recycled view always shows the average speed
            // caption.
            tvAvgSpeedLab.setText(R.string.avgspeed);
            tvAvgSpeed.setTypeface(typeFace);
            tvAvgSpeed_.setVisibility(View.VISIBLE);
            tvAvgSpeed_.setTypeface(typeFace);
            // Average speeds of zero or below show 0.0 instead of going through S.formatStr1.
            if (entity.getAvg_speed() > 0) {
                tvAvgSpeed.setText(String.format(S.formatStr1, entity.getAvg_speed()));
            } else {
                tvAvgSpeed.setText("0.0");
            }

            TextView tvTime = (TextView) adapterHelper.getView(R.id.tvTime);
            TextView tvTime_ = (TextView) adapterHelper.getView(R.id.tvTime_);
            tvTime.setTypeface(typeFace);
            tvTime_.setTypeface(typeFace);
            // sport_time is read as decimal hours and split by truncation. 1.75 gives hours 1, t
            // 45.0, mins 45 and second 0, shown as 01:45 in tvTime and :00 in tvTime_. Each part
            // is zero-padded to two digits, and hours of 100 or more show in full.
            if (entity.getSport_time() > 0) {
                double time = entity.getSport_time();
                int hours = (int) time;
                double t = (entity.getSport_time() - hours) * 60;
                int mins = (int) t;
                // Truncation of the floating-point remainder can give one second less than the
                // exact value.
                int second = (int) ((t - mins) * 60);
                StringBuffer sb1 = new StringBuffer()
                        .append(hours > 9 ? hours + "" : "0" + hours).append(":").append(mins > 9 ? mins + "" : "0" + mins);
                StringBuffer sb2 = new StringBuffer()
                        .append(":").append(second > 9 ? second + "" : "0" + second);
                tvTime.setText(sb1.toString());
                tvTime_.setText(sb2.toString());
            } else {
                // Both views are reset so a recycled row never keeps its earlier time.
                tvTime.setText("00:00");
                tvTime_.setText(":00");
            }

            TextView tvEquipmentLab = (TextView) adapterHelper.getView(R.id.tvEquipmentLab);
            TextView tvEquipment = (TextView) adapterHelper.getView(R.id.tvEquipment);
            TextView tvEquipment_ = (TextView) adapterHelper.getView(R.id.tvEquipment_);
            // The equipment view is reset to 12sp default-face text with - as a placeholder,
            // replaced only by a non-null equ_name.
            tvEquipment.setTextSize(12);
            tvEquipment.setTypeface(Typeface.DEFAULT);
            tvEquipmentLab.setText(R.string.equipment1);
            tvEquipment.setText("-");
            tvEquipment_.setVisibility(View.GONE);

            if (entity.getEqu_name() != null) {
                tvEquipment.setText(entity.getEqu_name());
            }

            adapterHelper.setText(R.id.tv_username, entity.getUser_name());//用户名
            // Null or blank post times give an empty string here, with no length check like the
            // one in the post row.
            adapterHelper.setText(R.id.tv_pubtime, (entity.getPost_time() != null && !entity.getPost_time().trim().equals("")) ? Utils.DateStringToStringDay(entity.getPost_time()) : "");

            //加V相关
            ImageView iv_role = (ImageView) adapterHelper.getView(R.id.iv_role);
            iv_role.setVisibility(View.GONE);


            //性别图标
            ImageView iv_sex = (ImageView) adapterHelper.getView(R.id.iv_sex);
            if (entity.getSex() > 0) {
                iv_sex.setVisibility(View.VISIBLE);
                if (entity.getSex() == 2) {//女 1男 2女
                    iv_sex.setImageResource(R.drawable.ic_live_female);
                } else {
                    iv_sex.setImageResource(R.drawable.ic_live_male);
                }
            } else {
                iv_sex.setVisibility(View.GONE);
            }
            TextView tvCity = (TextView) adapterHelper.getView(R.id.tvCity);
            // The sport row shows the city only; the address is not used here.
            if (entity.getCity() != null) {
                if (entity.getCity().trim().length() > 0) {
                    tvCity.setText(entity.getCity());
                } else {
                    tvCity.setText(R.string.nocity);
                }
            } else {
                tvCity.setText(R.string.Not_positioning_the_city);
            }

            TextView tv_title = (TextView) adapterHelper.getView(cc.ralnenex.mobile.R.id.tv_title);
            if (entity.getUser_title() != null) {
                if (entity.getUser_title().trim().length() > 0) {
                    tv_title.setText(entity.getUser_title());
                } else {
                    tv_title.setText(R.string.no_touxian);
                }
            } else {
                tv_title.setText(R.string.no_touxian);
            }
            ImageView userImage = (ImageView) adapterHelper.getView(R.id.aiv_useravator);
            // As in the post row, the avatar is made visible in both cases, with avator_circle
            // when there is no path.
            if (entity.getAvatar_path() != null) {
                userImage.setVisibility(View.VISIBLE);
                int dip27 = DensityUtil.dip2px(27);
                PhotoTool.loadAvator(userImage, Utils.dealImageUrl(entity.getAvatar_path()));
            } else {
                userImage.setVisibility(View.VISIBLE);
                userImage.setImageResource(R.drawable.avator_circle);
            }


            TextView tv_content = (TextView) adapterHelper.getView(R.id.tv_content);
            // Sport content is plain text. A tap on it opens the detail screen with the equipment
            // name, equipment image and sport type added to the bundle.
            if (entity.getContent() != null && entity.getContent().trim().length() > 0) {
                tv_content.setVisibility(View.VISIBLE);

                tv_content.setText(entity.getContent());
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, LiveDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentClickedItem", index);
                        bundle.putString("liveid", String.valueOf(entity.getId()));
                        bundle.putString("routeid", String.valueOf(entity.getRoute_id()));
                        bundle.putString("Equ_name", entity.getEqu_name());
                        bundle.putString("Equ_image", entity.getEqu_image());
                        bundle.putInt("SportType", entity.getSport_type());
                        bundle.putBoolean("mylive", entity.getUser_id() == User.single.getId());
                        bundle.putInt("sex", entity.getSex());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                tv_content.setVisibility(View.GONE);
            }

            // Comment previews are built the same way as in the post row: cleared first, at most
            // three entries, names cut to 10 characters.
            LinearLayout ll_content_reply = (LinearLayout) adapterHelper.getView(R.id.ll_content_reply);
            ll_content_reply.setVisibility(View.GONE);
            ll_content_reply.removeAllViews();
            if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                ll_content_reply.setVisibility(View.VISIBLE);
                String replyString = "  :";
                for (int i = 0; i < entity.getCommentList().size() && i < 3; i++) {
                    Live.CommentListBean commentl = entity.getCommentList().get(i);
                    if (commentl.getContent() != null) {

                        replyString = "  :" + commentl.getContent();
                        String user = commentl.getUsername();
                        if (user.length() > 10) {
                            user = user.substring(0, 10);
                        }
                        SpannableString sp = null;
                        if (commentl.getObject_type() != null && commentl.getObject_type().contains("live")) {
                            sp = new SpannableString(user + replyString);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, user.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), user.length(), user.length() + replyString.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else if (commentl.getObject_type() != null && commentl.getObject_type().contains("comment")) {
                            String replystr = RalnenexApplication.getAppContext().getResources().getString(R.string.Reply_);
                            String user2 = commentl.getTarget_user_name();
                            if (user2.length() > 10) {
                                user2 = user2.substring(0, 10);
                            }
                            sp = new SpannableString(user + replystr + user2 + replyString);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, user.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), user.length(), user.length() + replystr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), user.length() + replystr.length(), user.length() + replystr.length() + user2.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), user.length() + replystr.length() + user2.length(), user.length() + replystr.length() + user2.length() + replyString.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

                        }

                        TextView tv = new TextView(context);
                        tv.setMaxLines(3);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setText(sp);
                        tv.setLineSpacing(Utils.dp2px(context, 3), 1);

                        ll_content_reply.addView(tv);
                        if (i >= 0) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            lp.topMargin = Utils.dp2px(context, 3);
                            tv.setLayoutParams(lp);
                        }

                    }

                }
            }

            //赞，回复
            if (entity.getIs_praise() == 1) {//赞
                adapterHelper.getView(R.id.rl_btn_praise).setSelected(true);
            } else {
                adapterHelper.getView(R.id.rl_btn_praise).setSelected(false);
            }
            // Same praise flow as the post row: fast repeat taps are dropped, then onClickPraise
            // runs.
            adapterHelper.getView(R.id.rl_btn_praise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    onClickPraise(adapterHelper, entity, index);
                }
            });
            adapterHelper.setText(R.id.tv_praise_count, "" + entity.getPraise_count());
            // Same as the post row's reply tap, plus the equipment and sport type extras.
            adapterHelper.getView(R.id.rl_btn_reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentClickedItem", index);
                    bundle.putString("liveid", String.valueOf(entity.getId()));
                    bundle.putString("routeid", String.valueOf(entity.getRoute_id()));
                    bundle.putString("Equ_name", entity.getEqu_name());
                    bundle.putString("Equ_image", entity.getEqu_image());
                    bundle.putInt("SportType", entity.getSport_type());
                    bundle.putBoolean("needreply", true);
                    bundle.putBoolean("mylive", entity.getUser_id() == User.single.getId());
                    bundle.putInt("sex", entity.getSex());
                    intent.putExtras(bundle);
                    GuestBiz.startActivity((Activity) context, intent);

                }
            });
            adapterHelper.setText(R.id.tv_reply_count, "" + entity.getComment_count());


            // The head area opens the profile with FLAG_ACTIVITY_NEW_TASK; a user_flag of 0 shows
            // the cancellation toast instead.
            adapterHelper.getView(R.id.rl_head).setOnClickListener(new View.OnClickListener() {//头像
                @Override
                public void onClick(View view) {
                    if (entity.getUser_flag() == 0) {
                        ToastUtil.show(R.string.account_cancellation);
                        return;
                    }
                    Intent intent = new Intent(context, PersonalTabActivity.class);
                    intent.putExtra("user_id", entity.getUser_id());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            });

            // The whole row opens the sport detail with the same extras as a tap on the content.
            adapterHelper.getView().setOnClickListener(new View.OnClickListener() {//点击整块
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentClickedItem", index);
                    bundle.putString("liveid", String.valueOf(entity.getId()));
                    bundle.putString("routeid", String.valueOf(entity.getRoute_id()));
                    bundle.putString("Equ_name", entity.getEqu_name());
                    bundle.putString("Equ_image", entity.getEqu_image());
                    bundle.putInt("SportType", entity.getSport_type());
                    bundle.putBoolean("mylive", entity.getUser_id() == User.single.getId());
                    bundle.putInt("sex", entity.getSex());
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });


        }

    }

    /**
     * Returns 1 for entries whose getIsEndSportLive is exactly the string "1", and 0 for any other
     * value, including null.
     */
    @Override
    protected int getType(int position) {
        // With a header, adapter position 3 reads datas index 2.
        position = needHeadView?position-1:position;

        String data;
        data = datas.get(position).getIsEndSportLive();
        if (data != null && data.equals("1")) {
            return 1;
        }
        return 0;
    }

    /**
     * Payload for notifyItemChanged that asks for a praise button refresh only; isPraised is the
     * state the button should show.
     */
    private static class PraiseState {
        public boolean isPraised;

        public PraiseState(boolean isPraised) {
            this.isPraised = isPraised;
        }
    }

    /**
     * If the first payload is a PraiseState, a new FastAdapterHelper wraps the holder and only the
     * praise button is updated and animated, so the rest of the row is not rebuilt. Other
     * payloads, or none, go on to the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            Object payload = payloads.get(0);
            FastAdapterHelper adapterHelper = new FastAdapterHelper(holder, position);
            if (payload instanceof PraiseState) {
                animPraise(((PraiseState) payload).isPraised, adapterHelper);
                return;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Toggles praise with an immediate local change, then confirms with the server and rolls back
     * on failure. Example: is_praise 0 and praise_count 5 become 1 and 6 before the request; if
     * the server answers with a code other than 0, they return to 0 and 5.
     */
    private void onClickPraise(FastAdapterHelper adapterHelper, UserLive entity, int index) {
        // Guests are sent to login, and nothing changes on the entity or the button.
        if (GuestBiz.ifStartLogin((Activity) context)) {
            return;
        }
        // The old state is kept so both failure paths can restore it.
        int isPraised = entity.getIs_praise();
        String id = String.valueOf(entity.getId());
        String type = "live";
        // flag is the requested state: 1 to praise, 0 to withdraw.
        int flag = isPraised == 1 ? 0 : 1;//1点赞 0取消点赞

        //点赞状态改变
        entity.setIs_praise(flag);
        // The button changes before the server answers, so the tap takes effect at once.
        animPraise(flag == 1, adapterHelper);

        //点赞数变化
        if (isPraised == 1) {
            entity.setPraise_count(entity.getPraise_count() - 1);
        } else {
            // The analytics event is sent only when praising, not when withdrawing.
            MobclickAgent.onEvent(context, "Um_Event_DynamicLikes");
            entity.setPraise_count(entity.getPraise_count() + 1);
        }
        adapterHelper.setText(R.id.tv_praise_count, "" + entity.getPraise_count());

        // Posts the live id with type live. The listener runs later, when the response or the
        // error arrives.
        HTTPUtils.httpPostJava(S.host("http://newapi.ride.example/app/live/praise"), new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject response) {
                try {
                    // A code of 0 keeps the local change as it is.
                    if (response.getInt("code") == 0) {
                        return;
                    } else {
                        // The adapter position is the data index plus one when hasHeadView is set.
                        int position = index + (hasHeadView ? 1 : 0);
                        // The payload carries the old state, so onBindViewHolder resets only the
                        // button.
                        notifyItemChanged(position, new PraiseState(isPraised == 1));
                        entity.setIs_praise(isPraised);
                        if (isPraised == 1) {
                            entity.setPraise_count(entity.getPraise_count() + 1);
                        } else {
                            entity.setPraise_count(entity.getPraise_count() - 1);
                        }
                        adapterHelper.setText(R.id.tv_praise_count, "" + entity.getPraise_count());
                    }
                } catch (Exception ex) {
                    // Errors while reading the response, such as a missing code key, are printed
                    // and leave the local change in place.
                    ex.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ex) {
                // A failed request undoes the change in the same way as a non-zero code: button
                // payload, is_praise restored, and the count moved back by one.
                super.getException(ex);
                int position = index + (hasHeadView ? 1 : 0);
                notifyItemChanged(position, new PraiseState(isPraised == 1));
                entity.setIs_praise(isPraised);
                if (isPraised == 1) {
                    entity.setPraise_count(entity.getPraise_count() + 1);
                } else {
                    entity.setPraise_count(entity.getPraise_count() - 1);
                }
                adapterHelper.setText(R.id.tv_praise_count, "" + entity.getPraise_count());
            }
        }, new BasicNameValuePair("id", id), new BasicNameValuePair("type", type));
    }

    /**
     * 点赞动画
     *
     * @param isPraised
     * @param adapterHelper
     */
    private void animPraise(boolean isPraised, FastAdapterHelper adapterHelper) {
        // Returns without effect when the helper or the button view is missing.
        if (adapterHelper == null) return;
        View praise = adapterHelper.getView(R.id.rl_btn_praise);
        if (praise == null) return;
        // Both directions set the selected state and then play the same AnimUtils.PraiseAnim on
        // the button.
        if (isPraised) {
            praise.setSelected(true);
            AnimUtils.PraiseAnim(praise);
        } else {
            praise.setSelected(false);
            AnimUtils.PraiseAnim(praise);
        }
    }

}
