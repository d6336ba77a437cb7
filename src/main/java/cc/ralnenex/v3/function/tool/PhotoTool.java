/*
 * Loads images into ImageViews, Targets and Rx streams through Picasso. It uses either the default
 * Picasso.with instance or a lazily built shared instance with a 20 MiB memory cache. Most String
 * loaders skip null or blank urls and pass remote urls through Utils.dealImageUrl first.
 * Callback-based loaders wrap a PhotoCallback in an anonymous Target and hand it to retain, which
 * keeps it in the static heldTargets set until Picasso reports success or failure. It also builds
 * OkHttp clients that resolve hosts through the app's DNS manager and cache on disk, and draws a
 * white-bordered round-corner bitmap.
 */
package cc.ralnenex.v3.function.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.BlurTransformation;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.BlurExtraTransform;

import com.qiniu.android.dns.Domain;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PhotoTool {


	/**
	 * Created on first use by getPicassoPermanent and shared by every loadPermanent* method; it is
	 * public, so other code can read it directly.
	 */
	public static Picasso picassoPermanent;
	/**
	 * Both clients are built lazily with identical settings: host lookup through RetrofitHttp's
	 * DNS manager and a 50 MiB disk cache in createDefaultCacheDir.
	 */
	private static OkHttpClient clientPermanent;
	private static OkHttpClient normalPermanent;
	/**
	 * Strong references to the in-flight wrapper Targets created by retain; each entry removes
	 * itself when its load succeeds or fails.
	 */
	private static final Set<Target> heldTargets = new HashSet<Target>();

	/**
	 * Picasso holds a Target only weakly, so a local one is kept here until the load ends. A null
	 * url never ends (Picasso only calls onPrepareLoad), so nothing is held for it.
	 */
	private static Target retain(String url, Target target) {
		if (url == null) {
			return target;
		}
		// Forwards all three callbacks to the caller's target, removing itself from heldTargets
		// first on success or failure so the set does not grow with finished loads.
		Target holder = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				heldTargets.remove(this);
				target.onBitmapLoaded(bitmap, from);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				heldTargets.remove(this);
				target.onBitmapFailed(errorDrawable);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				// No removal here: onPrepareLoad comes before the result, so the wrapper must stay
				// held until one of the other two callbacks.
				target.onPrepareLoad(placeHolderDrawable);
			}
		};
		heldTargets.add(holder);
		return holder;
	}

	private static Picasso getPicassoPermanent() {
		if (picassoPermanent == null) {
			// The application context lets the instance outlive any activity; LruCache size is in
			// bytes, so 20 * 1024 * 1024 is 20 MiB.
			picassoPermanent = new Picasso.Builder(RalnenexApplication.getAppContext()).memoryCache(new LruCache(20 * 1024 * 1024)).build();
		}

		return picassoPermanent;
	}

	private static OkHttpClient getPermanentClient(){
		if (clientPermanent == null) {
			clientPermanent = new OkHttpClient.Builder()
					.dns(hostname -> {
						InetAddress[] addresss = null;
						// OkHttp's Dns.lookup may only throw UnknownHostException, so the DNS
						// manager's IOException is rethrown as that type, keeping its message.
						try {
							addresss = RetrofitHttp.getDnsManager().queryInetAdress(new Domain(hostname));
						} catch (IOException e) {
							e.printStackTrace();
							throw new UnknownHostException(e.getMessage());
						}
						// A null answer also becomes UnknownHostException rather than an empty
						// list.
						if (addresss == null) throw new UnknownHostException(hostname + " resolve failed");
						List<InetAddress> list = new ArrayList<InetAddress>();
						Collections.addAll(list, addresss);
						return list;
					})
					.cache(new Cache(createDefaultCacheDir(), 50 * 1024 * 1024)).build();
		}

		return clientPermanent;
	}
	/**
	 * Same construction as getPermanentClient but kept in its own field; it is public so other
	 * code can make plain requests with this DNS lookup and disk cache.
	 */
	public static OkHttpClient getNormalClient() {
		if (normalPermanent == null) {
			normalPermanent = new OkHttpClient.Builder()
					.dns(hostname -> {
						InetAddress[] addresss = null;
						try {
							addresss = RetrofitHttp.getDnsManager().queryInetAdress(new Domain(hostname));
						} catch (IOException e) {
							e.printStackTrace();
							throw new UnknownHostException(e.getMessage());
						}
						if (addresss == null) throw new UnknownHostException(hostname + " resolve failed");
						List<InetAddress> list = new ArrayList<InetAddress>();
						Collections.addAll(list, addresss);
						return list;
					})
					.cache(new Cache(createDefaultCacheDir(), 50 * 1024 * 1024)).build();
		}

		return normalPermanent;
	}

	static File createDefaultCacheDir() {
		// The directory sits under the app cache dir; the result of mkdirs is not checked, so the
		// returned File may not exist.
		File cache = new File(RalnenexApplication.getAppContext().getCacheDir(), "picasso-permanent");
		if (!cache.exists()) cache.mkdirs();
		return cache;
	}

	//外网路径的图片，永久缓存
	public static RequestCreator loadPermanentPath(String url) {
		// Returns the RequestCreator instead of loading, so callers can chain their own options
		// and target onto the shared instance.
		return getPicassoPermanent().load(url);
	}

	public static Bitmap getBitmapFromPath(String path){
		Bitmap bitmap = null;
		// Decoding is delegated to BitmapDeal.revitionImageSize; an IOException is printed and
		// null is returned instead.
		try {
			bitmap = BitmapDeal.revitionImageSize(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}


	public static void loadPermanent(String url) {
		// The loaded bitmap is not handed to anyone; each callback only writes a line to the log.
		getPicassoPermanent().load(url).into(new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				Log.e("XXXX", "onBitmapLoaded");
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				Log.e("XXXX", "onBitmapFailed");
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				Log.e("XXXX", "onPrepareLoad");
			}
		});
	}
	public static void loadPermanent(String url, Target target) {
		// There is no retain here, so the caller must keep its own strong reference to target for
		// the callbacks to arrive.
		getPicassoPermanent().load(url).into(target);
	}
	public static void loadPermanent(String url, ImageView view) {
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops transparency, halving memory for
		// opaque images.
		getPicassoPermanent().load(url).config(Bitmap.Config.RGB_565).into(view);
	}

	public static void loadPermanentFit(String url, ImageView view, Transformation transform) {
		// fit() waits until the view is measured and resizes to its bounds before the
		// transformation runs.
		getPicassoPermanent().load(url).config(Bitmap.Config.RGB_565).fit().transform(transform).into(view);
	}

	public static void loadPermanentFit(String url, ImageView view) {
		getPicassoPermanent().load(url).config(Bitmap.Config.RGB_565).fit().into(view);
	}

	public static void load(ImageView view, String url) {
		// Null, empty or whitespace-only urls return early and leave whatever the view already
		// shows.
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}
		// centerCrop fills the view's bounds and crops the overflow; loade below differs only in
		// using centerInside, which shows the whole image inside the bounds.
		Picasso.with(view.getContext()).load(Utils.dealImageUrl(url)).config(Bitmap.Config.RGB_565).fit().centerCrop().into(view);
	}

	public static void loade(ImageView view, String url) {
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}
		Picasso.with(view.getContext()).load(Utils.dealImageUrl(url)).config(Bitmap.Config.RGB_565).fit().centerInside().into(view);
	}

	public static void loadFromPath(ImageView view, String path) {
		if (path.startsWith("http")) {
			Picasso.with(view.getContext()).load(Utils.dealImageUrl(path)).config(Bitmap.Config.RGB_565).fit().centerCrop().into(view);
		} else {
			Picasso.with(view.getContext()).load("file:///" + path).config(Bitmap.Config.RGB_565).fit().centerCrop().into(view);
		}

	}

	public static void load(ImageView view, File file) {
		// A missing file is skipped silently instead of letting Picasso report an error.
		if(!file.exists()){
			return;
		}
		Picasso.with(view.getContext()).load(file).config(Bitmap.Config.RGB_565).fit().centerCrop().into(view);
	}

	public static void loadCenterInside(ImageView view, String url) {
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}
		// Builds the same request as loade.
		Picasso.with(view.getContext()).load(Utils.dealImageUrl(url)).config(Bitmap.Config.RGB_565).fit().centerInside().into(view);
	}

	public static void loadFit(ImageView view, String path) {
		if (path == null || path.trim().length() == 0 || path.equals("")) {
			return;
		}
		// dealPath leaves file urls as given, so both local and remote paths work. fit() without a
		// crop mode scales to the exact view bounds, which can stretch the aspect ratio.
		Picasso.with(view.getContext()).load(dealPath(path)).config(Bitmap.Config.RGB_565).fit().into(view);
	}

	public static void load(ImageView view, int resId) {
		// With no config or fit, the resource decodes at its full size in the default bitmap
		// config.
		Picasso.with(view.getContext()).load(resId).into(view);
	}

	public static void load(ImageView view, Uri uri, int width, int height) {
		// resize sets exact pixel dimensions and centerCrop keeps the aspect ratio by cropping, so
		// the result is exactly width by height.
		Picasso.with(view.getContext()).load(uri).config(Bitmap.Config.RGB_565).resize(width, height).centerCrop().into(view);
	}

	public static void load(ImageView view, Uri uri, int width, int height, float rotate) {
		// rotate turns the image by the given number of degrees.
		Picasso.with(view.getContext()).load(uri).config(Bitmap.Config.RGB_565).resize(width, height).centerCrop().rotate(rotate).into(view);
	}

	/**
	 * 加载图片
	 *
	 * @param view
	 * @param path   路径
	 * @param width
	 * @param height
	 */
	public static void load(ImageView view, String path, int width, int height) {
		// Unlike load(ImageView, String), the path goes through dealPath, so file urls are loaded
		// as given.
		if (path == null || path.trim().length() == 0 || path.equals("")) {
			return;
		}
		Picasso.with(view.getContext()).load(dealPath(path)).config(Bitmap.Config.RGB_565).resize(width, height).centerCrop().into(view);
	}

	/**
	 * 处理路径：以file开头的原样返回，否则交给Utils.dealImageUrl处理
	 * @param path
	 */
	static String dealPath(String path) {
		// The prefix check is case-sensitive, so a plain absolute path such as /sdcard/a.jpg also
		// goes to Utils.dealImageUrl.
		if (path.startsWith("file")) {
			return path;
		} else {
			return Utils.dealImageUrl(path);
		}
	}

	public static void load(ImageView view, String url, Transformation transform) {
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}
		// The avator_circle placeholder shows until the transformed bitmap arrives, whatever
		// transform is passed.
		Picasso.with(view.getContext()).load(Utils.dealImageUrl(url))
				.placeholder(R.drawable.avator_circle)
				.config(Bitmap.Config.RGB_565)
				.fit()
				.transform(transform).into(view);
	}


	public static void loadAvator(ImageView view, String url) {
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}
		// AvatorTransform receives the bitmap already scaled by fit(); the bitmap config is left
		// at its default.
		Picasso.with(view.getContext()).load(Utils.dealImageUrl(url))
				.placeholder(R.drawable.avator_circle)
				.transform(new AvatorTransform())
				.fit().into(view);
	}

	public static void loadAvator(ImageView view, String url, boolean circle) {
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}
		// Same as loadAvator(ImageView, String), except that circle is passed to the
		// AvatorTransform constructor.
		Picasso.with(view.getContext()).load(Utils.dealImageUrl(url))
				.placeholder(R.drawable.avator_circle)
				.transform(new AvatorTransform(circle))
				.fit().into(view);
	}


	public static void loadAvator(Context context, String url, PhotoAdapter adapter) {
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}

		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				adapter.onBitmapLoaded(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				adapter.onBitmapFailed(errorDrawable);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				adapter.onPrepareLoad(placeHolderDrawable);
			}
		};
		// With no view, fit() can't be used, so the full-size bitmap goes through AvatorTransform
		// and then to the adapter via the retained wrapper.
		Picasso.with(context).load(Utils.dealImageUrl(url))
				.transform(new AvatorTransform())
				.into(retain(url, target));
	}

	public static void loadBlurExtraImage(ImageView view, String url) {
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}
		// BlurExtraTransform runs on the fitted bitmap before it is shown; loadBlur below differs
		// only in using BlurTransformation.
		Picasso.with(view.getContext()).load(Utils.dealImageUrl(url))
				.transform(new BlurExtraTransform(view.getContext()))
				.config(Bitmap.Config.RGB_565)
				.fit().into(view);
	}

	public static void loadImage(ImageView view, String url, PhotoCallback photoCallback) {
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}

		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				photoCallback.onBitmapLoaded(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				photoCallback.onBitmapFailed(errorDrawable);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				photoCallback.onPrepareLoad(placeHolderDrawable);
			}
		};
		// The url is processed by Utils.dealImageUrl; the view only supplies the context and never
		// receives the bitmap.
		Picasso.with(view.getContext()).load(Utils.dealImageUrl(url))
				.config(Bitmap.Config.RGB_565)
				.into(retain(url, target));
	}

	public static void loadBlur(ImageView view, String url) {
		if (url == null || url.trim().length() == 0 || url.equals("")) {
			return;
		}
		Picasso.with(view.getContext()).load(Utils.dealImageUrl(url))
				.transform(new BlurTransformation(view.getContext()))
				.config(Bitmap.Config.RGB_565)
				.fit().into(view);
	}

	public static void load(ImageView view, String url, PhotoCallback photoCallback) {
		// The same blank test as elsewhere, but unlike loadImage the url reaches Picasso
		// unprocessed.
		if (url == null || url.trim().length() <= 0) {
			return;
		}

		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				photoCallback.onBitmapLoaded(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				photoCallback.onBitmapFailed(errorDrawable);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				photoCallback.onPrepareLoad(placeHolderDrawable);
			}
		};
		Picasso.with(view.getContext()).load(url).into(retain(url, target));

	}

	public static void load(String url, PhotoCallback photoCallback) {
		if (url == null || url.trim().length() <= 0) {
			return;
		}

		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				photoCallback.onBitmapLoaded(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				photoCallback.onBitmapFailed(errorDrawable);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				photoCallback.onPrepareLoad(placeHolderDrawable);
			}
		};
		// Uses the application context, so no view or activity is needed.
		Picasso.with(RalnenexApplication.getAppContext()).load(url).into(retain(url, target));

	}

	/**
	 * Java picks this overload over the PhotoCallback one when the argument's static type is
	 * PhotoAdapter; the behaviour is identical.
	 */
	public static void load(String url, PhotoTool.PhotoAdapter photoCallback) {
		if (url == null || url.trim().length() <= 0) {
			return;
		}

		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				photoCallback.onBitmapLoaded(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				photoCallback.onBitmapFailed(errorDrawable);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				photoCallback.onPrepareLoad(placeHolderDrawable);
			}
		};
		Picasso.with(RalnenexApplication.getAppContext()).load(url).into(retain(url, target));

	}

	public static void load(ImageView view, String url, PhotoTool.PhotoAdapter photoCallback) {
		if (url == null || url.trim().length() <= 0) {
			return;
		}

		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				photoCallback.onBitmapLoaded(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				photoCallback.onBitmapFailed(errorDrawable);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				photoCallback.onPrepareLoad(placeHolderDrawable);
			}
		};
		Picasso.with(view.getContext()).load(url).into(retain(url, target));

	}

	public static void loadCirclePicFromUrl(ImageView view, String url, PhotoCallback photoCallback) {
		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				// On success the url is loaded a second time through loadAvator, which processes
				// it with Utils.dealImageUrl and shows it in the view with AvatorTransform, before
				// the raw bitmap goes to the callback.
				loadAvator(view, url);
				photoCallback.onBitmapLoaded(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				photoCallback.onBitmapFailed(errorDrawable);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				photoCallback.onPrepareLoad(placeHolderDrawable);
			}
		};
		Picasso.with(view.getContext()).load(url).into(retain(url, target));
	}

	public static void loadWaterMarkRoundAvator(ImageView view, String url) {
		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				// The radius is half the bitmap width, which getWaterMarkRoundCornerBitmap treats
				// as dp; failure and the placeholder stage leave the view unchanged.
				if (bitmap != null)
					view.setImageBitmap(getWaterMarkRoundCornerBitmap(view, bitmap, bitmap.getWidth() / 2));
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		};
		Picasso.with(view.getContext()).load(url).into(retain(url, target));
	}

	/**
	 * 获得带白色边框的圆角图片的方法
	 *
	 * @param bitmap
	 * @return Bitmap 加入边框的圆角图片
	 */
	public static Bitmap getWaterMarkRoundCornerBitmap(ImageView view, Bitmap bitmap, float roundPx) {
		int mBorderThickness = 3;
		// The image is redrawn onto a new ARGB_8888 bitmap of the same size, so the corners can
		// stay transparent.
		Bitmap bitmapRound = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888); //背景图片
		Canvas canvas = new Canvas(bitmapRound); //新建画布

		// Border and radius are both converted from dp to pixels. For example, at density 2.0 the
		// 3 dp border becomes 6 px, and a 100 px wide bitmap's radius of 50 becomes 100 px.
		mBorderThickness = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBorderThickness, view.getContext().getResources().getDisplayMetrics());

		roundPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundPx, view.getContext().getResources().getDisplayMetrics());
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());//中间图片的区域
		final RectF rectF = new RectF(rect); //newRect
		paint.setAntiAlias(true);//设置画笔无锯齿
		paint.setColor(Color.WHITE); //白色
		paint.setStyle(Paint.Style.FILL); //充满
		canvas.drawARGB(0, 0, 0, 0); //透明
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint); //画圆角
		// The filled white rounded rect acts as a mask: SRC_IN keeps the bitmap's pixels only
		// where the mask is opaque, leaving the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint); //画上中间的图片
		// -1 is 0xFFFFFFFF, opaque white. The stroke is centred on the rect's edge, so only the
		// inner half of the border width lands inside the bitmap.
		paint.setColor(-1);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(mBorderThickness);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画上边框

		return bitmapRound; //返回图片
	}

	public static Observable<Bitmap> getBitmap(String url) {
		// Picasso's get() loads synchronously, so the flatMap runs on the io scheduler set by
		// subscribeOn. An IOException is printed and a null bitmap is emitted instead of an error.
		return Observable.just(url).subscribeOn(Schedulers.io()).
				flatMap(new Func1<String, Observable<Bitmap>>() {
					@Override
					public Observable<Bitmap> call(String url) {
						Bitmap bitmap = null;
						try {
							bitmap = Picasso.with(RalnenexApplication.getAppContext()).load(url).get();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return Observable.just(bitmap);
					}
				});
	}

	public static void newload(ImageView view, Uri uri, int width, int height, String fromFilePath) {
		if (String.valueOf(uri).startsWith("file://")
				&& Build.VERSION.SDK_INT > 24) {
			fromFilePath = Uri.parse(fromFilePath).getPath();
		}


		File file = new File(fromFilePath);
		// The incoming uri is only used for the check above; it is rebuilt here from fromFilePath.
		if (file.exists()) {

			// The FileProvider authority is the package name plus ".fileprovider", which has to
			// match the provider declared in the manifest.
			uri = (Build.VERSION.SDK_INT > 24) ?
					//高版本系统使用FileProvider
					FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + ".fileprovider", file) :
					Uri.fromFile(file);
		}
		else {
			// If no file exists at that path, the string is loaded as a uri as it stands.
			uri = Uri.parse(fromFilePath);
		}

		Picasso.with(view.getContext())
				.load(uri)
				.config(Bitmap.Config.RGB_565)
				.resize(width, height)
				.centerCrop()
				.into(view);
	}

	/**
	 * Empty PhotoCallback implementation, so callers can override only the callbacks they need.
	 */
	public static class PhotoAdapter implements PhotoCallback {

		@Override
		public void onBitmapLoaded(Bitmap bitmap) {

		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {

		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {

		}
	}


}
