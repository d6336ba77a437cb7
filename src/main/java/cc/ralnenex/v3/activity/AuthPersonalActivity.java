/*
 * Plain activity that only inflates activity_auth_personal as its content.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cc.ralnenex.mobile.R;

public class AuthPersonalActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_personal);
    }
}
