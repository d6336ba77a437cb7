/*
 * Shows a user's ride history as an expandable list of months. onCreateView binds the views and
 * reads user_id; onViewCreated attaches a scroll listener and starts one OkGo request. That
 * request's success callback builds HistroyRouteExpandableAdapter from the month items plus a bean
 * of totals. While the list scrolls, the fragment posts over EventBus whether the list is at its
 * top, and the ContentView methods answer the same question when asked. onDestroyView cancels the
 * request by tag before unbinding the views that the callback writes to.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.HistroyRouteExpandableAdapter;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.HistroyRoute;
import cc.ralnenex.v3.model.HistroyRouteMonthNew;
import cc.ralnenex.v3.model.HistroyRouteMonthResponse;
import cc.ralnenex.v3.view.ContentView;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class Fragment_HistroyRoute extends Fragment implements ContentView {


    /**
     * Filled by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView.
     */
    @BindView(R.id.fastRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.rlView)
    RelativeLayout relativeLayout;

    private Unbinder unbinder;
    private HistroyRouteExpandableAdapter adapter;
    /**
     * Stays 1 when the fragment has no user_id argument.
     */
    int user_id = 1;
    /**
     * Set by the four-argument newInstance and read through the getters below.
     */
    boolean needHeadView = true;
    boolean needFoodView = true;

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

    /**
     * Puts only user_id into the arguments, which onCreateView reads back.
     */
    public static Fragment newInstance(int user_id, boolean isMyself) {
        Fragment_HistroyRoute fragment = new Fragment_HistroyRoute();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores isMyself in the arguments, while the two flags go into instance fields rather
     * than into the Bundle.
     */
    public static Fragment newInstance(int user_id, boolean isMyself, boolean needHeadView, boolean needFoodView) {
        Fragment_HistroyRoute fragment = new Fragment_HistroyRoute();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", user_id);
        bundle.putBoolean("isMyself", isMyself);
        fragment.setArguments(bundle);
        fragment.setNeedHeadView(needHeadView);
        fragment.setNeedFoodView(needFoodView);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historypage, container, false);
        // Binding must come before recyclerView is used below, because the bound fields are null
        // until this call.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            if (getArguments().containsKey("user_id")) {
                user_id = getArguments().getInt("user_id");
            }
        }

        // The default LinearLayoutManager lays the months out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //列表滚动时发送列表是否在顶部的消息
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Posts a Boolean from isOnTop on each scroll callback, so subscribers learn when
                // the list leaves or reaches its top.
                EventBus.getDefault().post(isOnTop());
            }
        });
        // Started here, after binding, because the callback writes into recyclerView, tvNone and
        // relativeLayout.
        getHistroyRouteMonth();
    }


    private void getHistroyRouteMonth() {

        // Tagged getHistroyRouteMonth so onDestroyView can cancel it with cancelTag; sends the
        // serial header and the userId parameter.
        OkGo.<HistroyRouteMonthResponse>get(S.host("http://newapi.rideapp.example/app/route/getUserMonthRouteSummary"))
                .headers("serial", S.serial)
                .params("userId", user_id)
                .tag("getHistroyRouteMonth")
                .execute(new ResultCallback<HistroyRouteMonthResponse>() {
                    @Override
                    public void onSuccess(Response<HistroyRouteMonthResponse> response) {
                        HistroyRouteMonthResponse monthResponse = response.body();
                        // Only code 0 is handled; any other code leaves the screen unchanged.
                        if (monthResponse.getCode() == 0) {
                            if (monthResponse.getItems() != null && monthResponse.getItems().size() > 0) {
                                List<ParentListItem> parentListItems = new ArrayList<>();
                                for (int i = 0; i < monthResponse.getItems().size(); i++) {
                                    // Each month item is cast to ParentListItem for the expandable
                                    // adapter, so its type must implement that interface or the
                                    // cast throws.
                                    parentListItems.add((ParentListItem) monthResponse.getItems().get(i));
                                }
                                // The adapter needs the Activity, so the result is dropped if the
                                // fragment is no longer attached.
                                if (getActivity() == null) return;
                                adapter = new HistroyRouteExpandableAdapter(getActivity(), parentListItems, user_id);
                                // Totals from getObj are copied into a UserBean and set on the
                                // adapter before it is attached.
                                HistroyRoute.UserBean userBean = new HistroyRoute.UserBean();
                                userBean.setTotalDistance(monthResponse.getObj().getTotalDistance());
                                userBean.setTotalSportTimeH(monthResponse.getObj().getTotalSportTimeHour());
                                userBean.setTotalSportTimeM(monthResponse.getObj().getTotalSportTimeMinute());
                                adapter.userbean = userBean;
                                recyclerView.setAdapter(adapter);
                                // Called after setAdapter, with the first month item.
                                adapter.getFirstMonthDay(monthResponse.getItems().get(0));
                            } else {
                                // A successful reply with no months shows the empty message and
                                // its container.
                                tvNone.setVisibility(View.VISIBLE);
                                relativeLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<HistroyRouteMonthResponse> response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request before unbind sets to null the views its callback writes to; the
        // adapter is asked to stop through its own cancelTag.
        OkGo.getInstance().cancelTag("getHistroyRouteMonth");
        if(adapter!=null){
            adapter.cancelTag();
        }
        unbinder.unbind();
    }

    @Override
    public boolean isOnTop() {
        return isRecyclerViewAttach(recyclerView);
    }

    boolean onTop = true;

    public boolean isRecyclerViewAttach(RecyclerView listView) {
        // True when the list is null or has no children, or when the first attached child's top
        // edge is at or below the list's top; e.g. a top of -12 after scrolling gives false. Only
        // the first attached child is checked, whatever its adapter position.
        return listView == null || listView.getChildCount() <= 0 || (listView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void updateTopValue() {
        // Stores the current answer in onTop.
        onTop = isRecyclerViewAttach(recyclerView);
    }
}
