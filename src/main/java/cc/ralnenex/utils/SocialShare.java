/*
 * Connects the app to the QQ, Weibo and WeChat SDKs for login and sharing, and also builds plain
 * Android share intents for images. Each login or share call creates fresh SDK objects and
 * listeners and stores them in static fields. The host activity must pass its result data to the
 * matching handle method, which routes it to whatever the most recent call stored, so only the
 * latest operation per platform gets its result. share moves dispatch onto an IO thread because
 * the WeChat and Weibo paths download images synchronously. getQqUserInfo needs an earlier QQ call
 * to have set tencent.
 */
package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.RetrofitHttp;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SocialShare {

  private static final String QQ_APPID = "YOUR_QQ_APP_ID";
  private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
  private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  private static final String REDIRECT_URL = "http://www.app.example";
  /**
   * Weibo permission list, passed together with the app key and REDIRECT_URL into every AuthInfo
   * built here.
   */
  private static final String SCOPE =
      "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

  /**
   * Sends one image straight to WeChat's timeline screen by explicit component, bypassing the
   * chooser; startActivity throws if that component is not installed, and nothing here catches it.
   */
  public static void shareToWeChatMoments(Context context, Uri imgPath, String imgPathIfNull) {
    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    // Starting an activity from a context that is not an Activity requires NEW_TASK, so the flag
    // is set only in that case.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.setType("image/*");
    // A non-null Uri wins; otherwise the file path is wrapped with Uri.fromFile, and if both are
    // null, new File(null) throws NullPointerException.
    if (imgPath != null) {
      intent.putExtra(Intent.EXTRA_STREAM, imgPath);
    } else {
      intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPathIfNull)));
    }
    intent.setPackage("com.tencent.mm");
    intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    context.startActivity(intent);
  }

  /**
   * Blocking download that returns the decoded bitmap, or null for a malformed URL, an I/O error
   * or undecodable data; it does network I/O on the calling thread, so callers must be off the
   * main thread.
   */
  public static Bitmap downloadBitmap(String urlStr) {
    ImageObject imageObject = new ImageObject();
    Bitmap bmp = null;
    try {
      URL url = new URL(urlStr);
      try {
        InputStream in = url.openConnection().getInputStream();
        bmp = BitmapFactory.decodeStream(in);
        in.close();
        if (bmp != null && bmp.getByteCount() > 4096000) {
          BitmapFactory.Options options = new BitmapFactory.Options();
          // The sample size applies to each side: the smallest power of two that brings the
          // bitmap to at most 4,096,000 bytes.
          options.inSampleSize = 1;
          // Example: a 4000x3000 ARGB_8888 bitmap is 48,000,000 bytes; at sample 2 that is
          // 12,000,000, still too big, and at sample 4 it is 3,000,000, so it decodes at about
          // 1000x750.
          while (bmp.getByteCount() / (options.inSampleSize * options.inSampleSize) > 4096000) {
            options.inSampleSize *= 2;
          }
          options.inJustDecodeBounds = false;
          in = url.openConnection().getInputStream();
          bmp = BitmapFactory.decodeStream(in, null, options);
          in.close();
        }
      } catch (IOException e) {
        // If the second fetch fails, bmp still holds the full-size first decode, and that is what
        // gets returned.
        e.printStackTrace();
      }
      imageObject.setImageObject(bmp);
      return bmp;
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    return bmp;
  }

  /**
   * A null or empty URL falls back to the launcher icon; a failed download leaves the ImageObject
   * holding null.
   */
  private static ImageObject buildImageObject(Activity activity, String url) {
    Bitmap bmp;
    if (url == null || url.isEmpty()) {
      // 用啟動圖示作為分享的圖片
      bmp = BitmapUtils.decodeResource(activity, R.drawable.ic_launcher);
    } else {
      bmp = downloadBitmap(url);
    }
    ImageObject imageObject = new ImageObject();
    imageObject.setImageObject(bmp);
    return imageObject;
  }

  /**
   * Forwards the activity result to the SsoHandler from the latest loginWithWeibo; this does
   * nothing before any Weibo login.
   */
  public static void handleWeiboAuthResult(int requestCode, int resultCode, Intent data) {
    // SSO 授權回調
    if (ssoHandler != null) {
      ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }

  /**
   * Passes the returned intent to the handler from the latest shareToWeibo, which reports the
   * outcome through shareCallback's toasts.
   */
  public static void handleWeiboShareResult(Intent data) {
    if (weiboShareHandler != null) {
      weiboShareHandler.doResultIntent(data, shareCallback);
    }
  }

  /**
   * Only tencent is checked; the result goes to whichever listener the most recent loginWithQq
   * stored.
   */
  public static void handleQqLoginResult(int requestCode, int resultCode, Intent data) {
    if (tencent != null) {
      Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }
  }

  public static void handleQqShareResult(int requestCode, int resultCode, Intent data) {
    if (tencent != null && qqShareListener != null) {
      Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }
  }

  /**
   * Each call creates a new Tencent instance. If QQ is missing, it shows a dialog offering the
   * download page or a toast, and returns without logging in.
   */
  public static void loginWithQq(Activity activity, final JsonAuthListener listener) {
    tencent = Tencent.createInstance(QQ_APPID, activity);
    if (!tencent.isQQInstalled(activity)) {
      AlertDialog.Builder dialogBuilder =
          new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
      dialogBuilder.setMessage(RalnenexApplication.getAppContext()
          .getResources()
          .getString(R.string.Please_install_tencent_qq));
      dialogBuilder.setPositiveButton(
          RalnenexApplication.getAppContext().getResources().getString(R.string.Download),
          (dialog, which) -> activity.startActivity(
              new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://im.qq.com/download/"))));
      dialogBuilder.setNegativeButton(
          RalnenexApplication.getAppContext().getResources().getString(R.string.Cancel),
          (dialog, which) -> ToastUtils.show(R.string.Former_associate_tencent_qq_letter_app));
      AlertDialog dialog = dialogBuilder.create();
      dialog.show();
      return;
    }
    qqLoginListener = new IUiListener() {
      @Override
      public void onComplete(Object response) {

        // Assumes the SDK delivers an org.json.JSONObject. If a key is missing, the token is not
        // stored but the listener still receives the raw result.
        org.json.JSONObject result = (org.json.JSONObject) response;
        try {
          String openId = result.getString("openid");
          String access = result.getString("access_token");
          String expires_in = result.getString("expires_in");
          // Storing the openid and token on tencent is what lets a later getQqUserInfo build a
          // usable QQToken.
          tencent.setOpenId(openId);
          tencent.setAccessToken(access, expires_in);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        listener.onComplete(result);
      }

      // Errors and cancellation only show a toast; the caller's listener is not called in either
      // case.
      @Override
      public void onError(UiError e) {
        ToastUtils.showText(e.errorMessage);
      }

      @Override
      public void onCancel() {
        ToastUtils.showText("登录取消!");
      }
    };
    tencent.login(activity, "all", qqLoginListener);
  }

  /**
   * The SsoHandler is kept in a static field so handleWeiboAuthResult can complete this
   * authorization when the activity result arrives.
   */
  public static void loginWithWeibo(Activity activity, final WeiboTokenListener listener) {
    // 创建微博实例
    WbSdk.install(activity,new AuthInfo(activity, WEIBO_APP_KEY, REDIRECT_URL, SCOPE));
    ssoHandler = new SsoHandler(activity);
    ssoHandler.authorize(new WbAuthListener() {
      @Override
      public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
        // On the UI thread, the caller receives the token first, and then it is persisted with
        // AccessTokenKeeper.
        activity.runOnUiThread(() -> {
          listener.onToken(oauth2AccessToken);
          AccessTokenKeeper.writeAccessToken(activity, oauth2AccessToken);
        });
      }

      @Override
      public void cancel() {
        ToastUtils.showText("授权取消!");
      }

      @Override
      public void onFailure(WbConnectErrorMessage errorMessage) {
        ToastUtils.showText(errorMessage.getErrorMessage());
      }
    });
  }

  /**
   * observeOn(Schedulers.io()) makes dispatchShare run on a background thread, which the image
   * downloads inside the WeChat and Weibo paths need; the subscription is not kept.
   */
  public static void share(ShareTarget target, final Activity activity,
      final String webPageTitle, final String imgUrl, final String webPageUrl) {
    Observable.just(target)
        .observeOn(Schedulers.io())
        .subscribe(shareTarget1 -> dispatchShare(shareTarget1, webPageTitle, activity, imgUrl,
            webPageUrl));
  }

  public static void dispatchShare(ShareTarget target, String title, Activity activity,
      String imgUrl, String url) {
    // wechat and wechatzone both go to shareToWeChat, which picks the scene from the target; other
    // matches no case and shares nothing.
    switch (target) {
      case wechat:
        shareToWeChat(activity, target, title, imgUrl, url);
        break;
      case wechatzone:
        shareToWeChat(activity, target, title, imgUrl, url);
        break;
      case weibo:
        shareToWeibo(activity, title, imgUrl, url);
        break;
      case qq:
        shareToQq(activity, title, imgUrl, url);
        break;
      case qzone:
        shareToQzone(activity, title, imgUrl, url);
        break;
    }
  }

  /**
   * Generic system chooser: the image stream is attached only when uri is non-null, the url
   * travels as EXTRA_TEXT, and NEW_TASK is always set so any context works.
   */
  public static void shareImageChooser(Context context, Uri uri, String url) {
    Intent share = new Intent(Intent.ACTION_SEND);
    if (uri != null) {
      share.putExtra(Intent.EXTRA_STREAM, uri);
    }
    share.setType("image/*");
    share.putExtra(Intent.EXTRA_SUBJECT, RalnenexApplication.getAppContext()
        .getResources()
        .getString(R.string.SocialUtils_12));
    share.putExtra(Intent.EXTRA_TEXT, url);
    share.putExtra(Intent.EXTRA_TITLE,
        RalnenexApplication.getAppContext().getResources().getString(R.string.SocialUtils_12));
    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(Intent.createChooser(share, RalnenexApplication.getAppContext()
        .getResources()
        .getString(R.string.SocialUtils_13)));
  }

  /**
   * QQ receives the image as a remote URL and no bitmap is downloaded here; the title doubles as
   * the summary. Replacing tencent and qqShareListener makes handleQqShareResult route to this
   * call.
   */
  public static void shareToQq(Activity activity, String webPageTitle, String imgUrl,
      String webPageUrl) {
    final Bundle params = new Bundle();
    params.putInt("req_type", 1);
    params.putString("title", webPageTitle);
    params.putString("summary", webPageTitle);
    params.putString("targetUrl", webPageUrl);
    params.putString("imageUrl", imgUrl);
    params.putString("appName", activity.getString(cc.ralnenex.mobile.R.string.app_name));
    tencent = Tencent.createInstance(QQ_APPID, activity);
    qqShareListener = new IUiListener() {

      @Override
      public void onComplete(Object response) {
        ToastUtils.show(R.string.share_success);
      }

      @Override
      public void onError(UiError e) {

        ToastUtils.showText(e.errorMessage);
      }

      @Override
      public void onCancel() {
        ToastUtils.show(R.string.giveup_share);
      }
    };
    tencent.shareToQQ(activity, params, qqShareListener);
  }

  /**
   * Sends a local image path with cflag set; otherwise it matches shareImageToQq.
   */
  public static void shareLocalImageToQq(String imageUrl, Activity activity) {
    tencent = Tencent.createInstance(QQ_APPID, activity);
    final Bundle params = new Bundle();

    params.putInt("req_type", 5);
    params.putString("imageLocalUrl", imageUrl);
    params.putInt("cflag", 1);
    qqShareListener = new IUiListener() {
      @Override
      public void onComplete(Object response) {
        ToastUtils.show(R.string.share_success);
      }

      @Override
      public void onError(UiError e) {
        ToastUtils.showText(e.errorMessage);
      }

      @Override
      public void onCancel() {
        ToastUtils.show(R.string.giveup_share);
      }
    };
    tencent.shareToQQ(activity, params, qqShareListener);
  }

  /**
   * Same local-image request as shareLocalImageToQq but without cflag, and it also replaces the
   * shared tencent and qqShareListener.
   */
  public static void shareImageToQq(Activity activity, String imgUrl) {
    tencent = Tencent.createInstance(QQ_APPID, activity);
    final Bundle params = new Bundle();

    params.putInt("req_type", 5);
    params.putString("imageLocalUrl", imgUrl);
    qqShareListener = new IUiListener() {
      @Override
      public void onComplete(Object response) {
        ToastUtils.show(R.string.share_success);
      }

      @Override
      public void onError(UiError e) {
        ToastUtils.showText(e.errorMessage);
      }

      @Override
      public void onCancel() {
        ToastUtils.show(R.string.giveup_share);
      }
    };
    tencent.shareToQQ(activity, params, qqShareListener);
  }

  public static void shareToQzone(Activity activity, String webPageTitle, String imgUrl,
      String webPageUrl) {
    final Bundle params = new Bundle();
    params.putInt("req_type", 1);
    params.putString("title", webPageTitle);
    params.putString("summary", webPageTitle);
    params.putString("targetUrl", webPageUrl);
    // Qzone takes images as a string list, so the single URL is wrapped; a null imgUrl becomes a
    // one-element list holding null.
    ArrayList<String> imageUrls = new ArrayList<>();
    imageUrls.add(imgUrl);
    params.putStringArrayList("imageUrl", imageUrls);
    params.putInt("cflag", 1);

    tencent = Tencent.createInstance(QQ_APPID, activity);
    qqShareListener = new IUiListener() {
      @Override
      public void onComplete(Object response) {
        ToastUtils.show(R.string.share_success);
      }

      @Override
      public void onError(UiError e) {
        ToastUtils.showText(e.errorMessage);
      }

      @Override
      public void onCancel() {
        ToastUtils.show(R.string.giveup_share);
      }
    };
    tencent.shareToQzone(activity, params, qqShareListener);
  }

  /**
   * Runs on the share thread, so the not-installed toast is posted to the UI thread before
   * returning.
   */
  public static void shareToWeChat(final Activity activity, ShareTarget target,
      final String shareTitle, String imgUrl, String url) {
    IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID);
    if (!api.isWXAppInstalled()) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtils.showText("您还没有安装微信");
        }
      });
      return;
    }
    WXWebpageObject webpageObject = new WXWebpageObject();
    webpageObject.webpageUrl = url;

    WXMediaMessage message = new WXMediaMessage(webpageObject);
    message.title = shareTitle;
    message.description = shareTitle;
    // Blocking download; if it fails, a null bitmap is handed to compressThumbnail.
    Bitmap originBitmap = downloadBitmap(imgUrl);
    message.thumbData = WeixinUtils.compressThumbnail(originBitmap, true);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // Fixed transaction string; every webpage share sent from here uses the same value.
    req.transaction = "webpage";
    req.message = message;
    // 微信好友：0，微信朋友圈：1
    req.scene = (target == ShareTarget.wechat) ? 0 : 1;
    api.sendReq(req);
  }

  /**
   * Reinstalls the SDK and replaces weiboShareHandler on every call, so handleWeiboShareResult
   * only serves the latest share.
   */
  public static void shareToWeibo(Activity activity, String shareTitle, String imgUrl,
      String webPageUrl) {
    // 创建微博实例
    WbSdk.install(activity,new AuthInfo(activity, WEIBO_APP_KEY, REDIRECT_URL, SCOPE));

    weiboShareHandler = new WbShareHandler(activity);
    weiboShareHandler.registerApp();

    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    // A missing Weibo app only triggers a toast; building and sending the message continues
    // anyway.
    if (!weiboShareHandler.isWbAppInstalled()) {
      activity.runOnUiThread(() -> ToastUtils.showText("您还没有安装微博"));
    }
    if (shareTitle != null && !shareTitle.isEmpty()) {
      TextObject textObject = buildTextObject(shareTitle);
      weiboMessage.textObject = textObject;
    }
    if (imgUrl != null && !imgUrl.isEmpty()) {
      // With a non-empty imgUrl, the image is downloaded here and again inside buildWebpageObject
      // for the thumbnail, so there are two network fetches.
      ImageObject imageObject = buildImageObject(activity, imgUrl);
      weiboMessage.imageObject = imageObject;
    }
    WebpageObject webpageObject = buildWebpageObject(shareTitle, imgUrl, webPageUrl);
    weiboMessage.mediaObject = webpageObject;
    weiboShareHandler.shareMessage(weiboMessage, true);
  }

  /**
   * other has no case in dispatchShare, so sharing with it does nothing.
   */
  public enum ShareTarget {
    weibo, qq, qzone, wechat, wechatzone, other
  }

  /**
   * The share text is used as both text and title, and actionUrl is the same string as
   * REDIRECT_URL.
   */
  private static TextObject buildTextObject(String shareText) {
    TextObject textObject = new TextObject();
    textObject.text = shareText;
    textObject.title = shareText;
    textObject.actionUrl = "http://www.app.example";
    return textObject;
  }

  /**
   * identify gets a new GUID on every call. An empty imgUrl still reaches downloadBitmap, where
   * new URL("") throws MalformedURLException and leaves the thumbnail null.
   */
  private static WebpageObject buildWebpageObject(String shareTitle, String imgUrl, String url) {
    WebpageObject mediaObject = new WebpageObject();
    mediaObject.identify = Utility.generateGUID();
    mediaObject.title = shareTitle;
    mediaObject.description = shareTitle;

    if (imgUrl != null) {
      Bitmap bmp = downloadBitmap(imgUrl);
      mediaObject.setThumbImage(bmp);
    }
    mediaObject.actionUrl = url;
    mediaObject.defaultText = "Webpage";
    return mediaObject;
  }

  /**
   * Set only by getQqUserInfo from the shared tencent instance.
   */
  private static QQToken qqToken;

  /**
   * Read by handleQqLoginResult and replaced by each loginWithQq.
   */
  private static IUiListener qqLoginListener;
  /**
   * Read by handleQqShareResult; each of the four QQ share methods overwrites it.
   */
  private static IUiListener qqShareListener;
  /**
   * Holds the user-info callback that getQqUserInfo hands to UserInfo.
   */
  private static IUiListener qqUserInfoListener;

  /**
   * Read by handleWeiboAuthResult; stays null until the first loginWithWeibo.
   */
  private static SsoHandler ssoHandler;

  /**
   * Same intent as shareToWeChatMoments, but it targets WeChat's ShareImgUI screen instead of the
   * timeline one.
   */
  public static void shareToWeChatFriends(Context context, Uri imagePath, String imgPathIfNull) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.setType("image/*");
    if (imagePath != null) {
      intent.putExtra(Intent.EXTRA_STREAM, imagePath);
    } else {
      intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPathIfNull)));
    }
    intent.setPackage("com.tencent.mm");
    intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    context.startActivity(intent);
  }

  /**
   * Called on the UI thread before the token is written by AccessTokenKeeper.
   */
  public interface WeiboTokenListener {
    void onToken(Oauth2AccessToken oauth2AccessToken);
  }

  /**
   * Used both for the QQ login response and for the QQ user-info response.
   */
  public interface JsonAuthListener {
    void onComplete(org.json.JSONObject jsonAuth);
  }

  /**
   * Builds the users/show request on the IO scheduler and delivers results on the main thread.
   */
  public static Observable<JSONObject> fetchWeiboUserInfo(String accesToken, String uid) {

    Observable<JSONObject> observable = RetrofitHttp.getRxJSON()
        .getSinaUserInfo("https://api.weibo.com/2/users/show.json", accesToken, uid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    return observable;
  }

  /**
   * Precondition: tencent must be non-null, which needs an earlier QQ login or share call;
   * otherwise this throws NullPointerException. The token only carries the openid and access token
   * after loginWithQq has succeeded.
   */
  public static void getQqUserInfo(Activity activity, final JsonAuthListener listener) {
    qqToken = tencent.getQQToken();
    UserInfo userInfo = new UserInfo(activity, qqToken);
    qqUserInfoListener = new IUiListener() {

      @Override
      public void onComplete(Object response) {
        listener.onComplete((org.json.JSONObject) response);
      }

      @Override
      public void onError(UiError e) {
        ToastUtils.showText(e.errorMessage);
      }

      // Cancellation is only logged; the listener is not told.
      @Override
      public void onCancel() {
        Log.e("qqUserInfo", "取消");
      }
    };
    userInfo.getUserInfo(qqUserInfoListener);
  }

  
  /**
   * Single shared callback that handleWeiboShareResult passes for every Weibo share; it maps each
   * outcome to a toast.
   */
  static WbShareCallback shareCallback = new WbShareCallback() {
    @Override
    public void onWbShareSuccess() {
      ToastUtils.show(R.string.share_success);
    }

    @Override
    public void onWbShareCancel() {
      ToastUtils.show(R.string.giveup_share);
    }

    @Override
    public void onWbShareFail() {
      ToastUtils.show(R.string.share_fail);
    }
  };
  /**
   * Replaced by every QQ login and share call and read by the QQ handle methods and getQqUserInfo.
   */
  private static Tencent tencent;
  /**
   * Read by handleWeiboShareResult; stays null until the first shareToWeibo.
   */
  private static WbShareHandler weiboShareHandler;
}
