/*
 * Collects a main serial number typed by the user and forwards it, with values read from the
 * launching intent, to one of two screens. initData stores the intent extras in fields.
 * initListener ties the OK button's enabled state to whether the input is empty and, on a
 * debounced click, picks the next screen from the stored function type.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.widgets.ClearWriteEditText;

import com.blankj.utilcode.util.ClickUtils;

public class InputMainSNActivity extends MyBaseActivity {


    @BindView(R.id.main_sn_et)
    ClearWriteEditText mainSnEt;
    @BindView(R.id.ok_btn)
    TextView okBtn;
    /**
     * These fields are filled from intent extras in initData and are read only when the OK button
     * is clicked.
     */
    private String equipmentId, mode;
    //0是车辆保养
    private int type;
    private double totalMileage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_main_sn);

    }

    @Override
    protected void init() {
        setToolBarBackground(R.color.page_bg_color_gray2);
    }

    @Override
    protected void initListener() {
        mainSnEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, even text of only spaces; the value sent
                // on click is trimmed, so spaces-only input is passed on as an empty string.
                if (!TextUtils.isEmpty(s)){
                    okBtn.setEnabled(true);
                }else {
                    okBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        okBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // type defaults to -1 when "function_type" is missing, so a missing extra takes
                // the else branch. Only the maintenance screen receives total_mileage, and only
                // the other screen receives car_mode.
                if (type == 0) {
                    startActivity(new Intent(InputMainSNActivity.this, MaintenanceServiceActivity.class)
                            .putExtra("main_sn",mainSnEt.getText().toString().trim())
                            .putExtra("equipment_id", equipmentId)
                            .putExtra("total_mileage", totalMileage));
                } else {
                    pushActivity(new Intent(InputMainSNActivity.this, CarOwnerRightActivity.class)
                            .putExtra("main_sn",mainSnEt.getText().toString().trim())
                            .putExtra("equipment_id", equipmentId)
                            .putExtra("car_mode", mode));
                }
            }
        });
    }

    @Override
    protected void initData() {
        equipmentId = getIntent().getStringExtra("equipment_id");
        mode = getIntent().getStringExtra("car_mode");
        type = getIntent().getIntExtra("function_type", -1);
        // Stays 0 when the launching intent carries no "total_mileage" extra.
        totalMileage = getIntent().getDoubleExtra("total_mileage", 0);
    }
}
