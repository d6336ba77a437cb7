/*
 * Lets the user report a live item, topic or user named by the intent's "id" extra, choosing a
 * reason from a two-column grid and then confirming before it is sent. init reads the "id" and
 * "type" extras into fields and builds the adapter. initListener passes grid taps to the adapter,
 * which holds the selection, and sends submit taps to a confirmation dialog. On confirmation,
 * sendReport turns the numeric type back into its string form and posts the id, type and the
 * adapter's selected reason, then shows a success or failure toast.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.ReportAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.itemdecoration.SpaceItemDecorationReport;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends MyBaseActivity {

    @BindView(R.id.report_lv)
    RecyclerView reportLv;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    //type 0为live  1为topic  2为user
    private int reportType = 0;

    private ReportAdapter reportAdapter;
    /**
     * The labels are looked up once, when the field is initialized, through the application
     * context; their order here is their order in the grid.
     */
    private String[] reportContent  = new String[]{
            RalnenexApplication.getAppContext()
                    .getResources()
                    .getString(R.string.Pornography),
            RalnenexApplication.getAppContext()
                    .getResources()
                    .getString(R.string.Fraud_scam),
            RalnenexApplication.getAppContext()
                    .getResources()
                    .getString(R.string.Advertising_harassment),
            RalnenexApplication.getAppContext()
                    .getResources()
                    .getString(R.string.Sensitive_information),
            RalnenexApplication.getAppContext()
                    .getResources()
                    .getString(R.string.Infringement)};

    /**
     * "-1" means no id was passed in; sendReport refuses to post while it is still this value.
     */
    private String id = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
    }

    @Override
    protected void init() {
        setToolBarBackground(R.color.transparent);
        setTitle(R.string.report_user);
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("id")) {
                id = intent.getStringExtra("id");
            }

            // A missing "type" extra, or any value other than "topic" or "user", leaves reportType
            // at 0, the live type.
            if (intent.hasExtra("type") && intent.getStringExtra("type").equals("topic")) {
                reportType = 1;
            } else if (intent.hasExtra("type") && intent.getStringExtra("type").equals("user")) {
                reportType = 2;
            }
        }

        reportLv.addItemDecoration(new SpaceItemDecorationReport());
        reportLv.setLayoutManager(new GridLayoutManager(this,2));
        // initListener uses reportAdapter, so it depends on init having run first.
        reportAdapter = new ReportAdapter(Arrays.asList(reportContent));
        reportLv.setAdapter(reportAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection state lives in the adapter, and sendReport later reads it back through
                // getSelectType.
                reportAdapter.selectByPosition(position);
            }
        });

        // The debouncing listener drops taps that come too quickly after one another, so a fast
        // double tap does not open two dialogs.
        submitTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                showReportDialog();
            }
        });
    }

    private void showReportDialog(){
        new MaterialAlertDialogBuilder(ReportActivity.this,
                R.style.myAppThemeDialog)
                .setMessage(R.string.Whether_to_send_a_report)
                .setPositiveButton(R.string.Determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reason is read when the user confirms, so it reflects whatever item
                        // is selected at that moment.
                        sendReport(reportAdapter.getSelectType());
                    }
                })
                .setNegativeButton(R.string.Cancel,null)
                .show();
    }

    private void sendReport(String type){

        if(id.equals("-1")){
            toastWithIconfail(R.string.Parameter_error_unable_to_send_report);
            return;
        }

        String reportTypeStr = "live";

        // Any value outside 0 to 2 keeps the "live" default set above.
        switch (reportType){
            case 0:
                reportTypeStr = "live";
                break;
            case 1:
                reportTypeStr = "topic";
                break;
            case 2:
                reportTypeStr = "user";
                break;
        }

        HTTPUtils.httpPost("services/mobile/accusation/postreport.shtml",new ResultJSONListener(){
            @Override
            public void getJSON(JSONObject jobj) {
                try {
                    // A reply with no "success" field, or one that is not a boolean, throws
                    // JSONException and ends in the same failure toast as false.
                    if(jobj.getBoolean("success")){
                        toastWithIconSuccess(R.string.Report_Success);
                    }else {
                        toastWithIconfail(R.string.Report_Failed);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toastWithIconfail(R.string.Report_Failed);
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                toastError(e);
            }
        }, new BasicNameValuePair("accusation.object_id",id) //被举报对象id
                , new BasicNameValuePair("accusation.object_type",reportTypeStr)//被举报对象类型
                , new BasicNameValuePair("accusation.reason", type)
        );
    }
}
