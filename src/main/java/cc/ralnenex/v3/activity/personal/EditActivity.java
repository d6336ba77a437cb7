/*
 * Profile editing screen: it fills its rows from the application's current user object and then
 * routes each row tap to a popup picker, a dialog or a child activity. Results come back through
 * onActivityResult, which updates the labels and the shared user object and posts UserInfoEditMsg
 * events on IrBus. A new avatar from the camera or gallery goes through rotation fixing, the oval
 * cropper, downsampling and JPEG compression, then an HTTP upload. A background image from the
 * camera or Matisse is uploaded on a worker thread through RetrofitHttp. onCreate must find the
 * views before initdata writes into them.
 */
package cc.ralnenex.v3.activity.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.CamUtils;
import cc.ralnenex.utils.FileUriUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SelectPicPopupWindow;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.InputActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.MyTitleActivity;
import cc.ralnenex.v3.activity.PersonalSignatureActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.loc.LocServicePresent;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.EditType;
import cc.ralnenex.v3.repository.photo.PhotoRepository;
import cc.ralnenex.v3.repository.photo.PhotoRepository_bg;
import cc.ralnenex.v3.view.Toolbar;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zhihu.matisse.Matisse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 个人资料编辑
 */
public class EditActivity extends BaseActivity {

	/**
	 * Tappable rows; initview gives each one a MyClickListener, which dispatches on the view id.
	 */
	private RelativeLayout rl_avator, rl_username, rl_userTitle, rl_autograph, rl_sex, rl_age, rl_height, rl_weight,
			rl_city, rl_authen, rl_rank, rl_minebg;

	private TextView tv_title, tv_age, tv_city, tv_rank;
	/**
	 * Filled from the user's FTP value in initdata and replaced by the "ftp" extra returned from
	 * InputActivity.
	 */
	TextView tv_ftp;
	/**
	 * Filled from the user's LTHR value in initdata and replaced by the "lthr" extra returned from
	 * InputActivity.
	 */
	TextView tv_lthr;

	/**
	 * The popup pickers are anchored to the layout view with this id, looked up again with
	 * findViewById in onClick.
	 */
	private RelativeLayout dialog_picker;

	private TextView nav_rightbtn;

	private NumberPicker picker;
	/**
	 * Set to "height", "weight" or "age" before a SelectPicPopupWindow is built, and passed into
	 * it; the FTP and LTHR cases declare a local EditType with the same name instead.
	 */
	private String type;
	private AsynImageView iv_avator;

	/**
	 * Application instance whose getUser_2() supplies the profile values shown and edited here; it
	 * must be set before initdata runs.
	 */
	RalnenexApplication appState;
	/**
	 * Request codes for the InputActivity launches; the matching onActivityResult branches read
	 * the "ftp" and "lthr" extras.
	 */
	static final int REQUEST_FTP  = 8001;
	static final int REQUEST_LTHR  = 8002;
	private TextView tv_back;
	private TextView tv_ok;
	private TextView tv_sex;
	private TextView tv_autograph;
	private TextView tv_username;
	private TextView tv_height;
	private TextView tv_weight;
	private TextView tv_unit;
	private TextView tv_cal;
	private Toolbar toolbar;
	private TextView tv_userTitle;

