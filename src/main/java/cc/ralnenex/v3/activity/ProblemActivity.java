/*
 * Collects a feedback question from the user and posts it to the server. initView wires up the
 * navigation buttons and a type-picker dialog that sets problemType. The right navigation button
 * calls publishProblem, which checks the text and sends the type and content as form pairs with a
 * listener for the reply, then closes the screen. onCreate must inflate the layout before
 * initView, because initView looks up its views.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONObject;

public class ProblemActivity extends BaseActivity {

    private EditText etContent;
    /**
     * Type code sent as question.type. Only 1, 2 or 3 are ever assigned, and it starts at 1 to
     * match the first dialog item.
     */
    private int problemType;
    /**
     * Text actually sent, built in publishProblem by adding the "(android)" prefix to what was
     * typed.
     */
    private String problemContent;

    private void initView(){
        problemType=1;
        etContent=(EditText)findViewById(R.id.topicpost_content);
        ((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_1));
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.nav_rightbtn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                publishProblem();
            }
        });
        ((TextView) findViewById(R.id.tv_type)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // These labels must stay in the same order as the switch cases below, because
                // which is an index into this array.
                final String[] items = {RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_2), RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_3),RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_4)};
                AlertDialog.Builder builder = new AlertDialog.Builder(ProblemActivity.this, R.style.AlertDialogTheme);
                // A null listener means the negative button only dismisses the dialog.
                builder.setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_5), null);
                builder.setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_6));
                builder.setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps the item index to a type code by adding one. Picking the second
                        // item (which = 1) sets problemType to 2 and shows that item's label on
                        // tv_type.
                        switch (which) {
                            case 0:
                                problemType=1;
                                ((TextView) findViewById(R.id.tv_type)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_2));
                                break;
                            case 1:
                                problemType=2;
                                ((TextView) findViewById(R.id.tv_type)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_3));
                                break;
                            case 2:
                                problemType=3;
                                ((TextView) findViewById(R.id.tv_type)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_4));
                                break;
                        }
                    }
                });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    private void publishProblem() {
        // Only the empty string is rejected here: the toast explains the problem and nothing is
        // sent.
        if(etContent.getText().toString().equals("")){
            ToastUtils.show(R.string.ProblemActivity_7);
            return;
        }

        // Tags the text with its platform, so typing "crash" sends "(android)crash".
        problemContent = "(android)"+etContent.getText().toString();
        HTTPUtils.httpPost("services/mobile/question/addNewQuestion.shtml", new ResultJSONListener() {
            public void getJSON(JSONObject jsonObj) {
                try {
                    // The success field is compared as a string, so any other value shows no
                    // toast. A missing field makes getString throw, and the catch below prints the
                    // exception.
                    if (jsonObj.getString("success").equals("true")) {
                        ToastUtils.show(R.string.Submitted_successfully_thank_you_for_your_feedback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            public void getException(Exception e) {
                // Logs a fixed message, then leaves the rest of the error handling to the
                // listener's default getException.
                Log.i("Alarm",RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_9));
                super.getException(e);
            }
        }, new BasicNameValuePair("question.type", problemType + ""),new BasicNameValuePair("question.content", problemContent));
        // Runs as soon as httpPost returns and does not check the reply, so the screen closes
        // after every send that passes the empty check.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the same back behaviour as initView each time the screen resumes, so the left
        // button always closes the activity.
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
