package cc.ralnenex.v3.module;

import static cc.ralnenex.v3.JobsKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.mine.MineFragment;
import cc.ralnenex.v3.activity.FindPasswordActivity;
import cc.ralnenex.v3.activity.RecommendedUserActivity;
import cc.ralnenex.v3.activity.WeiboConnectuserActivity;
import cc.ralnenex.v3.activity.WeiboNewUserActivity;
import cc.ralnenex.v3.activity.my.RelationActivity;
import cc.ralnenex.v3.activity.personal.AccountSecurityActivity;
import cc.ralnenex.v3.activity.personal.BindedphoneSuccessActivity;
import cc.ralnenex.v3.activity.personal.CorrelationActivity;
import cc.ralnenex.v3.activity.personal.EmailBindActivity;
import cc.ralnenex.v3.activity.personal.PassWordSetActivity;
import cc.ralnenex.v3.activity.personal.PswActivity;
import cc.ralnenex.v3.activity.personal.SetActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.module.replenish.ReplenishActivity;
import cc.ralnenex.v3.module.replenish.ReplenishHWBActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import cc.ralnenex.v3.module.login.ReSetPasswordsActivity;
import cc.ralnenex.v3.module.login.RefindActivity;
import cc.ralnenex.v3.module.register.BindPhoneV4Activity;
import cc.ralnenex.v3.module.register.CodeActivity;
import cc.ralnenex.v3.module.register.CodeImageActivity;
import cc.ralnenex.v3.module.register.RegisterV4Activity;
import server.StubServer;

