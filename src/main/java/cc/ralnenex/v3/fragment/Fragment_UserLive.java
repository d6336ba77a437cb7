/*
 * Shows one user's live posts as a paged list on top of AutoLoadMultiLayoutFragment, which
 * supplies the data list, the paging fields and the fastAdapter built here. The arguments fill in
 * user_id and isMyself before the base view is created, and loadData requests that user's page of
 * rows. LiveEvent bus messages change praise or comment counts on items in place and only raise
 * needNotifyList. onResume turns that flag into one notifyDataSetChanged call, so edits made while
 * the fragment is in the background show up when it returns.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.adapter.UserLiveAdapter;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.UserLive;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.Arrays;
import java.util.List;

import retrofit2.Callback;

import rx.subscriptions.CompositeSubscription;

public class Fragment_UserLive extends AutoLoadMultiLayoutFragment<UserLive> {

    /**
     * Defaults to 1 when the arguments carry no "user_id" key; loadData sends it as the user whose
     * posts are fetched.
     */
    int user_id = 1;
    /**
     * Read by getHeadView and also passed to the adapter, so the header view and the adapter's
     * handling of it follow the same flag.
     */
    boolean needHeadView = true;
    boolean needFoodView = true;
    boolean isMyself;
    public boolean isNeedHeadView() {
        return needHeadView;
    }
    public void setNeedHeadView(boolean needHeadView) {
        this.needHeadView = needHeadView;
    }
    public boolean isNeedFoodView() {
        return needFoodView;
    }
    public void setNeedFoodView(boolean needFoodView) {
        this.needFoodView = needFoodView;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each argument overrides its field only when its key is present; otherwise the field
        // keeps its default.
        if (getArguments()!=null && getArguments().containsKey("user_id"))
            user_id = getArguments().getInt("user_id");
        if (getArguments()!=null && getArguments().containsKey("isMyself"))
            isMyself = getArguments().getBoolean("isMyself");
        addEvent();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only user_id and isMyself go into the argument Bundle; the header and footer flags are set
     * directly on the new instance.
     */
    public static Fragment newInstance(int userid, boolean isMyself, boolean needHeadView, boolean needFoodView){
        Fragment fragment = new Fragment_UserLive();
        Bundle bundle=new Bundle();
        bundle.putInt("user_id",userid);
        bundle.putBoolean("isMyself",isMyself);
        fragment.setArguments(bundle);
        ((Fragment_UserLive)fragment).setNeedHeadView(needHeadView);
        ((Fragment_UserLive)fragment).setNeedFoodView(needFoodView);
        return fragment;
    }

    @Override
    FastMultiAdapter<UserLive> getFastAdapter(List<UserLive> data) {
        // The adapter gets two item layouts, one for live posts and one for routes, plus the
        // header flag.
        return new UserLiveAdapter(getActivity(), false, Arrays.asList(R.layout.v3_item_live, R.layout.v3_item_route), data, needHeadView);
    }

    @Override
    View getHeadView() {
        if (needHeadView) {
            return getActivity().getLayoutInflater().inflate(R.layout.v3_item_headview, null);
        } else {
            return null;
        }
    }

    @Override
    View getFootView() {
        if (needFoodView) {
            return getActivity().getLayoutInflater().inflate(R.layout.v3_item_blank, null);
        } else {
            return null;
        }
    }

    @Override
    void loadData(Callback<Result<List<UserLive>>> back) {
        Log.e("AutoLoadFragment", "加载直播");
        // page and rows come from the base class, and the callback passed in by the base class
        // receives the result.
        RetrofitHttp.getObject().getUser_Live(user_id, page, rows).enqueue(back);
    }

    @Override
    protected void onResult(List<UserLive> userLives) {
        super.onResult(userLives);
    }

    void addEvent() {
        // Type 2 adds a praise and type 3 removes one; type 4 adds a comment and type 5 removes
        // one. Any other type is ignored, and stream errors go to LogUtil.e.
        getEvent(LiveEvent.class).subscribe(liveEvent -> {
            switch (liveEvent.type){
                case 2://点赞
                    updateLivePraise(liveEvent.position , 1);
                    break;
                case 3://取消赞
                    updateLivePraise(liveEvent.position , -1);
                    break;
                case 4://增加评论
                    updateLiveComment(liveEvent.position , 1);
                    break;
                case 5://减少评论
                    updateLiveComment(liveEvent.position , -1);
                    break;
            }
        }, LogUtil::e);
    }
    /**
     * Set by both update methods and cleared in onResume; the update methods never notify the
     * adapter themselves.
     */
    private boolean needNotifyList = false;
    /**
     * 更新赞数
     * @param position 需要更新的item索引
     * @param type     -1:取消赞
     *                 1：增加赞
     */
    void updateLivePraise(int position, int type){
        // An empty list, an out-of-range position or a null item leaves everything unchanged and
        // the flag unset. The count is floored at 0, so a count of 0 with type -1 gives -1, which
        // is stored as 0. is_praise becomes 1 for type 1 and 0 for any other type.
        if (data != null && data.size() > 0) {
            if (position >= 0 && position < data.size()) {
                UserLive userLive = data.get(position);
                if (userLive != null) {
                    int praiseCount = userLive.getPraise_count() + type;
                    praiseCount = praiseCount < 0 ? 0 : praiseCount;
                    userLive.setPraise_count(praiseCount);
                    userLive.setIs_praise(type == 1 ? 1 : 0);
                    needNotifyList = true;
                }
            }
        }
    }

    /**
     * 更新评论
     * @param position 需要更新的item索引
     * @param type     -1:减少评论
     *                 1：增加评论
     */
    void updateLiveComment(int position, int type){
        // Uses the same guards and floor at 0 as updateLivePraise, but only comment_count changes.
        if (data != null && data.size() > 0) {
            if (position >= 0 && position < data.size()) {
                UserLive userLive = data.get(position);
                if (userLive != null) {
                    int commentCount = userLive.getComment_count() + type;
                    commentCount = commentCount < 0 ? 0 : commentCount;
                    userLive.setComment_count(commentCount);
                    needNotifyList = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before notifying, so one resume refreshes the adapter once, however
        // many updates were pending.
        if (needNotifyList) {
            needNotifyList = false;
            fastAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    private CompositeSubscription mCompositeSubscription;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public CompositeSubscription getSubscription() {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        return this.mCompositeSubscription;
    }

    @Override
    public void onDestroyView() {
        // Nothing is released if getSubscription was never called.
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
