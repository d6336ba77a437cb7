/*
 * Binds one live post row: author, time, place, media, text, the first replies and the praise and
 * reply counters, and wires every tap on the row. bindView redraws every view from the
 * LiveItemData on each call, resetting visibility and content first because the same views are
 * reused for other rows. A praise tap updates the data and views at once, then posts to the server
 * and, on success, announces the change through IrBus as a LiveEvent so list screens can adjust
 * their copy. Other taps open the detail, photo or profile screens with the row's ids and the
 * adapter position captured at bind time.
 */
package cc.ralnenex.v3.module.live.item;

import cc.ralnenex.config.S;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.V4ItemLiveBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.adapter.MyGridViewAdapter;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Live;
import cc.ralnenex.v3.model.UserLive;
import cc.ralnenex.v3.module.live.model.LiveItemData;
import cc.ralnenex.v3.view.GridViewItem;

import com.selrerix.helper.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveItem extends BaseItem<V4ItemLiveBinding> {

    /**
     * Held by reference. The praise handler and LiveListBiz change it in place, and later binds
     * draw the new values.
     */
    LiveItemData data;

    public LiveItem(LiveItemData data) {
        this.data = data;
    }

    public LiveItemData getData() {
        return data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.v4_item_live;
    }

    @Override
    public void bindView(BaseItem<V4ItemLiveBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        V4ItemLiveBinding binding = holder.binding;
        final Context context = binding.getRoot().getContext();
        // Captured once per bind and sent as currentClickedItem by every detail intent below. It
        // is the position at bind time, not at tap time.
        final int position = holder.getAdapterPosition();

        binding.tvUsername.setText(this.data.getUser_name());

        // Only times at least 16 characters long are formatted. Otherwise tvPubtime is cleared.
        if (data.getPost_time() != null && data.getPost_time().length() >= 16) {
            String pub_time = Utils.DateStringToStringDay(data.getPost_time());
            binding.tvPubtime.setText(pub_time);
        } else {
            binding.tvPubtime.setText("");
        }
        binding.ivRole.setVisibility(View.GONE);
        binding.ivSex.setImageResource(R.drawable.ic_live_male);
        // Only sex 2 switches to the female icon; any other value keeps the male icon set just
        // above.
        if (data.getSex() == 2) {
            binding.ivSex.setImageResource(R.drawable.ic_live_female);
        }
        // Text and visibility are reset before the address check so a reused view never keeps a
        // previous row's city.
        binding.tvCity.setText(R.string.Not_positioning_the_city);
        binding.tvCity.setVisibility(View.GONE);
        if (data.getAddress() != null && data.getAddress().trim().length() > 0) {
            binding.tvCity.setVisibility(View.VISIBLE);
            binding.tvCity.setText(data.getAddress());
        }
        binding.tvTitle.setText(R.string.no_touxian);
        if (data.getUser_title() != null && data.getUser_title().trim().length() > 0) {
            binding.tvTitle.setText(data.getUser_title());
        }
        // The avatar is shown in both branches, and a null path falls back to the bundled circle
        // placeholder.
        if (data.getAvatar_path() != null) {
            binding.aivUseravator.setVisibility(View.VISIBLE);
            PhotoTool.loadAvator(binding.aivUseravator, Utils.dealImageUrl(data.getAvatar_path()));
        } else {
            binding.aivUseravator.setVisibility(View.VISIBLE);
            binding.aivUseravator.setImageResource(R.drawable.avator_circle);
        }

        // A positive video id marks the post as a video, which also decides what a photo tap
        // opens.
        binding.ivPlay.setVisibility(data.getVideo_id() > 0 ? View.VISIBLE : View.GONE);

        binding.ivPhoto.setVisibility(View.GONE);
        binding.ivLongImageLogo.setVisibility(View.GONE);
        // The photo and the long-image marker start hidden, and the photo shows only when an image
        // path exists.
        if (data.getImage_path() != null) {
            binding.ivPhoto.setVisibility(View.VISIBLE);

            double height = data.getHeight();
            double width = data.getWidth();
            // Size is set only when both dimensions are positive. Otherwise the photo keeps the
            // layout params it already had.
            if (height > 0 && width > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivPhoto.getLayoutParams();
                // Width and height get the same value: a square as wide as the screen minus the
                // container's side padding. On a 1080 px screen with 32 px padding on each side,
                // the photo is 1016 by 1016.
                params.height = params.width = DensityUtil.getScreenW()
                        - binding.rlLiveImgContent.getPaddingLeft() - binding.rlLiveImgContent.getPaddingRight();
                binding.ivPhoto.setLayoutParams(params);

                if (params.height == params.width) {
                    PhotoTool.load(binding.ivPhoto, Utils.dealImageUrl(data.getImage_path()));
                } else {
                    PhotoTool.loadFit(binding.ivPhoto, Utils.dealImageUrl(data.getImage_path()));
                }
            } else {
                PhotoTool.loadFit(binding.ivPhoto, Utils.dealImageUrl(data.getImage_path()));
            }

                // Videos open the detail page, plain photos open the photo viewer
                binding.ivPhoto.setOnClickListener(v -> {
                    // Checked at tap time against the current data. The detail intent carries both
                    // ids as strings, and mylive is true when the author is the logged-in user.
                    if (data.getVideo_id() > 0) {
                        Intent intent4Video = new Intent(context, LiveDetailActivity.class);
                        intent4Video.putExtra("currentClickedItem", position);
                        intent4Video.putExtra("liveid", String.valueOf(data.getId()));
                        intent4Video.putExtra("routeid", String.valueOf(data.getRoute_id()));
                        intent4Video.putExtra("mylive", data.getUser_id() == User.single.getId().intValue());
                        intent4Video.putExtra("sex", data.getSex());
                        context.startActivity(intent4Video);
                    } else {
                        Intent intent = new Intent(v.getContext(), PhotoActivity.class);
                        intent.putExtra("url", data.getImage_path());
                        v.getContext().startActivity(intent);
                    }
                });
        }

        LinearLayout.LayoutParams params_grid = (LinearLayout.LayoutParams) binding.gridview.getLayoutParams();
        // The grid is as wide as the screen less 32 dp of margin. It is set on every bind, before
        // visibility is decided.
        params_grid.width = DensityUtil.getScreenW() - DensityUtil.dip2px(32);
        binding.gridview.setLayoutParams(params_grid);
        binding.gridview.setVisibility(View.GONE);
        if (data.getImages() != null && data.getImages().size() > 0) {
            // A single image relies on the main photo view. Two or more switch to a three-column
            // grid and hide the photo.
            if (data.getImages().size() == 1) {
                binding.ivPhoto.setVisibility(View.VISIBLE);
            } else {
                binding.ivPhoto.setVisibility(View.GONE);
                binding.gridview.setVisibility(View.VISIBLE);
                binding.gridview.setNumColumns(3);
                if (data.getImages().size() == 2 || data.getImages().size() == 4) {
                    binding.gridview.setNumColumns(3);
                }
                List<HashMap<String, GridViewItem>> aData = new ArrayList<HashMap<String, GridViewItem>>();
                // Cells are counted from image_count, capped at the list size.
                for (int i = 0; i < data.getImage_count() && i < data.getImages().size(); i++) {
                    HashMap<String, GridViewItem> hashMap = new HashMap<String, GridViewItem>();
                    hashMap.put("item", new GridViewItem(i, data.getImages().get(i).getImage_path()));
                    aData.add(hashMap);
                }
                MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(context, aData, 3);
                binding.gridview.setAdapter(gridViewAdapter);
            }

            // The listener is set for any non-empty list. The tapped image's url goes in "url" and
            // every image url goes in "urls" so the viewer can page through them.
            binding.gridview.setOnItemClickListener((parent, view, position1, id) -> {
                Intent intent = new Intent(view.getContext(), PhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getImages().get(position1).getImage_path());
                if (data.getImages() != null && data.getImages().size() > 0) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (UserLive.ImagesBean imageUrl : data.getImages()) {
                        urls.add(imageUrl.getImage_path());
                    }
                    bundle.putStringArrayList("urls", urls);
                }
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            });
        }

        binding.tvContent.setVisibility(View.GONE);
        if (data.getContent() != null && data.getContent().trim().length() > 0) {
            binding.tvContent.setVisibility(View.VISIBLE);
            // Links inside the text are handled by LiveSubjectUtils. A tap elsewhere in the text
            // opens the detail screen, like the row click.
            LiveSubjectUtils.setLinkContent(binding.tvContent, data.getContent(), v -> {
                Intent intent = new Intent(context, LiveDetailActivity.class);
                intent.putExtra("currentClickedItem", position);
                intent.putExtra("liveid", String.valueOf(data.getId()));
                intent.putExtra("routeid", String.valueOf(data.getRoute_id()));
                intent.putExtra("mylive", data.getUser_id() == User.single.getId().intValue());
                intent.putExtra("sex", data.getSex());
                context.startActivity(intent);
            });
        }

        binding.llContentReply.setVisibility(View.GONE);
        // Reply rows are built as new TextViews, so the old ones are removed first; otherwise a
        // reused view would keep stacking them.
        binding.llContentReply.removeAllViews();
        if (data.getCommentList() != null && data.getCommentList().size() > 0) {
            binding.llContentReply.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getCommentList().size(); i++) {
                // Only the first three comments can become rows. A comment with null content is
                // skipped and does not free a slot for a later one.
                if (i < 3) {
                    Live.CommentListBean comment = data.getCommentList().get(i);
                    if (comment.getContent() != null) {
                        String content = "  :" + comment.getContent();
                        String userName = comment.getUsername();
                        // Names longer than 10 characters are cut to their first 10, and the span
                        // offsets below use the cut length.
                        if (userName.length() > 10)
                            userName = userName.substring(0, 10);
                        SpannableString spannableString = null;
                        // A "live" comment shows the name in blue and the rest in grey. With a
                        // 5-character name and content "  :hi" (5 characters), the spans cover 0
                        // to 5 and 5 to 10.
                        if (comment.getObject_type() != null && comment.getObject_type().contains("live")) {
                            spannableString = new SpannableString(userName + content);
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.rgb(57, 124, 186)),
                                    0,
                                    userName.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            );
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.rgb(134, 134, 134)),
                                    userName.length(),
                                    userName.length() + content.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            );
                        } else if (comment.getObject_type() != null && comment.getObject_type().contains("comment")) {
                            // A reply to a comment has four parts: blue name, grey reply label,
                            // blue target name (also cut to 10 characters) and grey content. Each
                            // span starts where the previous one ends.
                            String reply = RalnenexApplication.getAppContext().getResources().getString(R.string.Reply_);
                            String rereplyUser = comment.getTarget_user_name();
                            if (rereplyUser.length() > 10)
                                rereplyUser = rereplyUser.substring(0, 10);
                            spannableString = new SpannableString(userName + reply + rereplyUser + content);
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.rgb(57, 124, 186)),
                                    0,
                                    userName.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            );
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.rgb(134, 134, 134)),
                                    userName.length(),
                                    userName.length() + reply.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            );
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.rgb(57, 124, 186)),
                                    userName.length() + reply.length(),
                                    userName.length() + reply.length() + rereplyUser.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            );
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.rgb(134, 134, 134)),
                                    userName.length() + reply.length() + rereplyUser.length(),
                                    userName.length() + reply.length() + rereplyUser.length() + content.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            );
                        }
                        // Each row shows at most three lines, ending in an ellipsis. When the
                        // object type matched neither branch, spannableString is still null and
                        // the row shows no text.
                        TextView textView = new TextView(context);
                        textView.setMaxLines(3);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(spannableString);
                        textView.setLineSpacing(Utils.dp2px(context, 3), 1.0f);
                        binding.llContentReply.addView(textView);

                        if (i >= 0) {
                            // The LinearLayout assigns layout params on addView, so the 3 dp top
                            // margin can only be set after the view has been added.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                            layoutParams.topMargin = Utils.dp2px(context, 3);
                            textView.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        }

        // The praise button's selected state mirrors is_praise, so its drawable shows whether the
        // current user has praised.
        if (data.getIs_praise() == 1) {
            binding.rlBtnPraise.setSelected(true);
        } else {
            binding.rlBtnPraise.setSelected(false);
        }
        binding.rlBtnPraise.setOnClickListener(v -> {
            // Fast repeat taps are dropped first, then guests are sent to login and the tap ends
            // there.
            if (Utils.isFastDoubleClick())
                return;
            if (GuestBiz.ifStartLogin((Activity) context))
                return;
            // 最新动态点赞按钮
            final int is_praise = data.getIs_praise();
            final String id = String.valueOf(data.getId());
            // Data, button state and count change before the request is sent. Praising from 4
            // shows 5, and unpraising from 5 shows 4.
            if (is_praise == 1) {
                data.setIs_praise(0);
                data.setPraise_count(data.getPraise_count() - 1);
                v.setSelected(false);
                binding.tvPraiseCount.setText("" + data.getPraise_count());
            } else {
                MobclickAgent.onEvent(context, "Um_Event_DynamicLikes");
                data.setIs_praise(1);
                data.setPraise_count(data.getPraise_count() + 1);
                v.setSelected(true);
                binding.tvPraiseCount.setText("" + data.getPraise_count());
            }

            // The request sends the post id and type live. On a response with code 0, the event
            // type is read from the data at that moment: 2 when praised and 3 when not. These
            // match the +1 and -1 praise cases in the list screens.
            HTTPUtils.httpPostJava(S.host("http://api.app.example/app/live/praise"), new ResultJSONListener() {
                                       @Override
                                       public void getJSON(JSONObject jSon) {
                                           try {
                                               if (jSon.getInt("code") == 0) {
                                                   IrBus.getInstance().post(new LiveEvent<>(data.getIs_praise() == 1 ? 2 : 3));
                                               }
                                           } catch (Exception e) {
                                               e.printStackTrace();
                                           }
                                       }

                                       @Override
                                       public void getException(Exception ex) {
                                           // Failures are handed to the base listener's handling.
                                           super.getException(ex);
                                       }
                                   },
                    new BasicNameValuePair("id", id),
                    new BasicNameValuePair("type", "live"));
        });

        // Set outside the listener so every bind shows the stored count, which the listener then
        // keeps in step.
        binding.tvPraiseCount.setText("" + data.getPraise_count());

        // Uses the same detail extras as the row click, plus needreply true. It starts through
        // GuestBiz.startActivity, while the row and text taps start the detail screen directly.
        binding.rlBtnReply.setOnClickListener(v -> {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("currentClickedItem", position);
            intent.putExtra("liveid", String.valueOf(data.getId()));
            intent.putExtra("routeid", String.valueOf(data.getRoute_id()));
            intent.putExtra("needreply", true);
            intent.putExtra("mylive", data.getUser_id() == User.single.getId().intValue());
            intent.putExtra("sex", data.getSex());
            GuestBiz.startActivity((Activity) context, intent);
        });

        binding.tvReplyCount.setText("" + data.getComment_count());

        binding.aivUseravator.setOnClickListener(v -> {
            // Only user_flag 0 blocks the profile. Any other value opens PersonalTabActivity with
            // the author's user id.
            if (data.getUser_flag() == 0) {// 帐号注销
                ToastUtil.show(R.string.account_cancellation);
                return;
            }
            Intent userData = new Intent(context, PersonalTabActivity.class);
            userData.putExtra("user_id", data.getUser_id());
            context.startActivity(userData);
        });

        // A tap anywhere else on the row opens the detail screen with the same extras as the video
        // and text taps.
        binding.getRoot().setOnClickListener(v -> {
            Log.i("mylive", "+++++++++currentClickedItem=" + position);
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("currentClickedItem", position);
            intent.putExtra("liveid", String.valueOf(data.getId()));
            intent.putExtra("routeid", String.valueOf(data.getRoute_id()));
            intent.putExtra("mylive", data.getUser_id() == User.single.getId().intValue());
            intent.putExtra("sex", data.getSex());
            context.startActivity(intent);
        });
    }

}
