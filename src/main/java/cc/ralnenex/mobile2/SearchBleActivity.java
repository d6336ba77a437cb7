/*
 * Scans for Bluetooth LE sensors and lets the user keep them as saved devices. afterCreate shows
 * stored devices in one list and scan results in another. It then either asks the system to enable
 * Bluetooth or starts the scan right away; onActivityResult resumes the scan on approval or closes
 * the screen. onDeviceFound sends devices whose name ends in "MI1S" to OAuth authorization, asks
 * for a wheel circumference for type 121, and otherwise saves the device through replaceDevice,
 * which moves it from the found list to the connected list. The scan callback set on the shared
 * BleBus4 instance stays in place until onDestroy stops scanning.
 */
package cc.ralnenex.mobile2;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.db.entity.Device;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;

import com.selrerix.androidlib.activity.ContentView;
import com.selrerix.androidlib.activity.InjectActivity;
import com.selrerix.androidlib.activity.ViewInJect;
import com.selrerix.fastadapter.FastRecyclerView;
import com.selrerix.fastadapter.FastAdapter;
import com.zenvovia.blehelper.module.BleBus4;
import com.zenvovia.blehelper.util.BleTool;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_search_ble)
public class SearchBleActivity extends InjectActivity {
    @ViewInJect(R.id.mFindView)
    FastRecyclerView findList;

    @ViewInJect(R.id.mConnectedView)
    FastRecyclerView connectedList;

    FastAdapter<Device> findAdapter;
    FastAdapter<Device> connectedAdapter;
    List<Device> savedDevices;

    Device selectedDevice;

    /**
     * Backing list of findAdapter. replaceDevice removes a device from it once that device is
     * saved.
     */
    List<Device> foundDevices = new ArrayList<>();
    /**
     * Identifies the enable-Bluetooth request when its result comes back to onActivityResult.
     */
    final int requestCode = 222;

    Long appId = 0L; // set to the Xiaomi open platform app id
    private String redirectUri = "http://rideapp.example/open/user/xiaomi";

    @Override
    public void afterCreate(Bundle conditionVariable) {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(getString(R.string.Connecting_sensors));
        findViewById(R.id.nav_rightbtn).setVisibility(View.INVISIBLE);
        findViewById(R.id.nav_leftbtn).setOnClickListener(new SearchBleBackListener(this));
        savedDevices = Device.getAllDevices();
        connectedAdapter = new ConnectedDeviceAdapter(this, this, R.layout.listitem_blesearch, savedDevices);
        connectedList.setAdapter(connectedAdapter);

        findAdapter = new FoundDeviceAdapter(this, this, R.layout.listitem_blesearch, foundDevices);
        findList.setAdapter(findAdapter);
        if (!BleTool.isBLEEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, requestCode);
        } else {
            startScan();
        }
    }

    void onDeviceFound(Device device) {
        // The name is checked first, so a matching name wins over the type test below and the
        // device is not saved here. It is only kept in selectedDevice.
        if (device.getName().endsWith("MI1S")) {
            selectedDevice = device;
            authorize();
            return;
        }
        if (device.getType() == 121) {
            // The dialog only collects the value. WheelSizeConfirmListener receives the field and
            // the device when the positive button is pressed, and the negative button just closes
            // the dialog.
            EditText editText = new EditText(this);
            editText.setHint(RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_the_wheel_circumference_in_mm));
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            new AlertDialog.Builder(this)
                    .setTitle(RalnenexApplication.getAppContext().getString(R.string.BlueToothAutoBikeSelectActivity_6) + "2133mm)")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setView(editText)
                    .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.BlueToothAutoBikeSelectActivity_7), new WheelSizeConfirmListener(this, editText, device))
                    .setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.BlueToothAutoBikeSelectActivity_10), null)
                    .show();
        } else {
            replaceDevice(device);
        }
    }

    void replaceDevice(Device device) {
        // Deletes every stored device of the same type from storage and from savedDevices, so
        // after the save only the new device stands for that type. It iterates a fresh list from
        // Device.getAllDevices rather than savedDevices, because savedDevices is modified inside
        // the loop.
        for (Device savedDevice: Device.getAllDevices()) {
            if (savedDevice.getType() == device.getType()) {
                savedDevice.delete();
                savedDevices.remove(savedDevice);
            }
        }
        // Each adapter is notified after its list changes, so the device shows as moved from the
        // found list to the connected list.
        device.save();
        foundDevices.remove(device);
        findAdapter.notifyDataSetChanged();
        savedDevices.add(device);
        connectedAdapter.notifyDataSetChanged();
    }

    void startScan() {
        // The callback is set before scanning starts, so every result has a handler.
        BleBus4.getInstance().setBleCallBack(new BleScanCallback(this));
        BleBus4.getInstance().startScanDevice();
    }

    @Override
    protected void onDestroy() {
        // Stops the scan that startScan began on the shared BleBus4 instance before the activity
        // is torn down.
        BleBus4.getInstance().stopScanDevice();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Qualified with SearchBleActivity.this because the parameter shadows the field of the
        // same name.
        if (SearchBleActivity.this.requestCode == requestCode) {
            if (resultCode == RESULT_OK) {
                startScan();
            } else {
                // Any result other than RESULT_OK, including the user declining, shows a toast and
                // closes the screen.
                ToastUtil.show("蓝牙没有打开!");
                finish();
            }
        }
    }

    public void authorize() {
        // startGetAccessToken returns a future, which runAuthorization hands to AuthorizeTask to
        // run.
        runAuthorization(new XiaomiOAuthorize().setAppId(appId).setRedirectUrl(redirectUri).setKeepCookies(true).startGetAccessToken(this));
    }

    private <V> void runAuthorization(XiaomiOAuthFuture<V> request) {
        new AuthorizeTask(this, request).execute();
    }
}
