/*
 * Binds a mixed feed of posts, articles, topic lists, ads and hot posts to rows of a multi-type
 * list. Each item's type string is turned into a view type by getType, and convert then reads the
 * item's JSON values into the matching bean and fills the row through data binding. Friend and
 * live posts go through bindNews, which lays out text, photos, a three-cell image grid, up to
 * three comments, and the praise, reply and follow buttons. Praise clicks change the bean and the
 * row at once, then post to the server and undo both if the call fails. Follow clicks post the
 * follow request and update only the button's label and colors.
 */
package cc.ralnenex.v3.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding;
import cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding;
import cc.ralnenex.mobile.databinding.ItemV4TabAdBinding;
import cc.ralnenex.mobile.databinding.ItemV4TabArticleBinding;
import cc.ralnenex.mobile.databinding.ItemV4TabDynamic2Binding;
import cc.ralnenex.mobile.databinding.ItemV4TabHottopicBinding;
import cc.ralnenex.mobile.databinding.ItemV4TabSubjectBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AnimUtils;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.CommunityListActivity;
import cc.ralnenex.v3.activity.FindTopicListActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.RalnenexUrlBiz;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.OnDialogClick;
import cc.ralnenex.v3.model.QiDialog;
import cc.ralnenex.v3.model.dto.UserFeedV4;
import cc.ralnenex.v3.model.find.AdvertisementBean;
import cc.ralnenex.v3.model.find.ArticleBean;
import cc.ralnenex.v3.model.find.FriendDynamicBean;
import cc.ralnenex.v3.model.find.HotTopicBean;
import cc.ralnenex.v3.model.find.SubjectsBean;
import cc.ralnenex.v3.view.GridViewItem;
import cc.ralnenex.v3.view.SodukuGridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.json.JSONException;

/**
 * Adapter over UserFeedV4 array items; the view type of each row decides which binding class
 * convert uses on the row's view.
 */
public class FeedV4Adapter extends FastMultiAdapter<UserFeedV4.DataBean.ArrayBean> {

    /**
     * View type codes returned by getType and switched on in convert; 0, for an unknown or null
     * type string, matches no case, so such rows are left unbound.
     */
    private static final int DYNAMIC = 1;
    private static final int ARTICLEVIEW = 2;
    private static final int SUBJECTS = 3;
    private static final int LIVES = 4;
    private static final int ADVERTISEMENT = 5;
    private static final int HOTTOPIC = 6;

    private final String TAG = "FeedV4Adapter";
    private final int TEXT_COLOR = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    private Typeface typeFace;
    private List<FriendDynamicBean> friendDynamicBeans;
    /**
     * Screen width in pixels, read once in the constructor; bindNews uses it to size the image
     * grid as a square.
     */
    private int width;// 屏幕的宽度
    Activity context;

    /**
     * The context must be an Activity because its window manager supplies the display metrics for
     * the width field, and it is also used to start every screen the rows open.
     */
    public FeedV4Adapter(Activity context, List<Integer> layoutId, List<UserFeedV4.DataBean.ArrayBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.typeFace = Utils.getTypeFace(1);
        DisplayMetrics dm = new DisplayMetrics();
        this.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.width = dm.widthPixels;
    }


