/*
 * Lists the maintenance items for one piece of equipment and lets the user record that an item was
 * serviced. The equipment id, main serial and total mileage come from the launching intent and are
 * sent with both requests. The adapter created in init is used by the click listener and by both
 * request callbacks, so it must exist before either runs. Tapping an item's status opens a bottom
 * dialog unless that row's remaining-progress bar is above 99. Confirming posts the item's type
 * with the mileage, and a reply with code 0 reloads the list.
 */
package cc.ralnenex.v3.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.MaintenanceServiceAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.RepairEntity;
import cc.ralnenex.v3.widgets.BottomMaintenanceDialog;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

/**
 * 保养服务
 */

public class MaintenanceServiceActivity extends MyBaseActivity {

    /**
     * Filled in by the view binding before init uses it.
     */
    @BindView(R.id.component_lv)
    RecyclerView componentLv;
    private String equipmentId;
    private String mainSn;
    private double totalMileage;
    private MaintenanceServiceAdapter maintenanceServiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_service);
    }

    @Override
    protected void init() {
        setToolBarBackground(R.color.transparent);
        componentLv.setLayoutManager(new LinearLayoutManager(this));
        maintenanceServiceAdapter = new MaintenanceServiceAdapter();
        componentLv.setAdapter(maintenanceServiceAdapter);
    }

    @Override
    protected void initListener() {
        maintenanceServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.maintain_status_tv:
                        // The progress is read from the row's view, not from the item data.
                        RoundCornerProgressBar remainingProgressBar = (RoundCornerProgressBar) adapter.getViewByPosition(componentLv, position, R.id.remaining_progressbar);
                        // A progress of 100 only shows a warning, while 99 or less opens the
                        // dialog.
                        if (remainingProgressBar.getProgress() > 99) {
                            toastWithIconWarn("请先骑行再保养");
                        } else {
                            BottomMaintenanceDialog bottomMaintenanceDialog = new BottomMaintenanceDialog(MaintenanceServiceActivity.this, R.style.ActionSheetDialogStyle);
                            bottomMaintenanceDialog.setMenuListener(new BottomMaintenanceDialog.DialogOnClickListener() {
                                @Override
                                public void onMenu1Click(View view, Dialog dialog) {
                                    dialog.dismiss();
                                    // The item is looked up by the position captured at click
                                    // time, when the dialog's first option is chosen.
                                    RepairEntity.ItemsBean itemsBean = maintenanceServiceAdapter.getItem(position);
                                    maintenance(itemsBean.getType());
                                }

                                @Override
                                public void onMenu2Click(View view, Dialog dialog) {
                                    // The second option only closes the dialog.
                                    dialog.dismiss();
                                }
                            });
                            bottomMaintenanceDialog.show();
                        }
                }
            }
        });
    }

    @Override
    protected void initData() {
        mainSn = getIntent().getStringExtra("main_sn");
        equipmentId = getIntent().getStringExtra("equipment_id");
        // The mileage is 0 when the extra is missing.
        totalMileage = getIntent().getDoubleExtra("total_mileage", 0);
        getMaintenanceList();
    }

    private void getMaintenanceList() {
        // A GET with the serial header and both ids; tag(this) groups the request under this
        // activity in OkGo.
        OkGo.<RepairEntity>get(S.host("http://api.example/app/maintenance/getMaintenances"))
                .headers("serial", S.serial)
                .tag(this)
                .params("equipmentId", equipmentId)
                .params("mainSn", mainSn)
                .execute(new ResultCallback<RepairEntity>() {
                    @Override
                    public void onStart(Request<RepairEntity, ? extends Request> request) {
                        super.onStart(request);
                        // The progress dialog is shown on start and hidden in onFinish, whatever
                        // the outcome.
                        showProcessDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProcessDialog();

                    }

                    @Override
                    public void onSuccess(Response<RepairEntity> response) {
                        try {
                            RepairEntity repairEntity = response.body();
                            // The mileage is given to the adapter before the new items, so rows
                            // bind with the current mileage; any exception here, such as a null
                            // body, is only printed.
                            maintenanceServiceAdapter.setCarTotalMileage(totalMileage);
                            maintenanceServiceAdapter.setNewData(repairEntity.getItems());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<RepairEntity> response) {
                        super.onError(response);
                        toastError(response.getException());

                    }
                });
    }

    private void maintenance(int type) {
        // A POST that records maintenance of one item type at the current total mileage.
        OkGo.<String>post(S.host("http://api.example/app/maintenance"))
                .headers("serial", S.serial)
                .tag(this)
                .params("equipmentId", equipmentId)
                .params("mileage", totalMileage)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showProcessDialog();
                    }

                    @Override
                    public void onFinish() {
                        hideProcessDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Code 0 means success and reloads the list to show the new state; any
                            // other code shows the server's msg, and JSON errors are only printed.
                            if (jsonObject.getInt("code") == 0) {
                                getMaintenanceList();
                            } else {
                                toastWithIconfail(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toastError(response.getException());
                    }
                });

    }
}
