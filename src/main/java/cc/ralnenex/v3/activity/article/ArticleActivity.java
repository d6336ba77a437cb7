/*
 * Shows one community article as a single scrolling list built from five stacked FastAdapter
 * sub-adapters: author header, mixed text and image content, praise strip, replies and a load-more
 * footer. ArticlePresent delivers results to onGetArticleDetail. Page 1 rebuilds every section and
 * stores the article in data; later pages only append replies. Toolbar buttons collect, praise,
 * delete, share or reply, and most of them do nothing until data is loaded. CommunityEvent types 4
 * to 7 from the bus reload only the reply section through getArticleDetail2. A scroll listener
 * fades the title in once the first list item has mostly scrolled away.
 */
package cc.ralnenex.v3.activity.article;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityArticleBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.systembar2.SystemBar;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.article.adapter.CommentAdapter;
import cc.ralnenex.v3.activity.article.adapter.ContentAdapter;
import cc.ralnenex.v3.activity.article.adapter.PraiseAdapter;
import cc.ralnenex.v3.activity.article.item.ContentItem;
import cc.ralnenex.v3.activity.article.item.HeaderItem;
import cc.ralnenex.v3.activity.article.item.LoadMoreReplyItem;
import cc.ralnenex.v3.activity.article.item.PraiseItem;
import cc.ralnenex.v3.activity.article.item.ReplyItem;
import cc.ralnenex.v3.activity.topic.TopicReplyActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.CollectEvent;
import cc.ralnenex.v3.function.rxjava.message.CommunityEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.dto.article.ArticleDto;
import cc.ralnenex.v3.model.dto.article.ArticleReplyDto;
import cc.ralnenex.v3.model.vo.article.Article;
import cc.ralnenex.v3.model.vo.article.Photo;
import cc.ralnenex.v3.model.vo.article.PraiseUser;
import cc.ralnenex.v3.repository.service.ServiceRepository;
import cc.ralnenex.v3.view.SelectBtnView;
import cc.ralnenex.v3.view.SuperRecyclerView;
import cc.ralnenex.v3.view.dialog.BottomDialog;
import cc.ralnenex.v3.view.dialog.item.ShareItem;

import com.selrerix.helper.DensityUtil;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.adapters.HeaderAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 社区 子文章详情
 */
public class ArticleActivity extends BaseActivity<ActivityArticleBinding, ArticlePresent> implements ArticleView, SuperRecyclerView.SuperAdapter {
    /**
     * Tag for the reply-footer log lines.
     */
    private String TAG="ChoiceFragment";
    /**
     * Topic id parsed from the string extra "id". It is used in every request, in the reply screen
     * and in the share URL. It stays 0 when the extra is absent.
     */
    private int id;
    /**
     * One-based page of replies. onGetArticleDetail treats page 1 as a full rebuild and any higher
     * page as an append. Refresh and community events reset it to 1.
     */
    private int page = 1;
    /**
     * Page size. A reply page with at least this many entries is assumed to have more, so the
     * footer is shown.
     */
    private int limit = 15;

    private boolean fromBrowser = false;
    private String share_imagepath = null;
    private String share_content = null;
    private int currentClickedItem = -1;
    /**
     * Makes initData start the automatic refresh only once for this instance.
     */
    private Boolean isFrist=true;
    private int iss=1;