    @Override
    protected void convert(FastAdapterHelper helper, final UserFeedV4.DataBean.ArrayBean data, int type) {
        // List.indexOf compares with equals, so if two equal items are in the list the first one's
        // index is used, and -1 results if the item is not in the list; this index goes into the
        // detail screen extras and into praise rollback.
        final int finalPosition = this.datas.indexOf(data);
        switch (type) {
            case ARTICLEVIEW:
                // Only the first element of the item's values is converted; fastjson maps it onto
                // ArticleBean.
                final ArticleBean articleBean = JSONObject.toJavaObject((JSON) data.getValues().get(0), ArticleBean.class);
                final ItemV4TabArticleBinding binding = DataBindingUtil.bind(helper.getView());

                binding.inItemNav.tvNavTitle.setText(ResUtils.getString(R.string.feedv4_selected_articles));
                // The nav bar, community block, the real view and the divider are hidden here, so
                // only the fields set below through the helper stay in view.
                binding.inItemNav.rlTitleNav.setVisibility(View.GONE);
                binding.inItemCommunity.rlMain.setVisibility(View.GONE);
                binding.real.setVisibility(View.GONE);
                binding.inItemCommunity.divider.devider.setVisibility(View.GONE);
                binding.inItemNav.getRoot().setOnClickListener((BetterOnClickListener) v -> context.startActivity(new Intent(context, CommunityListActivity.class)));

                // Images load only when a path is present; without one the row's image view is not
                // touched here.
                if (articleBean.getThumbnail_path() != null) {
                    PhotoTool.load(binding.inItemCommunity.ivPhoto, Utils.dealImageUrl(articleBean.getThumbnail_path()));
                }

                ImageView viewById = helper.getView(R.id.img_logo);
                if (articleBean.getAvatar_path() != null) {
                    PhotoTool.loadAvator(viewById, Utils.dealImageUrl(articleBean.getAvatar_path()));
                }

                helper.setText(R.id.tv_title, articleBean.getTitle());
                helper.setText(R.id.tv_username, articleBean.getUser_name());
                helper.setText(R.id.tv_browse_count, String.valueOf(articleBean.getBrowse_count()));
                helper.setText(R.id.tv_praise_count, String.valueOf(articleBean.getPraise_count()));
                // The article id is sent as a string under the id extra, with newActivity set to
                // true and the new-task flag added.
                binding.inItemCommunity.ivPhoto.setOnClickListener((BetterOnClickListener) view -> {
                    Intent i = new Intent(context, ArticleActivity.class);
                    i.putExtra("id", articleBean.getObject_id() + "");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("newActivity", true);
                    context.startActivity(i);
                });
                break;
            case DYNAMIC:
            case LIVES:
                // Friend posts and live posts share one layout; they differ only in whether the
                // nav title bar is shown, and bindNews fills the rest.
                ItemV4TabDynamic2Binding binding1 = DataBindingUtil.bind(helper.getView());
                InculeV3ItemLiveBinding inDevider1 = binding1.inDevider1;
                if (type == DYNAMIC) {
                    binding1.inItemNav.rlTitleNav.setVisibility(View.VISIBLE);
                    binding1.inItemNav.tvNavTitle.setText(ResUtils.getString(R.string.feedv4_friend_dynamic));
                } else {
                    binding1.inItemNav.rlTitleNav.setVisibility(View.GONE);
                }
                // As for articles, only the first value is read, here as a FriendDynamicBean.
                final FriendDynamicBean dynamicBean = JSONObject.toJavaObject((JSON) data.getValues().get(0), FriendDynamicBean.class);

                bindNews(helper, dynamicBean, type, finalPosition);
                break;
            case SUBJECTS:
                ItemV4TabSubjectBinding binding2 = DataBindingUtil.bind(helper.getView());
                OverScrollDecoratorHelper.setUpOverScroll(binding2.scrollView);
                // Six fixed topic slots, filled in order: value i goes into slot i.
                RelativeLayout[] viewRess = new RelativeLayout[]{binding2.inSuject0.rlTopic, binding2.inSuject1.rlTopic, binding2.inSuject2.rlTopic,
                        binding2.inSuject3.rlTopic, binding2.inSuject4.rlTopic, binding2.inSuject5.rlTopic};
                // Values past the sixth are ignored, so 8 values fill slots 0 to 5; slots with no
                // value are not hidden here and keep whatever visibility they already have.
                for (int i = 0; i < data.getValues().size(); i++) {
                    if (i > 5) {
                        break;
                    }
                    final SubjectsBean subjectsBean = JSONObject.toJavaObject((JSON) data.getValues().get(i), SubjectsBean.class);
                    IncludeV4TabSubjectBinding subjectBinding = DataBindingUtil.bind(viewRess[i]);
                    viewRess[i].setVisibility(View.VISIBLE);
                    // Read and join counts are shown as the number followed by a localized suffix
                    // string.
                    subjectBinding.tvReaderNum.setText(subjectsBean.getRead_count() + context.getString(R.string.feedv4_friendread));
                    subjectBinding.tvJoinerNum.setText(subjectsBean.getJoin_count() + context.getString(R.string.feedv4_friendjoin));
                    subjectBinding.tvContent.setText("#" + subjectsBean.getName() + "#");
                    PhotoTool.load(subjectBinding.ivArticle, subjectsBean.getImage_path());
                    // Each slot opens LiveSubjectActivity with the topic name as subjectlive_name,
                    // not an id.
                    subjectBinding.rlTopic.setOnClickListener((BetterOnClickListener) view -> {
                        Intent intent = new Intent(context, LiveSubjectActivity.class);
                        intent.putExtra("subjectlive_name", subjectsBean.getName());
                        context.startActivity(intent);
                    });
                }
                // The more link and the nav bar both open the full topic list.
                binding2.inSujectMore.tvMore.setOnClickListener((BetterOnClickListener) (view) -> context.startActivity(new Intent(context, FindTopicListActivity.class)));
                binding2.inItemNav.rlTitleNav.setOnClickListener((BetterOnClickListener) (view) -> context.startActivity(new Intent(context, FindTopicListActivity.class)));
                binding2.inItemNav.tvNavTitle.setText(ResUtils.getString(R.string.feedv4_hot_topic));

                break;
            case ADVERTISEMENT:
                // The ad's content field, not a fixed screen, decides where a tap goes.
                final AdvertisementBean adbean = JSONObject.toJavaObject((JSON) data.getValues().get(0), AdvertisementBean.class);
                ItemV4TabAdBinding binding3 = DataBindingUtil.bind(helper.getView());
                PhotoTool.load(binding3.ivArticle, adbean.getThumbnail_path());
                binding3.ivArticle.setOnClickListener((BetterOnClickListener) (view) -> {
                    // Ad content is routed through RalnenexUrlBiz rather than opened directly.
                    RalnenexUrlBiz.goToUri(context, adbean.getContent());
                });
                break;
            case HOTTOPIC:
                // Only the first value is read as a HotTopicBean.
                final HotTopicBean arrayBean = JSONObject.toJavaObject((JSON) data.getValues().get(0), HotTopicBean.class);
                ItemV4TabHottopicBinding binding4 = DataBindingUtil.bind(helper.getView());
                binding4.inTop.tvNavTitle.setText(ResUtils.getString(R.string.feedv4_hot_post));
                // This opens the CommunityListActivity in the community list module package, not
                // the one imported at the top of the file.
                binding4.inTop.rlTitleNav.setOnClickListener((BetterOnClickListener) (view) -> context.startActivity(new Intent(context, cc.ralnenex.v3.module.community.list.CommunityListActivity.class)));
                binding4.inBot.tvNavTitle.setText(ResUtils.getString(R.string.feedv4_selected_dynamic));
                binding4.inBot.tvMore.setVisibility(View.INVISIBLE);
                binding4.inBot.ivNavArrow.setVisibility(View.INVISIBLE);

                binding4.tvTitle.setText(arrayBean.getTitle());
                binding4.tvContent.setText(arrayBean.getContent());
                binding4.tvUsername.setText(arrayBean.getUser_name());
                binding4.tvLook.setText(arrayBean.getBrowse_count() + "");
                binding4.tvGood.setText(arrayBean.getPraise_count() + "");
                PhotoTool.loadAvator(binding4.ivAvatar, arrayBean.getAvatar_path());
                PhotoTool.load(binding4.ivArticle, arrayBean.getImage_path());

                // After all fields are filled, the top nav, the topic body and its divider are
                // hidden, so of this row only the bottom nav title stays in view.
                binding4.inTop.rlTitleNav.setVisibility(View.GONE);
                binding4.rlHottopic.setVisibility(View.GONE);
                binding4.incl123.devider.setVisibility(View.GONE);
                binding4.inBot.tvMore.setVisibility(View.GONE);
                // The click opens the article with the topic's object id, using the view's own
                // context.
                binding4.rlHottopic.setOnClickListener((BetterOnClickListener) (view) -> {
                    Intent i = new Intent(view.getContext(), ArticleActivity.class);
                    i.putExtra("id", arrayBean.getObject_id() + "");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("newActivity", true);
                    view.getContext().startActivity(i);
                });

                break;
        }
    }

