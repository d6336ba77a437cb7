/*
 * Sign-up form: validates the email, nickname and password fields, then uploads them with the
 * chosen sex, the device serial and an optional avatar through HttpHelper.upload. The avatar
 * passes through a chain of activity results. Camera or gallery returns under requestCapture, the
 * image is placed at photoUri and sent to the system crop action, and the requestCrop result is
 * decoded, downscaled and JPEG-compressed into avatarBytes with its width and height. A login
 * result under requestLogin is passed back and closes this screen.
 */
package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RegisterActivity extends BaseActivity {

	private EditText nameInput;
	private EditText emailInput;
	private EditText passwordInput;
	private EditText rePasswordInput;
	
	ProgressDialog progressDialog;
	
	View maleView;
	View femaleView;

	private ImageView avatarView;
	Uri photoUri;
	/**
	 * Compressed JPEG of the cropped avatar. It is null until a crop succeeds, and once set it
	 * makes the upload include a file named image.
	 */
	private byte[] avatarBytes;
	private int imageWidth;
	private int imageHeight;

	private final int requestLogin=2;
	private final int requestCapture=44;
	private final int requestCrop=45;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan mode scrolls the window so the focused field stays above the soft keyboard instead
		// of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_register);
		
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_1));
		setRightButton(RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_2), new RegisterSubmitClickListener(this));
		this.nameInput = (EditText) findViewById(R.id.reg_username);
		this.emailInput = (EditText) findViewById(R.id.reg_email);
		this.passwordInput = (EditText) findViewById(R.id.reg_password);
		this.rePasswordInput = (EditText) findViewById(R.id.reg_repassword);
		
		maleView = findViewById(R.id.iv_male);
		femaleView = findViewById(R.id.iv_female);
		// Male is the default. The selected state of the two views is the only record of the
		// choice, which is sent as 1 for male and 2 otherwise.
		maleView.setSelected(true);
		maleView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				maleView.setSelected(true);
				femaleView.setSelected(false);
			}
			
		});
		femaleView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				maleView.setSelected(false);
				femaleView.setSelected(true);
			}
			
		});
		
		// One fixed file serves as the camera output, the crop input and the crop output.
		photoUri = Uri.parse("file:///sdcard/temp.jpg");
		avatarView = (ImageView) findViewById(R.id.iv_avator);
		avatarView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new AlertDialog.Builder(RegisterActivity.this)
				.setItems(new String[] {RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_9), RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_10) },
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// Item 1 opens the camera, which writes to photoUri, and any other item
						// opens the gallery picker. Both return under requestCapture; a picked image
						// is first copied into photoUri, so the crop always reads photoUri.
						if (which == 1) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
							startActivityForResult(intent, requestCapture);
						} else {
							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(i, requestCapture);
						}
						dialog.dismiss();
					}
				}).show();
			}
		});
	}
	
	final void dismissProgress(){
		// progressDialog stays null until something assigns it, so dismissing before any progress
		// was shown does nothing.
		if(progressDialog!=null)
			progressDialog.dismiss();
	}
	
	private void showProgress(final String title,final String msg){
		runOnUiThread(new ProgressRunnable(this,title,msg));
	}

	public void submitRegister() {
		// Checks run in order and only the first failing one shows a toast; every field is trimmed
		// first. The nickname may be empty, since only its length is bounded.
		if (emailInput.getText().toString().trim().equals("")) {
			Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_3),
					Toast.LENGTH_SHORT).show();
		}
		else if(nameInput.getText().toString().trim().getBytes().length>20){
			Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.Nickname_too_long_reduce_the_number_of_characters_in_a_nickname),
					Toast.LENGTH_SHORT).show();
		}
		else if (!StringUtils.isEmail(emailInput.getText().toString().trim())) {
			Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_4),
					Toast.LENGTH_SHORT).show();
		} else if (passwordInput.getText().toString().trim().equals("")) {
			Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_5),
					Toast.LENGTH_SHORT).show();
		} else if (rePasswordInput.getText().toString().trim().equals("")) {
			Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_6)
					,Toast.LENGTH_SHORT).show();
		} else if (!passwordInput.getText().toString().trim()
				.equals(rePasswordInput.getText().toString().trim())) {
			Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_7),
					Toast.LENGTH_SHORT).show();
		} else {
			String fileName = null;
			// Without an avatar, both the file name and the bytes stay null, and width and height
			// are sent as null because they are still 0.
			if(avatarBytes!=null){
				fileName = "image";
			}
			showProgress(null,RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_8));
			HttpHelper.upload("services/mobile/user/register.shtml",
					new RegisterCallback(this),fileName, avatarBytes,
					new RequestParam("withLoginData", "true"),
					new RequestParam("user.email", emailInput.getText()
							.toString().trim()),
					new RequestParam("user.name", nameInput.getText().toString()
							.trim()), 
					new RequestParam("user.password", passwordInput.getText().toString().trim()),
					new RequestParam("serial",
							AppUtils.getDeviceSerial(this)),
					new RequestParam("user.sex", maleView.isSelected()?"1":"2"),
					new RequestParam("width", imageWidth > 0 ? ""
							+ imageWidth : null),
					new RequestParam("height", imageHeight > 0 ? ""
							+ imageHeight : null)
					);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestLogin) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				this.finish();
			}
		} else if (requestCode == requestCapture) {
			if (resultCode == RESULT_OK) {
				if (photoUri != null) {
					// A gallery pick returns a different URI, which is copied into photoUri. A
					// camera shot has already written there and may return no data at all.
					if (data != null && data.getData() != null && !photoUri.equals(data.getData())) {
						try {
							copyToPhotoUri(data.getData());
						} catch (IOException e) {
							e.printStackTrace();
							// If copying fails, the crop is skipped and no avatar is set.
							return;
						}
					}
					// Requests a square 640x640 crop written back over photoUri.
					cropImage(photoUri, 640, 640, requestCrop);
				}
			}
		} else if (requestCode == requestCrop) {
			if (resultCode == RESULT_OK) {
				try {
					Bitmap photo = null;
					if (photoUri != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// The first pass reads only the dimensions, so the full image is not
						// loaded just to size it.
						options.inJustDecodeBounds = true;
						InputStream boundsStream = getContentResolver().openInputStream(photoUri);
						try {
							BitmapFactory.decodeStream(boundsStream, null, options);
						} finally {
							boundsStream.close();
						}
						int scale;
						if (options.outWidth > options.outHeight) {
							Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_11));
							// The sample size is the longer side divided by 640, rounded up.
							// 1280x960 gives 2, and 1500x1000 gives ceil(2.34) = 3, which the
							// decoder rounds down to the power of two 2. Images up to 640 give 1.
							scale = (int) Math.ceil((float) options.outWidth
									/ (640));
						} else {
							Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_12));
							scale = (int) Math.ceil((float) options.outHeight
									/ (640));
						}
						options.inSampleSize = scale;
						options.inJustDecodeBounds = false;
						// RGB_565 uses two bytes per pixel instead of four and drops alpha.
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						InputStream photoStream = getContentResolver().openInputStream(photoUri);
						try {
							photo = BitmapFactory.decodeStream(photoStream, null, options);
						} finally {
							photoStream.close();
						}
					} else {
						photo = (Bitmap) data.getParcelableExtra("data");
					}
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					int quality = 90;
					// Re-encodes at quality 90, 80 and so on until the JPEG is at most 100 KB by
					// integer division. 103423 bytes gives 100 and stops; 103424 gives 101 and
					// triggers another pass.
					while (baos.toByteArray().length / 1024 > 100) {
						baos.reset();
						photo.compress(Bitmap.CompressFormat.JPEG, quality, baos);
						quality -= 10;
					}
					avatarView.setImageBitmap(photo);
					imageWidth = photo.getWidth();
					imageHeight = photo.getHeight();
					avatarBytes = baos.toByteArray();
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.RegisterActivity_13),
							Toast.LENGTH_LONG).show();
				}
			}

		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Sets the slide-down transition whenever the screen stops, not only on finish.
		overridePendingTransition(R.anim.pure_down_in, R.anim.pure_down_out);
	}
	
	/**
	 * Copies in 8 KB chunks until read returns -1. Both streams are closed in finally blocks, the
	 * output first.
	 */
	private void copyToPhotoUri(Uri source) throws IOException {
		InputStream in = getContentResolver().openInputStream(source);
		try {
			OutputStream out = getContentResolver().openOutputStream(photoUri);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	private void cropImage(Uri uri, int size1, int size2, int requestCode) {
		float scale = (float) size1 / (float) size2;
		// The crop action is asked for a file result (return-data false, output set to uri), which
		// is why the requestCrop branch reads photoUri rather than the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", size1);
		intent.putExtra("aspectY", size2);

		intent.putExtra("outputX", size1);
		intent.putExtra("outputY", size2);

		intent.putExtra("output", uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, requestCode);
	}
}