	private String TAG = EditActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_edit);
		 appState = ((RalnenexApplication)this.getApplicationContext());
		// initview must run first, because initdata and resetTitleName write into the views it
		// looks up.
		initview();
		initdata();
		addViewObserver();
	}

	private void addViewObserver() {
		// Every UserInfoEditMsg, including the ones this activity posts itself, re-reads the
		// cached title; the message payload is ignored.
		getEvent(UserInfoEditMsg.class).subscribe(aBoolean -> resetTitleName());
	}

	/**
	 * Uses the static LocOnSubscribe.city cache when it is present; otherwise shows the "locating"
	 * text and starts a location request, delivering its results on the main thread and logging
	 * errors.
	 */
	private void setLocationCity(final TextView textView){
		if (LocOnSubscribe.city == null)
		{
			textView.setText(R.string.locating);
			Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(locationPoint -> {
						if (locationPoint.getCity() != null)
						{
							String city = new LocServicePresent().dealCity(locationPoint.getCity());
							// The processed city is cached even when dealCity returns null; in
							// that case the label keeps "locating" and the next call starts
							// another request.
							LocOnSubscribe.city = city;
							if (city != null)
							{
								textView.setText(city);

							}
						}
					}, LogUtil::e);
		} else
		{
			textView.setText(LocOnSubscribe.city);
		}
	}

	private void initview() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.personal_data);
		iv_avator = (AsynImageView) this.findViewById(R.id.iv_avator);
		rl_avator = (RelativeLayout) this.findViewById(R.id.rl_avator);
		rl_username = (RelativeLayout) this.findViewById(R.id.rl_username);
		rl_userTitle =  findViewById(R.id.rl_userTitle);
		 tv_userTitle = findViewById(R.id.tv_userTitle);
		rl_rank = (RelativeLayout) this.findViewById(R.id.rl_rank);
		rl_city = (RelativeLayout) this.findViewById(R.id.rl_city);
		rl_sex = (RelativeLayout) this.findViewById(R.id.rl_sex);
		rl_age = (RelativeLayout) this.findViewById(R.id.rl_age);
		rl_height = (RelativeLayout) this.findViewById(R.id.rl_height);
		rl_weight = (RelativeLayout) this.findViewById(R.id.rl_weight);
		tv_username = (TextView) this.findViewById(R.id.tv_username);
		tv_rank = (TextView) this.findViewById(R.id.tv_rank);
		tv_city = (TextView) this.findViewById(R.id.tv_city);
		tv_sex = (TextView) this.findViewById(R.id.tv_sex);
		tv_age = (TextView) this.findViewById(R.id.tv_age);
		tv_autograph = (TextView) this.findViewById(R.id.tv_autograph);
		tv_height = (TextView) this.findViewById(R.id.tv_height);
		tv_weight = (TextView) this.findViewById(R.id.tv_weight);
		tv_ftp=findViewById(R.id.tv_ftp);
		tv_lthr=findViewById(R.id.tv_lthr);

		rl_authen = (RelativeLayout) this.findViewById(R.id.rl_authen);
		dialog_picker = (RelativeLayout) this.findViewById(R.id.dialog_picker);
		rl_minebg = (RelativeLayout) this.findViewById(R.id.rl_minebg);
		rl_autograph = (RelativeLayout) findViewById(R.id.rl_autograph);
		// The listener holds no state, so giving each row a separate instance behaves the same as
		// sharing one.
		rl_avator.setOnClickListener(new MyClickListener());
		rl_username.setOnClickListener(new MyClickListener());
		rl_userTitle.setOnClickListener(new MyClickListener());

		rl_rank.setOnClickListener(new MyClickListener());
		rl_city.setOnClickListener(new MyClickListener());
		rl_sex.setOnClickListener(new MyClickListener());
		rl_age.setOnClickListener(new MyClickListener());
		rl_height.setOnClickListener(new MyClickListener());
		rl_weight.setOnClickListener(new MyClickListener());
		rl_authen.setOnClickListener(new MyClickListener());
		rl_minebg.setOnClickListener(new MyClickListener());
		rl_autograph.setOnClickListener(new MyClickListener());
		// The FTP and LTHR rows are wired by id only, with no field kept.
		findViewById(R.id.rl_ftp).setOnClickListener(new MyClickListener());
		findViewById(R.id.rl_lthr).setOnClickListener(new MyClickListener());

	}

	/**
	 * The name comes from three sources in turn, each non-empty one overriding the last: the app
	 * user, then User.single, then the "name" extra. For example "A", "B" and "C" shows C.
	 */
	private void initdata() {
		if( appState.getUser_2().getName()!=null && appState.getUser_2().getName().length()>0){
			tv_username.setText(appState.getUser_2().getName());
		}

		if(User.single.getName()!=null && User.single.getName().length() > 0){
			tv_username.setText(User.single.getName());
		}
		String useravatar = null;
		// Extras from the caller: "name" is the nickname and "str" the signature; "url", the
		// avatar, is read further down.
		String nicheng =getIntent().getStringExtra("name");
		String qianming =getIntent().getStringExtra("str");
		if(nicheng!=null){
			tv_username.setText(nicheng);
		}

		if(appState.getUser_2().getCityName()!=null && appState.getUser_2().getCityName().length()>0){
			tv_city.setText(appState.getUser_2().getCityName());
		}else {
			// With no stored city name, the label is filled from device location instead.
			setLocationCity(tv_city);
		}

		if(appState.getUser_2().getAge()!=null && appState.getUser_2().getAge().length()>0){
			tv_age.setText(appState.getUser_2().getAge());
		}

		if(appState.getUser_2().getHeight()!=null && appState.getUser_2().getHeight().length()>0){
			tv_height.setText(appState.getUser_2().getHeight());
		}

		if(appState.getUser_2().getWeight()!=null && appState.getUser_2().getWeight().length()>0){
			tv_weight.setText(appState.getUser_2().getWeight());
		}

		// The signature label is filled only from the intent extra, not from the user object.
		if(qianming!= null && qianming.length() > 0){
			tv_autograph.setText(qianming);
		}

		useravatar = getIntent().getStringExtra("url");
		// A missing or empty avatar URL falls back to the bundled avatar drawable, still drawn
		// through the watermark and round loader.
		if( useravatar != null && !"".equals( useravatar )){
			iv_avator.loadWaterMarkRoundAvator(useravatar);
		}else{
			iv_avator.loadWaterMarkRoundAvator(BitmapFactory.decodeResource(getResources(), R.drawable.avator));
		}

		// Sex code "1" shows SettingsActivity_31 and "2" shows SettingsActivity_32; any other
		// value leaves the layout's default text.
		if("1".equals(appState.getUser_2().getSex())){
			tv_sex.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_31));
		}else if("2".equals(appState.getUser_2().getSex())){
			tv_sex.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_32));
		}
		User user = appState.getUser_2();
		if(user!=null){
			// The value is trimmed before the emptiness test, so a blank string shows no_setting,
			// just like null.
			if(user.getFtp()!=null&&user.getFtp().trim().length()>0){
				tv_ftp.setText(""+user.getFtp());

			}else {
				tv_ftp.setText(R.string.no_setting);
			}
			if(user.getLthr()!=null&&user.getLthr().trim().length()>0){
				tv_lthr.setText(""+user.getLthr());
			}else {
				tv_lthr.setText(R.string.no_setting);
			}
		}
		resetTitleName();
	}

	private File tempFile;

	/**
	 * Request codes for the avatar flow: camera and gallery results both go to crop, while
	 * PHOTO_REQUEST_CUT reads a bitmap from the "data" extra.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	/**
	 * File name used by camera() under the external storage root when storage is mounted.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Set from the cropper's result; while non-null, upload decodes the image again from this Uri
	 * instead of using the bitmap it was given.
	 */
	private Uri imageUri; // The Uri to store the big bitmap
	private Bitmap bitmap;

	/**
	 * True only when the external storage state equals MEDIA_MOUNTED.
	 */
	private boolean hasSdcard() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 检查是否有SD卡
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Request code for UsernameActivity; its result carries the new name in KEY_USER.
	 */
	private final int req_username = 20;
	/**
	 * 更新签名
	 */
	private final int req_signature = 99;

	/**
	 * 从相册选择头像
	 */
	public void gallery() {
		// Lets any app answering ACTION_PICK for images return a Uri, which onActivityResult sends
		// to crop.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	/**
	 * Request code for the camera path of the background image; the result goes to
	 * uploadBackGroundImage.
	 */
	private final int req_takePicture = 12;

	/**
	 * Request code for the background album picker, handled through Matisse.obtainResult.
	 */
	private final int REQUEST_CODE_CHOOSE = 8888;
	/**
	 * 拍照更换头像
     */
	public void camera() {
		// The capture intent is sent only after the CAMERA permission is granted; a refusal shows
		// a toast and nothing is launched.
		checkPermission(Manifest.permission.CAMERA, new PermissionResponse() {
			@Override
			public void success() {
				// 激活相机
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 判断存储卡是否可用，存储照片文件
				if (hasSdcard()) {
					// With EXTRA_OUTPUT set, the camera app writes the full-size image to this
					// file; without it, as when storage is not mounted, the camera app chooses
					// what to return.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
				}

				startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
			}

			@Override
			public void fail() {
				ToastUtil.show(R.string.Camera_permissions_are_not_allowed);
			}
		});
	}

	/**
	 * 裁剪图片方法实现
	 *
	 * @param uri
	 */
	private void crop(Uri uri) {
		// A null Uri ends the flow silently, without any toast.
		if (uri == null) {
			return;
		}
		Uri sourceUri = null;
		try {
			//判断是否需要翻转图片
			String path = CamUtils.getRealFilePath(getBaseContext(), uri);
			if(path == null){
				return;
			}
			int degree = CamUtils.getBitmapDegree(path);
			// For a rotated photo, the bitmap is turned upright and saved as a new MediaStore
			// image, and its Uri replaces the original so the cropper sees it upright. If
			// insertImage returns null or an empty string, the original Uri is kept.
			if (degree > 0) {//degree==0的情况不计算中间的这段代码，直接走下面就可以了
				Bitmap bitmap = CamUtils.rotateBitmapByDegree(MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri), degree);
				String url = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null);
				if (url != null && !url.equals("")) {
					uri = Uri.parse(url);
				}
			}
			// sourceUri stays null only when an IOException skips this assignment; that case has
			// already shown the failure toast.
			sourceUri = uri;
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.show(R.string.operationfailure);
		}
		if (sourceUri == null) {
			return;
		}
		// Oval 1:1 crop with flipping disabled and JPEG output; the result returns to
		// onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
		CropImage.activity(sourceUri).setCropShape(CropImageView.CropShape.OVAL)
				.setAspectRatio(1, 1)
				.setAllowFlipping(false)
				.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
				.setGuidelines(CropImageView.Guidelines.ON).start(this);
	}

	/**
	 * 上传头像
     */
	@SuppressLint("StringFormatInvalid")
	public void upload(Bitmap bitmap) {
		try {
			// Two-pass decode: the first pass reads only the dimensions, and the second decodes
			// with a sample size chosen so the longer side is about 640 px or less.
			if (imageUri != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();

				options.inJustDecodeBounds = true;
				// Each pass opens its own stream, because the bounds pass consumes the first one.
				try (InputStream boundsIn = getContentResolver().openInputStream(imageUri)) {
					BitmapFactory.decodeStream(boundsIn, null, options);
				}

				if (options.outWidth > options.outHeight) {

					Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_28));
					// Example: a 3000x2000 image takes this branch, giving ceil(3000/640) = 5 as
					// the requested sample size.
					options.inSampleSize = (int) Math.ceil((float) options.outWidth / (float) 640);

				} else {
					Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_29));
					options.inSampleSize = (int) Math.ceil((float) options.outHeight / (float) 640);
				}
				options.inJustDecodeBounds = false;
				// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, which a JPEG
				// avatar does not need.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				try (InputStream decodeIn = getContentResolver().openInputStream(imageUri)) {
					bitmap = BitmapFactory.decodeStream(decodeIn, null, options);
				}

			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The image is first compressed at quality 100, then at 90, 80 and so on until it is
			// 100 KB or less by integer division. For example, 103,423 bytes passes, because
			// 103423/1024 = 100.
			int quality = 100;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			int i = 90;
			// If the image is still too large after quality 0, the next pass gets -10; compress
			// then throws, and the catch below shows SettingsActivity_30.
			while (baos.toByteArray().length / 1024 > 100) {
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, i, baos);
				i -= 10;
			}

			// Both the bytes and the bitmap are passed on, because the request also sends the
			// bitmap's width and height.
			uploadAvator(baos,bitmap);

		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(R.string.SettingsActivity_30);
		}

	}

	/**
	 * 上传头像
	 * @param baos
	 * @param bitmap
     */
	private void uploadAvator(final ByteArrayOutputStream baos, final Bitmap bitmap) {
        // Shows a progress dialog and posts the JPEG bytes as "image" with width, height,
        // imageParameter=big and the user id, with 50-second request and socket timeouts.
        final ProgressDialog dialog = ProgressDialog.show(this, null, RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_33));
        HTTPUtils.HTTPUtilsOptions options = new HTTPUtils.HTTPUtilsOptions();
        options.setRequestTimeout(50 * 1000);
        options.setSocketTimeout(50 * 1000);
        HTTPUtils.httpPostByteArray(options, "services/mobile/user/changeavatar.shtml", new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject data) {
                dialog.dismiss();
                try {
                    // On success, the bitmap is shown locally, the avatar value returned in "data"
                    // is stored on the user object, and a UserInfoEditMsg with code 15 carries it
                    // to subscribers.
                    if (data.getBoolean("success")) {
                        ToastUtil.show(R.string.SettingsActivity_34);
                        iv_avator.loadWaterMarkRoundAvator(bitmap);
						//更新用户信息
                        appState.getUser_2().setUseravatar(data.getString("data"));
						//同步用户信息
						IrBus.getInstance().post(new UserInfoEditMsg(15,data.getString("data")));

                    } else if (data.has("message")) {
                        ToastUtil.show(data.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.operationfailure);
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                // The dialog is dismissed on both the success and the exception path, so it never
                // stays on screen after a reply.
                dialog.dismiss();
                ToastUtil.show(R.string.SettingsActivity_19);
            }
        }, "image", baos.toByteArray(), new BNVP("width", bitmap.getWidth() + ""), new BNVP("height", bitmap.getHeight() + ""),
                new BNVP("imageParameter", "big"), new BNVP("id", appState.getUser_2().getId() + ""));
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code has exactly one branch; the branches for the username, signature, FTP
		// and LTHR results act only on RESULT_OK.
		if( requestCode == req_username && resultCode == RESULT_OK )
		{
			if( data != null && !"".equals( data ))
			{
				String username = data.getStringExtra("KEY_USER");
				tv_username.setText(username);
				// The new name is stored on the user object and then passed to userchange under
				// the key "name".
				appState.getUser_2().setName(username);
				appState.getUser_2().userchange("name", username);
			}
		}else if(requestCode == req_signature && resultCode == RESULT_OK){
			if( data != null && !"".equals( data ))
			{
				String signature = data.getStringExtra("KEY_signature");
				tv_autograph.setText(signature);
				appState.getUser_2().setSignature(signature);
				// The signature goes through signaturechange with the key "signature".
				appState.getUser_2().signaturechange("signature", signature);
			}
		}else if(requestCode==REQUEST_FTP){
			if(resultCode == RESULT_OK){
				if(data!=null){
					String ftp =data.getStringExtra("ftp");
					if(ftp!=null){
						// Only the label changes here; the user object's FTP value is not updated.
						tv_ftp.setText(ftp);
					}
				}
			}
		}else if(requestCode==REQUEST_LTHR){
			if(resultCode == RESULT_OK){
				if(data!=null){
					String lthr =data.getStringExtra("lthr");
					if(lthr!=null){
						// Only the label changes here; the user object's LTHR value is not
						// updated.
						tv_lthr.setText(lthr);
					}
				}
			}
		}else if (requestCode == PHOTO_REQUEST_GALLERY)
		{

			// A cancelled gallery pick returns no Intent, which ends the flow.
			if(data == null){
				return;
			}
			// 从相册返回的数据
			Uri imageUri = data.getData();
			Log.e(TAG, "相册URI：" + imageUri);

			crop(imageUri) ;

		} else if (requestCode == PHOTO_REQUEST_CAMERA)
		{
			// 从相机返回的数据
			Uri uri = PhotoRepository.getInstance().onActivityResult(requestCode, resultCode, data);
			if (uri == null) {
				return;
			}

			Uri imageUri = uri;
			Log.e(TAG, "拍照URI：" + imageUri);

			crop(imageUri) ;

        } else if (requestCode == PHOTO_REQUEST_CUT) {// 从剪切图片返回的数据
            if (data == null)
                return;
            try {
                // The cropped bitmap is read from the "data" extra and uploaded directly; imageUri
                // is not changed here.
                Bitmap bitmap1 = data.getParcelableExtra("data");
                bitmap = bitmap1;

				upload(bitmap);
				boolean delete = tempFile.delete();
				System.out.println("delete = " +delete);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == RESULT_OK) {
				Uri resultUri = result.getUri();
				// imageUri is set before upload runs, so upload decodes the cropped file again
				// with sampling instead of relying on result.getBitmap().
				imageUri = resultUri;
				try {
					Bitmap bitmap2 = result.getBitmap();
					bitmap=bitmap2;

					upload(bitmap);
					boolean delete = tempFile.delete();
					System.out.println("delete = " +delete);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				Exception error = result.getError();
				Log.e(TAG, "crop error", error);
				ToastUtil.show(R.string.operationfailure);
			}
		} else if (requestCode == req_takePicture) {

			Uri uri = PhotoRepository.getInstance().onActivityResult(requestCode, resultCode, data);
			if (uri == null) {
				return;
			}
			// A background photo from the camera skips cropping and goes straight to upload.
			uploadBackGroundImage(uri);

		} else if (requestCode == REQUEST_CODE_CHOOSE) {
			if (data != null) {
				List<Uri> uris = Matisse.obtainResult(data);
				// Only the first selected image is uploaded.
				uploadBackGroundImage(uris.get(0));
			}
		}
	}

	/**
	 * 显示称号
	 */
	private void resetTitleName(){
		//重新展示头衔
		String TitleName = SPUserUtils.getString("cache_mytitle_name");
		if(TitleName==null){
			tv_userTitle.setText(getString(R.string.no_title));
		}else{
			tv_userTitle.setText(TitleName);
		}
	}

	private void uploadBackGroundImage(Uri uri) {
		// The dialog is shown on the UI thread; both network callbacks dismiss it.
		final ProgressDialog dialog = ProgressDialog.show(this, null, RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_33));
		File file = null;
		try {
			// The content Uri is resolved to a file path for the upload; if the lookup throws, the
			// error is printed and file stays null.
			file = new File(FileUriUtils.getByUri(this,uri));
		} catch (Exception e) {
			e.printStackTrace();
		}

		File finalFile = file;
		// The upload is started from a new thread, so the UI thread is not held while
		// RetrofitHttp.ImageUpload runs.
		Thread thread = new Thread(() -> {
			try {
				RetrofitHttp.ImageUpload(finalFile,new Callback(){

					@Override
					public void onFailure(Call call, IOException e) {
						Log.i("CZJ", e.getMessage()+"");
						dialog.dismiss();
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// The body is read as a string and logged before it is parsed.
						String string = response.body().string();
						Log.i("CZJ", "图片上传成功："+string);
						dialog.dismiss();
						try {
							JSONObject object = new JSONObject(string);
							// This call serves only as a presence check: a response without
							// "success" throws JSONException and skips the update below; the value
							// itself is not compared.
							object.getString("success");
							String ubackground_path = object.getString("ubackground_path");
							appState.getUser_2().setUbackground(ubackground_path);
							//更新背景
							appState.getUser_2().signaturechange("ubackground", ubackground_path);
							// The new path is stored on the user object, saved through
							// signaturechange under "ubackground", and broadcast as a
							// UserInfoEditMsg with code 20.
							IrBus.getInstance().post(new UserInfoEditMsg(20,ubackground_path));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		thread.start();


	}

	/**
	 * Handles every row tap by view id: popup pickers for height, weight and age, dialogs for sex,
	 * avatar and background, and child activities for name, title, signature, FTP and LTHR.
	 */
	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_height:
				type = "height";
				int height = 0;
				// The stored height becomes the picker's start value only if it parses to a number
				// strictly between 49 and 301, truncated; for example "175.6" gives 175. Anything
				// else starts at 0.
				if (appState.getUser_2().getHeight() != null && appState.getUser_2().getHeight().length() > 0) {
					if(Double.valueOf(appState.getUser_2().getHeight())>49 && Double.valueOf(appState.getUser_2().getHeight())<301){
						height = (int)Double.valueOf(appState.getUser_2().getHeight()).doubleValue();
					}
				}

				// The 300 and 50 passed here match the bounds of the accepted stored height.
				menuWindow = new SelectPicPopupWindow( EditActivity.this, appState, type, 300, 50, height, "cm", tv_height);
				menuWindow.showAtLocation((View) findViewById(R.id.dialog_picker), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.rl_weight:

				type = "weight";
				int weight = 0;
				if (appState.getUser_2().getWeight() != null && appState.getUser_2().getWeight().length() > 0) {
					// The stored weight is used only when it is strictly between 0 and 201,
					// truncated to an int; otherwise the picker starts at 0.
					if(Double.valueOf(appState.getUser_2().getWeight()) > 0 && Double.valueOf(appState.getUser_2().getWeight())<201){
						weight = (int)Double.valueOf(appState.getUser_2().getWeight()).doubleValue();
					}
				}

				menuWindow = new SelectPicPopupWindow(EditActivity.this, appState, type, 200, 20, weight, "kg", tv_weight);
				menuWindow.showAtLocation((View) findViewById(R.id.dialog_picker), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.rl_age:
				type = "age";

				int age = 0;
				// The stored age is parsed as an integer and used only when it is from 1 to 100.
				if (appState.getUser_2().getAge() != null && appState.getUser_2().getAge().length() > 0 && Integer.valueOf(appState.getUser_2().getAge())>0 && Integer.valueOf(appState.getUser_2().getAge())<101){
					age = Integer.valueOf(appState.getUser_2().getAge());
				}

				menuWindow = new SelectPicPopupWindow(EditActivity.this, appState, type, 100, 1, age, getString(R.string.sui), tv_age);
				menuWindow.showAtLocation((View) findViewById(R.id.dialog_picker), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.rl_userTitle:
				//打开称号页面！
				Intent gotoMineTitle = new Intent(EditActivity.this, MyTitleActivity.class);
				startActivity(gotoMineTitle);
				break;

			case R.id.rl_username:
				//修改名字
				Intent intent=new Intent(EditActivity.this, UsernameActivity.class);
				// The current label is passed as "username"; the edited name returns under
				// req_username.
				intent.putExtra("username",tv_username.getText().toString());

				startActivityForResult(intent, req_username);
				break;

			case R.id.rl_minebg:

				String[]	item_minebg = new String[]{ getResources().getString(R.string.camera), getResources().getString(R.string.album) };

				// The "cancel" button does nothing beyond the default dismissal. Item 0 takes a
				// photo once the CAMERA permission is granted, and item 1 opens the album picker.
				new AlertDialog.Builder(EditActivity.this, R.style.AlertDialogTheme).setPositiveButton(R.string.cancel, new OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}

				}).setItems(item_minebg, new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							checkPermission(Manifest.permission.CAMERA, new PermissionResponse() {
								@Override
								public void success() {
									PhotoRepository.getInstance().takePhoto(EditActivity.this, req_takePicture);
								}

								@Override
								public void fail() {
									ToastUtil.show(R.string.Camera_permissions_are_not_allowed);
								}
							});
						} else if (which == 1) {
							PhotoRepository_bg.getInstance().openToChoosePhotos(EditActivity.this, REQUEST_CODE_CHOOSE);
						}

					}

				}).create().show();

				break;

			case R.id.rl_sex:

				AlertDialog.Builder sexbuilder = new AlertDialog.Builder(EditActivity.this, R.style.AlertDialogTheme);

				final String[] items_sex = new String[] {getString(R.string.male), getString(R.string.female)};

				AlertDialog dialog_sex = new AlertDialog.Builder(EditActivity.this, R.style.AlertDialogTheme).setItems(items_sex, new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, final int which) {

						// Choosing the sex already shown sends no request.
						if(!items_sex[which].equals(tv_sex.getText().toString())){
							final String sex;
							// The code is "1" when the chosen label equals SettingsActivity_31,
							// the same string initdata shows for "1", and "2" otherwise; for
							// example, choosing female sends "2".
							if(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_31).equals(items_sex[which])){
								sex = "1";
							}else{
								sex = "2";
							}
							HTTPUtils.httpPost("services/mobile/user/changeusersex.shtml", new ResultJSONListener()
							{

								@Override
								public void getJSON(JSONObject data) {
									try {
										if( data.getBoolean("success"))
										{
											// The local state and label change only after the
											// server reports success, and subscribers then get a
											// UserInfoEditMsg with code 2 and the integer 1 or 2.
											appState.getUser_2().setSex(sex);
											appState.getUser_2().userchange("sex", sex);

											tv_sex.setText(items_sex[which]);

											ToastUtil.show(getString(R.string.edit_xuigaiyes));

											IrBus.getInstance().post(new UserInfoEditMsg(2,sex.equals("2")?2:1));
										}else{
											// Shows the server's message when there is one,
											// otherwise the generic SettingsActivity_36 text.
											ToastUtil.show(data.has("message") ? data.getString("message"): ResUtils.getString(R.string.SettingsActivity_36));
										}
									} catch (JSONException e) {
										ToastUtil.show(R.string.SettingsActivity_36);
										e.printStackTrace();
									}

								}

								@Override
								public void getException(Exception ex) {
									ToastUtil.show( R.string.SettingsActivity_36);
								}

							}, new BasicNameValuePair("sex", sex));

						}

					}

				}).create();

				// Centers the dialog and applies the AnimationPreview window animation before
				// showing it.
				Window window = dialog_sex.getWindow();
				window.setGravity(Gravity.CENTER);
				window.setWindowAnimations(R.style.AnimationPreview); // 添加动画
				dialog_sex.show();

				break;

			case R.id.rl_avator:

				final String[] items = new String[] { getResources().getString(R.string.camera), getResources().getString(R.string.album) };
				// Item 0 captures with PhotoRepository under PHOTO_REQUEST_CAMERA and item 1 calls
				// gallery(); both results reach crop through onActivityResult.
				AlertDialog builder = new AlertDialog.Builder(EditActivity.this, R.style.AlertDialogTheme).setItems(items, new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						if (i == 0) {
							checkPermission(Manifest.permission.CAMERA, new PermissionResponse() {
								@Override
								public void success() {
									PhotoRepository.getInstance().takePhoto(EditActivity.this, PHOTO_REQUEST_CAMERA);
								}

								@Override
								public void fail() {
									ToastUtil.show(R.string.Camera_permissions_are_not_allowed);
								}
							});
						} else if (i == 1) {
							gallery();
						}
					}

				}).create();
				Window window_ava = builder.getWindow();
				window_ava.setGravity(Gravity.CENTER);
				window_ava.setWindowAnimations(R.style.AnimationPreview); // 添加动画
				builder.show();

				break;

			case R.id.rl_autograph:
				Intent intent_sig=new Intent(EditActivity.this, PersonalSignatureActivity.class);
				// The current signature goes in the "srr" extra; the edited text returns in
				// KEY_signature under req_signature.
				intent_sig.putExtra("srr",tv_autograph.getText().toString());
				startActivityForResult(intent_sig,req_signature);
			break;
				case R.id.rl_ftp:{
					// This local EditType hides the type field. It tells InputActivity the title,
					// hint, info text, numeric input type and current FTP value, with "" when that
					// value is blank.
					EditType type = new EditType();
					type.type="FTP";
					type.hint=getString(R.string.input_date);
					if(appState.getUser_2()!=null){
						if(appState.getUser_2().getFtp()!=null&&appState.getUser_2().getFtp().trim().length()>0){
							type.defaultContent=""+appState.getUser_2().getFtp();
						}else {
							type.defaultContent="";
						}
					}
					type.inputType=InputType.TYPE_CLASS_NUMBER;
					type.info=getString(R.string.about_ftp);
					type.title=getString(R.string.ftp_rate);
					startActivityForResult(new Intent(EditActivity.this,InputActivity.class).putExtra("edittype",type),REQUEST_FTP);

				}
					break;
					case R.id.rl_lthr:{

						// Same setup as the FTP case, with the LTHR value, texts and request code.
						EditType type = new EditType();
						type.type="LTHR";
						type.hint=getString(R.string.input_date);
						if(appState.getUser_2()!=null){
							if(appState.getUser_2().getLthr()!=null&&appState.getUser_2().getLthr().trim().length()>0){
								type.defaultContent=""+appState.getUser_2().getLthr();
							}else {
								type.defaultContent="";
							}
						}
						type.inputType=InputType.TYPE_CLASS_NUMBER;
						type.info=getString(R.string.about_lthr);
						type.title=getString(R.string.lthr_rate);
						startActivityForResult(new Intent(EditActivity.this,InputActivity.class).putExtra("edittype",type),REQUEST_LTHR);
					}
					break;
			default:
				break;
			}
		}
	}

	/**
	 * Holds the most recently created picker popup; each height, weight or age tap replaces it.
	 */
	SelectPicPopupWindow menuWindow;
}
