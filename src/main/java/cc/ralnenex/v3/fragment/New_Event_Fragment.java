/*
 * Shows one featured challenge image above a paged, city-filtered list of events inside a
 * pull-to-refresh layout. onActivityCreated fetches the first challenge and page 1 of events, then
 * subscribes to bus events. The fields page, arrayList and city are shared by every path.
 * Pull-to-refresh, bus event type 0 and a city change each set page back to 1 and replace the
 * list, while load-more raises page and appends. Every event response builds a new adapter over
 * the whole accumulated list, and the RecyclerView's own vertical scrolling is turned off inside
 * the ScrollView.
 */
package cc.ralnenex.v3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.ChallengeActivity;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.adapter.New_Event_Ry_Adapter;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.rxjava.message.EvtEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Challenge;
import cc.ralnenex.v3.model.Event;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.RxBusEvent;
import cc.ralnenex.v3.view.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;

public class New_Event_Fragment extends RxFragment {
    ImageView iv_challenge_new,iv_end,iv_no_event;
    RecyclerView ry_enevt_list;
    TextView tv_more_challenge;
    PullToRefreshLayout pullToRefreshLayout;
    ScrollView sv_event_new;
    Challenge challengeData;
    /**
     * The page number starts at 1 and is sent with each event request; rows is the page size of
     * 20.
     */
    int page = 1;
    int rows = 20;
    /**
     * Raw list of every event loaded so far across pages. Each response adds to it, and a refresh
     * or a city change empties it.
     */
    ArrayList arrayList = new ArrayList<>();
    /**
     * Null until a "city" bus event arrives, and requests fall back to LocOnSubscribe.sltCity
     * while it is null. The value 全国 is replaced by an empty string before use.
     */
    private String city;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_new, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        android.util.Log.i("CZJ", "event loadData() city=" + (city == null ? LocOnSubscribe.sltCity : city));
        // Applies the same mapping as addEvent before the first request.
        if (city != null && city.equals("全国"))
            city = "";
        getChallengeList();
        getEventList(false);
        addEvent();
    }
    private void initView(View rootView) {
        iv_challenge_new = (ImageView) rootView.findViewById(R.id.iv_challenge_new);
        ry_enevt_list = (RecyclerView) rootView.findViewById(R.id.ry_enevt_list);
        iv_end = (ImageView)rootView.findViewById(R.id.iv_end);
        iv_no_event = (ImageView)rootView.findViewById(R.id.iv_no_event);
        tv_more_challenge = (TextView)rootView.findViewById(R.id.tv_more_challenge);
        pullToRefreshLayout = (PullToRefreshLayout)rootView.findViewById(R.id.pl_event_new);
        sv_event_new = (ScrollView)rootView.findViewById(R.id.sv_event_new);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            /**
             * 禁止Recyclerview自己滑动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ry_enevt_list.setLayoutManager(linearLayoutManager);
        tv_more_challenge.setOnClickListener(new BetterOnClickListener() {
            @Override
            public void betterOnClick(View v) {
                Intent next = new Intent(getActivity(), ChallengeActivity.class);
                GuestBiz.startActivity(getActivity(), next);
            }
        });
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh asks for page 1 again; its response replaces the list held.
                page = 1;
                getChallengeList();
                getEventList(true);
            }
            @Override
            public void loadMore() {
                // Because refresh is false here, the next page's result is appended to the list.
                page++;
                getEventList(false);
            }
        });
        iv_challenge_new.setOnClickListener(new BetterOnClickListener() {
            @Override
            public void betterOnClick(View v) {
                // challengeData stays null until a challenge response with data arrives, so a tap
                // before then, or after a failed load, only shows a toast.
                if (challengeData!=null){
                    Intent intent = new Intent(getContext(), ChallengeDetailActivity.class);
                    intent.putExtra("id",challengeData.getId());
                    getContext().startActivity(intent);
                }else{
                    ToastUtil.show("网络连接失败，请检查网络设置");
                }
            }
        });
    }
    /**
     * 加载第一条挑战
     */
    private void getChallengeList(){
        // Asks for page 1 with one row, using the city from S.getcityname() rather than the city
        // field.
        RetrofitHttp.getObject().getChallengeList(S.getcityname(),1, 1).
                enqueue(new Callback<Result<List<Challenge>>>() {
                    @Override
                    public void onResponse(Call<Result<List<Challenge>>> call, Response<Result<List<Challenge>>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getData() == null || response.body().getData().isEmpty()) {
                            return;
                        }
                        // Only the first item is kept. A null body or empty data returns early and
                        // leaves the previous challenge and image in place.
                        challengeData = response.body().getData().get(0);
                        Log.i("CZJ","挑战第一条数据："+ challengeData.getBackground_image_path());
                        // iv_end is hidden for any flag other than 3; for 3 its visibility stays
                        // as it was.
                        if (challengeData.getFlag()!=3){
                            iv_end.setVisibility(View.GONE);
                        }
                        // Objects.requireNonNull throws if the fragment has no context when the
                        // response arrives. The image is center-cropped and then given rounded
                        // corners of radius 10.
                        Glide.with(Objects.requireNonNull(getContext())).load(challengeData.getBackground_image_path())
                                .transform(new CenterCrop(), new GlideRoundTransform(getContext(),10)).into(iv_challenge_new);
                    }

                    @Override
                    public void onFailure(Call<Result<List<Challenge>>> call, Throwable e) {
                        // The success path leaves the indicators alone; getEventList's response is
                        // what stops them.
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 获取活动列表
     */
    private void getEventList(final boolean refresh){
        // The city field wins whenever it is set, even when it holds the empty string mapped from
        // 全国; only null falls back to LocOnSubscribe.sltCity.
        RetrofitHttp.getOldObject().getEventList(city == null ? LocOnSubscribe.sltCity : city,page, rows, RetrofitHttp.appVersion,S.serial).
                enqueue(new Callback<Result<List<Event>>>() {
                    @Override
                    public void onResponse(Call<Result<List<Event>>> call, Response<Result<List<Event>>> response) {
                        // The list is cleared when the answer arrives, not when the refresh
                        // starts, so old items stay on screen while waiting. This step runs before
                        // the body checks, so a refresh whose response has no body still empties
                        // the list.
                        if (refresh){
                            page = 1;
                            arrayList.clear();
                        }
                        if (response.body() == null) {
                            return;
                        }

                        if (response.body().getData() == null){
                            return;
                        }

                        // page never goes below 1 in this class, so this toast shows for any empty
                        // page, first or later.
                        if (response.body().getData().size() == 0&&page >= 1){
                            ToastUtil.show(getString(R.string.newevent_nomore));
                        }

                        // The empty placeholder replaces the list only when page 1 is empty. An
                        // empty later page keeps the list and its earlier items visible.
                        if (response.body().getData().size() == 0&& page == 1){
                            iv_no_event.setVisibility(View.VISIBLE);
                            ry_enevt_list.setVisibility(View.GONE);
                        }else{
                            iv_no_event.setVisibility(View.GONE);
                            ry_enevt_list.setVisibility(View.VISIBLE);
                        }
                        List<Event> data  = response.body().getData();
                        arrayList.addAll(data);
                        Log.i("CZJ","arrayList数据："+arrayList.size());
                        // A new adapter is set on every response instead of notifying the old one,
                        // so the view rebinds the whole accumulated list.
                        New_Event_Ry_Adapter new_event_ry_adapter = new New_Event_Ry_Adapter(getContext(),arrayList);
                        ry_enevt_list.setAdapter(new_event_ry_adapter);
                        Log.i("CZJ","Adapter数据："+new_event_ry_adapter.getItemCount());
                        // Stops whichever indicator, refresh or load-more, is currently running.
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<Result<List<Event>>> call, Throwable e) {
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                    }
                });
    }

    private void addEvent() {
        // bindToLifecycle ends each subscription at the matching lifecycle event. observeOn runs
        // the handlers on the main thread, where they touch views and fields.
        IrBus.getInstance().toObservable(EvtEvent.class)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(evtEvent -> {
                    // Only type 0 is acted on; other types are ignored.
                    switch (evtEvent.type) {
                        case 0:
                            // A refresh: page goes back to 1 and the page-1 result replaces the
                            // list held.
                            page = 1;
                            getEventList(true);
                            break;
                    }
                }, LogUtil::e);
        IrBus.getInstance().toObservable(RxBusEvent.class)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(evtEvent -> {
                    // Only the "city" key is handled; events with other keys are ignored.
                    if (evtEvent.getKey().equals("city")) {
                        city = evtEvent.getValue();
                        android.util.Log.i("CZJ", "event addEvent() city=" + city);
                        if (city != null && city.equals("全国"))
                            city = "";
                        // page is reset at once, while the list is cleared only after the delay
                        // below.
                        page = 1;
                        // Waits 500 ms on a background thread, then clears the list and requests
                        // again on the main thread, where the Retrofit callback also runs.
                        new Thread(() -> {
                            try {
                                Thread.sleep(500);
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (arrayList != null)
                                        arrayList.clear();
                                    getEventList(false);
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }).start();
                    }
                }, LogUtil::e);
    }
}