    /**
     * Every extra is read as a string and parsed. A non-numeric or missing value under a key that
     * is present makes parseInt throw.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The fromBrowser path parses the id extra as well, so it also needs "id" to be
            // present.
            if (intent.hasExtra("fromBrowser")) {
                fromBrowser = true;
                id = Integer.parseInt(intent.getStringExtra("id"));
            }
            if (intent.hasExtra("id")) {
                id = Integer.parseInt(intent.getStringExtra("id"));
            }
            // Thumbnail to share. When it is absent, showShareMenu takes one from the first
            // article photo.
            if (intent.hasExtra("thumbnail_path")) {
                share_imagepath = intent.getStringExtra("thumbnail_path");
            }
            // Fallback share text, used only when the loaded header has no title.
            if (intent.hasExtra("content")) {
                share_content = intent.getStringExtra("content");
            }
            if (intent.hasExtra("currentClickedItem")) {
                currentClickedItem = Integer.valueOf(intent.getStringExtra("currentClickedItem"));
            }
        }
    }

    /**
     * initIntent runs first, so id is set before the refresh below sends any request.
     */
    @Override
    protected void initData() {
        initIntent();
        SystemBar.setStatusBarDarkMode(this);
        // The first argument enables scaling. The spinner travels from 43dp to 80dp below the top
        // of the list.
        mDataBinding.recyclerView.getSwipeRefreshLayout().setProgressViewOffset(true,
                DensityUtil.dip2px(43), DensityUtil.dip2px(80));
        // The recycler takes its adapter, layout manager and refresh/load-more callbacks from this
        // activity.
        mDataBinding.recyclerView.setSuperAdapter(this);


        /*
        设置滚动渐变
         */
        mDataBinding.recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because getLayoutManager always returns a LinearLayoutManager.
                LinearLayoutManager layout= (LinearLayoutManager) mDataBinding.recyclerView.getRecyclerView().getLayoutManager();
                //  判断第一个可见的是哪一个
                int firstItem=layout.findFirstVisibleItemPosition();
                // firstItem是0的时候才能确保就是第一位
                if (firstItem!=0){
                    // The first item is off screen, so the title must be visible.
                    startAlphaAnim(true);

                }else{
                    // The first item is visible here, so findViewByPosition returns its view. The
                    // local aimShow is true while the item's bottom edge is more than 92dp below
                    // the list top. For example, at density 3, 92dp is 276px. With top -200 and
                    // height 300 the bottom is at 100px, so the title fades in.
                    View view=layout.findViewByPosition(firstItem);
                    int top=view.getTop();
                    int  height=view.getHeight();
                    boolean aimShow=top+height>DensityUtil.dip2px(92);
                    if (!aimShow){
                        // The alpha check and startAlphaAnim's own guard together stop repeated
                        // scroll events from restarting the fade.
                        if (mDataBinding.title.getAlpha() !=1.0f){
                            startAlphaAnim(true);
                        }
                    }else{

                        if (mDataBinding.title.getAlpha()!=0){
                            startAlphaAnim(false);
                        }

                    }
                }

            }
        });


        if (isFrist) {
            mDataBinding.recyclerView.startRefreshing();

            isFrist=false;
        }
        Log.i("YGB", "输出=listResult");
        // Share, praise and collect receive the clicked view. They cast it to SelectBtnView or
        // read its selected state.
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.ivShare.setOnClickListener(this::showShareMenu);
        mDataBinding.ivPraise.setOnClickListener(this::doPraise);
        mDataBinding.ivDelete.setOnClickListener(v -> deleteArticle());
        mDataBinding.ivCollect.setOnClickListener(this::collectArticle);
        mDataBinding.etSendmessage.setOnClickListener(this::replyTopic);

        // Subscribes once to community events, since initData is where it is called.
        dealEvent();
    }

    /**
     * Returns early before the article has loaded, or when GuestBiz starts a login for a guest.
     * startAnim runs before the request, and the selection read afterwards is sent as the collect
     * flag. Every failure path calls startAnim again.
     */
    private void collectArticle(View v) {
        if (data == null) return;
        if(GuestBiz.ifStartLogin(this)){
            return;
        }


        SelectBtnView btnView = (SelectBtnView) v;
        btnView.startAnim(true);
        mPresent.collectArticle(id, btnView.isSelected())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // A code of 0 means success. The selected state posts CollectEvent 4 with the
                    // header id, and the other state posts CollectEvent 3 without an id.
                    if (jsonObject != null && jsonObject.getInteger("code") == 0) {
                        if (btnView.isSelected()) {
                            IrBus.getInstance().post(new CollectEvent(4, data.getHeader().getId()));
                            MobclickAgent.onEvent(ArticleActivity.this, "Um_Event_CarouselFavorite");
                        } else {
                            IrBus.getInstance().post(new CollectEvent(3));
                        }
                    } else {
                        btnView.startAnim(true);
                        // The server message is shown when present, otherwise a generic failure
                        // string.
                        if (jsonObject.containsKey("message")) {
                            ToastUtil.show(jsonObject.getString("message"));
                        } else {
                            ToastUtil.show(R.string.operationfailure);
                        }
                    }
                }, e -> {
                    // Network or parsing errors show the generic failure, call startAnim again and
                    // log.
                    ToastUtil.show(R.string.operationfailure);
                    btnView.startAnim(true);
                    LogUtil.e(e, "###ArticleActivity_collectArticle()###");
                });
    }


    /**
     * Last requested title visibility. It starts false, so an early request to hide does nothing.
     */
    private boolean aimShow;
    /**
     * Starts a 100 ms fade only when the requested state changes.
     */
    private void startAlphaAnim(boolean show) {
        if (aimShow != show) {
            aimShow = show;
            mDataBinding.title.animate().alpha(aimShow ? 1.0f : 0.0f).setDuration(100).start();
        }
    }


    /**
     * Created in getAdapter. onGetArticleDetail and the praise helpers use them, so getAdapter
     * must run before any result arrives.
     */
    HeaderAdapter<HeaderItem> userItemHeaderAdapter;
    ContentAdapter<ContentItem> mContentAdapter;
    PraiseAdapter<PraiseItem> mPraiseAdapter;
    CommentAdapter<ReplyItem> mCommentAdapter;
    FooterAdapter<LoadMoreReplyItem> mFooterLooaMoreAdapter;

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Each call replaces all five section adapters, so only the latest set is wired to the
        // list.
        userItemHeaderAdapter=new HeaderAdapter<>();
        mContentAdapter=new ContentAdapter<>();

        mPraiseAdapter=new PraiseAdapter<>();

        mCommentAdapter=new CommentAdapter<>();


        mFooterLooaMoreAdapter=new FooterAdapter<>();
        //构造一个顶层的FastAdpter，以展示最终效果
        FastAdapter mFastAdapter = new FastAdapter<>();

        // FastAdapter passes the sub-adapter that owns the clicked item. Only a footer click loads
        // more. Returning false leaves the click unconsumed.
        mFastAdapter.withOnClickListener((v, adapter, item, position) -> {
            //该位置与之前的位置是不一样的，fastAdapter会获取到真实的数据位置，而不是单纯的position

            if (adapter instanceof FooterAdapter) {
                onLoadMore();
            }


            return false;
        });



        // Wrap order from the inside out is the root FastAdapter, header, content, praise, footer,
        // then comments. The outermost wrapper is returned to the recycler.
        return
                mCommentAdapter.wrap(
                        mFooterLooaMoreAdapter.wrap(
                        mPraiseAdapter.wrap(

                        mContentAdapter.wrap(
                                userItemHeaderAdapter.wrap(
                                        mFastAdapter))))
                        );

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Vertical linear layout, which the scroll listener depends on.
        return new LinearLayoutManager(this);
    }

    /**
     * Resetting page to 1 makes the next result rebuild every section instead of appending.
     */
    @Override
    public void onRefreshListener() {

        page = 1;
        mPresent.getArticleDetail(page, limit, id);


        Log.i("ygb", "page=" + page + ",limt=" + limit + ",id=" + id);

    }

    /**
     * page is advanced before the request. For example, after the first load a footer tap asks for
     * page 2 with limit 15, and the result is appended.
     */
    @Override
    public void onLoadMore() {
        page++;
        mDataBinding.recyclerView.showRefreshing();
        mPresent.getArticleDetail(page, limit, id);
    }

    @Override
    protected ArticlePresent getPresent() {
        return new ArticlePresent(this);
    }

    /**
     * Article from the last page-1 result. It stays null until then and gates collect, praise and
     * share.
     */
    private Article data;

    @Override
    public int getContentLayout() {
        return R.layout.activity_article;
    }

    /**
     * Later pages skip the whole block below and only add replies, so the header, content and
     * praise sections stay untouched.
     */
    @Override
    public void onGetArticleDetail(Article data) {
        if(page==1) {
            this.data = data;
            // All five sections are cleared first, so a refresh does not duplicate items.
            userItemHeaderAdapter.clear();
            mContentAdapter.clear();
            mPraiseAdapter.clear();
            mCommentAdapter.clear();
            mFooterLooaMoreAdapter.clear();

            if (this.data!=null){
                mDataBinding.ivPraise.setSelected(this.data.getHeader().isPraised());
                mDataBinding.ivCollect.setSelected(this.data.getHeader().getIs_favorite() == 1);
                // The collect button is hidden when is_fine is 0.
                mDataBinding.rlCollectbtn.setVisibility(this.data.getHeader().getIs_fine() == 0 ? View.GONE : View.VISIBLE);
            }



            mDataBinding.title.setText(data.getHeader().getTitle());

            // 作者信息
            userItemHeaderAdapter.add(
                    new HeaderItem(data.getHeader())
            );

            // 文字和图片的混合展示

            ArrayList<String>bitPaths=new ArrayList<>();
            // Strings that match "[图片n]" as a whole become image items. Any other string becomes a
            // text item.
            List<ContentItem> items=new ArrayList<>();
            for (String s:data.getContents()){
                // 判断内容文字是否是 “[图片n]”格式
                if (s.matches("(\\[图片\\d+\\])")){
                    // 替换掉【图片  ] 留下数字用来定位图片url 的index
                    String u = s.replace("[图片", "");
                    u = u.replace("]", "");
                    // n is one-based. "[图片2]" leaves "2", which selects getArticlePhotos().get(1).
                    Photo photo=data.getArticlePhotos().get(Integer.parseInt(u)-1);
                    // The full image path is preferred, with the thumbnail as a fallback.
                    if (photo.getImagePath() != null) {
                        bitPaths.add(photo.getImagePath());
                    } else {
                        bitPaths.add(photo.getThumbnail_path());
                    }
                    // The same growing bitPaths list is passed to every image item.
                    items.add(new ContentItem(photo,bitPaths));
                }else{
                        ContentItem item=new ContentItem(s);
                    items.add(item);
                }
            }
            // 为最后一个item 用做调整padding
            if (!items.isEmpty()) {
                items.get(items.size()-1).setLast(true);
            }

            mContentAdapter.add(items);
            // 赞赏条目
            mPraiseAdapter.add(
                    new PraiseItem(this,data.getPraiseUsers(),data.getHeader())
            );
        }


        // Replies are appended for every page. With limit 15, a page of 15 keeps one footer and a
        // page of 9 removes it. A page with no replies also removes it.
        if (data.getArticleReplyDtos() != null && data.getArticleReplyDtos().size() > 0) {
            List<ReplyItem> datas=new ArrayList<>();
            for (ArticleReplyDto re:data.getArticleReplyDtos()){
                datas.add(new ReplyItem(this,re,data.getHeader()));
            }
            mCommentAdapter.add(datas);
            // 是否显示
            if (datas.size()>=limit){
                Log.i(TAG, "onGetArticleDetail: "+mFooterLooaMoreAdapter.getItemCount());
                // Adds the footer only if it is missing, so consecutive full pages never stack two
                // footers.
                if (mFooterLooaMoreAdapter.getAdapterItemCount()==0) {
                    mFooterLooaMoreAdapter.add(
                            new LoadMoreReplyItem()
                    );
                }
            }else{
                mFooterLooaMoreAdapter.clear();
            }
        }else{
            mFooterLooaMoreAdapter.clear();

        }

        // 只有作者本人才显示删除按钮
        if (data.getHeader() != null && data.getHeader().getUser() != null
                && data.getHeader().getUser().getId() == User.single.getId()) {
            // The comparison is against the id of User.single.
            mDataBinding.ivDelete.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.ivDelete.setVisibility(View.GONE);
        }


        // The refresh indicator is stopped on the UI thread one second later, scheduled from a
        // separate thread. If that thread is interrupted, the stop is skipped.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1000);
                    ArticleActivity.this.runOnUiThread(() -> mDataBinding.recyclerView.stopRefreshing());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();




    }

    /**
     * Ignored on a fast double tap or before load. The header title wins. If there is no title and
     * no extra text, a resource string is used. Extra text longer than 80 characters is cut to 75
     * plus "...", so 100 characters become 78.
     */
    private void showShareMenu(View v) {
        if (Utils.isFastDoubleClick()) return;
        if (data == null) return;
        if (data.getHeader().getTitle() != null) {
            share_content = data.getHeader().getTitle();
        } else if (share_content == null) {
            share_content = ResUtils.getString(R.string.TopicDetailActivity_24);
        } else if (share_content.length() > 80) {
            // 内容太长处理方式
            share_content = share_content.substring(0, 75) + "...";
        }

        // 被分享的内容的详细地址
        String shareUrl = S.getHttpServerHost(this) + "topic/detail/" + id + ".shtml";
        // 微博和QQ好友分享所用的图片
        String imagePath = share_imagepath;
        // 如果没有自带的图片
        if (imagePath == null ) {
            if (data.getArticlePhotos() != null && data.getArticlePhotos().size() > 0) {
                // 取第一张的缩略图
                if (data.getArticlePhotos().get(0).getThumbnail_path() != null) {
                    share_imagepath = data.getArticlePhotos().get(0).getThumbnail_path();
                } else {
                    share_imagepath = null;
                }
                // 取第一张的原图
                if (data.getArticlePhotos().get(0).getImagePath() != null) {
                    imagePath = data.getArticlePhotos().get(0).getImagePath();
                } else {
                    imagePath = null;
                }
            } else {
                share_imagepath = null;
                imagePath = null;
            }
        }
        // Only the thumbnail passes through dealImageUrl. The original path is shared unchanged.
        if (share_imagepath != null) {
            share_imagepath = Utils.dealImageUrl(this, share_imagepath);
        }
        // This is an effectively final copy, because imagePath is reassigned and lambdas cannot
        // capture it. Fields like share_content are read when the item is clicked.
        String bigImagePath = imagePath;

        // The wechatzone, wechat and qzone items share the thumbnail. The weibo and qq items share
        // bigImagePath. All of them use the same text and URL.
        BottomDialog dialog = new BottomDialog(this).builder().setOrientation(LinearLayout.VERTICAL);
        ShareItem wxzone=new ShareItem();
        wxzone.title=ResUtils.getString(R.string.weixin_friends);
        wxzone.drawableId=R.drawable.ic_share_pyq;
        wxzone.itemClickListener=((view1, position) -> {
          IRSDK.share(IRSDK.IRType.wechatzone,this,share_content,share_imagepath,shareUrl);
        
        });
        dialog.addItem(wxzone);
        ShareItem wx=new ShareItem();
        wx.title=ResUtils.getString(R.string.weixin_friend);
        wx.drawableId=R.drawable.ic_share_wx;
        wx.itemClickListener=((view1, position) -> {
            IRSDK.share(IRSDK.IRType.wechat,this,share_content,share_imagepath,shareUrl);

        });
        dialog.addItem(wx);
        ShareItem wb=new ShareItem();
        wb.title=ResUtils.getString(R.string.sina_weibo);
        wb.drawableId=R.drawable.ic_share_wb;
        wb.itemClickListener=((view1, position) -> {
            IRSDK.share(IRSDK.IRType.weibo,this,share_content,bigImagePath,shareUrl);

        });
        dialog.addItem(wb);
        ShareItem qq=new ShareItem();
        qq.title=ResUtils.getString(R.string.qq_friend);
        qq.drawableId=R.drawable.ic_share_qq;
        qq.itemClickListener=((view1, position) -> {
            IRSDK.share(IRSDK.IRType.qq,this,share_content,bigImagePath,shareUrl);

        });
        dialog.addItem(qq);




        ShareItem qqkj=new ShareItem();
        qqkj.title=ResUtils.getString(R.string.qq_zone);
        qqkj.drawableId=R.drawable.ic_share_qqkj;
        qqkj.itemClickListener=((view1, position) -> {
            IRSDK.share(IRSDK.IRType.qzone,this,share_content,share_imagepath,shareUrl);

        });
        dialog.addItem(qqkj);







        dialog.setTitle(ResUtils.getString(R.string.share_to)).setCancelable(true)
                .setCanceledOnTouchOutside(true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. Request code 1 goes to the Sina handler, and every other code goes to
        // the Tencent handler.
        if (requestCode == 1) {
            IRSDK.handleSinaShareNewIntent(data);
        } else {
            IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds an entry for the current user and appends it to the single praise item. The item
     * exists only after a page-1 result.
     */
    private void addPraiseItemData() {
        PraiseUser user = new PraiseUser();
        user.setAvatarPath(User.single.getUseravatar());
        user.setId(User.single.getId());
        user.setName(User.single.getName());
        mPraiseAdapter.getAdapterItem(0).addPraise(user);
    }

    private void removePraiseItemData() {
       // Removes the current user's entry by id from the praise item at index 0.
       mPraiseAdapter.getAdapterItem(0).removePraise(User.single.getId());
    }

    /**
     * The guards match collectArticle. The post sends id and type "topic". On success, the
     * button's selected state after startAnim decides whether the user is added to or removed from
     * the praise list.
     */
    private void doPraise(View v) {
        if (data == null) return;
        if(GuestBiz.ifStartLogin(this)){
            return;
        }
        v.isSelected();
        ((SelectBtnView) v).startAnim(true);

        HTTPUtils.httpPostJava(S.host("https://newapi.cycling.example/app/live/praise"), new ResultJSONListener() {
            @Override
            public void getException(Exception e) {
                ToastUtil.show(R.string.TopicDetailActivity_2);
                ((SelectBtnView) v).startAnim(true);
                super.getException(e);
            }

            @Override
            public void getJSON(org.json.JSONObject json) {
                try {
                    if (json.getInt("code") == 0) {
                        if (v.isSelected()) {
                            addPraiseItemData();
                            MobclickAgent.onEvent(ArticleActivity.this, "Um_Event_CarouselLike");
                        } else {
                            removePraiseItemData();
                        }
                    } else {
                        // A non-zero code, a JSON error or a network exception each show a toast
                        // and call startAnim again.
                        ToastUtil.show(R.string.TopicDetailActivity_2);
                        ((SelectBtnView) v).startAnim(true);
                    }
                } catch (JSONException e) {
                    ToastUtil.show(R.string.TopicDetailActivity_2);
                    ((SelectBtnView) v).startAnim(true);
                    e.printStackTrace();
                }
            }
        }, new BasicNameValuePair("id", id + ""), new BasicNameValuePair("type", "topic"));
    }

    /**
     * The negative button has no listener, so it only dismisses. Only the positive button sends
     * the delete.
     */
    private void deleteArticle() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ArticleActivity.this, R.style.AlertDialogTheme);
        builder.setTitle(R.string.article_delete_please_confirm)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(R.string.article_delete_confirm)
                .setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doDeleteArticle();
            }
        });
        builder.create().show();
    }

    private void doDeleteArticle() {
        // This endpoint reports a boolean "success" rather than a numeric code. Network exceptions
        // only reach the base listener, without a toast.
        HTTPUtils.httpPost("services/mobile/forum/topic/deleteTopic.shtml", new ResultJSONListener() {
            @Override
            public void getException(Exception e) {
                super.getException(e);
            }

            @Override
            public void getJSON(org.json.JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.article_delete_success);
                        // Posts CommunityEvent 1 and closes this screen after a confirmed delete.
                        IrBus.getInstance().post(new CommunityEvent(1));
                        ArticleActivity.this.finish();
                    } else {
                        ToastUtil.show(R.string.article_delete_fail);
                    }
                } catch (JSONException e) {
                  
                    e.printStackTrace();
                    ToastUtil.show(R.string.article_delete_fail);
                }
            }
        }, new BasicNameValuePair("id", id + ""));
    }

    private void dealEvent() {
        getEvent(CommunityEvent.class).subscribe(event -> {
            Log.i("CZJ", "ArticleActivity_dealEvent():type=" + event.type);
            // Types 4 to 7 reset page to 1 and reload the reply section. Other types are ignored,
            // and stream errors are logged.
            switch (event.type) {
                case 4:
                case 5:
                case 6:
                case 7:
                    page = 1;
                    getArticleDetail2(1, limit, id);
                    break;
            }
        }, LogUtil::e);

    }

    protected void replyTopic(View v) {

        // Opens the reply screen with the topic id as a string and the photo grid enabled.
        // Launching goes through GuestBiz.
        MobclickAgent.onEvent(this, "Um_Event_CarouselComment");
        Intent toReplyActivity = new Intent(this, TopicReplyActivity.class);
        toReplyActivity.putExtra("showphotogridview", true);
        toReplyActivity.putExtra("topic_id", id + "");
        GuestBiz.startActivity(this, toReplyActivity);
    }

    /**
     * 重新请求文章详情，只刷新评论列表
     * @param page
     * @param limit
     * @param topicId
     */
    void getArticleDetail2(int page,int limit,int topicId){

        // io2ui delivers the result on the UI thread. Only the header and reply list are taken
        // from the response. Content and praise are left as they are on screen.
        new ServiceRepository().getArticleDetail(page,limit,topicId)
                .compose(RxHelper.io2ui())
                .subscribe(result -> {
                    ArticleDto data=result.getData();
                    if (result.isSuccess() && data!=null){


                        // The temporary Article exists only to give ReplyItem a header. It does
                        // not replace the data field.
                        Article article=new Article();
                        Article.Header header=new Article.Header();
                        header.setUser(data.getUser().transform());
                        header.setTitle(data.getTopic());
                        // The post time is converted from the response's date string before it is
                        // stored.
                        header.setPost_time(Utils.DateStringToString(data.getPost_time()));
                        header.setId(data.getId());
                        header.setPraise_count(data.getPraise_count());
                        header.setPraised(data.isPraised());
                        header.setTopic(data.getTopic());
                        header.setIs_fine(data.getIs_fine());
                        header.setIs_favorite(data.getIs_favorite());

                        article.setHeader(header);
                        List<ArticleReplyDto> replyDtos = result.getReplyList();

                        if (replyDtos!=null && replyDtos.size()>0){
                            article.setArticleReplyDtos(replyDtos);
                        }

                        if (article.getArticleReplyDtos() != null && article.getArticleReplyDtos().size() > 0) {
                            List<ReplyItem> datas=new ArrayList<>();
                            for (ArticleReplyDto re:article.getArticleReplyDtos()){
                                datas.add(new ReplyItem(this,re,article.getHeader()));
                            }
                            // Clearing before adding replaces the loaded replies instead of
                            // appending. The footer rule matches onGetArticleDetail.
                            mCommentAdapter.clear();
                            mCommentAdapter.add(datas);
                            // 是否显示
                            if (datas.size()>=limit){
                                Log.i(TAG, "onGetArticleDetail: "+mFooterLooaMoreAdapter.getItemCount());
                                if (mFooterLooaMoreAdapter.getAdapterItemCount()==0) {
                                    mFooterLooaMoreAdapter.add(
                                            new LoadMoreReplyItem()
                                    );
                                }
                            }else{
                                mFooterLooaMoreAdapter.clear();
                            }
                        }else{
                            mFooterLooaMoreAdapter.clear();

                        }


                    }else{
                        // A failed or empty response only logs and leaves the list unchanged.
                        Log.i(TAG, "getArticleDetail: ");
                    }


                },LogUtil::e);


    }



}
