/*
 * Shows a discovery feed in a paged list with a banner header. loadData requests feed pages from
 * RetrofitHttp using a timestamp and message-id cursor taken from the previous response, reorders
 * each page with transform and appends it to itemData; the first page is delayed 200 ms on a Timer
 * whose identity lets refresh drop a stale result. The banner list is fetched once and cached in
 * mBannerDatas, then bound to a ViewPager whose page listener turns an arrow and, when the last
 * page is dragged past 35%, opens CommunityListActivity. Subscriptions made in afterOnCreateView
 * reload the feed on login and some live events, or patch praise, comment and share counts in
 * itemData in place and redraw the adapter.
 */
package cc.ralnenex.v3.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.CommunityListActivity;
import cc.ralnenex.v3.adapter.ChoiceHeadImageAdapter;
import cc.ralnenex.v3.adapter.FeedV4Adapter;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.function.rxjava.message.TabEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.BannerData;
import cc.ralnenex.v3.model.FindEventMsg;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.dto.UserFeedV4;
import cc.ralnenex.v3.model.find.FriendDynamicBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class ChoiceFragment extends AutoLoadMultiLayoutFindV4Fragment<UserFeedV4.DataBean.ArrayBean> {

    /**
     * Feed request currently in flight, kept so cancelNowRequest can cancel it before a refresh.
     */
    private Call<Result<UserFeedV4.DataBean>> mCall;
    /**
     * Paging cursor: last_timestamp from the latest successful response is sent with the next
     * getUserFeedV4 call, and init resets it to 0.
     */
    private long mLastTimestamp;
    /**
     * Timer of the most recent first-page load; the delayed task compares itself with this field,
     * so replacing or nulling it drops a pending result.
     */
    private Timer mFeedTimer;

    /**
     * When true, onResume redraws the list once and clears it.
     */
    private boolean mNeedNotifyList = false;
    /**
     * Second half of the paging cursor, taken from last_msg_id and reset to 0 by init.
     */
    private long mMsgId;
    private View mHeaderView;
    private ViewPager bannerLayout;

    /**
     * Banner list cached after the first successful fetch, so later header inflations reuse it
     * without another request.
     */
    private List<BannerData> mBannerDatas;

    private final float mImgRatio = 0.5407407f;
    private UserFeedV4.DataBean.ArrayBean uda;
    /**
     * Feed items received so far, in transform's order; the LiveEvent handlers look items up here
     * by index and edit them in place.
     */
    private List<UserFeedV4.DataBean.ArrayBean> itemData = new ArrayList<>();
    private List<UserFeedV4.DataBean.ArrayBean> feed = new ArrayList<>();

    @Override
    protected void afterOnCreateView() {
        // The base setup runs first, then the event subscriptions are registered.
        super.afterOnCreateView();
        addEvent();
    }

    @Override
    View getHeadView() {
        // Inflated without a parent; loadBannerData then fills the pager, from the cache when one
        // exists.
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.viewpage_choice, null);
        bannerLayout = mHeaderView.findViewById(R.id.banner_recycler);
        loadBannerData();
        return mHeaderView;
    }

    @Override
    View getFootView() {
        // No footer view is added.
        return null;
    }

    @Override
    FastMultiAdapter<UserFeedV4.DataBean.ArrayBean> getFastAdapter(List<UserFeedV4.DataBean.ArrayBean> data) {
        Log.i("YGB", "");
        // Seven layouts are passed in this order to FeedV4Adapter; item_v4_tab_dynamic2 is listed
        // at both index 1 and index 4, so two entries share that layout.
        List<Integer> layoutIds = new ArrayList<>();
        layoutIds.add(R.layout.v3_item_othertype);
        layoutIds.add(R.layout.item_v4_tab_dynamic2);
        layoutIds.add(R.layout.item_v4_tab_article);
        layoutIds.add(R.layout.item_v4_tab_subject);

        layoutIds.add(R.layout.item_v4_tab_dynamic2);
        layoutIds.add(R.layout.item_v4_tab_ad);
        layoutIds.add(R.layout.item_v4_tab_hottopic);
        return new FeedV4Adapter(getActivity(), layoutIds, data);
    }

    @Override
    public void init() {
        // Both cursor values are cleared, so the next feed request sends 0 for each.
        mLastTimestamp = 0;
        mMsgId = 0;
    }

    @Override
    void loadData(final Callback<Result<List<UserFeedV4.DataBean.ArrayBean>>> callback) {
        Log.e("CZJ", "开始加载发现页");
         // The request carries the inherited page and rows plus the cursor; it is stored in mCall
         // so a refresh can cancel it.
         mCall = RetrofitHttp.getObject().getUserFeedV4(page, rows, mLastTimestamp, mMsgId);
        mCall.enqueue(new Callback<Result<UserFeedV4.DataBean>>() {
                    @Override
                    public void onResponse(Call<Result<UserFeedV4.DataBean>> call, final Response<Result<UserFeedV4.DataBean>> response) {
                        // The load-more flag is cleared on every response, whether or not the body
                        // can be used.
                        isLoadingMore = false;
                        // A missing body is reported as a failure; on page 1 the
                        // FindEventMsg(1000) event is still posted and the refresh spinner is
                        // stopped, so neither listeners nor the UI keep waiting on this load.
                        if (response == null || response.body() == null){
                            Log.e("返回信息错误：",""+response);
                            callback.onFailure(null, new Throwable());
                            if (page == 1) {
                                EventBus.getDefault().post(new FindEventMsg(1000));
                            }
                            if (null != swipe_layout)
                                swipe_layout.post(() -> swipe_layout.setRefreshing(false));
                            return;

                        }
                        Log.i("TAG","result1   ==== " + response.message()+"       "+response.errorBody());
                        Log.i("TAG","result2   ==== " + response.code()+"       "+response.body().getData());

                        // Page 1 posts FindEventMsg(1000) before the success check, so it goes out
                        // for successful and unsuccessful bodies alike.
                        if (page == 1) {
                            EventBus.getDefault().post(new FindEventMsg(1000));
                        }

                        if (response.body() == null || !response.body().isSuccess()) {
                            callback.onFailure(null, new Throwable());
                        } else {
                            // On success the cursor advances to the values in this page, and the
                            // reordered list reaches the base class through onResult inside
                            // transform, not through callback.
                            UserFeedV4.DataBean data = response.body().getData();

                            mLastTimestamp = data.getLast_timestamp();
                            mMsgId = data.getLast_msg_id();
                            final List<UserFeedV4.DataBean.ArrayBean> userFeed = data.getArray();
                            // The first page replaces itemData and is applied after a 200 ms delay
                            // on a new Timer; any earlier first-page timer is cancelled so only
                            // the latest one can deliver.
                            if (page == 1) {
                                itemData.clear();
                                if (mFeedTimer != null) {
                                    mFeedTimer.cancel();
                                }
                                final Timer timer = new Timer();
                                mFeedTimer = timer;
                                final TimerTask tasker = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // The one-shot timer stops its thread as soon as the task
                                        // runs.
                                        timer.cancel();
                                        // 切回主线程执行
                                        final Handler handler = new Handler(Looper.getMainLooper());
                                        handler.post(() -> {
                                            // The result is applied only if this timer is still
                                            // current; cancelNowRequest nulls the field and a
                                            // newer page-1 load replaces it, so in either case a
                                            // stale page is dropped even after it was posted.
                                            if (mFeedTimer == timer) {
                                                itemData.addAll(transform(userFeed));
                                            }
                                        });
                                    }
                                };
                                timer.schedule(tasker, 200);
                            } else {
                                // Later pages are transformed and appended at once.
                                itemData.addAll(transform(userFeed));
                            }
                        }
                        // The spinner is stopped through post so the change runs on the view's UI
                        // queue.
                        if (null != swipe_layout)
                            swipe_layout.post(() -> swipe_layout.setRefreshing(false));
                    }

                    @Override
                    public void onFailure(Call<Result<UserFeedV4.DataBean>> call, Throwable t) {
                        // Network failures go to the callback and, like the null-body case, still
                        // post the page-1 event and stop the spinner.
                        t.printStackTrace();
                        callback.onFailure(null, t);
                        if (page == 1) {
                            EventBus.getDefault().post(new FindEventMsg(1000));
                        }
                        swipe_layout.post(() -> swipe_layout.setRefreshing(false));
                    }
                });

    }

    @Override
    public void refresh() {

        // The pending request and any delayed first page are cancelled before the base refresh
        // starts a new load, so an old response cannot mix into the new list.
        cancelNowRequest();
        super.refresh();
    }

    /**
     * Stops both sources of late data, the delay timer and the Retrofit call; nulling mFeedTimer
     * also makes a task already posted to the main thread discard its result. Either field may be
     * null, and a call already cancelled is not cancelled again.
     */
    public void cancelNowRequest() {
        if (null != mFeedTimer) {
            mFeedTimer.cancel();
            mFeedTimer = null;
        }
        if (null != mCall) {
            if (!mCall.isCanceled()) {
                mCall.cancel();
            }
            mCall = null;
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before redrawing, so each time it is set gives one redraw.
        if (mNeedNotifyList) {
            mNeedNotifyList = false;
            fastAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }


    /**
     * Banner ImageLoader that expects each path to be a BannerData and loads its thumbnail URL,
     * after Utils.dealImageUrl, through PhotoTool; any other object type fails the cast.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BannerData home = (BannerData) path;
            PhotoTool.load(imageView, Utils.dealImageUrl(home.getThumbnail_path()));
        }
    }

    @Override
    void loadBannerData() {
        // A cached list is bound straight away, so the banner request is repeated only until a
        // response stores a non-null list.
        if (mBannerDatas != null) {
            initBanner(mBannerDatas);
            return;
        }
        Log.e("TAG","加载banner图");
        RetrofitHttp.getObject().getBannerData().enqueue(new Callback<Result<List<BannerData>>>() {
            @Override
            public void onResponse(final Call<Result<List<BannerData>>> call, final Response<Result<List<BannerData>>> response) {
                Log.i("TAG","加载banner图的response"+response.body()+"       "+response.code());
                Log.i("TAG","加载banner图的response22"+response.errorBody()+"       "+response.message());
                // Only an HTTP success with a body is cached and bound; a null data list is stored
                // too, but initBanner ignores it and the next header load requests again.
                if (response.isSuccessful() && response.body() != null) {
                    mBannerDatas = response.body().getData();
                    initBanner(mBannerDatas);
                }
            }

            @Override
            public void onFailure(final Call<Result<List<BannerData>>> call, final Throwable t) {

            }
        });
    }



    /**
     * Adapter for the current banner pages; its arrowImage and slideText are what the page
     * listener animates.
     */
    ChoiceHeadImageAdapter choiceHeadImageAdapter;
    /**
     * Thumbnail paths of the bound banners; the listener uses only its size, to find the last page
     * index.
     */
    List<String> images = new ArrayList<>();
    /**
     * Rebuilds images from feedList, binds a new ChoiceHeadImageAdapter to the pager and adds a
     * page listener; a null list leaves the pager untouched.
     */
    void initBanner(List<BannerData> feedList) {
        if (feedList == null)
            return;
        images.clear();
        for (int i = 0; i < feedList.size(); i++) {
            images.add(feedList.get(i).getThumbnail_path());
        }
         choiceHeadImageAdapter = new ChoiceHeadImageAdapter(getContext(),feedList);
         bannerLayout.setAdapter(choiceHeadImageAdapter);

        bannerLayout.addOnPageChangeListener(new ViewPagerOnPageChangeListener());
    }

    /**
     * Drives the drag-for-more gesture on the last banner page: past 35% it turns the arrow half a
     * turn and swaps the hint text, back below that it turns it back, and when the pager settles
     * it may open CommunityListActivity and then snaps back to the last page.
     */
    public class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Index of the selected page, set in onPageSelected.
         */
        int currPosition = 0;
        /**
         * True while the last page is dragged more than 35%; read when the pager settles.
         */
        boolean canJump = false;
        /**
         * False whenever the reported position is the last page.
         */
        boolean canLeft = true;
        /**
         * The two flags alternate so each rotation plays once per direction: the forward turn
         * needs isObjAnmatitor and enables the backward turn when it ends, and the backward turn
         * does the reverse.
         */
        boolean isObjAnmatitor = true;
        boolean isObjAnmatitor2 = false;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Example with 4 banners: position 3 at offset 0.5 sets canJump and starts the 0 to
            // 180 degree turn; dragging back to 0.2 clears canJump and, once the first turn has
            // ended, starts the 180 to 360 turn. Offset 0 changes neither.
            if (position==images.size()-1){//当前页是最后一页时
                if(positionOffset>0.35){//滑动超过35%时旋转箭头并切换提示文字
                    canJump = true;

                    if (choiceHeadImageAdapter.arrowImage != null && choiceHeadImageAdapter.slideText != null&&isObjAnmatitor) {
                        isObjAnmatitor = false;
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(choiceHeadImageAdapter.arrowImage,"rotation",0f,180f);
                        objectAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The hint text changes only after the 500 ms turn ends, and only
                                // then is the backward turn allowed.
                                choiceHeadImageAdapter.slideText.setText(getString(R.string.choice_go_more2));
                                isObjAnmatitor2 = true;
                            }
                        });
                        objectAnimator.setDuration(500).start();
                    }
                }else if(positionOffset<=0.35&&positionOffset>0){//回退到35%以内时恢复箭头和提示文字
                    canJump = false;
                    if (choiceHeadImageAdapter.arrowImage != null && choiceHeadImageAdapter.slideText != null&&isObjAnmatitor2) {
                        isObjAnmatitor2 = false;
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(choiceHeadImageAdapter.arrowImage,"rotation",180f,360f);
                        objectAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                choiceHeadImageAdapter.slideText.setText(getString(R.string.choice_go_more));
                                isObjAnmatitor = true;

                            }
                        });
                        objectAnimator.setDuration(500).start();
                    }

                }
                // canLeft is set on every scroll callback, so it follows the last position
                // reported.
                canLeft = false;
            }else{
                canLeft = true;
            }
        }

        @Override
        public void onPageSelected(int i) {
            currPosition = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // State 2 is ViewPager.SCROLL_STATE_SETTLING: when the selected page is the last and a
            // scroll there was last reported, the release opens CommunityListActivity if canJump
            // is set, and in both cases a posted setCurrentItem returns the pager to the last
            // page.
            if (currPosition==images.size()-1&&!canLeft&&i==2){
                if (canJump) {
                    Log.i("CZJ","跳转事件触发");
                    Intent intent = new Intent(getContext(), CommunityListActivity.class);
                    requireContext().startActivity(intent);
                }
                // Handler() binds to the calling thread's looper, the main thread for pager
                // callbacks, and posting defers the page change until this callback returns.
                Handler handler = new Handler();
                handler.post(()->{
                    bannerLayout.setCurrentItem(images.size()-1);
                });
            }
        }
    }

    private void addEvent() {

        // TabEvent is subscribed but only its type is read; nothing else happens.
        getEvent(TabEvent.class).subscribe(new Action1<TabEvent>() {
            @Override
            public void call(TabEvent v) {
                int type=v.type;
            }
        }, LogUtil::e);
        // A login clears the load-more flag and reloads the feed through refresh.
        getEvent(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent v) {
                isLoadingMore = false;
                refresh();
            }
        }, LogUtil::e);
        // The LiveEvent type picks the action: 0 and 1 reload, 2 and 3 add or remove a like, 4 and
        // 5 add or delete a comment, 6 sets the share count, other types do nothing.
        // event.position is an index into itemData, and each edit is followed by a full adapter
        // redraw.
        getEvent(LiveEvent.class)
                .subscribe(event -> {
                    switch (event.type) {
                        case 0:
                        case 1:
                            refresh();
                            break;
                        case 2:
                            // Every item is scanned, but only the one at event.position, if it is
                            // friend_dynamic or lives with values, is changed: each value is
                            // decoded to FriendDynamicBean, praise_count raised by 1 (4 becomes
                            // 5), is_praise set to 1, and written back as a JSONObject.
                            for (int i = 0; i < itemData.size(); i++) {
                                UserFeedV4.DataBean.ArrayBean arrayBean = itemData.get(i);
                                if (null != arrayBean.getType() && (arrayBean.getType().equals("friend_dynamic") || arrayBean.getType().equals("lives"))) {
                                    if (arrayBean.getValues() != null) {
                                        for (int j = 0; j < arrayBean.getValues().size(); j++) {
                                            FriendDynamicBean friendDynamicBean = JSONObject.toJavaObject(arrayBean.getValues().get(j), FriendDynamicBean.class);
                                            if (i == event.position) {
                                                friendDynamicBean.getContent().setPraise_count(friendDynamicBean.getContent().getPraise_count() + 1);
                                                friendDynamicBean.getContent().setIs_praise(1);
                                                arrayBean.getValues().set(j, (JSONObject) JSONObject.toJSON(friendDynamicBean));
                                            }
                                        }
                                    } else {
                                        continue;
                                    }
                                }

                            }
                            fastAdapter.notifyDataSetChanged();
                            break;
                        case 3:
                            // The reverse of the like case: each value of the item at
                            // event.position has praise_count lowered by 1 (5 becomes 4) and
                            // is_praise set to 0.
                            for (int i = 0; i < itemData.size(); i++) {
                                UserFeedV4.DataBean.ArrayBean arrayBean = itemData.get(i);
                                if (null != arrayBean.getType() && (arrayBean.getType().equals("friend_dynamic") || arrayBean.getType().equals("lives"))) {
                                    if (arrayBean.getValues() != null) {
                                        for (int j = 0; j < arrayBean.getValues().size(); j++) {
                                            FriendDynamicBean friendDynamicBean = JSONObject.toJavaObject(arrayBean.getValues().get(j), FriendDynamicBean.class);
                                            if (i == event.position) {
                                                friendDynamicBean.getContent().setPraise_count(friendDynamicBean.getContent().getPraise_count() - 1);
                                                friendDynamicBean.getContent().setIs_praise(0);
                                                arrayBean.getValues().set(j, (JSONObject) JSONObject.toJSON(friendDynamicBean));
                                            }
                                        }
                                    } else {
                                        continue;
                                    }
                                }
                            }
                            fastAdapter.notifyDataSetChanged();
                            break;
                        case 4:
                            // event.data must be a CommentsBean here; for types 5 and 6 it must be
                            // a numeric String, parsed to an int.
                            commentCreate(event.position, (FriendDynamicBean.CommentsBean) event.data);
                            fastAdapter.notifyDataSetChanged();
                            break;
                        case 5:
                            commentDelete(event.position, Integer.parseInt((String) event.data));
                            fastAdapter.notifyDataSetChanged();
                            break;
                        case 6:
                            updateShareCount(event.position, Integer.parseInt((String) event.data));
                            fastAdapter.notifyDataSetChanged();
                            break;
                    }
                }, LogUtil::e);
    }

    /**
     * Adds comment to the first value of the item at currPosition, if that item is friend_dynamic
     * or lives with non-null values. The comment goes to index 0, or into a new one-element list
     * when there were none, comment_count rises by 1 and the bean is written back as a JSONObject;
     * done ends both loops after that one change.
     */
    private void commentCreate(int currPosition, FriendDynamicBean.CommentsBean comment) {
        boolean done = false;
        for (int i = 0; i < itemData.size(); i++) {
            UserFeedV4.DataBean.ArrayBean arrayBean = itemData.get(i);
            if (null != arrayBean.getType() && (arrayBean.getType().equals("friend_dynamic") ||
                    arrayBean.getType().equals("lives"))) {
                if (arrayBean.getValues() != null){
                    for (int j = 0; j < arrayBean.getValues().size(); j++) {
                        // For the target item the j loop stops on its first pass, since the index
                        // test does not depend on j.
                        FriendDynamicBean friendDynamicBean = JSONObject.toJavaObject(arrayBean.getValues().get(j), FriendDynamicBean.class);
                        if (i == currPosition) {
                            if (friendDynamicBean.getComments() == null) {
                                List<FriendDynamicBean.CommentsBean> commentsBeans = new ArrayList<>();
                                commentsBeans.add(comment);
                                friendDynamicBean.setComments(commentsBeans);
                                friendDynamicBean.getContent().setComment_count(friendDynamicBean.getContent().getComment_count() + 1);
                            } else {
                                friendDynamicBean.getComments().add(0, comment);
                                friendDynamicBean.getContent().setComment_count(friendDynamicBean.getContent().getComment_count() + 1);
                            }
                            arrayBean.getValues().set(j, (JSONObject) JSONObject.toJSON(friendDynamicBean));
                            done = true;
                            break;
                        }
                    }
                } else{
                    continue;
                }
                if (done) break;
            } else {
                continue;
            }
        }
    }

    /**
     * Searches each value of the item at currPosition for a comment whose id equals commentId,
     * removes the first match, lowers comment_count by 1 and writes the bean back; done stops all
     * loops. If no comment matches, nothing changes.
     */
    private void commentDelete(int currPosition, int commentId) {
        boolean done = false;
        for (int i = 0; i < itemData.size(); i++) {
            UserFeedV4.DataBean.ArrayBean arrayBean = itemData.get(i);
            if (null != arrayBean.getType() && (arrayBean.getType().equals("friend_dynamic")||
                    arrayBean.getType().equals("lives"))) {
                if (arrayBean.getValues() != null){
                    for (int j = 0; j < arrayBean.getValues().size(); j++) {
                        FriendDynamicBean friendDynamicBean = JSONObject.toJavaObject(arrayBean.getValues().get(j), FriendDynamicBean.class);
                        if (i == currPosition && friendDynamicBean.getComments() != null) {
                            for (int k = 0; k < friendDynamicBean.getComments().size(); k++) {
                                if (commentId == friendDynamicBean.getComments().get(k).getId()) {
                                    friendDynamicBean.getComments().remove(k);
                                    friendDynamicBean.getContent().setComment_count(friendDynamicBean.getContent().getComment_count() - 1);
                                    arrayBean.getValues().set(j, (JSONObject) JSONObject.toJSON(friendDynamicBean));
                                    done = true;
                                    break;
                                }
                            }
                            if (done) break;
                        }
                    }
                } else{
                    continue;
                }

                if (done) break;
            } else {
                continue;
            }
        }
    }

    /**
     * Sets forward_count of the first value of the item at currPosition to count, replacing the
     * old number rather than adding to it; items of other types or without values are skipped.
     */
    private void updateShareCount(int currPosition, int count) {
        boolean done = false;
        for (int i = 0; i < itemData.size(); i++) {
            UserFeedV4.DataBean.ArrayBean arrayBean = itemData.get(i);
            if (null != arrayBean.getType() && (arrayBean.getType().equals("friend_dynamic")||
                    arrayBean.getType().equals("lives"))) {
                if (arrayBean.getValues() != null){
                    for (int j = 0; j < arrayBean.getValues().size(); j++) {
                        FriendDynamicBean friendDynamicBean = JSONObject.toJavaObject(arrayBean.getValues().get(j), FriendDynamicBean.class);
                        if (i == currPosition) {
                            friendDynamicBean.getContent().setForward_count(count);
                            arrayBean.getValues().set(j, (JSONObject) JSONObject.toJSON(friendDynamicBean));
                            done = true;
                            break;
                        }
                    }
                }
                else{
                    continue;
                }

                if (done) break;
            } else {
                continue;
            }
        }
    }

    /**
     * Reorders one page for the adapter. For each of the five known types the last bean of that
     * type wins, and an absent type leaves a new empty ArrayBean in its place. The output starts
     * with subject, article and hot topic, always three entries, then one lives bean per live
     * value, with a pair of ad beans after live values 6, 12 and so on while ad values remain.
     */
    protected List<UserFeedV4.DataBean.ArrayBean> transform(List<UserFeedV4.DataBean.ArrayBean> dataBeanList) {
        UserFeedV4.DataBean.ArrayBean hortTopic = new UserFeedV4.DataBean.ArrayBean();
        UserFeedV4.DataBean.ArrayBean article = new UserFeedV4.DataBean.ArrayBean();
        UserFeedV4.DataBean.ArrayBean subject = new UserFeedV4.DataBean.ArrayBean();
        UserFeedV4.DataBean.ArrayBean live = new UserFeedV4.DataBean.ArrayBean();
        UserFeedV4.DataBean.ArrayBean ad = new UserFeedV4.DataBean.ArrayBean();

        List<UserFeedV4.DataBean.ArrayBean> beans = new ArrayList<>();
        for (UserFeedV4.DataBean.ArrayBean bean : dataBeanList) {
            // Beans of any other type are left out of the output.
            if (bean.getType().equals("hot_topic")) {
                hortTopic = bean;
            } else if (bean.getType().equals("article")) {
                article = bean;
            } else if (bean.getType().equals("subjects")) {
                subject = bean;
            } else if (bean.getType().equals("lives")) {
                live = bean;
            } else if (bean.getType().equals("advertisement")) {
                ad = bean;
            }
        }
        beans.add(subject);
        beans.add(article);
        beans.add(hortTopic);

        List<JSONObject> liveValues = new ArrayList<>();
        liveValues = live.getValues();
        List<JSONObject> adValues = ad.getValues();
        List<JSONObject> deJsonObjects = new ArrayList<>();
        int j = 0;
        // Without live values no live or ad beans are added, so the page holds only the three
        // leading entries.
        if(liveValues!=null) {
            for (int i = 0; i < liveValues.size(); i++) {
                if (liveValues != null && liveValues.size() > 0) {
                    deJsonObjects.add(liveValues.get(i));
                    // Each live value gets its own lives bean wrapping a one-element list;
                    // deJsonObjects is replaced after each add so the beans do not share a list.
                    UserFeedV4.DataBean.ArrayBean liveBean = new UserFeedV4.DataBean.ArrayBean();
                    liveBean.setType("lives");
                    liveBean.setValues(deJsonObjects);
                    beans.add(liveBean);
                    deJsonObjects = new ArrayList<>();
                }
                // An ad pair follows live value i when i is a positive multiple of 6 and ad value
                // j exists. Example: 14 live values and 3 ad values give the 3 leading entries,
                // live 0 to 6, ads from value 0, live 7 to 12, ads from value 1, live 13, 21 beans
                // in all, with ad value 2 left over.
                if (adValues != null && i % 6 == 0 && i > 0 &&j<ad.getValues().size()) {
                    UserFeedV4.DataBean.ArrayBean adBean = new UserFeedV4.DataBean.ArrayBean();
                    final JSONObject obj = adValues.get(j);
                    // Both beans of a pair carry ad value j, but fdb comes from ad value 0 for the
                    // first and ad value 1 for the second, or value 0 again when there is only
                    // one.
                    FriendDynamicBean friendDynamicBean_zh = JSONObject.toJavaObject(adValues.get(0), FriendDynamicBean.class);
                    FriendDynamicBean friendDynamicBean_ct = JSONObject.toJavaObject(adValues.get(Math.min(1, adValues.size() - 1)), FriendDynamicBean.class);

                    List<JSONObject> aa = new ArrayList<>();
                    aa.add(obj);
                    adBean.setType("advertisement");
                    adBean.setValues(aa);
                    adBean.setFdb(friendDynamicBean_zh);
                    beans.add(adBean);

                    UserFeedV4.DataBean.ArrayBean adBean2 = new UserFeedV4.DataBean.ArrayBean();
                    List<JSONObject> adValues2 = new ArrayList<>();
                    adValues2.add(obj);
                    adBean2.setType("advertisement");
                    adBean2.setValues(adValues2);
                    adBean2.setFdb(friendDynamicBean_ct);
                    beans.add(adBean2);


                    j++;
                }
            }
        }
        // The list goes to the inherited onResult and is also returned, so loadData appends the
        // same list to itemData.
        onResult(beans);
        return beans;
    }
}
