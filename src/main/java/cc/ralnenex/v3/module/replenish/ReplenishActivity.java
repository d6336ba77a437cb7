/*
 * Collects the remaining sign-up details, nickname, password, sex and an optional avatar, into one
 * Register object, taking the telephone from an optional phone extra. The avatar path runs camera
 * or gallery, then onActivityResult, then crop, which straightens a rotated image and opens a
 * square cropper, then onActivityResult again, then upload, which downsizes, compresses and stores
 * the picture on the Register. Pressing next checks the nickname and password lengths, sends the
 * nickname to a verification request, and on success forwards the Register to
 * ReplenishHWBActivity. A keyboard state listener scrolls the form to the bottom after a short
 * delay.
 */
package cc.ralnenex.v3.module.replenish;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityV4ReplenishBinding;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.CamUtils;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPNewUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Register;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplenishActivity extends BaseActivity {

    ActivityV4ReplenishBinding binding;

    private Handler mHandler = new Handler();
    // 拍照得到的相片文件
    private File tempFile;
    // 传参
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private AsynImageView headImage = null;
    /**
     * register starts empty with the activity and is filled step by step: telephone and default
     * sex in initView, avatar fields in upload, name and password on next; it is the object sent
     * onward.
     */
    private Register register = new Register();
    /**
     * The same name is used for the camera output in the external storage root and for the saved
     * avatar under the qiji folder, so each new photo overwrites the previous file in that place.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private Bitmap bitmap;
    private ProgressDialog progressDialog;
    /**
     * imageUri is set only from a successful crop result; when non-null, upload re-decodes the
     * image from it instead of using its bitmap argument.
     */
    private Uri imageUri;
    /**
     * isin lets the delayed scroll in the -3 branch run only once until the -2 branch resets it.
     */
    private boolean isin = false;
    private byte[] avatarBytes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_v4_replenish);
        initNav();
        initView();
        KeyboardListen();
    }

    private void  initNav(){
        binding.navMain.leftBtn.setImageResource(R.drawable.ic_v4_nav_del);
        // INVISIBLE hides the left button but keeps its space in the layout, unlike GONE used for
        // the right button.
        binding.navMain.leftBtn.setVisibility(View.INVISIBLE);
        binding.navMain.title.setText(R.string.replenish);
        binding.navMain.rightBtn.setVisibility(View.GONE);
    }

    private void initView() {
        binding.etNick.setline(binding.etLine, Color.parseColor("#b4b4b4"), Color.parseColor("#99fabe00"), true);
        binding.etPassword.setline(binding.etLine2,Color.parseColor("#b4b4b4"),Color.parseColor("#99fabe00"),true);
        headImage = (AsynImageView) findViewById(R.id.iv_avator);
        headImage.setOnClickListener(v -> {
            String[] items = {getResources().getString(R.string.camera), getResources().getString(R.string.album)};

            AlertDialog alertDialog = new AlertDialog.Builder(ReplenishActivity.this, R.style.AlertDialogTheme).setItems(items, (dialog, which) -> {
                if (which == 0) {
                    camera();
                } else if (which == 1) {
                    gallery();
                }
            }).create();
            Window window = alertDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.AnimationPreview);
            alertDialog.show();
        });
        // Telephone is copied only if the launching intent carried a phone extra; otherwise
        // register keeps whatever telephone it already had.
        if (getIntent().getStringExtra("phone") != null) {
            register.setTelephone(getIntent().getStringExtra("phone"));
        }
        // Sex starts as "1", the value the male listener writes when checked; since that listener
        // runs only on changes, this line supplies the value if the user never toggles it.
        register.setSex("1");

        binding.male.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                register.setSex("1");
            } else {
                register.setSex("2");
            }
        });
        //输入密码类型切换
        binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.ivPasswordEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        binding.tvNext.setOnClickListener(view -> {
            // Lengths are checked on trimmed text but the untrimmed text is stored, so "  abc "
            // fails (trimmed length 3) while " abcd " passes and is saved with its spaces.
            if (binding.etNick.getText().toString().trim() != null && binding.etNick.getText().toString().trim().length() >= 4) {//昵称不能少于4位
                if (binding.etPassword.getText().toString().trim() != null && binding.etPassword.getText().toString().trim().length() >= 6) {//密码不能少于6位
                    register.setName(binding.etNick.getText().toString());
                    register.setPassword(binding.etPassword.getText().toString());
                    register_info(register.getTelephone(), register.getName());
                } else {
                    ToastUtil.show(getString(R.string.replenish_password_nonstandard));
                }
            } else {
                ToastUtil.show(getString(R.string.replenish_username_nonstandard));
            }
        });
    }
    /**
     * 验证昵称
     */
    private void register_info(String phone, String name) {

        // 请求前进度条
        progressDialog = ProgressDialog.show(this, null, "正在验证昵称,请稍候~~~", true,
                false);
        // Cancelling only closes the dialog; nothing here cancels the request, so its callback can
        // still open the next screen.
        progressDialog.setCancelable(true);
        // The dialog is dismissed on the success, JSON error and request error branches. On
        // success the whole Register travels as a Serializable extra.
        HTTPNewUtils.httpGet("/user/verify/register_info", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject response) {
                try {
                    if (response.getBoolean("success")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("register", register);
                        intent.putExtras(bundle);
                        intent.setClass(ReplenishActivity.this, ReplenishHWBActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(response.has("message") ? response.getString("message") : getString(R.string.info_error));
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    ToastUtil.show(ThrowableUtil.parseThrowableMessage(e));
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                progressDialog.dismiss();
                ToastUtil.show(ThrowableUtil.parseThrowableMessage(e));
            }
        }, new BasicNameValuePair("name", name));
    }

    /**
     * 选择图片
     */
    public void gallery() {
        // ACTION_PICK with an image type lets the user choose a picture; its Uri comes back in
        // onActivityResult under PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 相机
     */
    public void camera() {
        // The capture intent is built only after the camera permission is granted; on denial a
        // toast is shown and nothing starts.
        checkPermission(Manifest.permission.CAMERA, new PermissionResponse() {
            @Override
            public void success() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断存储卡是否可以用，可用进行存储
                if (hasSdcard()) {
                    // When storage is mounted the camera writes the full photo to temp_photo.jpg
                    // in the external storage root, the same path onActivityResult rebuilds for
                    // PHOTO_REQUEST_CAMERA.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(),
                                    PHOTO_FILE_NAME)));
                }
                startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
            }

            @Override
            public void fail() {
                ToastUtil.show(R.string.Camera_permissions_are_not_allowed);
            }
        });
    }

    private void crop(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            // The Uri is turned into a file path so its rotation degree can be read; if no path is
            // found the image is dropped and no cropper opens.
            String path = CamUtils.getRealFilePath(getBaseContext(), uri);
            if (path == null) {
                return;
            }
            int degree = CamUtils.getBitmapDegree(path);
            // For a rotated photo, e.g. degree 90, the bitmap is decoded, rotated and inserted
            // into the media store as a new image whose Uri replaces the original; if insertion
            // returns null or empty, the unrotated Uri is kept.
            if (degree > 0) {
                // 把图片旋转为正的方向
                Bitmap newBitmap = CamUtils.rotateBitmapByDegree(
                        MediaStore.Images.Media.getBitmap(getContentResolver(), uri), degree);
                String newUri = MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, null, null);
                if (newUri != null && !newUri.equals("")) {
                    uri = Uri.parse(newUri);
                }
            }
        } catch (IOException e) {
            uri = null;
        }
        if (uri == null) {
            return;
        }

        // The cropper is fixed to a 1:1 rectangle with JPEG output; its result returns through
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE in onActivityResult.
        CropImage.activity(uri).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(1, 1).setOutputCompressFormat(Bitmap.CompressFormat.JPEG).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }


    /**
     * 检查设备是否存在SDCard的工具方法
     */
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    public void upload(final Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        try {
            if (imageUri != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode with inJustDecodeBounds reads only the dimensions, so the
                // stream must be reopened for the real decode below.
                options.inJustDecodeBounds = true;
                InputStream in = getContentResolver().openInputStream(imageUri);
                BitmapFactory.decodeStream(in, null, options);
                in.close();

                int double2;
                if (options.outWidth > options.outHeight) {
                    // The sample size is the longer side divided by 640, rounded up: a 1500x1000
                    // image gives ceil(2.34) = 3, while a 600x400 one gives 1 and stays full size.
                    double2 = (int) Math.ceil(options.outWidth / (float) 640);
                    Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_28));
                } else {
                    double2 = (int) Math.ceil(options.outHeight / (float) 640);
                    Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_29));
                }
                int scales = double2;

                options.inSampleSize = scales;
                options.inJustDecodeBounds = false;

                options.inPreferredConfig = Bitmap.Config.RGB_565;

                in = getContentResolver().openInputStream(imageUri);
                bitmap2 = BitmapFactory.decodeStream(in, null, options);
                in.close();

            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            int quality = 90;
            // The loop starts after a quality-100 pass and lowers quality by 10 each round (90,
            // 80, ...) until the integer kilobyte count is at most 100; because of integer
            // division up to 103423 bytes is accepted.
            while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset();// 重置baos即清空baos
                bitmap2.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                quality -= 10;
            }


            //动态获取控件头像大小，并把大小传递给后台

            headImage.loadWaterMarkRoundAvator(bitmap2);

            register.setAvatar_height(bitmap2.getHeight());
            register.setAvatar_width(bitmap2.getWidth());
            register.setAvatarBytes(baos.toByteArray());
            // The saved file is written separately at quality 80, so its bytes can differ from the
            // avatar bytes set just above.
            register.setAvatar(saveFile(bitmap2, PHOTO_FILE_NAME));

            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(R.string.SettingsActivity_30);
        }
    }

    public File saveFile(Bitmap bm, String fileName) throws IOException {
        String path = getSDPath() + "/qiji/";
        File dirFile = new File(path);

        if (!dirFile.exists()) {
            // mkdir creates only the last directory level and its result is not checked; if the
            // folder is missing, opening the FileOutputStream below throws.
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
        }
        // When storage is not mounted sdDir stays null and this call throws a
        // NullPointerException, which reaches upload's catch through saveFile.
        return sdDir.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data == null) {
                return;
            }
            crop(data.getData());

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // The camera result is read from the fixed file rather than from data; tempFile is
            // remembered so a later crop result can delete it.
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                crop(Uri.fromFile(tempFile));
            } else {
                ToastUtil.show(R.string.no_sd);
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (data == null) {
                return;
            }
            try {
                bitmap = data.getParcelableExtra("data");
                upload(bitmap);
                boolean delResult = tempFile.delete();
                System.out.println("delete = " + delResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // upload runs before tempFile.delete(), so the avatar is already applied when the
            // delete is reached; anything thrown there is caught and printed.
            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUri();
                try {
                    bitmap = result.getBitmap();
                    upload(bitmap);
                    boolean delResult = tempFile.delete();
                    System.out.println("delete = " + delResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                ToastUtil.show(R.string.operationfailure);
            }
        }
    }

    private void KeyboardListen() {
        binding.llcontentbg.setOnKeyboardStateChangedListener(state -> {
            // Both state branches wait 100 ms on mHandler before scrolling the form to the bottom;
            // the -3 branch hides view0 at once, the -2 branch shows it again only after the
            // delay.
            if (state == -3) {

                binding.view0.setVisibility(View.GONE);

                mHandler.postDelayed(() -> {
                    if (isin == false) {
                        isin = true;
                        binding.scrollBg.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100);

            } else if (state == -2) {

                mHandler.postDelayed(() -> {
                    isin = false;
                    binding.scrollBg.fullScroll(ScrollView.FOCUS_DOWN);
                    binding.view0.setVisibility(View.VISIBLE);
                }, 100);

            }
        });
    }
}
