/*
 * Shows one page-by-page ranking list and keeps a pinned bar for the signed-in user's own entry.
 * load() asks the HTTP API for a page using the range, time and city held in state and city. On
 * the main thread, the result goes to getData(RankItemData), which numbers each row by its list
 * position and appends it. It also records where the user's own row falls. updateMyView() then
 * fills the top and bottom bars from that entry, and the scroll listener set up in initView()
 * shows one bar or the other depending on whether that row is on screen.
 */
package cc.ralnenex.v3.module.rank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentRankBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.base.BaseListFastFragment;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.RxSubscribe;
import cc.ralnenex.v3.model.Result;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankListFragment extends BaseListFastFragment<RankItemData.UsersBean,FragmentRankBinding> {
    /**
     * Filled from the fragment arguments in parseArguments(). Its rangeType and timeType become
     * the query strings for every page request.
     */
    RankState state=new RankState();
    int myRank =-1;
    LinearLayoutManager linearManager;
    /**
     * Sent with every request. parseArguments() replaces a null or empty user city with a fixed
     * default city.
     */
    String city="";
    /**
     * Holds the latest page response. The scroll listener and updateMyView() read the current
     * user's entry from it.
     */
    RankItemData datas;

    @Override
    protected void load() {
        Log.i("CZJ", "RankListFragment_load() start");
        // Requests the current page on an IO thread and handles the result on the main thread, so
        // the callbacks may touch views.
        RetrofitHttp.getRxHttp()
                .getRankList(RankState.getRangeTypeStr(state.rangeType),RankState.getTimeTypeStr(state.timeType),
                        city,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Result<RankItemData>>() {
                    @Override
                    protected void _onNext(Result<RankItemData> rankItemDataResult) {
                        Log.i("CZJ", "RankListFragment_load() return");
                        // Clears the loading flag and the refresh spinner before checking success,
                        // so a result marked unsuccessful also lets the next load start.
                        isLoadingMore=false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (rankItemDataResult.isSuccess()){
                            // Read before page is advanced below, because it decides whether to
                            // clear the list first and call the reload hooks.
                            boolean firstPage = page==1;
                            if (firstPage) {
                                clear();
                                beforeReload();
                            }
                            RankItemData data = rankItemDataResult.getData();
                            // A missing or short page ends paging. A full page of rows moves page
                            // on for the next call. On page 1, a full page of 20 rows (with rows
                            // at 20) sets page to 2.
                            if (data.getUsers() == null || data.getUsers().size() < rows) {
                                hasMore = false;
                            } else {
                                page++;
                            }
                            // Skips binding when the fragment is detached, because getData and
                            // updateMyView write to views.
                            if (RankListFragment.this.isAdded()) {
                                getData(data);
                            }
                            if (firstPage){
                                afterReload();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String s) {
                        Log.i("CZJ","RankListFragment_load() error="+s);
                        // Resets the same flags as the success path, so a failed request does not
                        // block later loads or leave the spinner running.
                        isLoadingMore=false;
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    @Deprecated
    public Observable<Result<List<RankItemData.UsersBean>>> getHttpObservable() {
        // Returns an empty Result to satisfy the base class. load() does not call it.
        return Observable.just(new Result());
    }

    @Override
    @Deprecated
    public void getData(List<RankItemData.UsersBean> l) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }


    @Override
    public void afterOnCreate(View parentView) {
        // Runs the enter transition before the base setup. onPause() runs the matching exit
        // transition.
        getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
        super.afterOnCreate(parentView);

        // Must come before reloadData(), because load() reads state and city, which are set here.
        parseArguments();
        initView();
        showLoading();
        reloadData();
    }

    @Override
    public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
        RankItem item1 = (RankItem) item;
        // A user_flag of 0 only shows a toast and opens nothing. Any other value opens that user's
        // personal page by user_id.
        if (item1.data.getUser_flag()==0){
            ToastUtil.show(R.string.account_cancellation);
        }else {
            Intent intent=new Intent(getContext(), PersonalTabActivity.class);
            intent.putExtra("user_id",item1.data.getUser_id());
            startActivity(intent);
        }

        return false;
    }

    public void getData(RankItemData datas) {
        Log.e("TAG","hasMore:"+hasMore);

        // With range type 0 (sent as FRIENDS), a guest sees only the empty state and no rows are
        // added.
        if (state.rangeType==0&& GuestBiz.isGuest()){
            showEmpty();
            return;
        }
        // An empty page shows the empty state only on page 1. load() did not advance page for an
        // empty page, so page 1 still means the first request.
        if (datas.getUsers()==null||datas.getUsers().size()<=0) {
            if (page==1) {
                showEmpty();
            }
            return;
        }
        showContent();
        this.datas=datas;

        // Starts the user's list position at the server rank. The loop below overwrites it if the
        // user appears in this page.
        if (datas.getUser()!=null)
            datas.getUser().setListRank(datas.getUser().getRank());

        List<IItem> rankItems = new ArrayList<>();
        // The number of rows already in the list. With it, numbering continues across pages: if 20
        // rows are shown, the third new row gets listRank 23.
        int size=getItemCount();
        for (int i = 0; i < datas.getUsers().size(); i++) {
            RankItemData.UsersBean child = datas.getUsers().get(i);
            child.setListRank(size+i+1);
            RankItem item = new RankItem();
            item.data = child;
            rankItems.add(item);
            if(datas.getUser()==null) continue;
            // When the user is in this page, their list position becomes the row's position rather
            // than the server rank. The scroll listener relies on this to find the row.
            if (child.getUser_id()==datas.getUser().getUser_id()){
                datas.getUser().setListRank(child.getListRank());
            }
        }
        addItem(rankItems);

        updateMyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
    }

    /**
     * Reads only the keys that are present, so missing arguments keep the RankState defaults (0).
     */
    void parseArguments()
    {
        Bundle bundle=getArguments();
        if (bundle!=null)
        {
            if (bundle.containsKey("id"))
                state.id=bundle.getInt("id");
            if (bundle.containsKey("range_type"))
                state.rangeType=bundle.getInt("range_type");
            if (bundle.containsKey("time_type"))
                state.timeType=bundle.getInt("time_type");
        }

        city= User.single.getCityName();
        if (city==null||city.equals("")){
            city="深圳";
        }
                
    }

    private void initView() {

        // Casts to LinearLayoutManager, so the layout must use a linear manager for the
        // visible-position lookups to work.
        linearManager = (LinearLayoutManager)mDataBinding.recyclerview.getLayoutManager();
        mDataBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs on every scroll to compare the user's row position with the visible window.
                int firstPosition = linearManager.findFirstVisibleItemPosition();
                int lastPosition = linearManager.findLastVisibleItemPosition();
                // With no current-user entry, both pinned bars stay hidden.
                if (datas.getUser()==null){
                    mDataBinding.rlTopContainer.setVisibility(View.GONE);
                    mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                    return;
                }
                // listRank is 1-based, so subtracting 1 gives the adapter position. For example,
                // listRank 5 gives position 4, and with the first visible position at 6 the top
                // bar shows.
                int datapos=datas.getUser().getListRank();
                datapos--;

                // Own row at or above the first visible row: the top bar is shown and the bottom
                // bar hidden. Fully inside the visible range: both are hidden. At or below the
                // last visible row: the bottom bar is shown and the top bar hidden.
                if (datapos <= firstPosition) {
                    mDataBinding.rlTopContainer.setVisibility(View.VISIBLE);
                    mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                } else if (datapos > firstPosition && datapos < lastPosition){
                    mDataBinding.rlTopContainer.setVisibility(View.GONE);
                    mDataBinding.rlBtmContainer.setVisibility(View.GONE);
                } else if ( datapos >= lastPosition) {

                    mDataBinding.rlTopContainer.setVisibility(View.GONE);
                    mDataBinding.rlBtmContainer.setVisibility(View.VISIBLE);
                }
            }

        });
    }




    /**
     * Fills the top and bottom bars with the same data, then sets the separate summary area.
     * Called after each page is appended.
     */
    public void updateMyView(){

        if (datas.getUser()!=null) {

            mDataBinding.tvTopName.setText(datas.getUser().getName());
            mDataBinding.tvBtmName.setText(datas.getUser().getName());

            // Stores a placeholder title back into the user object when the title is blank, so
            // later reads see it as well.
            if (datas.getUser().getUser_title()==null||datas.getUser().getUser_title().trim().length()<=0)
                datas.getUser().setUser_title(getString(R.string.no_title));
            mDataBinding.tvTopTitle.setText(datas.getUser().getUser_title());
            mDataBinding.tvBtmTitle.setText(datas.getUser().getUser_title());

            // Formats the distance with the shared S.formatStr2 pattern and adds a km suffix.
            mDataBinding.tvTopValue.setText(String.format(S.formatStr2,datas.getUser().getDistance())+"km");
            mDataBinding.tvBtmValue.setText(String.format(S.formatStr2,datas.getUser().getDistance())+"km");

            mDataBinding.tvTopRank.setText(datas.getUser().getRank()+"");
            mDataBinding.tvBtmRank.setText(datas.getUser().getRank()+"");
            // Ranks 1 to 3 show a medal image and hide the bottom rank number. Any other rank
            // hides the images (keeping their space) and shows the number.
            switch (datas.getUser().getRank()){
                case 1:
                    mDataBinding.ivTopRank.setImageResource(R.drawable.img_one);       //设置显示的图片id
                    mDataBinding.ivBtmRank.setImageResource(R.drawable.img_one);       //设置显示的图片id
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


            //默认为UI不可见
            mDataBinding.rlTopContainer.setVisibility(View.GONE);

            // Chooses the bar background by the parity of listRank. An odd position such as 3 gets
            // the light grey (249,249,249); an even position gets white.
            if (datas.getUser().getListRank() % 2 == 1) {
                mDataBinding.rlTopContainer.setBackgroundColor(Color.rgb(249, 249, 249));
                mDataBinding.rlBtmContainer.setBackgroundColor(Color.rgb(249, 249, 249));
            } else {
                mDataBinding.rlTopContainer.setBackgroundColor(Color.rgb(255, 255, 255));
                mDataBinding.rlBtmContainer.setBackgroundColor(Color.rgb(255, 255, 255));
            }

            // A non-blank path loads the real avatar into both bars. Otherwise a 30dp placeholder
            // circle is drawn.
            if (datas.getUser().getAvatar_path() != null && !datas.getUser().getAvatar_path().trim().equals("")) {
                PhotoTool.loadAvator(mDataBinding.ivTopAtatar, datas.getUser().getAvatar_path());
                PhotoTool.loadAvator(mDataBinding.ivBtmAtatar, datas.getUser().getAvatar_path());
            } else {
                Picasso.with(mDataBinding.ivTopAtatar.getContext()).load(R.drawable.avator_circle)
                        .resize(DensityUtil.dip2px(30), DensityUtil.dip2px(30))
                        .into(mDataBinding.ivTopAtatar);
                Picasso.with(mDataBinding.ivBtmAtatar.getContext()).load(R.drawable.avator_circle)
                        .resize(DensityUtil.dip2px(30), DensityUtil.dip2px(30))
                        .into(mDataBinding.ivBtmAtatar);
            }

            // The summary area shows the server rank, while the pinned bars are placed using
            // listRank.
            mDataBinding.myRankingLv.setVisibility(View.VISIBLE);
            mDataBinding.myRankingTv.setText("No."+datas.getUser().getRank());
            Log.e("Rank","datas.getUser().getRank():"+datas.getUser().getRank());
            Log.e("Rank","datas.getUser().getAvatar_path():"+datas.getUser().getAvatar_path());
            PhotoTool.loadAvator(mDataBinding.myRankingIv, datas.getUser().getAvatar_path());
            mDataBinding.myDisTv.setText(String.format(S.formatStr2,datas.getUser().getDistance())+"km");

        } else {

            // With no current-user entry, the summary shows a placeholder rank, a 44dp default
            // avatar and zero distance.
            mDataBinding.myRankingTv.setText("No.--");
            Picasso.with(mDataBinding.ivTopAtatar.getContext()).load(R.drawable.avator_circle)
                    .resize(DensityUtil.dip2px(44), DensityUtil.dip2px(44))
                    .into(mDataBinding.myRankingIv);
            mDataBinding.myDisTv.setText("0km");
        }
    }



}
