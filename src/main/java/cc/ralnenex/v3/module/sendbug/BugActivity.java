/*
 * Lets the user write a bug report with optional photos and submit it. Submitting runs a chain:
 * goSend checks the network and the text and gathers device and app details into fields.
 * compressPhoto compresses each selected photo and records its result URI. QiniuImagesUpload
 * uploads those results and turns the returned keys and sizes into a JSON string, and send posts
 * every field through Retrofit. The selected photos live in the shared PhotoRepository list, which
 * is cleared when the screen is left or a report succeeds.
 */
package cc.ralnenex.v3.module.sendbug;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.BugReportBinding;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.ToastUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.photo.UpFileUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.tool.QiniuTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.repository.photo.PhotoRepository;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.photo.PhotoCompressUtils;

import app.photo.media.ImageFileUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BugActivity extends BaseActivity
{
    /**
     * Request parameters for send(): goSend fills all of them but images, which the upload step
     * sets; title and object_id start from the launching intent.
     */
    private String title;
    private String model_type;
    private String model;
    private String version;
    private String app_version;
    private String description;
    private String object_type;// "route",
    private String object_id;
    private String images ;

    /**
     * Holds the BugModel and the nav model that initView and initNav attach; every step reads the
     * description and title through it.
     */
    BugReportBinding        binding;
    BugModel                mainModeal;
    /**
     * Created in goSend and dismissed or shown again by each later step of the send chain.
     */
    ProgressDialog          mProgressDialog;
    IncludeNavModel         navModel;

    /**
     * Lets the base class see each activity result first, then hands it on to rectView in the
     * layout.
     */
    @Override
    protected void onActivityResult( int requestCode , int resultCode , Intent data )
    {
        super.onActivityResult( requestCode , resultCode , data );
        binding.rectView.onActivityResult( requestCode , resultCode , data );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        binding = DataBindingUtil.setContentView( this , R.layout.activity_bugsend );
        // Both init steps read binding, so they must follow setContentView.
        initNav();
        initView();
    }

    /**
     * Back goes through out() so entered text or photos are confirmed before leaving; returning
     * false reports every key as not handled here.
     */
    @Override
    public boolean onKeyDown( int keyCode , KeyEvent event )
    {
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            out();
        }
        return false;
    }

    /**
     * Sets the nav title and right label, and wires cancelText to start sending and shareIcon to
     * the leave check.
     */
    private void initNav()
    {
        navModel = new IncludeNavModel();
        binding.setIncludeNav ( navModel );

        navModel.navRightName.set( getString( R.string.upload ));
        navModel.navTitle.set( getString( R.string.feedback ));
        binding.includeNav.cancelText.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                goSend();
            }
        } );

        binding.includeNav.shareIcon.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                out();
            }
        } );
    }

    private void out()
    {
        // Leaves at once only when no photo is selected and the description is empty; otherwise it
        // asks for confirmation first.
        if ( PhotoRepository.getInstance().getIrSelPhotos().size() <= 0 && binding.getBugModel().getDescribe().length() <= 0)
        {
            // Clearing the shared list before finishing keeps this selection from outliving the
            // report.
            PhotoRepository.getInstance().getIrSelPhotos().clear(); finish();
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder( BugActivity.this , R.style.AlertDialogTheme );
            builder.setMessage( R.string.confirm_out );
            builder.setTitle( R.string.prompt );
            builder.setPositiveButton( R.string.confirm , new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick( DialogInterface dialog , int which )
                {
                    dialog.dismiss(); PhotoRepository.getInstance().getIrSelPhotos().clear(); finish();
                }
            } );

            builder.setNegativeButton( R.string.cancel , new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick( DialogInterface dialog , int which )
                {
                    dialog.dismiss();
                }
            } );
            AlertDialog ad = builder.create(); ad.show();
        }
    }

    /**
     * Binds a fresh BugModel and seeds its title from the intent; a missing "title" or "id" extra
     * leaves that field null.
     */
    private void initView()
    {
        mainModeal = new BugModel();
        binding.setBugModel( mainModeal );
        Intent intent = getIntent();
        if ( intent != null )
        {
            if ( intent.hasExtra( "title" ) )
            {
                title = intent.getStringExtra( "title" );
            }
            if ( intent.hasExtra( "id" ) )
            {
                object_id = intent.getStringExtra( "id" );
            }
        }
        binding.getBugModel().setTitle( title );

        // The model's description is copied from the text field on focus changes. out() therefore
        // sees the text as of the last focus change; goSend() copies it again before reading it.
        binding.etContent.setOnFocusChangeListener( new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange( View v , boolean hasFocus )
            {
                binding.getBugModel().setDescribe( binding.etContent.getText().toString() );
            }
        } );
    }

    private void goSend()
    {
        // Without a network, nothing is sent and no progress dialog is shown.
        if(!CommonUtils.isNetworkConnected(this))
        {
            ToastUtils.showToastResource(R.string.cannotupload);
            return;
        }

        binding.getBugModel().setDescribe( binding.etContent.getText().toString() );
        String str = binding.getBugModel().getDescribe();
        // An empty description stops here, before any dialog or upload starts.
        if ( str == null || str.length() == 0 )
        {
            ToastUtils.showToastResource( R.string.make_describe );
            return;
        }
        // This dialog stays up through compression and uploads; each failure path later dismisses
        // it.
        mProgressDialog = ProgressDialog.show( this , null , getString( R.string.sending ) );

        title = binding.getBugModel().getTitle();
        model_type = "ANDROID";
        model = Build.MODEL + "";
        version = Build.VERSION.RELEASE + "";
        PackageManager pm = getPackageManager();
        // If the package lookup fails, app_version keeps its earlier value, which is null on a
        // first attempt.
        try
        {
            PackageInfo pi = pm.getPackageInfo( this.getPackageName() , 0 );
            app_version = pi.versionName;
        }
        catch ( PackageManager.NameNotFoundException e )
        {
            e.printStackTrace();
        }
        description = binding.getBugModel().getDescribe();
        object_type = "route";

        // Compression, upload and sending continue asynchronously from here, and send() posts the
        // fields set above.
        compressPhoto();
    }

    // Compresses the selected photos into the "qiji" folder, then uploads them
    private void compressPhoto()
    {
        // concatMap compresses the photos one after another in list order, and toList waits for
        // all of them. The upload starts only once every photo has a result URI, and any single
        // failure sends the whole chain to the error handler.
        io.reactivex.Observable.fromIterable(PhotoRepository.getInstance().getIrSelPhotos()).concatMap(new Function<IrPhoto, io.reactivex.ObservableSource<IrPhoto>>() {
            @Override
            public io.reactivex.ObservableSource<IrPhoto> apply(@NonNull final IrPhoto irPhoto) throws Exception {

                String fileName = Environment.getExternalStorageDirectory().getPath() + "/qiji";
                File irFileDir = new File(fileName);
                if( !irFileDir.exists() )
                {
                    irFileDir.mkdir();
                }
                return PhotoCompressUtils.compressToFile(RalnenexApplication.getAppContext(), new File(ImageFileUtils.getImagePath(RalnenexApplication.getAppContext(), irPhoto.getUri())), fileName).map(
                        file -> {
                            // The result URI written here is what QiniuImagesUpload reads to
                            // choose the files to upload.
                            irPhoto.setResultUri(ImageFileUtils.getImageUriFromPath(BugActivity.this, file.getAbsolutePath()));
                            return irPhoto;
                        });
            }
        }).toList().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                list -> QiniuImagesUpload(),
                throwable -> {
                    // A compression failure closes the dialog and shows the error message; nothing
                    // is uploaded or sent.
                    mProgressDialog.dismiss();
                    com.selrerix.helper.ToastUtils.showToast(throwable.getMessage());
                });
    }

    /**
     * Photos without a result URI are skipped, so files can be empty; images is built from this
     * same list once the upload completes.
     */
    private void QiniuImagesUpload()
    {
        final List<QiniuTool.FileToQiniu> files = new ArrayList<>();
        List<IrPhoto> bitmaps = PhotoRepository.getInstance().getIrSelPhotos();
        for(IrPhoto photo : bitmaps)
        {
            if(photo.getResultUri()!=null)
                files.add(new QiniuTool.FileToQiniu(0, "bug", ImageFileUtils.getImagePath(BugActivity.this, photo.getResultUri())));
        }

        // Uploads run on the io scheduler, and callbacks arrive on the main thread, where the
        // dialogs and toasts are shown.
        QiniuTool.uploadFilesToQiniu(files).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<QiniuTool.FileToQiniu>() {
            @Override
            public void onCompleted() {
                Log.e("popo","onCompleted ");
                // Each entry holds the key, width and height returned for one file, with the sizes
                // turned into strings; a 1080 by 720 result gives width "1080" and height "720".
                JSONArray jsonArray = new JSONArray();
                for(QiniuTool.FileToQiniu file: files)
                {
                    String path = file.qiniuReturn.getKey();
                    String qWidth = (file.qiniuReturn.getWidth()+"");
                    String qHeight=(file.qiniuReturn.getHeight()+"");
                    com.alibaba.fastjson.JSONObject photos = new com.alibaba.fastjson.JSONObject();
                    photos.put("key", path);
                    photos.put("width", qWidth);
                    photos.put("height", qHeight);
                    jsonArray.add(photos);
                }
                images = jsonArray.toString();
                send();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("popo_error", e.getMessage()+" ");

                ToastUtils.showToastResource(R.string.picture_upload_failed);
                mProgressDialog.dismiss();

                // The user chooses between sending without new images and restarting the whole
                // flow.
                AlertDialog.Builder builder = new AlertDialog.Builder( BugActivity.this , R.style.AlertDialogTheme );
                builder.setMessage( R.string.picture_upload_failed_goon );
                builder.setTitle( R.string.prompt );
                builder.setPositiveButton( R.string.goon , new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog , int which )
                    {
                        // Continue reuses the progress dialog and posts images as it stands: null
                        // on a first attempt, or the array from an earlier completed upload.
                        dialog.dismiss();
                        mProgressDialog.show();
                        send();
                    }
                } );
                builder.setNegativeButton( R.string.try_agin , new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog , int which )
                    {
                        // Retry goes back through goSend, repeating the network and text checks,
                        // compression and upload.
                        dialog.dismiss();
                        goSend();
                    }
                } );

                AlertDialog ad = builder.create(); ad.show();
            }

            @Override
            public void onNext(QiniuTool.FileToQiniu fileToQiniu) {
                Log.e("popo_next", fileToQiniu.filePath);
            }
        });
    }

    /**
     * Posts all report fields in one request and reports the outcome by toast; the dialog is
     * dismissed on every path.
     */
    private void send()
    {
        RetrofitHttp.getJSON().sendBug( title , model_type , model , version , app_version ,  description , object_type ,
                object_id, images)
                       .enqueue( new Callback<com.alibaba.fastjson.JSONObject>()
                       {
                           @Override
                           public void onResponse(
                                   Call<com.alibaba.fastjson.JSONObject> call ,
                                   Response<com.alibaba.fastjson.JSONObject> response )
                           {
                               // Only a non-null body that contains a "success" key counts as
                               // success; anything else is shown as a failed upload.
                               if ( response.body() != null && response.body().containsKey( "success" ) )
                               {
                                   ToastUtils.showToastResource( R.string.upload_success );
                                   // Only a successful report clears the selection and closes the
                                   // screen; on failure the user keeps their input and can try
                                   // again.
                                   PhotoRepository.getInstance().getIrSelPhotos().clear();
                                   postLogTxtToQiniu();
                                   finish();
                               }
                               else
                               {
                                   ToastUtils.showToastResource( R.string.upload_failed );
                               }
                               mProgressDialog.dismiss();
                           }

						   @Override
						   public void onFailure( Call<com.alibaba.fastjson.JSONObject> call , Throwable t )
						   {
							   ToastUtils.showToastResource( R.string.upload_failed );
                               mProgressDialog.dismiss();
						   }
                       });
    }

    /**
     * Uploads debugLog.txt from the app's internal files directory when it exists, under a key
     * built from the current user's name and id.
     */
    public void postLogTxtToQiniu(){
        try {
            File debugLog = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/debugLog.txt");
            if (debugLog.exists()) { // 文件存在才上传
                String key = UpFileUtil.generateUniqueKey(RalnenexApplication.getAppUser().getName()+"-"+RalnenexApplication.getAppUser().getId(), "log");
                SVProgressHUD.refrashMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_13));
                // Both callbacks are empty and exceptions are caught, so the log upload never
                // changes the report's result.
                UpFileUtil.uploadFile(this, key, debugLog, new UpFileUtil.UploadCallback() {
                    @Override
                    public void success(UpFileUtil.QiniuUploadReturn result) {
                    }

                    @Override
                    public void fail(String err) {
                    }
                });
            }
        }catch (Exception e){

        }

    }
}
