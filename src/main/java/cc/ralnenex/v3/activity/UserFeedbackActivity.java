/*
 * Lets a user write feedback, give contact details and attach picked images, then sends it all to
 * the feedback service. Submitting runs three stages in order. compressPhoto compresses the photos
 * held in PhotoRepository's selection. qiniuImagesUpload then uploads the paths held by the image
 * adapter through QiniuTool and turns the returned keys and sizes into a JSON array, which
 * postBugRemainingInfo posts with the text, contact and device details. Each stage starts only
 * from the success callback of the one before it, and the submit button is enabled only while both
 * text fields are non-empty.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.tool.photo.PhotoCompress;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.util.FileUtils;
import cc.ralnenex.v3.adapter.UserFeedbackImgAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.function.tool.QiniuTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.repository.photo.PhotoRepository;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrerix.helper.Tool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UserFeedbackActivity extends MyBaseActivity {
    @BindView(R.id.feedback_content_et)
    EditText feedbackContentEt;
    @BindView(R.id.contact_details_et)
    EditText contactDetailsEt;
    @BindView(R.id.character_count_tv)
    TextView characterCountTv;
    @BindView(R.id.upload_img_lv)
    RecyclerView uploadImgLv;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    private UserFeedbackImgAdapter userFeedbackImgAdapter;
    /**
     * Request code for the gallery pick; onActivityResult reacts only to results carrying this
     * code.
     */
    private final static int PHOTO_REQUEST_CODE = 1;


    /**
     * Filesystem path of the most recently picked image; each new pick overwrites it.
     */
    private String path;
    private String logKey;
    /**
     * JSON array string built from the last successful upload, kept after it is passed to the
     * post.
     */
    private String images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
    }

    @Override
    protected void init() {
        setToolBarBackground(R.color.page_bg_color_gray2);
        // The image list starts with a single "plus" sentinel entry, which the adapter shows as
        // the add-image cell; the click listener opens the picker only when this entry is tapped.
        List<String> list = new ArrayList<>();
        list.add("plus");
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Picked images are laid out in one horizontal row.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        uploadImgLv.setLayoutManager(lm);
        userFeedbackImgAdapter = new UserFeedbackImgAdapter(this, list);
        uploadImgLv.setAdapter(userFeedbackImgAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        feedbackContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length over 100, e.g. 37 typed characters give
                // "37/100"; it only displays the count and does not cut the text.
                characterCountTv.setText(charSequence.length() + "/100");

                // Both watchers run the same check against the other field, so the button state is
                // right whichever field changes last; e.g. clearing the contact field disables
                // submit even with feedback text present.
                if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(contactDetailsEt.getText())) {
                    submitBtn.setEnabled(false);
                } else {
                    submitBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        contactDetailsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(feedbackContentEt.getText())) {
                    submitBtn.setEnabled(false);
                } else {
                    submitBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        userFeedbackImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on real image entries do nothing; only the sentinel entry starts a pick.
                if ("plus".equals(userFeedbackImgAdapter.getData().get(position))) {
                    photoSelect();
                }
            }
        });

        // The debouncing listener drops rapid repeat taps, so one submit does not start several
        // compress and upload chains.
        submitBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The dialog is hidden by the compress or upload error callback or by either post callback.
                showProcessDialog();
                compressPhoto();
            }
        });
    }

    private void photoSelect() {
        // ACTION_PICK over external image content; the chosen item's URI comes back through
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_REQUEST_CODE && resultCode == RESULT_OK &&
                resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The content URI is turned into a file path before it goes to the adapter, since the
            // upload stage later works from the adapter's file paths.
            path = FileUtils.getFilePathFromUri(this, uri);
            userFeedbackImgAdapter.addPhoto(path);

        }
    }

    /**
     * Compresses every photo in PhotoRepository's selection, then starts the upload. concatMap
     * keeps the photos in order and runs one compression at a time, and toList waits for all of
     * them, so a single failure ends the chain in the error handler with a toast. With an empty
     * selection, toList emits an empty list and the upload still runs.
     */
    private void compressPhoto() {
        Observable.fromIterable(PhotoRepository.getInstance().getIrSelPhotos())
                .concatMap(irPhoto -> {
                    // Output folder "qiji" under external storage; mkdir creates only this last
                    // level.
                    String pathName = Environment.getExternalStorageDirectory().getPath() + "/qiji";
                    File file = new File(pathName);
                    if (!file.exists()) {//判断文件夹是否存在,如果不存在就创建文件夹
                        file.mkdir();//创建文件夹
                    }

                    // Each photo's URI is resolved to a real file path and compressed into the
                    // folder, and the new file's URI is written back into the same photo object as
                    // its result URI.
                    return PhotoCompress.compressToFile(RalnenexApplication.getAppContext(), new File(BitmapUtil.getRealPathFromURI(RalnenexApplication.getAppContext(), irPhoto.getUri())), pathName).map(photoNew -> {
                        irPhoto.setResultUri(BitmapUtil.getUriFromFilePath(UserFeedbackActivity.this, photoNew.getAbsolutePath()));

                        return irPhoto;
                    });
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(irPhotos -> {
                    // The compressed list is not passed on; the upload reads its paths from the
                    // adapter.
                    qiniuImagesUpload();
                }, e -> {
                    hideProcessDialog();
                    Tool.toast(e.getMessage());
                });
    }

    /**
     * Uploads each adapter image path through QiniuTool on the IO scheduler, with callbacks on the
     * main thread. onNext only logs, and the post starts from onCompleted once every file is done.
     */
    private void qiniuImagesUpload() {
        List<QiniuTool.FileToQiniu> files = new ArrayList<>();
        List<String> resultList = userFeedbackImgAdapter.getImgList();
        for (int i = 0 ; i < resultList.size() ; i ++){
            // Each path is wrapped with the fixed values 0 and "bug".
            files.add(new QiniuTool.FileToQiniu(0, "bug", resultList.get(i)));
        }
        QiniuTool.uploadFilesToQiniu(files)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QiniuTool.FileToQiniu>() {
                    @Override
                    public void onCompleted() {
                        // Clears the shared photo selection, so a later submit starts from an
                        // empty selection.
                        PhotoRepository.getInstance().getIrSelPhotos().clear();
                         Log.e("popo", "onCompleted ");

                        JSONArray imags = new JSONArray();
                        // Reads qiniuReturn from the same FileToQiniu objects handed to the
                        // uploader, so it relies on the upload having filled them in. An entry
                        // looks like {"key":k,"width":"640","height":"480"}, with width and height
                        // as strings; with no images the result is "[]".
                        for (QiniuTool.FileToQiniu f : files) {
                            String k = f.qiniuReturn.getKey();
                            String w = f.qiniuReturn.getWidth() + "";
                            String h = f.qiniuReturn.getHeight() + "";
                            JSONObject o = new JSONObject();
                            o.put("key", k);
                            o.put("width", w);
                            o.put("height", h);
                            imags.add(o);
                        }
                        images = imags.toString();
                        // The mark key is sent empty, and the log key is passed as null rather
                        // than the logKey field.
                        postBugRemainingInfo("", feedbackContentEt.getText().toString().trim(), images, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("popo_error", e.getMessage() + " ");
                        // An upload failure ends the chain here, and the feedback is not posted.
                        toastWithIconfail(R.string.picture_upload_failed);
                        hideProcessDialog();
                    }

                    @Override
                    public void onNext(QiniuTool.FileToQiniu fileToQiniu) {
                        Log.e("popo_next", fileToQiniu.filePath);
                    }
                });
    }

    /**
     * Posts the feedback as form fields with 60-second request and socket timeouts. Every reply or
     * exception hides the dialog, and a successful reply closes the activity.
     */
    private void postBugRemainingInfo(String markKey, String markDesc, String images, String logKey) {
        // Stays 0 if the package lookup fails, so app_version is then sent as "0".
        int versionCode = 0;
        try {
            PackageManager manager = UserFeedbackActivity.this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(UserFeedbackActivity.this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        HTTPUtils.HTTPUtilsOptions options = new HTTPUtils.HTTPUtilsOptions();
        options.setRequestTimeout(60000);
        options.setSocketTimeout(60000);

        HTTPUtils.httpPost(options, "services/mobile/feedback/add.shtml?", new ResultJSONListener() {
            @Override
            public void getJSON(org.json.JSONObject json) {
                // The dialog is hidden first, so it goes away on every reply path.
                hideProcessDialog();

                try {
                    // getBoolean throws if "success" is missing or not a boolean, which lands in
                    // the catch below as a parsing-error toast.
                    if (json.getBoolean("success")) {
                        toastWithIconSuccess(R.string.submit_success);
                        // The screen closes only on success; on a false result the user stays with
                        // the typed text and can retry.
                        finish();
                    } else {

                        toastWithIconfail(RalnenexApplication.getAppContext().getResources().getString(R.string.submit_fail));
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    toastWithIconfail(RalnenexApplication.getAppContext().getResources().getString(R.string.data_parsing_error));
                }
            }

            @Override
            public void getException(Exception e) {
                hideProcessDialog();
                super.getException(e);

                // A null message shows no toast at all; only the dialog is hidden.
                if (e.getMessage() != null) {
                    // Messages containing network words such as "host" or "connect" get the
                    // network toast; any other message gets the generic failure toast.
                    if (e.getMessage().contains("java.net") ||
                            e.getMessage().contains("host") ||
                            e.getMessage().contains("connect") ||
                            e.getMessage().contains("http") ||
                            e.getMessage().contains("apache")) {
                        toastWithIconfail(RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_16));
                    } else {

                        toastWithIconfail(RalnenexApplication.getAppContext().getResources().getString(R.string.submit_fail));
                    }
                }
            }
        }, new BasicNameValuePair("title", "userFeedback"),
                new BasicNameValuePair("description", markDesc),
                new BasicNameValuePair("feedback_images", images),
                new BasicNameValuePair("log_key", logKey),
                new BasicNameValuePair("app_version", versionCode + ""),
                new BasicNameValuePair("model_type", "ANDROID"),
                new BasicNameValuePair("model", Build.MODEL + ""),
                new BasicNameValuePair("version", Build.VERSION.RELEASE + ""),
                new BasicNameValuePair("objectType", "userFeedback"),
                new BasicNameValuePair("mobile", contactDetailsEt.getText().toString().trim())
        );


    }


}
