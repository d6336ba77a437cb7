/*
 * Shows a paged ranking list for the city stored on User.single, with one tab per time range, and
 * pins the current user's own row in a top or bottom bar while that row is off screen.
 * afterOnCreate sets the default tab and city, wires the scroll listener and starts a reload.
 * load() fetches one page through the Rx HTTP client and passes it to getData(RankItemData), which
 * numbers the rows, adds them and fills the user bars through updateMyView(). The field datas
 * holds only the latest page response, and its user entry drives both what the bars show and, in
 * onScrolled, whether they are visible. Tab clicks reset to the first page, and both tab clicks
 * and a matching RankingEvent clear that user entry before reloading.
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
import cc.ralnenex.mobile.databinding.FragmentSameCityBinding;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SameCityFragment extends BaseListFastFragment<RankItemData.UsersBean, FragmentSameCityBinding> implements
        View.OnClickListener {
    private String TAG = "SameCityFragment";

    /**
     * Latest page response, replaced on each non-empty page; its getUser() entry is read by
     * updateMyView and by the scroll listener, so clearing it hides both bars until new data
     * arrives.
     */
    RankItemData datas;
    LinearLayoutManager linearManager;
    private Call<Result<RankItemData>> mCall;
    RankState state=new RankState();
    int myRank=-1;
    String city="";

    /**
     * True when the last onScrolled delta had dy > 0, meaning the content moved up; read when
     * scrolling stops to decide whether to reload.
     */
    private boolean isSlidingUpward=false;

    /**
     * Colour for the selected time tab, while tabColor1 is used for the three unselected ones;
     * both are read from the application context when the fragment is constructed.
     */
    private final int tabColor2 = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    private final int tabColor1 = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect);


    @Override
    public int getLayoutId() {
        return R.layout.fragment_same_city;
    }

    /**
     * The order matters: parseArguments needs the binding and sets the state and city that load()
     * sends, and initView must set linearManager before onScrolled can use it.
     */
    @Override
    public void afterOnCreate(View rootView) {
        getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
        super.afterOnCreate(rootView);
        parseArguments();
        initView();
        reloadData();
        Log.i(TAG,"afterOnCreate");
    }



    @Override
    protected void load() {
        Log.i(TAG,"加载---state.rangeType =:"+state.rangeType);
        Log.i(TAG,"加载---state.timeType =:"+state.timeType);
        Log.i(TAG,"RankListFragment_load() start");
        RetrofitHttp.getRxHttp()
                .getRankList(RankState.getRangeTypeStr(state.rangeType),
                        RankState.getTimeTypeStr(state.timeType), city, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Result<RankItemData>>() {

                    @Override
                    protected void _onNext(Result<RankItemData> n) {
                        Log.i(TAG,"RankListFragment_load() return");
                        isLoadingMore=false;
                        mSwipeRefreshLayout.setRefreshing(false);

                        // A response that is not a success only resets the flags and leaves the
                        // list, page and hasMore unchanged.
                        if(n.isSuccess()){
                            boolean firstPage = page==1;
                            if(firstPage){
                                clear();
                                beforeReload();
                            }
                            RankItemData data=n.getData();
                            // A missing or short page ends paging without advancing page; a full
                            // page of rows advances it. For example, if rows is 15 and 15 users
                            // arrive on page 2, page becomes 3 and hasMore stays as it was.
                            if (data.getUsers()==null||data.getUsers().size()<rows){
                                hasMore = false;
                            }else{
                                page++;
                            }
                            getData(data);
                            // firstPage was taken before page was advanced, so this runs after
                            // every first page.
                            if(firstPage){
                                afterReload();
                            }
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        Log.i(TAG,"RankListFragment_load() error="+message);
                        isLoadingMore=false;
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Numbers each row by its position in the whole list rather than in the page. With 15 items
     * already shown, the second user of the new page gets listRank 1 + 15 + 1 = 17. An empty or
     * null page adds nothing and keeps the previous datas.
     */
    public void getData(RankItemData d){
        if(d.getUsers()!=null&&d.getUsers().size()>0){
            datas=d;
            // The user's listRank starts as the server rank, and it is overwritten below only if
            // the user appears in this page.
            if(datas.getUser()!=null)
            datas.getUser().setListRank(datas.getUser().getRank());
            List listItem = new ArrayList<>();
            int icount=getItemCount();
            for (int i = 0; i < datas.getUsers().size(); i++) {
                RankItemData.UsersBean da=datas.getUsers().get(i);
                int index=icount+i+1;
                da.setListRank(index);
                RankItem item=new RankItem();
                item.data=da;
                listItem.add(item);
                if(datas.getUser()==null){continue;}
                // When the current user is in this page, their listRank becomes the row number,
                // which onScrolled uses to compare against visible positions.
                if(da.getUser_id()==datas.getUser().getUser_id()){
                    datas.getUser().setListRank(da.getListRank());
                }
            }
            // The bottom bar starts hidden after each page, and the scroll listener decides later
            // which bar to show.
            mDataBinding.rlBtmContainer.setVisibility(View.GONE);
            addItem(listItem);
            updateMyView();
        }else{
            mDataBinding.rlBtmContainer.setVisibility(View.GONE);
        }
    }



    private void initView() {
        linearManager = (LinearLayoutManager) mDataBinding.recyclerview.getLayoutManager();
        mDataBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //RecyclerView已经停止滑动
                    //最后完全可见的position也就是索引
                    int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    int itemCount = manager.getItemCount();

                    Log.i(TAG,"lastItemPosition:"+lastItemPosition);
                    Log.i(TAG,"itemCount:"+itemCount);
                    Log.i(TAG,"page:"+page);
                    Log.i(TAG,"hasMore:"+hasMore);
                    Log.i(TAG,"isSlidingUpward:"+isSlidingUpward);
                    //如果没有更多了，并且索引已经到了最后一个，并且是上滑状态，重新加载数据
                    if (lastItemPosition == (itemCount - 1) && isSlidingUpward && !hasMore &&lastItemPosition==(page-1)*15-1&&itemCount==(page-1)*15){
                        //获取数据
                        if (isSlidingUpward&&!hasMore){
                            reloadData();
                        }
                    }
                }
                Log.i(TAG,"onScroll---hasMore:"+hasMore);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingUpward = dy > 0;

                //第一个可见的Item position
                int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                // 最后一个可见的ItemPosition
                int lastItemPosition = linearManager.findLastVisibleItemPosition();
                // Without a current-user entry, for example right after a tab switch cleared it,
                // neither bar is shown.
                if (datas.getUser() == null) {
                    mDataBinding.rlTopContainer.setVisibility(View.GONE);
                    mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                } else {
                    // Zero-based row position of the current user. Above the first visible row,
                    // the top bar is shown and the bottom bar hidden. Inside the visible range,
                    // both bars are hidden. Below the last visible row, the bottom bar is shown
                    // and the top bar hidden.
                    int index = datas.getUser().getListRank() - 1;
                    if (index <= firstItemPosition) {
                        mDataBinding.rlTopContainer.setVisibility(View.VISIBLE);
                        mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                    } else if (index > firstItemPosition && index < lastItemPosition) {
                        mDataBinding.rlTopContainer.setVisibility(View.GONE);
                        mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                    } else if (index >= lastItemPosition) {
                        mDataBinding.rlTopContainer.setVisibility(View.GONE);
                        mDataBinding.rlBtmContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Fills the top and bottom bars with the same name, title, distance and rank, and fills the
     * separate summary row. A blank title is replaced by the no-title string and stored back on
     * the user entry.
     */
    public void updateMyView(){
        if(datas.getUser()!=null){
            mDataBinding.tvTopName.setText(datas.getUser().getName());
            mDataBinding.tvBtmName.setText(datas.getUser().getName());
            if (datas.getUser().getUser_title()==null||datas.getUser().getUser_title().trim().length()<=0){
                datas.getUser().setUser_title(getString(R.string.no_title));
            }
            mDataBinding.tvTopTitle.setText(datas.getUser().getUser_title());
            mDataBinding.tvBtmTitle.setText(datas.getUser().getUser_title());
            mDataBinding.tvTopValue.setText(String.format(S.formatStr2, datas.getUser().getDistance())+"km");
            mDataBinding.tvBtmValue.setText(String.format(S.formatStr2, datas.getUser().getDistance())+"km");
            mDataBinding.tvTopRank.setText(datas.getUser().getRank()+"");
            mDataBinding.tvBtmRank.setText(datas.getUser().getRank()+"");
            // Ranks 1 to 3 show a medal image and hide the bottom rank text. Any other rank hides
            // the images but keeps their space (INVISIBLE) and shows the rank number as text.
            switch (datas.getUser().getRank()){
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
            // The top bar is hidden here and is shown again only by onScrolled.
            mDataBinding.rlTopContainer.setVisibility(View.GONE);
            // Matches the row stripe pattern by list position: odd listRank gets the light grey
            // background, even gets white.
            if (datas.getUser().getListRank() % 2 == 1) {
                mDataBinding.rlTopContainer.setBackgroundColor(Color.rgb(249, 249, 249));
                mDataBinding.rlBtmContainer.setBackgroundColor(Color.rgb(249, 249, 249));
            }else{
                mDataBinding.rlTopContainer.setBackgroundColor(Color.rgb(255, 255, 255));
                mDataBinding.rlBtmContainer.setBackgroundColor(Color.rgb(255, 255, 255));
            }
            // A blank or null avatar path falls back to the bundled circle drawable at 30dp.
            if(datas.getUser().getAvatar_path()!=null&&!datas.getUser().getAvatar_path().trim().equals("")){
                PhotoTool.loadAvator(mDataBinding.ivTopAtatar, datas.getUser().getAvatar_path());
                PhotoTool.loadAvator(mDataBinding.ivBtmAtatar, datas.getUser().getAvatar_path());
            }else{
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
            mDataBinding.myRankingTv.setText("No."+datas.getUser().getRank());
            PhotoTool.loadAvator(mDataBinding.myRankingIv, datas.getUser().getAvatar_path());
            mDataBinding.myDisTv.setText(String.format(S.formatStr2, datas.getUser().getDistance())+"km");
        }else{
            mDataBinding.myRankingTv.setText("No.--");
            Picasso.with(mDataBinding.ivTopAtatar.getContext())
                    .load(R.drawable.avator_circle)
                    .resize(DensityUtil.dip2px(44), DensityUtil.dip2px(44))
                    .into(mDataBinding.myRankingIv);
            mDataBinding.myDisTv.setText("0km");
        }
    }

    /**
     * Kept only to satisfy the base class. It emits one empty Result, because this fragment
     * fetches through its own load() instead.
     */
    @Override
    @Deprecated
    public Observable<Result<List<RankItemData.UsersBean>>> getHttpObservable() {
        Log.i(TAG,"getHttpObservable");
        return Observable.just(new Result<List<RankItemData.UsersBean>>());
    }

    /**
     * Unused list callback from the base class; the page data goes through getData(RankItemData)
     * instead.
     */
    @Override
    @Deprecated
    public void getData(List<RankItemData.UsersBean> d) {
        Log.i(TAG,"getData");
    }

    @Override
    public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
        // A user_flag of 0 shows an account-cancelled toast instead of opening the profile.
        // Otherwise an analytics event is sent and PersonalTabActivity opens with the tapped
        // user's id under "user_id".
        RankItem rankItem=(RankItem) item;
        if(rankItem.data.getUser_flag()==0){
            ToastUtil.show(R.string.account_cancellation);
        }else{
            MobclickAgent.onEvent(getContext(), "Um_Event_UserInfo");
            Intent intent = new Intent(getContext(), PersonalTabActivity.class);
            intent.putExtra("user_id", rankItem.data.getUser_id());
            startActivity(intent);
        }
        Log.i(TAG,"onClick");
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG,"onPause");
        // Sets the right-going transition, the reverse of the left-going one set in afterOnCreate.
        getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"onResume");
        // Each resume subscribes to RankingEvent. Only key "sameCity" with value 1 triggers a
        // reload, and the user and user list are cleared first only when the current data has
        // users.
        getEvent(RankingEvent.class).subscribe(event -> {
            if (event.key != null) {
                if (event.key.equals("sameCity") && event.value == 1) {
                    Log.i(TAG,"RankingEvent.YES");
                    if (datas != null && datas.getUsers() != null && datas.getUsers().size() > 0) {
                        datas.setUser(null);
                        datas.setUsers(null);
                    }
                    reloadData();
                }
            }
        }, LogUtil::e);
    }


    /**
     * Reads no fragment arguments. It sets range type 1 and time type 1, which typeFaceColor
     * renders as the month tab selected, and falls back to a fixed city name when the stored city
     * is null or empty.
     */
    void parseArguments() {
        state.rangeType=1;
        state.timeType=1;
        city=User.single.getCityName();
        if(city==null||city.equals("")){ city="深圳";}
        typeFaceColor();
        mDataBinding.tvWeekRank.setOnClickListener(this);
        mDataBinding.tvMonthRank.setOnClickListener(this);
        mDataBinding.tvYearRank.setOnClickListener(this);
        mDataBinding.tvAllRank.setOnClickListener(this);

        Log.i(TAG,"state.rangeType =:"+state.rangeType);
        Log.i(TAG,"state.timeType =:"+state.timeType);
    }


    @Override
    public void onClick(View v) {
        // Each tab sets its own time type (0 week, 1 month, 2 year, 3 all) and resets page to 1,
        // so the next response is handled as a first page. It also clears the cached user entry so
        // the bars stay hidden until the new ranking loads.
        switch (v.getId()){
            case R.id.tvWeekRank:
                state.rangeType=1;
                state.timeType=0;
                page=1;
                typeFaceColor();
                if(datas!=null){
                    datas.setUser(null);
                    datas.setUsers(null);
                }
                reloadData();
                break;
            case R.id.tvMonthRank:
                state.rangeType=1;
                state.timeType=1;
                page=1;
                typeFaceColor();
                if(datas!=null){
                    datas.setUser(null);
                    datas.setUsers(null);
                }
                reloadData();
                break;
            case R.id.tvYearRank:
                state.rangeType=1;
                state.timeType=2;
                page=1;
                typeFaceColor();
                if(datas!=null){
                    datas.setUser(null);
                    datas.setUsers(null);
                }
                reloadData();
                break;
            case R.id.tvAllRank:
                state.rangeType=1;
                state.timeType=3;
                page=1;
                typeFaceColor();
                if(datas!=null){
                    datas.setUser(null);
                    datas.setUsers(null);
                }
                reloadData();
                break;
        }
    }
    /**
     * Highlights the tab that matches state.timeType; a value outside 0 to 3 leaves every tab
     * colour unchanged.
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

}
