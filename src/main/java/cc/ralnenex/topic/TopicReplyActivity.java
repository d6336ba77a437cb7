/*
 * Lets the user write a reply to a forum topic or to another reply, attach photos, and post it to
 * the server. onCreate copies the intent extras into fields, initViews wires the text box, nav
 * buttons and photo grid over the shared static PhotoStore.photos list, and a "photo_update"
 * observer stays registered until onDestroy. Photos return through onActivityResult from camera,
 * album or crop; they are decoded downsampled, rotated by their EXIF orientation, scaled so the
 * shorter side is 600 px, recompressed into imageStream and stored in the slot at
 * currentPhotoIndex. submitReply posts either a comment on a reply or a topic reply carrying image
 * keys, and uploadPhoto walks the photo slots by index through callbacks.
 */
package cc.ralnenex.topic;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.PhotoGridAdapter;
import cc.ralnenex.callback.ResultCallback;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.photos.NoScrollGridView;
import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.photos.PhotoStore;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.ImageUploader;
import org.dialog.LoadingDialogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TopicReplyActivity extends BaseActivity {

	/**
	 * Sent as the "id" parameter when commenting on a reply; stays null if the intent has no
	 * "reply_id" extra.
	 */
	private String replyId;
	String topicId;//回复那个主题,ID
	/**
	 * Read as the camera output location when external storage is mounted.
	 */
	Uri photoUri;
	/**
	 * EXIF is read from this path when a picked uri is not a content uri, instead of from the uri
	 * itself.
	 */
	String currentPhotoPath;
	private Observer photoObserver;//图片更新监听
	private String replyTargetId = null;//回复目标，评论或者直接评论
	private NoScrollGridView photoGrid;//回复图片
	PhotoGridAdapter photoAdapter;//图片适配器
	boolean fromTopicList = false;//是否是从主题列表界面过来的
	EditText contentEditText;
	TextView maxNumText;
	int maxContentLength = 1000;//内容最大长度是1000
	private final int REQUEST_CAMERA = 11;//拍摄或者选择照片
	private final int REQUEST_ALBUM = 22;//相册
	private final int REQUEST_CROP = 99;// 剪切照片
	/**
	 * Holds the JPEG bytes of the most recent photo result; each result replaces it with a new
	 * stream.
	 */
	private ByteArrayOutputStream imageStream;//图片信息
	/**
	 * addPhotoToList indexes PhotoStore.photos with this value, so it must point at a valid slot
	 * before any photo result arrives; get(-1) would throw.
	 */
	int currentPhotoIndex = -1;//当前选择的图片

	boolean photoAdded = false;//是否添加图片
	private boolean showPhotoGrid = false;//显示生成的图片
	/**
	 * Copied from the "currentClickedItem" extra and stays -1 when that extra is absent.
	 */
	int clickedItemIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topicreply);
		// Without the extra the grid is hidden.
		showPhotoGrid = getIntent().getBooleanExtra("showphotogridview", false);
		//从主题列表过来的
		if (getIntent().hasExtra("fromTopicList")) {
			fromTopicList = getIntent().getBooleanExtra("fromTopicList", false);
		}
		//回复对象
		if (getIntent().hasExtra("target_id")) {
			((RelativeLayout) findViewById(R.id.rl_replayto))
					.setVisibility(View.VISIBLE);
			replyTargetId = getIntent().getStringExtra("target_id");
		}
		//回复主题ID
		if (getIntent().hasExtra("topic_id")) {
			topicId = getIntent().getStringExtra("topic_id");
		} else {
			// finish() only schedules closing, so the rest of onCreate still runs with topicId
			// left null.
			finish();
			overridePendingTransition(R.anim.push_down_in,
					R.anim.push_down_out);
		}
		if (getIntent().hasExtra("reply_id")) {
			replyId = getIntent().getStringExtra("reply_id");
		}
		//回复的是哪个 回复
		if (getIntent().hasExtra("currentClickedItem")) {
			clickedItemIndex = getIntent().getIntExtra("currentClickedItem", -1);
		}
		//回复对方内容
		if (getIntent().hasExtra("target_usercontent")) {
			String topicTitle = getIntent().getStringExtra("target_usercontent");
			((TextView) findViewById(R.id.tv_replytocontent)).setText(topicTitle);
		}
		//回复对方名称
		if (getIntent().hasExtra("target_username")) {
			String topicTitle = getIntent().getStringExtra("target_username");
			((TextView) findViewById(R.id.tv_replytoname)).setText(topicTitle);
		}

		initViews();
		registerPhotoObserver(true);//监听图片变化
		PhotoStore.init();//图片信息
	}



	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 注册监听图片
	 */
	private void registerPhotoObserver(boolean register) {
		if (register) {
			// The same field is used for unregistering, so onDestroy removes exactly the instance
			// registered here.
			photoObserver = new PhotoUpdateObserver(this);
			EventBus2.register("photo_update", photoObserver);
		} else {
			EventBus2.unregister("photo_update", photoObserver);
		}
	}

	@Override
	protected void onDestroy() {
		registerPhotoObserver(false);//注销监听
		super.onDestroy();
	}

	/**
	 *	初始化控件
	 */
	private void initViews() {
		maxNumText = (TextView) findViewById(R.id.tv_maxnum);
		contentEditText = (EditText) findViewById(R.id.topicpost_content);
		// The listeners all receive this activity, so their handlers act on its fields.
		contentEditText.addTextChangedListener(new ContentTextWatcher(this));
		((TextView) findViewById(R.id.nav_center)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_2));
		((TextView) findViewById(R.id.nav_left)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_3));
		findViewById(R.id.nav_left).setOnClickListener(new NavLeftClickListener2(this));
		((TextView) findViewById(R.id.nav_right)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_4));
		((TextView) findViewById(R.id.nav_right)).setOnClickListener(new NavRightClickListener2(this));

		photoGrid = (NoScrollGridView) findViewById(R.id.gv_photo);
		photoAdapter = new PhotoGridAdapter(this,
				PhotoStore.photos);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		if(showPhotoGrid){
			photoGrid.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the grid's layout space, unlike GONE.
			photoGrid.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 添加缩略图
	 */
	void showPhotoOptionsDialog(PhotoHolder photo) {

		// A filled slot offers five choices, the last two being delete and open; an empty slot
		// offers only the three capture sources, so the listener must read the chosen position
		// against the array that was shown.
		String[] options = photo.isFilled() ? new String[] {getResources().getString(R.string.watercamera), getResources().getString(R.string.camera), getResources().getString(R.string.album), getResources().getString(R.string.deletephoto), getResources().getString(R.string.openphoto) }
				: new String[] {getResources().getString(R.string.watercamera), getResources().getString(R.string.camera), getResources().getString(R.string.album) };
		new AlertDialog.Builder(this)
				.setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_3), new DialogCancelListener(this))
				.setItems(options, new PhotoOptionsListener(this, photo)).create().show();
	}

	/**
	 * 提交回复
	 */
	final void submitReply() {
		// Only exactly empty text is rejected; whitespace alone still gets posted.
		boolean isEmptyContent = contentEditText.getText().toString().equals("");//文本为空
		if (isEmptyContent) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_5), Toast.LENGTH_LONG).show();
		} else {
			// With a target id the post goes to the comment-on-reply service and carries no
			// images; otherwise it is a topic reply carrying every attached image's key and size.
			if (replyTargetId != null) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				if (replyTargetId != null) {
					params.add(new BasicNameValuePair("targetId", replyTargetId));
				}
				params.add(new BasicNameValuePair("id", replyId));
				params.add(new BasicNameValuePair("content", contentEditText.getText().toString()));
				params.add(new BasicNameValuePair("withNewData","false"));
				HttpHelper.post("services/mobile/forum/topic/commenttoreply.shtml",
						new CommentReplyCallback2(this),
						params.toArray(new NameValuePair[params.size()]));
			} else {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// Only slots holding a uri are sent, and the parameter index is the slot position,
				// so slots 0 and 2 filled with 1 empty give images[0] and images[2].
				for (int index = 0; index < PhotoStore.photos.size(); index++) {
					PhotoHolder photo = PhotoStore.photos.get(index);
					if (photo.getUri() != null) {
						params.add(new BasicNameValuePair("images[" + index + "].key", photo.getImageInfo().getKey()));
						// The bracketed index matches the "[n]" marker addPhotoToList appends to
						// the reply text, linking each image to its place in the content.
						params.add(new BasicNameValuePair("images[" + index + "].index", "[" + photo.getIndex() + "]"));
						params.add(new BasicNameValuePair("images[" + index + "].width", "" + photo.getImageInfo().getWidth()));
						params.add(new BasicNameValuePair("images[" + index + "].height", "" + photo.getImageInfo().getHeight()));
					}
				}
				params.add(new BasicNameValuePair("reply.topic_id", topicId));
				params.add(new BasicNameValuePair("reply.content", contentEditText.getText().toString()));
				params.add(new BasicNameValuePair("withNewData","true"));
				HttpHelper.post("services/mobile/forum/topic/reply.shtml", new TopicReplyCallback(this),
						params.toArray(new NameValuePair[params.size()]));
			}
			// The callbacks close the screen once the server accepts the reply, so a failed
			// reply keeps the screen and the typed text.
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored entirely.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAMERA) {//拍摄或者选择照片的结果
				// When storage is not mounted the result intent is used instead, either its uri or
				// the thumbnail bitmap in the "data" extra.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					if (data != null) {
						Uri uri = data.getData();
						if (uri != null) {
							loadPhotoFromUri(uri);
						} else {
							Bitmap bitmap = (Bitmap) data.getExtras().get("data");
							imageStream = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
									imageStream);
							// The thumbnail path skips rotation and scaling and adds the bitmap as
							// returned.
							addPhotoToList(bitmap);
						}
					}
				} else {
					loadPhotoFromUri(photoUri);
				}
			} else if (requestCode == REQUEST_ALBUM) {//相册
				Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_10));
				if (data != null) {
					try {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// The first decode only fills outWidth and outHeight without allocating
						// pixels; the stream is reopened for the real decode because the first
						// read consumes it.
						options.inJustDecodeBounds = true;
						decodeUriStream(data.getData(), options);

						//限制图片太大
						int scaleX=  (int)Math.ceil(options.outWidth/1200.0F);
						int scaleY= (int)Math.ceil(options.outHeight / 1200.0F);
						if (scaleX > 1 || scaleY > 1) {
							if (scaleX > scaleY) {
								options.inSampleSize = scaleX;
							} else {
								options.inSampleSize = scaleY;
							}
						}

						options.inJustDecodeBounds = false;

						Bitmap srcBitmap;

						Bitmap bitmap = decodeUriStream(data.getData(), options);

						// Only content uris are resolved through MediaStore. Any other scheme
						// reads EXIF from the path of the picked uri.
						if (data.getData().getScheme().equals("content")) {
							ExifInterface exif = new ExifInterface(
									getRealPathFromUri(data.getData()));
							Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_11)
									+ exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									-1));

							if (exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									-1) == ExifInterface.ORIENTATION_ROTATE_90) {
								srcBitmap = rotateAndScaleBitmap(bitmap, 90, 600);
							} else if (exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									-1) == ExifInterface.ORIENTATION_ROTATE_270) {
								srcBitmap = rotateAndScaleBitmap(bitmap, 270, 600);
							} else if (exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									-1) == ExifInterface.ORIENTATION_ROTATE_180) {
								srcBitmap = rotateAndScaleBitmap(bitmap, 180, 600);
							} else {
								srcBitmap = scaleBitmap(bitmap, 600);
							}

						} else {
							ExifInterface exif = new ExifInterface(
									data.getData().getPath());
							if (exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									-1) == ExifInterface.ORIENTATION_ROTATE_90) {
								srcBitmap = rotateAndScaleBitmap(bitmap, 90, 600);
							} else if (exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									-1) == ExifInterface.ORIENTATION_ROTATE_270) {
								srcBitmap = rotateAndScaleBitmap(bitmap, 270, 600);
							} else if (exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									-1) == ExifInterface.ORIENTATION_ROTATE_180) {
								srcBitmap = rotateAndScaleBitmap(bitmap, 180, 600);
							} else {
								srcBitmap = scaleBitmap(bitmap, 600);
							}
						}

						Bitmap preparedBitmap = prepareBitmap(srcBitmap);

						imageStream = new ByteArrayOutputStream();

						preparedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								imageStream);

						// Starts below the first pass at 100 and steps down by ten per retry.
						int per = 90;

						// Integer division means the loop only stops once the size is under 51
						// KiB: 52224 bytes gives 51 and retries, while 52223 gives 50 and stops.
						while (imageStream.toByteArray().length / 1024 > 50) {
							imageStream.reset();
							preparedBitmap.compress(Bitmap.CompressFormat.JPEG,
									per, imageStream);
							per -= 10;
						}
						// The decoded bitmap goes into the slot; the compressed bytes stay in
						// imageStream.
						addPhotoToList(preparedBitmap);

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "图片解析错误", Toast.LENGTH_LONG).show();
					}
				}
			} else if (requestCode == REQUEST_CROP) {
				if (data == null) {
					Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_12), Toast.LENGTH_LONG)
							.show();
					return;
				} else {
					Bundle extras = data.getExtras();
					// The crop result must carry its output as a Uri under "path"; without it the
					// user only gets a toast.
					if (!extras.containsKey("path")) {
						Toast.makeText(this,
								RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_12), Toast.LENGTH_LONG).show();
						return;
					} else {
						Uri uri = null;
						try {
							// A "path" value of another type throws ClassCastException and is
							// treated like a missing uri.
							uri = (Uri) extras.get("path");
						} catch (ClassCastException e) {
							e.printStackTrace();
							uri = null;
							Toast.makeText(this,
									RalnenexApplication.getAppContext().getResources()
											.getString(R.string.TopicReplyActivity_12),
									Toast.LENGTH_LONG).show();
						}

						if (uri == null) {
							Toast.makeText(this,
									RalnenexApplication.getAppContext().getResources()
											.getString(R.string.TopicReplyActivity_12),
									Toast.LENGTH_LONG).show();
						} else {
							String filePath = BitmapUtils
									.resolvePath(uri, this);
							File file = new File(filePath);

							// If the resolved file does not exist nothing is added and no message
							// is shown.
							if (file.exists()) {
								Bitmap original = BitmapFactory
										.decodeFile(filePath);
								imageStream = new ByteArrayOutputStream();
								original.compress(Bitmap.CompressFormat.JPEG,
										100, imageStream);
								int per = 90;
								// The per >= 0 bound caps retries at qualities 90 down to 0, ten
								// passes at most.
								while (imageStream.toByteArray().length / 1024 > 50 && per >= 0) {
									imageStream.reset();
									original.compress(Bitmap.CompressFormat.JPEG,
											per, imageStream);
									per -= 10;
									Log.i("Alarm", RalnenexApplication.getAppContext().getResources()
											.getString(R.string.TopicReplyActivity_13)
											+ imageStream.toByteArray().length
											/ 1024);
								}
								// The cropped bitmap is stored at full decoded size and without
								// EXIF rotation.
								addPhotoToList(original);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 此方法同时实现bitmap转螺旋矩型.横屏纵屏转换.
	 *
	 * degree 为需要旋转的度数(90、180、270)
	 */
	public static Bitmap rotateAndScaleBitmap(Bitmap bitmap, int degree,
											  int angle) {
		// The third parameter is the target length of the shorter side: a 1200x900 bitmap rotated
		// 90 gets scale 600/900, ending near 600x800. Smaller images are enlarged, since scale can
		// exceed 1. A degree of 0 or a null bitmap goes to scaleBitmap instead.
		if (degree != 0 && bitmap != null) {
			float scale = 1;
			Matrix matrix = new Matrix();
			int swidth = bitmap.getWidth();
			int sheight = bitmap.getHeight();
			if (swidth < sheight) {
				scale = (float) angle / (float) swidth;
			} else {
				scale = (float) angle / (float) sheight;
			}
			// Rotation is about the centre and scaling is applied after it; createBitmap with the
			// matrix produces the rotated, scaled copy.
			matrix.setRotate(degree, bitmap.getWidth() / 2f,
					bitmap.getHeight() / 2f);
			matrix.postScale(scale, scale);
			Bitmap dstbmp = null;
			try {
				dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
				// The source is recycled only when a new bitmap came back, so the caller must not
				// use the bitmap it passed in afterwards.
				if (bitmap != dstbmp) {
					bitmap.recycle();
					bitmap = dstbmp;
				}
			} catch (OutOfMemoryError e) {
				Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_14)
						+ e.toString());
			}
		} else {
			bitmap = scaleBitmap(bitmap, angle);
		}
		return bitmap;
	}

	/**
	 * 缩放
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, int angle) {
		// Same shorter-side rule without rotation; a null bitmap is returned as is, and out of
		// memory leaves the original untouched.
		if (bitmap != null) {
			float scale = 1;
			Matrix matrix = new Matrix();
			int swidth = bitmap.getWidth();
			int sheight = bitmap.getHeight();
			if (swidth < sheight) {
				scale = (float) angle / (float) swidth;
			} else {
				scale = (float) angle / (float) sheight;
			}
			matrix.postScale(scale, scale);
			Bitmap dstbmp = null;
			try {
				dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
				if (bitmap != dstbmp) {
					bitmap.recycle();
					bitmap = dstbmp;
				}
			} catch (OutOfMemoryError e) {
			}
		}
		return bitmap;
	}

	public Bitmap prepareBitmap(Bitmap pre) {
		// Returns its argument unchanged; being public and not final, a subclass can override it
		// to alter every photo before compression.
		return pre;
	}

	/**
	 * 加载本地图片
	 */
	private void loadPhotoFromUri(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decodeUriStream(uri, options);
			int scale = 1;
			if (options.outWidth > options.outHeight) {
				Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_15));
				// The sample size is the longer side over 600, rounded up: 4000x3000 gives
				// ceil(6.67)=7.
				scale = (int) Math.ceil(options.outWidth / 600.0f);
			} else {
				Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_16));
				scale = (int) Math.ceil(options.outHeight / 600f);
			}
			options.inSampleSize = scale;
			options.inJustDecodeBounds = false;
			// RGB_565 uses two bytes per pixel and has no alpha channel, halving memory against
			// ARGB_8888.
			options.inPreferredConfig = Bitmap.Config.RGB_565;

			Bitmap srcBitmap;

			Bitmap bitmap = decodeUriStream(uri, options);

			if (uri.getScheme().equals("content")) {
				ExifInterface exif = new ExifInterface(getRealPathFromUri(uri));
				Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_11)
						+ exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						-1));

				if (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						-1) == ExifInterface.ORIENTATION_ROTATE_90) {
					srcBitmap = rotateAndScaleBitmap(bitmap, 90,
							600);
				} else if (exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						-1) == ExifInterface.ORIENTATION_ROTATE_270) {
					srcBitmap = rotateAndScaleBitmap(bitmap, 270,
							600);
				} else if (exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						-1) == ExifInterface.ORIENTATION_ROTATE_180) {
					srcBitmap = rotateAndScaleBitmap(bitmap, 180,
							600);
				} else {
					srcBitmap = scaleBitmap(bitmap,
							600);
				}

			} else {
				// Non-content uris take their orientation from currentPhotoPath, so that field
				// must name the same file as the uri.
				ExifInterface exif = new ExifInterface(currentPhotoPath);
				Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_11)
						+ exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						-1));

				if (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						-1) == ExifInterface.ORIENTATION_ROTATE_90) {
					srcBitmap = rotateAndScaleBitmap(bitmap, 90,
							600);
				} else if (exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						-1) == ExifInterface.ORIENTATION_ROTATE_270) {
					srcBitmap = rotateAndScaleBitmap(bitmap, 270,
							600);
				} else if (exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						-1) == ExifInterface.ORIENTATION_ROTATE_180) {
					srcBitmap = rotateAndScaleBitmap(bitmap, 180,
							600);
				} else {
					srcBitmap = scaleBitmap(bitmap, 600);
				}
			}

			Bitmap preparedBitmap = prepareBitmap(srcBitmap);

			imageStream = new ByteArrayOutputStream();

			preparedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					imageStream);

			int per = 90;

			while (imageStream.toByteArray().length / 1024 > 50) {
				imageStream.reset();
				preparedBitmap.compress(Bitmap.CompressFormat.JPEG, per,
						imageStream);
				per -= 10;
			}
			addPhotoToList(preparedBitmap);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "图片解析错误", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 添加图片到列表
	 */
	public void addPhotoToList(Bitmap bitmap) {
		PhotoHolder currentPhoto = PhotoStore.photos.get(currentPhotoIndex);
		currentPhoto.setBitmap(bitmap);
		// Refilling a filled slot only swaps its bitmap; a first fill bumps both counters, labels
		// the slot with the running count, and appends its "[index]" marker to the text.
		if (!currentPhoto.isFilled()) {
			currentPhoto.setFilled(true);
			PhotoStore.selectedCount++;
			PhotoStore.photoCount++;
			currentPhoto.setLabel(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_17) + PhotoStore.selectedCount);
			// A new empty slot is added only while the list has fewer than nine entries.
			if (PhotoStore.photos.size() < 9) {
				PhotoStore.photos.add(new PhotoHolder());
			}
			contentEditText.setText(contentEditText.getText().toString() + "[" + currentPhoto.getIndex() + "]");
			contentEditText.setSelection(contentEditText.getText().length());
		}
		photoAdapter.notifyDataSetChanged();
		photoAdded = true;
	}

	/**
	 *	上传所有图片
	 */
	final void uploadPhotos() {
		LoadingDialogUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_18),
				true);
		// Starts the chain at slot 0; UploadStartCallback receives the final outcome.
		uploadPhoto(0, new UploadStartCallback(this));
	}

	/**
	 * 从第 index 张开始逐张上传图片
	 */
	void uploadPhoto(int index, ResultCallback callback) {
		// Any index above 8 ends the chain with success.
		if (index > 8) {
			callback.onResult(true);
		} else {
			// The percentage uses integer arithmetic before becoming a float: with four slots,
			// index 1 gives 100/3 = 33, shown as "33.0%".
			float progress = PhotoStore.photos.size() > 1 ? 100 * index
					/ (PhotoStore.photos.size() - 1) : 0;
			LoadingDialogUtil.show(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_18) + progress + "%");
			PhotoHolder photo = PhotoStore.photos.get(index);
			// The first slot without a uri ends the chain and reports success.
			if (photo.getUri() == null) {
				callback.onResult(true);
			} else {
				// Each key is generated from the current user's id and the "topic" tag.
				String key = ImageUploader.generateKey(
						RalnenexApplication.getCurrentUser().getId(), "topic");
				String timestamp = BitmapUtils.timestamp();
				File tempFile = null;
				try {
					tempFile = BitmapUtils.saveTempFile(photo.getUri(),
							AppConfig.cacheDir, "live" + timestamp);
				} catch (IOException e) {
					tempFile = null;
					e.printStackTrace();
				}
				if (tempFile != null) {
					// PhotoUploadCallback receives the slot, its index and the final callback, so
					// it is the point where the chain can continue.
					ImageUploader.upload(this, key, tempFile,
							new PhotoUploadCallback(this, photo, index,
									callback));
				} else {
					// If the temporary copy cannot be written the chain reports failure.
					callback.onResult(false);
				}
			}
		}
	}

	private Bitmap decodeUriStream(Uri uri, BitmapFactory.Options options) throws IOException {
		// The stream is closed in the finally block even when decoding throws; with
		// inJustDecodeBounds set the decode returns null and only fills the options.
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * 查询内容 URI 对应的文件路径
	 */
	private String getRealPathFromUri(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to this activity's lifecycle; the DATA column of the first
		// row is returned as the file path for ExifInterface.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
}