/** The account jobs, from the login screen a guest is sent to: register, log in, recover, change and bind. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    @Before
    public void startServer() throws Exception {
        serve();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Draws a frame of the activity's window, as the display does (list headers animate while drawn). */
    private static boolean drawn(Activity a) {
        View root = a.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** Taps the code screen's keypad cells whose text is each digit in turn. */
    private static void keyIn(CodeActivity code, String digits) {
        ViewGroup pad = code.findViewById(R.id.ll_content);
        for (char d : digits.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                View cell = pad.getChildAt(i);
                if (cell instanceof TextView && String.valueOf(d).contentEquals(((TextView) cell).getText())) {
                    cell.performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void aNewRiderRegistersWithThePhonesSmsCode() throws Exception {
        LoginV4Activity login = Robolectric.buildActivity(LoginV4Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginV4Activity.class)).setup().get();
        login.findViewById(R.id.right_btn).performClick();
        RegisterV4Activity register = follow(RegisterV4Activity.class);

        register.findViewById(R.id.cb_refiter).performClick();
        register.findViewById(R.id.tv_register).performClick();
        assertEquals(register.getString(R.string.inputphone), toast());

        type(register, R.id.et_register, "13900000002");
        register.findViewById(R.id.tv_register).performClick();
        Intent toCode = started();
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, toCode).setup().get();
        keyIn(code, server.store().smsCode("13900000002").equals("000000") ? "111111" : "000000");
        TextView result = code.findViewById(R.id.tv_result);
        assertTrue(waitFor(() -> code.getString(R.string.wrongcode_retry).contentEquals(result.getText())));

        // back, and a new code asked for within the minute: the server first shows an image code
        code.findViewById(R.id.left_btn).performClick();
        register.findViewById(R.id.tv_register).performClick();
        Intent toImage = started();
        CodeImageActivity image = Robolectric.buildActivity(CodeImageActivity.class, toImage).setup().get();
        ImageView picture = image.findViewById(R.id.ivCodeImage);
        assertTrue("the server's picture", waitFor(() -> drawn(image) && picture.getDrawable() != null));
        String shown = server.store().imageCode(toImage.getStringExtra("validate_key"));
        for (int i = 0; i < 4; i++) {
            type(image, new int[]{R.id.et_code_0, R.id.et_code_1, R.id.et_code_2, R.id.et_code_3}[i], shown.substring(i, i + 1));
        }
        Intent toSms = started();
        CodeActivity sms = codeFromSms(toSms, "13900000002");
        shadowOf(image).receiveResult(toSms, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        assertTrue(image.isFinishing());
        shadowOf(register).receiveResult(toImage, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        ReplenishActivity replenish = follow(ReplenishActivity.class);

        // avatar from the album, cropped square
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        Bitmap bmp = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        replenish.findViewById(R.id.iv_avator).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(replenish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent toCrop = started();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        assertTrue("cropped", crop.isFinishing());
        shadowOf(replenish).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        type(replenish, R.id.et_nick, "Cleo Rider");
        type(replenish, R.id.et_password, "pedal42");
        replenish.findViewById(R.id.tv_next).performClick();
        ReplenishHWBActivity body = follow(ReplenishHWBActivity.class);
        body.findViewById(R.id.rl_height).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        body.findViewById(R.id.rl_weight).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        body.findViewById(R.id.rl_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        body.findViewById(R.id.tv_next).performClick();
        MainTabActivity tabs = follow(MainTabActivity.class);

        // the main tabs, logged in as the new rider, whose record holds what the screens sent
        tabs.findViewById(R.id.bv4).performClick();
        assertTrue(waitFor(() -> shows(tabs, "Cleo Rider")));
        Map<String, Object> cleo = server.store().userBy("telephone", "13900000002");
        assertEquals("pedal42", cleo.get("password"));
        assertEquals("170", cleo.get("height"));
        assertEquals("1990-05-17", cleo.get("birthday"));
        String avatar = String.valueOf(cleo.get("avatar_path"));
        assertNotNull(server.store().file(avatar.substring(avatar.lastIndexOf('/') + 1)));
    }

    private static LoginV4Activity openLogin() {
        return Robolectric.buildActivity(LoginV4Activity.class, new Intent(RuntimeEnvironment.getApplication(), LoginV4Activity.class)).setup().get();
    }

    /** Types the account and password on the login screen and taps log in; true once it closes logged in. */
    private static boolean logIn(LoginV4Activity login, String account, String password) throws Exception {
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        waitFor(() -> false, 1); // typing takes longer than the screen's double-tap guard
        ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        // a refusal shows a toast and leaves the screen open; the app shows the same toast again only after 3 s (MyToast)
        waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > 0, LOGIN);
        return waitFor(login::isFinishing, 4);
    }

    private static Map<String, Object> rider(String phone, String email, String name, String password) {
        Map<String, Object> u = server.store().newUser(phone, email, name);
        u.put("password", password);
        return u;
    }

    @Test
    public void ridersLogInByPhoneOrEmailAndLogOut() throws Exception {
        rider("13800000001", "", "Ann", "secret1");
        rider("", "bo@example.com", "Bo", "secret2");

        LoginV4Activity login = openLogin();
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "wrong1");
        tap(login.findViewById(R.id.tv_login));
        assertTrue("the server's message", waitFor(() -> ShadowToast.showedToast("账号或密码错误")));
        assertTrue(logIn(login, "13800000001", "secret1"));
        assertEquals("Ann", User.single.getName());

        // Mine > settings > log out, then the other rider logs in by email
        SetActivity set = openSettings();
        set.findViewById(R.id.tv_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(set.isFinishing());
        assertTrue(GuestBiz.isGuest());
        assertTrue(logIn(openLogin(), "bo@example.com", "secret2"));
        assertEquals("Bo", User.single.getName());

        // sign-in with another platform: the stand-ins answer cancelled or not installed
        LoginV4Activity other = openLogin();
        other.findViewById(R.id.iv_v4_login_sina).performClick();
        assertTrue(waitFor(() -> "取消登录".equals(toast())));
        waitFor(() -> false, 1); // the buttons take one tap a second
        other.findViewById(R.id.iv_v4_login_weixin).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRiderWithNoRegisterDateOnTheServerLogsIn() throws Exception {
        rider("13800000001", "", "Ann", "secret1").put("register_date", "");
        assertTrue(logIn(openLogin(), "13800000001", "secret1"));
        assertEquals("Ann", User.single.getName());
    }

    @Test
    public void aThirdPartyAccountBecomesANewRiderOrPicksOneOfItsRiders() throws Exception {
        // the sign-in screens as the login screen opens them once a platform has answered
        Intent weibo = new Intent(RuntimeEnvironment.getApplication(), WeiboNewUserActivity.class)
                .putExtra("flag", "sina").putExtra("uid", "5550001").putExtra("name", "Dee on Weibo")
                .putExtra("updateTime", "2030-01-01 00:00:00").putExtra("token", "tok-5550001").putExtra("unionid", "");
        WeiboNewUserActivity newUser = Robolectric.buildActivity(WeiboNewUserActivity.class, weibo).setup().get();
        type(newUser, R.id.txtName, "Dee");
        newUser.findViewById(R.id.btnSure).performClick();
        assertTrue(waitFor(newUser::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(newUser).getResultCode());
        assertEquals("Dee", User.single.getName());
        assertEquals("5550001", server.store().userBy("name", "Dee").get("sinaid"));

        // the same account again is refused with the server's message
        WeiboNewUserActivity again = Robolectric.buildActivity(WeiboNewUserActivity.class, weibo).setup().get();
        type(again, R.id.txtName, "Dee Two");
        again.findViewById(R.id.btnSure).performClick();
        assertTrue(waitFor(() -> "该账号已注册".equals(toast())));

        // a platform account tied to two riders: the rider picked is logged in
        org.json.JSONArray riders = new org.json.JSONArray()
                .put(new org.json.JSONObject(server.store().loginData(rider("13800000011", "", "Eve", "pw1"))))
                .put(new org.json.JSONObject(server.store().loginData(rider("13800000012", "", "Fay", "pw2"))));
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), WeiboConnectuserActivity.class).putExtra("data", riders.toString());
        WeiboConnectuserActivity connect = Robolectric.buildActivity(WeiboConnectuserActivity.class, pick).setup().get();
        ListView list = connect.findViewById(R.id.listUser);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(connect.isFinishing());
        assertEquals("Fay", User.single.getName());
    }

    @Test
    public void theOlderBindScreenSendsThePasswordInTheBody() throws Exception {
        String[] seen = new String[2];
        server.on("GET,POST", "services/mobile/user/login.shtml", r -> {
            seen[1] = new String(r.body, java.nio.charset.StandardCharsets.UTF_8);
            seen[0] = r.method;
            return StubServer.legacy(false, "账号或密码错误", null);
        });
        org.robolectric.util.ReflectionHelpers.setStaticField(cc.ralnenex.mobile.RalnenexApplication.class, "appContext", RuntimeEnvironment.getApplication());
        Activity bind = Robolectric.buildActivity(cc.ralnenex.mobile.OAuthConnectExistsUserActivity.class).setup().get();
        type(bind, R.id.et_username, "bo@example.com");
        type(bind, R.id.et_password, "secret2");
        bind.findViewById(R.id.iv_conformbtn).performClick();
        assertTrue(waitFor(() -> seen[0] != null));
        assertEquals("POST", seen[0]);
        assertTrue(seen[1].contains("user.password=secret2"));
    }

    /** Keys in the code texted to the phone on the code screen the app opened; returns that screen, finished with its result. */
    private static CodeActivity codeFromSms(Intent toCode, String phone) throws Exception {
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, toCode).setup().get();
        keyIn(code, server.store().smsCode(phone));
        assertTrue("the texted code is taken", waitFor(code::isFinishing));
        return code;
    }

    @Test
    public void aForgottenPasswordIsResetByPhoneOrMailed() throws Exception {
        rider("13800000001", "", "Ann", "secret1");
        rider("", "bo@example.com", "Bo", "secret2");

        LoginV4Activity login = openLogin();
        login.findViewById(R.id.tv_forget_password).performClick();
        RefindActivity refind = follow(RefindActivity.class);
        type(refind, R.id.et_refindid, "13800000001");
        refind.findViewById(R.id.tv_next).performClick();
        Intent toCode = started();
        assertNotNull(toCode);
        CodeActivity code = codeFromSms(toCode, "13800000001");
        shadowOf(refind).receiveResult(toCode, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        ReSetPasswordsActivity reset = follow(ReSetPasswordsActivity.class);
        type(reset, R.id.et_password, "newpass9");
        reset.findViewById(R.id.tv_next).performClick();
        assertTrue(waitFor(reset::isFinishing));

        assertFalse("the old password no longer logs in", logIn(openLogin(), "13800000001", "secret1"));
        assertEquals("账号或密码错误", toast());
        assertTrue(logIn(openLogin(), "13800000001", "newpass9"));

        // by mail: the server sends the rider a message to reset it
        RefindActivity byMail = Robolectric.buildActivity(RefindActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefindActivity.class)).setup().get();
        type(byMail, R.id.et_refindid, "bo@example.com");
        waitFor(() -> false, 1);
        byMail.findViewById(R.id.tv_next).performClick();
        assertTrue(waitFor(byMail::isFinishing));
        assertEquals(byMail.getString(R.string.Has_to_send_password_information_to_your_mailbox_please_check), toast());
        assertEquals(1, server.store().find("mails", "to", "bo@example.com").size());
    }

    private static SetActivity openSettings() {
        return Robolectric.buildActivity(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
    }

    @Test
    public void accountSecurityChangesThePasswordAndCancelsTheAccount() throws Exception {
        rider("13800000001", "", "Ann", "secret1");
        rider("", "bo@example.com", "Bo", "secret2");
        assertTrue(logIn(openLogin(), "13800000001", "secret1"));

        // Mine > settings > account security > change password
        openSettings().findViewById(R.id.rl_psw).performClick();
        AccountSecurityActivity security = follow(AccountSecurityActivity.class);
        security.findViewById(R.id.rl_psw).performClick();
        PswActivity psw = follow(PswActivity.class);
        type(psw, R.id.et_pswold, "secret0");
        type(psw, R.id.et_pswnew, "better7");
        type(psw, R.id.et_pswnew2, "better7");
        psw.findViewById(R.id.btn_ok).performClick();
        TextView check = psw.findViewById(R.id.tv_check);
        assertTrue("a wrong old password is refused", waitFor(() -> "原密码错误".contentEquals(check.getText())));
        assertTrue(psw.findViewById(R.id.tv_getpsw).isShown());
        psw.findViewById(R.id.tv_getpsw).performClick();
        follow(FindPasswordActivity.class);
        type(psw, R.id.et_pswold, "secret1");
        psw.findViewById(R.id.btn_ok).performClick();
        assertTrue(waitFor(psw::isFinishing));
        assertEquals(psw.getString(R.string.SettingsActivity_35), toast());
        assertTrue(logIn(openLogin(), "13800000001", "better7"));

        // the other rider, by email, has no phone: security offers the reset instead, and cancels the account
        assertTrue(logIn(openLogin(), "bo@example.com", "secret2"));
        AccountSecurityActivity bos = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class)).setup().get();
        assertTrue(bos.findViewById(R.id.rl_resetpass).isShown());
        bos.findViewById(R.id.rl_cancellation).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bos.getString(android.R.string.ok));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.ed_detacc)).setText("secret2");
        waitFor(() -> false, 1);
        confirm.findViewById(R.id.yes).performClick();
        follow(MainTabActivity.class);
        assertTrue(GuestBiz.isGuest());
        assertFalse(logIn(openLogin(), "bo@example.com", "secret2"));
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void ridersBindAnEmailAndAPhone() throws Exception {
        rider("13800000001", "", "Ann", "secret1");
        rider("", "bo@example.com", "Bo", "secret2");

        // Ann binds an email, with the password it logs in with
        assertTrue(logIn(openLogin(), "13800000001", "secret1"));
        openSettings().findViewById(R.id.rl_correlation).performClick();
        CorrelationActivity links = follow(CorrelationActivity.class);
        links.findViewById(R.id.rl_bindemail).performClick();
        EmailBindActivity email = follow(EmailBindActivity.class);
        type(email, R.id.et_email, "ann@example.com");
        email.findViewById(R.id.right_btn).performClick();
        Intent toPassword = started();
        PassWordSetActivity password = Robolectric.buildActivity(PassWordSetActivity.class, toPassword).setup().get();
        type(password, R.id.et_pswnew, "mail777");
        type(password, R.id.et_pswnew2, "mail777");
        password.findViewById(R.id.btn_ok).performClick();
        assertTrue(waitFor(password::isFinishing));
        shadowOf(email).receiveResult(toPassword, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        assertTrue(email.isFinishing());
        shadowOf(links).receiveResult(shadowOf(links).getNextStartedActivityForResult().intent, shadowOf(email).getResultCode(), null);
        assertEquals("ann@example.com", ((TextView) links.findViewById(R.id.tv_email)).getText().toString());
        assertTrue(logIn(openLogin(), "ann@example.com", "mail777"));

        // Bo binds a phone: a number already taken is refused, a free one takes the texted code
        assertTrue(logIn(openLogin(), "bo@example.com", "secret2"));
        CorrelationActivity bos = Robolectric.buildActivity(CorrelationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CorrelationActivity.class)).setup().get();
        assertEquals(bos.getString(R.string.no_bind), ((TextView) bos.findViewById(R.id.tv_phone)).getText().toString());
        bos.findViewById(R.id.rl_bindphone).performClick();
        BindPhoneV4Activity bind = follow(BindPhoneV4Activity.class);
        bind.findViewById(R.id.cb_refiter).performClick();
        type(bind, R.id.et_register, "13800000001");
        bind.findViewById(R.id.tv_register).performClick();
        assertTrue(waitFor(() -> bind.getString(R.string.phone_num_has_been_registered).equals(toast())));
        type(bind, R.id.et_register, "13900000003");
        waitFor(() -> false, 1);
        bind.findViewById(R.id.tv_register).performClick();
        Intent toCode = started();
        CodeActivity code = codeFromSms(toCode, "13900000003");
        waitFor(() -> false, 1);
        shadowOf(bind).receiveResult(toCode, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        follow(BindedphoneSuccessActivity.class);
        assertEquals("13900000003", server.store().userBy("email", "bo@example.com").get("telephone"));
        assertTrue(logIn(openLogin(), "13900000003", "secret2"));

        // other platforms answer cancelled
        bos.findViewById(R.id.rl_weixin).performClick();
        assertEquals("取消授权", toast());

        // with a QQ account signed in on the phone, Bo binds it; the links screen shows it, also after the next login
        System.setProperty("ralnenex.signin", "QQ:qq-openid-3:Eli");
        try {
            tap(bos.findViewById(R.id.rl_qq));
            TextView qq = bos.findViewById(R.id.tv_qq);
            assertTrue(waitFor(() -> "Eli".contentEquals(qq.getText())));
        } finally {
            System.clearProperty("ralnenex.signin");
        }
        assertTrue(logIn(openLogin(), "13900000003", "secret2"));
        CorrelationActivity links2 = Robolectric.buildActivity(CorrelationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CorrelationActivity.class)).setup().get();
        assertEquals("Eli", ((TextView) links2.findViewById(R.id.tv_qq)).getText().toString());
    }

    @Test
    public void theEmailAndPasswordScreensFocusTheirFieldAndOpenTheKeyboard() throws Exception {
        InputMethodManager keyboard = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        Class<?>[] screens = {EmailBindActivity.class, PassWordSetActivity.class, PswActivity.class};
        int[] fields = {R.id.et_email, R.id.et_pswnew, R.id.et_pswold};
        for (int i = 0; i < screens.length; i++) {
            keyboard.hideSoftInputFromWindow(null, 0);
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent(screens[i])).setup().get();
            View field = screen.findViewById(fields[i]);
            assertTrue(screens[i].getSimpleName(), waitFor(() -> field.isFocused() && shadowOf(keyboard).isSoftInputVisible(), 3));
        }
    }

    @Test
    public void aFirstWeChatSignInMakesARiderWhoFollowsRecommendedRidersAndTheNextLogsItIn() throws Exception {
        rider("13800000021", "", "Gil", "pw1");
        rider("13800000022", "", "Hal", "pw2");
        rider("13800000023", "", "Ivy", "pw3");
        System.setProperty("ralnenex.signin", "Wechat:wx-openid-7:Dana");
        try {
            LoginV4Activity login = openLogin();
            tap(login.findViewById(R.id.iv_v4_login_weixin));
            Intent toRecommended = started(RecommendedUserActivity.class);
            RecommendedUserActivity recommended = Robolectric.buildActivity(RecommendedUserActivity.class, toRecommended).setup().get();
            assertTrue(waitFor(() -> drawn(recommended) && shows(recommended, "Gil") && shows(recommended, "Hal")));
            ListView list = recommended.findViewById(R.id.list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (shows(row, "Gil") || shows(row, "Hal")) {
                    row.findViewById(R.id.btnUnFollow).performClick();
                }
            }
            recommended.findViewById(R.id.nav_rightbtn).performClick();
            assertTrue(waitFor(recommended::isFinishing));
            shadowOf(login).receiveResult(toRecommended, shadowOf(recommended).getResultCode(), null);
            assertTrue(login.isFinishing());
            assertEquals("Dana", User.single.getName());

            // Mine > follows lists the two riders followed
            MainTabActivity tabs = mainTabs();
            tabs.findViewById(R.id.bv4).performClick();
            MineFragment mine = (MineFragment) tabs.getSupportFragmentManager().getFragments().get(3);
            tap(mine.getView().findViewById(R.id.llFollow));
            Activity follows = Robolectric.buildActivity(RelationActivity.class, started(RelationActivity.class)).setup().get();
            assertTrue(waitFor(() -> drawn(follows) && shows(follows, "Gil") && shows(follows, "Hal")));
            assertFalse(shows(follows, "Ivy"));

            // logged out, the next WeChat sign-in logs the same rider in, with no riders to follow first
            SetActivity set = openSettings();
            set.findViewById(R.id.tv_exit).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(GuestBiz.isGuest());
            LoginV4Activity again = openLogin();
            tap(again.findViewById(R.id.iv_v4_login_weixin));
            assertTrue(waitFor(again::isFinishing, LOGIN));
            assertEquals(server.store().userBy("wx_id", "wx-openid-7").get("id"), User.single.getId());
            assertEquals(1, server.store().find("users", "name", "Dana").size());
        } finally {
            System.clearProperty("ralnenex.signin");
        }
    }
}
