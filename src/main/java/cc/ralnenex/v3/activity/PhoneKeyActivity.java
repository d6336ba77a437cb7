package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;

import com.blankj.utilcode.util.SPUtils;

/**
 * Phone-as-key switch of the bike passed as "bike_info": turns one-key unlock on or off
 * ("one_key_unlock" + service id) and answers RESULT_OK once it was changed.
 */
public class PhoneKeyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DbBike bike = getIntent().getParcelableExtra("bike_info");
        if (bike == null) {
            finish();
            return;
        }
        final String key = "one_key_unlock" + bike.getService_id();
        SwitchCompat keySwitch = new SwitchCompat(this);
        keySwitch.setChecked(SPUtils.getInstance().getBoolean(key, false));
        keySwitch.setText(keySwitch.isChecked() ? R.string.open : R.string.closed);
        keySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().put(key, isChecked);
                buttonView.setText(isChecked ? R.string.open : R.string.closed);
                setResult(RESULT_OK);
            }
        });
        setContentView(keySwitch);
    }
}
