/*
 * BaseActivity subclass that only sets activity_authen as its content.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

public class AuthenActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authen);

    }
}
