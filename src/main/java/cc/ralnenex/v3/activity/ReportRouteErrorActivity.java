/*
 * Sends feedback about a route, identified by the intent's "route_id" extra. There are three
 * category buttons, tagged 1 to 3, plus a free-text box that is shown only for the "other"
 * category. The shared btnclick listener keeps exactly one button selected and records it in
 * selectedbtn. The nav bar's right button calls report, which posts the route id, the selected
 * button's tag and the text. It then shows a thank-you dialog whose button closes the screen.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告路线错误信息
 */
public class ReportRouteErrorActivity extends BaseActivity {

    private String route_id;
    private View selectedbtn;
    private EditText et_content;
    /**
     * Highlights the tapped button in white and resets the previously selected one to black.
     * Tapping the button that is already selected leaves it selected, because the reset is skipped
     * when selectedbtn is v.
     */
    private View.OnClickListener btnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            v.setSelected(true);
            ((Button) v).setTextColor(Color.WHITE);
            // The text box is only hidden (INVISIBLE) for the other categories, not cleared, so
            // any text typed earlier is still sent with them.
            if (v.getId() == R.id.btn_othererror) {
                findViewById(R.id.rl_content).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rl_content).setVisibility(View.INVISIBLE);
            }
            if (selectedbtn != null && selectedbtn != v) {
                ((Button) selectedbtn).setTextColor(Color.BLACK);
                selectedbtn.setSelected(false);
            }
            selectedbtn = v;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportrouteerror);
        route_id = getIntent().getStringExtra("route_id");
        initNav();

        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        findViewById(R.id.btn_routeerror).setOnClickListener(btnclick);
        // The tag is set before performClick so that the first button already has its type when it
        // becomes selectedbtn.
        findViewById(R.id.btn_routeerror).setTag(R.id.tag_i, 1);
        // The programmatic click makes the route-error button the default choice. This keeps
        // selectedbtn non-null, which report relies on when it reads the button's tag, and it also
        // starts the screen with the text box hidden.
        findViewById(R.id.btn_routeerror).performClick();
        findViewById(R.id.btn_dataerror).setOnClickListener(btnclick);

        findViewById(R.id.btn_dataerror).setTag(R.id.tag_i, 2);
        findViewById(R.id.btn_othererror).setOnClickListener(btnclick);
        findViewById(R.id.btn_othererror).setTag(R.id.tag_i, 3);
        et_content = (EditText) findViewById(R.id.et_content);

    }

    private void initNav(){
        ((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ReportRouteErrorActivity_1));
        ((TextView)findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ReportRouteErrorActivity_2));
        ((TextView)findViewById(R.id.nav_rightbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown right after the request starts and does not wait for the
                // server's reply, so it appears whether the post succeeds or fails.
                report();
                new AlertDialog.Builder(ReportRouteErrorActivity.this, R.style.AlertDialogTheme)
                        .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.ReportRouteErrorActivity_3))
                        .setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.The_data_you_submit_is_important_to_us_we_will_analyze_and_process_as_soon_as_possible_thank_you_very_much))
                        .setIcon(null)
                        .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.ReportRouteErrorActivity_5), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .create().show();
            }
        });
    }

    private void report() {

        HTTPUtils.httpPost(
                "services/mobile/route/submitRouteFeedback.shtml",
                new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject jobj) {
                        try {
                            jobj.getString("success")
                                    .equals("true");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        // Failures are only logged here, with the rest left to the base listener;
                        // the user is not shown a separate error.
                        Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
                        super.getException(e);
                    }
                },
                new BasicNameValuePair("routeFeedback.routeId", route_id),
                new BasicNameValuePair("routeFeedback.type", selectedbtn
                        .getTag(R.id.tag_i).toString()), new BasicNameValuePair(
                "routeFeedback.content", et_content.getText()
                .toString()));
    }

}
