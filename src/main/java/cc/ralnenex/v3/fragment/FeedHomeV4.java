/*
 * Fills a multi-layout list with the feed returned by getUserFeed. loadData requests one page
 * through Retrofit, stores the cursor returned with each successful page for the next request, and
 * hands the items to onResult; the first page waits 200 ms and is then posted to the main thread.
 * refresh cancels the request in flight before delegating to the parent. LiveEvent handlers change
 * praise and comment counts in place and set needNotifyList, so the adapter redraws only on the
 * next onResume, while a LoginEvent triggers refresh.
 */
package cc.ralnenex.v3.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.adapter.FeedAdapter;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Feed;
import cc.ralnenex.v3.model.FindEventMsg;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.UserFeed;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * okhttp+rx+retrofit 取消请求
 */
public class FeedHomeV4 extends AutoLoadMultiLayoutV4Fragment<Feed> {


    /**
     * The paging cursor sent with each request is zeroed in init and overwritten from every
     * successful response, so the next call continues after the last page received.
     */
    private long last_timestamp;
    private long msg_id;
    /**
     * Each loadData replaces this, and cancelNowRequest uses it to cancel the request still in
     * flight.
     */
    private Call<Result<UserFeed>> call;

    private CompositeSubscription mCompositeSubscription;
    /**
     * Only updateLivePraise and updateLiveComment set this; onResume clears it.
     */
    private boolean needNotifyList; //判断当前fragment显示时是否需要刷新UI


    @Override
    FastMultiAdapter<Feed> getFastAdapter(List<Feed> datas) {
        List<Integer> templates = new ArrayList<>();
        templates.add(R.layout.v3_item_othertype);
        templates.add(R.layout.v3_item_live);
        templates.add(R.layout.v3_item_route);
        templates.add(R.layout.v3_item_subject);
        templates.add(R.layout.ir3_item_community_findhome);
        templates.add(R.layout.v3_item_challengenote);

        return new FeedAdapter(getActivity(),templates,datas);
    }

    @Override
    public void init() {
        // Both cursor values go back to 0 before the first load.
        last_timestamp = 0;
        msg_id = 0;
    }

    @Override
    protected void afterOnCreateView() {
        super.afterOnCreateView();
        addObserver();
    }


    @Override
    View getHeadView() {
        return null;
    }

    @Override
    View getFootView() {
        return null;
    }

    @Override
    void loadData(Callback<Result<List<Feed>>> listener) {
        Log.e("TAG", "开始加载关注页");
        // The cursor values passed here are the ones stored by the previous successful response,
        // or 0 after init.
        call = RetrofitHttp.getObject().getUserFeed(rows, last_timestamp, msg_id);
        call.enqueue(new Callback<Result<UserFeed>>() {
            @Override
            public void onResponse(Call<Result<UserFeed>> call, Response<Result<UserFeed>> response) {

                Log.i("TAG", "result1   ==== " + response.message() + "       " + response.errorBody());
                Log.i("TAG", "result2   ==== " + response.code() + "       " + String.valueOf(response.body()));
                // The loading flag is cleared before the body is checked, so another page can be
                // requested even when this one failed.
                isLoadingMore = false;
                if (page == 1)    //第一页加载时通知发现页
                    EventBus.getDefault().post(new FindEventMsg(1000));

                // The listener only hears about failures; successful items go straight to
                // onResult.
                if (response.body() != null && response.body().isSuccess()) {
                    UserFeed userFeed = response.body().getData();
                    last_timestamp = userFeed.getLast_timestamp();
                    msg_id = userFeed.getLast_msg_id();
                    List<Feed> userFeed_feed = userFeed.getArray();

                    //第一次数据回来要等第一个item动画执行完毕
                    if (page == 1) {
                        //开启定时器延迟更新数据
                        Timer timer = new Timer();
                        // TimerTask runs on the Timer's own thread, so the list update is posted
                        // to the main looper, and the timer is cancelled after its single run to
                        // end that thread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                //更新数据
                                Handler mHandler = new Handler(Looper.getMainLooper());
                                mHandler.post(() -> onResult(userFeed_feed));
                                timer.cancel();
                            }
                        }, 200);
                    } else {
                        onResult(userFeed_feed);
                    }


                } else {
                    // An unsuccessful body is reported with a null call and a Throwable that has
                    // no message.
                    listener.onFailure(null, new Throwable());
                }

                // The refresh spinner is stopped through post, so the change runs on the view's UI
                // thread.
                if (swipe_layout != null)
                    swipe_layout.post(() -> swipe_layout.setRefreshing(false));
            }

