/*
 * Scanning screen built on the ZXing capture activity that sorts each decoded string into a bike
 * model or another kind of code and routes it. onScaned runs the presenter's checks in a fixed
 * order. A matching electric-bike code becomes a DbBike record: it is rejected if already stored
 * locally, and otherwise gets a Bluetooth address, taken from the code itself or fetched from a
 * server, before the connect screen opens for a result. Text that no check matches goes to team
 * joining, an in-app link, the browser, or a read-only dialog. onActivityResult passes success
 * back to the caller, and onDestroy releases the presenter and event-bus subscription created in
 * onCreate.
 */
package cc.ralnenex.v3.activity.codescan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.qijisearch.SearchEquipmentActivity;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.SystemUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.BikeR1ConnectActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.QicycleWebActivity;
import cc.ralnenex.v3.activity.bike.add.AddBikeActivity;
import cc.ralnenex.v3.activity.team.TeamUtils;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.model.vo.QicycleXC650;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.view.ViewfinderView;
import cc.ralnenex.v3.widgets.BottomCodeScanDialog;
import cc.ralnenex.v3.widgets.MyToast;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;

import rx.Subscription;

public class CodeScanActivity extends CaptureActivity implements CodeScanView {
    /**
     * Request code for every add or connect screen started here; a RESULT_OK under this code is
     * handed back to this activity's caller and closes the scanner.
     */
    private static final int REQUEST_ADD_QICYCLE = 9998;
    /**
     * Request code handled in onActivityResult, where the returned bike is forwarded to the
     * connect screen.
     */
    private static final int REQUEST_SEARCH_BLE = 1111;
    /**
     * Copied from the "is_edit_brand" extra; when true it is forwarded to the connect screen so
     * that screen receives the same flag.
     */
    private boolean isEditBrand;


