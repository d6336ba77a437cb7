/*
 * Shows a paged ranking list of friends, limited to the current user's city, with the current
 * user's own entry pinned in a top bar, a bottom bar and a separate row. load fetches one page at
 * a time, and getData numbers and appends that page and then refreshes the user's bars through
 * updateMyView. The scroll listener set up in initView reloads when the last page has been reached
 * and shows or hides the pinned bars depending on where the user's row sits among the visible
 * rows. The four time tabs and a sameCity RankingEvent change the shared state and datas and then
 * reload from page 1.
 */
package cc.ralnenex.v3.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentFirendsBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.base.BaseListFastFragment;
import cc.ralnenex.v3.function.rxjava.message.RankingEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.RxSubscribe;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.rank.RankItem;
import cc.ralnenex.v3.module.rank.RankItemData;
import cc.ralnenex.v3.module.rank.RankState;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FirendsFragment extends BaseListFastFragment<RankItemData.UsersBean, FragmentFirendsBinding> implements View.OnClickListener {

    /**
     * Log tag used by the scroll listener and lifecycle logs; the load and argument logs use their
     * own literal tags.
     */
    private String TAG = "AllbodyFragment";
    /**
     * Latest page response; each getData call replaces it. Tab clicks and the sameCity event null
     * its user and users before reloading.
     */
    RankItemData datas;
    /**
     * Taken from the RecyclerView in initView rather than created here, so it stays null until
     * initView runs.
     */
    LinearLayoutManager linearManager;//recyclerview 线性加载
    /**
     * Holds rangeType and timeType, which load turns into request strings through RankState; this
     * fragment only ever sets rangeType to 0.
     */
    RankState state = new RankState();
    int myRank = -1;
    /**
     * City name sent with each rank request; it is empty until parseArguments reads it from
     * User.single.
     */
    String city = "";

    /**
     * Requests the current page on the io scheduler and handles the reply on the main thread. Both
     * callbacks clear isLoadingMore and stop the refresh spinner. A Result whose isSuccess is
     * false changes nothing else, so page, hasMore and the shown items stay as they were.
     */
    @Override
    protected void load() {
        Log.i("firend","加载----state.rangeType =:"+state.rangeType);
        Log.i("firend","加载----state.timeType =:"+state.timeType);

        RetrofitHttp.getRxHttp()
                .getRankList(RankState.getRangeTypeStr(state.rangeType), RankState.getTimeTypeStr(state.timeType), city, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Result<RankItemData>>() {
                    @Override
                    protected void _onNext(Result<RankItemData> datas) {
                        Log.i("CZJ", "RankListFragment_load() return");
                        isLoadingMore = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (datas.isSuccess()) {
                            // On page 1 the old items are cleared and beforeReload runs before
                            // anything is added, so getData numbers the new items from the count
                            // left after the clear.
                            boolean firstPage = page == 1;
                            if (firstPage) {
                                clear();
                                beforeReload();
                            }
                            RankItemData mdata = datas.getData();
                            // A full page of at least rows users advances page so the next load
                            // asks for the following one; a short or null list leaves page
                            // unchanged and turns paging off.
                            if (mdata.getUsers() == null || mdata.getUsers().size() < rows) {//如果返回的数量小于一页的规定数量说明没有更多了
                                hasMore = false;
                            } else {
                                page++;
                            }
                            getData(mdata);
                            // firstPage was taken before page was advanced, so this runs after
                            // every first page.
                            if (firstPage) {
                                afterReload();
                            }

                        }
                    }

                    // On failure only the loading flags are reset; page and hasMore keep their
                    // values, so the same page is requested again next time.
                    @Override
                    protected void _onError(String message) {
                        Log.i("CZJ", "RankListFragment_load() error=" + message);
                        isLoadingMore = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Numbers one page of users after the items already in the adapter, wraps each in a RankItem,
     * appends them, and then refreshes the user's bars. If the current user appears on this page,
     * their ListRank is set to the list position; otherwise it keeps the server rank copied just
     * below.
     */
    public void getData(RankItemData datas) {
        if(datas.getUsers()==null||datas.getUsers().size() <=0) {
            Log.i("Firend","datas==null");
            mDataBinding.rlBtmContainer.setVisibility(View.GONE);
        }
        this.datas = datas;
        // Seeds ListRank with the server rank so the scroll listener has a value even when the
        // user is not on this page.
        if(datas.getUser()!=null)
            datas.getUser().setListRank(datas.getUser().getRank());

        List<RankItem> rankItems = new ArrayList<RankItem>();
        RankItem item = null;
        int count = getItemCount();//数据已经增长的数量
        for (int i = 0; datas.getUsers() != null && i < datas.getUsers().size(); i++) {

            RankItemData.UsersBean data = datas.getUsers().get(i);
            // For example, with 15 items already shown, the third user of this page (i = 2) gets
            // ListRank 18.
            data.setListRank(count + i + 1);//Rank代表你正确的排名序列，ListRank你在列表中的显示排名
            item = new RankItem();
            item.data = data;
            rankItems.add(item);

            if(datas.getUser()!=null) {

                // Users are matched by user id. On a match, the bar's ListRank follows the row's
                // position in the list instead of the server rank.
                if (data.getUser_id() == datas.getUser().getUser_id()) {
                    datas.getUser().setListRank( data.getListRank());//如果是自己的排名就让自己排名等于这里列表里面的排名
                }
            }

        }
        // The bottom bar starts hidden after every page; onScrolled decides again on the next
        // scroll.
        mDataBinding.rlBtmContainer.setVisibility(View.GONE);
        addItem(rankItems);
        updateMyView();
    }



    /**
     * Reuses the RecyclerView's own LinearLayoutManager, so the layout must already have set one.
     * Registers the listener that reloads at the end of the list and moves the user's pinned bars.
     */
    private void initView() {
        linearManager = (LinearLayoutManager) mDataBinding.recyclerview.getLayoutManager();
        mDataBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //RecyclerView滚动时的回调方法
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the end-of-list check runs only once
                // scrolling has stopped.
                if (newState == 0) {
                    //软件手指离开屏幕后是上滑加载还是不加载
                    int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    Log.i(TAG, "lastItemPosition:" +lastItemPosition);
                    Log.i(TAG, "itemCount:" + itemCount);
                    Log.i(TAG, "page:" +page);


                    // Acts only when the last row is fully visible, the last scroll moved toward
                    // later rows (dy > 0), and no more pages are expected.
                    if (lastItemPosition == itemCount - 1 && isSlidingUpward && !hasMore) {
                        // Example: with page at 3, this needs the last fully visible position to
                        // be 29 and the adapter to hold exactly 30 items; any other count leaves
                        // the list as it is.
                        if(lastItemPosition==(page-1)*15-1&&itemCount==(page-1)*15){
                            if (lastItemPosition == itemCount - 1 && isSlidingUpward && !hasMore) {
                                reloadData();//滑到底部、没有更多且数量正好等于(page-1)*15时重新加载
                            }
                        }

                    }
                }

                Log.i(TAG, "onScroll---hasMore:" + hasMore);

            }

            //RecyclerView滑动时的回调方法
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the scroll direction for onScrollStateChanged; a positive dy means the
                // content moved toward later rows.
                isSlidingUpward = dy > 0;

                int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                //决定是否显示“我”的排名

                if(datas.getUser()==null){
                    mDataBinding.rlTopContainer.setVisibility(View.GONE);
                    mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                }
                else { //如果datas.getUser()==null的时候datas.user.getListRank()会崩溃

                    // This converts ListRank into a zero-based adapter position so it can be
                    // compared with the visible range. At or above the first visible row, the
                    // top bar is shown and the bottom bar hidden; strictly inside the range, both
                    // bars are hidden; at or below the last visible row, the bottom bar is shown
                    // and the top bar hidden.
                    int rank = datas.getUser().getListRank() - 1;
                    // Example: with rows 4 to 10 visible and ListRank 12, rank is 11, which is
                    // past 10, so only the bottom bar shows.
                    if (rank <= firstVisibleItemPosition) {
                        mDataBinding.rlTopContainer.setVisibility(View.VISIBLE);
                        mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                    } else if (rank > firstVisibleItemPosition && rank < lastVisibleItemPosition) {
                        mDataBinding.rlTopContainer.setVisibility(View.GONE);
                        mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                    } else if (rank >= lastVisibleItemPosition) {
                        mDataBinding.rlTopContainer.setVisibility(View.GONE);
                        mDataBinding.rlBtmContainer.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }

    /**
     * Fills both pinned bars and the separate my-ranking row from the user entry in datas. With no
     * user entry, only the my-ranking row is reset to placeholders, and the bars keep whatever
     * they last showed.
     */
    public void updateMyView() {
        if (datas.getUser() != null) {
            mDataBinding.tvTopName.setText(datas.getUser().getName());
            mDataBinding.tvBtmName.setText(datas.getUser().getName());

            // A null or blank title is replaced in the data itself, so later calls see the
            // placeholder string.
            if(datas.getUser().getUser_title() ==null || datas.getUser().getUser_title().trim().length()<=0)
            {
                datas.getUser().setUser_title(getString(R.string.no_title));
            }
            mDataBinding.tvTopTitle.setText(datas.getUser().getUser_title());
            mDataBinding.tvBtmTitle.setText(datas.getUser().getUser_title());

            // The distance is formatted with the shared S.formatStr2 pattern and given a km
            // suffix.
            mDataBinding.tvTopValue.setText(String.format(S.formatStr2, datas.getUser().getDistance()) + "km");
            mDataBinding.tvBtmValue.setText(String.format(S.formatStr2, datas.getUser().getDistance()) + "km");

            // The bars show the server rank, while the background shading below and the scroll
            // listener use ListRank.
            mDataBinding.tvTopRank.setText("" + (datas.getUser().getRank()));
            mDataBinding.tvBtmRank.setText("" + (datas.getUser().getRank()));

            // Ranks 1 to 3 show a medal image on both bars and hide the bottom number. Any other
            // rank makes the images INVISIBLE, so they still take up space, and shows the bottom
            // number.
            switch (datas.getUser().getRank()) {
                case 1:
                    mDataBinding.ivTopRank.setImageResource(R.drawable.img_one);
                    mDataBinding.ivBtmRank.setImageResource(R.drawable.img_one);

                    mDataBinding.ivTopRank.setVisibility(View.VISIBLE);
                    mDataBinding.ivBtmRank.setVisibility(View.VISIBLE);
                    mDataBinding.tvBtmRank.setVisibility(View.GONE);

                    break;
                case 2:
                    mDataBinding.ivTopRank.setImageResource(R.drawable.img_two);
                    mDataBinding.ivBtmRank.setImageResource(R.drawable.img_two);

                    mDataBinding.ivTopRank.setVisibility(View.VISIBLE);
                    mDataBinding.ivBtmRank.setVisibility(View.VISIBLE);
                    mDataBinding.tvBtmRank.setVisibility(View.GONE);

                    break;
                case 3:
                    mDataBinding.ivTopRank.setImageResource(R.drawable.img_there);
                    mDataBinding.ivBtmRank.setImageResource(R.drawable.img_there);

                    mDataBinding.ivTopRank.setVisibility(View.VISIBLE);
                    mDataBinding.ivBtmRank.setVisibility(View.VISIBLE);
                    mDataBinding.tvBtmRank.setVisibility(View.GONE);
                    break;
                default:
                    mDataBinding.ivTopRank.setBackgroundColor(Color.rgb(255, 255, 255));
                    mDataBinding.ivBtmRank.setBackgroundColor(Color.rgb(255, 255, 255));

                    mDataBinding.ivTopRank.setVisibility(View.INVISIBLE);
                    mDataBinding.ivBtmRank.setVisibility(View.INVISIBLE);
                    mDataBinding.tvBtmRank.setVisibility(View.VISIBLE);
                    break;

            }
            //顶部隐藏
            mDataBinding.rlTopContainer.setVisibility(View.GONE);

            // Odd ListRank gives both bars the light grey 249 background and even gives white; for
            // example, 7 is grey and 8 is white.
            if (datas.getUser().getListRank() % 2 == 1) {
                mDataBinding.rlTopContainer.setBackgroundColor(Color.rgb(249, 249, 249));
                mDataBinding.rlBtmContainer.setBackgroundColor(Color.rgb(249, 249, 249));
            } else {
                mDataBinding.rlTopContainer.setBackgroundColor(Color.rgb(255, 255, 255));
                mDataBinding.rlBtmContainer.setBackgroundColor(Color.rgb(255, 255, 255));
            }

            // An avatar path that is null or only whitespace falls back to the bundled circle
            // drawable, resized to 30 dp square.
            if (datas.getUser().getAvatar_path() != null && !datas.getUser().getAvatar_path().trim().equals("")) {
                PhotoTool.loadAvator(mDataBinding.ivTopAtatar, datas.getUser().getAvatar_path());
                PhotoTool.loadAvator(mDataBinding.ivBtmAtatar, datas.getUser().getAvatar_path());
            } else {
                Picasso.with(mDataBinding.ivTopAtatar.getContext())
                        .load(R.drawable.avator_circle)
                        .resize(DensityUtil.dip2px(30), DensityUtil.dip2px(30))
                        .into(mDataBinding.ivTopAtatar);
                Picasso.with(mDataBinding.ivBtmAtatar.getContext())
                        .load(R.drawable.avator_circle)
                        .resize(DensityUtil.dip2px(30), DensityUtil.dip2px(30))
                        .into(mDataBinding.ivBtmAtatar);
            }

            mDataBinding.myRankingLv.setVisibility(View.VISIBLE);
            mDataBinding.myRankingTv.setText("No." + datas.getUser().getRank());
            PhotoTool.loadAvator(mDataBinding.myRankingIv, datas.getUser().getAvatar_path());
            mDataBinding.myDisTv.setText(String.format(S.formatStr2, datas.getUser().getDistance()) + "km");

        } else {
            // Without a user entry the row shows placeholders and a 44 dp default avatar.
            mDataBinding.myRankingTv.setText("No.--");
            Picasso.with(mDataBinding.ivTopAtatar.getContext())
                    .load(R.drawable.avator_circle)
                    .resize(DensityUtil.dip2px(44),DensityUtil.dip2px(44))
                    .into(mDataBinding.myRankingIv);
            mDataBinding.myDisTv.setText("0km");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_firends;
    }


    /**
     * parseArguments and initView both use mDataBinding and run after super.afterOnCreate.
     * reloadData comes last, so the first request carries the city and time type set just before
     * it.
     */
    @Override
    public void afterOnCreate(View rootView) {
        getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
        super.afterOnCreate(rootView);
        parseArguments();
        initView();
        reloadData();

    }

    /**
     * Returns an empty Result only to satisfy the base class; the list is filled through load
     * instead.
     */
    @Override
    @Deprecated
    public Observable<Result<List<RankItemData.UsersBean>>> getHttpObservable() {
        return Observable.just(new Result<List<RankItemData.UsersBean>>());
    }

    /**
     * Left empty; the list is filled by getData(RankItemData), which load calls.
     */
    @Override
    @Deprecated
    public void getData(List<RankItemData.UsersBean> datas) {

    }


    /**
     * A user_flag of 0 only shows a toast; any other value opens PersonalTabActivity with the
     * row's user_id. Returning false leaves the click unconsumed.
     */
    @Override
    public boolean onClick(View view, IAdapter adapter, IItem item, int position) {
        RankItem u = (RankItem) item;
        if(u.data.getUser_flag() == 0)
        {
            ToastUtil.show(R.string.account_cancellation);
        }else{
            Intent intent = new Intent(getContext(), PersonalTabActivity.class);
            intent.putExtra("user_id", u.data.getUser_id());
            startActivity(intent);
        }
        return false;
    }


    /**
     * Subscribes to RankingEvent on every resume. Only the key sameCity with value 1 triggers a
     * reload, after datas loses its user and users; errors go to LogUtil.e.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        getEvent(RankingEvent.class)
                .subscribe(e -> {

                           if(e.key!=null&&e.key.equals("sameCity") &&e.value==1)
                           {
                               if(datas!=null){
                                   datas.setUser(null);
                                   datas.setUsers(null);
                               }
                               Log.i(TAG, "RankingEvent.YES");
                            reloadData();
                           }


                        }
                        , LogUtil::e);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the rightward transition pair, the counterpart of the leftward pair set in
        // afterOnCreate.
        getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
    }


    /**
     * Reads no fragment arguments. It fixes rangeType at 0, takes the city from User.single,
     * colours the tabs for the current timeType and attaches the four tab listeners.
     */
    void parseArguments() {
        state.rangeType = 0;
        city = User.single.getCityName();
        typeFaceColor();

        mDataBinding.tvWeekRank.setOnClickListener(this);
        mDataBinding.tvMonthRank.setOnClickListener(this);
        mDataBinding.tvYearRank.setOnClickListener(this);
        mDataBinding.tvAllRank.setOnClickListener(this);

        Log.i("firend","state.rangeType =:"+state.rangeType);
        Log.i("firend","state.timeType =:"+state.timeType);


    }
    /**
     * Each tab sets timeType 0 to 3, resets page to 1, recolours the tabs, drops the user and
     * users in datas, and reloads. Clicking the tab that is already selected still reloads.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWeekRank://周榜
                state.rangeType = 0;
                state.timeType = 0;
                page = 1;
                typeFaceColor();
                if (null != datas) {
                    datas.setUser(null);
                    datas.setUsers(null);
                }

                reloadData();

                break;
            case R.id.tvMonthRank://月榜
                state.rangeType = 0;
                state.timeType = 1;
                page = 1;

                typeFaceColor();
                if (null != datas) {
                    datas.setUser(null);
                    datas.setUsers(null);
                }

                reloadData();

                break;
            case R.id.tvYearRank://年榜
                state.rangeType = 0;
                state.timeType = 2;
                page = 1;
                typeFaceColor();
                if (null != datas) {
                    datas.setUser(null);
                    datas.setUsers(null);
                }

                reloadData();

                break;
            case R.id.tvAllRank://总榜
                state.rangeType = 0;
                state.timeType = 3;
                page = 1;
                typeFaceColor();
                if (null != datas) {
                    datas.setUser(null);
                    datas.setUsers(null);
                }


                reloadData();
                break;
        }
    }

    /**
     * Gives the tab matching timeType tabColor2 and the other three tabColor1; a timeType outside
     * 0 to 3 leaves the colours as they are.
     */
    private void typeFaceColor() {
        switch (state.timeType) {
            case 0:
                mDataBinding.tvWeekRank.setTextColor(tabColor2);
                mDataBinding.tvMonthRank.setTextColor(tabColor1);
                mDataBinding.tvYearRank.setTextColor(tabColor1);
                mDataBinding.tvAllRank.setTextColor(tabColor1);
                break;
            case 1:
                mDataBinding.tvWeekRank.setTextColor(tabColor1);
                mDataBinding.tvMonthRank.setTextColor(tabColor2);
                mDataBinding.tvYearRank.setTextColor(tabColor1);
                mDataBinding.tvAllRank.setTextColor(tabColor1);
                break;
            case 2:
                mDataBinding.tvWeekRank.setTextColor(tabColor1);
                mDataBinding.tvMonthRank.setTextColor(tabColor1);
                mDataBinding.tvYearRank.setTextColor(tabColor2);
                mDataBinding.tvAllRank.setTextColor(tabColor1);
                break;
            case 3:
                mDataBinding.tvWeekRank.setTextColor(tabColor1);
                mDataBinding.tvMonthRank.setTextColor(tabColor1);
                mDataBinding.tvYearRank.setTextColor(tabColor1);
                mDataBinding.tvAllRank.setTextColor(tabColor2);
                break;

        }
    }
    /**
     * Written by onScrolled and read by onScrollStateChanged.
     */
    private boolean isSlidingUpward =false;
    /**
     * Both colours are resolved once, from the application context, when the fragment is
     * constructed; tabColor2 marks the selected tab.
     */
    private final int tabColor2 = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    private final int tabColor1 = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect);
}
