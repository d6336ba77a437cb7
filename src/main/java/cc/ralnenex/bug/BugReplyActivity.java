/*
 * Lets the user write a reply to one bug feedback entry, attach up to nine photos and post it.
 * onCreate reads the intent extras, builds the views, registers an observer for "photo_update"
 * events on EventBus2 and resets the shared PhotoStore. Images from the album, camera, crop or
 * watermark-camera screens come back through onActivityResult. There they are decoded, rotated by
 * their EXIF orientation, scaled and recompressed, then stored by attachBitmap in the
 * PhotoStore.photos slot chosen by selectedIndex. Submitting starts at submitReplyWithPhotos,
 * which uploads the photos one position at a time through uploadPhoto, while submitReply posts the
 * text together with the upload keys.
 */
package cc.ralnenex.bug;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.loading.LoadingDialogUtil;

/**
 * @Description 发表bug回复界面
 */
public class BugReplyActivity extends BaseActivity {
	
	/**
	 * Reply text; attachBitmap appends a "[label]" placeholder for each new photo, and submitReply
	 * sends the whole text as "content".
	 */
	EditText contentEdit;
	TextView maxNumView;
	/**
	 * File path read for EXIF orientation when a picked image URI does not use the "content"
	 * scheme.
	 */
	String imagePath;
	/**
	 * Image URI that loadPickedPhoto reads when an album result arrives while external storage is
	 * mounted.
	 */
	Uri cameraUri;
	
	private String bugId;// 传入的bug ID
	private String targetId;// 除了bugId,还需要传被回复的回复者id
	private String targetContent;// 需要回复的内容
	private NoScrollGridView photoGridView;
	PhotoGridAdapter photoAdapter;
	private Observer photoUpdateObserver;
	private int photoLimit = 1000;
	
	/**
	 * Request codes passed to the picker screens; onActivityResult branches on them.
	 */
	private final int requestAlbum = 11; 
	private final int requestCrop = 22;
	private final int requestWaterCamera = 99;
	
