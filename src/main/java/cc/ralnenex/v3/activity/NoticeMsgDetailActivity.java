/*
 * Shows a paged, pull-to-refresh list of notifications for the category named in the launching
 * intent, fetched with OkGo. init reads the category, sets the title and attaches the adapter.
 * initListener wires swipe refresh (back to page 1) and adapter load-more (next page) to
 * getNotifications, which requests the current page and passes a successful body to setData. The
 * shared fields isRefresh and mPageNum decide whether setData replaces or appends. mPageNum only
 * advances inside setData, so a failed request retries the same page.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.NoticeMsgDetailAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.NoticeResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.net.UnknownHostException;
import java.util.List;

/**
 * 消息详情页
 */

public class NoticeMsgDetailActivity extends MyBaseActivity {

    @BindView(R.id.notice_lv)
    RecyclerView noticeLv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;


    /**
     * Created in init, so init must run before initListener registers load-more on it.
     */
    private NoticeMsgDetailAdapter noticeMsgDetailAdapter;

    /**
     * Next page to request, starting at 1; reset on refresh and advanced by setData after each
     * accepted page.
     */
    private int mPageNum = 1;
    /**
     * Sent as the page size and also used by setData as the end-of-list threshold.
     */
    private int mPageSize = 15;

    /**
     * maintenance 维护
     * upgrade 升级
     * charge 充电
     * fully_charged 满电
     */
    private String categoryType;

    private int mPosition;
    /**
     * True means setData replaces the list, false means it appends; starts true so the first load
     * replaces.
     */
    private boolean isRefresh = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notice_msg_detail);
    }

    @Override
    protected void init() {


        // A missing or unmatched category leaves the title unchanged, and the same value is sent
        // as objectType.
        categoryType = getIntent().getStringExtra("category_type");

        if ("maintenance".equals(categoryType)) {
            setTitle(R.string.maintenance_reminder);
        } else if ("upgrade".equals(categoryType)) {
            setTitle(R.string.upgrade_reminder);
        } else if ("charge".equals(categoryType)) {
            setTitle(R.string.charging_reminder);
        } else if ("fully_charged".equals(categoryType)) {
            setTitle(R.string.full_battery_reminder);
        }


        setToolBarBackground(R.color.transparent);

        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.toast_text_color));
        noticeLv.setLayoutManager(new LinearLayoutManager(this));

        noticeMsgDetailAdapter = new NoticeMsgDetailAdapter();
        noticeLv.setAdapter(noticeMsgDetailAdapter);
    }

    @Override
    protected void initListener() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                isRefresh = true;
                getNotifications();
            }
        });

        noticeMsgDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                getNotifications();
            }
        }, noticeLv);


    }

    @Override
    protected void initData() {
        // Shows the spinner for the first load; onFinish hides it again.
        swipeLayout.setRefreshing(true);
        getNotifications();
    }


    /**
     * 获取消息通知列表
     * <p>
     * objectType：
     * maintenance  维护
     * upgrade 升级
     * charge 充电提醒
     * fully_charged 满电提醒
     */
    public void getNotifications() {

        OkGo.<NoticeResponse>get(S.host("https://newapi.example/app/message/getNotifications"))
                .headers("serial", S.serial)
                .params("objectType", categoryType)
                .params("page", mPageNum)
                .params("pageSize", mPageSize)
                .tag(this)
                .execute(new ResultCallback<NoticeResponse>() {

                    @Override
                    public void onFinish() {
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Runs after both success and error, so the load-more footer always leaves
                        // its loading state.
                        noticeMsgDetailAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(Response<NoticeResponse> response) {

                        // A null body or an exception inside setData lands in the catch and shows
                        // the parse-error toast.
                        try {
                            NoticeResponse body = response.body();
                            if (body.getCode() == 0) {
                                setData(body);
                            } else {
                                toastWithIconfail(body.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toastWithIconfail(R.string.parse_error);
                        }
                    }


                    @Override
                    public void onError(Response<NoticeResponse> response) {
                        super.onError(response);
                        toastError(response.getException());
                        // An unresolved host shows the no-network view; any other failure shows
                        // the load-failed view.
                        if (response.getException() instanceof UnknownHostException) {
                            noticeMsgDetailAdapter.setEmptyView(getNotNetworkView(noticeLv));
                        } else {
                            noticeMsgDetailAdapter.setEmptyView(getLoadFailView(noticeLv));
                        }
                    }
                });
    }

    private void setData(NoticeResponse body) {

        List<NoticeResponse.ItemsBean> items = body.getItems();

        // The page number advances even when this page turns out to be the last one.
        mPageNum += 1;

        // A null item list counts as an empty page.
        int size = items == null ? 0 : items.size();

        if (isRefresh) {
            //重新加载
            noticeMsgDetailAdapter.setNewData(items);
            // An empty refresh result shows the no-data view instead of an empty list.
            if (size < 1) {
                noticeMsgDetailAdapter.setEmptyView(getNotDataView(noticeLv));
            }
        } else {
            if (size > 0) {
                noticeMsgDetailAdapter.addData(items);
            }
        }
        // With pageSize 15, a page of 15 items keeps load-more active, while 7 items (or none)
        // ends it and hides the footer.
        if (size < mPageSize) {
            noticeMsgDetailAdapter.loadMoreEnd(true);//true is gone, false is visible
        }
    }

}
