/*
 * Lets the user report a live item or a topic. onCreate reads the target id and type from the
 * launching intent, setupNavBar wires the Cancel and Report buttons, and setupList fills a
 * ListView with five localized reasons through ReasonAdapter. submitReport posts the id, a type
 * string and the chosen reason text to the accusation endpoint, and ReportCallback receives the
 * reply. When no id was supplied, submitReport shows a toast and sends nothing.
 */
package cc.ralnenex.mobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

	private ListView reportList;
	private List<String> reasonList;
	private ReasonAdapter reasonAdapter;
	/**
	 * 0 is reported as "live" and 1 as "topic". Only a "topic" type extra sets 1, so any other or
	 * missing type stays 0.
	 */
	private int objectType = 0;
	/**
	 * Resolved once, when the activity instance is built. submitReport sends the chosen entry's
	 * localized text as the reason, not its index.
	 */
	private String[] reasonNames = {RalnenexApplication.getAppContext().getResources().getString(R.string.Pornography),
			RalnenexApplication.getAppContext().getResources().getString(R.string.Fraud_scam),
			RalnenexApplication.getAppContext().getResources().getString(R.string.Advertising_harassment),
			RalnenexApplication.getAppContext().getResources().getString(R.string.Sensitive_information),
			RalnenexApplication.getAppContext().getResources().getString(R.string.Infringement)
		};
	/**
	 * Index into reasonNames that submitReport reads. It stays 0, the first reason, unless
	 * something else changes it.
	 */
	int selectedReason = 0;
	/**
	 * Sentinel meaning no target. It stays "-1" when the intent carries no "id" extra, and
	 * submitReport then refuses to post.
	 */
	private String objectId = "-1";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_report);

		Intent intent = getIntent();
		if (intent != null)
		{
			if (intent.hasExtra("id"))
			{
				objectId = intent.getStringExtra("id");
			}
			if (intent.hasExtra("type"))
			{
				String sType = intent.getStringExtra("type");
				if (sType.equals("topic"))
				{
					objectType = 1;
				}
			}
		}
		setupNavBar();
		setupList();
	}

	private void setupNavBar() {
		findViewById(R.id.nav_center).setVisibility(View.GONE);
		TextView cancelBtn = (TextView) findViewById(R.id.nav_left);
		cancelBtn.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Cancel));
		cancelBtn.setVisibility(View.VISIBLE);
		cancelBtn.setOnClickListener(new CancelClickListener(this));

		TextView submitBtn = (TextView) findViewById(R.id.nav_right);
		submitBtn.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Report));
		submitBtn.setVisibility(View.VISIBLE);
		submitBtn.setOnClickListener(new SubmitClickListener(this));
	}

	private void setupList() {
		reportList = (ListView) findViewById(R.id.lv_report);

		reasonList = new ArrayList<String>();
		for (int j = 0; reasonNames.length > 0 && j < reasonNames.length; j++) {
			String reason = reasonNames[j];
			reasonList.add(reason);
		}
		reasonAdapter = new ReasonAdapter(this, this, reasonList);
		reportList.setAdapter(reasonAdapter);
	}

	final void submitReport() {
		if (objectId.equals("-1"))
		{
			// 报告无法提交, 显示提示
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Parameter_error_unable_to_send_report), Toast.LENGTH_LONG).show();
			return;
		}

		// Example: objectType 1 gives "topic". objectType 0, or any value without a case, keeps
		// "live".
		String sReportType = "live";
		switch (objectType){
			case 1:
				sReportType = "topic";
				break;
		}

		String reason = reasonNames[selectedReason];
		HttpHelper.post("services/mobile/accusation/postreport.shtml", new ReportCallback(
				ReportActivity.this), new RequestParam(
				"accusation.object_id", objectId), new RequestParam(
				"accusation.object_type", sReportType), new RequestParam(
				"accusation.reason", reason));
	}

}
