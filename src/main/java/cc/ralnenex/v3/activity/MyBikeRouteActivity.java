/*
 * Lists one device's riding history as months that expand into route entries, topped by a summary
 * header. Loading is a chain of three requests: getUserRoute fetches totals, getHistroyRouteMonth
 * fetches the month list, and getHistroyRouteDay fetches the routes of one month before the
 * adapter is filled. Each step calls the next from its callback, so the adapter changes only at
 * the end of the chain or when the month list is empty. An event with code 1003 restarts the
 * chain, and onDestroy cancels all three request tags.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.RecordAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.HistroyRoute;
import cc.ralnenex.v3.model.HistroyRouteDay;
import cc.ralnenex.v3.model.HistroyRouteDayResponse;
import cc.ralnenex.v3.model.HistroyRouteMonthNew;
import cc.ralnenex.v3.model.HistroyRouteMonthResponse;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBikeRouteActivity extends MyBaseActivity {

    @BindView(R.id.record_lv)
    RecyclerView recordLv;
    private RecordAdapter adapter;
    /**
     * pos holds the index of the month last expanded. equipmentId is -1 when the Intent lacks that
     * extra, and it is kept so onReceiveEvent can reload the same device.
     */
    private int pos = 0, equipmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bike_route);
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroy; without it the 1003 reload event would never
        // arrive.
        EventUtils.register(this);
        adapter = new RecordAdapter(R.layout.item_bike_record_group, R.layout.runhistroy_child_p);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
        TextView tipsTv = emptyView.findViewById(R.id.tips_content_tv);
        tipsTv.setText("去开始你的第一次骑行吧！");
        // This view appears when the month list comes back empty and setNewData(null) is called.
        adapter.setEmptyView(emptyView);
        recordLv.setLayoutManager(new LinearLayoutManager(this));
        recordLv.setAdapter(adapter);
        setToolBarBackground(R.color.page_bg_color_gray);
    }

    @Override
    protected void initData() {
        // adapter must already exist here, since it is created in init and used on the next lines.
        equipmentId = getIntent().getIntExtra("equipmentId",-1);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        adapter.setIsMyBike(equipmentId);
        getUserRoute(equipmentId);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取总览数据
     * equipmentId equipmentId 设备id
     */
    public void getUserRoute(int equipmentId) {
        // Sends the device id and the signed-in user's id, so User.single must be set before this
        // runs.
        OkGo.<String>get(S.host("http://api.company.example/app/route/sumEquipmentRoute"))
                .headers("serial", S.serial)
                .params("userId", User.single.getId().intValue())
                .params("equipmentId", equipmentId)
                .tag("sumUserRoute")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            final JSONObject jsonObject = new JSONObject(response.body());
                            // Code 0 passes the whole response on so its "obj" totals fill the
                            // header. Every other outcome, including a parse error or a network
                            // error, still loads the month list with null, so the history shows
                            // without totals.
                            if (jsonObject.getInt("code") == 0) {
                                getHistroyRouteMonth(jsonObject,equipmentId);
                            } else {
                                getHistroyRouteMonth(null,equipmentId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getHistroyRouteMonth(null,equipmentId);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getHistroyRouteMonth(null,equipmentId);
                    }
                });
    }

    /**
     * 骑行记录
     *
     * @param jsonObject
     */
    private void getHistroyRouteMonth(final JSONObject jsonObject, int equipmentId) {
        OkGo.<HistroyRouteMonthResponse>get(S.host("http://api.company.example/app/route/getUserMonthRouteSummary"))
                .headers("serial", S.serial)
                .params("equipmentId", equipmentId)
                .params("userId", User.single.getId().intValue())
                .tag("getHistroyRouteMonth")
                .execute(new ResultCallback<HistroyRouteMonthResponse>() {
                    @Override
                    public void onSuccess(Response<HistroyRouteMonthResponse> response) {
                        HistroyRouteMonthResponse histroyRouteMonthResponse = response.body();
                        // A non-zero code leaves the list untouched, and onError only calls the
                        // base callback, so a failed month request keeps whatever was already
                        // shown.
                        if (histroyRouteMonthResponse.getCode() == 0) {
                            if (histroyRouteMonthResponse.getItems() != null && histroyRouteMonthResponse.getItems().size() > 0) {

                                final ArrayList<MultiItemEntity> itemEntities = new ArrayList<MultiItemEntity>();
                                for (int i = 0; i < histroyRouteMonthResponse.getItems().size(); i++) {
                                    // Each item is cast to HistroyRouteMonthNew further on, so the
                                    // response items must be of that type.
                                    itemEntities.add(histroyRouteMonthResponse.getItems().get(i));
                                }
                                HistroyRoute.UserBean userBean = new HistroyRoute.UserBean();
                                try {
                                    // With a null summary the setters are skipped and userBean
                                    // keeps its defaults. A JSONException stops at the first
                                    // missing key: if "averageSpeed" is missing, nothing is set,
                                    // because the setters run only after all three reads.
                                    if (jsonObject != null) {
                                        JSONObject obj = jsonObject.getJSONObject("obj");
                                        double allDistance = obj.getDouble("allDistance");
                                        double averageSpeed = obj.getDouble("averageSpeed");
                                        int allCount = obj.getInt("allCount");
                                        userBean.setTotalDistance(allDistance);
                                        userBean.setAverageSpeed(averageSpeed);
                                        userBean.setAllCount(allCount);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //列表为空时加载第一个月，否则加载适配器中的最后一个月
                                if (adapter.getData() == null || adapter.getData().size() < 1) {
                                    getHistroyRouteDay(itemEntities, (HistroyRouteMonthNew) itemEntities.get(0), userBean,equipmentId);
                                } else {
                                    // On a reload the adapter already holds data, so its last
                                    // month is loaded again. The routes are attached to the
                                    // matching month in the new list by createMonth, not to the
                                    // old object.
                                    getHistroyRouteDay(itemEntities, adapter.getLastHistroyRouteMonthNew(), userBean,equipmentId);
                                }

                            } else {
                                adapter.setNewData(null);
                            }


                        }
                    }

                    @Override
                    public void onError(Response<HistroyRouteMonthResponse> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 按月获取骑行记录
     *
     * @param itemEntities
     * @param loadMonth
     * @param userBean
     */
    public void getHistroyRouteDay(final ArrayList<MultiItemEntity> itemEntities, final HistroyRouteMonthNew loadMonth, final HistroyRoute.UserBean userBean, int equipmentId) {
        OkGo.<HistroyRouteDayResponse>get(S.host("http://api.company.example/app/route/getUserRouteListByMonth"))
                .headers("serial", S.serial)
                .params("userId", User.single.getId().intValue())
                .params("createMonth", loadMonth.getCreateMonth())
                .params("equipmentId", equipmentId)
                .tag("getUserRouteListByMonth")
                .execute(new ResultCallback<HistroyRouteDayResponse>() {
                    @Override
                    public void onSuccess(Response<HistroyRouteDayResponse> response) {
                        HistroyRouteDayResponse histroyRouteDayResponse = response.body();
                        // If the month has no routes the adapter is not updated, so the new month
                        // list is not shown either.
                        if (histroyRouteDayResponse.getItems() != null && histroyRouteDayResponse.getItems().size() > 0) {
                            // Months are matched by their createMonth string because loadMonth may
                            // come from the old adapter data. For example, with months at indices
                            // 0 and 1 and loadMonth equal to the second, pos becomes 1 and only
                            // that month gets the routes.
                            for (int i = 0; i < itemEntities.size(); i++) {
                                HistroyRouteMonthNew month = (HistroyRouteMonthNew) itemEntities.get(i);
                                if (month.getCreateMonth().equals(loadMonth.getCreateMonth())) {
                                    pos = i;
                                    for (int j = 0; j < histroyRouteDayResponse.getItems().size(); j++) {
                                        month.addSubItem(histroyRouteDayResponse.getItems().get(j));
                                    }
                                }
                            }

                            adapter.setHeaderData(userBean, User.single.getId());
                            adapter.setNewData(itemEntities);
                            // The header data is set before the list. expand uses pos from the
                            // loop above and opens the loaded month without animation.
                            adapter.expand(pos, false);
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        switch (event.getCode()){
            // Code 1003 reloads the whole chain for the same device, starting again from the
            // totals.
            case 1003:
                getUserRoute(equipmentId);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
        // Cancelling by tag stops callbacks that would touch the adapter after the screen is gone,
        // so these tags must match the ones set on each request.
        OkGo.getInstance().cancelTag("sumUserRoute");
        OkGo.getInstance().cancelTag("getHistroyRouteMonth");
        OkGo.getInstance().cancelTag("getUserRouteListByMonth");
    }
}
