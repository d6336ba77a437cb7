/*
 * Shows a paged, pull-to-refresh list of users, with follow and unfollow actions on each row.
 * initData starts the first load. getFansList posts page mPageNum with mPageSize rows through
 * OkGo. setData then replaces or appends the rows and advances mPageNum, ending load-more when a
 * page is short. Follow updates the row directly, while unfollow posts an EventMessage with code
 * 1005 that onReceiveEvent applies to the row. The subscription is registered in init and removed
 * in onDestroy. Tapping a row opens PersonalTabActivity with the user's id and position.
 */
package cc.ralnenex.v3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.AttentionResponse;
import cc.ralnenex.entity.AttentionStatusEntity;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.HttpHeaderUtils;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.AttentionAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.widgets.BottomDeleteMsgDialog;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.net.UnknownHostException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;

public class AttentionActivity extends MyBaseActivity {


    @BindView(R.id.attention_lv)
    RecyclerView attentionLv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private AttentionAdapter attentionAdapter;
    /**
     * One-based number of the next page to request; a refresh resets it to 1 and setData advances
     * it after each successful response.
     */
    private int mPageNum = 1;
    /**
     * Also the threshold for the end of the list: any page with fewer rows stops load-more.
     */
    private int mPageSize = 15;
    /**
     * Chooses between replacing the rows (refresh) and appending them (load-more) in setData.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
    }


    @Override
    protected void init() {
        // Needed for onReceiveEvent to get the 1005 unfollow events; it is paired with unregister
        // in onDestroy.
        EventUtils.register(this);
        setTitle(R.string.add_follow);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.toast_text_color));
        attentionLv.setLayoutManager(new LinearLayoutManager(this));
        attentionAdapter = new AttentionAdapter();
        attentionLv.setAdapter(attentionAdapter);
    }

    @Override
    protected void initListener() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 and marks a refresh, so setData replaces the list instead
                // of appending to it.
                mPageNum = 1;
                isRefresh = true;
                getFansList();
            }
        });

        attentionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPageNum is not touched here because setData already advanced it after the
                // previous page.
                isRefresh = false;
                getFansList();
            }
        }, attentionLv);

        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AttentionActivity.this, PersonalTabActivity.class);
                Bundle bundle = new Bundle();
                AttentionResponse.DataBean dataBean = attentionAdapter.getItem(position);
                // The target screen receives the row's user id under "user_id" and its list index
                // under "item_position".
                bundle.putInt("user_id", dataBean.getId());
                bundle.putInt("item_position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // attention_again_tv follows at once; attention_each_tv first asks for
                // confirmation in a bottom dialog, and only its first menu item unfollows.
                if (view.getId() == R.id.attention_again_tv) {
                    // follow takes (position, userId), while unFollow takes (userId, position).
                    follow(position, attentionAdapter.getItem(position).getId());
                } else if (view.getId() == R.id.attention_each_tv){
                    BottomDeleteMsgDialog bottomDeleteMsgDialog = new BottomDeleteMsgDialog(AttentionActivity.this, R.style.ActionSheetDialogStyle);
                    bottomDeleteMsgDialog.setMenuListener(new BottomDeleteMsgDialog.DialogOnClickListener() {
                        @Override
                        public void onMenu1Click(View view, Dialog dialog) {
                            dialog.dismiss();
                            unFollow(attentionAdapter.getItem(position).getId(), position);
                        }

                        @Override
                        public void onMenu2Click(View view, Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    bottomDeleteMsgDialog.setCancelable(false);
                    bottomDeleteMsgDialog.show();
                    bottomDeleteMsgDialog.setTitle("是否要取消关注？");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the spinner for the first load; the request's onFinish clears it.
        swipeLayout.setRefreshing(true);
        getFansList();
    }

    private void getFansList() {
        OkGo.<AttentionResponse>post(S.host("http://app-legacy-api.vendor.example/services/mobile/user/fans.shtml"))
                .headers(HttpHeaderUtils.getOldURLHeader("services/mobile/user/fans.shtml", "POST"))
                .params("id", RalnenexApplication.getAppUser().getId())
                .params("appVersion", Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a")
                .params("serial", S.serial)
                .params("page", mPageNum)
                .params("rows", mPageSize)
                .tag(this)
                .execute(new ResultCallback<AttentionResponse>() {
                    @Override
                    public void onFinish() {
                        // Clears both the refresh spinner and the load-more footer so neither
                        // stays active after the request ends.
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                        attentionAdapter.loadMoreComplete();

                    }

                    @Override
                    public void onSuccess(Response<AttentionResponse> response) {
                        try {
                            AttentionResponse attentionResponse = response.body();
                            // A body whose isSuccess is false shows a data-error toast. Any
                            // exception while reading the body, such as a null body, shows the
                            // parse-error toast.
                            if (attentionResponse.isSuccess()) {
                                setData(attentionResponse);
                            } else {
                                toastWithIconfail(R.string.data_error);
                            }
                        } catch (Exception e) {
                            toastWithIconfail("解析错误");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<AttentionResponse> response) {
                        super.onError(response);
                        toastError(response.getException());
                        // An UnknownHostException means the host could not be resolved, so the
                        // no-network view is set. Any other failure sets the generic load-failed
                        // view.
                        if (response.getException() instanceof UnknownHostException) {
                            attentionAdapter.setEmptyView(getNotNetworkView(attentionLv));
                        } else {
                            attentionAdapter.setEmptyView(getLoadFailView(attentionLv));
                        }
                    }
                });

    }

    private void follow(int position, int userId) {
        RetrofitHttp.getRxJSONJava().follow(userId)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, retrofit2.Response<JSONObject> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            JSONObject json = response.body();
                            // Code 0 means success, and the row is marked followed (1) in place. A
                            // non-2xx reply or an empty body leaves the row unchanged and shows
                            // nothing.
                            if (json.getInteger("code") == 0) {
                                toastWithIconSuccess(R.string.op_success);
                                attentionAdapter.followByPosition(position, 1);
                            } else
                                toastWithIconfail(getString(R.string.operationfailure));
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        toastError(t);
                    }
                });
    }

    private void setData(AttentionResponse attentionResponse) {
        List<AttentionResponse.DataBean> infos = attentionResponse.getData();
        // Advances even when the page is empty. Example: a refresh that returns 15 rows sets
        // mPageNum to 2; a load-more that then returns 7 rows appends them, sets it to 3 and,
        // since 7 < 15, ends load-more.
        mPageNum++;
        int count = infos == null ? 0 : infos.size();
        if (isRefresh) {
            attentionAdapter.setNewData(infos);
            // An empty first page shows the no-data view instead of a blank list.
            if (count < 1) {
                attentionAdapter.setEmptyView(getNotDataView(attentionLv));
            }
        } else {
            if (count > 0) {
                attentionAdapter.addData(infos);
            }
        }

        if (count < mPageSize) {
            // Passing true hides the end-of-list footer instead of showing it.
            attentionAdapter.loadMoreEnd(true);
        }
    }

    private void unFollow(int userId, int position) {
        RetrofitHttp.getRxJSONJava().follow(userId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, retrofit2.Response<JSONObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject object = response.body();
                    if (object.getInteger("code") == 0) {
                        toastWithIconSuccess(R.string.cancal_attrntion_ok);
                        // The row is not updated here. The event carries isFollow 0 for this
                        // position and reaches onReceiveEvent, like any EventBus subscriber to
                        // EventMessage.
                        EventUtils.post(new EventMessage<>(1005, new AttentionStatusEntity(position, 0)));
                    } else {
                        toastWithIconfail(R.string.cancal_attrntion_failed);
                    }
                } else {
                    toastWithIconfail(R.string.cancal_attrntion_failed);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                toastWithIconfail(R.string.cancal_attrntion_failed);
            }
        });

    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
        // Only code 1005 with a non-null payload is handled. The payload must be an
        // AttentionStatusEntity whose position indexes this adapter's rows.
        if (eventMessage.getCode() == 1005 && eventMessage.getData() != null) {
            AttentionStatusEntity mattentionStatusEntity = (AttentionStatusEntity) eventMessage.getData();
            attentionAdapter.followByPosition(mattentionStatusEntity.getPosition(), mattentionStatusEntity.getIsFollow());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }
}
