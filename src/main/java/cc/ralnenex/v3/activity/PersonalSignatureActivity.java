package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.http.RetrofitHttp;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Edits the signature, saved on the server: "srr" in, "KEY_signature" back with RESULT_OK.
 */
public class PersonalSignatureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        final EditText editText = new EditText(this);
        editText.setText(getIntent().getStringExtra("srr"));
        root.addView(editText);
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            String signature = editText.getText().toString().trim();
            // saved on the server, then shown on Mine (message 19)
            RetrofitHttp.getRxJSON().postSignature(signature, User.single.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                        if (json.getBooleanValue("success")) {
                            IrBus.getInstance().post(new UserInfoEditMsg(19, signature));
                            setResult(RESULT_OK, new Intent().putExtra("KEY_signature", signature));
                            finish();
                        } else {
                            ToastUtil.show(json.getString("message"));
                        }
                    }, e -> ToastUtil.show(R.string.SettingsActivity_36));
        });
        root.addView(save);
        setContentView(root);
    }
}
