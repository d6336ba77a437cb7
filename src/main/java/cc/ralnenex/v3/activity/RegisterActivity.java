/*
 * Collects a nickname, email, password and its confirmation, a sex choice and an optional avatar
 * photo, then posts them to the server's register service. While the user types, each field's
 * underline turns green or grey. The avatar comes from the camera or the gallery and passes
 * through onActivityResult into a crop screen. The cropped bitmap is then scaled and
 * JPEG-compressed into avatarBytes, with its size stored in avatarWidth and avatarHeight.
 * register() reads those fields along with the form, so an avatar is sent only if a crop finished
 * before the tap. On success the returned user data is stored and the activity finishes with
 * RESULT_OK.
 */
package cc.ralnenex.v3.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.CamUtils;
import cc.ralnenex.utils.DataCheckUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.crop.CropImage;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    /**
     * Checked first in onActivityResult; when that request returns RESULT_OK, this activity passes
     * RESULT_OK on to its caller and finishes.
     */
    private final int REQ_RECOMMENTEDUSER=2;
    /**
     * Request code for the crop started by cropImageUri, which writes its output to imageUri
     * rather than returning a bitmap.
     */
    private final int req_cropPicture = 45;
    /**
     * When this request returns RESULT_OK, imageUri is sent to cropImageUri at 640 by 640, and the
     * result comes back under req_cropPicture.
     */
    private final int req_takeCoverPictureBig = 1001;
    /**
     * Camera capture for the avatar; the photo is written to imageUri through EXTRA_OUTPUT, and
     * then it is rotated if needed and cropped.
     */
    private final int req_takeAvatorPictureBig = 2001;
    private final int req_pickCoverPicture = 9111;
    /**
     * Gallery pick on API 19 and up; the chosen image is rotated if needed and then cropped to 640
     * by 640.
     */
    private final int req_pickAvatorPicture = 22;
    private final int req_username = 2;
    /**
     * Created by showDialog on the UI thread and dismissed by closeDialog; it stays null until
     * register() is first called.
     */
    private ProgressDialog dialog;
    private EditText et_username, et_password, et_email, et_repassword;
    private AsynImageView ivAvatar;
    /**
     * JPEG bytes of the cropped avatar, null until a crop result is compressed; register() sends
     * the file name "image" only when this is non-null.
     */
    private byte[] avatarBytes;
    private ImageView nav_rightimg;
    /**
     * Act as a two-way toggle: male is selected in onCreate, and each click selects one view and
     * clears the other, so register() always sends "1" or "2".
     */
    private View vMale, vFemale;
    private int lastEmailNum;
    private int lastNameNum;
    private int lastPswNum;
    private int lastRpswNum;
    /**
     * Underlines turn green (10, 193, 118) when their field is valid and grey (222, 222, 222)
     * otherwise, and the field's selected state is set to match.
     */
    private View vEmailLine, vNameLine, vPasswordLine, vRePasswordLine;
    private static final int CROP_BIG_PICTURE = 3;
    private static final int CROP_BIG_PICTURE_AVATOR = 90003;
    /**
     * Fixed file URI that the camera and the crop screens write into; it is parsed once into
     * imageUri in onCreate.
     */
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";
    /**
     * Shared between requests: the camera writes the photo here, the crop screens write their
     * output here, and the crop result branches decode it when no bitmap comes back in the intent.
     */
    private Uri imageUri;
    /**
     * Pixel size of the decoded avatar bitmap, sent as "width" and "height"; both stay 0 when no
     * avatar was chosen.
     */
    private int avatarWidth, avatarHeight;
    /**
     * Adapter that lets each listener implement only onTextChanged; the other two TextWatcher
     * callbacks do nothing.
     */
    abstract class MyTextChangeListner implements TextWatcher {
        @Override
        public abstract void onTextChanged(CharSequence s, int start,  int before, int count);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * One instance is attached to each password field, so an edit in either field re-checks both
     * underlines.
     */
    class PsdTextChangeListener extends MyTextChangeListner {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // Reads et_password instead of s because this listener also sits on the confirmation
            // field, where s would be the confirmation text.
            String ps = et_password.getText().toString();
            int num = ps.length();
            // Reacts only when the length crosses out of 6 to 16, where before is the count of
            // removed and count of added characters. Deleting the 6th character gives num 5 and
            // before 1, and typing the 17th gives num 17 and count 1. Edits that stay inside or
            // outside the range leave the highlight as it is.
            if ((num < 6 && (num + before) >= 6)
                    || (num > 16 && (num - count) <= 16)) {
                vPasswordLine.setBackgroundColor(Color.rgb(222, 222, 222));
                et_password.setSelected(false);

            } else if (num >= 6 && num <= 16
                    && ((before + num) > 16 || (num - count) < 6)) {
                vPasswordLine.setBackgroundColor(Color.rgb(10, 193, 118));
                et_password.setSelected(true);
            }

            // The confirmation underline is green only when the confirmation is not blank and
            // exactly equals the password, untrimmed. register() compares trimmed values instead.
            String repsd = et_repassword.getText().toString();
            if (repsd.trim().equals("") || !repsd.equals(ps)) {
                vRePasswordLine.setBackgroundColor(Color.rgb(222, 222, 222));
                et_repassword.setSelected(false);
            } else {
                vRePasswordLine.setBackgroundColor(Color.rgb(10, 193, 118));
                et_repassword.setSelected(true);
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the layout size and pans the window, so the focused field stays visible
        // above the keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register);

        TextView tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
        tv_navtitle.setText(getString(R.string.RegisterActivity_1));
        // The text button is hidden and the image button shown in its place; tapping it runs
        // register().
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
        nav_rightimg = (ImageView) findViewById(R.id.nav_rightimg);
        nav_rightimg.setVisibility(View.VISIBLE);
        nav_rightimg.setImageResource(R.drawable.complete_registact);
        nav_rightimg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                register();
            }
        });

        et_username = (EditText) findViewById(R.id.reg_username);
        et_email = (EditText) findViewById(R.id.reg_email);
        et_password = (EditText) findViewById(R.id.reg_password);
        et_repassword = (EditText) findViewById(R.id.reg_repassword);

        et_username.addTextChangedListener(new MyTextChangeListner() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Goes grey when the text is empty or an edit pushes it past 15. It goes green
                // when the whole text was just inserted (the first character gives num 1, count 1)
                // or a deletion brings it back to 15 or fewer (16 to 15 gives before plus num of
                // 16). Otherwise it stays as is.
                int num = s.toString().length();
                if (num != 0 && (num <= 15 || (num - count) > 15)) {
                    if ((num <= 15 && (before + num) > 15) || num == count) {
                        vNameLine.setBackgroundColor(Color.rgb(10, 193, 118));
                        et_username.setSelected(true);
                    }
                } else {
                    vNameLine.setBackgroundColor(Color.rgb(222, 222, 222));
                    et_username.setSelected(false);
                }

            }
        });
        et_email.addTextChangedListener(new MyTextChangeListner() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Validates the whole email text on every edit, not just the changed characters.
                if (DataCheckUtils.checkEmail(et_email.getText().toString())) {
                    vEmailLine.setBackgroundColor(Color.rgb(10, 193, 118));
                    et_email.setSelected(true);
                } else {
                    vEmailLine.setBackgroundColor(Color.rgb(222, 222, 222));
                    et_email.setSelected(false);
                }

            }
        });

        et_password.addTextChangedListener(new PsdTextChangeListener());
        et_repassword.addTextChangedListener(new PsdTextChangeListener());

        vEmailLine = findViewById(R.id.vEmailLine);
        vNameLine = findViewById(R.id.vNameLine);
        vPasswordLine = findViewById(R.id.vPasswordLine);
        vRePasswordLine = findViewById(R.id.vRePasswordLine);
        vMale = findViewById(R.id.iv_male);
        vFemale = findViewById(R.id.iv_female);
        vMale.setSelected(true);
        vMale.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                vMale.setSelected(true);
                vFemale.setSelected(false);
            }
        });
        vFemale.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                vFemale.setSelected(true);
                vMale.setSelected(false);
            }
        });


        // Parsed once and reused by every capture and crop request.
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);
        ivAvatar = (AsynImageView) findViewById(R.id.iv_avator);
        ivAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items are ordered camera, then album, so the index "which" in the click handler
                // is 0 for camera and 1 for album.
                String[] items = new String[]{getResources().getString(R.string.camera),
                        getResources().getString(R.string.album)};
                AlertDialog alertDialog = new AlertDialog.Builder(RegisterActivity.this,
                        R.style.AlertDialogTheme).setItems(items,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int which) {
                                if (which == 0) {//照相机
                                    // The camera path runs only inside the success callback, after
                                    // the CAMERA permission has been granted; fail() just shows a
                                    // toast.
                                    checkPermission(
                                            Manifest.permission.CAMERA,
                                            new PermissionResponse() {
                                                @Override
                                                public void success() {
                                                    // Capture needs mounted external storage because
                                                    // EXTRA_OUTPUT points the photo at imageUri.
                                                    if (Environment.getExternalStorageState().equals(
                                                            Environment.MEDIA_MOUNTED)) {
                                                        //step 1: capture from camera
                                                        Intent intent = new Intent(
                                                                MediaStore.ACTION_IMAGE_CAPTURE);
                                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                                        startActivityForResult(intent,
                                                                req_takeAvatorPictureBig);
                                                    } else {
                                                        ToastUtil.show(R.string.SettingsActivity_4);
                                                    }
                                                }

                                                @Override
                                                public void fail() {
                                                    ToastUtil.show(R.string.Camera_permissions_are_not_allowed);
                                                }
                                            });

                                } else if (which == 1) {//相册
                                    // On API 19 and up, a plain picker with no crop extras is
                                    // used, and its result goes to req_pickAvatorPicture for
                                    // rotation and cropping. Below 19, the picker itself is asked
                                    // to crop to 640 by 640 into imageUri, and its result goes
                                    // straight to CROP_BIG_PICTURE_AVATOR.
                                    if (Build.VERSION.SDK_INT >= 19) {
                                        Intent intent = new Intent
                                                ("android.intent.action.GET_CONTENT", null);
                                        intent.setType("image/*");
                                        // Starts the picker only if some activity resolves the
                                        // intent; otherwise it shows a toast instead.
                                        if (getPackageManager().queryIntentActivities(
                                                intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                            startActivityForResult(intent, req_pickAvatorPicture);
                                        } else {
                                            ToastUtil.show(R.string.SettingsActivity_5);
                                        }
                                        // Returns so the older-API intent below is not also
                                        // started.
                                        return;
                                    }
                                    Intent intent = new Intent
                                            ("android.intent.action.GET_CONTENT", null);
                                    intent.setType("image/*");
                                    intent.putExtra("crop", "true");
                                    intent.putExtra("aspectX", 640);
                                    intent.putExtra("aspectY", 640);
                                    intent.putExtra("outputX", 640);
                                    intent.putExtra("outputY", 640);
                                    intent.putExtra("scale", true);
                                    intent.putExtra("scaleUpIfNeeded", true);
                                    intent.putExtra("return-data", false);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    intent.putExtra("outputFormat",
                                            Bitmap.CompressFormat.JPEG.toString());
                                    intent.putExtra("noFaceDetection", false); // face detection
                                    if (getPackageManager().queryIntentActivities(
                                            intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                        startActivityForResult(intent,
                                                CROP_BIG_PICTURE_AVATOR);
                                    } else {
                                        ToastUtil.show(R.string.SettingsActivity_5);
                                    }
                                }
                            }
                        }).create();

                // Gravity and the window animation are set after create() and before show(), when
                // the window exists but is not yet displayed.
                Window window = alertDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.AnimationPreview);
                alertDialog.show();
            }
        });


    }


    /**
     * Null check covers a call made before showDialog's runnable has created the dialog.
     */
    private void closeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Posts the work to the UI thread so callers on any thread can use it. The dialog is
     * indeterminate and not cancelable, so only closeDialog removes it, and each call replaces the
     * dialog field.
     */
    private void showDialog(final String title, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = ProgressDialog.show(RegisterActivity.this, title, text, true, false);
            }
        });

    }


    /**
     * Checks run in order, and the first failure shows a toast and stops. The order is: non-blank
     * email, nickname of at most 15 characters after trimming (an empty nickname passes), email
     * format, password of 6 to 16 characters after trimming, then matching trimmed passwords.
     */
    public void register() {
        if (et_email.getText().toString().trim().equals("")) {
            ToastUtil.show(R.string.RegisterActivity_3);
            return;
        }
        int username_num = et_username.getText().toString().trim().length();
        if (username_num > 15) {
            ToastUtil.show(R.string.Nickname_too_long_reduce_the_number_of_characters_in_a_nickname);
            return;
        }
        if (!DataCheckUtils.checkEmail(et_email.getText().toString().trim())) {
            ToastUtil.show(R.string.RegisterActivity_4);
            return;
        }

        // Lengths are measured after trimming, so "  abc123  " counts as 6 characters and passes.
        if (et_password.getText().toString().trim().length() < 6 || et_password.getText().toString().trim().length() > 16) {
            ToastUtil.show(R.string.input616);
            return;
        }

        if (!et_password.getText().toString().trim().equals(et_repassword.getText().toString().trim())) {
            ToastUtil.show(R.string.RegisterActivity_7);
            return;
        }


        // fileName stays null when there is no avatar, and it is passed to httpPostByteArray
        // together with avatarBytes.
        String fileName = null;
        if (avatarBytes != null)
            fileName = "image";

        showDialog(null, getString(R.string.RegisterActivity_8));

        // Sex is taken from vMale's selected state. Width and height are sent as "0" when no
        // avatar size was recorded.
        HTTPUtils.httpPostByteArray("services/mobile/user/register.shtml", new ResultJSONListener() {

                    @Override
                    public void getJSON(JSONObject json) throws JSONException {
                        // The dialog is closed before the response is read, so it closes on both
                        // success and server rejection.
                        closeDialog();
                        // A missing "success" flag counts as failure. The server's "message" is
                        // shown, or a localized fallback if it is absent.
                        if (json.optBoolean("success", false)) {
                            // Stores the login data from "data", then returns RESULT_OK to the
                            // caller and closes this screen.
                            S.initUserWithLoginResponseJsonData(json.getJSONObject("data"), RegisterActivity.this);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.show(json.optString("message", ResUtils.getString(R.string.RegisterActivity_9)));
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        // Request failures show a toast and close the progress dialog, and the
                        // form stays as it was so the user can retry.
                        super.getException(e);
                        ToastUtil.show(R.string.RegisterActivity_10);
                        closeDialog();
                    }


                }, fileName, avatarBytes,
                new BasicNameValuePair("withLoginData", "true"),
                new BasicNameValuePair("user.email", et_email.getText().toString().trim()),
                new BasicNameValuePair("user.name", et_username.getText().toString().trim()),
                new BasicNameValuePair("user.password", et_password.getText().toString().trim()),
                new BasicNameValuePair("serial", Utils.getPhoneIMSI()),
                new BasicNameValuePair("user.sex", vMale.isSelected() ? "1" : "2"),
                new BasicNameValuePair("width", avatarWidth > 0 ? avatarWidth + "" : "0"),
                new BasicNameValuePair("height", avatarHeight > 0 ? avatarHeight + "" : "0"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_RECOMMENTEDUSER) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
            return;
        }

        // The 640 by 640 crop reads and writes imageUri, and it is skipped if imageUri is null.
        if (requestCode == req_takeCoverPictureBig) {
            if (resultCode != RESULT_OK)
                return;
            if (imageUri != null) {
                int coverWidth=640;
                int coverHeight=640;
                cropImageUri(imageUri, coverWidth, coverHeight, req_cropPicture);
            }

        } else if (requestCode == req_cropPicture) {
            if (resultCode != RESULT_OK)
                return;

            try {
                Bitmap bitmap = null;
                if (imageUri != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the image dimensions into options, without
                    // allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri), null,
                            options);

                    // Calculate
                    options.inSampleSize = (int) (options.outWidth > options.outHeight ? Math.ceil(640) :
                            Math.ceil(options.outHeight / (float) 640));// 写法有讲究,两个参数都要为float,结果才能是float

                    // Decode bitmap with inSampleSize set
                    options.inJustDecodeBounds = false;
                    // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and drops
                    // alpha, which JPEG output does not keep anyway.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeStream(getContentResolver()
                            .openInputStream(imageUri), null, options);
                } else {
                    // Without imageUri, falls back to the bitmap carried in the result's "data"
                    // extra.
                    bitmap = (Bitmap) data.getParcelableExtra("data");
                }

                // Encodes at quality 100, then re-encodes at 90, 80 and so on until the size in
                // whole kilobytes is at most 100. For example, 103,400 bytes divides to 100 and
                // stops the loop, while 103,424 bytes gives 101 and needs another pass.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
                int maxFileSize = 100;
                while (baos.toByteArray().length / 1024 > maxFileSize) {// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                    baos.reset();// 重置baos即清空baos
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
                    quality -= 10;// 每次都减少10
                }
                // The recorded width and height are those of the decoded bitmap, which are the
                // same as the pixel size of the JPEG in avatarBytes.
                ivAvatar.setImageBitmap(bitmap);
                avatarWidth = bitmap.getWidth();
                avatarHeight = bitmap.getHeight();
                avatarBytes = baos.toByteArray();
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(R.string.RegisterActivity_13);
            }

        } else if (requestCode == req_takeAvatorPictureBig) {
            // Finds the file behind imageUri and reads its rotation. If the photo is rotated, a
            // rotated copy is inserted into MediaStore and cropped instead; otherwise imageUri is
            // cropped directly. The crop output is written back to imageUri in both cases.
            if (resultCode == RESULT_OK) {
                String imagePath;
                Uri uri = imageUri;
                try {
                    imagePath = CamUtils.getRealFilePath(this.getBaseContext(), imageUri);
                    // When no file path is found, it returns before cropping and leaves the
                    // current avatar unchanged.
                    if (imagePath == null) {
                        return;
                    }
                    int degree = CamUtils.getBitmapDegree(imagePath);
                    if (degree > 0) {
                        Bitmap rotaBitmap = CamUtils.rotateBitmapByDegree(
                                MediaStore.Images.Media.getBitmap(getContentResolver(),
                                        imageUri), degree);

                        // insertImage returns the new content URI as a string, or null; on null
                        // the unrotated uri is kept.
                        String mImageUri = MediaStore.Images.Media.insertImage
                                (getContentResolver(), rotaBitmap, null, null);
                        if (mImageUri != null) {
                            uri = Uri.parse(mImageUri);
                        }
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // The crop action is replaced by setClass to the in-app CropImage and then cleared
                // by setAction(null), so the intent runs CropImage directly. It asks for a 1:1
                // crop at 250 by 250 with the bitmap returned in the result.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setType("image/*");
                if (uri != null) {
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 250);
                intent.putExtra("outputY", 250);
                intent.putExtra("return-data", true);
                intent.setClass(this, CropImage.class);
                intent.setAction(null);
                startActivityForResult(intent, CROP_BIG_PICTURE_AVATOR);
            }
        } else if (requestCode == req_pickAvatorPicture) {
            if (resultCode != RESULT_OK)
                return;
            // Nothing is cropped when the picker returns no URI.
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            try {
                Uri uri1 = data.getData();
                // Same rotation handling as the camera branch. If the path lookup fails or the
                // image is not rotated, the picked uri is cropped as it is.
                String imagePath = CamUtils.getRealFilePath(this.getBaseContext(), uri1);
                if (imagePath != null) {
                    int degree = CamUtils.getBitmapDegree(imagePath);
                    if (degree > 0) {
                        Bitmap rotaBitmap = CamUtils.rotateBitmapByDegree(
                                MediaStore.Images.Media.getBitmap(getContentResolver(),
                                        data.getData()), degree);

                        String mImageUri = MediaStore.Images.Media.insertImage
                                (getContentResolver(), rotaBitmap, null, null);
                        if (mImageUri != null) {
                            uri = Uri.parse(mImageUri);
                        }
                    }
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Same explicit CropImage launch as the camera branch, but at 640 by 640.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setType("image/*");
            if (data.getData() != null) {
                if (uri != null) {
                    intent.setData(uri);
                }
            } else {
                intent.putExtra("data", (Bundle) data.getParcelableExtra("data"));
            }
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 640);
            intent.putExtra("outputY", 640);
            intent.putExtra("return-data", true);
            intent.setClass(this, CropImage.class);
            intent.setAction(null);
            startActivityForResult(intent, CROP_BIG_PICTURE_AVATOR);
        } else if (requestCode == CROP_BIG_PICTURE_AVATOR) {
            // Reads the cropped avatar from the returned data, or else back from imageUri, scaling
            // it so the longer side is roughly 640 or less before compressing it.
            if (resultCode != RESULT_OK)
                return;
            try {
                // A bitmap in the "data" extra is preferred; imageUri is decoded only when no
                // bitmap was returned.
                Bitmap bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
                if (bitmap == null && imageUri != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // Two separate streams are opened and each is closed after its pass, because
                    // the bounds pass consumes the first one.
                    InputStream boundsIn = getContentResolver().openInputStream(imageUri);
                    BitmapFactory.decodeStream(boundsIn, null,
                            options);
                    boundsIn.close();

                    // Calculate
                    double ratio;
                    if (options.outWidth > options.outHeight) {
                        Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_28));
                        // For 1000 by 800, the longer side gives ceil(1.5625) = 2, so the image
                        // decodes at about 500 by 400. The decoder may round inSampleSize down to
                        // a power of two, which is why the result is only roughly 640.
                        ratio = Math.ceil(options.outWidth / (float) 640);// 写法有讲究,两个参数都要为float,结果才能是float

                    } else {
                        Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_29));
                        ratio = Math.ceil(options.outHeight / (float) 640);// 写法有讲究,两个参数都要为float,结果才能是float
                    }
                    // Decode bitmap with inSampleSize set
                    options.inSampleSize = (int) ratio;
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    InputStream decodeIn = getContentResolver().openInputStream(imageUri);
                    bitmap = BitmapFactory.decodeStream(decodeIn, null, options);
                    decodeIn.close();
                } else {
                    // Reached when the extra already held a bitmap; it reads the same extra again.
                    bitmap = (Bitmap) data.getParcelableExtra("data");
                }

                // Same compression loop as the req_cropPicture branch: quality drops by 10 per
                // pass until the size is at most 100 whole kilobytes.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
                int maxFileSize = 100;
                while (baos.toByteArray().length / 1024 > maxFileSize) {// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                    baos.reset();// 重置baos即清空baos
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
                    quality -= 10;// 每次都减少10
                }
                // The view shows a round, watermarked version, but avatarBytes holds the plain
                // compressed bitmap.
                ivAvatar.loadWaterMarkRoundAvator(bitmap);
                avatarWidth = bitmap.getWidth();
                avatarHeight = bitmap.getHeight();
                avatarBytes = baos.toByteArray();
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(R.string.SettingsActivity_30);
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the enter and exit animations for the screen change that is under way when this
        // activity stops.
        overridePendingTransition(R.anim.pure_down_in, R.anim.pure_down_out);
    }

    /**
     * Asks the system crop screen to read and write the same uri, with the aspect ratio equal to
     * the output size. Because return-data is false, the req_cropPicture branch decodes the result
     * from imageUri.
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {


        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);


    }

}