	/**
	 * Slot of PhotoStore.photos that the next picked image fills; attachBitmap calls
	 * get(selectedIndex), so it must hold a valid index before any image result arrives, not the
	 * initial -1.
	 */
	int selectedIndex = -1;
	/**
	 * Set to true by attachBitmap whenever any slot receives a bitmap.
	 */
	boolean photosChanged = false;
	/**
	 * Read from the "showphotogridview" extra, default false; decides whether the photo grid is
	 * visible.
	 */
	private boolean showPhotoGrid = false;
	/**
	 * Holds the JPEG bytes from the latest compression; each image result path replaces it with a
	 * new stream.
	 */
	private ByteArrayOutputStream imageStream;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topicreply);
		showPhotoGrid = getIntent().getBooleanExtra("showphotogridview", false);
		
		// Without a "bug_id" extra the activity finishes with a slide-down animation, but finish()
		// does not return, so the rest of onCreate still runs and bugId stays null.
		if(getIntent().hasExtra("bug_id")){
			bugId = getIntent().getStringExtra("bug_id");
		}else{
			finish();
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		}
		// A target_id also shows the reply-to row; submitReply then sends target_id and
		// reply_content along with the reply.
		if (getIntent().hasExtra("target_id")) {
			targetId = getIntent().getStringExtra("target_id");
			RelativeLayout rl = (RelativeLayout)findViewById(R.id.rl_replayto);
			rl.setVisibility(View.VISIBLE);
		}
		if (getIntent().hasExtra("target_content")) {
			targetContent = getIntent().getStringExtra("target_content");
			TextView tv = (TextView)findViewById(R.id.tv_replytocontent);
			tv.setText(targetContent);
		}
		if (getIntent().hasExtra("target_name")) {
			String targetName = getIntent().getStringExtra("target_name");
			TextView tv = (TextView)findViewById(R.id.tv_replytoname);
			tv.setText(targetName);
		}
		initViews();
		
		// The observer created here is kept in a field, so onDestroy can remove the same instance.
		registerPhotoUpdates(true);
		
		PhotoStore.reset();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * true creates a new observer, stores it and adds it under "photo_update"; false removes
	 * whatever observer the field currently holds.
	 */
	private void registerPhotoUpdates(boolean isTrue) {
		if (isTrue) {
			photoUpdateObserver = new ReplyPhotoUpdateObserver(this);
			
			EventBus2.addObserver("photo_update", photoUpdateObserver);
		} else {
			EventBus2.removeObserver("photo_update", photoUpdateObserver);
		}
	}
	
	@Override
	protected void onDestroy() {
		registerPhotoUpdates(false);
		super.onDestroy();
	}
	
	/**
	 * Wires the nav bar (left goes back, right submits) and binds the grid to the shared
	 * PhotoStore.photos list. INVISIBLE keeps the grid's layout space even when it is not shown.
	 */
	private void initViews() {
		maxNumView = (TextView)findViewById(R.id.tv_maxnum);
		maxNumView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_1));
		contentEdit = (EditText)findViewById(R.id.topicpost_content);
		contentEdit.addTextChangedListener(new ReplyTextWatcher(this));
		
		((TextView)findViewById(R.id.nav_center)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_3));
		((TextView)findViewById(R.id.nav_left)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_4));
		findViewById(R.id.nav_left).setOnClickListener(new ReplyNavBackClickListener(this));
		((TextView)findViewById(R.id.nav_right)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_5));
		((TextView)findViewById(R.id.nav_right)).setOnClickListener(new ReplyNavSubmitClickListener(this));
		photoGridView = (NoScrollGridView)findViewById(R.id.gv_photo);
		
		photoAdapter = new PhotoGridAdapter(this, PhotoStore.photos);
		
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setOnItemClickListener(new ReplyPhotoItemClickListener(this));
		if (showPhotoGrid) {
			photoGridView.setVisibility(View.VISIBLE);
		} else {
			photoGridView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Watermark camera, camera and album are at the same positions in both arrays; delete is a
	 * fourth item offered only when the holder already has a photo.
	 */
	void showPhotoMenu(PhotoHolder holder) {
		String items[] = holder.hasPhoto() ? new String[] {
				this.getResources().getString(R.string.watercamera),
				this.getResources().getString(R.string.camera),
				this.getResources().getString(R.string.album),
				this.getResources().getString(R.string.deletephoto),
		} : new String[] { 
				this.getResources().getString(R.string.watercamera),
				this.getResources().getString(R.string.camera),
				this.getResources().getString(R.string.album),
		};
		
		new AlertDialog.Builder(this)
		.setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_4),
				                new ReplyPhotoMenuCancelListener(this)).setItems(items,
				                new ReplyPhotoMenuItemListener(this, holder))
				                .create()
				                .show();
		
	}
	
	/**
	 * Blank or whitespace-only text shows a toast and posts nothing. isPost true only changes the
	 * message of a loading dialog already on screen; false opens a new one.
	 */
	void submitReply(boolean isPost) {
		if(contentEdit.getText().toString().trim().equals("")){
			 Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_6), Toast.LENGTH_LONG).show();
		}else{
			if (isPost) {
				LoadingDialogUtil.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_7));
			} else {
				LoadingDialogUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_7), true);
			}
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			// Only slots holding a bitmap add fields, keyed by their list position. For example,
			// bitmaps in slots 0 and 2 give images[0] and images[2]. getUploadResult() is read
			// here, so the upload must already have finished.
			for(int i = 0; i < PhotoStore.photos.size(); i++) {
				PhotoHolder holder = PhotoStore.photos.get(i);
				
				if (holder.getBitmap() != null) {
					params.add(new BasicNameValuePair("images[" + i + "].key", holder.getUploadResult().getKey()));
					// The index value "[label]" matches the placeholder that attachBitmap inserted
					// into the reply text.
					params.add(new BasicNameValuePair("images[" + i + "].index", "[" + holder.getLabel() + "]"));
					params.add(new BasicNameValuePair("images[" + i + "].width", ""+  holder.getUploadResult().getWidth()));
					params.add(new BasicNameValuePair("images[" + i + "].height", ""+  holder.getUploadResult().getHeight()));
				}
			}
			
			params.add(new BasicNameValuePair("feedback_id", bugId));
			params.add(new BasicNameValuePair("content", contentEdit.getText().toString()));
			if (targetId != null) {
				params.add(new BasicNameValuePair("target_id", targetId));
				params.add(new BasicNameValuePair("reply_content", targetContent));
			}
			
			HttpHelper.post("services/mobile/feedback/addreply.shtml", new ReplyAddCallback(this), 
					params.toArray(new NameValuePair[params.size()]));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
		if (resultCode == -1) {
			if (requestCode == requestAlbum) {
				// When external storage is not mounted, the result intent decides the source: with
				// no URI, the camera's bitmap in the "data" extra is used; otherwise the gallery
				// URI is decoded. When storage is mounted, cameraUri is loaded instead.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					if (data != null) {
						Uri thisUri = data.getData();
						
						if (thisUri == null) {// 调用系统相机拍摄，只返回Bitmap对象
							Bitmap image = (Bitmap) data.getExtras().get("data");
							
							imageStream = new ByteArrayOutputStream();
							image.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
							attachBitmap(image);
						} else { // 调用系统图库
							this.loadPickedPhoto(thisUri);
						}
					}
				} else {
					//如果是调用外部相机
					loadPickedPhoto(cameraUri);
				}
			} else if (requestCode == requestCrop) {
				Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_12));
				try {
					if (data != null) {
						// Two-pass decode: the first pass reads only the dimensions. The sample
						// size is ceil(side/1200), applied only when both ratios exceed 1, and the
						// larger one wins. For example, 3000x2000 gives 3 and 2, so inSampleSize
						// is 3.
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						InputStream boundsStream = getContentResolver()
								.openInputStream(data.getData());
						BitmapFactory.decodeStream(boundsStream, null, opts);
						boundsStream.close();
						int widthRatio = (int) Math
								.ceil(opts.outWidth / (float) 1200);
						int heightRatio = (int) Math
								.ceil(opts.outHeight / (float) 1200);
						if (widthRatio > 1 && heightRatio > 1) {
							if (widthRatio > heightRatio) {
								opts.inSampleSize = widthRatio;
							} else
								opts.inSampleSize = heightRatio;
						}
						opts.inJustDecodeBounds = false;
						InputStream imageIn = getContentResolver().openInputStream(
										data.getData());
						Bitmap image = BitmapFactory.decodeStream(imageIn, null, opts);
						imageIn.close();
						// Content URIs are resolved to a file path for ExifInterface; any other
						// scheme reads EXIF from imagePath.
						if (data.getData().getScheme().equals("content")) {

							ExifInterface exifInterface = new ExifInterface(
									getRealPathFromUri(data.getData()));
							Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_13)
									+ exifInterface.getAttributeInt(
											"Orientation", -1));

							// A missing orientation tag returns -1, which falls to the default
							// case and only scales.
							int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
							switch (orientation) {
							case ExifInterface.ORIENTATION_ROTATE_90:
								image = rotateAndScaleBitmap(image, 90, 600);
								break;
							case ExifInterface.ORIENTATION_ROTATE_180:
								image = rotateAndScaleBitmap(image, 180, 600);
								break;
							case ExifInterface.ORIENTATION_ROTATE_270:
								image = rotateAndScaleBitmap(image, 270, 600);
								break;
							default:
								image = scaleBitmap(image, 600);
								break;
							}
						} else {

							ExifInterface exifInterface = new ExifInterface(
									imagePath);

							int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
							
							switch (orientation) {
							case ExifInterface.ORIENTATION_ROTATE_90:
								image = rotateAndScaleBitmap(image, 90, 600);
								break;
							case ExifInterface.ORIENTATION_ROTATE_180:
								image = rotateAndScaleBitmap(image, 180, 600);
								break;
							case ExifInterface.ORIENTATION_ROTATE_270:
								image = rotateAndScaleBitmap(image, 270, 600);
								break;
							default:
								image = scaleBitmap(image, 600);
								break;
							}
						}
						// Compresses at quality 100, then retries at 90, 80 and so on while the
						// result is over 50 KB in integer KB. For example, 120 KB, then 70 KB,
						// then 45 KB stops after the quality-80 pass.
						Bitmap finaImage = transformBitmap(image);
						imageStream = new ByteArrayOutputStream();
						finaImage.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
						int quality = 90;
						while ((imageStream.toByteArray().length / 1024) > 50) {
							imageStream.reset();
							finaImage.compress(Bitmap.CompressFormat.JPEG, quality, imageStream);
							quality -= 10;
						}
						attachBitmap(finaImage);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == requestWaterCamera) {
				// A null intent, a missing "path" extra, a value that is not a Uri and a null Uri
				// all end in the same toast.
				if (data == null) {
					Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_14),
									Toast.LENGTH_LONG)
							.show();
				} else {
					Bundle mapBundle = data.getExtras();
					
					if (!mapBundle.containsKey("path")) {
						Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_14),
										Toast.LENGTH_LONG).show();
					} else {
						Uri photoUri = null;
						
						try {
							photoUri = (Uri) mapBundle.get("path");
						} catch (ClassCastException ex) {
							ex.printStackTrace();
							Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_14),
											Toast.LENGTH_LONG).show();
						}
						
						
						if (photoUri == null) {
							Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_14),
											Toast.LENGTH_LONG).show();
						} else {
							String imagepath =  BitmapUtils.getPathFromUri(photoUri, this);
							
							File imageFile = new File(imagepath);
							
							// If the resolved file does not exist, the result is dropped without a
							// message. The file is decoded at full size, with no sampling.
							if (imageFile.exists()) {		
								Bitmap image = BitmapFactory.decodeFile(imagepath);
								
								imageStream = new ByteArrayOutputStream();
								image.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
								int quality = 90;
								// Unlike the other paths, this loop also stops once quality falls
								// below 0, after the quality-0 pass.
								while ((imageStream.toByteArray().length / 1024) > 50 && quality >= 0) {
									imageStream.reset();
									image.compress(Bitmap.CompressFormat.JPEG, quality, imageStream);
									quality -= 10;
									Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_15)
											+ (imageStream.toByteArray().length / 1024));
								}
								attachBitmap(image);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Scales so the shorter side becomes size; for example, 1200x1600 with size 600 gives a ratio
	 * of 0.5, or 600x800 before rotation. Sides shorter than size are enlarged. When a new bitmap
	 * is made, the original is recycled, so callers must use only the return value. On
	 * OutOfMemoryError the original is returned unrotated.
	 */
	public static Bitmap rotateAndScaleBitmap(Bitmap originBitmap, int angle, int size) {
		if (angle != 0 && originBitmap != null) {
			int realWidth = originBitmap.getWidth();
			int realHeight = originBitmap.getHeight();
			float scaleRatio = 1;
			
			if (realWidth < realHeight) {
				scaleRatio = (float) size / realWidth;
			} else {
				scaleRatio = (float) size / realHeight;
			}
			
			Matrix matrix = new Matrix();
			
			matrix.setRotate(angle, originBitmap.getWidth() / 2F, originBitmap.getHeight() / 2F);
			matrix.postScale(scaleRatio, scaleRatio);
			
			try {
				Bitmap rotatedBitmap = Bitmap.createBitmap(originBitmap, 0, 0,
						originBitmap.getWidth(), originBitmap.getHeight(),
						matrix, true);
				
				if (originBitmap != rotatedBitmap) {
					originBitmap.recycle();
					return rotatedBitmap;
				}
			} catch (OutOfMemoryError e) {
				Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_16) + e.toString());
				
			}
		} else {
			// An angle of 0 or a null bitmap goes to scaleBitmap, which returns null unchanged.
			return scaleBitmap(originBitmap, size);
		}
		return originBitmap;
	}
	
	/**
	 * Same shorter-side ratio as rotateAndScaleBitmap without rotation; an OutOfMemoryError is
	 * swallowed and the original is returned.
	 */
	private static Bitmap scaleBitmap(Bitmap originBitmap, int size) {
		if (originBitmap != null) {
			
			int realWidth = originBitmap.getWidth();
			int realHeight = originBitmap.getHeight();
			float scaleRatio = 1;
			
			if (realWidth < realHeight) {
				scaleRatio = (float) size / realWidth;
			} else {
				scaleRatio = (float) size / realHeight;
			}
			
			Matrix matrix = new Matrix();
			
			matrix.postScale(scaleRatio, scaleRatio);
			
			try {
				Bitmap scaledBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
								originBitmap.getHeight(), matrix, true);
				
				if(originBitmap != scaledBitmap) {
					originBitmap.recycle();
					return scaledBitmap;
				}
			} catch (OutOfMemoryError e) {
				
			}
		}
		return originBitmap;
	}

	/**
	 * Returns its input unchanged. It sits between scaling and compression in both decode paths.
	 */
	public Bitmap transformBitmap(Bitmap image) {
		return image;
	}
	
	/**
	 * The sample size always comes from the longer side against 600. For example, 4000x3000 gives
	 * ceil(4000/600)=7, while 400x300 gives 1. RGB_565 uses 2 bytes per pixel and drops alpha.
	 */
	private void loadPickedPhoto(Uri thisUri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap image = null;
			int scaledSize = 600;
			
			options.inJustDecodeBounds = true;
			
			InputStream boundsStream = getContentResolver().openInputStream(thisUri);
			BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();
			
			int widthRatio;
			int heightRatio;
			
			if (options.outWidth > options.outHeight) {
				Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_17));
				widthRatio = (int) Math.ceil(options.outWidth / (float)scaledSize);
				options.inSampleSize = widthRatio;
			} else {
				Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_18));
				heightRatio = (int) Math.ceil(options.outHeight / (float)scaledSize);
				options.inSampleSize = heightRatio;
			}
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
			InputStream imageIn = getContentResolver().openInputStream(thisUri);
			image = BitmapFactory.decodeStream(imageIn, null, options);
			imageIn.close();
			if (thisUri.getScheme().equals("content")) {
				ExifInterface exifInterface = new ExifInterface(getRealPathFromUri(thisUri));
				Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_13) +
						exifInterface.getAttributeInt("Orientation", -1));
				
				int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					image = rotateAndScaleBitmap(image, 90, 600);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					image = rotateAndScaleBitmap(image, 180, 600);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					image = rotateAndScaleBitmap(image, 270, 600);
					break;
				default:
					image = scaleBitmap(image, 600);
					break;
				}
			} else {
				ExifInterface exifInterface = new ExifInterface(imagePath);
				Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_13) +
						exifInterface.getAttributeInt("Orientation", -1));
				
				int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
				
				switch(orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					image = rotateAndScaleBitmap(image, 90, 600);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					image = rotateAndScaleBitmap(image, 180, 600);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					image = rotateAndScaleBitmap(image, 270, 600);
					break;
				default:
					image = scaleBitmap(image, 600);
					break;
				}
			}
			
			Bitmap finaImage = transformBitmap(image);
			imageStream = new ByteArrayOutputStream();
			finaImage.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
			int quality = 90;
			while ((imageStream.toByteArray().length / 1024) > 50) {
				imageStream.reset();
				finaImage.compress(Bitmap.CompressFormat.JPEG, quality, imageStream);
				quality -= 10;
			}
			attachBitmap(finaImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the bitmap in the selected slot. Only the first fill of a slot bumps the serial and
	 * count, labels the slot with the serial, appends a trailing empty slot while fewer than 9
	 * exist, and inserts the placeholder. For example, serial 2 makes the next label end in 3,
	 * with "[label]" added at the end of the text.
	 */
	public void attachBitmap(Bitmap image) {
		 PhotoHolder croppedHolder = PhotoStore.photos.get(selectedIndex);
		 
		 croppedHolder.setBitmap(image);
		 
		 if (!croppedHolder.hasPhoto()) {
			 croppedHolder.setHasPhoto(true);
			 PhotoStore.photoSerial += 1;
			 PhotoStore.addedCount += 1;
			 croppedHolder.setLabel(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_19) + PhotoStore.photoSerial);
			 
			 if (PhotoStore.photos.size() < 9) {
				 PhotoStore.photos.add(new PhotoHolder());
			 }
			 
			 contentEdit.setText(contentEdit.getText().toString() + "[" + croppedHolder.getLabel() + "]");
			 // Puts the cursor after the inserted placeholder.
			 contentEdit.setSelection(contentEdit.getText().length());
		 }
		 photoAdapter.notifyDataSetChanged();
		 photosChanged = true;
	}
	
	/**
	 * Same blank-text check as submitReply; uploads start at slot 0 behind a loading dialog.
	 */
	final void submitReplyWithPhotos() {
		if (contentEdit.getText().toString().trim().equals("")) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_6), Toast.LENGTH_LONG).show();
		} else {
			LoadingDialogUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_20), true);
			
			uploadPhoto(0, new ReplyPhotosUploadedCallback(this));
		}
	}
	
	/**
	 * Positions above 8 end the chain with true, matching the nine-slot cap in attachBitmap. The
	 * first slot without a bitmap also ends it with true; attachBitmap adds new empty slots at the
	 * end, so that slot normally follows the last photo.
	 */
	void uploadPhoto(final int position, final ResultCallback callback) {
		if (position > 8) {
			callback.onResult(true);
			return;
		}
		
		// Integer division happens before the float conversion. For example, 4 slots at position 1
		// gives 100/3=33, shown as "33.0%".
		float percent = (PhotoStore.photos.size() > 1) ? (position * 100 / (PhotoStore.photos.size() - 1)) : 0;
		
		LoadingDialogUtil.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_22) + percent + "%");
		
		PhotoHolder holder = PhotoStore.photos.get(position);
		
		if (holder.getBitmap() == null) {
			callback.onResult(true);
			return;
		}
		
		// The upload key is built from the current user's id and "bug"; the image is first written
		// to AppConfig.imageDir under "bug" plus a timestamp.
		final String fileKey = ImageUploader.makeFileKey(RalnenexApplication.getCurrentUser().getId(), "bug");
		String timestamp = BitmapUtils.getTimestamp();
		File imageFile = null;
		
		try {
			imageFile = BitmapUtils.saveBitmap(holder.getBitmap(), AppConfig.imageDir, "bug" + timestamp);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// If saving the bitmap fails, no upload starts and the callback reports false.
		if (imageFile != null) {
			ImageUploader.upload(this, fileKey, imageFile, new ReplyPhotoUploadCallback(this, holder, position, callback));
		} else {
			callback.onResult(false);
		}
	}
	
	/**
	 * Looks up the MediaStore DATA column for the URI through an activity-managed cursor and
	 * returns the first row's value. Only content URIs reach here, for EXIF reading.
	 */
	private String getRealPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null,
                null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
}
