/*
 * Shows a paged ranking list for the city taken from User.single, with four tabs that set the time
 * type while the range type stays at 2. load() fetches one page, and getData turns its users into
 * RankItem rows numbered on from the rows already shown. getData also finds where the result's own
 * user entry (getUser) sits in that list, and updateMyView writes it into a pinned top bar, a
 * pinned bottom bar and a "my ranking" row. A scroll listener compares that position with the
 * visible rows to choose which pinned bar to show. Tab clicks and a sameCity RankingEvent drop the
 * cached user data, reset paging and reload.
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
import cc.ralnenex.mobile.databinding.FragmentAllbodyBinding;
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

public class AllbodyFragment extends BaseListFastFragment<RankItemData.UsersBean, FragmentAllbodyBinding> implements View.OnClickListener {

    private String TAG = "AllbodyFragment";
    /**
     * Holds the range and time type sent with each request; range type is always set to 2, and
     * time type follows the selected tab.
     */
    RankState state = new RankState();
        /**
         * Last page result received; its getUser() entry drives the pinned bars and is read on
         * every scroll, so it is replaced on each load and nulled out before a reload.
         */
        RankItemData datas;
    int myRank = -1;
    LinearLayoutManager linearManager;
    String city = "";
    /**
     * True when the last onScrolled delta dy was positive, that is, when the list last moved
     * toward its end.
     */
    private boolean isSlidingUpward = false;

    /**
     * Colour for the selected tab; tabColor1 below is for the unselected ones, and both are read
     * once from the application context when the fragment is built.
     */
    private final int tabColor2 = RalnenexApplication.getContext().getResources().getColor (R.color.v4_text_common);
    private final int tabColor1 = RalnenexApplication.getContext().getResources().getColor (R.color.v4_text_common_unselect);

    @Override
    public void afterOnCreate(View view) {
        getActivity().overridePendingTransition(R.anim.activity_in_toleft,
                R.anim.activity_out_toleft);
        super.afterOnCreate(view);

        parseArguments();

        initView();

        reloadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allbody;
    }

    @Override
    protected void load() {
        Log.i("allbody", "加载---state.rangeType =:" + state.rangeType);
        Log.i("allbody", "加载---state.timeType =:" + state.timeType);
        Log.i("CZJ", "RankListFragment_load() start");
        RetrofitHttp.getRxHttp()
                .getRankList(RankState.getRangeTypeStr(state.rangeType), RankState.getTimeTypeStr(state.timeType),city,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Result<RankItemData>>() {
                    @Override
                    protected void _onNext(Result<RankItemData> result) {
                        Log.i("CZJ", "RankListFragment_load() return");
                        // Loading and refresh flags are cleared before the success check, so a
                        // failed result still stops the spinner.
                        isLoadingMore = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (result.isSuccess()) {
                            boolean firstPage = page == 1;
                            if (firstPage) {
                                clear();// 清空数据，跟新适配器。
                                beforeReload();
                            }
                            RankItemData data = result.getData();
                            // A short or missing page ends paging; only a full page moves page on.
                            // With rows = 20, a page of 20 users sets page to 2, while a page of 7
                            // users sets hasMore to false and leaves page unchanged.
                            if (data.getUsers() == null || data.getUsers().size() < rows) {
                                hasMore = false;
                            } else  {
                                page++;
                            }

                            getData(data);
                            // firstPage was taken before page was advanced, so this runs after every
                            // first page.
                            if (firstPage) {
                                afterReload();
                            }
                        }

                    }

                    @Override
                    protected void _onError(String s) {
                        Log.i("CZJ", "RankListFragment_load() error=" + s);
                        // Errors only reset the loading flags; page and hasMore keep their values,
                        // so the same page is asked for again next time.
                        isLoadingMore = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    @Deprecated
    public void getData(List<RankItemData.UsersBean> list) {
    }

    /**
     * Builds RankItem rows from one page and sets the list rank of every user, then adds the rows
     * and refreshes the pinned views.
     */
    public void getData(RankItemData datas)
    {
        // An empty or null users list hides the bottom bar.
        if(datas.getUsers() == null || datas.getUsers().size() <= 0)
        {
            mDataBinding.rlBtmContainer.setVisibility(View.GONE);
        }
        this.datas = datas;
        if(datas.getUser() != null)
            datas.getUser().setListRank(datas.getUser().getRank());
        List itemDatas = new ArrayList<>();

        // Taken before the new rows are added, so numbering runs on across pages: with 20 rows
        // shown, the first user of the next page gets list rank 21.
        int itemCount = getItemCount();
        for(int i = 0; datas.getUsers() != null && i < datas.getUsers().size(); i++)
        {
            RankItemData.UsersBean userBean = datas.getUsers().get(i);
            userBean.setListRank(itemCount + i + 1);

            RankItem itemData = new RankItem();
            itemData.data = userBean;
            itemDatas.add(itemData);

            if(datas.getUser() == null)
                continue;
            // When the user's own entry is in this page, its list rank switches to the row's real
            // position, which onScrolled uses to place the pinned bars.
            if(userBean. getUser_id() == datas.getUser().getUser_id())
            {
                datas.getUser().setListRank(userBean.getListRank());
            }
        }

        // The bottom bar is hidden after every page; onScrolled shows it again once the list
        // moves.
        mDataBinding.rlBtmContainer.setVisibility(View.GONE);

        addItem(itemDatas);
        updateMyView();
    }

    private void initView()
    {
        linearManager = (LinearLayoutManager) mDataBinding.recyclerview.getLayoutManager();
        // Handles two jobs: reloading when the end of the list is reached while idle, and
        // switching the pinned bars while scrolling.
        mDataBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部
                    int position = layoutManager.findLastCompletelyVisibleItemPosition();
                    int mElementTotal = layoutManager.getItemCount();

                    Log.i(TAG, "lastItemPosition:" + position);
                    Log.i(TAG, "itemCount:" + mElementTotal);
                    Log.i(TAG, "page:" + page);
                    //滑动到底部进行加载
                    if(position == mElementTotal - 1 && isSlidingUpward && hasMore == false && position == ((page - 1)*15 - 1) && mElementTotal == ((page - 1)*15) && isSlidingUpward && hasMore == false)
                    {
                        reloadData();
                    }
                }
                Log.i(TAG, "onScroll---hasMore:" + hasMore);

            }

            //滑动时触发
            @Override//dx表示横向移动距离，dy表示竖向移动距离
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded here so that the idle-state check in onScrollStateChanged knows which
                // way the list last moved.
                isSlidingUpward = dy > 0 ? true : false;
                int firstPos = linearManager.findFirstVisibleItemPosition();
                int lastPos = linearManager.findLastVisibleItemPosition();

                // With no user entry, for example right after a tab or city change has cleared it,
                // both pinned bars stay hidden.
                if(datas.getUser() == null)
                {
                    mDataBinding.rlTopContainer.setVisibility(View.GONE);
                    mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                    return;
                }

                // Turns the 1-based list rank into a 0-based adapter position. With list rank 20,
                // the position is 19; if the visible rows are 5 to 14, then 19 >= 14 and the
                // bottom bar shows.
                int myCurrentPos = datas.getUser().getListRank() - 1;
                // The user's row is at or above the first visible row, so the top bar stands in
                // for it.
                if(myCurrentPos <= firstPos)
                {
                    mDataBinding.rlTopContainer.setVisibility(View.VISIBLE);
                    mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                    return;
                }
                // The user's row is on screen, so neither pinned bar is needed.
                if(myCurrentPos > firstPos && myCurrentPos < lastPos)
                {
                    mDataBinding.rlTopContainer.setVisibility(View.GONE);
                    mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                    return;
                }
                if(myCurrentPos >= lastPos)
                {
                    mDataBinding.rlTopContainer.setVisibility(View.GONE);
                    mDataBinding.rlBtmContainer.setVisibility(View.VISIBLE);
                    return;
                }
            }
        });

    }

    /**
     * Fills the pinned top and bottom bars and the "my ranking" row from datas.getUser(); with no
     * user entry, only the "my ranking" row is filled, with placeholders.
     */
    public void updateMyView()
    {
        if(datas.getUser() == null)
        {
            mDataBinding.myRankingTv.setText("No.--");
            Picasso.with(mDataBinding.ivTopAtatar.getContext())
                    .load(R.drawable.avator_circle)
                    .resize(DensityUtil.dip2px(44), DensityUtil.dip2px(44))
                    .into(mDataBinding.myRankingIv);
            mDataBinding.myDisTv.setText("0km");
            return;
        }
        mDataBinding.tvTopName.setText(datas.getUser().getName());
        mDataBinding.tvBtmName.setText(datas.getUser().getName());

        // A blank or missing title is replaced by the no_title string on the data object itself,
        // so later calls see the stored fallback.
        if(datas.getUser().getUser_title() == null || datas.getUser().getUser_title().trim().length() <= 0)
            datas.getUser().setUser_title(getString(R.string.no_title));
        mDataBinding.tvTopTitle.setText(datas.getUser().getUser_title());
        mDataBinding.tvBtmTitle.setText(datas.getUser().getUser_title());
        mDataBinding.tvTopValue.setText(String.format(S.formatStr2, datas.getUser().getDistance()) + "km");
        mDataBinding.tvBtmValue.setText(String.format(S.formatStr2, datas.getUser().getDistance()) + "km");
        mDataBinding.tvTopRank.setText("" + datas.getUser().getRank());
        mDataBinding.tvBtmRank.setText("" + datas.getUser().getRank());

        // Ranks 1 to 3 show a medal image and hide the bottom rank number. Any other rank hides
        // the images with INVISIBLE, which keeps their space in the layout, and shows the number
        // instead.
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
        // The top bar always starts hidden here; only onScrolled brings it back.
        mDataBinding.rlTopContainer.setVisibility(View.GONE);

        // Background alternates with the list rank's parity: odd ranks get light grey (249), even
        // ranks get white.
        if (datas.getUser().getListRank() % 2 == 1)
        {
            mDataBinding.rlTopContainer.setBackgroundColor(Color.rgb(249, 249, 249));
            mDataBinding.rlBtmContainer.setBackgroundColor(Color.rgb(249, 249, 249));
        }
        else
        {
            mDataBinding.rlTopContainer.setBackgroundColor(Color.rgb(255, 255, 255));
            mDataBinding.rlBtmContainer.setBackgroundColor(Color.rgb(255, 255, 255));
        }


        // A path that is null or only blanks falls back to the default drawable at 30dp for both
        // bars.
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
        PhotoTool.loadAvator(mDataBinding.myRankingIv
                , datas.getUser().getAvatar_path());
        mDataBinding.myDisTv.setText(String.format(S.formatStr2, datas.getUser().getDistance()) + "km");
    }

    @Override
    @Deprecated
    public Observable<Result<List<RankItemData.UsersBean>>> getHttpObservable() {
        // Returns a single empty Result; the real request is made in load().
        return Observable.just(new Result<>());
    }

    @Override
    public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
        RankItem rankItem = (RankItem) item;
            // A user_flag of 0 shows the account_cancellation toast instead of opening the
            // profile; any other value opens PersonalTabActivity with the row's user_id.
            if (rankItem.data.getUser_flag() == 0){
                ToastUtil.show(R.string.account_cancellation);
            }else {
                Intent intent = new Intent(getContext(), PersonalTabActivity.class);
                intent.putExtra("user_id", rankItem.data.getUser_id());
                startActivity(intent);
            }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume" );
        // Subscribes on every resume. Only key "sameCity" with value 1 acts: it clears the cached
        // user and users so that the pinned bars hide, then reloads. Stream errors are only
        // logged.
        getEvent(RankingEvent.class).subscribe(rankingEvent -> {
            if (rankingEvent.key != null && rankingEvent.key.equals("sameCity") ){
                if (rankingEvent.value == 1) {
                    Log.i(TAG, "RankingEvent.YES" );
                    if (datas!=null){
                        datas.setUser(null);
                        datas.setUsers(null);
                    }
                    reloadData();
                }
            }
        }, throwable -> {
            LogUtil.e(throwable);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().overridePendingTransition(R.anim.activity_in_toright,
                R.anim.activity_out_toright);
    }

    /**
     * Despite its name, this reads no arguments: it fixes the range type at 2, takes the city from
     * User.single, colours the tabs and wires their click listeners.
     */
    void parseArguments()
    {
        state.rangeType = 2;

        city = User.single.getCityName();
        typeFaceColor();
        mDataBinding.tvWeekRank.setOnClickListener(this);
        mDataBinding.tvMonthRank.setOnClickListener(this);
        mDataBinding.tvYearRank.setOnClickListener(this);
        mDataBinding.tvAllRank.setOnClickListener(this);
        Log.i("allbody", "state.rangeType =:" + state.rangeType);
        Log.i("allbody", "state.timeType =:" + state.timeType);
    }
    @Override
    public void onClick(View view) {
        // Each tab sets its time type (week 0, month 1, year 2, all 3) and sets page back to 1 so
        // that load() treats the next reply as a first page. It clears the cached user entry so
        // that onScrolled hides both bars until new data arrives.
        switch (view.getId()){
            case R.id.tvWeekRank:
                state.rangeType = 2;
                state.timeType = 0;
                page = 1;
                typeFaceColor();
                if (datas!=null){
                    datas.setUser(null);
                    datas.setUsers(null);
                }
                reloadData();
                break;
            case R.id.tvMonthRank:
                state.rangeType = 2;
                state.timeType = 1;
                page = 1;
                typeFaceColor();
                if (datas!=null){
                    datas.setUser(null);
                    datas.setUsers(null);
                }
                reloadData();
                break;
            case R.id.tvYearRank:
                state.rangeType = 2;
                state.timeType = 2;
                page = 1;
                typeFaceColor();
                if (datas!=null){
                    datas.setUser(null);
                    datas.setUsers(null);
                }
                reloadData();
                break;
            case R.id.tvAllRank:
                state.rangeType = 2;
                state.timeType = 3;
                page = 1;
                typeFaceColor();
                if (datas!=null){
                    datas.setUser(null);
                    datas.setUsers(null);
                }
                reloadData();
                break;
        }
    }


    private void typeFaceColor() {
        // Gives the tab matching the time type the selected colour and the other three the
        // unselected one; a time type outside 0 to 3 leaves the colours as they were.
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
}
