/*
 * Keeps one process-wide list of selected photos and opens either the Matisse picker or the
 * camera. The picker accepts JPEG and PNG, and before it opens, untagged photos are removed from
 * the list. Its limit is nine minus the photos that remain. takePhoto stores a MediaStoreCompat
 * that onActivityResult reads once to build the captured photo's Uri and then clears. The two
 * calls must therefore go to the same instance in that order.
 */
package cc.ralnenex.v3.repository.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;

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

public class PhotoRepository {
    public static final int MAX_PHOTO_COUNT=9;


    /**
     * Returned by reference, so callers add and remove selections directly on this list.
     */
    private List<IrPhoto> irSelPhotos=new ArrayList<>();

    public List<IrPhoto> getIrSelPhotos() {
        return irSelPhotos;
    }

    public static  PhotoRepository single=new PhotoRepository();

    public static PhotoRepository getInstance(){
        return single;
    }

    private PhotoRepository(){

    }


    public void openToChoosePhotos(Activity activity,int requestCode) {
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
     * Returns null when no capture is pending. The request code, result code and intent are not
     * checked; the Uri comes only from the path saved at capture time.
     */
    public Uri onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mediaStoreCompat==null){
            return null;
        }
        //取拍照结果的Uri
        Uri uri = BitmapUtil.getUriFromFilePath(mediaStoreCompat.getCurrentPhotoPath());
        // Clearing makes a repeated call return null instead of the same photo again.
        mediaStoreCompat = null;
        return uri;
    }

    public void openToChoosePhotos(Fragment fragment, int requestCode) {
        Matisse matisse = Matisse.from(fragment);
        openToChoosePhotos(matisse,requestCode);
    }

    private void openToChoosePhotos(Matisse matisse, int requestCode) {
        Log.i("LZH", "此时有图片数量："+irSelPhotos.size());
        List<IrPhoto> aux=new ArrayList<>();
        // Untagged photos are collected first and removed after the loop, since removing while
        // iterating would throw ConcurrentModificationException.
        for (IrPhoto selPhoto : irSelPhotos) {
            Log.i("LZH", "图片筛选");
            if(selPhoto.getTag()==null){
                aux.add(selPhoto);
            }
        }
        irSelPhotos.removeAll(aux);
        // Example: 4 photos held, 1 tagged; 3 are removed, so the picker allows 9 - 1 = 8 more.
        matisse.choose(MimeType.of(MimeType.JPEG, MimeType.PNG)
        )
                .showSingleMediaType(true)//隐藏类型选择
                .countable(true)//true选中了几张照片  false 小图片选中
                .maxSelectable(MAX_PHOTO_COUNT-irSelPhotos.size())//图片最大选择数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制屏幕方向
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Ir)//主题设置
                .imageEngine(new GlideEngine())
                .forResult(requestCode);//跳转
    }

}
