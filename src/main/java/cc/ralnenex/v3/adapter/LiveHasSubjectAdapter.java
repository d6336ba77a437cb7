/*
 * Binds `Live` items into one of two row layouts and wires the rows' clicks. `getType` sends items
 * with a positive subject id to type 1 and all others to type 0. `convert` branches on position 0
 * and 1, the same two values `getType` returns. The 0 branch fills an ordinary post: author, city,
 * avatar, photo or image grid, linked text, up to three comments, praise and reply counts. The 1
 * branch shows a subject's name, text and up to three square thumbnails. Listeners capture the
 * bound `Live` object, so a praise click changes that object and then calls `notifyDataSetChanged`
 * to rebind the counts from it.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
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
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.Live;
import cc.ralnenex.v3.view.GridViewItem;
import cc.ralnenex.v3.view.SodukuGridView;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.selrerix.helper.DensityUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LiveHasSubjectAdapter extends FastMultiAdapter<Live> {

    final String TAG = "FeedAdapter";
    Context context;
    Typeface typeFace;

    /**
     * Hands the layout list and data to `FastMultiAdapter`, which owns `datas`, and keeps the
     * context for the intents and Picasso calls made while binding.
     */
    public LiveHasSubjectAdapter(Context context, List<Integer> mLayouts, List<Live> datas) {
        super(context, mLayouts, datas);
        this.context = context;
        typeFace = Utils.getTypeFace(1);
    }

    @Override
    protected void convert(FastAdapterHelper helper, Live live, int position) {
        // `indexOf` returns the first equal element in `datas`, so if the same post appears twice
        // both rows report the earlier index. The index is sent to the detail screen as
        // "currentClickedItem".
        final int index = datas.indexOf(live);
        // Post layout: every view is set on each bind, whether shown or hidden, so a recycled row
        // never keeps the previous post's state.
        if (position == 0) {
            helper.setText(R.id.tv_username, live.getUsername());
            helper.setText(R.id.tv_pubtime, Utils.DateStringToStringDay(live.getPost_time()));
            ImageView iv_role = helper.getView(R.id.iv_role);
            iv_role.setVisibility(View.GONE);

            ImageView iv_sex = helper.getView(R.id.iv_sex);
            // A sex of 2 shows the female icon, any other positive value the male icon, and zero
            // or a negative value hides the icon.
            if (live.getSex() > 0) {
                iv_sex.setVisibility(View.VISIBLE);
                if (live.getSex() == 2) {
                    iv_sex.setImageResource(R.drawable.ic_live_female);
                } else {
                    iv_sex.setImageResource(R.drawable.ic_live_male);
                }
            } else {
                iv_sex.setVisibility(View.GONE);
            }

            TextView tvCity = helper.getView(R.id.tvCity);
            // A null city shows the "not positioned" string, and a blank or whitespace-only city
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
            ImageView ivBubbleimage = helper.getView(R.id.aiv_useravator);
            // Both branches leave the avatar visible; only the source changes between the remote
            // image, clipped by `AvatorTransform` at 27 dp, and the local circle drawable.
            if (live.getAvatar_path() != null) {
                ivBubbleimage.setVisibility(View.VISIBLE);
                int headSize = DensityUtil.dip2px(27);
                Picasso.with(context).load(Utils.dealImageUrl(live.getAvatar_path()))
                        .transform(new AvatorTransform(headSize)).into(ivBubbleimage);
            } else {
                ivBubbleimage.setVisibility(View.VISIBLE);
                ivBubbleimage.setImageResource(R.drawable.avator_circle);
            }

            ImageView iv_content_photo = helper.getView(R.id.iv_content_photo);
            ImageView iv_play = helper.getView(R.id.iv_play);
            // The play icon depends only on a positive `video_id`, independently of whether a
            // photo is shown.
            if (live.getVideo_id() > 0) {
                iv_play.setVisibility(View.VISIBLE);
            } else {
                iv_play.setVisibility(View.GONE);
            }
            if (live.getImage_path() != null) {
                iv_content_photo.setVisibility(View.VISIBLE);
                Picasso.with(context).load(Utils.dealImageUrl(live.getImage_path())).into(iv_content_photo);
                // The photo height keeps the item's aspect ratio against the screen width minus 34
                // dp. For example, on a 1080 px screen at density 3 the width is 1080 − 102 = 978,
                // and a 800×600 image gets 978 × 600 / 800 = 733 px. Zero or missing dimensions
                // leave the height as it was.
                double height = live.getHeight(), width = live.getWidth();
                if (height > 0 && width > 0) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_content_photo.getLayoutParams();
                    lp.height = (int) ((double) (DensityUtil.getScreenW() - DensityUtil.dip2px(34)) * height / width);
                }
            } else {
                iv_content_photo.setVisibility(View.GONE);
            }
            SodukuGridView gridview = helper.getView(R.id.gridview);
            LinearLayout.LayoutParams gvParams = (LinearLayout.LayoutParams) gridview.getLayoutParams();
            // The grid takes the screen width less 32 dp and starts hidden; it is shown only
            // below, when there are two or more images.
            gvParams.width = DensityUtil.getScreenW() - DensityUtil.dip2px(32);
            gridview.setLayoutParams(gvParams);
            gridview.setVisibility(View.GONE);
            // With exactly one image the single photo view stays in use and the grid stays hidden.
            // With more than one, the photo is hidden and the grid is filled instead; for example,
            // image_count 5 with 9 images gives 5 cells.
            if (live.getImages() != null && live.getImages().size() > 0) {
                if (live.getImages().size() == 1) {
                    iv_content_photo.setVisibility(View.VISIBLE);
                } else {
                    iv_content_photo.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    gridview.setNumColumns(3);
                    if (live.getImages().size() == 2 || live.getImages().size() == 4) {
                        gridview.setNumColumns(3);
                    }
                    // 载入显示网格中心
                    List<HashMap<String, GridViewItem>> dataList = new ArrayList<>();
                    // The loop runs to image_count, capped at the size of getImages().
                    for (int i = 0; i < live.getImage_count() && i < live.getImages().size(); i++) {
                        HashMap<String, GridViewItem> item = new HashMap<>();
                        item.put("item", new GridViewItem(i, live.getImages().get(i).getImage_path()));
                        dataList.add(item);
                    }
                    // 设置适配器
                    gridview.setAdapter(new MyGridViewAdapter(mContext, dataList, 3));
                }
                // Set whenever the image list is non-empty, including the single-image case where
                // the grid itself is hidden. Any cell opens the post's detail screen with the same
                // extras as a tap on the row.
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, LiveDetailActivity.class);
                        Bundle bd = new Bundle();
                        bd.putInt("currentClickedItem", index);
                        bd.putString("liveid", String.valueOf(live.getId()));
                        bd.putString("routeid", String.valueOf(live.getRoute_id()));
                        // "mylive" is true when the post's author id equals the id of the
                        // `User.single` instance.
                        bd.putBoolean("mylive", (live.getUser_id() == User.single.getId()));
                        bd.putInt("sex", live.getSex());
                        intent.putExtras(bd);
                        context.startActivity(intent);
                    }
                });
            }
            TextView tvContent = (TextView) helper.getView(R.id.tv_content);
            // The text is shown only when it has non-whitespace characters.
            // `LiveSubjectUtils.setLinkContent` renders it and takes the lambda that opens the
            // detail screen.
            if (live.getContent() != null && live.getContent().trim().length() > 0) {
                tvContent.setVisibility(View.VISIBLE);

                LiveSubjectUtils.setLinkContent(tvContent, live.getContent(), v -> {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bd = new Bundle();
                    bd.putInt("currentClickedItem", index);
                    bd.putString("liveid", String.valueOf(live.getId()));
                    bd.putString("routeid", String.valueOf(live.getRoute_id()));
                    bd.putBoolean("mylive", (live.getUser_id() == User.single.getId()));
                    bd.putInt("sex", live.getSex());
                    intent.putExtras(bd);
                    context.startActivity(intent);

                });
            } else {
                tvContent.setVisibility(View.GONE);
            }

			/*
             * 评论
			 */
            LinearLayout ll_content_reply = helper.getView(R.id.ll_content_reply);
            ll_content_reply.setVisibility(View.GONE);
            // The comment container is emptied on every bind because TextViews are added to it by
            // hand; without this a recycled row would keep stacking comments from earlier posts.
            ll_content_reply.removeAllViews();
            if (live.getCommentList() != null && live.getCommentList().size() > 0) {
                ll_content_reply.setVisibility(View.VISIBLE);
                for (int i = 0; i < live.getCommentList().size(); i++) {
                    // Only the first three comments are rendered, however many the list holds, and
                    // comments with null content are skipped.
                    if (i < 3) {
                        Live.CommentListBean comment = live.getCommentList().get(i);
                        if (comment.getContent() != null) {
                            String str_content = "  :" + comment.getContent();
                            String source = comment.getUsername();
                            // Usernames longer than 10 characters are cut to their first 10 so the
                            // colored span stays short.
                            if (source.length() > 10) {
                                source = source.substring(0, 10);
                            }
                            String target = null;
                            String str_reply = "回复";
                            SpannableString msp = null;
                            // A "live" comment is rendered as name + "  :" + text. For example,
                            // with name "abc" and text "hi", the name color covers 0–3 and the
                            // text color covers 3–8.
                            if (comment.getObject_type() != null && comment.getObject_type().contains("live")) {
                                msp = new SpannableString(source + str_content);
                                //1:发布者姓名颜色样式
                                msp.setSpan(new ForegroundColorSpan(Color.rgb(0x39, 0x7c, 0xba)), 0, source.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                msp.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x86, 0x86)), source.length(), source.length() + str_content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else if (comment.getObject_type() != null && comment.getObject_type().contains("comment")) {

                                // A "comment" object type is a reply and adds the localized reply
                                // word and the target's name (also cut to 10). The four spans run
                                // back to back: name, reply word, target, text.
                                str_reply = RalnenexApplication.getAppContext().getResources().getString(R.string.Reply_);
                                target = comment.getTarget_user_name();
                                if (target.length() > 10) {
                                    target = target.substring(0, 10);
                                }
                                msp = new SpannableString(source + str_reply + target + str_content);
                                //1:发布者姓名颜色样式
                                msp.setSpan(new ForegroundColorSpan(Color.rgb(0x39, 0x7c, 0xba)), 0, source.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                msp.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x86, 0x86)), source.length(), source.length() + str_reply.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                msp.setSpan(new ForegroundColorSpan(Color.rgb(0x39, 0x7c, 0xba)), source.length() + str_reply.length(),
                                        source.length() + str_reply.length() + target.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                msp.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x86, 0x86)), source.length() + str_reply.length() + target.length(),
                                        source.length() + str_reply.length() + target.length() + str_content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            // An object type matching neither "live" nor "comment" leaves `msp`
                            // null, and the TextView is still added with empty text. Each line is
                            // capped at 3 lines with an end ellipsis.
                            TextView txt = new TextView(context);
                            txt.setTextSize(12);
                            txt.setMaxLines(3);
                            txt.setEllipsize(TextUtils.TruncateAt.END);
                            txt.setText(msp);
                            txt.setLineSpacing(Utils.dp2px(context, 3), 1);
                            ll_content_reply.addView(txt);
                            if (i >= 0) {
                                // The `LayoutParams` exist only after `addView`, which is why the
                                // top margin is set after the view is added.
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) txt.getLayoutParams();
                                lp.topMargin = Utils.dp2px(context, 3);
                                txt.setLayoutParams(lp);
                            }
                        }
                    }
                }
            }

            // 点赞
            if (live.getIsPraise() == 1) {
                // The selected state of the praise button mirrors `isPraise == 1` on each bind.
                helper.getView(R.id.rl_btn_praise).setSelected(true);
            } else {
                helper.getView(R.id.rl_btn_praise).setSelected(false);
            }

            helper.getView(R.id.rl_btn_praise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps within the fast-double-click window are ignored, so one
                    // gesture cannot toggle the praise twice.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    int isPraise = live.getIsPraise();
                    final String liveId = String.valueOf(live.getId());
                    // The model is updated before the request is sent: the flag flips and the
                    // count moves by one. For example, a liked post with count 5 becomes not liked
                    // with count 4.
                    if (isPraise == 1) {
                        live.setIsPraise(0);
                        live.setPraiseCount(live.getPraiseCount() - 1);
                        v.setSelected(false);
                        AnimUtils.PraiseAnim(v);
                    } else {
                        MobclickAgent.onEvent(context, "Um_Event_DynamicLikes");
                        live.setIsPraise(1);
                        live.setPraiseCount(live.getPraiseCount() + 1);
                        v.setSelected(true);
                        AnimUtils.PraiseAnim(v);
                    }
                    //提交到后台
                    HTTPUtils.httpPostJava("http://api.example/app/live/praise", new ResultJSONListener() {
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

                    }, new BasicNameValuePair("id", liveId), new BasicNameValuePair("type",
                            "live"));
                    // Rebinds all rows so that `tv_praise_count` below picks up the changed count
                    // from the model.
                    notifyDataSetChanged();
                }
            });
            helper.setText(R.id.tv_praise_count, "" + live.getPraiseCount());
            //评论
            helper.getView(R.id.rl_btn_reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same extras as a row tap plus "needreply" true.
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bd = new Bundle();
                    bd.putInt("currentClickedItem", index);
                    bd.putString("liveid", String.valueOf(live.getId()));
                    bd.putString("routeid", String.valueOf(live.getRoute_id()));
                    bd.putBoolean("needreply", true);
                    bd.putBoolean("mylive", (live.getUser_id() == User.single.getId()));
                    bd.putInt("sex", live.getSex());
                    intent.putExtras(bd);
                    context.startActivity(intent);
                }
            });
            helper.setText(R.id.tv_reply_count, "" + live.getCommentCount());

            RelativeLayout rl_head = helper.getView(R.id.rl_head);
            rl_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive `user_flag` opens the author's profile; otherwise a toast is
                    // shown. `FLAG_ACTIVITY_NEW_TASK` is added because the context may not be an
                    // Activity.
                    if (live.getUser_flag() > 0) {
                        Intent i = new Intent(context, PersonalTabActivity.class);
                        i.putExtra("user_id", live.getUser_id());
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else
                        ToastUtil.show(R.string.account_cancellation);

                }
            });
            // 内容背景
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bd = new Bundle();
                    bd.putInt("currentClickedItem", index);
                    bd.putString("liveid", String.valueOf(live.getId()));
                    bd.putString("routeid", String.valueOf(live.getRoute_id()));
                    bd.putBoolean("mylive", (live.getUser_id() == User.single.getId()));
                    bd.putInt("sex", live.getSex());
                    intent.putExtras(bd);
                    context.startActivity(intent);
                }
            });
        } else if (position == 1) {
            // Subject layout: the subject name goes into the username view and the subject text
            // into `tv_content`, which is hidden when the text is blank.
            helper.setText(R.id.tv_username, live.getSubject_name());

            final TextView tvContent = (TextView) helper.getView(R.id.tv_content);
            if (live.getSubject_content() != null && live.getSubject_content().trim().length() > 0) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(live.getSubject_content());
            } else {
                tvContent.setVisibility(View.GONE);
            }


            // The thumbnail row is hidden first and shown only when subject images exist; at most
            // the first three images are loaded, one per fixed slot.
            helper.getView(R.id.ll_img).setVisibility(View.GONE);
            if (live.getSubject_images() != null && live.getSubject_images().size() > 0) {

                helper.getView(R.id.ll_img).setVisibility(View.VISIBLE);

                if (live.getSubject_images().size() >= 1) {
                    ImageView aiv_first = (ImageView) helper.getView(R.id.iv_first);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) aiv_first.getLayoutParams();
                    // Each thumbnail is square, with a side equal to a third of the screen less 42
                    // dp. For example, a 1080 px screen at density 3 gives (1080 − 126) / 3 = 318
                    // px.
                    lp.width = (DensityUtil.getScreenW() - DensityUtil.dip2px(40 + 1 * 2)) / 3;
                    lp.height = lp.width;
                    aiv_first.setLayoutParams(lp);
                    Picasso.with(context).load(Utils.dealImageUrl(live.getSubject_images().get(0).getImage_path()))
                            .transform(new AvatorTransform((DensityUtil.getScreenW() / 3) - DensityUtil.dip2px(10 + 10))).into(aiv_first);
                }

                if (live.getSubject_images().size() >= 2) {
                    ImageView aiv_second = (ImageView) helper.getView(R.id.iv_second);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) aiv_second.getLayoutParams();
                    lp.width = (DensityUtil.getScreenW() - DensityUtil.dip2px(40 + 1 * 2)) / 3;
                    lp.height = lp.width;
                    aiv_second.setLayoutParams(lp);
                    Picasso.with(context).load(Utils.dealImageUrl(live.getSubject_images().get(1).getImage_path()))
                            .transform(new AvatorTransform((DensityUtil.getScreenW() / 3) - DensityUtil.dip2px(10 + 10))).into(aiv_second);
                }

                if (live.getSubject_images().size() >= 3) {
                    ImageView aiv_third = (ImageView) helper.getView(R.id.iv_third);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) aiv_third.getLayoutParams();
                    lp.width = (DensityUtil.getScreenW() - DensityUtil.dip2px(40 + 1 * 2)) / 3;
                    lp.height = lp.width;
                    aiv_third.setLayoutParams(lp);
                    Picasso.with(context).load(Utils.dealImageUrl(live.getSubject_images().get(2).getImage_path()))
                            .transform(new AvatorTransform((DensityUtil.getScreenW() / 3) - DensityUtil.dip2px(10 + 10))).into(aiv_third);
                }
            }


            // 系统大事件
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subject screen keyed by the subject name rather than by its id.
                    Intent jump = new Intent(context, LiveSubjectActivity.class);
                    jump.putExtra("subjectlive_name", live.getSubject_name());
                    context.startActivity(jump);
                }
            });
        }
    }

    @Override
    protected int getType(int position) {
        // Items with a positive `subject_id` use the subject layout (type 1); all others use the
        // post layout (type 0).
        if (datas.get(position).getSubject_id() > 0) {
            return 1;
        }
        return 0;
    }
}
