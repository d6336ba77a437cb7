/*
 * Base screen that hosts a web page in a Tencent WebView, with a nav bar showing the user's cached
 * score, and bridges the page to native payment and score updates. onCreate binds the layout, sets
 * up the nav bar and event subscription, and configures the web view. It then hands over to the
 * subclass's afterCreate, which calls startLoad. startLoad registers the JavaScript objects,
 * optionally fetches a check code, and appends it to the URL before loading. Payment outcomes
 * reach the page as a JavaScript call passing status 1 or 2 to $.getPaymentStatus.
 */
package cc.ralnenex.v3.module.score;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityWebviewBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.sdk.pay.wechatpay.RxWeChatPay;
import cc.ralnenex.sdk.pay.wechatpay.WeChatPayResult;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.MineLoadedMsg;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.module.mine.MineBiz;
import cc.ralnenex.v3.widgets.MyToast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseWebActivity extends BaseActivity {

    /**
     * Set from the binding in initWebView; it stays null until onCreate reaches that step, which
     * is why the click and key handlers check it.
     */
    public WebView mWebView;

    public ActivityWebviewBinding binding;

    //js callback function
    private final String PAY_RESULT_SUCCESS = "javascript:$.getPaymentStatus({status: 1})";
    private final String PAY_RESULT_FAILED = "javascript:$.getPaymentStatus({status: 2})";

    //js inject
    private final String INJECT_JS_QIPAY = "javascript:function qiPay(type, payinfo) {payobj.pay(type,payinfo)}";
    private final String INJECT_JS_SCORE_UPDATE = "javascript:function qiUpdateScore() {scoreobj.updateScore()}";

    private boolean usePageTitleAsTitle = false;

    private boolean needQiPay = false;
    private boolean needQiCode = true;
    private boolean needProgress = true;

    abstract void afterCreate();

    /**
     * The order matters: initNav needs the binding, and afterCreate usually calls startLoad, which
     * needs mWebView from initWebView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        initNav();
        addEvent();
        initWebView();
        afterCreate();
    }

    private void addEvent() {
        // Refreshes the score text each time a MineLoadedMsg event arrives.
        getEvent(MineLoadedMsg.class).subscribe(
                value -> setScore()
        );
    }

    //Call it in afterCreate()
    public void startLoad(final String url) {
        // Registers the bridge objects before loading so the page can reach them; needQiPay and
        // needQiCode must be set before this call to take effect.
        initWebViewSetting();
        if (isNeedQiCode()) {
            // The code request runs on an IO thread, and its result is handled on the main thread.
            // On failure, a toast is shown, the progress bar is hidden, and the page is not
            // loaded.
            loadQiCode().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.i("BaseWeb", "error=" + e);
                    MyToast.initIconSuccessToast(BaseWebActivity.this, getString(R.string.load_data_error),
                            R.drawable.icon_toast_fail);
                    setMyProgress(100);
                }

                @Override
                public void onNext(String s) {
                    Log.i("BaseWeb", "code=" + s);
                    setMyProgress(30);
                    // The code is added as a query parameter: "a.html?x=1" becomes
                    // "a.html?x=1&code=abc" and "a.html" becomes "a.html?code=abc". The URL then
                    // passes through Utils.dealUrl.
                    if (url.contains("?")) {
                        mWebView.loadUrl(Utils.dealUrl(getBaseContext(), url + "&" + "code=" + s));
                    } else {
                        mWebView.loadUrl(Utils.dealUrl(getBaseContext(), url + "?" + "code=" + s));
                    }
                }
            });
        } else {
            mWebView.loadUrl(Utils.dealUrl(getBaseContext(), url));
        }

    }

    public void initWebViewSetting() {
        addPayListener();
        if (isNeedProgress()) {
            setMyProgress(0);
        }
    }

    /**
     * Progress 100 resets and hides the bar; any other value shows it at that value. Nothing
     * happens when needProgress is false.
     */
    void setMyProgress(int i) {
        if (isNeedProgress()) {
            if (i == 100) {
                binding.loadUrlProgressView.setProgress(0);
                binding.loadUrlProgressView.setVisibility(View.INVISIBLE);
            } else {
                binding.loadUrlProgressView.setVisibility(View.VISIBLE);
                binding.loadUrlProgressView.setProgress(i);
            }
        }
    }

    private void addPayListener() {
        // the page's script reaches pay and updateScore through these objects (INJECT_JS_*)
        if (isNeedQiPay()) {
            // payobj is registered only when needQiPay is set, so pages opened without it cannot
            // start a payment; scoreobj is registered unconditionally.
            mWebView.addJavascriptInterface(this, "payobj");
        }
        mWebView.addJavascriptInterface(this, "scoreobj");
    }

    public void sendPaySuccess() {
        mWebView.loadUrl(PAY_RESULT_SUCCESS);
    }

    public void sendPayFailed() {
        mWebView.loadUrl(PAY_RESULT_FAILED);
    }


    /**
     * Asks the server for a check code. A response without a non-blank "code" field becomes an
     * error named code_error, so subscribers see either the code or an error.
     */
    private Observable<String> loadQiCode() {
        return RetrofitHttp.getRxJSON().getShopCheckCode()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<JSONObject, Observable<String>>() {
                    @Override
                    public Observable<String> call(JSONObject jsonObject) {
                        Log.i("BaseWeb", "code result=" + jsonObject.toString());
                        if (jsonObject != null && jsonObject.containsKey("code")) {
                            String code = jsonObject.getString("code");
                            if (code != null && code.trim().length() > 0) {
                                return Observable.just(code);
                            }
                        }
                        return Observable.error(new Throwable("code_error"));
                    }
                });
    }

    /**
     * The close button starts hidden. It appears once the nav back button is pressed, or once the
     * back key navigates within the page history. The nav back button steps back through history
     * and finishes the screen when none is left.
     */
    void initNav() {
        binding.nav.navClose.setVisibility(View.GONE);
        binding.nav.navClose.setOnClickListener(view -> finish());
        binding.nav.navBack.setOnClickListener(view -> {
            if (mWebView != null) {
                binding.nav.navClose.setVisibility(View.VISIBLE);
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        binding.nav.navScore.setVisibility(View.VISIBLE);
        binding.nav.rightContainer.setOnClickListener(view -> startActivity(new Intent(this, MyScoreListActivity.class)));
        setScore();
    }

    /**
     * Reads the cached activity JSON under myactivity_data and shows its total score; nothing
     * changes when no cache exists.
     */
    private void setScore() {
        String json = SPUtils.getString("myactivity_data");
        if (json != null) {
            binding.nav.navScore.setText(MineBiz.parseDataFromJson(json).getTotal_score() + "");
        }
    }

    private void initWebView() {
        mWebView = binding.mWebView;

        /** 设置页面滚动条样式*/
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The user agent gets " ralneNex/" plus the app version name appended, which lets pages
        // recognize the app.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Reading the current string first keeps the web view's default agent in front of the app
        // marker.
        String userAgent = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(userAgent + " ralneNex/" + cc.ralnenex.utils.Utils.getAppVersionName(RalnenexApplication.getAppContext()));
    }

    //javascript bridge
    @JavascriptInterface
    public void pay(final String type, final String payInfo) {
        Log.i("BaseWeb", "type=" + type);
        Log.i("BaseWeb", "payInfo=" + payInfo);
        // Called from page script through payobj. Missing arguments or an unknown type report
        // failure to the page at once. For "weixin", failure is also reported when WeixinUtils
        // finds no payment support, and the install dialog is shown.
        if (type == null || payInfo == null) {
            sendPayFailed();
            return;
        }
        if (type.equals("weixin")) {
            if (!WeixinUtils.isWXAppSupportAPI(BaseWebActivity.this)) {
                sendPayFailed();
                WeixinUtils.installDialog(BaseWebActivity.this);
            } else {
                weChatPay(payInfo);
            }
        } else if (type.equals("alipay")) {
            aliPay(payInfo);
        } else {
            sendPayFailed();
        }

    }

    @JavascriptInterface
    public void updateScore() {
        // Called from page script through scoreobj; posts a UserInfoEditMsg on IrBus so
        // subscribers to that message are notified.
        Log.i("BaseWeb", "updateScore");
        postEvent();
    }

    void aliPay(final String payInfo) {
    }

    void weChatPay(final String payInfo) {
        // ShopCenterBiz parses the payment JSON into a WeChat PayReq; a null result reports
        // failure without starting the payment.
        PayReq req = ShopCenterBiz.getPayReq(payInfo);
        if (req == null) {
            sendPayFailed();
            return;
        }
        new RxWeChatPay().pay(BaseWebActivity.this, req.appId, req).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<WeChatPayResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("BaseWeb", "wechat pay error=" + e.getMessage());
                        sendPayFailed();
                    }

                    @Override
                    public void onNext(WeChatPayResult weChatPayResult) {
                        // Only a non-null result marked successful reports success; every other
                        // outcome, including onError, reports failure, and all these callbacks run
                        // on the main thread.
                        if (weChatPayResult != null && weChatPayResult.isSuccess()) {
                            Log.i("BaseWeb", "wechat pay success");
                            sendPaySuccess();
                        } else {
                            Log.i("BaseWeb", "wechat pay failed");
                            sendPayFailed();
                        }
                    }
                }
        );
    }

    void postEvent() {
        IrBus.getInstance().post(new UserInfoEditMsg(
                14
        ));
    }

    public void resetPageTitle(String title){
        binding.nav.tvTitle.setText(title);
    }

    public void setNeedQiPay(boolean needQiPay) {
        this.needQiPay = needQiPay;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when the page has history to go back to; otherwise the
        // default handling applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView != null && mWebView.canGoBack()) {
                    binding.nav.navClose.setVisibility(View.VISIBLE);
                    mWebView.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Clears history, form data, cache and cookies before the activity is destroyed.
        // CookieManager is a shared instance, so this removes the cookies of all the app's web
        // views, not only this page's.
        if (mWebView != null) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.clearCache(true);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        }
        super.onDestroy();
    }

    public boolean isNeedQiPay() {
        return needQiPay;
    }


    public boolean isNeedQiCode() {
        return needQiCode;
    }

    public void setNeedQiCode(boolean needQiCode) {
        this.needQiCode = needQiCode;
    }

    public boolean isUsePageTitleAsTitle() {
        return usePageTitleAsTitle;
    }

    public void setUsePageTitleAsTitle(boolean usePageTitleAsTitle) {
        this.usePageTitleAsTitle = usePageTitleAsTitle;
    }

    public boolean isNeedProgress() {
        return needProgress;
    }

    public void setNeedProgress(boolean needProgress) {
        this.needProgress = needProgress;
    }
}
