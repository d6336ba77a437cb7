/*
 * Scans for nearby Bluetooth LE bikes, lists each recognized one in a two-column grid, and opens
 * the connect screen for the bike the user taps. init either asks the user to turn Bluetooth on or
 * starts the 15-second scan together with a matching arc animation, and onActivityResult starts
 * both once the enable or GPS-settings screen returns. Each advertisement goes through the BikeBiz
 * matchers, then checkToAddBike drops addresses already listed and queues the rest on a Handler
 * with growing delays. When the arc reaches 100 the scan ends, and a global layout listener keeps
 * the manual-add text placed below the grid rows.
 */
package cc.ralnenex.qijisearch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.BikeR1ConnectActivity;
import cc.ralnenex.v3.activity.EquipMentChooseActivity;
import cc.ralnenex.v3.adapter.SearchDeviceAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.view.ArcSeekBar;
import cc.ralnenex.v3.view.WaveView;
import cc.ralnenex.v3.view.itemdecoration.SpaceItemDecoration;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchEquipmentActivity extends MyBaseActivity {
    private String TAG = "SearchEquipmentActivity";
    /**
     * Request code for the system Bluetooth-enable screen, matched in onActivityResult so scanning
     * starts only after the user agrees.
     */
    private static final int REQUEST_ACTION_REQUEST_ENABLE = 999;
    @BindView(R.id.device_lv)
    RecyclerView fastRecyclerView;
    @BindView(R.id.seekbar)
    ArcSeekBar arcSeekBar;
    @BindView(R.id.search_tips_tv)
    TextView searchTipsTv;
    @BindView(R.id.no_search_equipment_tv)
    TextView noSearchEquipmentTv;
    @BindView(R.id.seekbar_rl)
    RelativeLayout seekbarRl;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    private WaveView waveView;
    private View footerView;
    private View footerViewManuallyAdd;
    private SearchDeviceAdapter searchDeviceAdapter;
    String from;
    ImageView manuallyAddDeviceIv;
    TextView manuallyAddTv;
    List<DbBike> dbBikes = new ArrayList<>();
    /**
     * Height in pixels of one grid cell: half of (screen width minus 20dp), scaled by 0.94; the
     * layout listener subtracts one of these per occupied row.
     */
    private int cellHeight;
    /**
     * Set by the Handler once more than four bikes are shown; from then on the layout listener
     * uses a fixed 30dp top margin instead of computing one.
     */
    private boolean isFixed;
    /**
     * Used both as the scan timeout and as the arc animation duration, so progress reaching 100
     * matches the end of the scan.
     */
    private static final int SCANTIMEOUT = 1000 * 15;
    /**
     * Counts bikes queued since the last reset, giving the nth queued bike a delay of n × 300 ms;
     * it is reset to 0 when the arc completes.
     */
    private int mSearchTimeCount;

    boolean needSetCallBackNull = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_equipment);
    }

    @Override
    protected void init() {
        setTitle(R.string.add_device);
        setToolBarBackground(R.color.page_bg_color_gray2);
        initIntent();
        // When Bluetooth is off, scanning waits for the enable result; initList still runs in both
        // branches so the grid exists before any result arrives.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ACTION_REQUEST_ENABLE);
        } else {
            startScan();
            startArcProgress();
        }
        initList();
    }

    @Override
    protected void initListener() {
        setBackOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                stopScan();
                finish();
            }
        });
        // Relies on initList having already assigned manuallyAddDeviceIv from the manual-add
        // footer.
        manuallyAddDeviceIv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                stopScan();
                startActivity(new Intent(SearchEquipmentActivity.this, EquipMentChooseActivity.class).putExtra("from_sportmain", true));
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        // Example: a 1080 px wide screen at density 3 gives dp2px(20) = 60, so (1080 − 60) / 2 =
        // 510 by integer division, and 510 × 0.94 = 479.4, truncated to 479.
        cellHeight = (int) (((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 2) * 0.94);
        searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFixed) {
                    LinearLayout.LayoutParams paramsTips = (LinearLayout.LayoutParams) manuallyAddTv.getLayoutParams();
                    paramsTips.topMargin = ConvertUtils.dp2px(30);
                    manuallyAddTv.setLayoutParams(paramsTips);
                } else {
// 确保在布局完成后立即获取高度
                    int rows = 0;
                    int bottomMargin = 0;
                    // One or two bikes fill one row with a 15dp gap, and three or four fill two
                    // rows with 10dp; zero bikes, or five and more, leave rows at 0.
                    if (searchDeviceAdapter.getData().size() > 0) {
                        if (searchDeviceAdapter.getData().size() <= 2) {
                            rows = 1;
                            bottomMargin = ConvertUtils.dp2px(15);
                        } else if (searchDeviceAdapter.getData().size() < 5) {
                            rows = 2;
                            bottomMargin = ConvertUtils.dp2px(10);
                        }
                    }
                    int oriBottom = (int) (searchLayout.getY() + searchLayout.getHeight());
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) manuallyAddTv.getLayoutParams();
                    // Example at density 3 with the bottom at 1500 px, three bikes and a 479 px
                    // cell: 1500 − 450 − 958 − 30 = 62 px top margin.
                    params.topMargin = oriBottom - ConvertUtils.dp2px(25 * 6) - (cellHeight * rows) - bottomMargin;
                    manuallyAddTv.setLayoutParams(params);
                }
            }
        });
    }

    void initIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("from")) {
            from = intent.getStringExtra("from");
        }
    }

    private void startScan() {

        // From API 23 on, PermissionBiz may open GPS settings under request code 8278; when it
        // returns false the scan is skipped here, and onActivityResult starts it when that request
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needGpsPermission = PermissionBiz.openGPSSettingsIfNeed(SearchEquipmentActivity.this, 8278);
            if (!needGpsPermission) {
                return;
            }
        }
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(SCANTIMEOUT)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                MyLogger.d("my_ble","是否开始扫描:" + success);
            }

            @Override
            public void onScanning(BleDevice result) {

                // Advertisements without a scan record are ignored before any matcher runs.
                if (result.getScanRecord() == null)
                    return;
                MyLogger.d("my_ble","扫描到的设备:" + result.getName() + "," + result.getMac() );
                // A match on the first matcher returns at once; the three matchers after it are
                // each tried in turn, and every hit is passed to checkToAddBike.
                DbBike irBike = BikeBiz.isQiCYCLEEFBikeNew(result);

                if (irBike != null) {
                    Log.e(TAG, "it is R３");
                    checkToAddBike(irBike);
                    return;
                }

                irBike = BikeBiz.isQiCYCLER1BikeNew(result);

                if (irBike != null) {
                    Log.e(TAG, "it is R1");
                    checkToAddBike(irBike);
                }

                irBike = BikeBiz.isQiCYCLEECBikeNew(result);

                if (irBike != null) {
                    Log.e(TAG, "it is R２");
                    checkToAddBike(irBike);
                }
                irBike = BikeBiz.isQiCYCLET2Bike(result);

                if (irBike != null) {
                    Log.e(TAG, "it is T2");
                    checkToAddBike(irBike);
                }


            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                MyLogger.d("my_ble","扫描结束");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ACTION_REQUEST_ENABLE:
                if (resultCode == Activity.RESULT_OK) {
                    startScan();
                    startArcProgress();
                }
                break;
            // The GPS-settings request starts scanning whatever its result code.
            case 8278:
                startScan();
                startArcProgress();
                break;
            default:
                break;
        }
    }

    private void startArcProgress() {
        arcSeekBar.showAnimation2(0, 100, SCANTIMEOUT, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                arcSeekBar.setProgress(value);
                // At full progress the search ends: the stagger counter resets, the scan and
                // animation stop, and the progress views hide. Then the no-device text shows if
                // the list is empty, otherwise the wave footer turns INVISIBLE and keeps its
                // space.
                if (value >= 100) {
                    mSearchTimeCount = 0;
                    MyLogger.d("my_ble","扫描动画到100进度，结束扫描");
                    stopScan();
                    seekbarRl.setVisibility(View.GONE);
                    searchTipsTv.setVisibility(View.GONE);
                    if (dbBikes.size() < 1) {
                        noSearchEquipmentTv.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }

    private void initList() {
        searchDeviceAdapter = new SearchDeviceAdapter(dbBikes);
        fastRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        fastRecyclerView.addItemDecoration(new SpaceItemDecoration());
        footerView = LayoutInflater.from(this).inflate(R.layout.search_device_bottom_layout, null);
        footerView.setVisibility(View.INVISIBLE);
        footerViewManuallyAdd = LayoutInflater.from(this).inflate(R.layout.manually_add_ble_device_layout, null);
        manuallyAddDeviceIv = footerViewManuallyAdd.findViewById(R.id.manually_add_device_iv);
        manuallyAddTv = footerViewManuallyAdd.findViewById(R.id.manually_add_tv);
        waveView = footerView.findViewById(R.id.waveview);
        searchDeviceAdapter.addFooterView(footerView);
        // Index 1 places the manual-add footer after the wave footer added just before it.
        searchDeviceAdapter.addFooterView(footerViewManuallyAdd, 1);
        fastRecyclerView.setAdapter(searchDeviceAdapter);
        searchDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                stopScan();
                needSetCallBackNull = false;
                DbBike irBike = searchDeviceAdapter.getItem(position);
                startActivity(new Intent(SearchEquipmentActivity.this, BikeR1ConnectActivity.class)
                        .putExtra("bike", (Parcelable) irBike));
                finish();
            }
        });
        waveView.start();
    }

    @Override
    public void onBackPressed() {
        stopScan();
        super.onBackPressed();
    }

    private void stopScan() {
        // cancelScan is called only while the manager reports it is scanning; stopScan also runs
        // from inside the arc's own update listener, so cancelling the animation must tolerate
        // that.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            MyLogger.d("my_ble","取消扫描");
            BleManager.getInstance().cancelScan();
        }
        if (arcSeekBar != null) {
            arcSeekBar.cancelAnimation();
        }
    }

    private void checkToAddBike(final DbBike irBike) {
        boolean isOld = false;
        // Duplicates are detected by BLE address alone; a listed bike with a null address would
        // make equals throw.
        for (DbBike bike : dbBikes) {
            if (bike.getR1_ble_address().equals(irBike.getR1_ble_address())) {
                isOld = true;
                Log.e(TAG, "checkToAddBike111111");
                break;
            }
        }
        if (!isOld) {
            // This local list shadows the field; the query only checks whether the current user
            // already has a bike saved with this address, so it can be marked bound.
            List<DbBike> dbBikes = DataSupport.where("current_user_id = ? and r1_ble_address = ?",
                    String.valueOf(User.single.getId()), irBike.getR1_ble_address()).find(DbBike.class);
            if (dbBikes != null && dbBikes.size() > 0) {
                irBike.setBound(true);
            }
            mSearchTimeCount++;
            Message message = new Message();
            message.what = 0;
            message.obj = irBike;
            // stagger the appearance of found bikes by 300 ms each
            mHandle.sendMessageDelayed(message, mSearchTimeCount * 300);
            Log.e(TAG, "irBike111:" + irBike);
        }

    }

    /**
     * Created with the no-argument constructor during construction, so messages run on the main
     * thread. Each one shows the results footer, appends the bike to the adapter and hides the
     * search layout.
     */
    private Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DbBike irBike = (DbBike) msg.obj;
            footerView.setVisibility(View.VISIBLE);
            searchDeviceAdapter.addData(irBike);
            // INVISIBLE rather than GONE keeps searchLayout's position and height, which the
            // layout listener still reads.
            searchLayout.setVisibility(View.INVISIBLE);
            if (searchDeviceAdapter.getData().size() > 4) {
                isFixed = true;
            }
        }
    };
}
