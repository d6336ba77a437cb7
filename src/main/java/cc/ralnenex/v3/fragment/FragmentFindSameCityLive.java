/*
 * Shows a paged list of live posts for a city, topped by a header with up to five nearby users and
 * the nearest shop. loadData uses the stored city and coordinates if all three are known;
 * otherwise reLocationCity finds them through LocOnSubscribe and then calls loadCityLive. Each
 * successful response refreshes the near-user and near-shop lists, redraws the header through
 * updateAround, and hands the posts to the base class's onResult. Bus events drive reloads:
 * "searchcity" switches city, "relocation" only refreshes the location, a login refreshes the
 * list, and LiveEvent adjusts praise and comment counts that are redrawn on the next onResume.
 */
package cc.ralnenex.v3.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding;
import cc.ralnenex.mobile.databinding.ItemV4SamecityAroundBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.SurroundingActivity;
import cc.ralnenex.v3.adapter.NewLiveHasSubjectAdapter;
import cc.ralnenex.v3.adapter.SamecityAdapter;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.NearShop;
import cc.ralnenex.v3.model.NearUser;
import cc.ralnenex.v3.model.NewLive;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.RxBusModel;
import cc.ralnenex.v3.model.UserDetail;
import cc.ralnenex.v3.model.UserNewLive;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class FragmentFindSameCityLive extends AutoLoadMultiLayoutFragment<NewLive> {

    /**
     * Coordinates are kept as strings and sent as-is to the request; all three location fields
     * stay null until a location result or a "searchcity" event fills them.
     */
    private String mLatitude;
    private String mLongitude;
    private String mCity;
    /**
     * Holds the latest list request so cancelNowRequest can cancel it; each loadCityLive call
     * replaces it.
     */
    private Call<Result<UserNewLive>> mCall;
    private UserDetail user;
    private List<NearUser> mNearUserList;
    private List<NearShop> mNearShopList;
    /**
     * The five friend slots of the header, indexed in the same order as mNearUserList in
     * updateAround.
     */
    private ItemSamecityFriendBinding[] mItemSamecityFriendBindings;
    private ItemV4SamecityAroundBinding mHeadViewbinding;
    private Subscription mLocSubscription;
    private SamecityAdapter samecityAdapter;
    /**
     * Set by the praise and comment updates and cleared in onResume, so the list is redrawn once
     * instead of on every event.
     */
    private boolean mNeedNotifyList = false;
    private boolean fist = true;

    @Override
    FastMultiAdapter<NewLive> getFastAdapter(List<NewLive> data) {
        List<Integer> list = new ArrayList<>();
        list.add(R.layout.v3_item_othertype);
        list.add(R.layout.v3_item_live);
        list.add(R.layout.v3_item_subject);
        return new NewLiveHasSubjectAdapter(getActivity(), list, data);
    }

    @Override
    View getHeadView() {
        operateBus();
        addEvent();
        mHeadViewbinding = DataBindingUtil.bind(getActivity().getLayoutInflater().inflate(R.layout.item_v4_samecity_around, null));
        mHeadViewbinding.inTitleNav.tvNavTitle.setText(R.string.around);
        // The array order inF1..inF5 is the slot order used by index i in updateAround, and its
        // length of five matches the literal 5 used there.
        mItemSamecityFriendBindings = new ItemSamecityFriendBinding[]{mHeadViewbinding.inF1, mHeadViewbinding.inF2, mHeadViewbinding.inF3, mHeadViewbinding.inF4, mHeadViewbinding.inF5};
        mHeadViewbinding.getRoot().setVisibility(View.INVISIBLE);
        return mHeadViewbinding.getRoot();
    }

    @Override
    public void afterCreateView() {
        super.afterCreateView();
        mRootView.get().findViewById(R.id.nav).setVisibility(View.GONE);
        // Starting with empty lists means updateAround never sees null here unless the user is a
        // guest.
        mNearUserList = new ArrayList<>();
        mNearShopList = new ArrayList<>();
    }

    @Override
    View getFootView() {
        return null;
    }

    @Override
    void loadData(Callback<Result<List<NewLive>>> callback) {
        Log.e("cmh", "开始加载直播");
        // All three values must be non-null to skip locating; if any is missing,
        // reLocationCity(true) finds or reuses a location and then loads.
        if (mCity != null && mLatitude != null && mLongitude != null) {
            loadCityLive(mCity, mLatitude, mLongitude);
        } else {
            reLocationCity();
        }
    }

    /**
     * Rebuilds the header from the current lists. Guests are treated as having no near users. With
     * users present it fills a horizontal RecyclerView and up to five slots; with none it hides
     * the slots and shows textView3. The shop block shows only the first shop, or is hidden when
     * there is none.
     */
    private void updateAround() {
        mHeadViewbinding.getRoot().setVisibility(View.VISIBLE);
        if (GuestBiz.isGuest()) {
            mNearUserList = null;
        }
        if (mNearUserList != null && mNearUserList.size() > 0) {
            mHeadViewbinding.rcSamecity.setVisibility(View.VISIBLE);
            mHeadViewbinding.llSamecityFriends.setVisibility(View.VISIBLE);
            mHeadViewbinding.textView3.setVisibility(View.GONE);
            // A new adapter and layout manager are created on every response, replacing the
            // previous ones.
            samecityAdapter = new SamecityAdapter(mNearUserList, getContext());
            LinearLayoutManager layoutManager_me = new LinearLayoutManager(getContext());
            layoutManager_me.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHeadViewbinding.rcSamecity.setLayoutManager(layoutManager_me);
            mHeadViewbinding.rcSamecity.setAdapter(samecityAdapter);
            samecityAdapter.setOnItemClickListener((v, pos) -> {
                if (Utils.isFastDoubleClick()) return;
                // A user_flag of 0 shows the account-cancellation toast instead of opening the
                // profile.
                if (mNearUserList.get(pos).getUser_flag() == 0) {
                    ToastUtil.show(R.string.account_cancellation);
                } else {
                    Intent intent = new Intent(getActivity(), PersonalTabActivity.class);
                    intent.putExtra("user_id", mNearUserList.get(pos).getId());
                    GuestBiz.startActivity(getActivity(), intent);
                }

            });
            // Bounded by both the list size and the slot count, so a list longer than five fills
            // only five slots.
            for (int i = 0; i < mNearUserList.size() && i < mItemSamecityFriendBindings.length; i++) {
                mItemSamecityFriendBindings[i].llSamecityFriend.setVisibility(View.VISIBLE);


                mItemSamecityFriendBindings[i].tvName.setText(mNearUserList.get(i).getName());
                // Distances up to and including 1000 are shown in metres. For example, 1500 is
                // over 1000, so 1500 * 0.001 = 1.5 is formatted with S.formatStr and given the
                // "km" suffix.
                String string = String.format(Locale.CHINA, S.formatStr, mNearUserList.get(i).getDistance()) + "m";
                if (mNearUserList.get(i).getDistance() > 1000) {
                    string = String.format(Locale.CHINA, S.formatStr, mNearUserList.get(i).getDistance() * 0.001) + "km";
                }
                mItemSamecityFriendBindings[i].tvDistance.setText(string);
                if (mNearUserList.get(i).getAvatar_path() != null) {
                    PhotoTool.loadAvator(mItemSamecityFriendBindings[i].ivFriendLogo, mNearUserList.get(i).getAvatar_path());
                } else
                    mItemSamecityFriendBindings[i].ivFriendLogo.setImageResource(R.drawable.avator_circle);

                // Copies i into a local, because the lambda below can only capture an effectively
                // final value.
                int index = i;
                mItemSamecityFriendBindings[i].getRoot().setOnClickListener((BetterOnClickListener) view -> {
                    // The list is read when the user clicks, not when the listener is set, and a
                    // later guest update may have set it to null by then.
                    if (mNearUserList != null) {
                        if (mNearUserList.get(index).getUser_flag() == 0) {
                            ToastUtil.show(R.string.account_cancellation);
                        } else {
                            Intent intent = new Intent(getActivity(), PersonalTabActivity.class);
                            intent.putExtra("user_id", mNearUserList.get(index).getId());
                            GuestBiz.startActivity(getActivity(), intent);
                        }
                    }
                });
            }

            // Hides the slots past the list. For example, with 3 users the loop runs twice and
            // hides slots 3 and 4; with more than five users, 5 - size is negative and nothing is
            // hidden.
            for (int i = 0; i < 5 - mNearUserList.size(); i++) {
                mItemSamecityFriendBindings[mNearUserList.size() + i].llSamecityFriend.setVisibility(View.GONE);
            }
        } else {
            mHeadViewbinding.rcSamecity.setVisibility(View.GONE);
            if (mNearUserList == null) {
                for (int i = 0; i < 5; i++) {
                    mItemSamecityFriendBindings[i].llSamecityFriend.setVisibility(View.GONE);
                }
                mHeadViewbinding.textView3.setVisibility(View.VISIBLE);
            } else if (5 - mNearUserList.size() == 5) {
                mHeadViewbinding.llSamecityFriends.setVisibility(View.GONE);
                for (int i = 0; i < 5; i++) {
                    mItemSamecityFriendBindings[i].llSamecityFriend.setVisibility(View.GONE);
                }

                mHeadViewbinding.textView3.setVisibility(View.VISIBLE);
            } else {
                mHeadViewbinding.textView3.setVisibility(View.GONE);
                for (int i = 0; i < 5; i++) {
                    mItemSamecityFriendBindings[i].llSamecityFriend.setVisibility(View.GONE);
                }
            }

        }

        if (mNearShopList != null && mNearShopList.size() > 0) {
            mHeadViewbinding.inBikestore.rlBikestoreNav.setVisibility(View.VISIBLE);
            if (mNearShopList.get(0).getAvatar_path() != null) {
                PhotoTool.load(mHeadViewbinding.inBikestore.ivBikestoreLogo, mNearShopList.get(0).getAvatar_path());
            }
            mHeadViewbinding.inBikestore.tvBikestore.setText(mNearShopList.get(0).getName());
            // The shop distance is truncated to an int, not formatted. For example, 950.6 shows
            // "950m" and 2750 shows (int) 2.75 = "2km".
            String string = (int) mNearShopList.get(0).getDistance() + "m";
            if (mNearShopList.get(0).getDistance() > 1000) {
                string = (int) (mNearShopList.get(0).getDistance() * 0.001) + "km";
            }
            mHeadViewbinding.inBikestore.tvDistance.setText(string);
            // The title bar opens the surroundings screen, but its click listener is only attached
            // when at least one shop is present.
            mHeadViewbinding.inTitleNav.getRoot().setOnClickListener((BetterOnClickListener) view -> {
                Intent intent = new Intent(getActivity(), SurroundingActivity.class);
                intent.putExtra("activity_anim_type", "left_right");
                GuestBiz.startActivity(getActivity(), intent);
            });

            mHeadViewbinding.inBikestore.getRoot().setOnClickListener((BetterOnClickListener) view -> {
                Intent intent = new Intent(getActivity(), SurroundingActivity.class);
                // The shop's id and distance are read from the list at click time.
                intent.putExtra("mId", mNearShopList.get(0).getId());
                intent.putExtra("mDistance", mNearShopList.get(0).getDistance());
                intent.putExtra("isFindBikestore", true);
                intent.putExtra("activity_anim_type", "left_right");
                GuestBiz.startActivity(getActivity(), intent);
            });

        } else {
            mHeadViewbinding.inBikestore.rlBikestoreNav.setVisibility(View.GONE);
        }


    }

    /**
     * Requests one page using the inherited rows and page counters. Null near-user and near-shop
     * fields in the response leave the previous lists in place.
     */
    private void loadCityLive(String city, String latitude, String longitude) {
        // This particular city value is sent as an empty string instead of its own text.
        if (city != null && city.equals("全国")) {
            city = "";
        }
        mCall = RetrofitHttp.getObject().getNewCityLive(rows, page, city, latitude, longitude);
        mCall.enqueue(new Callback<Result<UserNewLive>>() {
            @Override
            public void onResponse(Call<Result<UserNewLive>> call, Response<Result<UserNewLive>> response) {
                // The loading flag is cleared first, whether or not the body is successful.
                isLoadingMore = false;
                if (response.body() != null && response.body().isSuccess()) {
                    UserNewLive newLiveList = response.body().getData();
                    List<NewLive> liveList = newLiveList.getArray();

                    if (newLiveList.getNear_users() != null)
                        mNearUserList = newLiveList.getNear_users();
                    if (newLiveList.getNear_shop() != null)
                        mNearShopList = newLiveList.getNear_shop();

                    updateAround();
                    // First-page results are handed over after 200 ms. The Timer runs on its own
                    // thread, so the result is posted to the main looper before onResult runs.
                    // Cancelling the timer inside its task ends that thread after the single run.
                    if (page == 1) {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onResult(liveList);
                                    }
                                });
                            }
                        }, 200);
                    } else {
                        onResult(liveList);
                    }
                } else {
                    // An unsuccessful or missing body is reported as a failure with a null call
                    // and an empty Throwable.
                    callback.onFailure(null, new Throwable());
                }
                // The refresh spinner is stopped on both the success and the error path, posted
                // through swipe_layout.
                swipe_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onFailure(Call<Result<UserNewLive>> call, Throwable throwable) {
                throwable.printStackTrace();
                Log.e("cmh", "homepage onResponse fail page=" + page + "throwable=" + throwable.getMessage());
                // The network error is passed on to the inherited callback, with a null call.
                callback.onFailure(null, throwable);
                swipe_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("ygb", "onFailure");
                        swipe_layout.setRefreshing(false);
                    }
                });
            }
        });
    }

    protected void getData(List<NewLive> results) {
        results.get(results.size() - 1);
    }

    @Override
    public void cancelNowRequest() {
        if (mCall != null) {
            if (!mCall.isCanceled()) {
                Log.i("cmh", "live mCall cancel");
                mCall.cancel();
            }
            mCall = null;
        }
    }

    private void reLocationCity() {
        reLocationCity(true);
    }

    /**
     * With isReload false, the location is refreshed and the city is broadcast, but no list is
     * loaded. With true, a cached LocOnSubscribe.city is used at once; otherwise the fragment
     * subscribes for a location and loads once a city arrives.
     */
    private void reLocationCity(boolean isReload) {
        if (isReload == false) {
            mLocSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                    .subscribe(point -> {
                        if (point.getCity() != null) {
                            // The city is taken from the static LocOnSubscribe.city, not from
                            // point. If latestLocation is null, the previous coordinates are kept.
                            mCity = LocOnSubscribe.city;
                            if (LocOnSubscribe.latestLocation != null) {
                                Double lat = LocOnSubscribe.latestLocation.getLatitude();
                                Double lon = LocOnSubscribe.latestLocation.getLongitude();
                                mLatitude = String.valueOf(lat);
                                mLongitude = String.valueOf(lon);
                            }
                            // Broadcasts the resolved city under the "getCity" key.
                            IrBus.getInstance().post(new RxBusModel("getCity", mCity));
                        }
                    }, LogUtil::e);


        } else {
            if (LocOnSubscribe.city == null) {
                Log.i("ygb", "city=null");
                mLocSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                        .subscribe(point -> {
                            if (point.getCity() != null) {
                                mCity = LocOnSubscribe.city;
                                if (LocOnSubscribe.latestLocation != null) {
                                    Double lat = LocOnSubscribe.latestLocation.getLatitude();
                                    Double lon = LocOnSubscribe.latestLocation.getLongitude();
                                    mLatitude = String.valueOf(lat);
                                    mLongitude = String.valueOf(lon);
                                }
                                loadCityLive(mCity, mLatitude, mLongitude);
                                IrBus.getInstance().post(new RxBusModel("getCity", mCity));
                            } else {
                                // If the location gives no city, nothing is loaded; the spinner is
                                // just stopped.
                                swipe_layout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipe_layout.setRefreshing(false);
                                    }
                                });
                            }
                        }, LogUtil::e);


            } else {
                mCity = LocOnSubscribe.city;
                if (LocOnSubscribe.latestLocation != null) {
                    Double lat = LocOnSubscribe.latestLocation.getLatitude();
                    Double lon = LocOnSubscribe.latestLocation.getLongitude();
                    mLatitude = String.valueOf(lat);
                    mLongitude = String.valueOf(lon);
                }
                loadCityLive(mCity, mLatitude, mLongitude);
                IrBus.getInstance().post(new RxBusModel("getCity", mCity));
            }
        }
    }


    /**
     * A "searchcity" event changes only the city: the page resets to 1 and the old coordinates are
     * reused. A "relocation" event refreshes the location without reloading the list.
     */
    private void operateBus() {
        getEvent(RxBusModel.class).subscribe(rxBusModel -> {
            if (rxBusModel.getKey().equals("searchcity")) {
                mCity = rxBusModel.getValue();
                page = 1;
                loadCityLive(mCity, mLatitude, mLongitude);
            } else if (rxBusModel.getKey().equals("relocation")) {
                reLocationCity(false);
            }
        }, LogUtil::e);
    }

    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
        super.onDestroy();
        if (mLocSubscription != null && !mLocSubscription.isUnsubscribed()) {
            mLocSubscription.unsubscribe();
        }
    }

    void addEvent() {
        // Types 2 to 5 are handled; any other type is ignored. Each case edits data in place, and
        // the redraw waits for onResume.
        getEvent(LiveEvent.class).subscribe(liveEvent -> {
            switch (liveEvent.type) {
                case 2://添加点赞
                    updateLivePraise(liveEvent.position, 1);
                    break;
                case 3://减点赞
                    updateLivePraise(liveEvent.position, -1);
                    break;
                case 4://增加评论
                    updateLiveComment(liveEvent.position, 1);
                    break;
                case 5://减少评论
                    updateLiveComment(liveEvent.position, -1);
                    break;
            }
        }, LogUtil::e);
        getEvent(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                Log.i("ygb", "收到登陆信息");
                // After a login, the whole list is refreshed, so guest-only header content is
                // recalculated.
                refresh();
            }
        }, LogUtil::e);
    }

    /**
     * Ignores positions outside data. The count is clamped at zero: for example, 0 with offset -1
     * stays 0. is_praise becomes 1 only for offset 1, and 0 for any other offset.
     */
    void updateLivePraise(int position, int offset) {
        if (data == null || data.size() <= 0 || position < 0 || position >= data.size())
            return;
        NewLive live = data.get(position);
        if (live == null) return;
        int count = live.getContent().getPraise_count() + offset;
        if (count < 0)
            count = 0;
        live.getContent().setPraise_count(count);
        live.getContent().setIs_praise(offset == 1 ? 1 : 0);
        mNeedNotifyList = true;
    }

    /**
     * Follows the same bounds check and zero floor as updateLivePraise, but leaves the praise flag
     * unchanged.
     */
    void updateLiveComment(int position, int offset) {
        if (data == null || data.size() <= 0 || position < 0 || position >= data.size())
            return;
        NewLive live = data.get(position);
        if (live == null) return;
        int count = live.getContent().getComment_count() + offset;
        if (count < 0)
            count = 0;
        live.getContent().setComment_count(count);

        mNeedNotifyList = true;
    }

    @Override
    public void onResume() {
        // The flag is cleared before notifying, so one resume redraws once, and it happens before
        // super.onResume.
        if (mNeedNotifyList) {
            mNeedNotifyList = false;
            fastAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }


    /**
     * Created lazily by getSubscription; onDestroy unsubscribes it only if it was ever created.
     */
    private CompositeSubscription mCompositeSubscription;

    public CompositeSubscription getSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }
}
