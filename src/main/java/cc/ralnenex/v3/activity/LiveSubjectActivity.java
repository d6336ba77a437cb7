/*
 * Shows a paged list of live posts for one topic, named by the subjectlive_name extra of the
 * launching intent, above a header that describes the topic. onCreate reads the intent, wires the
 * navigation bar and the publish button, then starts the request for page one. Scrolling near the
 * end asks for the next page, and pulling down starts again from page one. The fields page,
 * isLoading and hasMore are shared by the scroll listener, refresh, loadMore and the network
 * callbacks. Events from the event stream remove items, trigger a refresh or change praise and
 * comment counts, and count changes reach the screen on the next onResume.
 */
package cc.ralnenex.v3.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.adapter.SubjectLiveAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.SubjectLive;
import cc.ralnenex.v3.view.StatusBarView;

import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 话题直播列表
 */
public class LiveSubjectActivity extends BaseActivity {
    private ListView lvSubjectLive;
    private List<SubjectLive.LivesBean> dataList;
    private SubjectLiveAdapter subjectliveAdapter;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private TextView tvTitle;
    private TextView tvTitleBlack;
    private ImageView navLeftbtnBlack;
    private View vNavBg,vNavBottomLine;
    private StatusBarView statusBarView;
    /**
     * page is the 1-based page to request next; row is the expected page size, and a non-empty
     * page with fewer than row items ends paging.
     */
    private int page = 1, row = 20;
    /**
     * Set when a request starts and cleared on every callback path, so the scroll listener does
     * not start a second page while one is still loading.
     */
    private boolean isLoading = false;
    /**
     * Cleared by a short page and set again only by refresh.
     */
    private boolean hasMore = true;
    private String name;
    /**
     * Set by the praise and comment updates, which change items without notifying the adapter;
     * onResume reads and clears it.
     */
    private boolean needNotifyList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectlivelist);
        setSystemBarEnable(false);
        // initIntent runs first because the publish button and loadData both use name.
        initIntent();
        initNav();
        initView();
        addEvent();
        BarUtils.transparentStatusBar(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fromBrowser")) {
                name = intent.getStringExtra("subjectlive_name");
            }
            if (intent.hasExtra("subjectlive_name")) {
                name = intent.getStringExtra("subjectlive_name");
            }
        }
        // finish() does not return from onCreate, so the rest of the setup still runs after it
        // when name is null.
        if (name == null) finish();

    }

    private void initNav() {
        statusBarView = findViewById(R.id.status);
        tvTitle=findViewById(R.id.tvTitle);
        tvTitleBlack=findViewById(R.id.tvTitleBlack);
        vNavBg = findViewById(R.id.vNavBg);
        vNavBottomLine = findViewById(R.id.vNavBottomLine);
        navLeftbtnBlack = findViewById(R.id.navLeftbtnBlack);
        findViewById(R.id.navLeftbtn).setOnClickListener(v -> finish());
        findViewById(R.id.tvPubLive).setOnClickListener(v -> {
            // The topic name is saved before the permission check, so it is stored even when
            // camera permission is refused.
            SPUtils.saveString("cache_subjectlive_name", name);
            checkPermission(Manifest.permission.CAMERA, new PermissionResponse() {
                @Override
                public void success() {
                    Intent intent = new Intent(LiveSubjectActivity.this, CameraAty.class);
                    GuestBiz.startActivity(LiveSubjectActivity.this, intent);
                }

                @Override
                public void fail() {
                    ToastUtil.show(R.string.Camera_permissions_are_not_allowed);
                }
            });
        });

    }


    private void initView() {
        lvSubjectLive = findViewById(R.id.lvSubjectLive);
        dataList = new ArrayList<>();
        mSwipeRefreshWidget = findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeColors(getResources().getColor(R.color.toast_text_color));
        mSwipeRefreshWidget.setOnRefreshListener(() -> refresh());//设置OnRefreshListener监听，下拉释放之后，触发该方法
        // The end offset is 24dp converted to pixels; for example, at a density of 3 the spinner
        // stops 72 px from the top.
        mSwipeRefreshWidget.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));//下拉控件出现的位置
        // The spinner is turned on by hand for the first load, which no pull started; onResponse
        // and onFailure turn it off.
        mSwipeRefreshWidget.setRefreshing(true);
        loadData();//获取话题直播列表
        lvSubjectLive.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The navigation bar fades from the light title to the dark bar as the first row
                // moves up; nothing changes until a row is laid out.
                if(lvSubjectLive.getChildAt(0)!=null) {
                    if (firstVisibleItem == 0) {
                        int top = lvSubjectLive.getChildAt(0).getTop();//当lvSubjectLive到达顶部时，top为0，向上滑动时，top依次为0，-1，-2，-3
                        // The first row sits below its resting place: the bar is transparent and
                        // only the light title shows.
                        if(top>0){
                            statusBarView.setAlpha(0);
                            tvTitleBlack.setAlpha(0);
                            tvTitle.setAlpha(1);
                            vNavBg.setAlpha(0);
                            navLeftbtnBlack.setAlpha(0);
                            vNavBottomLine.setAlpha(0);
                        }else if(top<=0&&top>=-DensityUtil.dip2px(43)){
                            statusBarView.setAlpha(-1.0f*top/DensityUtil.dip2px(43));
                            tvTitleBlack.setAlpha(-1.0f*top/DensityUtil.dip2px(43));
                            tvTitle.setAlpha(top*1.0f/DensityUtil.dip2px(43)+1.0f);
                            vNavBg.setAlpha(-1.0f*top/DensityUtil.dip2px(43));
                            navLeftbtnBlack.setAlpha(-1.0f*top/DensityUtil.dip2px(43));
                            vNavBottomLine.setAlpha(-1.0f*top/DensityUtil.dip2px(43));
                        }else if(top<-DensityUtil.dip2px(43)){
                            statusBarView.setAlpha(1);
                            tvTitleBlack.setAlpha(1);
                            tvTitle.setAlpha(0);
                            vNavBg.setAlpha(1);
                            navLeftbtnBlack.setAlpha(1);
                            vNavBottomLine.setAlpha(1);
                        }
                    } else if (firstVisibleItem > 0) {
                        statusBarView.setAlpha(1);
                        tvTitleBlack.setAlpha(1);
                        tvTitle.setAlpha(0);
                        vNavBg.setAlpha(1);
                        navLeftbtnBlack.setAlpha(1);
                        vNavBottomLine.setAlpha(1);
                    }
                }

                // Loads more when the last visible row is within three rows of the end; for
                // example, with 20 rows, first 15 and 3 visible, 18 > 17 triggers it.
                if ((firstVisibleItem + visibleItemCount) > (totalItemCount-3) && !isLoading && hasMore) {
                    //最后一条可见，加载更多
                    Log.e("CZJ", "start load");
                    loadMore();
                }
            }
        });

    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // The old rows stay on screen until the page-one response clears them.
        page = 1;
        hasMore = true;
        loadData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // page is advanced before the request; rollbackPage undoes this if the request fails.
        page++;
        loadData();
    }

    private void rollbackPage(int requestPage) {
        // Steps back only for a later page whose number is still current; a failed page 3 returns
        // page to 2 so the next scroll asks for page 3 again, and a refresh that reset page to 1
        // in the meantime is left alone.
        if (requestPage > 1 && page == requestPage) page--;
    }

    /**
     * 获取数据
     */
    protected void loadData() {
        Log.i("TAG", "加载热门话题");
        // Reset to false in onFailure and in onResponse.
        isLoading = true;
        // The page number is captured now because page can change before the response arrives.
        final int requestPage = page;
        //使用Retrofit异步请求
        RetrofitHttp.getObject().getLiveList(name, page).enqueue(new Callback<Result<SubjectLive>>() {
            @Override
            public void onResponse(Call<Result<SubjectLive>> call, Response<Result<SubjectLive>> response) {
                Log.e("CZJ", "onResponse");
                mSwipeRefreshWidget.setRefreshing(false);
                if (response.body() != null && response.body().isSuccess()) {
                    SubjectLive data = response.body().getData();
                    // A successful reply without data clears the loading flag but keeps the
                    // advanced page number.
                    if (data == null) {
                        isLoading = false;
                        return;
                    }
                    //更新数据
                    if (requestPage == 1) dataList.clear();
                    if (data.getLives() != null && data.getLives().size() > 0) {
                        dataList.addAll(data.getLives());
                        if (data.getLives().size() < row) {
                            hasMore = false;
                        }
                    }
                    // The header and adapter are built once, on the first successful reply; later
                    // replies only notify the adapter.
                    if (subjectliveAdapter == null) {
                        if(data.getSubject()!=null) {
                            View headView = LayoutInflater.from(LiveSubjectActivity.this).inflate(R.layout.headview_subjectlivelist,null);
                            String title = "#" + data.getSubject().getName() + "#";
                            tvTitle.setText(title);
                            tvTitleBlack.setText(title);
                            ((TextView)headView.findViewById(R.id.tvContent)).setText(data.getSubject().getContent());
                            ((TextView)headView.findViewById(R.id.tv_join)).setText(data.getSubject().getJoin_count()+"人参与");
                            ((TextView)headView.findViewById(R.id.tv_read)).setText(data.getSubject().getRead_count()+"人阅读");
                            RelativeLayout rlPhoto = headView.findViewById(R.id.rlContainer);
                            RelativeLayout.LayoutParams rlPhotoLp = (RelativeLayout.LayoutParams) rlPhoto.getLayoutParams();
                            rlPhotoLp.width=DensityUtil.getScreenW();
                            // The header image keeps a 1080:475 ratio to the screen width; a 720
                            // px screen gives 720*475/1080 = 316 px in height.
                            rlPhotoLp.height=(int)(rlPhotoLp.width*475f/1080f);
                            rlPhoto.setLayoutParams(rlPhotoLp);
                            PhotoTool.load((ImageView) headView.findViewById(R.id.iv_photo), data.getSubject().getImage_path());
                            if (data.getSubject().getIs_hot()==1) {
                                headView.findViewById(R.id.iv_hot).setVisibility(View.VISIBLE);
                            }else {
                                headView.findViewById(R.id.iv_hot).setVisibility(View.GONE);
                            }
                            // The header is added before setAdapter, which older ListView versions
                            // require.
                            lvSubjectLive.addHeaderView(headView);
                        }
                        subjectliveAdapter = new SubjectLiveAdapter(LiveSubjectActivity.this, dataList);
                        lvSubjectLive.setAdapter(subjectliveAdapter);
                    }
                    subjectliveAdapter.notifyDataSetChanged();
                } else {
                    // A missing body or an unsuccessful result is treated like a failure for
                    // paging.
                    rollbackPage(requestPage);
                }
                isLoading = false;
            }

            @Override
            public void onFailure(Call<Result<SubjectLive>> call, Throwable t) {
                Log.e("CZJ", "onFailure");
                rollbackPage(requestPage);
                isLoading = false;
                mSwipeRefreshWidget.setRefreshing(false);
            }
        });
    }

    //rxjava 接收事件
    void addEvent() {
        // event.position indexes dataList, not the ListView, which also counts the header; errors
        // from the stream are ignored.
        getEvent(LiveEvent.class).subscribe(event -> {
            switch (event.type) {
                case 1:
                    // A removal is checked against the list bounds and shown at once, unlike the
                    // count updates below.
                    if (event.position >= 0 && event.position < dataList.size()) {
                        dataList.remove(event.position);
                        subjectliveAdapter.notifyDataSetChanged();
                    }
                    break;
                case 0:
                    refresh();
                    break;
                case 2:
                    updateLivePraise(event.position, 1);
                    break;
                case 3:
                    updateLivePraise(event.position, -1);
                    break;
                case 4:
                    updateLiveComment(event.position, 1);
                    break;
                case 5:
                    updateLiveComment(event.position, -1);
                    break;
            }
        }, throwable -> {
        });
    }

    /**
     * 更新点赞数
     *
     * @param position 列表位置
     * @param praise   点赞数增量
     */
    void updateLivePraise(int position, int praise) {
        // Adds the increment to the praise count with a floor of zero, so -1 on a count of 0
        // leaves 0; +1 marks the item as praised and anything else clears the mark.
        if (dataList != null && dataList.size() > 0) {
            if (position >= 0 && position < dataList.size()) {
                SubjectLive.LivesBean live = dataList.get(position);
                if (live != null) {
                    int count = live.getPraise_count() + praise;
                    live.setPraise_count(count<0?0:count);
                    live.setIs_praise(praise==1?1:0);
                    needNotifyList = true;
                }
            }
        }
    }

    /**
     * 更新评论数
     *
     * @param position 列表位置
     * @param comment  评论数增量
     */
    void updateLiveComment(int position, int comment) {
        // Adds the increment to the comment count with a floor of zero and leaves the adapter
        // update to onResume.
        if (dataList != null && dataList.size() > 0) {
            if (position >= 0 && position < dataList.size()) {
                SubjectLive.LivesBean live = dataList.get(position);
                if (live != null) {
                    int count = live.getComment_count() + comment;
                    live.setComment_count(count<0?0:count);
                    needNotifyList = true;
                }
            }
        }
    }

    /**
     * 评论删除
     *
     * @param position 列表位置
     * @param comment  评论数增量
     */
    void deleteLiveComment(int position, int comment) {
        // Uses the same arithmetic as updateLiveComment: it adds the given increment and keeps the
        // count at zero or above.
        if (dataList != null && dataList.size() > 0) {
            if (position >= 0 && position < dataList.size()) {
                SubjectLive.LivesBean live = dataList.get(position);
                if (live != null) {
                    int count = live.getComment_count() + comment;
                    live.setComment_count(count<0?0:count);
                    needNotifyList = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Pushes count changes that came in while the screen was hidden, at most once for each
        // change.
        if (needNotifyList) {
            needNotifyList = false;
            subjectliveAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to GuestBiz first, then to the base class.
        GuestBiz.onActivityResult(LiveSubjectActivity.this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
