/*
 * Shows the warranty period and main serial number for one device. initData reads "service_id"
 * from the launching intent and, when present, POSTs it as equipmentId, then fills the two text
 * views from the JSON reply. Code 0 shows the date range and serial, and any other code shows "-"
 * in both. Requests are tagged with the activity so onDestroy cancels any still in flight.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

public class CycleC2GuaranteePeriodActivity extends MyBaseActivity {
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.main_sn_tv)
    TextView mainSnTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyclec2_guarantee_period);
    }

    @Override
    protected void init() {
        setTitle(R.string.cycle_c2_warranty_period_title);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        int serviceId = getIntent().getIntExtra("service_id", -1);
        // -1 is the missing-extra default. In that case no request is made and the views keep
        // their layout text.
        if (serviceId != -1) {
            getGuaranteeInfo(serviceId);
        }
    }

    private void getGuaranteeInfo(int equipmentId) {
        PostRequest request = OkGo.<String>post(S.host("http://newapi.cycleapp.example/app/guarantee/getGuarantee"));
        request.headers("serial", S.serial);
        request.params("equipmentId", equipmentId);
        request.tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject result = new JSONObject(response.body());
                    int code = result.getInt("code");
                    String msg = result.getString("msg");
                    if (code == 0) {
                        JSONObject objJson = result.getJSONObject("obj");
                        // Every "-" in each date becomes "/", so "-" can then join start and end
                        // without ambiguity.
                        String startDate = objJson.getString("startDate").replace("-", "/");
                        String endDate = objJson.getString("endDate").replace("-", "/");
                        timeTv.setText(startDate + "-" + endDate);
                        mainSnTv.setText(objJson.getString("mainSn"));
                    } else {
                        timeTv.setText("-");
                        mainSnTv.setText("-");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's tagged requests so no callback writes to views after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
