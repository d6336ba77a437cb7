/*
 * Base activity for subclasses that set a layout. Each setContentView call binds the optional
 * toolbar views, builds the loading dialog, wires the toolbar, then runs the subclass hooks init,
 * initListener and initData in that order. It offers helpers for toolbar text and icons, toasts,
 * the progress dialog and empty-state views for lists. A runtime-permission flow ends in the
 * overridable permissionSuccess or permissionFail callbacks and is repeated after a return from
 * the settings screens. Lifecycle overrides report page visits to MobclickAgent and cancel this
 * activity's tagged OkGo requests on destroy.
 */
package cc.ralnenex.v3.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.activity.BaseRxActivity;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.v3.widgets.ProcessDialog;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every call to either setContentView overload reruns binding, dialog creation and all three
 * hooks, so a subclass that calls it twice also initialises twice.
 */
public abstract class MyBaseActivity extends BaseRxActivity {

    /**
     * The binding looks each id up as optional, so any of these six fields stays null when the
     * layout lacks that id; every helper below checks for null before using one.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.toolbar_back_iv)
    ImageView toolbarBackIv;
    @Nullable
    @BindView(R.id.toolbar_title_left_tv)
    TextView toolbarTitleLeftTv;
    @Nullable
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Nullable
    @BindView(R.id.toolbar_title_sub_tv)
    TextView toolbarTitleSubTv;
    @Nullable
    @BindView(R.id.toolbar_title_sub_iv)
    ImageView toolbarTitleSubIv;

    /**
     * Created in initLoadingDialog, so it is null until setContentView has run; the show, hide and
     * text helpers all check for that.
     */
    private ProcessDialog processDialog;
    /**
     * Static, so its value is shared by every instance; requestPermission overwrites it with the
     * code it is given, and onRequestPermissionsResult reacts only to a result carrying the
     * current value.
     */
    private static int REQUEST_CODE_PERMISSION = 100;
    /**
     * Used by both settings launchers; onActivityResult treats a result with this code as a return
     * from settings and checks permissions again.
     */
    private static int REQUEST_CODE_APPSETTING = 101;
    /**
     * Read from the runtime class, so each subclass gets its own name, not this base class's.
     */
    protected String TAG = getClass().getName();

