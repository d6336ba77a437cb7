/*
 * Shows a user's ride history in a RecordAdapter list with a summary header. Loading is a chain of
 * three requests. getUserRoute fetches totals, and getHistroyRouteMonth then fetches the month
 * list whether or not the totals arrived. getHistroyRouteDay then fetches one month's rides, nests
 * them under that month, pushes the header and the list into the adapter, and expands that month.
 * An EventMessage with code 1003 restarts the chain, a LoginEvent of type 1 clears the list, and
 * all three requests are tagged so that onDestroyView can cancel them and unregister from the
 * event bus.
 */
package cc.ralnenex.v3.carcondition;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentCarCondationBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.adapter.RecordAdapter;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.HistroyRoute;
import cc.ralnenex.v3.model.HistroyRouteDayResponse;
import cc.ralnenex.v3.model.HistroyRouteMonthNew;
import cc.ralnenex.v3.model.RouteMonthResponse;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarCondationFragment extends BaseFragment<FragmentCarCondationBinding> {

    private RecordAdapter adapter;
    /**
     * Index in the month list of the month whose rides were last nested. It is only set when a
     * month matches, so otherwise expand uses the value from an earlier load.
     */
    private int pos = 0;

    @Override
    public void afterOnCreate(View view) {
        // init starts the first request before initData subscribes to LoginEvent.
        init();
        initListener();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_condation;
    }
    private void init() {
        BarUtils.addMarginTopEqualStatusBarHeight(mDataBinding.statusbarView);
        // Needed for onReceiveEvent to receive EventMessage; it is paired with unregister in
        // onDestroyView.
        EventUtils.register(this);
        adapter = new RecordAdapter();
        // The empty view is shown whenever the adapter has no data, for example after
        // setNewData(null).
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null));
        mDataBinding.recordLv.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.recordLv.setAdapter(adapter);
        // Every view creation starts a fresh load of the whole chain.
        getUserRoute();
    }

    private void initData() {
        // Only type 1 clears the list; other LoginEvent types are ignored, and errors on the
        // stream are logged.
        getEvent(LoginEvent.class).subscribe(e -> {
            if (e.type == 1) {
                adapter.setNewData(null);
            }
        }, LogUtil::e);
    }

    private void initListener() {
    }

    public void getUserRoute() {
        OkGo.<String>get(S.host("https://newapi.service.example/app/route/sumUser"))
                .headers("serial", S.serial)
                .params("userId", User.single.getId().intValue(), new boolean[0])
                .tag("sumUserRoute")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 0) {
                                getHistroyRouteMonth(jsonObject);
                            } else {
                                getHistroyRouteMonth(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getHistroyRouteMonth(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getHistroyRouteMonth(null);
                    }
                });
    }

    /**
     * 获取历史记录的月份
     */
    private void getHistroyRouteMonth(JSONObject jsonObject) {
        OkGo.<RouteMonthResponse>get(S.host("https://newapi.service.example/app/route/getUserMonthRouteSummary"))
                .headers("serial", S.serial)
                .params("userId", User.single.getId().intValue(), new boolean[0])
                .tag("getHistroyRouteMonth")
                .execute(new ResultCallback<RouteMonthResponse>() {
                    @Override
                    public void onSuccess(Response<RouteMonthResponse> response) {
                        RouteMonthResponse body = response.body();
                        if (body.getCode() == 0) {
                            //空数据
                            if (body.getItems() == null || body.getItems().size() <= 0) {
                                adapter.setNewData(null);
                                return;
                            }
                            ArrayList<MultiItemEntity> data = new ArrayList<>();
                            for (int i = 0; i < body.getItems().size(); i++) {
                                data.add(body.getItems().get(i));
                            }
                            // Stops if the fragment has been detached by the time the response
                            // arrives, before the header or day request is set up.
                            if (getActivity() == null) return;
                            // The header keeps its default values when no totals arrived. All
                            // three values are read before any setter runs, so a missing
                            // "averageSpeed" key leaves all three fields unset.
                            HistroyRoute.UserBean date = new HistroyRoute.UserBean();

                            try {
                                if (jsonObject != null) {
                                    JSONObject obj = jsonObject.getJSONObject("obj");
                                    double allDistance = obj.getDouble("allDistance");
                                    double averageSpeed = obj.getDouble("averageSpeed");
                                    int allCount = obj.getInt("allCount");
                                    date.setTotalDistance(allDistance);
                                    date.setAverageSpeed(averageSpeed);
                                    date.setAllCount(allCount);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // On a first load, with the adapter empty, the first month in the
                            // response is expanded. Later loads ask the adapter for its last month
                            // object, so a refresh reloads that month's rides. Both branches
                            // assume each item is a HistroyRouteMonthNew.
                            if (adapter.getData() == null || adapter.getData().size() < 1) {
                                HistroyRouteMonthNew init = (HistroyRouteMonthNew) data.get(0);
                                getHistroyRouteDay(data, init, date);
                            } else {
                                getHistroyRouteDay(data, adapter.getLastHistroyRouteMonthNew(), date);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<RouteMonthResponse> response) {
                        super.onError(response);
                    }
                });
    }

    public void getHistroyRouteDay(ArrayList<MultiItemEntity> data, HistroyRouteMonthNew item, HistroyRoute.UserBean date) {
        OkGo.<HistroyRouteDayResponse>get(S.host("https://newapi.service.example/app/route/getUserRouteListByMonth"))
                .headers("serial", S.serial)
                .params("userId", User.single.getId().intValue(), new boolean[0])
                .params("createMonth", item.getCreateMonth(), new boolean[0])
                .tag("getUserRouteListByMonth")
                .execute(new ResultCallback<HistroyRouteDayResponse>() {
                    @Override
                    public void onSuccess(Response<HistroyRouteDayResponse> response) {
                        HistroyRouteDayResponse body = response.body();
                        // When the month has no rides, nothing is pushed, and the adapter keeps
                        // whatever it showed before.
                        if (body.getItems() != null && body.getItems().size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                HistroyRouteMonthNew date_new = (HistroyRouteMonthNew) data.get(i);
                                // Months are matched by their createMonth string, and each ride is
                                // appended as a sub item of the matching month.
                                if (date_new.getCreateMonth().equals(item.getCreateMonth())) {
                                    pos = i;
                                    for (int j = 0; j < body.getItems().size(); j++) {
                                        date_new.addSubItem(body.getItems().get(j));
                                    }
                                }
                            }

                            // The header is set before the data, and the matching month is then
                            // expanded without animation.
                            adapter.setHeaderData(date, User.single.getId());
                            adapter.setNewData(data);
                            adapter.expand(pos, false);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        // Code 1003 reloads the whole chain from the totals request onward.
        if (message.getCode() == 1003) {
            getUserRoute();
        }
    }

    public void cancelRequest() {
        // These tags match the ones set on the three requests, so any request still in flight is
        // cancelled.
        OkGo.getInstance().cancelTag("getHistroyRouteMonth");
        OkGo.getInstance().cancelTag("sumUserRoute");
        OkGo.getInstance().cancelTag("getUserRouteListByMonth");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters first, so no EventMessage can restart a load while the pending requests are
        // being cancelled.
        EventUtils.unregister(this);
        cancelRequest();
        if (adapter != null) {
            adapter.cancelTag();
        }
    }
}
