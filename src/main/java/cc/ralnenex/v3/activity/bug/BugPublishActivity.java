/*
 * Feedback form with photo attachments and a required mobile number. A debounced submit runs
 * isVal, then compresses the photos selected in PhotoRepository one by one, then uploads the
 * adapter's image paths through QiniuTool. It then posts the description, the returned image keys
 * and sizes, and device details to the feedback add endpoint, and closes the screen only when the
 * server reports success. The progress dialog opened on submit is hidden by the compression error
 * handler, the upload onError, and both callbacks of the final post. The images field holds the
 * JSON sent to the server.
 */
package cc.ralnenex.v3.activity.bug;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import cc.ralnenex.utils.ErrorTipsUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.UserFeedbackImgAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.function.tool.QiniuTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.repository.photo.PhotoRepository;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrerix.helper.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class BugPublishActivity extends MyBaseActivity{

    /**
     * Request code used to pick out the gallery result in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CODE=1;

    @BindView(R.id.upload_img_lv)
    RecyclerView uploadImgLv;
    @BindView(R.id.feedback_content_et)
    EditText feedbackContentEt;
    @BindView(R.id.character_count_tv)
    TextView characterCountTv;
    @BindView(R.id.contact_details_et)
    EditText contactDetailsEt;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * File path of the most recently picked image.
     */
    private String path;
    private UserFeedbackImgAdapter userFeedbackImgAdapter;
    private String images;
    private String logKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ride_feedback);
    }

    @Override
    protected void init() {
        setToolBarBackground(R.color.page_bg_color_gray2);

        // The list starts with a single "plus" entry that acts as the add tile. A click on that
        // entry opens the gallery picker.
        List<String> imgList = new ArrayList<>();
        imgList.add("plus");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        uploadImgLv.setLayoutManager(linearLayoutManager);
        userFeedbackImgAdapter = new UserFeedbackImgAdapter(this, imgList);
        uploadImgLv.setAdapter(userFeedbackImgAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        feedbackContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 100. For example, 37 characters
                // display as "37/100". The length itself is not limited here.
                characterCountTv.setText(s.length()+"/100");
                // Submit is enabled only when both the description and the contact field are
                // non-empty. Each watcher checks the other field, so the order of typing does not
                // matter.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(contactDetailsEt.getText())){
                    submitBtn.setEnabled(true);
                }
                else{
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contactDetailsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(feedbackContentEt.getText())){
                    submitBtn.setEnabled(true);
                }
                else{
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        userFeedbackImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("plus".equals(userFeedbackImgAdapter.getData().get(position))){
                    photoSelect();
                }
            }
        });

        // The debouncing listener from the utilcode library ignores rapid repeat taps, which keeps
        // a double tap from starting two uploads.
        submitBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (isVal()){
                    // The dialog is shown before the asynchronous chain starts. The error paths
                    // and the response handlers are what hide it again.
                    showProcessDialog();
                    compressPhoto();
                }
            }
        });

    }

    private boolean isVal(){
        // At least one image must be attached, and the contact field must match the exact
        // mobile-number pattern of RegexUtils.
        if (userFeedbackImgAdapter.getImgList().size()<1){
            toastWithIconfail("图片不能为空");
            return false;
        }
        if (!RegexUtils.isMobileExact(contactDetailsEt.getText().toString())) {
            toastWithIconfail("手机号格式错误");
            return false;
        }

        return true;
    }

    private void photoSelect(){
        // Opens the external image gallery. The chosen item comes back to onActivityResult under
        // PHOTO_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        startActivityForResult(intent, PHOTO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CODE: //调用系统相册
                // Only a successful pick adds an image, so cancelling leaves the list unchanged.
                if (requestCode == PHOTO_REQUEST_CODE && resultCode == RESULT_OK){
                    if (resultCode==RESULT_OK){
                        //获取选中图片的路径
                        Uri photoUri = data.getData();
                        // The content URI is turned into a file path, and that path is what the
                        // upload step later sends.
                        path= FileUtils.getFilePathFromUri(this,photoUri);
                        userFeedbackImgAdapter.addPhoto(path);
                    }
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void compressPhoto(){
        // concatMap compresses the photos one at a time in order, and toList waits for all of them
        // before emitting once. The upload then starts on the main thread. If any compression
        // fails, the dialog is hidden and the error message is shown as a toast.
        Observable.fromIterable(PhotoRepository.getInstance().getIrSelPhotos())
                .concatMap((Function<IrPhoto, ObservableSource<IrPhoto>>) irPhoto ->{
                    // Compressed files go into a folder under the external storage root. mkdir
                    // creates only that last folder level.
                    String targetDirPath = Environment.getExternalStorageDirectory().getPath() + "/qiji";
                    File targetDir = new File(targetDirPath);
                    if (!targetDir.exists())
                        targetDir.mkdir();
                    return PhotoCompress.compressToFile(RalnenexApplication.getAppContext(),new File(BitmapUtil.getRealPathFromURI(RalnenexApplication.getAppContext(),irPhoto.getUri())),targetDirPath)
                            .map(file -> {
                                // The compressed file's URI is stored back on the same IrPhoto, so
                                // the emitted list holds the original objects.
                                irPhoto.setResultUri(BitmapUtil.getUriFromFilePath(this,file.getAbsolutePath()));
                                return irPhoto;
                            });
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(irPhotos -> qiniuImagesUpload(),
                e -> {
                    hideProcessDialog();
                    Tool.toast(e.getMessage());
                });

    }

    /**
     * 图片七牛上传
     */
    @SuppressLint("CheckResult")
    private void qiniuImagesUpload() {
        //准备上传
        List<QiniuTool.FileToQiniu> filesToPost = new ArrayList<QiniuTool.FileToQiniu>();
        // Every file is tagged with entity id 0 and the prefix "bug".
        int entityId = 0;
        String prefix = "bug";
        List<String> imgList = userFeedbackImgAdapter.getImgList();
        for(int i=0;i<imgList.size();i++){
            filesToPost.add(new QiniuTool.FileToQiniu(entityId, prefix, imgList.get(i)));
        }

        // Uploads run on the io scheduler and callbacks come on the main thread. onNext fires once
        // per uploaded file, and onCompleted fires after the last one.
        QiniuTool.uploadFilesToQiniu(filesToPost)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QiniuTool.FileToQiniu>() {
                    @Override
                    public void onCompleted() {
                        // The shared photo selection is cleared only after every upload completes.
                        PhotoRepository.getInstance().getIrSelPhotos().clear();
                        Log.e("popo","onCompleted ");
                        JSONArray images = new JSONArray();
                        // Each upload result becomes an entry with key, width and height, and the
                        // sizes are stored as strings. For example, a width of 640 becomes "640".
                        for (QiniuTool.FileToQiniu f : filesToPost) {
                            String k = f.qiniuReturn.getKey();
                            String w = f.qiniuReturn.getWidth()+"";
                            String h = f.qiniuReturn.getHeight()+"";
                            JSONObject jo = new JSONObject();
                            jo.put("key", k);
                            jo.put("width", w);
                            jo.put("height",h);
                            images.add(jo);
                        }
                        BugPublishActivity.this.images=images.toString();
                        // The first argument, feedback_id, is sent as an empty string and the log
                        // key as null. The description is trimmed first.
                        BugPublishActivity.this.postBugRemainingInfo("",feedbackContentEt.getText().toString().trim(),BugPublishActivity.this.images,null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("popo_error", e.getMessage() + " ");
                        ErrorTipsUtils.errorTips(e);
                        hideProcessDialog();
                    }

                    @Override
                    public void onNext(QiniuTool.FileToQiniu fileToQiniu) {
                        Log.e("popo_next", fileToQiniu.filePath);
                    }
                });
    }

    private void postBugRemainingInfo(String feedback_id,String description,String feedbackImages,String logKeyValue){
        // Stays 0 if the package lookup fails, and 0 is then sent as app_version.
        int versioncode = 0;
        try {
            versioncode = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        HTTPUtils.HTTPUtilsOptions options = new HTTPUtils.HTTPUtilsOptions();
        // Both timeouts are 60,000 ms, which leaves time for a slow post.
        options.setRequestTimeout(1000 * 60);
        options.setSocketTimeout(1000 * 60);
        // Posts fixed title and objectType values together with the description, the image JSON,
        // the app version, device model, OS release and the trimmed mobile number.
        HTTPUtils.httpPost(options,"services/mobile/feedback/add.shtml?", new ResultJSONListener() {

            @Override
            public void getJSON(org.json.JSONObject jo) {
                hideProcessDialog();
                try {
                    // The screen closes only when success is true. A missing or unreadable success
                    // field throws and shows the parse-error toast.
                    if (jo.getBoolean("success")) {
                        toastWithIconSuccess(R.string.submit_success);
                        finish();
                    } else {
                        //提交失败
                        toastWithIconfail(RalnenexApplication.getAppContext().getResources().getString(R.string.submit_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //数据解析错误
                    toastWithIconfail(RalnenexApplication.getAppContext().getResources().getString(R.string.data_parsing_error));
                }
            }

            @Override
            public void getException(Exception e) {
                hideProcessDialog();
                super.getException(e);
                // The toast is chosen by matching network-related words in the exception message.
                // A null message shows no toast, although the dialog is still hidden.
                if (e.getMessage() != null) {
                    if (e.getMessage().contains("java.net") ||
                            e.getMessage().contains("host")
                            || e.getMessage().contains("connect")
                            || e.getMessage().contains("http")
                            || e.getMessage().contains("apache")) {
                        //网络连接错误
                        toastWithIconfail(RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_16));
                    } else {
                        //未知错误
                        toastWithIconfail(RalnenexApplication.getAppContext().getResources().getString(R.string.submit_fail));
                    }
                }
            }
        }, new BasicNameValuePair("title", "ridingFeedback"),
                new BasicNameValuePair("description", description),
                new BasicNameValuePair("feedback_images", feedbackImages),
                new BasicNameValuePair("log_key", logKeyValue),
                new BasicNameValuePair("app_version", versioncode + ""),
                new BasicNameValuePair("model_type", "ANDROID"),
                new BasicNameValuePair("model", Build.MODEL + ""),
                new BasicNameValuePair("version",
                        Build.VERSION.RELEASE + ""), new BasicNameValuePair(
                "objectType", "ridingFeedback"),
                new BasicNameValuePair("mobile",contactDetailsEt.getText().toString().trim())
        );
    }
}
