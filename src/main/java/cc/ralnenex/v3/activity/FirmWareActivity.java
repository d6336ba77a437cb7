package cc.ralnenex.v3.activity;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.FileUtils;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.ec1.BlueClient;
import cc.ralnenex.v3.ec1.FileSizeUtil;
import cc.ralnenex.v3.ec1.SNModel;
import cc.ralnenex.v3.ec1.Slip;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Firmware upgrade of an e-bike (model EC1, EC2, EF1 or EF2) over Bluetooth, opened with the bike's
 * "model" and BLE "address". It connects, reads the versions of meter, controller and battery
 * (DeviceNotifyCallback), asks the server for the newest firmware of each part, and on upgrade
 * downloads the newer parts and sends them one after another over the transfer channel
 * (TransferNotifyCallback, transferResult).
 */
public class FirmWareActivity extends MyBaseActivity {
    static final String SERVICE = "aa210001-2a75-43c8-9d6f-d757468c80e9";
    /**
     * The parts in the order of the bike's version reply: meter, controller, battery.
     */
    static final String[] PARTS = {"ota", "mc", "bms"};

    String TAG = "FirmWareActivity";

    TextView tvLog, tvCurrentVersion, tvCurrentHeader, tvCurrentMc, tvCurrentBms, tvUpOtaVersion, tvUp, tvMc, tvBms;
    TextView tvCount, tvCurrentMcLatest, tvCurrentBmsLatest, tvCurrentHeaderLatest, upgradeTv;
    RelativeLayout firmware_rl, tvCurrentHeaderRl, tvCurrentMcRl, tvCurrentBmsRl;
    ProgressBar progressBar;

