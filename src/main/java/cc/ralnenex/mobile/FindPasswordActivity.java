/*
 * Collects an email address and asks the find-password endpoint to start a password reset for it.
 * The right navigation button calls requestPasswordReset. That method checks the trimmed address
 * for emptiness and then against a pattern, and only then sends it as "useremail". The integer
 * "flag" in the server's reply chooses a dialog. A flag of 1 shows a dialog whose dismissal closes
 * the screen, and -1, -2 and -3 each show their own message. Any other value, or a failed request,
 * shows one generic message.
 */
package cc.ralnenex.mobile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RalnenexJsonHandler;
import cc.ralnenex.http.RequestParam;

import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_password);

        TextView title = (TextView) findViewById(R.id.tv_navtitle);
        title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_1));

        // One listener serves both navigation buttons and dispatches on the view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.nav_leftbtn:
                        finish();
                        break;
                    case R.id.nav_rightbtn:
                        requestPasswordReset();
                        break;
                    default:
                        break;
                }
            }
        };
        findViewById(R.id.nav_leftbtn).setOnClickListener(clickListener);

        TextView rq = (TextView) findViewById(R.id.nav_rightbtn);
        rq.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_2));
        rq.setOnClickListener(clickListener);
    }

    final void requestPasswordReset() {
        // Trimming keeps surrounding spaces from making a blank entry look filled or from failing
        // the pattern.
        String email = ((TextView) findViewById(R.id.txtEmail)).getText().toString().trim();
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        // An empty field gets the same message string that the server's flag -1 shows.
        if (email.equals("")) {
            Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_3), Toast.LENGTH_SHORT).show();
        } else if (!pattern.matcher(email).matches()) {
            Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_4), Toast.LENGTH_SHORT).show();
        } else {

            HttpHelper.request("services/mobile/user/findPassword.shtml", new RalnenexJsonHandler() {

                @Override
                public void viewPanelUpdate(String msg) {

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // optInt returns 0 when "flag" is missing or not numeric, and 0 falls into the
                    // generic-message branch.
                    int state = response.optInt("flag");
                    if (state == 1) {
                        // Only this branch closes the screen, and only once the dialog is
                        // dismissed, using a fade transition.
                        DialogUI.showDialog(FindPasswordActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_5), RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_6)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                finish();
                                overridePendingTransition(R.anim.pure_alpha_in, R.anim.pure_alpha_out);
                            }
                        });
                    } else if (state == -1) {
                        DialogUI.buildDialog(FindPasswordActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_3)).show();
                    } else if (state == -2) {
                        DialogUI.buildDialog(FindPasswordActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_7)).show();
                    } else if (state == -3) {
                        DialogUI.buildDialog(FindPasswordActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_8)).show();
                    } else {
                        DialogUI.buildDialog(FindPasswordActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_11)).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                    // A failed request uses the same message as an unknown flag. The screen stays
                    // open so the user can try again.
                    DialogUI.buildDialog(FindPasswordActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_11)).show();
                }
            }, new RequestParam("useremail", email));
        }
    }
}