    /**
     * Created at the end of onCreate; onScaned calls its classification methods, so it must exist
     * before the first scan callback.
     */
    private CodeScanPresent mPresent;
    /**
     * Expected model from the "from" extra; when set, a scan of a different known model is
     * rejected with a toast instead of being added, and when null any model is accepted.
     */
    private String from;
    /**
     * Event-bus subscription made in operateBus and released in onDestroy.
     */
    private Subscription rxSbscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setScreen writes its extras into the launch intent before super.onCreate runs, and
        // initIntent runs before afterCreate so the from field is already read when afterCreate
        // checks it.
        BarUtils.transparentStatusBar(this);
        setScreen();
        super.onCreate(savedInstanceState);
        initIntent();
        overridePendingTransition(R.anim.activity_in_up, R.anim.activity_out_up_noanim);
        afterCreate();
        operateBus();
        // The cast assumes the app's Application is RalnenexApplication; any other Application
        // type throws ClassCastException here.
        RalnenexApplication app = (RalnenexApplication) this.getApplication();
        BikeRepository mBikeRepository = app.getBikeRepository();
        mPresent = new CodeScanPresent(this, mBikeRepository);
        mPresent.subscribe();
    }

    /**
     * Mutates the intent returned by getIntent, so later getIntent calls in this instance see the
     * product-mode and portrait extras.
     */
    private void setScreen() {
        Intent intent = getIntent();
        intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
        intent.putExtra("portrait_mode", true);
    }

    /**
     * Each field changes only when its extra is present; otherwise isEditBrand stays false and
     * from stays null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("is_edit_brand")) {
                isEditBrand = intent.getBooleanExtra("is_edit_brand", false);
            }

            if (intent.hasExtra("from")) {
                from = intent.getStringExtra("from");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Gives the base capture class the layout's viewfinder overlay.
     */
    @Override
    protected ViewfinderView findViewFinderView() {
        return findViewById(R.id.capture_viewfinder_view);
    }

    /**
     * Gives the base capture class the surface used for the camera preview.
     */
    @Override
    protected SurfaceView findPreviewView() {
        return findViewById(R.id.capture_preview_view);
    }

    protected void afterCreate() {
        if (SystemUtils.isBleSupport()) {
            if (from != null) {
                from.equals("11速智能山地车 XC650");
            }
        }

        // The status bar was made transparent in onCreate, so the toolbar is pushed down by its
        // height to avoid drawing under it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.toolbar));
        findViewById(R.id.toolbar_back_iv).setOnClickListener(v -> finish());
        ImageView ivBanner = findViewById(R.id.iv_banner);
        ivBanner.setBackgroundResource(R.drawable.banner_understand_qicycle);
        ivBanner.setOnClickListener(v -> {
            Intent intent = new Intent(this, QicycleWebActivity.class);
            intent.putExtra("url", S.host("http://www.bikemaker.example/r1/outline"));
            startActivity(intent);
        });
        ViewfinderView viewfindView = findViewFinderView();
        // 扫描框布局完成后，把引导区域放到扫描框下方
        viewfindView.post(() -> {
            RelativeLayout rlGuideScan = findViewById(R.id.rlGuideScan);
            try {
                // If the params are not RelativeLayout params the cast throws and the guide area
                // is hidden rather than left at a wrong position; the new top margin is the
                // frame's bottom edge plus 13 dp converted to pixels.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlGuideScan.getLayoutParams();	// 强转
                lp.topMargin = viewfindView.getFrameBottom() + DensityUtil.dip2px(13.0F);
                rlGuideScan.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
                rlGuideScan.setVisibility(View.INVISIBLE);
            }
        });
        // Debounced so rapid taps do not open several search screens; finishing here means backing
        // out of the search screen does not return to the scanner.
        findViewById(R.id.manually_add_tv).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                Intent intent = new Intent(CodeScanActivity.this, SearchEquipmentActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onCheckQcodeResult(boolean isValid, QicycleXC650 data, String errorMessage) {
        if (isValid) {
            Intent intent = new Intent(this, AddBikeActivity.class);
            Bike bike = new Bike();
            bike.setBrand_id(data.getBrand_id());
            bike.setName(data.getName());
            bike.setDescription(data.getName());
            bike.setVin(data.getVin());
            bike.setType(data.getType());
            bike.setTypes(data.getTypes());
            bike.setModel(data.getModel());
            bike.setRear_wheel_perimeter(data.getRear_wheel_perimeter());
            bike.setBrand_image_path(data.getLogoImagePath());
            bike.setImei(data.getImei());
            Bundle b = new Bundle();
            b.putParcelable("bike", bike);
            intent.putExtras(b);
            startActivityForResult(intent, REQUEST_ADD_QICYCLE);
        } else {
            ReScan(getString(R.string.hint), errorMessage);
        }
    }

    @Override
    protected void onScaned(Result rawResult, Bitmap barcode) {
        if (rawResult != null) {
            String result = rawResult.getText();
            Log.i("CodeScan", "result=" + result);
            // Empty text shows the error dialog, whose confirm button restarts the preview.
            if (result == null || result.length() == 0) {
                ReScan(getString(R.string.hint), getString(R.string.error_qr_code));
                return;
            }
            //山地
            if (mPresent.isQiCYCLEXC650QrCode(result)) {
                if (from != null && !from.equals("11速智能山地车 XC650")) {
                    MyToast.initIconSuccessToast(RalnenexApplication.getAppContext(),
                            RalnenexApplication.getAppContext().getString(R.string.please_scan_right_bike), R.drawable.icon_toast_fail);

                    restartPreviewAfterDelay(100);
                    return;
                }
                MyToast.initIconSuccessToast(RalnenexApplication.getAppContext(), "请手动添加此类型车辆！", R.drawable.icon_toast_warn);
                return;
            }

            // Any CODE_128 barcode ends here: if it does not match the R1 pattern it shows the
            // error dialog, and none of the later checks run because they are else branches of
            // this format test.
            if (rawResult.getBarcodeFormat().equals(BarcodeFormat.CODE_128)) {
                //公路
                if (mPresent.isR1QrCode(result)) {
                    if (from != null && !from.equals("R1")) {
                        MyToast.initIconSuccessToast(RalnenexApplication.getAppContext(),
                                RalnenexApplication.getAppContext().getString(R.string.please_scan_right_bike), R.drawable.icon_toast_fail);

                        restartPreviewAfterDelay(100);
                        return;
                    }
                    MyToast.initIconSuccessToast(RalnenexApplication.getAppContext(), "请手动添加此类型车辆！", R.drawable.icon_toast_warn);
                } else {
                    ReScan(getString(R.string.hint), getString(R.string.error_qr_code));
                }
            }

            //EF
            else if (mPresent.isEFQrCode(result)) {
                // EF1 codes are rejected when "from" names another model; the whole scanned text
                // is used as the vin, with a fixed perimeter "1250" and type 3.
                if (from != null && !from.equals("EF1")) {
                    ToastUtil.show(R.string.please_scan_right_bike);
                    restartPreviewAfterDelay(100);
                    return;
                }
                String vin = result;
                DbBike dbBike = new DbBike();
                dbBike.setRear_wheel_perimeter("1250");
                dbBike.setVin(vin);
                dbBike.setType(3);
                dbBike.setName(getString(R.string.ef_bike));
                dbBike.setDescription(getString(R.string.ef_bike));
                dbBike.setModel("EF1");
                // Looks up a stored bike by vin and model; a match only shows the already-added
                // dialog, so the same bike cannot be added twice through this path.
                DbBike localBike = BikeBiz.getIrBike(vin, "EF1");
                if (localBike != null) {
                    ReScan(getString(R.string.hint), getString(R.string.info_bike_has_added));
                } else {
                    Intent intent = new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", dbBike);
                    startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                }
            }

            //EC1
            else if (mPresent.isEC1QrCode(result)) {
                // The EC1, EC2, EF2 and T2 branches share one shape and differ only in perimeter,
                // type, name and model; unlike EF1 they do not check the "from" field.
                DbBike dbBike = new DbBike();
                dbBike.setRear_wheel_perimeter("1558");
                dbBike.setVin(result);
                dbBike.setType(5);
                dbBike.setName("骑记电动助力自行车 C1");
                dbBike.setDescription("骑记电动助力自行车 C1");
                dbBike.setModel("EC1");
                DbBike localBike = BikeBiz.getIrBike(result, "EC1");
                if (localBike != null) {
                    ReScan(getString(R.string.hint), getString(R.string.info_bike_has_added));
                } else {
                    // A 28-character code carries the address from index 16 on: its 12 characters
                    // become six pairs, e.g. "A1B2C3D4E5F6" turns into "A1:B2:C3:D4:E5:F6" via
                    // StrToAdr.
                    if (result.length() == 28) {
                        dbBike.setR1_ble_address(mPresent.StrToAdr(result.substring(16, result.length())));
                        Intent intent = new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", dbBike);
                        startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                    } else {
                        // Other lengths (15-character codes here) fetch the address from the
                        // server: a Code of 70200 counts as success and the inner "data" string
                        // becomes the address; any other Code shows the server's Message and
                        // closes the scanner, and so does a request error.
                        RetrofitHttp.getRxJSON().getBlue(result).compose(RxHelper.io2ui())
                                .subscribe(
                                        BaseEntity -> {
                                            JSONObject data = BaseEntity.getJSONObject("data");
                                            if (data.getInteger("Code") == 70200) {
                                                dbBike.setR1_ble_address(data.getString("data"));
                                                dbBike.setVin(result);
                                                Intent intent = new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", dbBike);
                                                startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                                            } else {
                                                ToastUtil.show(data.getString("Message"));
                                                finish();
                                            }
                                        }
                                        , throwable -> {
                                            Log.i("CodeScanBle", "u9 throwable" + throwable.toString());
                                            ToastUtil.show(getString(R.string.info_bike_error));
                                            finish();
                                        }//数据传输的错误
                                );
                    }
                }
            }
            //EC2
            else if (mPresent.isEC2QrCode(result)) {
                // Same flow as EC1, with model "EC2"; isEC2QrCode also accepts 15-character codes,
                // which take the server path.
                DbBike dbBike = new DbBike();
                dbBike.setRear_wheel_perimeter("1558");
                dbBike.setVin(result);
                dbBike.setType(5);
                dbBike.setName("骑记电动助力自行车 C2");
                dbBike.setDescription("骑记电动助力自行车 C2");
                dbBike.setModel("EC2");
                DbBike localBike = BikeBiz.getIrBike(result, "EC2");
                if (localBike != null) {
                    ReScan(getString(R.string.hint), getString(R.string.info_bike_has_added));
                } else {
                    if (result.length() == 28) {
                        dbBike.setR1_ble_address(mPresent.StrToAdr(result.substring(16, result.length())));
                        Intent intent = new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", dbBike);
                        startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                    } else {
                        RetrofitHttp.getRxJSON().getBlue(result).compose(RxHelper.io2ui())
                                .subscribe(
                                        BaseEntity -> {
                                            JSONObject data = BaseEntity.getJSONObject("data");
                                            if (data.getInteger("Code") == 70200) {
                                                dbBike.setR1_ble_address(data.getString("data"));
                                                dbBike.setVin(result);
                                                Intent intent = new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", dbBike);
                                                startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                                            } else {
                                                ToastUtil.show(data.getString("Message"));
                                                finish();
                                            }
                                        }
                                        , throwable -> {
                                            Log.i("CodeScanBle", "u9 throwable" + throwable.toString());
                                            ToastUtil.show(getString(R.string.info_bike_error));
                                            finish();
                                        }//数据传输的错误
                                );
                    }
                }
            }
            //EF2
            else if (mPresent.isEF2QrCode(result)) {
                // Same flow as EC1, with model "EF2" and perimeter "1250"; this branch uses type
                // 5, unlike the EF1 branch's type 3.
                DbBike dbBike = new DbBike();
                dbBike.setRear_wheel_perimeter("1250");
                dbBike.setVin(result);
                dbBike.setType(5);
                dbBike.setName("骑记电助力折叠自行车 F2");
                dbBike.setDescription("骑记电助力折叠自行车 F2");
                dbBike.setModel("EF2");
                DbBike localBike = BikeBiz.getIrBike(result, "EF2");
                if (localBike != null) {
                    ReScan(getString(R.string.hint), getString(R.string.info_bike_has_added));
                } else {
                    if (result.length() == 28) {
                        dbBike.setR1_ble_address(mPresent.StrToAdr(result.substring(16, result.length())));
                        Intent intent = new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", dbBike);
                        startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                    } else {
                        RetrofitHttp.getRxJSON().getBlue(result).compose(RxHelper.io2ui())
                                .subscribe(
                                        BaseEntity -> {
                                            JSONObject data = BaseEntity.getJSONObject("data");
                                            if (data.getInteger("Code") == 70200) {
                                                dbBike.setR1_ble_address(data.getString("data"));
                                                dbBike.setVin(result);
                                                Intent intent = new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", dbBike);
                                                startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                                            } else {
                                                ToastUtil.show(data.getString("Message"));
                                                finish();
                                            }
                                        }
                                        , throwable -> {
                                            Log.i("CodeScanBle", "u9 throwable" + throwable.toString());
                                            ToastUtil.show(getString(R.string.info_bike_error));
                                            finish();
                                        }//数据传输的错误
                                );
                    }
                }
            }
            //T2
            else if (mPresent.isT2QrCode(result)) {
                // The model is stored and looked up as "T2-G", with perimeter "2168"; otherwise
                // the flow matches EC1.
                DbBike dbBike = new DbBike();
                dbBike.setRear_wheel_perimeter("2168");
                dbBike.setVin(result);
                dbBike.setType(5);
                dbBike.setName("骑记电助力自行车 T2");
                dbBike.setDescription("骑记电助力自行车 T2");
                dbBike.setModel("T2-G");
                DbBike localBike = BikeBiz.getIrBike(result, "T2-G");
                if (localBike != null) {
                    ReScan(getString(R.string.hint), getString(R.string.info_bike_has_added));
                } else {
                    if (result.length() == 28) {
                        dbBike.setR1_ble_address(mPresent.StrToAdr(result.substring(16, result.length())));
                        Intent intent = new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", dbBike);
                        startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                    } else {
                        RetrofitHttp.getRxJSON().getBlue(result).compose(RxHelper.io2ui())
                                .subscribe(
                                        BaseEntity -> {
                                            JSONObject data = BaseEntity.getJSONObject("data");
                                            if (data.getInteger("Code") == 70200) {
                                                dbBike.setR1_ble_address(data.getString("data"));
                                                dbBike.setVin(result);
                                                Intent intent = new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", dbBike);
                                                startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                                            } else {
                                                ToastUtil.show(data.getString("Message"));
                                                finish();
                                            }
                                        }
                                        , throwable -> {
                                            Log.i("CodeScanBle", "u9 throwable" + throwable.toString());
                                            ToastUtil.show(getString(R.string.info_bike_error));
                                            finish();
                                        }//数据传输的错误
                                );
                    }
                }
            }

            //非骑记车辆的二维码 或 特殊功能二维码
            else {
                // Reached by any non-CODE_128 text that no bike check matched.
                parseOtherQrCode(result);
            }
        }
    }

    protected void parseOtherQrCode(String code) {
        // This screen stays open here; it closes when a "TeamJoin" string arrives on the bus, as
        // set up in operateBus.
        if (code.contains("#irtroop")) {//加入车队并清空二维码扫描界面
            TeamUtils.getInstance().searchTeam(this, code, TeamUtils.CodeType.QR_CODE);
            return;
        }

        //其他二维码默认按链接处理
        gotoLink(code);
    }

    private void gotoLink(String code) {
        // The app-link parse is tried only for text containing "#ir"; a null parse result falls
        // through to the web-URL test and then to the dialog.
        Uri uri = null;
        if (code.contains("#ir")) {
            uri = cc.ralnenex.utils.LinkUtils.parseToAppUri(code);
        }

        if (uri != null) {//应用内Activity Link
            cc.ralnenex.utils.LinkUtils.gotoAppActivity(code, uri, this);
        }else if (URLUtil.isNetworkUrl(code)) {//普通的 http/https 链接
            cc.ralnenex.utils.LinkUtils.gotoBrowser(code, this);
        }else {//展示二维码的解析结果
            // The dialog is not cancelable, so the user must choose: the first menu restarts the
            // preview at once and the second closes the scanner.
            BottomCodeScanDialog dialog = new BottomCodeScanDialog(this, R.style.ActionSheetDialogStyle);

            dialog.setMenuListener(new BottomCodeScanDialog.DialogOnClickListener() {

                @Override
                public void onMenu1Click(View v, Dialog dialog) {
                    restartPreviewAfterDelay(0);
                }

                @Override
                public void onMenu2Click(View v, Dialog dialog) {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }

    }

    void checkR1Code(String result) {
        //二维码结构 型号名称/vin
        String vin = result.split("/")[1];
        DbBike localBike = BikeBiz.getIrBike(vin, "R1");
        if (localBike != null) {
            ReScan(getString(R.string.hint), getString(R.string.info_bike_has_added));
        } else {
            DbBike dbBike = new DbBike();
            // Fixed record for this model: perimeter "2105", type 1, and the edit flag is
            // forwarded like in the other connect paths.
            dbBike.setRear_wheel_perimeter("2105");
            dbBike.setVin(vin);
            dbBike.setType(1);
            dbBike.setName("QiCYCLE R1");
            dbBike.setDescription("QiCYCLE R1");
            dbBike.setModel("R1");

            Intent intent = new Intent(this, BikeR1ConnectActivity.class);
            intent.putExtra("bike", dbBike);
            if (isEditBrand) {
                intent.putExtra("is_edit_brand", true);
            }
            startActivityForResult(intent, REQUEST_ADD_QICYCLE);
        }
    }


    /**
     * Shows a blocking message, not cancelable. Only the confirm button restarts the preview, after 100 ms.
     */
    private void ReScan(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        alertDialog.setMessage(message);
        alertDialog.setTitle(title);
        alertDialog.setPositiveButton(R.string.confirm, (dialog, which) -> {
            dialog.dismiss();
            restartPreviewAfterDelay(100);
        });
        alertDialog.setCancelable(false);

        alertDialog.create().show();
    }

    private void operateBus() {
        // Listens for String events on the app-wide bus; only "TeamJoin" acts, closing the
        // scanner, and other strings are ignored.
        rxSbscription = IrBus.getInstance()
                .toObservable(String.class)
                .subscribe(s -> {
                    if (s.equals("TeamJoin")) {//加入车队回来清空Activity
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // rxSbscription is assigned in onCreate, so it is non-null here whenever onCreate
        // finished.
        mPresent.unsubscribe();
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled child screen leaves the scanner open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH_BLE:
                    if (data!=null){
                        // The bike from the returned intent goes to the connect screen with the
                        // edit flag carried over, and that screen reports back under
                        // REQUEST_ADD_QICYCLE.
                        DbBike  dbBike = (DbBike) data.getParcelableExtra("bike");
                        Intent intent = new Intent(this, BikeR1ConnectActivity.class);
                        if (isEditBrand) {
                            intent.putExtra("is_edit_brand", true);
                        }
                        intent.putExtra("bike", dbBike);
                        startActivityForResult(intent, REQUEST_ADD_QICYCLE);
                    }
                    break;
                case REQUEST_ADD_QICYCLE:
                    // Forwards the child's result data so this activity's caller sees the added
                    // bike, then closes the scanner.
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the exit animation pair that matches the upward entry animation set in onCreate.
        overridePendingTransition(R.anim.activity_in_down_noanim, R.anim.activity_out_down);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing.
        return false;
    }
}
