/*
 * Shows a feed of live posts in three row layouts through NewLiveHasSubjectAdapter. Paging is
 * cursor-based: each successful response stores last_timestamp and msg_id, which go out with the
 * next page and are reset to 0 for page 1. On page 1 a FindEventMsg(1000) is posted on EventBus
 * whether the request succeeds or fails, and the refresh spinner is stopped in both cases.
 * LiveEvent messages adjust praise and comment counts in place and set needNotifyList, and
 * onResume redraws the list once.
 */
package cc.ralnenex.v3.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.adapter.NewLiveHasSubjectAdapter;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.FindEventMsg;
import cc.ralnenex.v3.model.NewLive;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.UserNewLive;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class Fragment_FindLive extends AutoLoadMultiLayoutFragment<NewLive> {

    @Override
    FastMultiAdapter<NewLive> getFastAdapter(List<NewLive> list) {
        // The three layout ids are handed to NewLiveHasSubjectAdapter in this order.
        List<Integer> layoutId = new ArrayList<>();
        layoutId.add(R.layout.v3_item_othertype);
        layoutId.add(R.layout.v3_item_live);
        layoutId.add(R.layout.v3_item_subject);
        return new NewLiveHasSubjectAdapter(getActivity(), layoutId, list);
    }


    @Override
    public void afterCreateView() {
        super.afterCreateView();
        // The LiveEvent subscription is made after the base afterCreateView has run.
        addEvent();
    }

    private long last_timestamp;
    private long msg_id;

    private Call<Result<UserNewLive>> call;

    @Override
    void loadData(Callback<Result<List<NewLive>>> callback) {
        Log.e("TAG", "开始加载同城");
        // last_timestamp and msg_id come from the previous response and act as the cursor for the
        // next page. Both are 0 for the first page.
        if (page == 1) {
            last_timestamp = 0;
            msg_id = 0;
        }
        call = RetrofitHttp.getObject().getNewLive(rows,page,last_timestamp,msg_id);
        call.enqueue(new Callback<Result<UserNewLive>>() {
            @Override
            public void onResponse(Call<Result<UserNewLive>> call, Response<Result<UserNewLive>> response) {
                Log.e("CZJ","livepage onResponse page="+page);

                Log.i("TAG", "result1   ==== " + response.message() + "       " + response.errorBody());
                Log.i("TAG", "result2   ==== " + response.code() + "       " + response.body());
                // isLoadingMore is cleared on every response, successful or not, before anything
                // else is checked.
                isLoadingMore = false;
                if(page == 1){
                    EventBus.getDefault().post(new FindEventMsg(1000));
                }
                // A null body or isSuccess() false is reported as a failure with a null Call and a
                // Throwable that has no message.
                if (response.body() == null || !response.body().isSuccess()) {
                    callback.onFailure(null,new Throwable());
                }else {
                    UserNewLive userlive = response.body().getData();
                    // The cursor is taken from this response before the rows are shown, so the
                    // next page continues from here.
                    last_timestamp =userlive.getLast_timestamp();
                    msg_id =userlive.getLast_msg_id();
                    List<NewLive> liveList = userlive.getArray();
                    //延迟0.2秒执行
                    if(page == 1){
                        // Page 1 is shown after 200 ms: the Timer thread posts onResult to the
                        // main looper, since views may only be changed there, and cancels the
                        // Timer from inside its task so its thread ends.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                //在主线程更新UI
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    onResult(liveList);
                                });
                                timer.cancel();
                            }
                        },200);
                    }else {
                        // Retrofit on Android delivers enqueue callbacks on the main thread, so
                        // later pages go straight to onResult.
                        onResult(liveList);
                    }
                }
                // Refreshing is switched off through post on success and failure alike.
                swipe_layout.post(() -> {
                    swipe_layout.setRefreshing(false);
                });
            }

            @Override
            public void onFailure(Call<Result<UserNewLive>> call, Throwable throwable) {
                throwable.printStackTrace();
                Log.e("CZJ","homepage onResponse fail page="+page+"throwable="+throwable.getMessage());
                // Failure passes the original Throwable on to the inherited callback.
                callback.onFailure(null, throwable);
                if(page == 1){
                    EventBus.getDefault().post(new FindEventMsg(1000));
                }
                swipe_layout.post(() -> {
                    swipe_layout.setRefreshing(false);
                });
            }
        });
    }

    protected void getData(List<NewLive> datas) {
        NewLive newLive = datas.get(datas.size() - 1);
    }


    void addEvent() {
        // Types 2 and 3 add or remove one praise, 4 and 5 one comment, at liveEvent.position; any
        // other type is ignored.
        getEvent(LiveEvent.class).subscribe(liveEvent -> {
            switch (liveEvent.type) {
                case 2:
                    updateLivePraise(liveEvent.position,1);
                    break;
                case 3:
                    updateLivePraise(liveEvent.position,-1);
                    break;
                case 4:
                    updateLiveComment(liveEvent.position,1);
                    break;
                case 5:
                    updateLiveComment(liveEvent.position,-1);
                    break;
                default:
                    break;
            }
        }, LogUtil::e);
    }

    private boolean needNotifyList = false;
    /**
     * 修改点赞数
     * @param index
     * @param praiseChangeNum 正数增加 负数减少
     */
    void updateLivePraise(int index, int praiseChangeNum) {
        // Empty data or an index outside 0..size-1 returns without changing anything.
        if(data == null || data.size() <=0){
            return;
        }
        if(index <0 || index >= data.size()){
            return;
        }

        Log.i("CZJ","Fragment_FindLive_index="+index+"; praiseChangeNum="+praiseChangeNum);

        NewLive newLive = data.get(index);
        Log.i("CZJ","Fragment_FindLive_liveId="+newLive.getContent().getId());

        if(newLive != null){
            // The count is clamped at 0: a count of 0 with change -1 gives -1, stored as 0.
            // is_praise becomes 1 only for a change of exactly 1, otherwise 0.
            int praiseCount = newLive.getContent().getPraise_count() + praiseChangeNum;
            praiseCount = praiseCount<0?0:praiseCount;
            newLive.getContent().setPraise_count(praiseCount);
            newLive.getContent().setIs_praise(praiseChangeNum==1?1:0);
            // The list is not redrawn here; onResume does it once.
            needNotifyList =true;
        }
    }

    /**
     * 修改评论数
     * @param index
     * @param praiseChangeNum 正数增加 负数减少
     */
    void updateLiveComment(int index, int praiseChangeNum) {
        if(data == null || data.size() <=0){
            return;
        }
        if(index <0 || index >= data.size()){
            return;
        }
        NewLive newLive = data.get(index);
        if(newLive != null){
            // Same clamp as for praise: 2 with change -1 gives 1, while 0 with -1 stays 0.
            int commentCount = newLive.getContent().getComment_count() + praiseChangeNum;
            commentCount = commentCount<0?0:commentCount;
            newLive.getContent().setComment_count(commentCount);
            needNotifyList =true;
        }
    }

    @Override
    public void onDestroyView() {
        // The composite is unsubscribed before the base teardown; it exists only if
        // getSubscription was called.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // The flag is cleared before notifyDataSetChanged, so several count changes lead to a
        // single redraw.
        if(needNotifyList){
            needNotifyList = false;
            fastAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void cancelNowRequest() {
        // Cancels only an uncancelled request and then drops it, so repeated calls are harmless.
        if (call != null) {
            if (!call.isCanceled()) {
                Log.i("CZJ", "live call cancel");
                call.cancel();
            }
            call = null;
        }
    }

    private CompositeSubscription mCompositeSubscription;

    /**
     * Creates the CompositeSubscription on first use and returns the same one afterwards.
     */
    public CompositeSubscription getSubscription() {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        return this.mCompositeSubscription;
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
