/*
 * Loads a challenge's ranking one page at a time, 15 rows per page. Before each request it reads
 * its settings from the fragment arguments through initData, which also passes sport and target
 * type to the adapter. Whether the request succeeds or fails, it posts ChallengeRankEventMsg(1000)
 * on EventBus, reports the result, and stops the swipe-refresh indicator. The pending call is kept
 * so cancelNowRequest can cancel it.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.ChallengeRankAdapter;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.ChallengeRank;
import cc.ralnenex.v3.model.ChallengeRankEventMsg;
import cc.ralnenex.v3.model.Result;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_ChallengeRank extends AutoLoadMultiLayoutFragment<ChallengeRank> {
    private int sportType;
    private int targetType;
    private int challengeId;
    /**
     * Stays 0 unless the arguments contain "is_myfollow". The value is sent with every page
     * request.
     */
    private int isMyFollow=0;

    @Override
    FastMultiAdapter<ChallengeRank> getFastAdapter(List<ChallengeRank> data) {
        List<Integer> layoutIds = new ArrayList<>();
        layoutIds.add(R.layout.item_chart_challengedetail);
        return new ChallengeRankAdapter(getActivity(), layoutIds, data);
    }
    /**
     * Holds the latest request, so cancelNowRequest can cancel whatever is in flight.
     */
    private Call<Result<List<ChallengeRank>>> call;
    @Override
    void loadData(Callback<Result<List<ChallengeRank>>> loadDataCallback) {
        // Runs first so the challenge id, follow flag and row count are current before the request
        // is built.
        initData();
        Log.e("CZJ", "开始加载所有挑战排行: isMyFollow="+isMyFollow);
        call= RetrofitHttp.getObject().getChallengeRank(challengeId, page, rows, isMyFollow);
        call.enqueue(new Callback<Result<List<ChallengeRank>>>() {
            @Override
            public void onResponse(Call<Result<List<ChallengeRank>>> call, Response<Result<List<ChallengeRank>>> response) {
                Log.e("CZJ", "all challenge rank onResponse page=" + page);
                // This message is posted on every response, successful or not, and again on
                // failure.
                EventBus.getDefault().post(new ChallengeRankEventMsg(1000));
                // Clears the base class's loading flag so the next page can be requested.
                isLoadingMore = false;
                // A null body or a body that is not successful counts as a failure and is reported
                // with a plain Throwable.
                if (response.body() != null && response.body().isSuccess()) {
                    List<ChallengeRank> list = response.body().getData();
                    onResult(list);
                } else {
                    loadDataCallback.onFailure(call, new Throwable());
                }
                // Posted to the layout's queue, so the refresh indicator stops after the result
                // has been handed over.
                swipe_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onFailure(Call<Result<List<ChallengeRank>>> call, Throwable t) {
                EventBus.getDefault().post(new ChallengeRankEventMsg(1000));
                t.printStackTrace();
                Log.e("CZJ", "all challenge rank onResponse fail page=" + page + "throwable=" + t.getMessage());
                loadDataCallback.onFailure(call, t);
                swipe_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * Reads each key only if it is present, so missing keys keep their earlier values. The adapter
     * gets the sport and target type only once it exists.
     */
    public void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            if (bundle.containsKey("sport_type")) {
                sportType = bundle.getInt("sport_type", -100);
                if (fastAdapter != null)
                    ((ChallengeRankAdapter) fastAdapter).setSportType(sportType);
            }
            if (bundle.containsKey("target_type")) {
                targetType = bundle.getInt("target_type", -100);
                if (fastAdapter != null)
                    ((ChallengeRankAdapter) fastAdapter).setTargetType(targetType);
            }
            if (bundle.containsKey("id")) {
                challengeId = bundle.getInt("id", -100);
            }
            if (bundle.containsKey("is_myfollow")) {
                isMyFollow=bundle.getInt("is_myfollow",-100);
            }
        }
        rows = 15;
    }

    @Override
    public void init() {
    }

    @Override
    public void cancelNowRequest() {
        // Cancels the call only if it has not been canceled already, then drops the reference. A
        // second call to this method does nothing.
        if(call!=null){
            if(!call.isCanceled()){
                Log.i("CZJ","call cancel");
                call.cancel();
            }
            call=null;
        }
    }

    @Override
    View getFootView() {
        return null;
    }

    @Override
    View getHeadView() {
        return null;
    }
}
