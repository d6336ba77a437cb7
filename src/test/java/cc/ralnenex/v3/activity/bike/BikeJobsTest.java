package cc.ralnenex.v3.activity.bike;

import static cc.ralnenex.v3.JobsKit.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentMineBinding;
import cc.ralnenex.v3.activity.AfterSalesPolicyActivity;
import cc.ralnenex.v3.activity.BikeR1ConnectActivity;
import cc.ralnenex.v3.activity.BindCycleSNActivity;
import cc.ralnenex.v3.activity.EquipMentActivity;
import cc.ralnenex.v3.activity.EquipMentChooseActivity;
import cc.ralnenex.qijisearch.SearchEquipmentActivity;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.SetLockPwdActivity;
import cc.ralnenex.v3.widgets.SingleCommonT2Dialog;
import cc.ralnenex.v3.activity.SearchBleActivity;
import cc.ralnenex.v3.activity.SportUiEditActivity;
import cc.ralnenex.v3.activity.SportUiModeActivity;
import cc.ralnenex.v3.activity.UnbindingNoticeActivity;
import cc.ralnenex.v3.activity.WheelDiameterActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.activity.bike.add.AddBikeActivity;
import cc.ralnenex.v3.activity.bike.editoradd.EquipMentAddActivity;
import cc.ralnenex.v3.activity.bike.findbike.FindBikeActivity;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;
import cc.ralnenex.v3.activity.personal.UsernameActivity;
import cc.ralnenex.v3.activity.team.TeamJoinActivity;
import cc.ralnenex.v3.adapter.SearchDeviceAdapter;
import cc.ralnenex.v3.widgets.BottomCodeScanDialog;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import cc.ralnenex.v3.module.mine.MineFragment;
import cc.ralnenex.v3.module.sportmain.BleStateContainer;
import cc.ralnenex.v3.function.rxble.BleDeviceType;
import cc.ralnenex.v3.function.rxble.BleEvent;
import cc.ralnenex.v3.function.rxble.BleService;
import cc.ralnenex.v3.function.rxble.PublishEvent;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.ClickUtils;

import org.litepal.crud.DataSupport;

import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.CycleT2Utils;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.v3.ble.T2DataSender;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import server.Store;
import server.StubServer;

import devices.C2Bike;
import devices.CadenceSensor;
import devices.HeartRateStrap;
import devices.PhoneCamera;
import devices.PowerMeter;
import devices.T2Bike;

