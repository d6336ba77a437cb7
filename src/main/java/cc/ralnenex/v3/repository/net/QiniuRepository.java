/*
 * Uploads photos one after another and returns them with their upload results attached. Each photo
 * that has a URI is resolved to a file, compressed into a folder on external storage and uploaded
 * on the io scheduler under a freshly generated key. The upload result is then set on that same
 * IrPhoto object. Photos without a URI are dropped, so the list can be shorter than the input. The
 * Single emits only after the last upload, and an error in any step fails the whole Single.
 */
package cc.ralnenex.v3.repository.net;

import android.os.Environment;

import cc.ralnenex.tool.photo.PhotoCompress;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.QiniuUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.model.IrPhoto;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class QiniuRepository {

    /**
     * Eagerly created shared instance; the class holds no state of its own.
     */
    public static  QiniuRepository single=new QiniuRepository();
    public static QiniuRepository getInstance(){
        return single;
    }

    private QiniuRepository(){}


    public Single<List<IrPhoto>> upload(List<IrPhoto> photos){
        // concatMap keeps input order and starts the next photo only after the previous upload
        // emits and completes.
        return Observable.fromIterable(photos)
                .concatMap(photo -> {
                    if(photo.getUri()==null){
                        return Observable.empty();
                    }
                    //生成唯一的key
                    String key = QiniuUtil.generateUniqueKey(RalnenexApplication.getAppUser().getId(), "bug");
                    //压缩过程中使用
                    String savePath = Environment.getExternalStorageDirectory()
                            .getPath() + "/qiji";
                    File dir = new File(savePath);
                    //在内存卡中新建文件夹
                    if(!dir.exists()){
                        // mkdir creates only this one folder under the external storage root.
                        dir.mkdir();
                    }
                    File file;
                    // file: URIs map straight to a path; any other URI is resolved through
                    // BitmapUtil.
                    if(photo.getUri().toString().startsWith("file:")){
                        file = new File(photo.getUri().getPath());
                    }else{
                        file = new File(BitmapUtil.getRealPathFromURI(RalnenexApplication.getAppContext(),photo.getUri()));
                    }

                    return PhotoCompress.compressToFile(RalnenexApplication.getAppContext(),file,savePath)
                            .flatMap(new Function<File, ObservableSource<QiniuUtil.QiniuUploadReturn>>() {
                                @Override
                                public ObservableSource<QiniuUtil.QiniuUploadReturn> apply(File file) throws Exception {
                                    return QiniuUtil.toUploadImageObservable(RalnenexApplication.getAppContext(),
                                            key, file).subscribeOn(Schedulers.io());

                                }
                            }).map(qur -> {
                                // The caller's own IrPhoto is changed and passed on, so the input
                                // objects carry the results too.
                                photo.setQiniu(qur);
                                return photo;
                            });
                }).toList();
    }
}
