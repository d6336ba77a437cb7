/*
 * Scans for nearby bikes over BLE and lists them so the user can pick one to hand back to the
 * calling screen. onCreate registers mBleCallback with the shared BleBus4 instance, then either
 * asks the system to enable Bluetooth or starts scanning; onActivityResult retries the scan after
 * the enable prompt or the GPS-settings screen. Each found device is classified through BikeBiz,
 * then filtered by the optional "from" extra and deduplicated by BLE address in checkToAddBike
 * before it reaches the adapter. Tapping an unbound bike returns it as the "bike" extra with
 * RESULT_OK; onDestroy stops the scan and clears the shared callback unless a bike was picked.
 */
package cc.ralnenex.v3.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.PermissionBiz;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.FastRecyclerView;
import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleBus4;
import com.zenvovia.blehelper.module.BleCallBack;
import com.zenvovia.blehelper.module.BleDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BikeR1SearchActivity extends BaseActivity {

    @BindView(cc.ralnenex.mobile.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fastRecyclerView)
    FastRecyclerView fastRecyclerView;
    private String TAG = "BikeR1SearchActivity";

    /**
     * Request code for the enable-Bluetooth prompt; the GPS-settings request instead uses the
     * literal 8278 in both startScan and onActivityResult, so those two must stay equal.
     */
    private static final int REQUEST_ACTION_REQUEST_ENABLE = 999;

    FastAdapter<DbBike> adapter;
    /**
     * Row data handed to the adapter; checkToAddBike walks this list to skip addresses already
     * shown.
     */
    List<DbBike> dbBikes = new ArrayList<>();
    /**
     * Stays true until a row is tapped; onDestroy clears the shared BleBus4 callback only while it
     * is still true.
     */
    boolean needSetCallBackNull = true;

    private static final ParcelUuid efParcelUuid
            = new ParcelUuid(UUID.fromString("a08f7710-c37c-11e3-99cc-0228ac012a70"));
    private static final ParcelUuid[] uuidTypes = new ParcelUuid[]{
            new ParcelUuid(Profile.UUID_SERVICE_POWER),
            new ParcelUuid(Profile.UUID_SERVICE_BATTERY),
            new ParcelUuid(Profile.UUID_SERVICE_INFP),
    };


    /**
     * Optional kind filter from the intent: "R1", "EF1" or "EF2" limits the list to that kind,
     * while null or any other value lets every recognised bike through.
     */
    String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_r1_search);
        ButterKnife.bind(this);
        initIntent();
        // The callback is registered before any scan can start, so no found device reaches BleBus4
        // without a listener.
        BleBus4.getInstance().setBleCallBack(mBleCallback);
        // With Bluetooth off, scanning waits for the system prompt's result in onActivityResult;
        // otherwise it starts right away.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ACTION_REQUEST_ENABLE);
        } else {
            startScan();
        }
        initNav();
        initList();
    }

    void initIntent(){
        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra("from")){
                from = intent.getStringExtra("from");
            }
        }
    }
    void startScan() {

        // From API 23 on, the GPS check runs first; when it returns false nothing is scanned here,
        // and onActivityResult calls startScan again for request code 8278.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!PermissionBiz.openGPSSettingsIfNeed(this, 8278))
                return;

        BleBus4.getInstance().startScanDevice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ACTION_REQUEST_ENABLE:
                // Only RESULT_OK starts the scan; if the user declines, the list stays empty.
                if (resultCode == RESULT_OK) {
                    startScan();
                }
                break;
            // Any result code retries, so startScan re-checks GPS and may open the settings screen
            // again.
            case 8278:
                startScan();
                break;
        }
    }

    private void initNav() {
        tvTitle.setText(R.string.search_qicycle);
        tvRight.setVisibility(View.GONE);
    }

    private void initList() {
        adapter = new FastAdapter<DbBike>(this, R.layout.ir3_item_bledevice, dbBikes) {

            @Override
            protected void convert(FastAdapterHelper helper, final DbBike dbBike) {
                ImageView deviceIcon = (ImageView) helper.getView(R.id.iv_device);
                TextView bandText = (TextView) helper.getView(R.id.tv_band);

                // R1 bikes get the R1 icon, EF1 and EF2 the EF icon, and any other kind keeps the
                // layout's default image.
                if (dbBike.isR1()) {
                    deviceIcon.setImageResource(R.drawable.ic_r1_selector);
                }
                if (dbBike.isEF1() || dbBike.isEF2()) {
                    deviceIcon.setImageResource(R.drawable.ic_ef1_selector);
                }

                helper.setText(R.id.tv_name, dbBike.getVin());
                // A bike counts as unbound only if BikeBiz finds no stored bike by its BLE address
                // and, when it has a VIN, none by VIN either; e.g. unknown address with null VIN
                // is unbound, unknown address with a known VIN is bound.
                if (BikeBiz.getIrBike(dbBike.getR1_ble_address(), dbBike.getModel()) == null && (dbBike.getVin() == null || BikeBiz.getIrBike(dbBike.getVin(), dbBike.getModel()) == null)) {
                    // The icon's selected state drives its selector drawable: unselected for
                    // unbound, selected for bound.
                    deviceIcon.setSelected(false);
                    bandText.setText(getString(R.string.band));
                    bandText.setTextColor(Color.parseColor("#c9c9c9"));
                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cleared before finish so the following onDestroy leaves the BleBus4
                            // callback in place.
                            needSetCallBackNull = false;
                            Intent intent = new Intent();
                            intent.putExtra("bike", dbBike);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } else {
                    deviceIcon.setSelected(true);
                    bandText.setText(getString(R.string.has_banded));
                    bandText.setTextColor(RalnenexApplication.getContext().getResources().getColor(R.color.v4_orange_text));
                    // Rows are recycled, so a bound row must drop any listener left from an
                    // unbound bike shown earlier in the same view.
                    helper.getView().setOnClickListener(null);
                }
            }
        };
        fastRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void onDestroy() {
        // Scanning is stopped on every exit, whether or not a bike was picked.
        BleBus4.getInstance().stopScanDevice();
        if (needSetCallBackNull)
            BleBus4.getInstance().setBleCallBack(null);
        super.onDestroy();
    }

    /**
     * Adds a bike unless one with the same BLE address is already listed or it fails the "from"
     * filter; e.g. with from = "EF1", a new R1 bike gets needShow = false and is dropped.
     */
    private void checkToAddBike(DbBike dbBike) {
        boolean hasAdded = false;
        for (DbBike iriBike : dbBikes) {
            if (iriBike.getR1_ble_address().equals(dbBike.getR1_ble_address())) {
                Log.e(TAG, "checkToAddBike111111");
                hasAdded = true;
                break;
            }
        }
        boolean needShow = true;
        if (!hasAdded) {
            // The three checks are independent, but since from holds one value at most one of them
            // can apply.
            if (from != null) {
                if (from.equals("R1")) {
                    if (!dbBike.isR1()) {
                        Log.e(TAG, "checkToAddBike22222");
                        needShow = false;
                    }
                }
                if (from.equals("EF1")) {
                    if (!dbBike.isEF1()) {
                        Log.e(TAG, "checkToAddBike33333");
                        needShow = false;
                    }
                }
                if (from.equals("EF2")) {
                    if (!dbBike.isEF2()) {
                        Log.e(TAG, "checkToAddBike44444");
                        needShow = false;
                    }
                }
            }
            if (needShow) {
                adapter.add(dbBike);
            }
        }
    }

    /**
     * The return button closes the screen without setting a result.
     */
    @OnClick({R.id.btn_return})
    public void onClick() {
        finish();
    }

    private BleCallBack mBleCallback = new BleCallBack() {
        @Override
        protected void onDeviceFound(BleDevice device, boolean isFound) {
            if (isFound) {
                Log.e(TAG, "device name = " + device.getName() + "     device mac = " + device.getAddress());
                if (isFound && device.bleScanResult != null) {
                    // An EF match is added and ends the handling; otherwise the R1 and EC checks
                    // both run, each adding whatever it returns.
                    DbBike r3Bike = BikeBiz.isQiCYCLEEFBike(device);
                    if (r3Bike != null) {
                        Log.e(TAG, "it is R３");
                        checkToAddBike(r3Bike);
                        return;
                    }
                    DbBike dbBike = BikeBiz.isQiCYCLER1Bike(device);
                    if (dbBike != null) {
                        Log.e(TAG, "it is R1");
                        checkToAddBike(dbBike);
                    }

                    DbBike qiCYCLE = BikeBiz.isQiCYCLEECBike(device);
                    if (qiCYCLE != null){
                        Log.e(TAG, "it is R２");
                        checkToAddBike(qiCYCLE);
                    }

                }
            }
        }
    };
}