    /**
     * Kept by checkPermission so the recheck after returning from settings can repeat the same
     * request; null until checkPermission is first called.
     */
    private String[] permissionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //statusbar设置白色
        BarUtils.setStatusBarLightMode(this,true);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come first: initLoadingDialog and initToolbar, and the subclass hooks after
        // them, read the bound fields.
        ButterKnife.bind(this);
        initLoadingDialog();
        // The toolbar is set up before init so that a subclass's own title, back icon or listener
        // changes in init overwrite these defaults rather than being overwritten.
        initToolbar();
        init();
        initListener();
        initData();

    }

    @Override
    public void setContentView(View view) {
        // Same sequence as the layout-id overload, for a view built in code.
        super.setContentView(view);
        ButterKnife.bind(this);
        initLoadingDialog();
        initToolbar();
        init();
        initListener();
        initData();
    }


    /**
     * 初始化
     */
    protected abstract void init();


    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 展示数据
     */
    protected abstract void initData();

    private void initToolbar() {
        if (toolbar != null) {
            // The toolbar's own title is cleared; text is shown in toolbarTitleTv instead, through
            // the setTitle overrides below.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // By default the back icon closes the activity; setBackOnClickListener replaces this
            // listener.
            if (toolbarBackIv != null)
                toolbarBackIv.setOnClickListener(view -> finish());

        }
    }


    private void initLoadingDialog() {
        processDialog = new ProcessDialog(this);
        // Cancelling the dialog (possible only when it is cancelable) stops every pending OkGo
        // request through cancelAll, not only those tagged with this activity.
        processDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                OkGo.getInstance().cancelAll();
            }
        });
    }


    /**
     * 设置透明状态栏
     *
     * @param hasPadding 是否需要padding透明导致的留白
     */
    protected void setTransparentStatusBarPadding(boolean hasPadding) {
        // A transparent status bar lets content draw beneath it, so with hasPadding the toolbar is
        // pushed down by the bar height: a 72 px status bar gives the toolbar a 72 px top margin.
        // Only the four listed parent layout types are handled; any other leaves the toolbar
        // unchanged, as does hasPadding false.
        BarUtils.transparentStatusBar(this);
        int height = BarUtils.getStatusBarHeight();
        if (toolbar != null && hasPadding) {
            if (toolbar.getLayoutParams() instanceof LinearLayout.LayoutParams)
                ((LinearLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = height;
            else if (toolbar.getLayoutParams() instanceof RelativeLayout.LayoutParams)
                ((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = height;
            else if (toolbar.getLayoutParams() instanceof FrameLayout.LayoutParams)
                ((FrameLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = height;
            else if (toolbar.getLayoutParams() instanceof ConstraintLayout.LayoutParams)
                ((ConstraintLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = height;
        }
    }



    public void showProcessDialog() {
        // Showing only when hidden keeps repeated calls from re-showing it; the tip is reset to
        // empty so text from an earlier call does not linger.
        if (processDialog != null && !processDialog.isShowing()) {
            processDialog.setTipTxt("");
            processDialog.show();
        }
    }

    public void showProcessDialog(boolean flag) {
        if (processDialog != null && !processDialog.isShowing()) {
            // The cancelable flag set here stays on the dialog, since the other overloads do not
            // reset it.
            processDialog.setCancelable(flag);
            processDialog.setTipTxt("");
            processDialog.show();
        }
    }

    public void showProcessDialog(String txt) {
        if (processDialog != null && !processDialog.isShowing()) {
            processDialog.setTipTxt(txt);
            processDialog.show();
        }
    }


    public void hideProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * Changes the tip text without showing or hiding, so it can update a dialog that is already
     * open.
     */
    public void setProcessDialog(String txt) {
        if (processDialog != null) {
            processDialog.setTipTxt(txt);
        }
    }


    public void pushActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void pushActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * The result comes back through onActivityResult with this requestCode; 101 is also read there
     * and triggers a permission recheck.
     */
    public void pushActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void pushActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    protected ImageView getToolbarBackIv() {
        return toolbarBackIv;
    }

    protected ImageView getToolbarTitleSubIv() {
        return toolbarTitleSubIv;
    }

    protected TextView getToolbarTitleSubTv() {
        return toolbarTitleSubTv;
    }

    //################################################Toolbar返回键相关################################
    protected void hideBackButton() {
        if (toolbarBackIv != null) {
            toolbarBackIv.setVisibility(View.GONE);
        }
    }

    protected void showBackButton() {
        if (toolbarBackIv != null) {
            toolbarBackIv.setVisibility(View.VISIBLE);
        }
    }

    protected void setBackButtonImg(int resId) {
        if (toolbarBackIv != null) {
            toolbarBackIv.setImageResource(resId);
        }
    }

    /**
     * Replaces the finish listener set in initToolbar.
     */
    protected void setBackOnClickListener(View.OnClickListener listener) {
        if (toolbarBackIv != null) {
            toolbarBackIv.setOnClickListener(listener);
        }
    }


    //################################################Toolbar右边icon相关################################

    protected void hideRightButton() {
        if (toolbarTitleSubIv != null) {
            toolbarTitleSubIv.setVisibility(View.GONE);
        }
    }

    protected void showRightButton() {
        if (toolbarTitleSubIv != null) {
            toolbarTitleSubIv.setVisibility(View.VISIBLE);
        }
    }

    public void setRightButtonImg(int resId) {
        if (toolbarTitleSubIv != null) {
            toolbarTitleSubIv.setImageResource(resId);
        }
    }

    public void setRightImgOnClickListener(View.OnClickListener listener) {
        if (toolbarTitleSubIv != null) {
            toolbarTitleSubIv.setOnClickListener(listener);
        }
    }

    //#######################################设置Toolbar中间的标题相关
    @Override
    public void setTitle(CharSequence title) {
        // Only the centred title view gets the text; super is not called, so with no such view in
        // the layout the call does nothing.
        if (toolbarTitleTv != null) {
            toolbarTitleTv.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (toolbarTitleTv != null) {
            toolbarTitleTv.setText(titleId);
        }
    }

    public void setToolTitleColor(int resId) {
        if (toolbarTitleTv != null) {
            // resId is a colour resource id, resolved here to a colour value; passing a raw colour
            // value instead would be looked up as an id.
            toolbarTitleTv.setTextColor(ContextCompat.getColor(this, resId));
        }
    }

    //################################################Toolbar右边文本相关################################
    public void setToolRightTitleColor(int resId) {
        if (toolbarTitleSubTv != null) {
            toolbarTitleSubTv.setTextColor(ContextCompat.getColor(this, resId));
        }
    }
    public void setRightTitle(CharSequence sequence) {
        if (toolbarTitleSubTv != null) {
            toolbarTitleSubTv.setText(sequence);
        }
    }

    public void setRightTitle(int textId) {
        if (toolbarTitleSubTv != null) {
            toolbarTitleSubTv.setText(textId);
        }
    }

    public void showRightTxt() {
        if (toolbarTitleSubTv != null) {
            toolbarTitleSubTv.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightTxt() {
        if (toolbarTitleSubTv != null) {
            toolbarTitleSubTv.setVisibility(View.GONE);
        }
    }

    public void setRightTitleOnClickListener(View.OnClickListener listener) {
        if (toolbarTitleSubTv != null) {
            toolbarTitleSubTv.setOnClickListener(listener);
        }
    }

    public TextView getRightText() {
        return toolbarTitleSubTv;
    }
    //################################################Toolbar左边文本相关################################

    public void setToolLeftTitleColor(int resId) {
        if (toolbarTitleLeftTv != null) {
            toolbarTitleLeftTv.setTextColor(ContextCompat.getColor(this, resId));
        }
    }

    public void setLeftTitle(CharSequence sequence) {
        if (toolbarTitleLeftTv != null) {
            toolbarTitleLeftTv.setText(sequence);
        }
    }

    public void setLeftTitle(int textId) {
        if (toolbarTitleLeftTv != null) {
            toolbarTitleLeftTv.setText(textId);
        }
    }

    public void showLeftTxt() {
        if (toolbarTitleLeftTv != null) {
            toolbarTitleLeftTv.setVisibility(View.VISIBLE);
        }
    }

    public void hideLeftTxt() {
        if (toolbarTitleLeftTv != null) {
            toolbarTitleLeftTv.setVisibility(View.GONE);
        }
    }

    public void setLeftTitleOnClickListener(View.OnClickListener listener) {
        if (toolbarTitleLeftTv != null) {
            toolbarTitleLeftTv.setOnClickListener(listener);
        }
    }

    //################################################Toolbar样式设置################################

    public void setToolBarBackground(int resId) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, resId));
        }
    }


    //################################################Toast提示相关################################
    /**
     * 普通吐司
     */
    public void toast(String tip) {
        // A null or empty tip shows nothing; the resource-id overloads pass their string on
        // without this check.
        if (!TextUtils.isEmpty(tip)) {
            MyToast.initIconSuccessToast(this, tip);
        }
    }

    /**
     * 普通吐司
     */
    public void toast(int tipStrId) {
        MyToast.initIconSuccessToast(this, getString(tipStrId));
    }



    /**
     * Same toast as toast(String) but with the given drawable as its icon.
     */
    public void toastWithIcon(String tip, int drawableResId) {
        if (!TextUtils.isEmpty(tip)) {
            MyToast.initIconSuccessToast(this, tip, drawableResId);
        }
    }

    public void toastWithIcon(int tipStrId, int drawableResId) {
        MyToast.initIconSuccessToast(this, getString(tipStrId), drawableResId);
    }

    /**
     * The success, warn and fail variants differ only in the icon they pass; their String forms
     * skip the emptiness check that toast(String) does.
     */
    public void toastWithIconSuccess(int tipStrId) {
        MyToast.initIconSuccessToast(this, getString(tipStrId), R.drawable.icon_toast_success);
    }

    public void toastWithIconSuccess(String tip) {
        MyToast.initIconSuccessToast(this,tip, R.drawable.icon_toast_success);
    }

    public void toastWithIconWarn(int tipStrId){
        MyToast.initIconSuccessToast(this,getString(tipStrId),R.drawable.icon_toast_warn);
    }

    public void toastWithIconWarn(String tip){
        MyToast.initIconSuccessToast(this,tip,R.drawable.icon_toast_warn);
    }

    public void toastWithIconfail(int tipStrId){
        MyToast.initIconSuccessToast(this,getString(tipStrId),R.drawable.icon_toast_fail);
    }

    public void toastWithIconfail(String tip){
        MyToast.initIconSuccessToast(this,tip,R.drawable.icon_toast_fail);
    }

    /**
     * Long-duration form of toast.
     */
    public void toastLong(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            MyToast.initIconSuccessToastLong(this, tip);
        }
    }

    public void toastLong(int tipStrId) {
        MyToast.initIconSuccessToastLong(this, getString(tipStrId));
    }


    public Toolbar getToolbar() {
        return toolbar;
    }

    //################################################权限相关################################
    protected void permissionSuccess() {}

    protected void permissionFail() {}

    /**
     * The list is kept first so a later return from settings can repeat it. From Android 6.0 on,
     * permissionSuccess runs at once when all are granted, otherwise a request is made and the
     * outcome arrives in onRequestPermissionsResult; below that, grants happen at install, so
     * success is reported directly.
     */
    protected void checkPermission(String[] permissions) {
        this.permissionList = permissions;
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions(permissions)) {
                permissionSuccess();
            } else {
                requestPermission(permissions, REQUEST_CODE_PERMISSION);
            }
        } else {
            permissionSuccess();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission(String[] permissions, int permissionRequestCode) {
        // Overwrites the shared request code; called only from checkPermission, which passes 100,
        // so it stays 100.
        REQUEST_CODE_PERMISSION = permissionRequestCode;
        // From checkPermission this check has just failed, so the else branch runs and only the
        // denied permissions are asked for.
        if (checkPermissions(permissions)) {
            permissionSuccess();
        } else {
            List<String> needPermissions = getDeniedPermissions(permissions);
            // The dialog's outcome arrives in onRequestPermissionsResult under
            // REQUEST_CODE_PERMISSION.
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 检测是否说有的权限都已经授权
     */
    private boolean checkPermissions(String[] permissions) {
        // Below Android 6.0 permissions are granted at install, so all count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Any one ungranted permission makes the whole set fail; an empty array passes.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限集合中所有是被禁止的权限
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        // A permission is kept if it is not granted or if the system reports that a rationale
        // should be shown for it.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored here but still passed to super below.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            //权限请求结果
            if (verifyPermissions(grantResults)) {
                //全部同意授权
                permissionSuccess();
            } else {
                //有权限被拒绝
                permissionFail();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 网络请求异常处理
     */
    public void toastError(Throwable error) {
        // Offline, every error gives the connection message; online, the message depends on the
        // exception type. UnknownHost, Connect and SocketTimeout exceptions are IOException
        // subclasses, so they must be tested before IOException or they would get the service
        // message: a SocketTimeoutException gives the connection message, a plain IOException the
        // service message, a JsonSyntaxException the parse message.
        if (NetworkUtils.isConnected()) {
            if (error instanceof UnknownHostException) {
                toastWithIconfail(R.string.commont_connection_error);
            } else if (error instanceof ConnectException) {
                toastWithIconfail(R.string.commont_connection_error);
            } else if (error instanceof SocketTimeoutException) {
                toastWithIconfail(R.string.commont_connection_error);
            } else if (error instanceof IOException) {
                toastWithIconfail(R.string.service_connection_error);
            } else if (error instanceof HttpException) {
                toastWithIconfail(R.string.service_connection_error);
            } else if (error instanceof JsonSyntaxException) {
                toastWithIconfail(R.string.parse_error);
            }else {
                toastWithIconfail(R.string.commont_connection_error);
            }
        } else {
            toastWithIconfail(R.string.commont_connection_error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from either settings screen repeats the check with the list stored by
        // checkPermission, leading again to success or a new request.
        if (requestCode == REQUEST_CODE_APPSETTING) {
            checkPermission(permissionList);
        }
    }

    /**
     * 验证所有权限是否都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array means the request was interrupted, so it counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // A single non-granted entry fails the whole result.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void startAppSettings() {
        // Opens this app's details page in system settings; the return is caught in
        // onActivityResult by REQUEST_CODE_APPSETTING.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_APPSETTING);
    }

    /**
     * 启动应用安全设置界面
     */
    private void startAppSecuritySettings() {
        // Same return path as startAppSettings, but opening the system security settings.
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_APPSETTING);
    }
    //################################################无数据相关################################

    public View getNotDataView(RecyclerView recyclerView) {
        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets layout
        // params for that parent type but stays detached for the caller to place; the RecyclerView
        // must already have a ViewGroup parent.
        return getLayoutInflater().inflate(R.layout.not_data_layout_two, (ViewGroup) recyclerView.getParent(), false);
    }

    public View getNotDataView(RecyclerView recyclerView,String tip) {
        View view = getLayoutInflater().inflate(R.layout.not_data_layout_two, (ViewGroup) recyclerView.getParent(), false);
        // A null or empty tip keeps the layout's default text.
        if (!TextUtils.isEmpty(tip)){
            ((TextView) view.findViewById(R.id.tips_content_tv)).setText(tip);
        }
        return view;
    }

    /**
     * Same inflation rule as getNotDataView, using the no-network layout.
     */
    public View getNotNetworkView(RecyclerView recyclerView) {
        return getLayoutInflater().inflate(R.layout.not_network_layout, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * Same inflation rule, using the empty-search layout; the overload below can replace its tip
     * text.
     */
    public View getNotDataForSearchView(RecyclerView recyclerView) {
        return getLayoutInflater().inflate(R.layout.not_data_search_layout, (ViewGroup) recyclerView.getParent(), false);
    }

    public View getNotDataForSearchView(RecyclerView recyclerView,String tips) {
        View inflate = getLayoutInflater().inflate(R.layout.not_data_search_layout, (ViewGroup) recyclerView.getParent(), false);
        if (!TextUtils.isEmpty(tips)) {
            ((TextView) inflate.findViewById(R.id.tips_content_tv)).setText(tips);
        }
        return inflate;
    }

    /**
     * Same inflation rule, using the load-failure layout.
     */
    public View getLoadFailView(RecyclerView recyclerView) {
        return getLayoutInflater().inflate(R.layout.not_data_load_fail_layout, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * 触摸隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent gets only touches no view consumed, so tapping empty space with a
        // focused view hides the keyboard on finger lift; the hide result is returned and super is
        // skipped in that case.
        if (getCurrentFocus() != null && event.getAction() == MotionEvent.ACTION_UP){
           InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
           return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    //#################友盟 onResume onPause##############
    @Override
    protected void onResume() {
        // Paired with the call in onPause so the analytics agent can time each visit to this page.
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        //取消页面中所有网络请求
        OkGo.getInstance().cancelTag(this);
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        hideProcessDialog();
        super.onDestroy();
    }
}