    String model;
    BleDevice bleDevice;
    /**
     * True from the first part sent until the last one is confirmed; back then only warns.
     */
    boolean isOtaUpgrading;
    /**
     * Download urls of the parts the server has newer than the bike, sent in this order.
     */
    final List<String> pendingUrls = new ArrayList<>();
    String currentPath;
    byte[] file;
    int offset, maxsize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware);
    }

    @Override
    protected void onDestroy() {
        if (bleDevice != null) {
            BleManager.getInstance().disconnect(bleDevice);
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        model = getIntent().getStringExtra("model");
        setTitle(R.string.firmware_upgrade);
        tvCurrentVersion.setText(model);
        firmware_rl.setVisibility(View.GONE);
        upgradeTv.setEnabled(false);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.toolbar_back_iv).setOnClickListener(new BackClickListener(this));
        upgradeTv.setOnClickListener(v -> {
            upgradeTv.setEnabled(false);
            sendNextPart();
        });
    }

    @Override
    protected void initData() {
        tvLog.setText(R.string.ec1_connect_progress);
        BleManager.getInstance().connect(getIntent().getStringExtra("address"), new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice device, BleException exception) {
                tvLog.setText(R.string.device_disconnected);
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                bleDevice = device;
                BlueClient.getInstance().setBleDevice(device);
                tvLog.setText(R.string.ec1_connect_success_upgrade);
                // Basic channel first (version replies), then the file channel; then ask the versions.
                Observable.concat(
                        Observable.create(emitter -> BleManager.getInstance().notify(bleDevice, SERVICE,
                                "aa210004-2a75-43c8-9d6f-d757468c80e9", new DeviceNotifyCallback(FirmWareActivity.this, emitter))),
                        Observable.create(emitter -> BleManager.getInstance().notify(bleDevice, SERVICE,
                                "aa210003-2a75-43c8-9d6f-d757468c80e9", new TransferNotifyCallback(FirmWareActivity.this, emitter))))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                        }, e -> tvLog.setText(R.string.ec1_retry), () -> BlueClient.getInstance().AssemblyVersionQuery());
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                tvLog.setText(R.string.device_disconnected);
            }
        });
    }

    /**
     * Asks the server for the newest firmware of the bike's parts. firmwareModel names the board
     * (EC1, EC2_CAN, EC2_UART, EF1, EF2); the bike's versions go along. The answer gives per part
     * (ota, mc, bms) the newest "version" and its "url".
     */
    void getFirmware(String firmwareModel, List<SNModel> list) {
        HashMap<String, String> versions = new HashMap<>();
        for (int i = 0; i < PARTS.length; i++) {
            versions.put(PARTS[i], list.get(i).getVersion());
        }
        RetrofitHttp.getObject().getFirmware(model, firmwareModel, "0", versions).enqueue(new Callback<Result<JSONObject>>() {
            @Override
            public void onResponse(Call<Result<JSONObject>> call, Response<Result<JSONObject>> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    showNewest(response.body().getData(), versions);
                } else {
                    toastWithIconfail(R.string.ec1_retry);
                }
            }

            @Override
            public void onFailure(Call<Result<JSONObject>> call, Throwable t) {
                toastWithIconfail(R.string.ec1_retry);
            }
        });
    }

    private void showNewest(JSONObject data, HashMap<String, String> versions) {
        TextView[] latest = {tvCurrentHeaderLatest, tvCurrentMcLatest, tvCurrentBmsLatest};
        pendingUrls.clear();
        for (int i = 0; i < PARTS.length; i++) {
            JSONObject part = data.getJSONObject(PARTS[i]);
            if (part == null) {
                continue;
            }
            String version = part.getString("version");
            latest[i].setText(version);
            if (version != null && !version.equals(versions.get(PARTS[i]))) {
                pendingUrls.add(part.getString("url"));
            }
        }
        upgradeTv.setEnabled(!pendingUrls.isEmpty());
    }

    /**
     * Downloads the next newer part and announces it to the bike; transferResult sends it. After
     * the last part the upgrade is over.
     */
    private void sendNextPart() {
        if (pendingUrls.isEmpty()) {
            isOtaUpgrading = false;
            firmware_rl.setVisibility(View.GONE);
            return;
        }
        isOtaUpgrading = true;
        String url = pendingUrls.remove(0);
        currentPath = new File(getFilesDir(), url.substring(url.lastIndexOf('/') + 1)).getPath();
        firmware_rl.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        tvLog.setText(R.string.ec1_dfu_download_update);
        RetrofitHttp.getRxJSON().downZip(url)
                .compose(RxHelper.io2ui())
                .map(ResponseBody::byteStream)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(inputStream -> {
                    FileUtils.writeFile(inputStream, currentPath);
                    offset = 0;
                    file = BlueClient.getInstance().FilePathToByte(currentPath);
                    BlueClient.getInstance().FileClientSendMessage(currentPath);
                }, throwable -> runOnUiThread(() -> {
                    isOtaUpgrading = false;
                    toastWithIconfail(R.string.ec1_retry);
                }));
    }

    /**
     * A frame of the transfer channel, SLIP-decoded.
     */
    byte[] decode(byte[] data) {
        return Slip.decode(data);
    }

    /**
     * The serial number reads as hex digits of ASCII text, e.g. "31323135" is "1215".
     */
    static String decode(String hex) {
        String digits = "0123456789abcdef";
        String lower = hex.toLowerCase();
        ByteArrayOutputStream out = new ByteArrayOutputStream(lower.length() / 2);
        for (int i = 0; i + 1 < lower.length(); i += 2) {
            out.write(digits.indexOf(lower.charAt(i)) << 4 | digits.indexOf(lower.charAt(i + 1)));
        }
        return new String(out.toByteArray());
    }

    /**
     * One reply of the transfer channel: start (ask the frame size), D1 (size given, first frame),
     * D2 (frame answered: next, stop, repeat or restart), D3 (stopped, ask the result), D4 (result:
     * the part is in, go on with the next).
     */
    void transferResult(String notifyData) {
        String cmd = notifyData.substring(2, 4);
        if (notifyData.substring(3, 8).equals("00000")) {
            BlueClient.getInstance().FileClientGetMaxSize();
        } else if (cmd.equalsIgnoreCase("D1")) {
            maxsize = FileSizeUtil.hexToDec(notifyData.substring(4, 8)) - 20;
            BlueClient.getInstance().FileClientSendFile(file, Math.min(maxsize, file.length), offset);
        } else if (cmd.equalsIgnoreCase("D2")) {
            switch (notifyData.substring(16, 20)) {
                case "0000":
                    offset = Math.min(offset + maxsize, file.length);
                    if (offset == file.length) {
                        BlueClient.getInstance().FileClientStop();
                    } else {
                        BlueClient.getInstance().FileClientSendFile(file, Math.min(maxsize, file.length - offset), offset);
                    }
                    runOnUiThread(() -> {
                        progressBar.setProgress(offset * 100 / file.length);
                        tvCount.setText(offset + "/" + file.length);
                    });
                    break;
                case "0002":
                    BlueClient.getInstance().FileClientSendFile(file, Math.min(maxsize, file.length - offset), offset);
                    break;
                case "0003":
                    offset = 0;
                    BlueClient.getInstance().FileClientSendFile(file, Math.min(maxsize, file.length), offset);
                    break;
                default:
                    runOnUiThread(() -> {
                        isOtaUpgrading = false;
                        toastWithIconfail(R.string.ec1_retry);
                    });
                    break;
            }
        } else if (cmd.equalsIgnoreCase("D3")) {
            if (notifyData.substring(4, 8).equals("0000")) {
                BlueClient.getInstance().FileClientGetResult();
            }
        } else if (cmd.equalsIgnoreCase("D4")) {
            if (notifyData.substring(4, 8).equals("0000")) {
                runOnUiThread(this::sendNextPart);
            }
        }
    }
}
