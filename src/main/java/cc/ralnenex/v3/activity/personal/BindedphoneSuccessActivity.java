/*
 * Confirms a successful phone binding and keeps the user here until they tap the button. When the
 * screen was opened with cycle_bind_phone true, the button forwards the phone, device serial and
 * bike it received to BindCycleSNActivity; otherwise the button just closes the screen.
 */
package cc.ralnenex.v3.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityPersonalBindedphoneSuccessBinding;
import cc.ralnenex.v3.activity.BindCycleSNActivity;
import cc.ralnenex.v3.base.BaseActivity;

public class BindedphoneSuccessActivity extends BaseActivity {

    ActivityPersonalBindedphoneSuccessBinding binding;
    private String mPhone;
    private DbBike irBike;
    private String mDeviceSn;
    private boolean  cycleBindPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four extras are read once; cycle_bind_phone defaults to false when absent.
        mPhone = getIntent().getStringExtra("phone");
        irBike = getIntent().getParcelableExtra("bike");
        mDeviceSn= getIntent().getStringExtra("device_sn");
         cycleBindPhone= getIntent().getBooleanExtra("cycle_bind_phone",false);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_personal_bindedphone_success);
        binding.tvChangebind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cycleBindPhone){
                    startActivity(new Intent(BindedphoneSuccessActivity.this, BindCycleSNActivity.class).putExtra("phone", mPhone).putExtra("device_sn",mDeviceSn).putExtra("bike",irBike));
                }


                // Finishes in both cases, so this screen does not stay underneath the next one.
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so only the button leaves this screen.
            case KeyEvent.KEYCODE_BACK://拦截返回键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
