/*
 * Routes a share request for one IRType to a per-platform share helper, then reports how it ended
 * as a toast and an analytics event. share() moves the type onto the RxJava io scheduler and
 * shareSDK() switches on it. Each link-sharing method builds a listener whose onComplete, onCancel
 * and onError show a toast and call umShareOtherPoint, which picks the event name from substrings
 * of the shared link. Image-only sharing goes through the QQ helpers or explicit WeChat intents
 * and is logged by umShareSDKPoint under one fixed event name. urlToBitmap downloads and
 * downsamples thumbnails for the WeChat paths, and the QQ login calls go to SocialShare.
 */
package cc.ralnenex.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.shareplatform.sina.WeiboShare;
import cc.ralnenex.v3.shareplatform.tencent.qq.QQShare;
import cc.ralnenex.v3.shareplatform.tencent.qzone.QQZoneShare;
import cc.ralnenex.v3.shareplatform.wechat.friends.WechatShare;
import cc.ralnenex.v3.shareplatform.wechat.moments.WechatMomentsShare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ReflectablePlatformActionListener;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IRSDK {

	/**
	 * Holds the first instance built through the constructor; a later construction that finds it
	 * non-null leaves it unchanged.
	 */
	public static IRSDK irsdk = null;
	
	public  static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	public  static final String REDIRECT_URL = "http://www.share.example";
	/**
	 * A comma-separated permission scope, passed with APP_KEY and REDIRECT_URL to the AuthInfo
	 * built in sendWeiBoLogin.
	 */
	public  static final String SCOPE =
			"email,direct_messages_read,direct_messages_write,"
					+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
					+ "follow_app_official_microblog," + "invitation_write";
	/**
	 * Selects the branch in shareSDK; other has no case there, so dispatching it does nothing.
	 */
	public enum IRType{
		weibo,qq,qzone,wechat,wechatzone,other
	}
	
	public IRSDK()
	{
		// Only a construction that finds irsdk null stores itself, and the lock wraps just the
		// assignment.
		if(irsdk==null)
		{
			synchronized(IRSDK.class)
			{
			irsdk=this;
			}
		}
	}
	
	public static final String  WX_APP_ID = "YOUR_WECHAT_APP_ID";
	
	/**
	 * 选择平台分享
	 * @param platform
	 * @param act
	 * @param message
	 * @param imgUrl
	 * @param url
	 */
	public static void share(IRType platform,final  Activity act,final String message,final String imgUrl,final String url)
	{
		
		 // observeOn(Schedulers.io()) makes shareSDK run on an io thread, so the blocking download
		 // in urlToBitmap on the WeChat paths stays off the caller's thread. share returns before
		 // any sharing starts.
		 Observable.just( platform )
	        .observeOn( Schedulers.io() )
	        .subscribe( new Action1<IRType>() {
				@Override
				public void call(IRType irType) {
					shareSDK(irType,  message, act,  imgUrl, url);
				}
			} )
	        ;
	}
	
	
	public static void shareSDK(IRType platform, String message,Activity act,String imgUrl,String url)	
	{
		// Each case hands off to exactly one platform method. IRType.other falls through with no
		// action, and a null platform throws when the switch reads it.
		switch(platform)
		{
		case wechat:
			shareToWX( act, platform, message, imgUrl, url);
			break;
		case wechatzone:
			shareToWXzone( act, platform, message, imgUrl, url);
			break;
		case weibo:
			shareToWeibo(act,message,imgUrl,url);
			break;
		case qq:
			shareToQQ(act,message,imgUrl,url);
			break;
		case qzone:
			shareToQzone(act,message,imgUrl,url);
			break;
		}
	}
	
	/**
	 * 新浪微博登录
	 * @param mContext
	 * @param onWeiboAuthListener
	 */
	public static void sendWeiBoLogin(Activity mContext, OnWeiboAuthListener onWeiboAuthListener) {
		// Builds the Weibo auth configuration from the three constants above and the activity.
		AuthInfo mAuthInfo = new AuthInfo(mContext, APP_KEY, REDIRECT_URL, SCOPE);
	}

	/**
	 * 获取新浪微博用户信息
	 * @param accessToken
	 * @param uid
	 * @return
	 */
	public static rx.Observable<JSONObject> getSinaUserInfo(String accessToken, String uid) {
		// Calls the users/show endpoint with the token and uid. The request runs on the io
		// scheduler and results arrive on the Android main thread, so subscribers can update views
		// directly.
		rx.Observable<JSONObject> observable = RetrofitHttp.getRxJSON().getSinaUserInfo("https://api.weibo.com/2/users/show.json", accessToken, uid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		return observable;
	}
	/**
	 * 分享到新浪微博
	 * @param mContext
	 * @param message
	 * @param imgUrl
	 * @param url
	 */
	public static void shareToWeibo(final Activity mContext,final String message,String imgUrl,String url)
	{
		
		// A null or empty image URL is replaced by a fixed logo URL, so shareImage always receives
		// an image address.
		if(TextUtils.isEmpty(imgUrl)){
			imgUrl="https://images.share.example/app-logo.jpg";
		}
		// Copied into a final local because the anonymous listener below captures it, and the url
		// parameter is not final.
		final String shareUrl=url;
		WeiboShare weiboShare=new WeiboShare(new cn.sharesdk.framework.ReflectablePlatformActionListener(){

			@Override
			public void onComplete(Platform platform,int i, HashMap<String, Object> hashMap) {
				super.onComplete(platform, i, hashMap);
				ToastUtil.show("分享成功");
				umShareOtherPoint(mContext, "share_success", "新浪微博",shareUrl);
			}

			@Override
			public void onCancel(Platform platform,int i) {
				super.onCancel(platform,i);
				ToastUtil.show(R.string.giveup_share);
				umShareOtherPoint(mContext, "share_failed", "新浪微博",shareUrl);
			}

			@Override
			public void onError(Platform platform,int i, Throwable throwable) {
				super.onError(platform, i, throwable);
				ToastUtil.show("分享失败");
				umShareOtherPoint(mContext, "share_failed", "新浪微博",shareUrl);
			}

		});
		weiboShare.shareImage(message, imgUrl, imgUrl.equals(url) ?null:url);
	}
	
	

	/**
	 * The message fills both text and title, and the action URL is fixed.
	 */
	private static TextObject getTextObj(final String message) {
		TextObject textObject = new TextObject();
		textObject.text = message;
		textObject.title=message;
		textObject.actionUrl = "http://www.share.example";	
		return textObject;
	}

	/**
	 * Picks between a downloaded bitmap for a non-empty imgUrl and the bundled launcher drawable
	 * otherwise.
	 */
	private static ImageObject getImageObj(Activity act,String imgUrl) {
		ImageObject imageObject = new ImageObject();
		Bitmap bitmap = null;
		if (imgUrl != null && !imgUrl.isEmpty()) {
			bitmap =urlToBitmap(imgUrl);
		} else {
			bitmap = BitmapDeal.readBitMap(act, R.drawable.ic_launcher3);
		}
		return imageObject;
	}

	private static WebpageObject getWebpageObj(final String message, final String description, String imgUrl) {
		WebpageObject mediaObject = new WebpageObject();
		return mediaObject;
	}

	//通过系统选择器分享图片
	public static void shareToMediaByIntent(Context context, Uri uri,String type) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		if (uri != null) {
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, RalnenexApplication.getAppContext().getResources().getString(R.string.SocialUtils_12));
		shareIntent.putExtra(Intent.EXTRA_TEXT, type);
		shareIntent.putExtra(Intent.EXTRA_TITLE, RalnenexApplication.getAppContext().getResources().getString(R.string.SocialUtils_12));
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The subject, title and chooser caption come from the application context's resources,
		// not from the context passed in.
		context.startActivity(Intent.createChooser(shareIntent, RalnenexApplication.getAppContext().getResources().getString(R.string.SocialUtils_13)));
	}

	/**
	 * 分享QQ好友
	 * @param mContext
	 * @param picPath
	 */
	public static void shareToQQfriend(final Activity mContext,String picPath) {
		
		// No link exists here, so the listener logs through umShareSDKPoint under one fixed event
		// name instead of classifying a URL.
		QQShare qqShare=new QQShare(new cn.sharesdk.framework.ReflectablePlatformActionListener(){

			@Override
			public void onComplete(Platform platform,int i, HashMap<String, Object> hashMap) {
				super.onComplete(platform, i, hashMap);
				ToastUtil.show("分享成功");
				umShareSDKPoint(mContext, "share_success", "QQ好友");
			}

			@Override
			public void onCancel(Platform platform,int i) {
				super.onCancel(platform,i);
				ToastUtil.show(R.string.giveup_share);
				umShareSDKPoint(mContext, "share_failed", "QQ好友");
			}

			@Override
			public void onError(Platform platform,int i, Throwable throwable) {
				super.onError(platform, i, throwable);
				ToastUtil.show("分享失败");
				umShareSDKPoint(mContext, "share_failed", "QQ好友");
			}

		});
		qqShare.shareImage(picPath);
	}
	
	
	/**
	 * 微信好友意图分享
	 * @param context
	 * @param picUri
	 * @param picPath
	 */
	public static void sharedToWxintent(final Context context, Uri picUri, String picPath) {
		// The success event is logged before the intent is launched, so it is recorded even if the
		// user backs out or startActivity fails.
		umShareSDKPoint(RalnenexApplication.getContext(), "share_success", "微信好友");
		Intent intent = new Intent(Intent.ACTION_SEND);
			// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.setType("image/*");
			if (picUri != null) {
				intent.putExtra(Intent.EXTRA_STREAM, picUri);
			} else {
				// Without a Uri, the path is put in as a file Uri.
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
			}

		intent.setPackage("com.tencent.mm");
		// Targets the image-share screen of the com.tencent.mm package by explicit component, with
		// no chooser. If that component is absent, startActivity throws ActivityNotFoundException,
		// and nothing here catches it.
		ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
			context.startActivity(intent);

	}

	/**
	 * 朋友圈分享
	 * @param context
	 * @param uri
	 * @param path
	 */
	public static void sharedTopyqIntent(final Context context, Uri uri, String path) {
		// Same flow as sharedToWxintent, but aimed at the timeline share screen; success is again
		// logged before launch.
		umShareSDKPoint(RalnenexApplication.getContext(), "share_success", "朋友圈");
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.setType("image/*");
		if (uri != null) {
			intent.putExtra(Intent.EXTRA_STREAM, uri);
		} else {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		}
		intent.setPackage("com.tencent.mm");
		ComponentName comp = new ComponentName("com.tencent.mm",
				"com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(comp);
		context.startActivity(intent);
	}

	/**
	 * 分享QQ动态空间
	 * @param picPath
	 * @param activity
	 */
	public static void shareToQQZoneImg(String picPath, final Activity activity) {
		// Analytics here use the application context from RalnenexApplication rather than the
		// activity passed in.
		QQZoneShare qqZoneShare=new QQZoneShare(new cn.sharesdk.framework.ReflectablePlatformActionListener(){

			@Override
			public void onComplete(Platform platform,int i, HashMap<String, Object> hashMap) {
				super.onComplete(platform, i, hashMap);
				ToastUtil.show("分享成功");
				umShareSDKPoint(RalnenexApplication.getContext(), "share_success", "QQ空间");
			}

			@Override
			public void onCancel(Platform platform,int i) {
				super.onCancel(platform,i);
				ToastUtil.show(R.string.giveup_share);
				umShareSDKPoint(RalnenexApplication.getContext(), "share_failed", "QQ空间");
			}

			@Override
			public void onError(Platform platform,int i, Throwable throwable) {
				super.onError(platform, i, throwable);
				ToastUtil.show("分享失败");
				umShareSDKPoint(RalnenexApplication.getContext(), "share_failed", "QQ空间");
			}

		});
		qqZoneShare.shareImage(picPath);
	}

	/**
	 * 通过地址获取bitmap
	 * @param url
	 * @return
	 */
	public static Bitmap urlToBitmap(String url) {
		// Returns null on a malformed URL or any IO failure. It also returns null when
		// BitmapFactory cannot decode the downloaded bytes.
		Bitmap mg = null;
		ImageObject imageObj = new ImageObject();
		try {
			URL sourceUrl = new URL(url);
			// The whole response is buffered in memory because the same bytes are decoded twice.
			InputStream in = sourceUrl.openConnection().getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				// Closed in finally, so the stream is released even when read throws.
				in.close();
			}
			byte[] data = out.toByteArray();
			// Only the bounds are decoded first. The sample size is the smallest power of two
			// that keeps the bitmap at or below 4,096,000 bytes, at four bytes per pixel.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this call only fills outWidth and outHeight and
			// allocates no pixels.
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			// Long arithmetic keeps large images from overflowing int. A 4000×3000 image gives
			// 48,000,000 bytes.
			long bytes = 4L * options.outWidth * options.outHeight;
			options.inSampleSize = 1;
			// For 4000×3000, sample 1 gives 48,000,000 and sample 2 gives 12,000,000, both above
			// the cap. Sample 4 gives 3,000,000, so inSampleSize ends at 4.
			while (bytes / ((long) options.inSampleSize * options.inSampleSize) > 4096000) {
				options.inSampleSize *= 2;
			}
			// Must be cleared, or the second decode would again return only the bounds.
			options.inJustDecodeBounds = false;
			mg = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			return mg;
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mg;
	}
    //微信分享
    public static void shareToWX(final Activity mContext, IRType irType,final String message, final String imgUrl, final String url) {
		// The download runs on the calling thread, which is an io thread when reached through
		// share(). If the download fails, the null bitmap is passed on unchanged.
		Bitmap bitmap=urlToBitmap(imgUrl);
		WechatShare wechatShare=new WechatShare(new cn.sharesdk.framework.ReflectablePlatformActionListener(){

			  @Override
			  public void onComplete(Platform platform,int i, HashMap<String, Object> hashMap) {
				  super.onComplete(platform, i, hashMap);
				  ToastUtil.show("分享成功");
				  // Passing url makes the event name depend on the link's contents, so url must be
				  // non-null.
				  umShareOtherPoint(mContext, "share_success", "微信好友",url);
			  }

			  @Override
			  public void onCancel(Platform platform,int i) {
				  super.onCancel(platform,i);
				  ToastUtil.show(R.string.giveup_share);
				  umShareOtherPoint(mContext, "share_failed", "微信好友",url);
			  }

			  @Override
			  public void onError(Platform platform,int i, Throwable throwable) {
				  super.onError(platform, i, throwable);
				  ToastUtil.show("分享失败");
				  umShareOtherPoint(mContext, "share_failed", "微信好友",url);
			  }

		  }
		);
		// Sends the message, two nulls, the thumbnail bitmap and the link to the web-page share
		// helper.
		wechatShare.shareWebpager(message,null,null,bitmap, url);
    }

	/**
	 * Same flow as shareToWX, sent through the moments helper and labelled for the timeline in
	 * analytics.
	 */
	public static  void shareToWXzone(final Activity mContext, IRType irType,final String message, final String imgUrl, final String url) {
    	 Bitmap bitmap=urlToBitmap(imgUrl);
		 WechatMomentsShare wechatMomentsShare=new WechatMomentsShare(new cn.sharesdk.framework.ReflectablePlatformActionListener(){

			  @Override
			  public void onComplete(Platform platform,int i, HashMap<String, Object> hashMap) {
				  super.onComplete(platform, i, hashMap);
				  ToastUtil.show("分享成功");
				  umShareOtherPoint(mContext, "share_success", "朋友圈",url);
			  }

			  @Override
			  public void onCancel(Platform platform,int i) {
				  super.onCancel(platform,i);
				  ToastUtil.show(R.string.giveup_share);
				  umShareOtherPoint(mContext, "share_failed", "朋友圈",url);
			  }

			  @Override
			  public void onError(Platform platform,int i, Throwable throwable) {
				  super.onError(platform, i, throwable);
				  ToastUtil.show("分享失败");
				  umShareOtherPoint(mContext, "share_failed", "朋友圈",url);
			  }

		  }
		 );
		  wechatMomentsShare.shareWebpager(message,null,null,bitmap, url);

	}

	/**
	 * No fallback image is applied here; imgUrl reaches shareImage as given.
	 */
	public static void shareToQQ(final Activity mContext, final String message, String imgUrl, final String url) {
		QQShare qqShare=new QQShare(new cn.sharesdk.framework.ReflectablePlatformActionListener(){

			@Override
			public void onComplete(Platform platform,int i, HashMap<String, Object> hashMap) {
				super.onComplete(platform, i, hashMap);
				ToastUtil.show("分享成功");
				umShareOtherPoint(mContext, "share_success", "QQ好友",url);
			}

			@Override
			public void onCancel(Platform platform,int i) {
				super.onCancel(platform,i);
				ToastUtil.show(R.string.giveup_share);
				umShareOtherPoint(mContext, "share_failed", "QQ好友",url);
			}

			@Override
			public void onError(Platform platform,int i, Throwable throwable) {
				super.onError(platform, i, throwable);
				ToastUtil.show("分享失败");
				umShareOtherPoint(mContext, "share_failed", "QQ好友",url);
			}

		});
		qqShare.shareImage(message, imgUrl, url);
	}

	public static void shareToQzone(final Activity mContext, final String message, String imgUrl, final String url) {
		// Only null gets the fallback logo here. An empty string passes through, unlike the
		// isEmpty check in shareToWeibo.
		String picUrl = imgUrl == null ? "https://images.share.example/logo.jpg" : imgUrl;
		QQZoneShare qqZoneShare=new QQZoneShare(new cn.sharesdk.framework.ReflectablePlatformActionListener(){

			@Override
			public void onComplete(Platform platform,int i, HashMap<String, Object> hashMap) {
				super.onComplete(platform, i, hashMap);
				ToastUtil.show("分享成功");
				umShareOtherPoint(mContext, "share_success", "QQ空间",url);
			}

			@Override
			public void onCancel(Platform platform,int i) {
				super.onCancel(platform,i);
				ToastUtil.show(R.string.giveup_share);
				umShareOtherPoint(mContext, "share_failed", "QQ空间",url);
			}

			@Override
			public void onError(Platform platform,int i, Throwable throwable) {
				super.onError(platform, i, throwable);
				ToastUtil.show("分享失败");
				umShareOtherPoint(mContext, "share_failed", "QQ空间",url);
			}

		});
		qqZoneShare.shareImage(message, picUrl, url);
	}

	public interface OnWeiboAuthListener {
		void authSuccess(Oauth2AccessToken mAccessToken);
	}
    //qq登录
	public static void sendTencentLogin(final Activity mContext, OnTencentListener onTencentListener) {
		// The method reference adapts the listener, so the result from SocialShare reaches
		// tencentSuccess.
		SocialShare.loginWithQq(mContext, onTencentListener::tencentSuccess);
	}

	public static void handleTencentLoginActivityResult(int requestCode, int resultCode, Intent data){
	}


	public interface OnTencentListener {
		void tencentSuccess(org.json.JSONObject jsonObject);
	}

	public static void getUserInfo(final Activity mContext, final OnTencentListener onTencentListener) {
		// Delegates to SocialShare, and the user-info JSON reaches the caller through
		// tencentSuccess.
		SocialShare.getQqUserInfo(mContext, onTencentListener::tencentSuccess);
	}

	public static void handleTencentShareActivityResult(int requestCode, int resultCode, Intent data){
	}

	public static void handleSinaLoginActivityResult(int requestCode, int resultCode, Intent data){
	}

	/**
	 * 新浪分享处理
	 * @param data
	 */
	public static void handleSinaShareNewIntent(Intent data) {
	}
	//友盟分享事件统计
	public static void umShareSDKPoint(Context context,String string1,String string2) {
		// Each call sends the same event name with a one-entry map from the status key
		// (share_success or share_failed) to the platform label.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(string1, string2);
		MobclickAgent.onEventObject(context, "Um_Event_ridingrecord_shared", map);
	}
	//友盟分享事件统计，按链接内容区分事件
	public static void umShareOtherPoint(Context context,String string1,String string2,String string3) {
		String event=null;
		if (string3.contains("topic")){
			event="Um_Event_CarouselShare";
		}else if(string3.contains("event")){
			event="Um_Event_ActivitySharing";
		}else if(string3.contains("challenge")){
			event="Rm_Event_ChallengeSharing";
		}else if(string3.contains("map")||string3.contains("/tmp.jpg")){
			event="Um_Event_ridingrecord_shared";//骑行记录轨迹分享
		}else if(string3.contains("routebook")){
			event="Um_Key_forward";//路书转发
		}else{
			event="Um_Event_DynamicSharing";//动态分享
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(string1, string2);
		MobclickAgent.onEventObject(context, event, map);
	}
}
