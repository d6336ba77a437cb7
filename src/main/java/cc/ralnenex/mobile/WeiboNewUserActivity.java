/*
 * Completes registration of a new user from the uid, token and related extras of the launching
 * intent, with the nickname field prefilled from the name extra. The sure button leads to
 * submitRegistration through RegisterClickListener. submitRegistration checks the field and posts
 * the registration, with RegisterCallback2 handling the reply, and the connect row gets its own
 * listener. A RESULT_OK coming back under either request code closes this screen with RESULT_OK.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.AppUtils;
import org.dialog.LoadingDialogUtil;

public class WeiboNewUserActivity extends BaseActivity {

    /**
     * Both request codes are handled the same way in onActivityResult.
     */
    private final int requestCodeFlag = 2;

    final int requestCodeConnect = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_new_user);

        Intent intent = this.getIntent();

        // init navbar
        this.setNavTitle(RalnenexApplication.getAppContext().getResources()
                .getString(R.string.WeiboNewUserActivity_1));
        this.hideRightButton();

        // init userinfo
        ((EditText) this.findViewById(R.id.txtName)).setText(intent
                .getStringExtra("name"));

        // init button
        ((Button) this.findViewById(R.id.btnSure))
                .setOnClickListener(new RegisterClickListener(this));
        this.findViewById(R.id.rlConnect).setOnClickListener(
                new ConnectClickListener(this));
    }

    final void submitRegistration() {
        EditText txtName = (EditText) this.findViewById(R.id.txtName);

        // Only emptiness is checked, so a name made only of spaces passes.
        if (txtName.getText().length() <= 0) {
            Toast.makeText(WeiboNewUserActivity.this,
                    this.getString(R.string.inputyournickname),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Nothing in this method closes the loading dialog.
            LoadingDialogUtil
                    .show(this, RalnenexApplication.getAppContext().getResources()
                            .getString(R.string.WeiboNewUserActivity_2), true);

            Intent intent = this.getIntent();
            // open user register
            String urlString = "services/mobile/user/registeropenuser.shtml";

            // Two names are sent: nickname is the name originally supplied in the intent, and name
            // is what the field holds now, which differs if the user edited it. Any extra missing
            // from the intent is passed as null, because getStringExtra returns null for absent
            // keys.
            HttpHelper.request(
                    urlString,
                    new RegisterCallback2(this),
                    new RequestParam("flag", intent.getStringExtra("flag")),
                    new RequestParam("nickname", intent.getStringExtra("name")),
                    new RequestParam("uid", intent.getStringExtra("uid")),
                    new RequestParam("updateTime", intent
                            .getStringExtra("updateTime")),
                    new RequestParam("token", intent.getStringExtra("token")),
                    new RequestParam("name", txtName.getText().toString()),
                    new RequestParam("uuid", AppUtils.getUuid(this)),
                    new RequestParam("unionid",
                            intent.getStringExtra("unionid")));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, or any other request code, leaves this screen open.
        if (requestCode == requestCodeFlag) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                this.finish();
            }
        } else if (requestCode == requestCodeConnect) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                this.finish();
            }
        }
    }
}
