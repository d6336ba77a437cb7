package cc.ralnenex.mobile2;

import android.content.DialogInterface;
import android.widget.EditText;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;

class WheelSizeConfirmListener implements DialogInterface.OnClickListener {
    final SearchBleActivity activity;
    final EditText editText;
    final Device device;

    WheelSizeConfirmListener(SearchBleActivity activity, EditText editText, Device device) {
        this.activity = activity;
        this.editText = editText;
        this.device = device;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The wheel circumference in mm goes with the speed/cadence sensor; empty input keeps the
        // 2133 mm the dialog title suggests.
        String text = editText.getText().toString().trim();
        int wheel = 2133;
        try {
            if (text.length() > 0) {
                wheel = Integer.parseInt(text);
            }
        } catch (NumberFormatException e) {
            ToastUtil.show(R.string.Please_enter_the_wheel_circumference_in_mm);
            return;
        }
        device.setWheelPerimeter(wheel);
        activity.replaceDevice(device);
    }
}