    /**
     * Fills a friend or live post row; position is the item's index in the data list, passed to
     * the detail screen and used to find the row again when a praise fails.
     */
    private void bindNews(FastAdapterHelper helper, final FriendDynamicBean data, int viewType, final int position) {
        ItemV4TabDynamic2Binding binding2 = DataBindingUtil.bind(helper.getView());
        InculeV3ItemLiveBinding inDevider1 = binding2.inDevider1;
        /*头部*/
        int feedItemWidth = width;// 每个九宫格的宽度

        // The grid is first made square with side equal to screen width minus 42 dp; later in this
        // method the width is set again, while the height keeps this value.
        ViewGroup.LayoutParams param = inDevider1.sodukuGridview
                .getLayoutParams();
        param.width = feedItemWidth - DensityUtil.dip2px(42);
        param.height = param.width;
        inDevider1.sodukuGridview.setLayoutParams(param);

        // Tapping the header opens the live detail screen; mylive is true only when the post's
        // user id equals the signed-in user's id.
        inDevider1.rlPage.setOnClickListener((BetterOnClickListener) (view) -> {

            Log.i("YGB", "头部=" + position);
            MobclickAgent.onEvent(view.getContext(), "Um_Event_DynamicTopic");
            Intent intent = new Intent(context, LiveDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("currentClickedItem", position);
            bundle.putString("liveid", String.valueOf(data.getContent().getId()));
            bundle.putString("routeid", String.valueOf(data.getContent().getRoute_id()));
            bundle.putBoolean("mylive", data.getContent().getUser_id() == User.single.getId());
            bundle.putInt("sex", data.getContent().getSex());
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        // Forward count is shown as a number; the follow button is made visible here and may be
        // hidden again further down.
        inDevider1.tvReplyCount1.setText("" + data.getContent().getForward_count());// 转发数量
        inDevider1.tvGofan.setVisibility(View.VISIBLE);
        if (data.getContent().getUser_name() != null) {
            inDevider1.tvDynamicAvatarName.setText(data.getContent().getUser_name());
        }
        if (data.getContent().getPost_time() != null) {

            // The post time string is reformatted by Utils.DateStringToStringDay before display.
            String commiteTime = Utils.DateStringToStringDay(data.getContent().getPost_time());
            inDevider1.tvPubtime.setText(commiteTime);
        }
        // Text made only of whitespace counts as empty, so the text view is hidden; otherwise
        // LiveSubjectUtils renders it with links and a tap opens the detail screen.
        if (data.getContent().getContent() != null && data.getContent().getContent().trim().length() > 0) {
            inDevider1.tvDunamic.setVisibility(View.VISIBLE);
            LiveSubjectUtils.setLinkContent(inDevider1.tvDunamic,
                    data.getContent().getContent(), null);
            inDevider1.tvDunamic.setOnClickListener((BetterOnClickListener) (view) -> {
                Log.i("YGB", "内容被点击=" + position);
                Intent intent = new Intent(context, LiveDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("currentClickedItem", position);
                bundle.putString("liveid", String.valueOf(data.getContent().getId()));
                bundle.putString("routeid", String.valueOf(data.getContent().getRoute_id()));
                bundle.putBoolean("mylive", data.getContent().getUser_id() == User.single.getId());
                bundle.putInt("sex", data.getContent().getSex());
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
        } else {
            LiveSubjectUtils.setLinkContent(inDevider1.tvDunamic,
                    "123", null);
            inDevider1.tvDunamic.setVisibility(View.GONE);
        }
        inDevider1.ivRole.setVisibility(View.GONE);
        TextView tvCity = inDevider1.tvCity;
        // Hidden first so that a row bound earlier with a city does not keep it when this post has
        // none or only whitespace.
        tvCity.setVisibility(View.GONE);
        if (data.getContent().getCity() != null && data.getContent().getCity().trim().length() > 0) {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(data.getContent().getCity());
        }
        TextView tvTitle = inDevider1.tvTitle;
        // A null or blank user title both fall back to the no_touxian string.
        if (data.getContent().getUser_title() != null) {
            if (data.getContent().getUser_title().trim().length() > 0) {
                tvTitle.setText(data.getContent().getUser_title());
            } else {
                tvTitle.setText(R.string.no_touxian);
            }
        } else {
            tvTitle.setText(R.string.no_touxian);
        }
        ImageView viewById = inDevider1.ivDynamicAvatar;
        // With no avatar path the default avatar drawable is shown; the view is visible in both
        // cases.
        if (data.getContent().getAvatar_path() != null) {
            viewById.setVisibility(View.VISIBLE);
            com.selrerix.helper.DensityUtil.dip2px(27);
            PhotoTool.loadAvator(viewById, Utils.dealImageUrl(data.getContent().getAvatar_path()));
        } else {
            viewById.setVisibility(View.VISIBLE);
            viewById.setImageResource(R.drawable.avator);
        }
        // A user_flag of 0 only shows a toast; any other value opens that user's profile tab with
        // their user id.
        viewById.setOnClickListener((BetterOnClickListener) (view) -> {
                  /*账号已经被注销就不能进入*/
            if (data.getContent().getUser_flag() == 0) {
                ToastUtil.show(R.string.account_cancellation);
            } else {
                MobclickAgent.onEvent(context, "Um_Event_UserInfo");
                Intent intent = new Intent(context, PersonalTabActivity.class);
                intent.putExtra("user_id", data.getContent().getUser_id());
                context.startActivity(intent);
            }
        });

        View rl_content_photo = inDevider1.rlContentPhoto;
        ImageView iv_content_photo = inDevider1.ivContentPhoto;
        inDevider1.ivLongImage.setVisibility(View.GONE);
        RelativeLayout rl_live_img_content = inDevider1.rlLiveImgContent;
        ImageView iv_play = inDevider1.ivPlay;
        // Any video id above zero shows the play icon over the photo.
        if (data.getContent().getVideo_id() > 0) {
            iv_play.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
        }
        // The photo area appears whenever an image path exists, but the image loads and gets a
        // click handler only when both the reported width and height are above zero.
        if (data.getContent().getImage_path() != null) {
            rl_content_photo.setVisibility(View.VISIBLE);
            iv_content_photo.setVisibility(View.VISIBLE);
            double height = data.getContent().getHeight();
            double width = data.getContent().getWidth();
            if (height > 0 && width > 0) {
                ViewGroup.LayoutParams layoutParams = iv_content_photo.getLayoutParams();
                // The side of the square is screen width minus the left and right padding of the
                // live image container.
                layoutParams.height = layoutParams.width = com.selrerix.helper.DensityUtil.getScreenW() - rl_live_img_content.getPaddingLeft() - rl_live_img_content.getPaddingRight();
                rl_content_photo.setLayoutParams(layoutParams);

                PhotoTool.load(iv_content_photo, Utils.dealImageUrl(data.getContent().getImage_path()));
                // Tapping opens the plain photo viewer when there is no video, else the live
                // detail screen with the same extras as the header tap.
                iv_content_photo.setOnClickListener((BetterOnClickListener) (view) -> {
                    if (data.getContent().getVideo_id() <= 0) {
                        Intent intent = new Intent(view.getContext(), PhotoActivity.class);
                        intent.putExtra("url", data.getContent().getImage_path());
                        view.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LiveDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentClickedItem", position);
                        bundle.putString("liveid", String.valueOf(data.getContent().getId()));
                        bundle.putString("routeid", String.valueOf(data.getContent().getRoute_id()));
                        bundle.putBoolean("mylive", data.getContent().getUser_id() == User.single.getId());
                        bundle.putInt("sex", data.getContent().getSex());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            rl_content_photo.setVisibility(View.GONE);
            iv_content_photo.setVisibility(View.GONE);
        }
        SodukuGridView myGridView = inDevider1.sodukuGridview;//九宫格图片
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myGridView
                .getLayoutParams();
        // Final grid width: screen width minus 32 dp, replacing the width set at the top of this
        // method.
        layoutParams.width = com.selrerix.helper.DensityUtil.getScreenW() - com.selrerix.helper.DensityUtil.dip2px(32);
        myGridView.setLayoutParams(layoutParams);
        myGridView.setVisibility(View.GONE);
        // With a video the single photo is shown and the grid hidden; without one the grid shows
        // the images in three columns instead of the photo.
        if (data.getContent().getImages() != null && data.getContent().getImages().size() > 0) {
            if (data.getContent().getVideo_id() > 0) {
                rl_content_photo.setVisibility(View.VISIBLE);
                iv_content_photo.setVisibility(View.VISIBLE);
                myGridView.setVisibility(View.GONE);
            } else {
                rl_content_photo.setVisibility(View.GONE);
                iv_content_photo.setVisibility(View.GONE);
                myGridView.setVisibility(View.VISIBLE);
                myGridView.setNumColumns(3);
                if (data.getContent().getImages().size() == 2 || data.getContent().getImages().size() == 4) {
                    myGridView.setNumColumns(3);
                }

                List<HashMap<String, GridViewItem>> list = new ArrayList<>();
                // At most three cells are shown. With three or fewer images the count comes from
                // image_count, capped at the images list size.
                // Example: 5 images give 3 cells; 2 images with image_count 2 give 2.
                int tempcount = data.getContent().getImages().size() > 3 ? 3 : Math.min(data
                        .getContent().getImage_count(), data.getContent().getImages().size());

                // Each cell holds its index, its image path and the post's total image_count.
                for (int i = 0; i < tempcount; i++) {
                    HashMap<String, GridViewItem> gvmap = new HashMap<>();
                    gvmap.put("item", new GridViewItem(i,
                            data.getContent().getImages().get(i)
                                    .getImage_path(), data.getContent().getImage_count()));
                    list.add(gvmap);
                }
                // An existing MyGridViewAdapter on the grid is reused by swapping in the new list;
                // otherwise a new one is built with the inherited mContext.
                MyGridViewAdapter adapter = null;
                if (myGridView.getAdapter() != null
                        && myGridView.getAdapter() instanceof MyGridViewAdapter) {
                    adapter = (MyGridViewAdapter) myGridView.getAdapter();
                    adapter.setData(list);
                    adapter.setType(3);
                } else {
                    adapter = new MyGridViewAdapter(mContext, list,
                            3);
                }
                myGridView.setAdapter(adapter);
            }
            // The click listener is set even when a video keeps the grid hidden; position2 indexes
            // the images list, and the full list of paths is passed as urls so the viewer can page
            // through them.
            myGridView.setOnItemClickListener((parent, view, position2, id) -> {
                Intent intent = new Intent(view.getContext(), PhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getContent().getImages().get(position2)
                        .getImage_path());
                if (data.getContent().getImages() != null && data.getContent().getImages().size() > 0) {
                    ArrayList<String> photoList = new ArrayList<>();

                    for (FriendDynamicBean.ContentBean.ImagesBean image : data.getContent().getImages()) {
                        photoList.add(image.getImage_path());
                    }
                    bundle.putStringArrayList("urls", photoList);
                }
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            });

        }
        // Old reply views are removed first, since rows are bound again and would otherwise add a
        // fresh set of replies on every bind.
        LinearLayout ll_content_reply = (LinearLayout) helper.getView(R.id.ll_content_reply);//跟随在下面的内容
        ll_content_reply.setVisibility(View.GONE);
        ll_content_reply.removeAllViews();
        if (data.getComments() != null && data.getComments().size() > 0) {
            ll_content_reply.setVisibility(View.VISIBLE);
            // At most the first three comments are read, and ones with null content are skipped
            // without taking their place: comments null, a, b, c show only a and b.
            for (int i = 0; i < data.getComments().size(); i++) {
                if (i == 3) {
                    break;
                }
                FriendDynamicBean.CommentsBean friendContentBean = data.getComments().get(i);
                if (friendContentBean.getContent() == null) {
                    continue;
                }
                SpannableString s = null;
                // Text after the name is two spaces, a colon, then the comment; names longer than
                // ten characters are cut to ten, so a twelve-letter name keeps its first ten
                // letters.
                String temconten = "  :" + friendContentBean.getContent();
                String user_name = friendContentBean.getUsername();
                if (user_name.length() > 10) {
                    user_name = user_name.substring(0, 10);
                }
                // For live comments the name gets one color and the rest another; for name Ann and
                // text hi the string is Ann  :hi, with spans [0,3) and [3,8).
                if (friendContentBean.getObject_type() != null && friendContentBean
                        .getObject_type()
                        .contains("live")) {
                    s = new SpannableString(user_name + temconten);
                    s.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, user_name
                            .length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), user_name
                            .length(), user_name.length() + temconten.length(), Spanned
                            .SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (friendContentBean.getObject_type() != null && friendContentBean
                        .getObject_type()
                        .contains("comment")) {
                    // For replies the string is name, the localized reply word, the target name
                    // cut to ten characters, then the comment text, with four spans alternating
                    // name color and text color.
                    String temReplyString = RalnenexApplication.getAppContext().getResources()
                            .getString(R.string.Reply_);
                    String targetUserName = friendContentBean.getTarget_user_name();
                    if (targetUserName.length() > 10) {
                        targetUserName = targetUserName.substring(0, 10);
                    }
                    s = new SpannableString(user_name + temReplyString + targetUserName
                            + temconten);
                    s.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, user_name.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)),
                            user_name.length(), user_name.length() + temReplyString.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), user_name.length()
                                    + temReplyString.length(),
                            user_name.length() + temReplyString.length() + targetUserName.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    s.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)),
                            user_name.length() + temReplyString.length() + targetUserName
                                    .length(),
                            user_name.length() + temReplyString.length() + targetUserName
                                    .length()
                                    + temconten.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // When the object type holds neither live nor comment, s stays null and an empty
                // TextView is still added for that comment.
                TextView textView = new TextView(context);
                textView.setTextSize(12);
                textView.setMaxLines(3);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(s);
                textView.setLineSpacing(Utils.dp2px(context, 3), 1f);
                ll_content_reply.addView(textView);
                if (i >= 0) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView
                            .getLayoutParams();
                    // Each reply line gets a 3 dp top margin; the margin can only be set after
                    // addView gives the view its LinearLayout params.
                    lp.topMargin = Utils.dp2px(context, 3);
                    textView.setLayoutParams(lp);
                }
            }
        }
        inDevider1.tvDynamicPraiseNum.setText("" + data.getContent().getPraise_count());
        // Reply opens the detail screen with needreply set, and goes through
        // GuestBiz.startActivity rather than starting it directly.
        inDevider1.rlBtnReply.setOnClickListener((BetterOnClickListener) (view) -> {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("currentClickedItem", position);
            bundle.putString("liveid", String.valueOf(data.getContent().getId()));
            bundle.putString("routeid", String.valueOf(data.getContent().getRoute_id()));
            bundle.putBoolean("needreply", true);
            bundle.putBoolean("mylive", data.getContent().getUser_id() == User.single.getId());
            bundle.putInt("sex", data.getContent().getSex());
            intent.putExtras(bundle);
            GuestBiz.startActivity(context, intent);
        });
        inDevider1.tvReplyCount.setText("" + data.getContent().getComment_count());
        // 点赞
        if (data.getContent().getIs_praise() == 1) {
            inDevider1.rlBtnPraise
                    .setSelected(true);
        } else {
            inDevider1.rlBtnPraise.setSelected(false);
        }
        inDevider1.rlBtnPraise.setOnClickListener((BetterOnClickListener) (view) -> onClickPraise(helper, data, position));
        final TextView tvGofan = inDevider1.tvGofan;
        Log.i("1233", data.getContent().getIs_follow() + "");
        // Guests and the post's own author never see the follow button; when already followed the
        // label and colors change but visibility stays as set earlier in this method.
        if (GuestBiz.isGuest() || data.getContent().getUser_id() == User.single.getId()) {
            tvGofan.setVisibility(View.GONE);
        } else {
            if (data.getContent().getIs_follow() == 1) {// 已关注
                tvGofan.setText(ResUtils.getString(R.string.attentioned));
                tvGofan.setTextColor(Color.parseColor("#E9E9E9"));
                tvGofan.setBackgroundResource(R.drawable.item_yuguanzhu);
            } else {
                tvGofan.setVisibility(View.VISIBLE);
                tvGofan.setText(ResUtils.getString(R.string.attention));
                tvGofan.setTextColor(ContextCompat.getColor(context,
                        R.color.toast_text_color));
                tvGofan.setBackgroundResource(R.drawable.item_guanzhu2);
            }
        }
        tvGofan.setOnClickListener((BetterOnClickListener) (view) -> {
            // The button's current label, not the bean's is_follow, decides the action: the
            // attention label means follow; any other label asks to confirm an unfollow.
            if (((TextView) view).getText().equals(ResUtils.getString(R.string.attention))) {// 添加关注

                // Follow and unfollow post the same endpoint with the same id parameter, the post
                // author's user id; they differ in the confirm dialog, the last argument of
                // UserInfoEditMsg and the label set on success.
                HTTPUtils.httpPostJava("https://newapi.cycling.example/app/user/follow",
                        new ResultJSONListener() {

                            @Override
                            public void getJSON(org.json.JSONObject json) {
                                try {
                                    // Only code 0 counts as success; on success an event with
                                    // arguments 5 and 1 is posted on IrBus and the button turns to
                                    // the followed style.
                                    if (json.getInt("code") == 0) {
                                        IrBus.getInstance().post(new UserInfoEditMsg(5, 1));
                                        tvGofan.setText(ResUtils.getString(R.string.attentioned));
                                        tvGofan.setTextColor(Color.parseColor("#E9E9E9"));
                                        tvGofan.setBackgroundResource(R.drawable.item_yuguanzhu);
                                        MobclickAgent.onEvent(context, "Um_Event_DynamicAttentionClick");
                                    } else {
                                        // A failure shows the server's message when the response
                                        // has one, else the generic operation failure string.
                                        String message = json.has("message") ? json.getString("message") : ResUtils.getString(R.string.operationfailure);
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
                        new BasicNameValuePair("id", data.getContent()
                                .getUser_id() + ""));
            } else {
                // Unfollowing needs the dialog's confirm; on success the bus event carries -1 and
                // the button goes back to the follow style.
                QiDialog.show(context, context.getString(R.string.cancal_attention), new OnDialogClick() {
                    @Override
                    public void OnConfirm() {
                        HTTPUtils.httpPostJava("https://newapi.cycling.example/app/user/follow",
                                new ResultJSONListener() {
                                    @Override
                                    public void getJSON(org.json.JSONObject json) {
                                        try {
                                            if (json.getInt("code") == 0) {
                                                IrBus.getInstance().post(new UserInfoEditMsg(5, -1));
                                                tvGofan.setText(ResUtils.getString(R.string.attention));
                                                tvGofan.setTextColor(ContextCompat.getColor(context,R.color.toast_text_color));
                                                tvGofan.setBackgroundResource(R.drawable.item_guanzhu2);
                                            } else {
                                                String message = json.has("message") ? json.getString("message") : ResUtils.getString(R.string.operationfailure);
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
                                new BasicNameValuePair("id", data.getContent()
                                        .getUser_id() + ""));
                    }
                });
            }
        });
    }

    /**
     * Payload for notifyItemChanged that carries whether the post was praised before the failed
     * click.
     */
    private static class PraiseState {
        public PraiseState(boolean isPraised) {
            this.isPraised = isPraised;
        }

        public boolean isPraised;
    }

    /**
     * Flips the praise at once in the bean and on screen, then posts it, and undoes the change if
     * the server does not return code 0 or the call fails.
     */
    private void onClickPraise(FastAdapterHelper helper, final FriendDynamicBean data, final int position) {
        // When GuestBiz.ifStartLogin returns true the click ends here, before any state changes.
        if (GuestBiz.ifStartLogin(context)) {
            return;
        }

        // Binds the row's view again to reach the count text view, which the response handlers
        // below also update.
        final InculeV3ItemLiveBinding binding = ((ItemV4TabDynamic2Binding) DataBindingUtil.bind(helper.getView())).inDevider1;

        int isPraised = data.getContent().getIs_praise();
        String id = String.valueOf(data.getContent().getId());
        // Toggle: 1 becomes 0 and any other value becomes 1, written to the bean before the
        // request so the row shows the new state at once.
        int isNotPraise = isPraised == 1 ? 0 : 1;
        String.valueOf(isNotPraise);
        data.getContent().setIs_praise(isNotPraise);

        animPraise(isNotPraise == 1, helper);

        // Example: unpraised with 7 praises becomes praised with 8; unpraising 8 gives 7.
        if (isPraised == 1) {
            data.getContent().setPraise_count(Integer.valueOf(data.getContent().getPraise_count()) - 1);//数字的变动，马上应用到ui上
        } else {
            MobclickAgent.onEvent(context, "Um_Event_DynamicLikes");
            data.getContent().setPraise_count(Integer.valueOf(data.getContent().getPraise_count()) + 1);
        }
        binding.tvDynamicPraiseNum.setText(data.getContent().getPraise_count() + "");

        // The post id is sent with type live; isPraised keeps the state before the click for
        // rollback.
        HTTPUtils.httpPostJava("https://newapi.cycling.example/app/live/praise", new ResultJSONListener() {

            @Override
            public void getJSON(org.json.JSONObject json) {
                try {
                    // Any non-zero code restores the old is_praise and moves the count back the
                    // other way, so praised 8 returns to unpraised 7.
                    if (json.getInt("code") != 0) {
                        //失败时处理
                        int index = position + (hasHeadView == true ? 1 : 0);
                        notifyItemChanged(index, new PraiseState(isPraised == 1));
                        data.getContent().setIs_praise(isPraised);
                        if (isPraised == 1) {
                            data.getContent().setPraise_count(Integer.valueOf(data.getContent().getPraise_count()) + 1);
                        } else {
                            data.getContent().setPraise_count(Integer.valueOf(data.getContent().getPraise_count()) - 1);
                        }
                        binding.tvDynamicPraiseNum.setText(data.getContent().getPraise_count() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request rolls back in the same way as a non-zero code.
            @Override
            public void getException(Exception e) {
                super.getException(e);
                int index = position + (hasHeadView == true ? 1 : 0);
                notifyItemChanged(index, new PraiseState(isPraised == 1));
                data.getContent().setIs_praise(isPraised);
                if (isPraised == 1) {
                    data.getContent().setPraise_count(Integer.valueOf(data.getContent().getPraise_count()) + 1);
                } else {
                    data.getContent().setPraise_count(Integer.valueOf(data.getContent().getPraise_count()) - 1);
                }
                binding.tvDynamicPraiseNum.setText(data.getContent().getPraise_count() + "");
            }
        }, new BasicNameValuePair("id", id),
                new BasicNameValuePair("type", "live"));
    }

    /**
     * Sets the praise button's selected state to the new value and runs the same praise animation
     * for both directions; a null helper or missing view does nothing.
     */
    private void animPraise(boolean isNotPraise, FastAdapterHelper helper) {
        if (helper == null) return;

        View imgPraise = helper.getView(R.id.rl_btn_praise);
        if (imgPraise == null) return;
        if (isNotPraise)//increase
        {
            imgPraise.setSelected(true);
            AnimUtils.PraiseAnim(imgPraise);
        } else//decrease
        {
            imgPraise.setSelected(false);
            AnimUtils.PraiseAnim(imgPraise);
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xff33b5e5);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the item at position - 1, so adapter position 1 maps to the first data item; it needs
     * a row in front of the data at position 0.
     */
    @Override
    protected int getType(int position) {
        final String type = datas.get(position - 1).getType();
        if (type != null) {
            if (type.equals("friend_dynamic")) {
                return DYNAMIC;
            }
            if (type.equals("article")) {
                return ARTICLEVIEW;
            }
            if (type.equals("subjects")) {
                return SUBJECTS;
            }
            if (type.equals("lives")) {
                return LIVES;
            }
            if (type.equals("advertisement")) {
                return ADVERTISEMENT;
            }
            if (type.equals("hot_topic")) {
                return HOTTOPIC;
            }
        }
        // Null or unrecognized type strings give 0, a type that convert does not bind.
        return 0;
    }
}
