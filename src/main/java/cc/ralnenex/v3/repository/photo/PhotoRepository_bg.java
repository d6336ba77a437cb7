/*
 * Same picker-and-camera flow as the main photo repository, but for a single photo. The picker
 * always allows exactly one JPEG or PNG, and the selection list is never pruned or counted here.
 * takePhoto stores a MediaStoreCompat that onActivityResult reads once and then clears, so the
 * calls must go to the same instance in that order.
 */
package cc.ralnenex.v3.repository.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import cc.ralnenex.mobile.R;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.photo.GlideEngine;
import cc.ralnenex.v3.model.IrPhoto;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.ArrayList;
import java.util.List;

public class PhotoRepository_bg {
    public static final int MAX_PHOTO_COUNT_BG =1;


    /**
     * Only exposed through the getter; this class itself never reads or changes it.
     */
    private List<IrPhoto> irSelPhotos=new ArrayList<>();

    public List<IrPhoto> getIrSelPhotos() {
        return irSelPhotos;
    }

    public static PhotoRepository_bg single=new PhotoRepository_bg();

    public static PhotoRepository_bg getInstance(){
        return single;
    }

    private PhotoRepository_bg(){

    }


    public void openToChoosePhotos(Activity activity, int requestCode) {
        Matisse matisse = Matisse.from(activity);
        openToChoosePhotos(matisse,requestCode);
    }


    public void takePhoto(Activity activity,int requestCode){
        mediaStoreCompat = new MediaStoreCompat(activity);
        // Saves the capture to public storage, using the app's file provider authority for the Uri
        // handed to the camera.
        CaptureStrategy strategy = new CaptureStrategy(true, "cc.ralnenex.mobile.fileProvider");
        mediaStoreCompat.setCaptureStrategy(strategy);
        //启动相机
        mediaStoreCompat.dispatchCaptureIntent(activity,requestCode);
    }



    MediaStoreCompat mediaStoreCompat;
    /**
     * Returns null when no capture is pending; the arguments are not checked, so the Uri comes
     * from the path saved by takePhoto.
     */
    public Uri onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mediaStoreCompat==null){
            return null;
        }
        //取拍照结果的Uri
        Uri uri = BitmapUtil.getUriFromFilePath(mediaStoreCompat.getCurrentPhotoPath());
        // Clearing makes a repeated call return null.
        mediaStoreCompat = null;
        return uri;
    }

    public void openToChoosePhotos(Fragment fragment, int requestCode) {
        Matisse matisse = Matisse.from(fragment);
        openToChoosePhotos(matisse,requestCode);
    }

    private void openToChoosePhotos(Matisse matisse, int requestCode) {
        // The limit stays at one however many photos irSelPhotos already holds.
        matisse.choose(MimeType.of(MimeType.JPEG, MimeType.PNG)
        )
                .showSingleMediaType(true)//隐藏类型选择
                .countable(true)//true选中了几张照片  false 小图片选中
                .maxSelectable(MAX_PHOTO_COUNT_BG)//图片最大选择数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制屏幕方向
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Ir)//主题设置
                .imageEngine(new GlideEngine())
                .forResult(requestCode);//跳转
    }

}
