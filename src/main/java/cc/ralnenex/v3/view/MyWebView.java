/*
 * WebView that loads a page through startWebView, reports page titles and load progress, and turns
 * links whose URL ends in #irshare into a share action. startWebView rewrites the URL with
 * Utils.dealUrl, adds a serial header only for the official host, configures settings and installs
 * the clients. The chrome client keeps the latest title in shareTitle. The inner webViewClient
 * stores the share URL in shareUrl, then calls the ShareListener or, when none is set, shows a
 * bottom dialog of share targets. The static shareTo helpers put a fixed prefix string before the
 * title and pass it to the Weibo, QQ and WeChat wrappers.
 */
package cc.ralnenex.v3.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.LinkUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.view.dialog.BottomDialog;
import cc.ralnenex.v3.view.dialog.item.ShareItem;

import java.util.HashMap;
import java.util.Map;

public class MyWebView extends WebView {

    private PopupWindow sharePopup;
    /**
     * Context given at construction, used for URL rewriting and for opening links outside the app.
     */
    private Context mcontext;
    /**
     * Set by startWebView and only run or paused through runProgress, which ignores null.
     */
    private MyProgressView progressView;
    private OnReceivedTitle titleListner;
    /**
     * Latest page title from the chrome client; null until a title arrives, which the share
     * helpers turn into an empty string.
     */
    private String shareTitle;
    /**
     * Last URL ending in #irshare; every share click reads it when tapped, not when the dialog or
     * popup was built.
     */
    private String shareUrl;
    private ShareListener shareListener;
    /**
     * URL after Utils.dealUrl as stored by startWebView; returned by the getUrl override.
     */
    private String url;

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mcontext = context;
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
    }

    public MyWebView(Context context) {
        super(context);
        this.mcontext = context;
    }

    public static void shareToSina(Context activityContext, String title, String url) {
        // activityContext must be an Activity or the cast throws. Weibo gets one text made of the
        // prefix, the title (empty if null), a space and the URL, with no image; title "Run" and
        // url "u" give prefix + "Run u".
        IRSDK.share(IRSDK.IRType.weibo, (Activity) activityContext, ResUtils.getString(R.string.ralnenex_dot) + (title != null ? title : "") + " " + url, null, url);
    }

    public static void shareToQQ(Context activityContext, String title, String url) {
        // Unlike Weibo, QQ gets the URL as a separate argument, with the logo image path rewritten
        // through Utils.dealUrl; the context must also be an Activity.
        IRSDK.share(IRSDK.IRType.qq, (Activity) activityContext, activityContext.getString(R.string.ralnenex_dot) + (title != null ? title : ""),
                Utils.dealUrl(activityContext, "images/logo"), url);
    }

    public static void shareToQZone(Context activityContext, String title, String url) {
        IRSDK.share(IRSDK.IRType.qzone, (Activity) activityContext, activityContext.getString(R.string.ralnenex_dot) + (title != null ? title : ""),
                Utils.dealUrl(activityContext, "images/logo"), url);
    }

    public static void shareToWeixinFriend(Context activityContext, String title, String url) {
        // Without a WeChat app that supports the API, a toast is shown and nothing is sent.
        if (!WeixinUtils.isWXAppSupportAPI(activityContext)) {
            ToastUtil.show(R.string.EventDetailActivity_38);
            return;
        }
        // The launcher icon is decoded on each call to serve as the thumbnail; session sends to a
        // single chat, while the variant below uses the timeline.
        Bitmap icon = BitmapDeal.readBitMap(activityContext, R.drawable.ic_launcher3);
        WeixinUtils.sendURL(activityContext, WeixinUtils.WeixinType.session, url, icon,
                activityContext.getString(R.string.ralnenex_dot) + (title != null ? title : ""), null);
    }

    public static void shareToWeixinAllFriends(Context activityContext, String title, String url) {
        if (!WeixinUtils.isWXAppSupportAPI(activityContext)) {
            ToastUtil.show(R.string.EventDetailActivity_38);
            return;
        }
        Bitmap icon = BitmapDeal.readBitMap(activityContext, R.drawable.ic_launcher3);
        WeixinUtils.sendURL(activityContext, WeixinUtils.WeixinType.timeline, url, icon,
                activityContext.getString(R.string.ralnenex_dot) + (title != null ? title : ""), null);
    }


    //为webview 设置链接
    public void startWebView(final String url, MyProgressView progressView) {
        // findViewById searches this view and its children, so mwebView is null and the calls
        // below throw unless this view or a child carries the id web.
        WebView mwebView = (WebView) findViewById(R.id.web);
        // Stored before loading, so getUrl returns the rewritten URL even while the page is still
        // loading.
        String mUrl = Utils.dealUrl(mcontext, url);
        this.url = mUrl;
        Log.i("CZJ", "url=" + mUrl);
        Log.i("CZJ", "MyWebView_startWebView():S.serial=" + S.serial);
        Map<String, String> extraHeaders = null;
        // Uri.getHost can be null for a URL without a host; hostBelongsToOffical then answers
        // false and no header is added.
        if (hostBelongsToOffical(Uri.parse(mUrl).getHost())) {
            extraHeaders = new HashMap<>();
            extraHeaders.put("X-User-Serial", S.serial);
        }
        String ua = mwebView.getSettings().getUserAgentString();
        // Pages and servers see " ralneNex/" plus the app's version name at the end of the user
        // agent.
        mwebView.getSettings().setUserAgentString(ua + " ralneNex/" + Utils.getAppVersionName(RalnenexApplication.getAppContext()));
        mwebView.getSettings().setJavaScriptEnabled(true);
        mwebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = mwebView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        mwebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mwebView.getSettings().setJavaScriptEnabled(true); //允许js代码
        //放大和缩小效果
        mwebView.getSettings().setSupportZoom(true);
        //放大和缩小所需用按钮
        mwebView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport plus overview mode lays pages out at their declared viewport width and
        // first zooms out to fit the screen.
        mwebView.getSettings().setUseWideViewPort(true);
        //overview mode  支持双击放大和缩小
        mwebView.getSettings().setLoadWithOverviewMode(true);
        mwebView.getSettings().setAppCacheEnabled(true);
        mwebView.getSettings().setDomStorageEnabled(true);

        mwebView.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        //内网络打开
                        view.loadUrl(url);
                        return true;
                    } else {//打开app
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        RalnenexApplication.getAppContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, compatibility mode lets HTTPS pages load some HTTP content,
            // such as images, instead of blocking all of it.
            mwebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // webViewClient handles link clicks and finished loads, including the #irshare share
        // trigger.
        mwebView.setWebViewClient(new webViewClient());
        // The X-User-Serial header rides only on this first request; links followed later are
        // loaded with view.loadUrl(url) and carry no extra headers.
        if (extraHeaders != null) {
            mwebView.loadUrl(Utils.dealUrl(mcontext, mUrl), extraHeaders);
        } else {
            mwebView.loadUrl(Utils.dealUrl(mcontext, mUrl));
        }
        this.progressView = progressView;
        // The progress view starts here, and the chrome client pauses it once progress reaches
        // 100.
        runProgress(true);
        mwebView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    runProgress(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.i("CZJ", "MyWebView title=" + title);
                // Kept for sharing, so a share triggered before this page's title arrives uses the
                // previous title or null.
                shareTitle = title;
                if (titleListner != null) {
                    titleListner.onReceivedTitle(title);
                }
            }
        });
    }

    /**
     * Overrides WebView.getUrl, so callers get the URL stored by startWebView or setUrl rather
     * than the page shown after later navigation.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Only changes what getUrl returns; nothing is loaded.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public boolean cangoback() {
        //是否可以返回上一页
        if (canGoBack()) {
            return true;
        } else {
            return false;
        }
    }
    //设置加载进度

    private void runProgress(boolean run) {
        // Null when startWebView was given no progress view or has not run yet; progress is then
        // simply not shown.
        if (progressView == null) return;
        if (run) {
            progressView.run();
        } else {
            progressView.pause();
        }
    }

    public void setTitleListner(OnReceivedTitle titleListner) {
        this.titleListner = titleListner;
    }

    /**
     * Accepts the bare domain and its subdomains: "m.ralnenex.cc" passes, while "xralnenex.cc"
     * fails because the suffix checked includes the dot. The comparison is case-sensitive.
     */
    private boolean hostBelongsToOffical(String host) {
        return host != null && (host.equals("ralnenex.cc") || host.endsWith(".ralnenex.cc"));
    }

    //可能要配合onPageFinished()的url.matches(".*#irshare$") 做分享用
    public void setShareListener(ShareListener shareListener) {
        // With a listener set, every #irshare trigger goes to it and the built-in share dialog is
        // not shown; setting null brings the dialog back.
        this.shareListener = shareListener;
    }

    //不传入ShareListener 时调用
    private void showShareDialog() {
        // Adds five targets in fixed order: WeChat timeline, WeChat friend, Weibo, QQ friend and
        // QZone. Each lambda reads shareTitle and shareUrl at tap time.
        BottomDialog d = new BottomDialog(getContext()).builder().setOrientation(1);
        ShareItem item3 = new ShareItem();
        item3.title = ResUtils.getString(R.string.weixin_friends);
        item3.drawableId = R.drawable.ic_share_pyq;
        item3.itemClickListener = (position, v) -> shareToWeixinAllFriends(getContext(), shareTitle, shareUrl);
        d.addItem(item3);
        ShareItem item0 = new ShareItem();
        item0.title = ResUtils.getString(R.string.weixin_friend);
        item0.drawableId = R.drawable.ic_share_wx;
        item0.itemClickListener = (position, v) -> shareToWeixinFriend(getContext(), shareTitle, shareUrl);
        d.addItem(item0);
        ShareItem item1 = new ShareItem();
        item1.title = ResUtils.getString(R.string.sina_weibo);
        item1.drawableId = R.drawable.ic_share_wb;
        item1.itemClickListener = (position, v) -> shareToSina(getContext(), shareTitle, shareUrl);
        d.addItem(item1);
        ShareItem item = new ShareItem();
        item.title = ResUtils.getString(R.string.qq_friend);
        item.drawableId = R.drawable.ic_share_qq;
        item.itemClickListener = (int position, View v) -> shareToQQ(getContext(), shareTitle, shareUrl);
        d.addItem(item);
        ShareItem item2 = new ShareItem();
        item2.title = ResUtils.getString(R.string.qq_zone);
        item2.drawableId = R.drawable.ic_share_qqkj;
        item2.itemClickListener = (position, v) -> shareToQZone(getContext(), shareTitle, shareUrl);
        d.addItem(item2);
        // The dialog closes on cancel or on a touch outside it.
        d.setTitle(ResUtils.getString(R.string.share_to)).setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    private void initShareBtn() {
        // The temporary LinearLayout only supplies layout params for inflation; with attachToRoot
        // false the inflated view is not added to it.
        ViewGroup rootview = new LinearLayout(getContext());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_share_challengedetail, rootview, false);
        sharePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setBackgroundDrawable(new ColorDrawable());
        inflate.findViewById(R.id.tvWeixinAllFriends).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button first dismisses the popup, then shares the current shareTitle and
                // shareUrl to its target.
                sharePopup.dismiss();
                shareToWeixinAllFriends(getContext(), shareTitle, shareUrl);
            }
        });
        inflate.findViewById(R.id.tvWeixinFriend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareToWeixinFriend(getContext(), shareTitle, shareUrl);
            }
        });
        inflate.findViewById(R.id.tvSina).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareToSina(getContext(), shareTitle, shareUrl);
            }
        });
        inflate.findViewById(R.id.tvQQFriend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareToQQ(getContext(), shareTitle, shareUrl);
            }
        });
        inflate.findViewById(R.id.tvQZone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareToQZone(getContext(), shareTitle, shareUrl);
            }
        });
    }

    // Web视图
    class webViewClient extends WebViewClient {
        /**
         * Runs for every finished page. A URL ending exactly in #irshare, such as "a#irshare",
         * triggers sharing, while "a#irshare?x" does not, because matches must fit the whole
         * string.
         */
        public void onPageFinished(WebView view, String url) {

            Log.i("CZJ", "onPageFinished(): url=" + url);
            if (url.matches(".*#irshare$")) {
                shareUrl = url;
                if (shareListener != null)
                    shareListener.onClick(view, url, shareTitle);
                else
                    showShareDialog();
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("CZJ", "onPageStarted(): url=" + url);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Below API 26 every link is handled here and true is returned, so the WebView never loads
         * it by itself. mishop: links are dropped, #irshare links start sharing without loading,
         * #irmall and network URLs load in this view, and anything else opens outside through
         * LinkUtils.gotoBrowser.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("CZJ", "MyWebView shouldOverrideUrlLoading url=" + url);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (url.startsWith("mishop:")) {
                    return true;
                }
                if (url.matches(".*#irshare$")) {
                    shareUrl = url;
                    if (shareListener != null)
                        shareListener.onClick(view, url, shareTitle);
                    else
                        showShareDialog();
                } else if (url.matches(".*#irmall$")) {
                    // 商城链接不做处理: loaded as it is, as from Android 8 on
                    view.loadUrl(url);
                } else if (URLUtil.isNetworkUrl(url)) {
                    // Restarts the progress view for the new page; the chrome client pauses it
                    // again at 100.
                    runProgress(true);
                    view.loadUrl(url);
                } else {
                    LinkUtils.gotoBrowser(url, mcontext);
                }
                return true;
            } else {
                // From API 26 on, .apk links are also handed to LinkUtils.gotoBrowser, and the
                // return value below still decides whether the WebView loads the URL.
                if (url.endsWith(".apk")) {
                    LinkUtils.gotoBrowser(url, mcontext);
                }
            }

            // mishop: links are blocked on every API level. Other URLs return false and load as
            // usual, so from API 26 an #irshare link loads and onPageFinished starts the share.
            if (url.startsWith("mishop:")) {
                return true;
            }
            return false;
        }
    }

    public interface OnReceivedTitle {

        /**
         * Called with each title the chrome client reports, after shareTitle has been updated.
         */
        void onReceivedTitle(String title);
    }

    public interface ShareListener {

        /**
         * Receives the WebView, the full URL ending in #irshare and the latest title, which may be
         * null.
         */
        void onClick(WebView view, String url, String shareTitle);
    }
}