            @Override
            public void onFailure(Call<Result<UserFeed>> call, Throwable t) {
                t.printStackTrace();
                Log.e("CZJ", "homepage onResponse fail page=" + page + "throwable=" + t.getMessage());
                listener.onFailure(null, t);
                if (page == 1)
                    EventBus.getDefault().post(new FindEventMsg(1000));
                swipe_layout.post(() -> swipe_layout.setRefreshing(false));
            }
        });
    }

    //取消正在进行的请求
    public void cancelNowRequest() {
        // The field is set to null after cancelling, so a second call does nothing.
        if (call != null) {
            if (!call.isCanceled()) {
                Log.i("CZJ", "call cancel");
                call.cancel();
            }
            call = null;
        }
    }


    @Override
    public void onResume() {
        // The flag is cleared before notifying, so any number of count changes made while hidden
        // cost one full redraw.
        if (needNotifyList) {
            needNotifyList = false;
            fastAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    //刷新本页面的动作
    @Override
    public void refresh() {
        // The old call is cancelled first, so its response can't be delivered into the list that
        // refresh reloads.
        cancelNowRequest();
        super.refresh();
    }

    public void addObserver() {
        addEvent();
    }


    @Override
    public void onDestroyView() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    //产生事件通知的时机，点赞，评论
    void addEvent() {

        getEvent(LiveEvent.class).subscribe(new Action1<LiveEvent>() {
            @Override
            public void call(LiveEvent event) {
                // Types 2 and 3 add or remove one praise, 4 and 5 add or remove one comment, and
                // any other type is ignored.
                switch (event.type) {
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
                    default:
                        break;
                }

            }
        }, LogUtil::e);

        // A login event reloads the feed from the start through refresh.
        getEvent(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent event) {
                refresh();
            }
        }, LogUtil::e);

    }

    /**
     * The type argument is the delta, +1 or -1. Positions outside the list are ignored, and only
     * items of type "live" change. The count is clamped at 0: a praise count of 0 with type -1
     * gives -1, which is stored as 0. is_praise becomes 1 only for +1.
     */
    void updateLivePraise(int position, int type) {
        if (data != null && data.size() > 0 && position >= 0 && position < data.size()) {
            Feed feed = data.get(position);
            if (feed.getType() == null)
                return;
            if (feed.getType().equals("live")) {
                int count = feed.getContent().getPraise_count() + type;

                if (count < 0) {
                    count = 0;
                }
                feed.getContent().setPraise_count(count);
                feed.getContent().setIs_praise(type == 1 ? 1 : 0);
                needNotifyList = true;
            }
        }

    }

    /**
     * The same rules as updateLivePraise apply to the comment count: out-of-range positions and
     * non-"live" items are ignored, and the count never goes below 0. No per-user flag is changed
     * here.
     */
    void updateLiveComment(int position, int type) {
        if (data != null && data.size() > 0 && position >= 0 && position < data.size()) {
            Feed feed = data.get(position);
            if (feed.getType() == null)
                return;
            if (feed.getType().equals("live")) {
                int count = feed.getContent().getComment_count() + type;
                if (count < 0) {
                    count = 0;
                }
                feed.getContent().setComment_count(count);
                needNotifyList = true;
            }
        }
    }

    /**
     * The container is created lazily on first request and reused afterwards; onDestroyView
     * unsubscribes it only if it was created.
     */
    public CompositeSubscription getSubscription() {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        return this.mCompositeSubscription;
    }
}
