/*
 * Loads the challenge list page by page for the city name returned by S.getcityname(), using
 * ChallengeAdapter with four row layouts. setItemType adds a separator row before the first
 * challenge whose flag is 3. The first page is delivered after a 100 ms delay, and
 * FindEventMsg(1000) is posted for it whether it succeeds or fails. A ChallengeEvent of type 1
 * marks the list so it refreshes on the next onResume.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.ChallengeAdapter;
import cc.ralnenex.v3.function.rxjava.message.ChallengeEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Challenge;
import cc.ralnenex.v3.model.FindEventMsg;
import cc.ralnenex.v3.model.Result;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_FindChallenge extends AutoLoadMultiLayoutFragment<Challenge> {

    @Override
    FastMultiAdapter<Challenge> getFastAdapter(List<Challenge> data) {
        List<Integer> layoutIds = new ArrayList<>();
        layoutIds.add(R.layout.v3_item_othertype);
        layoutIds.add(R.layout.ir3_item_challenge);
        layoutIds.add(R.layout.ir3_item_challenge_close);
        layoutIds.add(R.layout.v3_item_challenge_finishstart);
        return new ChallengeAdapter(getActivity(), layoutIds, data);
    }
    private Call<Result<List<Challenge>>> call;
    @Override
    void loadData(Callback<Result<List<Challenge>>> loadDataCallback) {
        Log.e("CZJ", "开始加载挑战");
        // The row count is fixed at 15 before each request is built.
        rows = 15;
        // The city name is read again on every load, so a refresh always uses the current value.
        call=RetrofitHttp.getObject().getChallengeList(S.getcityname(), page, rows);
        call.enqueue(new Callback<Result<List<Challenge>>>() {
            @Override
            public void onResponse(Call<Result<List<Challenge>>> call, Response<Result<List<Challenge>>> response) {
                Log.e("CZJ", "challenge onResponse page=" + page);
                isLoadingMore = false;
                // Only the first page posts FindEventMsg, both on success here and on failure
                // below.
                if (page == 1) {
                    EventBus.getDefault().post(new FindEventMsg(1000));
                }
                if (response.body() != null && response.body().isSuccess()) {
                    List<Challenge> list = setItemType(response.body().getData());
                    // For page 1, the Timer thread waits 100 ms and then posts onResult to the
                    // main looper, because the Timer thread must not touch views. timer.cancel
                    // ends that thread after its single run. Later pages are handed over at once.
                    if (page == 1) {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                new Handler(Looper.getMainLooper()).post(() -> onResult(list));
                                timer.cancel();
                            }
                        }, 100L);
                    } else {
                        onResult(list);
                    }

                } else {
                    loadDataCallback.onFailure(call, new Throwable());
                }
                // Stops the refresh indicator after either outcome of the response.
                swipe_layout.post(() -> swipe_layout.setRefreshing(false));
            }

            @Override
            public void onFailure(Call<Result<List<Challenge>>> call, Throwable t) {
                t.printStackTrace();
                Log.e("CZJ", "challenge onResponse fail page=" + page + " throwable=" + t.getMessage());
                loadDataCallback.onFailure(call, t);
                if (page == 1) {
                    EventBus.getDefault().post(new FindEventMsg(1000));
                }
                swipe_layout.post(() -> swipe_layout.setRefreshing(false));
            }
        });
    }

    @Override
    View getFootView() {
        return null;
    }

    @Override
    View getHeadView() {
        return null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is made in onCreate, so events arriving while the fragment is paused
        // still set the refresh flag.
        setObserver();
    }
    /**
     * Set by a type 1 ChallengeEvent. onResume consumes it and refreshes the list once.
     */
    private boolean needRefreshList = false;
    private void setObserver() {
        getEvent(ChallengeEvent.class).subscribe(challengeEvent -> {
            if (challengeEvent.type == 1) {
                needRefreshList = true;
            }
        }, e -> {
            /* XXX: There is nothing we care about */
        });
    }
    @Override
    public void onResume() {
        // The flag is cleared before refresh, so one event causes only one reload.
        if (needRefreshList) {
            needRefreshList = false;
            refresh();
        }
        super.onResume();
    }

    /**
     * Returns null or empty input as it is. Otherwise the list is changed in place, so it must be
     * mutable. Example: flags [1, 2, 3, 3] become [1, 2, separator, 3, 3], with the separator at
     * index 2.
     */
    public List<Challenge> setItemType(List<Challenge> list) {//在第一个已结束的挑战前插入分隔项
        if (list == null || list.size() <= 0) return list;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFlag() == 3) {
                Log.i("CZJ", "has finish status");
                Challenge ch = new Challenge();
                ch.setStateType(1);
                // Returns right after inserting. Continuing the loop would meet the same flag 3
                // item again at i + 1 and add more separators.
                list.add(i, ch);
                return list;
            }
        }
        return list;
    }
    @Override
    public void cancelNowRequest() {
        // Cancels only a live call and then forgets it, so calling this again is a no-op.
        if(call!=null){
            if(!call.isCanceled()){
                Log.i("CZJ","challenge call cancel");
                call.cancel();
            }
            call=null;
        }
    }


}
