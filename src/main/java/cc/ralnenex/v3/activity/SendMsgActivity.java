/*
 * Shows the user's followed accounts in a list, lets the user narrow it by typing part of a name,
 * and opens a private conversation with the tapped account. The follow list is fetched when data
 * is initialized. A successful, non-empty result is kept in mOriginalFriends and shown. Each later
 * keyword change filters that kept list into a new list handed to the adapter. Failures and empty
 * results are shown by swapping the adapter's empty view rather than by changing the data.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.SendMsgListResponse;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.HttpHeaderUtils;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.SendMsgAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.callback.ResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class SendMsgActivity extends MyBaseActivity {

    @BindView(R.id.keyword_et)
    EditText              keywordEt;
    @BindView(R.id.friend_lv)
    RecyclerView          friendLv;
    private SendMsgAdapter sendMsgAdapter;
    /**
     * Full, unfiltered follow list from the last non-empty successful response; it stays null
     * until then, so a search typed before data arrives yields an empty result.
     */
    private List<SendMsgListResponse.AddsBean> mOriginalFriends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_msg_activity);
    }

    @Override
    protected void init() {
        setTitle(R.string.send_msg);
        friendLv.setLayoutManager(new LinearLayoutManager(this));
        sendMsgAdapter = new SendMsgAdapter();
        friendLv.setAdapter(sendMsgAdapter);
    }

    @Override
    protected void initListener() {
        sendMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter
                                            adapter, View view, int position) {
                // The adapter may currently hold a filtered list, so the position is resolved
                // through the adapter, not through mOriginalFriends.
                SendMsgListResponse.AddsBean bean = sendMsgAdapter.getItem(position);
                // The account id is turned into text because the conversation route takes a string
                // target id.
                RouteUtils.routeToConversationActivity(SendMsgActivity.this, Conversation.ConversationType.PRIVATE,String.valueOf(bean.getId()));
            }
        });
        keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both the keyword and each name are lowercased, which makes the match
                // case-insensitive: typing "AN" lowercases to "an" and matches a name "Anna"
                // lowercased to "anna".
                String key = s.toString().toLowerCase();
                sendMsgAdapter.setKeyWord(key);
                // Clearing the field restores the full list and the generic no-data empty view,
                // undoing the no-results view that a search without matches may have set.
                if (TextUtils.isEmpty(key)) {
                    sendMsgAdapter.setEmptyView(getNotDataView(friendLv));
                    sendMsgAdapter.setNewData(mOriginalFriends);
                } else {
                    List<SendMsgListResponse.AddsBean> filterList = new ArrayList<SendMsgListResponse.AddsBean>();
                    if (mOriginalFriends != null && mOriginalFriends.size() > 0) {
                        for (int i = 0; i < mOriginalFriends.size(); i++) {
                            SendMsgListResponse.AddsBean bean = mOriginalFriends.get(i);
                            String name = bean.getName().toLowerCase();
                            if (name.contains(key)) {
                                filterList.add(bean);
                            }
                        }
                    }

                    // Only a search with no matches switches to the search-specific empty view; a
                    // search with matches leaves the previously set empty view in place.
                    if (filterList.size() < 1) {
                        sendMsgAdapter.setEmptyView(getNotDataForSearchView(friendLv));
                    }
                    sendMsgAdapter.setNewData(filterList);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        getFollows();
    }

    private void getFollows() {
        OkGo.<SendMsgListResponse>get(S.host("https://app-api.backend.example/user/follows"))
                .headers(HttpHeaderUtils.getOldURLHeader("user/follows", "GET"))
                .params("refresh_time", "2010-01-01")
                .params("appVersion", Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a")
                .params("serial", S.serial)
                .tag(this)
                .execute(new ResultCallback<SendMsgListResponse>() {
                    @Override
                    public void onSuccess(Response<SendMsgListResponse> response) {
                        // A null body or a failure while reading it throws inside this block; any
                        // exception is reported with a parse-error toast instead of crashing.
                        try {
                            SendMsgListResponse sendMsgListResponse= response.body();
                            if (sendMsgListResponse.isSuccess()) {
                                setData(sendMsgListResponse);
                            } else {
                                toastWithIconfail(R.string.data_error);
                            }
                        } catch (Exception e) {
                            toastWithIconfail("解析错误");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<SendMsgListResponse> response) {
                        super.onError(response);
                        toastError(response.getException());
                        // An unresolved host is treated as being offline and gets the no-network
                        // view; every other failure gets the generic load-failure view.
                        if (response.getException() instanceof UnknownHostException) {
                            sendMsgAdapter.setEmptyView(getNotNetworkView(friendLv));
                        } else {
                            sendMsgAdapter.setEmptyView(getLoadFailView(friendLv));
                        }
                    }

                });
    }

    private void setData(SendMsgListResponse response) {
        List<SendMsgListResponse.AddsBean> list = response.getAdds();
        // A null list counts as size zero, so a missing list and an empty one both take the
        // no-data branch.
        int size = list == null ? 0 : list.size();
        if (size == 0) {
            sendMsgAdapter.setEmptyView(getNotDataView(friendLv));
        } else {
            // mOriginalFriends is replaced only when the response has entries, so an empty
            // response leaves any earlier list in place for filtering.
            mOriginalFriends = list;
            sendMsgAdapter.setNewData(list);
        }
    }
}
