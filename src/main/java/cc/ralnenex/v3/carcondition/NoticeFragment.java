/*
 * Lists notification categories fetched from the server. A tap opens a category's detail screen,
 * and a long press asks for confirmation before deleting the category on the server. afterOnCreate
 * only sets up the list and its listeners. Data arrives when getNotificationCategory is called,
 * and the list reloads each time onActivityResult fires. setData fills the adapter and sets the
 * parent MessageHomeFragment's notice badge. deleteNotice removes a row only after the server
 * confirms, and both requests are tagged so onDestroyView can cancel them.
 */
package cc.ralnenex.v3.carcondition;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentNoticeBinding;
import cc.ralnenex.utils.ErrorTipsUtils;
import cc.ralnenex.v3.activity.NoticeMsgDetailActivity;
import cc.ralnenex.v3.adapter.NoticeAdapter;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.NoticeCategoryResponse;
import cc.ralnenex.v3.widgets.MyToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONObject;

public class NoticeFragment extends BaseFragment<FragmentNoticeBinding> {

    /**
     * Holds the category rows; the load, click and delete paths all read or change it.
     */
    private NoticeAdapter noticeAdapter;
    /**
     * Request code for the detail screen; onActivityResult never compares it and reloads on any
     * result.
     */
    private static int REQUEST_CODE_NOTICEDETAIL = 1;

    @Override
    public void afterOnCreate(View rootView) {
        // Order matters: init creates the adapter that initListener attaches listeners to.
        init();
        initListener();
        initData();
    }

    private void init() {
        mDataBinding.noticeLv.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeAdapter = new NoticeAdapter();
        mDataBinding.noticeLv.setAdapter(noticeAdapter);
    }

    private void initListener() {
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped category's objectType as "category_type"; starting for a
                // result means returning from the detail screen triggers a reload.
                startActivityForResult(new Intent(getContext(), NoticeMsgDetailActivity.class).putExtra("category_type", noticeAdapter.getItem(position).getObjectType()), REQUEST_CODE_NOTICEDETAIL);
            }
        });
        noticeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteNoticeDialog(noticeAdapter.getItem(position).getObjectType(), position);
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    /**
     * The row position is captured when the dialog opens and used to remove that row once the
     * server confirms; Cancel has no listener and only dismisses.
     */
    private void showDeleteNoticeDialog(final String categoryType, final int position) {
        new MaterialAlertDialogBuilder(getActivity(), R.style.myAppThemeDialog)
                .setMessage(R.string.delete_notice_tips)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteNotice(categoryType, position);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void getNotificationCategory() {
        // The tag here matches the cancelTag call in onDestroyView.
        OkGo.<NoticeCategoryResponse>get(S.host("http://api.example/app/message/getNotificationCategory"))
                .headers("serial", S.serial)
                .tag("getNotificationCategory")
                .execute(new ResultCallback<NoticeCategoryResponse>() {
                    @Override
                    public void onSuccess(Response<NoticeCategoryResponse> response) {
                        try {
                            NoticeCategoryResponse noticeCategoryResponse = response.body();
                            // Code 0 means success; any other code shows the server's msg as a
                            // toast with the failure icon and leaves the list as it was.
                            if (noticeCategoryResponse.getCode() == 0) {
                                setData(noticeCategoryResponse);
                            } else {
                                MyToast.initIconSuccessToast(getActivity(), noticeCategoryResponse.getMsg(), R.drawable.icon_toast_fail);
                            }
                        } catch (Exception e) {
                            // Any exception, e.g. a null body, is only printed, and the list stays
                            // unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<NoticeCategoryResponse> response) {
                        super.onError(response);
                        ErrorTipsUtils.errorTips(response.getException());
                        // UnknownHostException, where the host name cannot be resolved, selects
                        // the no-network view; every other failure shows the load-failed view.
                        if (response.getException() instanceof UnknownHostException) {
                            noticeAdapter.setEmptyView(getNotNetworkView(mDataBinding.noticeLv));
                        } else {
                            noticeAdapter.setEmptyView(getLoadFailView(mDataBinding.noticeLv));
                        }
                    }
                });
    }

    private void setData(NoticeCategoryResponse noticeCategoryResponse) {
        List<NoticeCategoryResponse.ItemsBean> itemsBeans = noticeCategoryResponse.getItems();
        // A null items list counts as size 0, so both null and empty results show the no-data
        // view.
        int size = itemsBeans == null ? 0 : itemsBeans.size();
        noticeAdapter.setNewData(itemsBeans);
        if (size < 1) {
            noticeAdapter.setEmptyView(getNotDataView(mDataBinding.noticeLv));
        }
        // getParentFragment is null when this fragment is not nested, and then the badge step is
        // skipped.
        MessageHomeFragment messageHomeFragment = ((MessageHomeFragment) getParentFragment());
        if (messageHomeFragment != null) {
            // The badge is a flag, not a count: 0 when every category is read, otherwise 1.
            if (noticeAdapter.isReadAll()) {
                messageHomeFragment.setNoticeBadge(0);
            } else {
                messageHomeFragment.setNoticeBadge(1);
            }
        }
    }

    private void deleteNotice(String categoryType, final int position) {
        OkGo.<String>delete(S.host("http://api.example/app/message/deleteNotification"))
                .headers("serial", S.serial)
                .params("objectType", categoryType)
                .tag("deleteNotification")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 0) {
                                // After a confirmed delete the row is removed; only when that
                                // empties the list is the no-data view shown and the parent badge
                                // cleared, otherwise the badge is left as it was.
                                noticeAdapter.deleteByPosition(position);
                                if (noticeAdapter.getData().size() < 1) {
                                    noticeAdapter.setEmptyView(getNotDataView(mDataBinding.noticeLv));
                                    MessageHomeFragment messageHomeFragment = ((MessageHomeFragment) getParentFragment());
                                    if (messageHomeFragment != null) {
                                        messageHomeFragment.setNoticeBadge(0);
                                    }
                                }
                            } else {
                                MyToast.initIconSuccessToast(getActivity(), jsonObject.getString("msg"), R.drawable.icon_toast_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorTipsUtils.errorTips(response.getException());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads regardless of request code or result code.
        getNotificationCategory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag stops pending callbacks from touching the binding after the view is
        // gone.
        OkGo.getInstance().cancelTag("getNotificationCategory");
        OkGo.getInstance().cancelTag("deleteNotification");
    }

    private void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }
}
