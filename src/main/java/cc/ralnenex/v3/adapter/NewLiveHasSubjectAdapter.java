/*
 * Binds a RecyclerView feed of NewLive entries in two row styles: ordinary posts (view type 1) and
 * subject entries (view type 2), with type 0 for position 0 and for negative subject ids. getType
 * reads the entry one position back, and the praise rollback converts a data index to an adapter
 * position by adding one when hasHeadView is set. convert sends each row to bindNews or bindLive.
 * bindNews fills a post row and wires follow, praise, reply, photo and detail taps. Follow and
 * praise send a POST and change the NewLive model in place, so a later rebind of a recycled row
 * shows the new state. A failed praise restores the model and posts a PraiseState payload through
 * notifyItemChanged, which onBindViewHolder catches to replay only the button animation instead of
 * rebinding the row.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AnimUtils;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.Live;
import cc.ralnenex.v3.model.NewLive;
import cc.ralnenex.v3.model.OnDialogClick;
import cc.ralnenex.v3.model.QiDialog;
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

import org.json.JSONException;
import org.json.JSONObject;

public class NewLiveHasSubjectAdapter extends FastMultiAdapter<NewLive> {
    /**
     * Kept for starting activities and building views. The praise and reply handlers cast it to
     * Activity, so the adapter must be created with an Activity context.
     */
    Context context;
    final String TAG = "NewLiveAdapter";
    Typeface typeFace;


    /**
     * The layout list and the data list go straight to FastMultiAdapter. The bold typeface is
     * fetched once, when the adapter is built.
     */
    public NewLiveHasSubjectAdapter(Context context, List<Integer> layouts, List<NewLive> datas) {
        super(context, layouts, datas);
        this.context = context;
        typeFace = Utils.getTypeFace(Typeface.BOLD);
    }

    /**
     * Only view types 1 and 2 are bound here. A type-0 row gets nothing from convert.
     */
    @Override
    protected void convert(final com.selrerix.fastadapter.FastAdapterHelper fastAdapterHelper, final NewLive live, int viewType) {

        if (viewType == 1) {
            bindNews(fastAdapterHelper, live);
        } else if (viewType == 2) {
            bindLive(fastAdapterHelper, live);

        }


    }

    /**
     * Fills one ordinary post row. Every listener set here captures this live object and the final
     * index, so each tap acts on the entry bound most recently.
     */
    private void bindNews(final com.selrerix.fastadapter.FastAdapterHelper fastAdapterHelper, final NewLive live) {

        // This is the index in datas, not the adapter position. indexOf uses equals and returns
        // the first match, so duplicate entries share an index, and it returns -1 if the entry is
        // not in the list. Click listeners pass it on as currentClickedItem, and the praise
        // rollback turns it into an adapter position.
        final int index = datas.indexOf(live);
        ((TextView) fastAdapterHelper.getView(R.id.tv_reply_count1)).setText(live.getContent().getForward_count() + "");


        // The follow button is hidden for guests and on the user's own posts. Otherwise is_follow
        // picks between the followed style (value 1) and the follow style (any other value).
        final TextView tvGofan = fastAdapterHelper.getView(R.id.tv_gofan);
        if (GuestBiz.isGuest() || live.getContent().getUser_id() == User.single.getId()) {
            tvGofan.setVisibility(View.GONE);
        } else {
            if (live.getContent().getIs_follow() == 1) {
                tvGofan.setVisibility(View.VISIBLE);
                tvGofan.setText(ResUtils.getString(R.string.attentioned));
                tvGofan.setTextColor(Color.parseColor("#E9E9E9"));
                tvGofan.setBackgroundResource(R.drawable.item_yuguanzhu);
            } else {
                tvGofan.setVisibility(View.VISIBLE);
                tvGofan.setText(ResUtils.getString(R.string.attention));
                tvGofan.setTextColor(ContextCompat.getColor(context, R.color.toast_text_color));
                tvGofan.setBackgroundResource(R.drawable.item_guanzhu2);
            }
        }


        tvGofan.setOnClickListener(new BetterOnClickListener() {
            @Override
            public void betterOnClick(View v) {
                // The handler decides by the button's current text, not by the model. The success
                // callbacks below rewrite that text, and that is what makes the next tap reverse
                // the action.
                if (((TextView) v).getText().equals(ResUtils.getString(R.string.attention))) {
                    // Follow is sent at once, with the post author's id as the only parameter. The
                    // unfollow branch below posts to the same endpoint with the same parameter.
                    HTTPUtils.httpPostJava("http://api.cycling.example/app/user/follow", new ResultJSONListener() {
                        @Override
                        public void getJSON(JSONObject json) {
                            try {
                                // A code of 0 counts as success. Only then do the button style and
                                // is_follow change, and the +1 message goes out on IrBus, paired
                                // with the -1 message sent on unfollow.
                                if (json.getInt("code") == 0) {
                                    IrBus.getInstance().post(new UserInfoEditMsg(5, 1));
                                    tvGofan.setText(ResUtils.getString(R.string.attentioned));
                                    tvGofan.setTextColor(Color.parseColor("#E9E9E9"));
                                    tvGofan.setBackgroundResource(R.drawable.item_yuguanzhu);
                                    MobclickAgent.onEvent(context, "Um_Event_DynamicAttentionClick");
                                    // The model is updated as well, so the followed style survives
                                    // when the recycled row is bound again.
                                    live.getContent().setIs_follow(1);
                                } else {
                                    // A non-zero code shows the server's message if there is one,
                                    // and the generic failure text otherwise.
                                    ToastUtil.show(json.has("message") ? json.getString("message") : ResUtils.getString(R.string.operationfailure));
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

                    }, new BasicNameValuePair("id", live.getContent().getUser_id() + ""));
                } else {
                    // Unfollow first asks for confirmation through QiDialog. The request is sent
                    // only from OnConfirm, so cancelling changes nothing.
                    QiDialog.show(context, context.getString(R.string.cancal_attention), new OnDialogClick() {
                        @Override
                        public void OnConfirm() {
                            HTTPUtils.httpPostJava("http://api.cycling.example/app/user/follow", new ResultJSONListener() {
                                @Override
                                public void getJSON(JSONObject json) {
                                    try {
                                        if (json.getInt("code") == 0) {
                                            IrBus.getInstance().post(new UserInfoEditMsg(5, -1));
                                            tvGofan.setText(ResUtils.getString(R.string.attention));
                                            tvGofan.setTextColor(ContextCompat.getColor(context, R.color.toast_text_color));
                                            tvGofan.setBackgroundResource(R.drawable.item_guanzhu2);
                                            live.getContent().setIs_follow(0);
                                        } else {
                                            ToastUtil.show(json.has("message") ? json.getString("message") : ResUtils.getString(R.string.operationfailure));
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
                            }, new BasicNameValuePair("id", live.getContent().getUser_id() + ""));
                        }

                    });
                }
            }
        });


        fastAdapterHelper.setText(R.id.tv_username, live.getContent().getUser_name());
        // Formatting needs a timestamp of at least 16 characters. A shorter or null value leaves
        // tv_pubtime untouched on this bind.
        if (live.getContent().getPost_time() != null && live.getContent().getPost_time().length() >= 16) {
            fastAdapterHelper.setText(R.id.tv_pubtime, Utils.DateStringToStringDay(live.getContent().getPost_time()));
        }
        ((ImageView) fastAdapterHelper.getView(R.id.iv_role)).setVisibility(View.GONE);

        // The view stays hidden. A sex of 2 picks the female icon, and any other value picks the
        // male icon.
        ImageView iv_sex = fastAdapterHelper.getView(R.id.iv_sex);
        iv_sex.setVisibility(View.GONE);
        if (live.getContent().getSex() == 2) {
            iv_sex.setImageResource(R.drawable.ic_live_female);
        } else {
            iv_sex.setImageResource(R.drawable.ic_live_male);
        }
        TextView tvCity = fastAdapterHelper.getView(R.id.tvCity);
        tvCity.setVisibility(View.GONE);
        // The city label is shown only for an address that is not blank after trimming.
        if (live.getContent().getAddress() != null && live.getContent().getAddress().trim().length() > 0) {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(live.getContent().getAddress());
        }
        TextView tvTitle = fastAdapterHelper.getView(cc.ralnenex.mobile.R.id.tv_title);
        // A null or whitespace-only title both fall back to the same placeholder string.
        if (live.getContent().getUser_title() == null) {
            tvTitle.setText(R.string.no_touxian);
        } else {
            if (live.getContent().getUser_title().trim().length() > 0) {
                tvTitle.setText(live.getContent().getUser_title());
            } else {
                tvTitle.setText(R.string.no_touxian);
            }
        }


        ImageView avatorImageView = fastAdapterHelper.getView(R.id.aiv_useravator);
        // The circle placeholder is set before the asynchronous Picasso load, so a recycled row
        // does not show the previous author's avatar while the new one loads.
        avatorImageView.setImageResource(R.drawable.avator_circle);
        if (live.getContent().getAvatar_path() != null) {
            avatorImageView.setVisibility(View.VISIBLE);
            // Picasso applies AvatorTransform at 27dp converted to pixels for the screen density.
            int avatorSize = DensityUtil.dip2px(27);
            Picasso.with(context)
                    .load(Utils.dealImageUrl(live.getContent().getAvatar_path()))
                    .transform(new AvatorTransform(avatorSize))
                    .into(avatorImageView);
        } else {
            avatorImageView.setVisibility(View.VISIBLE);
        }

        avatorImageView.setOnClickListener(new BetterOnClickListener() {
            @Override
            public void betterOnClick(View v) {
                // A user_flag of 0 shows the account-cancelled toast instead of opening the
                // profile.
                if (live.getContent().getUser_flag() == 0) {
                    ToastUtil.show(R.string.account_cancellation);
                    return;
                }
                Intent intent = new Intent(context, PersonalTabActivity.class);
                intent.putExtra("user_id", live.getContent().getUser_id());
                context.startActivity(intent);
            }

        });


        View rlphoto = fastAdapterHelper.getView(R.id.rl_content_photo);
        final ImageView imagePhoto = fastAdapterHelper.getView(R.id.iv_content_photo);
        ImageView longImage = fastAdapterHelper.getView(R.id.iv_longImage);
        longImage.setVisibility(View.GONE);
        ImageView ivPlay = fastAdapterHelper.getView(R.id.iv_play);
        // The play overlay depends only on video_id > 0, whatever images the post has.
        if (live.getContent().getVideo_id() > 0) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }
        if (live.getContent().getImage_path() != null) {
            rlphoto.setVisibility(View.VISIBLE);
            imagePhoto.setVisibility(View.VISIBLE);
            final double height = live.getContent().getHeight();
            final double width = live.getContent().getWidth();
            // With both dimensions known, the photo box becomes a square as wide as the screen
            // minus the horizontal padding of rlLiveImgContent. For example, a 1080px screen with
            // 32px of padding on each side gives 1016 x 1016. Without dimensions, the current
            // layout params are kept and loadFit is used.
            if (height > 0 && width > 0) {

                final RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imagePhoto.getLayoutParams();
                View itemView = fastAdapterHelper.getView(R.id.rlLiveImgContent);
                para.height = para.width = DensityUtil.getScreenW() - itemView.getPaddingLeft() - itemView.getPaddingRight();
                // The same LayoutParams object read from imagePhoto is applied to its container,
                // so both share the square size.
                rlphoto.setLayoutParams(para);
                if (para.height == para.width) {
                    PhotoTool.loade(imagePhoto, Utils.dealImageUrl(live.getContent().getImage_path()));
                } else {
                    PhotoTool.loadFit(imagePhoto, Utils.dealImageUrl(live.getContent().getImage_path()));
                }
            } else {
                PhotoTool.loadFit(imagePhoto, Utils.dealImageUrl(live.getContent().getImage_path()));
            }


                // Tapping the photo opens the detail screen for a video post and the plain photo
                // viewer otherwise. This listener is attached whenever the post has an image path.
                imagePhoto.setOnClickListener(new BetterOnClickListener() {
                    @Override
                    public void betterOnClick(View v) {
                        if (live.getContent().getVideo_id() > 0) {
                            Intent intent = new Intent(context, LiveDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("currentClickedItem", index);
                            bundle.putString("liveid", String.valueOf(live.getContent().getId()));
                            bundle.putString("routeid", String.valueOf(live.getContent().getRoute_id()));
                            bundle.putBoolean("mylive", live.getContent().getUser_id() == User.single.getId());
                            bundle.putInt("sex", live.getContent().getSex());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(v.getContext(), PhotoActivity.class);
                            intent.putExtra("url", live.getContent().getImage_path());
                            v.getContext().startActivity(intent);
                        }
                    }
                });

        } else {
            // With no image_path, both the container and the photo are hidden and no tap listener
            // is set on this bind.
            rlphoto.setVisibility(View.GONE);
            imagePhoto.setVisibility(View.GONE);
        }

        final SodukuGridView gridview = fastAdapterHelper.getView(R.id.gridview);
        LinearLayout.LayoutParams glp = (LinearLayout.LayoutParams) gridview
                .getLayoutParams();
        // The grid width is the screen width minus 32dp. It is hidden first, so rows whose post
        // has no images do not keep a grid from an earlier bind.
        glp.width = DensityUtil.getScreenW() - DensityUtil.dip2px(32);
        gridview.setLayoutParams(glp);
        gridview.setVisibility(View.GONE);

        if (live.getContent().getImages() != null && live.getContent().getImages().size() > 0) {
            // For a video post the single photo block stays, and the image list is not shown as a
            // grid even when it has entries.
            if (live.getContent().getVideo_id() > 0) {
                rlphoto.setVisibility(View.VISIBLE);
                imagePhoto.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.GONE);
            } else {
                rlphoto.setVisibility(View.GONE);
                imagePhoto.setVisibility(View.GONE);
                gridview.setVisibility(View.VISIBLE);

                // Every grid uses three columns. The check for 2 or 4 images sets the same value.
                gridview.setNumColumns(3);

                if (live.getContent().getImages().size() == 2 || live.getContent()
                        .getImages().size() == 4) {
                    gridview.setNumColumns(3);
                }

                MyGridViewAdapter adapter;
                List<HashMap<String, GridViewItem>> gridViewItemList;
                gridViewItemList = new ArrayList<>();
                // With more than three images the grid shows three cells. Otherwise the cell count
                // comes from image_count, capped at the list size. Each cell gets its own index
                // together with the total image_count.
                int size = live.getContent().getImages().size() > 3 ? 3
                        : Math.min(live.getContent().getImage_count(), live.getContent().getImages().size());
                // Each cell holds one map under the key "item", built from that image's path, its
                // position and the post's total image_count.
                for (int i = 0; i < size; i++) {
                    HashMap<String, GridViewItem> map = new HashMap<>();
                    map.put("item", new GridViewItem(i, live.getContent().getImages()
                            .get(i).getImage_path(), live.getContent().getImage_count()));
                    gridViewItemList.add(map);
                }
                adapter = new MyGridViewAdapter(mContext, gridViewItemList, 3);
                gridview.setAdapter(adapter);
            }

            // The listener is attached whenever the image list is non-empty, including for video
            // posts, where the grid is hidden.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Taps that come too close together are dropped, so a double tap opens only
                    // one viewer.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(v.getContext(), PhotoActivity.class);
                    Bundle bundle = new Bundle();
                    // The tapped cell's position indexes the image list directly. The grid has at
                    // most three cells, so the index stays within the list.
                    bundle.putString("url", live.getContent()
                            .getImages().get(position).getImage_path());
                    if (live.getContent()
                            .getImages() != null && live.getContent()
                            .getImages().size() > 0) {
                        // urls holds every image in the list, not only the cells shown, and goes
                        // to PhotoActivity with the tapped url.
                        ArrayList<String> urls = new ArrayList<>();
                        for (NewLive.ContentBean.ImagesBean ld : live
                                .getContent().getImages()) {
                            urls.add(ld.getImage_path());
                        }
                        bundle.putStringArrayList("urls", urls);
                    }
                    intent.putExtras(bundle);
                    v.getContext().startActivity(intent);
                }
            });
        }

        final TextView tvcontent = fastAdapterHelper.getView(R.id.tv_content);
        // Text that is blank after trimming hides the view. Otherwise LiveSubjectUtils fills it
        // with its link handling, and a tap opens the detail screen.
        if (live.getContent().getContent() != null && live.getContent().getContent().trim().length() > 0) {
            tvcontent.setVisibility(View.VISIBLE);
            LiveSubjectUtils.setLinkContent(tvcontent, live.getContent().getContent(), null);
            tvcontent.setOnClickListener(new BetterOnClickListener() {
                @Override
                public void betterOnClick(View v) {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentClickedItem", index);
                    bundle.putString("liveid", String.valueOf(live.getContent().getId()));
                    bundle.putString("routeid", String.valueOf(live.getContent().getRoute_id()));
                    bundle.putBoolean("mylive", live.getContent().getUser_id() == User.single.getId());
                    bundle.putInt("sex", live.getContent().getSex());
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }

            });
        } else {
            tvcontent.setVisibility(View.GONE);
        }


        // Rows are recycled, so the reply container is emptied on every bind. Without this, reply
        // lines from earlier binds would pile up.
        LinearLayout contentreply = fastAdapterHelper.getView(R.id.ll_content_reply);
        contentreply.setVisibility(View.GONE);
        contentreply.removeAllViews();
        if (live.getComments() != null && live.getComments().size() > 0) {
            contentreply.setVisibility(View.VISIBLE);

            // At most the first three comments are looked at. A comment with null content still
            // uses up one of the three places but adds no line.
            for (int i = 0; i < live.getComments().size(); i++) {
                if (i >= 3) {
                    break;
                }
                final Live.CommentListBean comment = live.getComments().get(i);
                if (comment.getContent() != null) {
                    SpannableString ss = null;
                    String content1 = "  :" + comment.getContent();
                    String content2;
                    // Names are cut to 10 characters. For example, "Alice" with content "hi"
                    // becomes "Alice  :hi", with [0,5) in blue and [5,10) in grey.
                    if (comment.getUsername().length() > 10) {
                        content2 = comment.getUsername().substring(0, 10);
                    } else {
                        content2 = comment.getUsername();
                    }
                    // An object_type containing "live" is a direct comment: the name is blue and
                    // the ": text" part is grey.
                    if (comment.getObject_type() != null && comment.getObject_type().contains("live")) {
                        ss = new SpannableString(content2 + content1);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, content2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), content2.length(), content2.length() + content1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else if (comment.getObject_type() != null && comment.getObject_type().contains("comment")) {
                        String content3 = RalnenexApplication.getAppContext().getResources().getString(R.string.Reply_);
                        String content4;
                        if (comment.getTarget_user_name().length() > 10) {
                            content4 = comment.getTarget_user_name().substring(0, 10);
                        } else {
                            content4 = comment.getTarget_user_name();
                        }
                        ss = new SpannableString(content2 + content3 + content4 + content1);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, content2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), content2.length(), content2.length() + content3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), content2.length() + content3.length(), content2.length() + content3.length() + content4.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), content2.length() + content3.length() + content4.length(), content2.length() + content3.length() + content4.length() + content1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    // When object_type matches neither case, ss stays null and the added TextView
                    // shows no text.
                    final TextView replyTextView = new TextView(context);
                    replyTextView.setTextSize(12);
                    replyTextView.setMaxLines(3);
                    replyTextView.setEllipsize(TextUtils.TruncateAt.END);
                    replyTextView.setText(ss);
                    replyTextView.setLineSpacing(Utils.dp2px(context, 3), 1);
                    contentreply.addView(replyTextView);

                    if (i >= 0) {
                        // The params are read only after addView, because LinearLayout gives the
                        // child its default LinearLayout.LayoutParams when it is added. Before
                        // that, getLayoutParams returns null.
                        LinearLayout.LayoutParams replyParams = (LinearLayout.LayoutParams) replyTextView.getLayoutParams();
                        replyParams.topMargin = Utils.dp2px(context, 3);
                        replyTextView.setLayoutParams(replyParams);
                    }
                }
            }
        }

        //点赞
        if (live.getContent().getIs_praise() == 1) {
            // The button's selected state mirrors is_praise, so a recycled row shows the current
            // entry's state.
            fastAdapterHelper.getView(R.id.rl_btn_praise).setSelected(true);
        } else {
            fastAdapterHelper.getView(R.id.rl_btn_praise).setSelected(false);
        }


        fastAdapterHelper.getView(R.id.rl_btn_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // Guests are sent to login and the tap ends here. Nothing is sent and the model is
                // unchanged.
                if (GuestBiz.ifStartLogin((Activity) context)) return;

                // The old state is kept for the rollback. The new state is its toggle: 1 becomes
                // 0, and any other value becomes 1.
                final int _isPraised = live.getContent().getIs_praise();
                String _id = String.valueOf(live.getContent().getId());

                int isPraised = _isPraised == 1 ? 0 : 1;
                String _type = String.valueOf(isPraised);
                // The change is optimistic. The model, the animation and the count all update
                // before the request is sent.
                live.getContent().setIs_praise(isPraised);

                // It animates towards selected when the post was not praised before this tap.
                animPraise(_isPraised == 0, fastAdapterHelper);

                // For example, a praised post with 12 praises drops to 11, and an unpraised post
                // with 12 goes to 13 and logs the analytics event.
                if (_isPraised == 1) {
                    live.getContent().setPraise_count(live.getContent().getPraise_count() - 1);
                } else {
                    MobclickAgent.onEvent(context, "Um_Event_DynamicLikes");
                    live.getContent().setPraise_count(live.getContent().getPraise_count() + 1);
                }
                fastAdapterHelper.setText(R.id.tv_praise_count, live.getContent().getPraise_count() + "");
                // The request sends the post id and the type "live". The response is checked only
                // to undo the change.
                HTTPUtils.httpPostJava("http://api.cycling.example/app/live/praise", new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            // Any non-zero code undoes the optimistic change. A success leaves the
                            // model as already set.
                            if (json.getInt("code") != 0) {
                                // The data index becomes an adapter position by adding one when
                                // hasHeadView is set. The PraiseState payload carries the old
                                // selected state, which onBindViewHolder replays as an animation
                                // only.
                                int pos = index + (hasHeadView ? 1 : 0);
                                notifyItemChanged(pos, new PraiseState(_isPraised == 1));

                                // The old is_praise comes back, and the count moves back by one.
                                // For example, 12 goes to 13 optimistically and returns to 12
                                // here.
                                live.getContent().setIs_praise(_isPraised);
                                if (_isPraised == 1) {
                                    live.getContent().setPraise_count(live.getContent().getPraise_count() + 1);
                                } else {
                                    live.getContent().setPraise_count(live.getContent().getPraise_count() - 1);
                                }
                                fastAdapterHelper.setText(R.id.tv_praise_count, live.getContent().getPraise_count() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        super.getException(e);

                        int pos = index + (hasHeadView ? 1 : 0);
                        notifyItemChanged(pos, new PraiseState(_isPraised == 1));


                        live.getContent().setIs_praise(_isPraised);
                        if (_isPraised == 1) {
                            live.getContent().setPraise_count(live.getContent().getPraise_count() + 1);
                        } else {
                            live.getContent().setPraise_count(live.getContent().getPraise_count() - 1);
                        }
                        fastAdapterHelper.setText(R.id.tv_praise_count, live.getContent().getPraise_count() + "");
                    }
                }, new BasicNameValuePair("id", _id), new BasicNameValuePair("type", "live"));
            }
        });
        // The count is written on every bind, not only after a tap, so recycled rows show this
        // entry's value.
        fastAdapterHelper.setText(R.id.tv_praise_count, live.getContent().getPraise_count() + "");


        //评论
        fastAdapterHelper.getView(R.id.rl_btn_reply).setOnClickListener(new BetterOnClickListener() {
            @Override
            public void betterOnClick(View v) {
                // Same extras as the other detail launches, plus needreply=true. This launch goes
                // through GuestBiz.startActivity instead of starting the activity directly.
                Intent intent = new Intent(context, LiveDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("currentClickedItem", index);
                bundle.putString("liveid", String.valueOf(live.getContent().getId()));
                bundle.putString("routeid", String.valueOf(live.getContent().getRoute_id()));
                bundle.putBoolean("needreply", true);
                bundle.putBoolean("mylive", live.getContent().getUser_id() == User.single.getId());
                bundle.putInt("sex", live.getContent().getSex());
                intent.putExtras(bundle);
                GuestBiz.startActivity((Activity) context, intent);
            }
        });

        fastAdapterHelper.setText(R.id.tv_reply_count, live.getContent().getComment_count() + "");
        // A tap on the whole row opens the detail screen without needreply.
        fastAdapterHelper.getView().setOnClickListener(new BetterOnClickListener() {
            @Override
            public void betterOnClick(View v) {
                Intent intent = new Intent(context, LiveDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("currentClickedItem", index);
                bundle.putString("liveid", String.valueOf(live.getContent().getId()));
                bundle.putString("routeid", String.valueOf(live.getContent().getRoute_id()));
                bundle.putBoolean("mylive", live.getContent().getUser_id() == User.single.getId());
                bundle.putInt("sex", live.getContent().getSex());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Fills a subject row: the name between "#" signs, the subject text and up to three
     * thumbnails. A tap opens the subject screen.
     */
    private void bindLive(final com.selrerix.fastadapter.FastAdapterHelper fastAdapterHelper, final NewLive live) {

        ((TextView) fastAdapterHelper.getView(R.id.tv_gofan)).setVisibility(View.GONE);

        fastAdapterHelper.setText(R.id.tv_username, "#" + live.getContent().getSubject_name() + "#");


        final TextView tvcontent = fastAdapterHelper.getView(R.id.tv_content);
        if (live.getContent().getSubject_content() != null && live.getContent().getSubject_content().trim().length() > 0) {
            tvcontent.setVisibility(View.VISIBLE);
            tvcontent.setText(live.getContent().getSubject_content());
        } else {
            tvcontent.setVisibility(View.GONE);
        }

        // The image strip is hidden first and shown only when the subject has at least one image.
        fastAdapterHelper.getView(R.id.ll_img).setVisibility(View.GONE);
        if (live.getContent().getSubject_images() != null && live.getContent().getSubject_images().size() > 0) {
            fastAdapterHelper.getView(R.id.ll_img).setVisibility(View.VISIBLE);

            // Each slot used is a square, a third of the screen width minus 42dp. For example, on
            // a 1080px screen where 42dp is 126px, each slot is 318 x 318. Only slots with a
            // matching image are resized and loaded here.
            if (live.getContent().getSubject_images().size() >= 1) {
                ImageView images_first = fastAdapterHelper.getView(R.id.iv_first);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) images_first.getLayoutParams();
                p.width = (DensityUtil.getScreenW() - DensityUtil.dip2px(42)) / 3;
                p.height = p.width;
                images_first.setLayoutParams(p);
                PhotoTool.load(images_first, live.getContent().getSubject_images().get(0).getImage_path());
            }
            if (live.getContent().getSubject_images().size() >= 2) {
                ImageView images_second = fastAdapterHelper.getView(R.id.iv_second);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) images_second.getLayoutParams();
                p.width = (DensityUtil.getScreenW() - DensityUtil.dip2px(42)) / 3;
                p.height = p.width;
                images_second.setLayoutParams(p);
                PhotoTool.load(images_second, live.getContent().getSubject_images().get(1).getImage_path());
            }
            if (live.getContent().getSubject_images().size() >= 3) {
                ImageView images_third = fastAdapterHelper.getView(R.id.iv_third);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) images_third.getLayoutParams();
                p.width = (DensityUtil.getScreenW() - DensityUtil.dip2px(42)) / 3;
                p.height = p.width;
                images_third.setLayoutParams(p);
                PhotoTool.load(images_third, live.getContent().getSubject_images().get(2).getImage_path());
            }
        }

        fastAdapterHelper.getView().setOnClickListener(new BetterOnClickListener() {
            @Override
            public void betterOnClick(View v) {
                // The subject screen is given only the subject name.
                Intent intent = new Intent(context, LiveSubjectActivity.class);
                intent.putExtra("subjectlive_name", live.getContent().getSubject_name());
                context.startActivity(intent);
            }
        });



    }

    /**
     * Position 0 is always type 0. Any other position reads datas[position - 1], so position 3
     * uses datas[2]. A subject_id above 0 gives type 2, exactly 0 gives type 1, and a negative id
     * gives type 0.
     */
    @Override
    protected int getType(int position) {
        if (position < 1) return 0;

        int subject_id = datas.get(position - 1).getContent().getSubject_id();
        if (subject_id > 0) {
            return 2;
        } else if (subject_id == 0) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * When the first payload is a PraiseState, only the praise button is animated and the full
     * bind is skipped. Any other payload, or none, falls through to the normal bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            Object payload = payloads.get(0);

            // A fresh helper wraps the existing holder, so animPraise can find the praise button
            // without a full rebind.
            FastAdapterHelper helper = new FastAdapterHelper(holder, position);

            if (payload instanceof PraiseState) {
                boolean isPraised = ((PraiseState) payload).isPraised;
                animPraise(isPraised, helper);
                return;
            }
        }

        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Sets the button's selected flag and plays the same praise animation in both branches. It
     * returns early when the helper or the button is null.
     */
    private void animPraise(boolean isPraised, FastAdapterHelper helper) {
        if (helper == null) return;

        View praiseView = helper.getView(R.id.rl_btn_praise);
        if (praiseView == null) return;

        if (isPraised) {
            praiseView.setSelected(true);
            AnimUtils.PraiseAnim(praiseView);
        } else {
            praiseView.setSelected(false);
            AnimUtils.PraiseAnim(praiseView);
        }

    }


    /**
     * The notifyItemChanged payload. isPraised is the selected state the praise button should go
     * back to.
     */
    private static class PraiseState {
        public PraiseState(boolean isPraised) {
            this.isPraised = isPraised;
        }

        public boolean isPraised;
    }



}