/** The bike and device jobs, from the main tabs of a logged-in rider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BikeJobsTest {

    private static StubServer server;
    private static int port;
    private static ActivityController<MainTabActivity> tabsShown;

    @Before
    public void startServer() throws Exception {
        // a new server each test, on one port: the app keeps the hosts it read first in constants
        server = new StubServer();
        System.setProperty("ralnenex.server", server.start(port));
        port = Integer.parseInt(server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
        // a new install and process: LitePal's connection, the app's event bus, its Bluetooth
        // singletons and the click debouncer's switch (turned back on by a message of the last
        // test's looper) outlive the test's application in this JVM
        DataSupport.deleteAll(DbBike.class);
        DataSupport.deleteAll(Device.class);
        ReflectionHelpers.setField(IrBus.getInstance(), "mSubject", new SerializedSubject<>(PublishSubject.create()));
        ReflectionHelpers.setStaticField(ClickUtils.OnDebouncingClickListener.class, "mEnabled", true);
        ReflectionHelpers.setStaticField(T2DataSender.class, "t2DataSender", null);
        ReflectionHelpers.setStaticField(CycleT2Utils.class, "instance", null);
        com.clj.fastble.BleManager.getInstance().destroy();
        // and the ride a test started is still on (the Sport tab would show it, not the bikes)
        Sport.init();
        // frames come as the clock runs (the search screens animate without end)
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Hands the finished activity's result to the one that started it for a result. */
    private static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished + " finished", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static boolean drawn(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static boolean shows(Activity a, String text) {
        return drawn(a) && withText(a.getWindow().getDecorView(), text) != null;
    }

    /** The list row (the nearest clickable view) that shows the text. */
    private static View rowOf(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull(a.getClass().getSimpleName() + " shows " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View withId(Activity a, int id) {
        View v = a.getWindow().getDecorView().findViewById(id);
        return v != null && v.isShown() ? v : null;
    }

    private static Marker marker(AMap map, String title) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    /** A one-colour picture the server serves; returns its address. */
    private static String picture(String key, int colour) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.store().putFile(key, png.toByteArray());
        return server.store().fileUrl(key);
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    private static void tapRow(Activity a, String text) {
        rowOf(a, text).performClick();
    }

    /** The text of the latest toast, plain or with the app's own view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null) {
            return ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Ann, logged in through the login screen, on the main tabs. */
    private static MainTabActivity annOnTheMainTabs() throws Exception {
        return annOnTheMainTabs(server.store().newUser("13800000001", "", "Ann"));
    }

    private static MainTabActivity annOnTheMainTabs(Map<String, Object> ann) throws Exception {
        ann.put("password", "secret1");
        LoginV4Activity login = Robolectric.buildActivity(LoginV4Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginV4Activity.class)).setup().get();
        ((TextView) login.findViewById(R.id.et_username)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("secret1");
        waitFor(() -> false, 1);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, LOGIN));
        // what the main tabs ask for, allowed as on the system's dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA);
        tabsShown = Robolectric.buildActivity(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).setup();
        return tabsShown.get();
    }

    private static FragmentMineBinding mine(MainTabActivity tabs) throws Exception {
        tabs.findViewById(R.id.bv4).performClick();
        MineFragment[] mine = new MineFragment[1];
        waitFor(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) {
                    mine[0] = (MineFragment) f;
                }
            }
            return mine[0] != null;
        }, 2);
        return DataBindingUtil.getBinding(mine[0].getView());
    }

    /** Picks the wheel size shown as text on the wheel screen the editor opened. */
    private static void pickWheel(Activity editor, String perimeter) throws Exception {
        WheelDiameterActivity wheels = follow(WheelDiameterActivity.class);
        assertTrue("wheel sizes of the server", waitFor(() -> shows(wheels, perimeter)));
        tapRow(wheels, perimeter);
        returnTo(editor, wheels);
    }

    /** A brand that names its wheel size fills the editor with it, and the bike is saved with that size. */
    @Test
    public void aBrandsOwnWheelSizeShowsInTheEditorAndIsSaved() throws Exception {
        Store store = server.store();
        store.add("brands", rec("equipmentname", "Brompton", "first_letter", "B", "types", "3", "wheel", "1540", "avatar_path", picture("brompton.png", 0xff22aa66)));
        MainTabActivity tabs = annOnTheMainTabs();
        waitFor(() -> false, 1);
        mine(tabs).rlEquipment.performClick();
        EquipMentActivity equipment = follow(EquipMentActivity.class);
        equipment.findViewById(R.id.right_btn).performClick();
        EquipMentChooseActivity brands = follow(EquipMentChooseActivity.class);
        assertTrue("the server's brands", waitFor(() -> shows(brands, "Brompton")));
        tapRow(brands, "Brompton");
        EquipMentAddActivity add = follow(EquipMentAddActivity.class);
        assertEquals(add.getString(R.string.mm, 1540), ((TextView) add.findViewById(R.id.tv_lunjin)).getText().toString());
        waitFor(() -> false, 1);
        add.findViewById(R.id.right_btn).performClick();
        assertTrue("saved " + toast(), waitFor(add::isFinishing));
        List<Map<String, Object>> saved = store.find("equipment", "user_id", store.userBy("name", "Ann").get("id"));
        assertEquals(1, saved.size());
        assertEquals("1540", String.valueOf(saved.get(0).get("rear_wheel_perimeter")));
    }

    @Test
    public void aRiderAddsTwoBikesWithBrandAndWheelSizeAndEditsOne() throws Exception {
        Store store = server.store();
        store.add("brands", rec("equipmentname", "Giant", "first_letter", "G", "types", "1,2", "avatar_path", picture("giant.png", 0xff2266aa)));
        store.add("brands", rec("equipmentname", "Merida", "first_letter", "M", "types", "2,3", "avatar_path", picture("merida.png", 0xffaa2222)));
        store.add("wheel_sizes", rec("size", "700C", "etrto", "23-622", "wheel_perimeter", "2096"));
        store.add("wheel_sizes", rec("size", "26in", "etrto", "50-559", "wheel_perimeter", "2050"));
        MainTabActivity tabs = annOnTheMainTabs();

        // Mine > my equipment > add
        waitFor(() -> false, 1);
        mine(tabs).rlEquipment.performClick();
        EquipMentActivity equipment = follow(EquipMentActivity.class);
        String[][] bikes = {{"Giant", "2096"}, {"Merida", "2050"}};
        for (String[] bike : bikes) {
            equipment.findViewById(R.id.right_btn).performClick();
            EquipMentChooseActivity brands = follow(EquipMentChooseActivity.class);
            assertTrue("the server's brands", waitFor(() -> shows(brands, "Giant") && shows(brands, "Merida")));
            tapRow(brands, bike[0]);
            EquipMentAddActivity add = follow(EquipMentAddActivity.class);
            if (bike[0].equals("Giant")) {
                // no wheel size yet: the editor's own message
                add.findViewById(R.id.right_btn).performClick();
                assertEquals(add.getString(R.string.please_setting_wheel), toast());
                waitFor(() -> false, 1);
            }
            add.findViewById(R.id.rl_lunjin).performClick();
            pickWheel(add, bike[1]);
            waitFor(() -> false, 1); // a rider takes longer than the screens' double-tap guard
            add.findViewById(R.id.right_btn).performClick();
            assertTrue("saved " + toast(), waitFor(add::isFinishing));
            returnTo(brands, add);
            assertTrue(brands.isFinishing());
        }
        assertTrue("both bikes listed", waitFor(() -> shows(equipment, "Giant") && shows(equipment, "Merida")));
        View giantRow = rowOf(equipment, "Giant");
        assertTrue("with the brand's picture", waitFor(() -> ((ImageView) giantRow.findViewById(R.id.aiv_logo)).getDrawable() != null));
        List<Map<String, Object>> saved = store.find("equipment", "user_id", store.userBy("name", "Ann").get("id"));
        assertEquals(2, saved.size());
        assertEquals("2096", saved.get(0).get("rear_wheel_perimeter"));
        assertEquals("2050", saved.get(1).get("rear_wheel_perimeter"));

        // edit the Merida: its name and wheel size
        tapRow(equipment, "Merida");
        AddBikeActivity edit = follow(AddBikeActivity.class);
        edit.findViewById(R.id.rlDesc).performClick();
        UsernameActivity name = follow(UsernameActivity.class);
        first(name.getWindow().getDecorView(), EditText.class).setText("Merida commuter");
        tapRow(name, name.getString(R.string.save));
        returnTo(edit, name);
        edit.findViewById(R.id.rl_wheel).performClick();
        pickWheel(edit, "2096");
        waitFor(() -> false, 1);
        edit.findViewById(R.id.toolbar_title_sub_tv).performClick();
        assertTrue("edited", waitFor(edit::isFinishing));
        returnTo(equipment, edit);
        assertTrue(waitFor(() -> shows(equipment, "Merida commuter")));
        assertEquals("2096", store.get("equipment", saved.get(1).get("id")).get("rear_wheel_perimeter"));
    }

    @Test
    public void findMyBikeShowsWhereTheBikeLastReported() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.newUser("13800000001", "", "Ann");
        // the rider's mountain bike with its tracker; what the tracker reported, the last one newest
        store.add("equipment", rec("user_id", ann.get("id"), "brand_id", 97, "name", "XC650", "description", "XC650",
                "model", "AA500001", "type", 2, "imei", "860000000000011", "rear_wheel_perimeter", "2140"));
        store.add("bike_gps", rec("imei", "860000000000011", "lat", 30.6586, "lng", 104.0648, "time", "2030-05-01 08:00:00"));
        store.add("bike_gps", rec("imei", "860000000000011", "lat", 30.6701, "lng", 104.0702, "time", "2030-05-01 09:30:00"));
        store.add("dev_status", rec("imei", "860000000000011", "power", 80));
        MainTabActivity tabs = annOnTheMainTabs(ann);

        // Sport main: the bike's card, then Find my bike
        tabs.findViewById(R.id.bv5).performClick();
        assertTrue("the bike's card", waitFor(() -> shows(tabs, "XC650") && withId(tabs, R.id.tv_findbikd) != null));
        withId(tabs, R.id.tv_findbikd).performClick();
        FindBikeActivity find = follow(FindBikeActivity.class);
        AMap map = first(find.getWindow().getDecorView(), TextureMapView.class).getMap();
        assertTrue("the bike on the map", waitFor(() -> marker(map, "车的位置") != null));
        assertEquals(30.6701, marker(map, "车的位置").getPosition().latitude, 1e-6);
        assertEquals(104.0702, marker(map, "车的位置").getPosition().longitude, 1e-6);

        // a newer report moves the marker
        store.add("bike_gps", rec("imei", "860000000000011", "lat", 30.6800, "lng", 104.0800, "time", "2030-05-01 10:00:00"));
        assertTrue("moved", waitFor(() -> Math.abs(marker(map, "车的位置").getPosition().latitude - 30.68) < 1e-6));
    }

    /** Mine > scan: the scanner, its camera running. */
    private static CodeScanActivity openScanner(FragmentMineBinding mine) throws Exception {
        waitFor(() -> false, 1);
        mine.scan.performClick();
        return follow(CodeScanActivity.class);
    }

    @Test
    public void theScannerSendsEachCodeWhereTheCodeSays() throws Exception {
        Store store = server.store();
        store.add("serials", rec("sn", "101100000000042", "ble_address", "C1:00:00:00:00:42"));
        store.add("serials", rec("sn", "101100000000043", "ble_address", "C1:00:00:00:00:43"));
        Map<String, Object> ben = store.newUser("13800000002", "", "Ben");
        Map<String, Object> team = store.add("troops", rec("name", "Dawn riders", "qr", "https://team.example/t/8812#irtroop", "index_id", 8812));
        store.add("troop_members", rec("troop_id", team.get("id"), "user_id", ben.get("id")));
        FragmentMineBinding mine = mine(annOnTheMainTabs());

        // a bike's serial number: the connect screen, with the address the server knows for it
        for (String sn : new String[]{"101100000000042", "101100000000043"}) {
            CodeScanActivity scan = openScanner(mine);
            PhoneCamera.show(sn);
            Intent connect = started();
            assertNotNull(connect);
            assertEquals(BikeR1ConnectActivity.class.getName(), connect.getComponent().getClassName());
            DbBike bike = connect.getParcelableExtra("bike");
            assertEquals(sn, bike.getVin());
            assertEquals("EC1", bike.getModel());
            assertEquals(store.find("serials", "sn", sn).get(0).get("ble_address"), bike.getR1_ble_address());
        }

        // a team ride's code: its join page with the riders in it
        CodeScanActivity scan = openScanner(mine);
        PhoneCamera.show("https://team.example/t/8812#irtroop");
        TeamJoinActivity join = follow(TeamJoinActivity.class);
        assertEquals("https://team.example/t/8812#irtroop", join.getIntent().getStringExtra("qr_code"));
        assertTrue(waitFor(() -> shows(join, "Ben")));

        // a link: the browser
        scan = openScanner(mine);
        PhoneCamera.show("https://www.example.org/rides/spring");
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/rides/spring", browser.getDataString());

        // plain text: the decoded text offered to rescan or leave
        scan = openScanner(mine);
        PhoneCamera.show("Bring a spare tube");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomCodeScanDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a serial number the server doesn't know: its message, and the scanner closes
        CodeScanActivity last = openScanner(mine);
        PhoneCamera.show("101199999999999");
        assertTrue(waitFor(last::isFinishing));
        assertEquals("车辆编号不存在：101199999999999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlreadyAddedMessageStaysUntilConfirmedAndTheScannerThenScansAgain() throws Exception {
        Map<String, Object> ann = server.store().newUser("13800000001", "", "Ann");
        server.store().add("equipment", rec("user_id", ann.get("id"), "name", "C1", "description", "C1", "type", 5, "vin", "101100000000042", "model", "EC1"));
        FragmentMineBinding mine = mine(annOnTheMainTabs(ann));
        openScanner(mine);
        PhoneCamera.show("101100000000042");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog added = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(withText(added.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.info_bike_has_added)));
        // the back key leaves it up; its button takes it away and scanning goes on
        added.onBackPressed();
        assertTrue(added.isShowing());
        added.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> false, 1);
        PhoneCamera.show("Bring a spare tube");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomCodeScanDialog));
    }

    /** The phone's Bluetooth and location are on, as the bike screens ask. */
    private static void bluetoothAndLocationOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void aRiderBindsTheSmartBikeFoundOverBluetoothAndSetsItsLockPassword() throws Exception {
        bluetoothAndLocationOn();
        T2Bike t2 = new T2Bike("D2:00:00:00:00:21");
        t2.switchOn();
        FragmentMineBinding mine = mine(annOnTheMainTabs());

        // Mine > scan > add by hand: the search finds the bike
        CodeScanActivity scan = openScanner(mine);
        scan.findViewById(R.id.manually_add_tv).performClick();
        SearchEquipmentActivity search = follow(SearchEquipmentActivity.class);
        RecyclerView found = search.findViewById(R.id.device_lv);
        assertTrue("the bike is found", waitFor(() -> ((SearchDeviceAdapter) found.getAdapter()).getData().size() > 0));
        drawn(search);
        found.getChildAt(0).performClick();
        BikeR1ConnectActivity connect = follow(BikeR1ConnectActivity.class);

        // bind: the bike asks for a lock password, keyed in on the bike
        connect.findViewById(R.id.btn_band).performClick();
        SetLockPwdActivity lock = follow(SetLockPwdActivity.class);
        int[] keys = {2, 2, 3, 1, 0, 2};
        assertTrue("the bike asks for the keys", waitFor(t2::takesPassword));
        for (int key : keys) {
            waitFor(() -> false, 1);
            t2.press(key);
        }
        assertTrue("the bike keeps the password", waitFor(() -> t2.lockPassword() != null));
        assertArrayEquals(keys, t2.lockPassword());
        Object ann = server.store().userBy("name", "Ann").get("id");
        assertEquals(String.valueOf(ann), t2.boundUser());
        assertTrue("bound on the server", waitFor(() -> !server.store().find("equipment", "r1_ble_address", t2.mac).isEmpty()));
        Map<String, Object> bike = server.store().find("equipment", "r1_ble_address", t2.mac).get(0);
        assertEquals("T2-G", bike.get("model"));
        assertEquals(String.valueOf(ann), String.valueOf(bike.get("user_id")));

        // the bind's end: the success dialog with its words; its button closes the password screen and the connect screen
        assertTrue("bound dialog", waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleCommonT2Dialog && ShadowDialog.getLatestDialog().isShowing()));
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(" | 绑定成功 | 车辆已绑定，开锁密码已设置 | 我知道了 | ", texts(done));
        withText(done, "我知道了").performClick();
        assertTrue(waitFor(lock::isFinishing));
        returnTo(connect, lock);
        assertTrue(connect.isFinishing());

        // Mine > my equipment: the bike is unbound after its notice, and the list is left empty
        waitFor(() -> false, 1);
        mine.rlEquipment.performClick();
        EquipMentActivity equipment = follow(EquipMentActivity.class);
        assertTrue(waitFor(() -> shows(equipment, "Cyclo电助力自行车 T2")));
        tapRow(equipment, "Cyclo电助力自行车 T2");
        AddBikeActivity edit = follow(AddBikeActivity.class);
        edit.findViewById(R.id.rlDelet).performClick();
        UnbindingNoticeActivity notice = follow(UnbindingNoticeActivity.class);
        notice.findViewById(R.id.delete_equipment_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("unbound", waitFor(notice::isFinishing));
        assertTrue("the editor closes too", waitFor(edit::isFinishing));
        assertTrue(server.store().find("equipment", "user_id", ann).isEmpty());
        assertTrue("the list is empty", waitFor(() -> !shows(equipment, "Cyclo电助力自行车 T2")));
    }

    /** Unbinding the rider's one EF1 takes its data screen away, though an R1 stays bound. */
    @Test
    public void unbindingTheOnlyEF1DropsItsDataScreenThoughAnR1StaysBound() throws Exception {
        Map<String, Object> ann = server.store().newUser("13800000001", "", "Ann");
        server.store().add("equipment", rec("user_id", ann.get("id"), "brand_id", 89, "name", "Fold", "description", "Fold", "type", 1, "model", "EF1", "r1_ble_address", "D2:00:00:00:00:31", "rear_wheel_perimeter", "1540"));
        server.store().add("equipment", rec("user_id", ann.get("id"), "brand_id", 89, "name", "Racer", "description", "Racer", "type", 1, "model", "R1", "r1_ble_address", "D2:00:00:00:00:32", "rear_wheel_perimeter", "2096"));
        FragmentMineBinding mine = mine(annOnTheMainTabs(ann));
        SportUiMode.checkAddEFMode(); // as binding the EF1 did
        assertTrue(waitFor(() -> String.valueOf(SportUiMode.getUIModeJSONString()).contains("\"ef1\"")));

        waitFor(() -> false, 1);
        mine.rlEquipment.performClick();
        EquipMentActivity equipment = follow(EquipMentActivity.class);
        assertTrue(waitFor(() -> shows(equipment, "Fold")));
        tapRow(equipment, "Fold");
        follow(AddBikeActivity.class).findViewById(R.id.rlDelet).performClick();
        UnbindingNoticeActivity notice = follow(UnbindingNoticeActivity.class);
        notice.findViewById(R.id.delete_equipment_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("unbound", waitFor(notice::isFinishing));
        assertTrue(waitFor(() -> !String.valueOf(SportUiMode.getUIModeJSONString()).contains("\"ef1\"")));
    }

    @Test
    public void theSearchListsTheT2AmongSensorsAndAC2WithoutMakerData() throws Exception {
        bluetoothAndLocationOn();
        new HeartRateStrap("E4:00:00:00:00:31", "Pulse 31").switchOn();
        new CadenceSensor("E6:00:00:00:00:41", "Crank 41").switchOn();
        new C2Bike("C2:00:00:00:00:77", "121600000000077").switchOn();
        new T2Bike("D2:00:00:00:00:21").switchOn();
        openScanner(mine(annOnTheMainTabs())).findViewById(R.id.manually_add_tv).performClick();
        SearchEquipmentActivity search = follow(SearchEquipmentActivity.class);
        assertTrue("the T2 is listed", waitFor(() -> shows(search, "骑记电助力自行车 T2")));
        waitFor(() -> false, 2); // each device has advertised a few times
        assertEquals(1, ((SearchDeviceAdapter) ((RecyclerView) search.findViewById(R.id.device_lv)).getAdapter()).getData().size());
    }

    /** Android 8.1 and later reject a foreground notification without a channel, crashing the app. */
    @Test
    public void theBluetoothServiceTheAppStartsShowsItsNotificationOnAChannel() throws Exception {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && !BleService.class.getName().equals(started.getComponent().getClassName())) {
        }
        assertNotNull("the app starts its Bluetooth service", started);
        BleService ble = Robolectric.buildService(BleService.class, started).create().startCommand(0, 1).get();
        String channel = shadowOf(ble).getLastForegroundNotification().getChannelId();
        NotificationManager notes = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("a channel the phone has", channel != null && notes.getNotificationChannel(channel) != null);
    }

    /** The strap the Bluetooth service connected is let go when the service ends. */
    @Test
    public void theBluetoothServiceLetsGoOfItsSensorsWhenItEnds() throws Exception {
        bluetoothAndLocationOn();
        HeartRateStrap strap = new HeartRateStrap("E4:00:00:00:00:35", "Pulse 35");
        strap.switchOn();
        ServiceController<BleService> ble = Robolectric.buildService(BleService.class).create();
        PublishEvent.bleEvent.onNext(BleEvent.connectBle(strap.mac, BleDeviceType.HEARTRATE.getIntValue()));
        assertTrue("connected", waitFor(strap::notifying, 8));
        ble.destroy();
        List<BluetoothGatt> links = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(strap.mac)).getBluetoothGatts();
        assertTrue("the link is closed", shadowOf(links.get(links.size() - 1)).isClosed());
    }

    @Test
    public void aRiderBindsAC2ByTheSerialItsDisplayTellsAndExtendsItsGuarantee() throws Exception {
        bluetoothAndLocationOn();
        C2Bike c2 = new C2Bike("C2:00:00:00:00:77", "121600000000077");
        c2.switchOn();
        server.store().add("serials", rec("sn", "201220011000077", "ble_address", c2.mac, "header_sn", c2.headerSn, "main_sn", "M77"));
        FragmentMineBinding mine = mine(annOnTheMainTabs());

        // Mine > scan: the frame code opens the connect screen; binding reads the display unit's serial over Bluetooth
        openScanner(mine);
        PhoneCamera.show("201220011000077");
        BikeR1ConnectActivity connect = follow(BikeR1ConnectActivity.class);
        connect.findViewById(R.id.btn_band).performClick();
        BindCycleSNActivity bind = follow(BindCycleSNActivity.class);
        assertTrue(texts(bind), texts(bind).contains(" 整车编号 | M77 | 手机号 | 13800000001 | "));

        // the after-sales policy, then agree and bind: the guarantee is extended and the bike is the rider's
        bind.findViewById(R.id.tv_agreement1).performClick();
        follow(AfterSalesPolicyActivity.class).finish();
        bind.findViewById(R.id.cb_refiter).performClick();
        bind.findViewById(R.id.btn_band).performClick();
        assertTrue("bound", waitFor(() -> server.store().find("equipment", "mainSn", "M77").size() == 1));
        assertEquals(2, server.store().find("serials", "main_sn", "M77").get(0).get("guarantee"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您成功绑定飞轮电助力自行车")));
    }

    @Test
    public void aPhoneWithoutABluetoothAdapterIsToldSoAndTheConnectScreenCloses() throws Exception {
        bluetoothAndLocationOn();
        server.store().add("serials", rec("sn", "201220011000078", "ble_address", "C2:00:00:00:00:78", "header_sn", "121600000000078", "main_sn", "M78"));
        FragmentMineBinding mine = mine(annOnTheMainTabs());
        openScanner(mine);
        PhoneCamera.show("201220011000078");
        Intent open = started(BikeR1ConnectActivity.class);
        // the phone says it has Bluetooth LE, yet it gives no adapter
        org.robolectric.shadows.ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        try {
            BikeR1ConnectActivity connect = Robolectric.buildActivity(BikeR1ConnectActivity.class, open).setup().get();
            assertTrue(connect.isFinishing());
        } finally {
            org.robolectric.shadows.ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        }
    }

    @Test
    public void theBeatsCadenceAndWattsOfThePairedSensorsReachTheRidePanel() throws Exception {
        bluetoothAndLocationOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HeartRateStrap strap = new HeartRateStrap("E4:00:00:00:00:33", "Pulse 33");
        CadenceSensor crank = new CadenceSensor("E6:00:00:00:00:41", "Crank 41");
        PowerMeter meter = new PowerMeter("E8:00:00:00:00:51", "Watt 51");
        strap.switchOn();
        crank.switchOn();
        meter.switchOn();
        Map<String, Object> ann = server.store().newUser("13800000001", "", "Ann");
        server.store().add("equipment", rec("user_id", ann.get("id"), "brand_id", 1, "name", "Road bike", "description", "Road bike"));
        MainTabActivity tabs = annOnTheMainTabs(ann);
        // the services the app starts, created and handed their intents as Android does
        Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
        BooleanSupplier hostRunsServices = () -> {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                Class<? extends Service> type = ReflectionHelpers.loadClass(getClass().getClassLoader(), started.getComponent().getClassName()).asSubclass(Service.class);
                if (!services.containsKey(type)) {
                    services.put(type, Robolectric.buildService(type, started).create());
                }
                services.get(type).withIntent(started).startCommand(0, 1);
            }
            return false;
        };
        hostRunsServices.getAsBoolean();

        // Sport: the strap, the bike's cadence sensor and power meter paired on the search, connected from their icons
        tabs.findViewById(R.id.bv5).performClick();
        waitFor(hostRunsServices, 1);
        tabs.findViewById(R.id.bleContainer).performClick();
        SearchBleActivity search = follow(SearchBleActivity.class);
        for (String sensor : new String[]{"Pulse 33", "Crank 41", "Watt 51"}) {
            assertTrue(waitFor(() -> shows(search, sensor), 5));
            tapRow(search, sensor);
            waitFor(hostRunsServices, 1);
        }
        search.finish();
        tabsShown.pause().resume();
        assertTrue("connected", waitFor(() -> strap.notifying() && crank.notifying() && meter.notifying(), 8));

        // the data screen (the sheet's row on the Sport tab): the rider drags the power type onto a slot, saves and uses it
        tabs.findViewById(R.id.ivIcon8).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llUI).performClick();
        SportUiModeActivity screens = follow(SportUiModeActivity.class);
        View page = screens.findViewById(R.id.main_data);
        while (!page.hasOnClickListeners()) {
            page = (View) page.getParent();
        }
        page.performClick();
        ActivityController<SportUiEditActivity> editing = Robolectric.buildActivity(SportUiEditActivity.class, started()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SportUiEditActivity edit = editing.windowFocusChanged(true).get(); // its window shown on top, with the focus
        View power = withText(edit.getWindow().getDecorView(), "3S功率", false);
        power.requestRectangleOnScreen(new Rect(0, 0, power.getWidth(), power.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] from = new int[2];
        int[] to = new int[2];
        power.getLocationOnScreen(from);
        edit.findViewById(R.id.view3).getLocationOnScreen(to);
        float x0 = from[0] + power.getWidth() / 2f;
        float y0 = from[1] + power.getHeight() / 2f;
        float x1 = to[0] + 20;
        float y1 = to[1] + 20;
        View window = edit.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x0 + 1, y1, 0)); // up the screen, then across
        window.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x1, y1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, x1, y1, 0));
        edit.getRightText().performClick();
        assertTrue("saved", waitFor(() -> String.valueOf(SportUiMode.getUIModeJSONString()).contains("\"power\"")));
        edit.finish();
        screens.findViewById(R.id.tv_use).performClick();

        // the start button: the ride panel shows the strap's beats, the cadence pedalled and the watts
        waitFor(hostRunsServices, 1);
        tabs.findViewById(R.id.goView).performClick();
        SportActivity ride = follow(SportActivity.class);
        for (int bpm : new int[]{128, 131}) {
            waitFor(hostRunsServices, 2);
            strap.beat(bpm);
            assertTrue("the panel shows " + bpm, waitFor(() -> shows(ride, bpm + "\n心率"), 4));
        }
        crank.pedal(1, 1024);
        // 3 turns in 2000/1024 s: 92.16 rpm; 2 turns in 1000/1024 s: 122.88 rpm
        for (int[] rpm : new int[][]{{92, 3, 2000}, {122, 2, 1000}}) {
            waitFor(hostRunsServices, 1);
            crank.pedal(rpm[1], rpm[2]);
            assertTrue("the panel shows " + rpm[0], waitFor(() -> shows(ride, rpm[0] + "\n踏频"), 4));
        }
        for (int watts : new int[]{180, 215}) {
            waitFor(hostRunsServices, 1);
            meter.watts(watts);
            assertTrue("the panel shows " + watts, waitFor(() -> shows(ride, "3S功率\n" + watts + ".0\nw"), 4));
        }
    }

    /** A part serviced 200 days ago on a two-year period has 530 days of it left, as its row says. */
    @Test
    public void aPartsRowSaysTheDaysLeftUntilItsService() throws Exception {
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("type", 3);
        part.put("typeName", "Chain");
        part.put("mileagePeriod", 0);
        part.put("timePeriod", 2);
        part.put("maintenanceMileage", 0);
        part.put("maintenanceTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - Duration.ofDays(200).toMillis())));
        server.on("GET", "app/maintenance/getMaintenances", r -> StubServer.newapi(0, "", null, java.util.Collections.singletonList(part), 1));
        Map<String, Object> ann = server.store().newUser("13800000001", "", "Ann");
        ann.put("password", "secret1");
        logIn(ann);
        Activity service = Robolectric.buildActivity(cc.ralnenex.v3.activity.MaintenanceServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), cc.ralnenex.v3.activity.MaintenanceServiceActivity.class)
                        .putExtra("main_sn", "T2A0001").putExtra("equipment_id", "1").putExtra("total_mileage", 120.0)).setup().get();
        assertTrue(texts(service), waitFor(() -> shows(service, "Chain")));
        assertEquals(service.getString(R.string.remaining_days, 530),
                ((TextView) service.findViewById(R.id.remaining_mileage_tv)).getText().toString());
    }
}
