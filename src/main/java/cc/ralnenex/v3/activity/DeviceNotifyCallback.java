/*
 * Listens to the device's basic-communication characteristic. It reports whether enabling
 * notifications worked through an RxJava emitter. Each incoming packet is decoded with Slip,
 * CRC-checked and turned into hex text. A reply starting "0122" carries a list of serial and
 * version entries, which fills the activity's current-version labels and chooses which firmware
 * family to request from the activity's model.
 */
package cc.ralnenex.v3.activity;

import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.DFUResult;
import cc.ralnenex.v3.ec1.SNModel;
import cc.ralnenex.v3.ec1.Slip;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;

import io.reactivex.ObservableEmitter;

import java.util.List;

class DeviceNotifyCallback extends BleNotifyCallback {
    final FirmWareActivity activity;
    final ObservableEmitter emitter;

    DeviceNotifyCallback(FirmWareActivity activity, ObservableEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onNotifySuccess() {
        Log.i("JHF", "设备基础通讯通知开启成功！");
        // Completion with no item is the success signal, so subscribers must react to onComplete
        // rather than wait for a value.
        emitter.onComplete();
    }

    @Override
    public void onNotifyFailure(BleException exception) {
        emitter.onError(new Throwable(exception.toString()));
        Log.i("JHF", "设备基础通讯通知开启失败,失败原因:\n" + exception);
        // The toast goes to the main thread, since this callback may come on a thread without a looper.
        activity.runOnUiThread(() -> activity.toastWithIconfail("蓝牙连接失败"));
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        byte[] decode = Slip.decode(data);
        if (!CRCUtil.isCRCValid(decode)) {
            return;
        }
        String result = ByteUtil.bytesToHexString(decode);
        if (result == null) {
            return;
        }
        // Hex characters 2 to 4 are the second byte, so any packet whose second byte is 0x86 is
        // dropped here.
        String version = result.substring(2, 4);
        if (version.equals("86")) {
            return;
        }
        Log.i("JHF", "设备基础通讯收到通知:" + result);
        // Only packets whose first two bytes are 0x01 0x22, i.e. hex starting "0122", are handled.
        // Everything else is logged and ignored.
        if (result.substring(0, 4).equals("0122")) {
            List<SNModel> list = DFUResult.querySNVersion(result);
            // Entries 0, 1 and 2 are shown as meter, controller and battery versions, so the list
            // must hold at least three entries.
            activity.tvCurrentHeader.setText(activity.getString(R.string.meter_current_version, list.get(0).getVersion()));
            activity.tvCurrentMc.setText(activity.getString(R.string.controller_current_version, list.get(1).getVersion()));
            activity.tvCurrentBms.setText(activity.getString(R.string.battery_current_version, list.get(2).getVersion()));

            // Models are matched exactly. A model other than EC1, EC2, EF1 or EF2 updates the
            // labels but requests no firmware.
            if (activity.model.equals("EC1")) {
                activity.getFirmware("EC1", list);
            } else if (activity.model.equals("EC2")) {
                Log.i("JHF", "设备sn:" + list.get(0).getSn());
                Log.i("JHF", "设备解码sn:" + FirmWareActivity.decode(list.get(0).getSn()));
                // For EC2 the first entry's serial is decoded, and its first four characters
                // choose the bus variant. "1215" asks for EC2_CAN and "1216" for EC2_UART. Any
                // other prefix requests nothing.
                String code = FirmWareActivity.decode(list.get(0).getSn());
                Log.i("JHF", "设备解码sn:" + code.substring(0, 4));
                if (code.substring(0, 4).equals("1215")) {
                    activity.getFirmware("EC2_CAN", list);
                } else if (code.substring(0, 4).equals("1216")) {
                    activity.getFirmware("EC2_UART", list);
                }
            } else if (activity.model.equals("EF1")) {
                activity.getFirmware("EF1", list);
            } else if (activity.model.equals("EF2")) {
                activity.getFirmware("EF2", list);
            }
        }
    }

}
