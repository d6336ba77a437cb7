/*
 * Turns a list of live posts into list rows, each showing the author, any photos, the text, up to
 * three replies, and counters for praise and replies. getView reuses a Holder stored as the row's
 * tag and resets each view before applying the current item, because rows are recycled across
 * positions. Click listeners capture the row position and item; they open the detail, photo-viewer
 * or profile screens. The praise and follow buttons post to the server and change the item objects
 * in the shared data list in place. A failed praise request is undone through revertPraise.
 */
package cc.ralnenex.v3.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.OnDialogClick;
import cc.ralnenex.v3.model.QiDialog;
import cc.ralnenex.v3.model.SubjectLive;
import cc.ralnenex.v3.view.GridViewItem;
import cc.ralnenex.v3.view.SodukuGridView;

import com.selrerix.helper.DensityUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectLiveAdapter extends BaseAdapter {

    Context context;
    /**
     * Backing list for the adapter; the praise and follow handlers change its items in place, so
     * callers holding the same list see those changes.
     */
    List<SubjectLive.LivesBean> data;
    Typeface typeFace = Utils.getTypeFace(Utils.FONT_DINCONDENCE_BOLD);
    boolean needHeadView;
    boolean myLive;


    /**
     * Leaves context and data null; getCount and getView read both directly, so they must be
     * assigned before the list queries the adapter.
     */
    public SubjectLiveAdapter() {
    }

    public SubjectLiveAdapter(Context context, List<SubjectLive.LivesBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are only stable while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        final int position = i;
        final SubjectLive.LivesBean livesBean = data.get(position);
        final Holder holder;
        // A fresh row is inflated and its child views are looked up once into a Holder kept as the
        // row's tag; a recycled row gets its Holder back from that tag.
        if (contentView == null) {
            holder = new Holder();
            contentView = LayoutInflater.from(context).inflate(R.layout.v3_item_subjectlive, null);
            holder.aiv_useravator = (ImageView) contentView.findViewById(R.id.aiv_useravator);
            holder.tv_username = (TextView) contentView.findViewById(R.id.tv_username);
            holder.tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            holder.tv_pubtime = (TextView) contentView.findViewById(R.id.tv_pubtime);
            holder.tvHot = (TextView) contentView.findViewById(R.id.tvHot);
            holder.tv_gofan = (TextView) contentView.findViewById(R.id.tv_gofan);
            holder.iv_sex = (ImageView) contentView.findViewById(R.id.iv_sex);
            holder.iv_role = (ImageView) contentView.findViewById(R.id.iv_role);
            holder.rl_content_photo = (RelativeLayout) contentView.findViewById(R.id.rl_content_photo);

            holder.iv_content_photo = (ImageView) contentView.findViewById(R.id.iv_content_photo);
            holder.iv_longImage = (ImageView) contentView.findViewById(R.id.iv_longImage);
            holder.iv_play = (ImageView) contentView.findViewById(R.id.iv_play);
            holder.tv_cotent_text = (TextView) contentView.findViewById(R.id.tv_content);
            holder.ll_content_reply = (LinearLayout) contentView.findViewById(R.id.ll_content_reply);
            holder.v_line1 = contentView.findViewById(R.id.v_line1);
            holder.vBottomnavLine = contentView.findViewById(R.id.vBottomnavLine);
            holder.tv_praise_count = (TextView) contentView.findViewById(R.id.tv_praise_count);
            holder.tv_reply_count = (TextView) contentView.findViewById(R.id.tv_reply_count);
            holder.rl_btn_reply = (RelativeLayout) contentView.findViewById(R.id.rl_btn_reply);
            holder.rl_btn_praise = (RelativeLayout) contentView.findViewById(R.id.rl_btn_praise);
            holder.tvCity = contentView.findViewById(R.id.tvCity);
            holder.gridview = contentView.findViewById(R.id.gridview);
            holder.rl_head = (RelativeLayout) contentView.findViewById(R.id.rl_head);
            holder.rlLiveImgContent = contentView.findViewById(R.id.rlLiveImgContent);
            contentView.setTag(holder);

        } else {
            holder = (Holder) contentView.getTag();

        }

        // The default avatar is set first so a recycled row never shows the previous author's
        // picture while the new one loads or when the avatar path is null.
        holder.aiv_useravator.setImageResource(R.drawable.avator);
        if (livesBean.getAvatar_path() != null) {
            // The avatar is fetched through Picasso with an AvatorTransform built from a 27dp
            // value converted to pixels.
            int borderPx = DensityUtil.dip2px(27);
            Picasso.with(context).load(Utils.dealImageUrl(livesBean.getAvatar_path())).transform(new AvatorTransform(borderPx)).into(holder.aiv_useravator);
            holder.aiv_useravator.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        if (livesBean.getUser_name() != null) {
            holder.tv_username.setText(livesBean.getUser_name());
        }
        // The city is hidden by default and shown only for a non-blank address; the reset is
        // needed because the row may have shown another post's city.
        holder.tvCity.setVisibility(View.GONE);
        if (livesBean.getAddress() != null && livesBean.getAddress().trim().length() > 0) {
            holder.tvCity.setVisibility(View.VISIBLE);
            holder.tvCity.setText(livesBean.getAddress());
        }
        // Both a null title and a whitespace-only title fall back to the no_touxian string
        // resource.
        if (livesBean.getUser_title() != null) {
            if (livesBean.getUser_title().trim().length() > 0) {
                holder.tv_title.setText(livesBean.getUser_title());
            } else {
                holder.tv_title.setText(R.string.no_touxian);
            }

        } else {
            holder.tv_title.setText(R.string.no_touxian);
        }

        // An item with a positive index shows the hot marker instead, and its publish-time text is
        // not updated in this pass.
        if (livesBean.getIndex() > 0) {
            //show top
            holder.tvHot.setVisibility(View.VISIBLE);

        } else {
            holder.tvHot.setVisibility(View.GONE);

            if (livesBean.getPost_time() != null) {
                // Only the first 19 characters are kept, and the shortened string is written back
                // into the item, so later binds of the same item skip the cut and
                // DateStringToStringDay always receives at most 19 characters.
                if (livesBean.getPost_time().length() > 19) {
                    livesBean.setPost_time(livesBean.getPost_time().substring(0, 19));
                }

                String s = Utils.DateStringToStringDay(livesBean.getPost_time());
                holder.tv_pubtime.setText(s);
            }
        }

        // The sex icon's selected state is true only when sex is 2; it is cleared first so a
        // recycled row does not keep the previous value.
        holder.iv_sex.setSelected(false);
        if (livesBean.getSex() == 2) {
            holder.iv_sex.setSelected(true);
        }

        holder.iv_role.setVisibility(View.GONE);

        // All single-photo views start hidden and the bottom line starts visible; the checks below
        // turn on only what the current item needs.
        holder.vBottomnavLine.setVisibility(View.VISIBLE);
        holder.rl_content_photo.setVisibility(View.GONE);
        holder.iv_content_photo.setVisibility(View.GONE);
        holder.iv_longImage.setVisibility(View.GONE);
        holder.iv_play.setVisibility(View.GONE);

        // A positive video id only adds the play icon here; the photo click handler further down
        // uses the same test to open the detail screen instead of the viewer.
        if (livesBean.getVideo_id() > 0) {
            holder.iv_play.setVisibility(View.VISIBLE);
        }

        // image_path is preferred over mini_image_path when both are present.
        if (livesBean.getImage_path() != null || livesBean.getMini_image_path() != null) {
            //有图片

            final String url;
            if (livesBean.getImage_path() != null) {
                url = livesBean.getImage_path();
            } else if (livesBean.getMini_image_path() != null) {
                url = livesBean.getMini_image_path();
            } else {
                url = null;
            }
            // The 200 defaults stand in when the item's width or height is zero or negative, so
            // the check below depends only on the url being present.
            int height = 200;
            int width = 200;
            if (livesBean.getHeight() > 0 && livesBean.getWidth() > 0) {
                height = livesBean.getHeight();
                width = livesBean.getWidth();
            }

            if (url != null && height > 0 && width > 0) {
                holder.rl_content_photo.setVisibility(View.VISIBLE);
                holder.iv_content_photo.setVisibility(View.VISIBLE);
                holder.iv_content_photo.setImageResource(R.color.u2_gray_e1);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_content_photo.getLayoutParams();
                // The photo is sized to the screen width minus the left and right padding of
                // rlLiveImgContent. For example, with a 1080px screen and 48px of padding on each
                // side, the width is 984px. The height is set to the same value, so the photo is
                // always square.
                params.width = cc.ralnenex.utils.DensityUtil.getScreenW() - (holder.rlLiveImgContent).getPaddingLeft() - (holder.rlLiveImgContent).getPaddingRight();
                params.height = params.width;
                // The same LayoutParams object is given to both the container and the image, so
                // they share one width and height.
                holder.rl_content_photo.setLayoutParams(params);
                holder.iv_content_photo.setLayoutParams(params);

                // 宽高相等是正方形
                if (params.height == params.width) {
                    PhotoTool.load(holder.iv_content_photo, Utils.dealImageUrl(url));
                } else {
                    PhotoTool.loadFit(holder.iv_content_photo, Utils.dealImageUrl(url));
                }

                // A click on a video post opens the detail screen with the same extras as a row
                // click; any other post opens PhotoActivity with the raw url, which has not been
                // passed through dealImageUrl.
                holder.iv_content_photo.setOnClickListener(v -> {
                    if (livesBean.getVideo_id() > 0) {
                        Intent intent = new Intent(context, LiveDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentClickedItem", position);
                        bundle.putString("liveid", String.valueOf(livesBean.getId()));
                        bundle.putString("routeid", String.valueOf(livesBean.getRoute_id()));
                        bundle.putBoolean("mylive", livesBean.getUser_id() == User.single.getId().intValue());
                        bundle.putInt("sex", livesBean.getSex());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        return;
                    }

                    Intent intent = new Intent(v.getContext(), PhotoActivity.class);
                    intent.putExtra("url", url);

                    v.getContext().startActivity(intent);
                });
            }
            // The bottom line is hidden whenever either image path exists, even if no photo was
            // shown.
            holder.vBottomnavLine.setVisibility(View.GONE);
        }

        // The grid width is recalculated on every bind and the grid starts hidden, so rows without
        // an image list never show a stale grid.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.gridview.getLayoutParams();
        params.width = DensityUtil.getScreenW() - DensityUtil.dip2px(32); //减去内容所缩进的距离，外边界的16dp
        holder.gridview.setLayoutParams(params);
        holder.gridview.setVisibility(View.GONE);
        if (livesBean.getImages() != null && livesBean.getImages().size() > 0) {

            // A one-item image list only makes the single-photo views visible; what they show is
            // whatever the image_path block above loaded.
            if (livesBean.getImages().size() == 1) {
                holder.rl_content_photo.setVisibility(View.VISIBLE);
                holder.iv_content_photo.setVisibility(View.VISIBLE);
            } else {
                holder.rl_content_photo.setVisibility(View.GONE);
                holder.iv_content_photo.setVisibility(View.GONE);
                holder.gridview.setVisibility(View.VISIBLE);
                holder.gridview.setNumColumns(3);
                if (livesBean.getImages().size() == 2 || livesBean.getImages().size() == 4) {
                    holder.gridview.setNumColumns(3);
                }
                // This local list named data shadows the adapter's field inside this block; it
                // holds one map per grid cell, keyed "item".
                List<HashMap<String, GridViewItem>> data = new ArrayList<HashMap<String, GridViewItem>>();


                // At most three cells are built: with 5 images there are 3 cells, and with 2
                // images there are 2 cells.
                int index = livesBean.getImages().size() > 3 ? 3 : livesBean.getImages().size();

                for (int g = 0; g < index; g++) {
                    HashMap<String, GridViewItem> map = new HashMap<>();

                    GridViewItem g1 = new GridViewItem(g, livesBean.getImages().get(g).getImage_path());
                    map.put("item", g1);
                    data.add(map);
                }

                MyGridViewAdapter myGridViewAdapter = new MyGridViewAdapter(context, data, 3);
                holder.gridview.setAdapter(myGridViewAdapter);
            }

            //点击事件
            holder.gridview.setOnItemClickListener((parent, view, ii, id) -> {
                Intent intent = new Intent(view.getContext(), PhotoActivity.class);
                Bundle bundle = new Bundle();
                String url = livesBean.getImages().get(ii).getImage_path();
                bundle.putString("url", url);

                ArrayList<String> list = new ArrayList<String>();
                if (livesBean.getImages() != null && livesBean.getImages().size() > 0) {
                    for (SubjectLive.LivesBean.ImagesBean imageBean : livesBean.getImages()) {
                        list.add(imageBean.getImage_path());
                    }
                    bundle.putStringArrayList("urls", list);
                }

                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            });
        }

        // The text view is hidden unless the content is non-blank. The click callback passed to
        // setLinkContent opens the same detail screen as a row click.
        holder.tv_cotent_text.setVisibility(View.GONE);
        if (livesBean.getContent() != null && !livesBean.getContent().trim().equals("")) {
            holder.tv_cotent_text.setVisibility(View.VISIBLE);
            holder.tv_cotent_text.setTag(R.id.tag_i, position);

            LiveSubjectUtils.setLinkContent(holder.tv_cotent_text, livesBean.getContent(), v -> {
                Intent intent = new Intent(context, LiveDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("currentClickedItem", position);
                bundle.putString("liveid", String.valueOf(livesBean.getId()));
                bundle.putString("routeid", String.valueOf(livesBean.getRoute_id()));
                bundle.putBoolean("mylive", livesBean.getUser_id() == User.single.getId().intValue());
                bundle.putInt("sex", livesBean.getSex());
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

        }

        holder.ll_content_reply.setVisibility(View.GONE);
        holder.v_line1.setVisibility(View.GONE);
        // Old reply views are removed before new ones are added; without this, a recycled row
        // would collect replies from every post it had shown.
        holder.ll_content_reply.removeAllViews();
        // 评论
        if (livesBean.getCommentList() != null && livesBean.getCommentList().size() > 0) {

            holder.ll_content_reply.setVisibility(View.VISIBLE);

            //最多只能展示3条评论
            for (int ii = 0; ii < livesBean.getCommentList().size() && ii < 3; ii++) {
                SubjectLive.LivesBean.CommentListBean commentsBean = livesBean.getCommentList().get(ii);
                if (commentsBean.getContent() == null) {
                    continue;
                }

                SpannableString spannableString = null;

                // The content gets a fixed two-space-and-colon prefix, and usernames are cut to 10
                // characters. For example, "abcdefghijkl" with content "hi" gives "abcdefghij
                // :hi", with blue over 0–10 and gray over 10–15.
                String content = "  :" + commentsBean.getContent();
                String username = commentsBean.getUsername();

                if (username.length() > 10) {
                    username = username.substring(0, 10);
                }
                //先判断回复的是说的内容还是回复的内容
                if (commentsBean.getObject_type() != null
                        && commentsBean.getObject_type().contains("live")) {
                    spannableString = new SpannableString(username + content);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(57, 124, 186));
                    spannableString.setSpan(span, 0, username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), username.length(), username.length() + content.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (commentsBean.getObject_type() != null
                        && commentsBean.getObject_type().contains("comment")) {
                    // The reply label comes from the application context's resources rather than
                    // the adapter's context.
                    String reply = RalnenexApplication.getAppContext().getResources().getString(R.string.Reply_);
                    String reply_username = commentsBean.getTarget_user_name();
                    // The target user name is cut to 10 characters, like the author name. The four
                    // spans follow one after another: blue name, gray reply label, blue target
                    // name, gray content.
                    if (reply_username.length() > 10) {
                        reply_username = reply_username.substring(0, 10);
                    }

                    spannableString = new SpannableString(username + reply + reply_username + content);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(57, 124, 186));
                    spannableString.setSpan(span, 0, username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    spannableString.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), username.length(), username.length() + reply.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    spannableString.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), username.length() + reply.length(), username.length()
                            + reply.length() + reply_username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    spannableString.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), username.length() + reply.length() + reply_username.length(),
                            username.length() + reply.length() + reply_username.length() + content.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // Each reply line is capped at three lines, ends in an ellipsis when longer, and
                // gets 3dp extra line spacing.
                TextView view = new TextView(context);
                view.setMaxLines(3);


                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setText(spannableString);

                view.setLineSpacing(Utils.dp2px(context, 3), 1f);
                holder.ll_content_reply.addView(view);

                // Each added reply line gets a 3dp top margin. The layout params are read after
                // addView, which supplies LinearLayout params.
                if (ii >= 0) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    linearLayoutParams.topMargin = Utils.dp2px(context, 3);
                    view.setLayoutParams(linearLayoutParams);
                }
            }

        }
        //点赞
        if (livesBean.getPraise_count() >= 0) {
            holder.tv_praise_count.setText("" + livesBean.getPraise_count());
        }
        //评论
        if (livesBean.getComment_count() >= 0) {
            holder.tv_reply_count.setText("" + livesBean.getComment_count());
        }

        // The praise view's selected state follows is_praise, where 1 means the current user has
        // praised the post.
        holder.tv_praise_count.setSelected(false);
        if (livesBean.getIs_praise() == 1) {
            holder.tv_praise_count.setSelected(true);
        } else {
            holder.tv_praise_count.setSelected(false);
        }

        // The position is stored as a tag so the click handler can read it back from the clicked
        // view and find the item in data.
        holder.rl_btn_praise.setTag(R.id.tag_i, position);
        holder.rl_btn_praise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Rapid repeat taps are dropped, and a guest is sent to login, which ends the
                // click without changing anything.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (GuestBiz.ifStartLogin((Activity) context)) {
                    return;
                }

                final int tagPosition = (Integer) v.getTag(R.id.tag_i);
                final SubjectLive.LivesBean svr = data.get(tagPosition);

                // The praise state and count change locally before the request returns, and
                // notifyDataSetChanged() redraws the row at once; the response handler reverts
                // both when the request fails.
                int is_praise = svr.getIs_praise();
                // is_praise is read before the local toggle, so the response handlers can hand the
                // original state to revertPraise. For example, a praised post with count 5 becomes
                // 4 here and goes back to 5 if the request fails.
                final String id = String.valueOf(svr.getId());
                if (is_praise == 1) {
                    svr.setIs_praise(0);
                    svr.setPraise_count(svr.getPraise_count() - 1);
                    holder.tv_praise_count.setSelected(false);
                } else {
                    MobclickAgent.onEvent(context, "Um_Event_DynamicLikes");
                    svr.setIs_praise(1);
                    svr.setPraise_count(svr.getPraise_count() + 1);
                    holder.tv_praise_count.setSelected(true);
                }
                // The request sends the post id with type "live". A response code other than 0, an
                // exception while reading the code, or a transport failure all undo the local
                // change.
                HTTPUtils.httpPostJava("http://api.example/app/live/praise", new ResultJSONListener() {
                            @Override
                            public void getJSON(JSONObject jsonObject) {
                                try {
                                    if (jsonObject.getInt("code") != 0) {
                                        revertPraise(svr, is_praise);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    revertPraise(svr, is_praise);
                                }
                            }

                            @Override
                            public void getException(Exception e) {
                                super.getException(e);
                                revertPraise(svr, is_praise);
                            }
                        },
                        new BasicNameValuePair("id", id),
                        new BasicNameValuePair("type", "live"));

                notifyDataSetChanged();
            }
        });

        // An author with user_flag 0 only triggers the account_cancellation toast; otherwise the
        // author's user id opens PersonalTabActivity.
        holder.aiv_useravator.setOnClickListener(v -> {
            if (livesBean.getUser_flag() == 0) {
                ToastUtil.show(R.string.account_cancellation);
                return;
            }
            Intent intent = new Intent(context, PersonalTabActivity.class);
            intent.putExtra("user_id", livesBean.getUser_id());
            context.startActivity(intent);
        });

        holder.rl_btn_reply.setTag(R.id.tag_i, position);
        // Opens the same detail screen as a row click, plus needreply set to true.
        holder.rl_btn_reply.setOnClickListener(v -> {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("currentClickedItem", position);
            bundle.putString("liveid", String.valueOf(livesBean.getId()));
            bundle.putString("routeid", String.valueOf(livesBean.getRoute_id()));
            bundle.putBoolean("needreply", true);
            bundle.putBoolean("mylive", livesBean.getUser_id() == User.single.getId().intValue());
            bundle.putInt("sex", livesBean.getSex());
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        // A tap anywhere else on the row opens the detail screen for this post. mylive is true
        // when the author's id equals the current user's id.
        contentView.setTag(R.id.tag_i, position);
        contentView.setOnClickListener(v -> {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("currentClickedItem", position);
            bundle.putString("liveid", String.valueOf(livesBean.getId()));
            bundle.putString("routeid", String.valueOf(livesBean.getRoute_id()));
            bundle.putBoolean("mylive", livesBean.getUser_id() == User.single.getId().intValue());
            bundle.putInt("sex", livesBean.getSex());
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        // The button is hidden for guests and for the user's own posts. An already-followed
        // author's button is styled as followed but still hidden.
        final TextView tv_gofan = holder.tv_gofan;
        if (GuestBiz.isGuest() || livesBean.getUser_id() == User.single.getId().intValue()) {
            tv_gofan.setVisibility(View.GONE);
        } else {
            if (livesBean.getIs_follow() == 1) {
                tv_gofan.setText("已关注");
                tv_gofan.setTextColor(Color.parseColor("#E9E9E9"));
                tv_gofan.setBackgroundResource(R.drawable.item_yuguanzhu);
                tv_gofan.setVisibility(View.GONE);
            } else {
                tv_gofan.setVisibility(View.VISIBLE);
                tv_gofan.setText("关注");
                tv_gofan.setTextColor(ContextCompat.getColor(context, R.color.toast_text_color));
                tv_gofan.setBackgroundResource(R.drawable.item_guanzhu2);
            }
        }
        // The follow state is read from the button's text: "关注" sends a follow request straight
        // away, and any other text first asks for confirmation through QiDialog.
        tv_gofan.setOnClickListener(arg0 -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (((TextView) arg0).getText().equals("关注")) {
                // 关注
                HTTPUtils.httpPostJava("http://api.example/app/user/follow", new ResultJSONListener() {

                            @Override
                            public void getJSON(JSONObject jsonObject) {
                                try {
                                    int code = jsonObject.getInt("code");
                                    if (code == 0) {
                                        IrBus.getInstance().post(new UserInfoEditMsg(5, 1));
                                        tv_gofan.setText("已关注");
                                        tv_gofan.setTextColor(Color.parseColor("#E9E9E9"));
                                        tv_gofan.setBackgroundResource(R.drawable.item_yuguanzhu);
                                        MobclickAgent.onEvent(context, "Um_Event_DynamicAttentionClick");
                                        livesBean.setIs_follow(1);
                                    } else {
                                        // A nonzero code shows the server's message when the
                                        // response has one, and falls back to the operationfailure
                                        // string otherwise.
                                        String message = jsonObject.has("message") ? jsonObject.getString("message") : ResUtils.getString(R.string.operationfailure);
                                        ToastUtil.show(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.show(R.string.operationfailure);
                                }
                            }

                            @Override
                            public void getException(Exception e) {
                                super.getException(e);
                                ToastUtil.show(R.string.operationfailure);
                            }
                        },
                        new BasicNameValuePair("id", livesBean.getUser_id() + ""));
            } else {
                QiDialog.show(context, context.getString(R.string.cancal_attention), new OnDialogClick() {
                    @Override
                    public void OnConfirm() {
                        // 取消关注
                        HTTPUtils.httpPostJava("http://api.example/app/user/follow", new ResultJSONListener() {

                                    @Override
                                    public void getJSON(JSONObject jsonObject) {
                                        try {
                                            int code = jsonObject.getInt("code");
                                            if (code == 0) {
                                                IrBus.getInstance().post(new UserInfoEditMsg(5, -1));
                                                tv_gofan.setText("关注");
                                                tv_gofan.setTextColor(ContextCompat.getColor(context, R.color.toast_text_color));
                                                tv_gofan.setBackgroundResource(R.drawable.item_guanzhu2);
                                                livesBean.setIs_follow(0);
                                            } else {
                                                String message = jsonObject.has("message") ? jsonObject.getString("message") : ResUtils.getString(R.string.operationfailure);
                                                ToastUtil.show(message);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtil.show(R.string.operationfailure);
                                        }
                                    }

                                    @Override
                                    public void getException(Exception e) {
                                        super.getException(e);
                                        ToastUtil.show(R.string.operationfailure);
                                    }
                                },
                                new BasicNameValuePair("id", livesBean.getUser_id() + ""));
                    }
                });
            }
        });
        return contentView;
    }

    /**
     * Undoes the optimistic toggle made by the praise click. It restores the saved flag and steps
     * the count back the other way: +1 if the post had been praised, −1 if not. It then redraws
     * the list.
     */
    private void revertPraise(SubjectLive.LivesBean svr, int isPraise) {
        svr.setIs_praise(isPraise);
        svr.setPraise_count(svr.getPraise_count() + (isPraise == 1 ? 1 : -1));
        notifyDataSetChanged();
    }

    /**
     * Caches each row's child views so recycled rows skip findViewById calls; one instance is
     * stored as the tag of each inflated row.
     */
    class Holder {
        ImageView aiv_useravator;
        ImageView iv_play;
        TextView tv_username;
        TextView tv_title;
        TextView tv_pubtime;
        View rlLiveImgContent;
        TextView tvHot;
        TextView tv_gofan;
        ImageView iv_sex;
        ImageView iv_role;
        RelativeLayout rl_content_photo;
        ImageView iv_content_photo;
        ImageView iv_longImage;
        TextView tv_cotent_text;
        LinearLayout ll_content_reply;
        View v_line1;
        View vBottomnavLine;
        TextView tv_praise_count;
        TextView tv_reply_count;
        RelativeLayout rl_btn_reply;
        RelativeLayout rl_btn_praise;
        TextView tvCity;
        SodukuGridView gridview;
        RelativeLayout rl_head;
    }


}
