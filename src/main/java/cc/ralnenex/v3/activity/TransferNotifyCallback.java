/*
 * Listens to the file-transfer characteristic. Once notifications are enabled it emits true and
 * completes, and if enabling fails it emits an error. Each incoming packet is decoded by the
 * activity, CRC-checked and turned into hex text. The hex has its escape pairs replaced and is
 * then handed to the activity's transferResult.
 */
package cc.ralnenex.v3.activity;

import android.util.Log;

import cc.ralnenex.v3.ec1.BlueClient;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.CRCUtil;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;

import io.reactivex.ObservableEmitter;

class TransferNotifyCallback extends BleNotifyCallback {
    final FirmWareActivity activity;
    final ObservableEmitter emitter;

    TransferNotifyCallback(FirmWareActivity activity, ObservableEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onNotifySuccess() {
        Log.i("JHF", "传输文件通讯通知开启成功");
        // Unlike the basic-communication callback, success emits an item before completing.
        emitter.onNext(true);
        emitter.onComplete();

    }

    @Override
    public void onNotifyFailure(BleException exception) {
        Log.i("JHF", "传输文件通讯通知开启失败，失败原因:\n" + exception);
        emitter.onError(new Throwable(exception.toString()));
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        Log.i("JHF", "传输文件通讯：" + data.toString());
        byte[] decode = activity.decode(data);
        if (!CRCUtil.isCRCValid(decode))
            return;
        String result = ByteUtil.bytesToHexString(decode);
        Log.e("JHF", "传输文件通讯--result:" + CRCUtil.ByteArrayToString(decode));
        // The second byte of the packet, as hex, is checked against "86", and a match drops the
        // packet.
        String version = result.substring(2, 4);
        // Each packet that passes the CRC check reloads the file bytes from the activity's current
        // path.
        activity.file = BlueClient.getInstance().FilePathToByte(activity.currentPath);
        if (result == null)
            return;
        if (version.equals("86")) {
            return;
        }
        Log.i("JHF", "传输文件通讯收到通知:" + result);
        // Escape pairs are replaced in the hex text. For example, "01DBDC02" becomes "01C002", and
        // "DBDD" becomes "DB".
        String resultss = result.replace("DBDC", "C0").replace("DBDD", "DB");
        Log.e(activity.TAG, "resultss:" + resultss);
        activity.transferResult(resultss);
    }

}
