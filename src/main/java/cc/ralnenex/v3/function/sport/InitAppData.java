/*
 * Holds static tasks that fetch server data and store it on the device. Live-subject names go to
 * SPUtils. Server routes are synced once per user id behind a blocking spinner, and later calls
 * only report success and start SyncTool's sync. The device IMEI is uploaded until one upload
 * succeeds for that user. Loading-page cover photos are compared with the cached list: images the
 * server no longer lists are deleted, new ones are downloaded on an IO thread, and the cache is
 * rewritten without failed ids so they are tried again next run.
 */
package cc.ralnenex.v3.function.sport;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.photo.WaterMarkUtils;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPNewUtils;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.CoverPhoto;
import cc.ralnenex.v3.repository.user.UserRepository;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 初始化APP 数据
 *
 */

public class InitAppData {

    public interface ILoaded {
        void loaded(boolean success);
    }

    public static void checkLiveSubject(Context context) {
        HTTPNewUtils.httpGet("subject/names", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject jsonObject) {
                try {
                    if (jsonObject.getBoolean("success")) {
                        // The data array is stored as a JSON string only when success is true; a
                        // missing key throws JSONException, which is printed and leaves the stored
                        // value unchanged.
                        SPUtils.saveString("sp_livesubject", jsonObject.getJSONArray("data").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
            }

        });
    }

    /**
     * 同步服务器的routes到数据库
     */
    public static void checkSyncRoutes(Context context) {
        checkSyncRoutes(context, null);
    }

    /**
     * 同步routes数据
     */
    public static void checkSyncRoutes(Context context, ILoaded loadedListner) {
        // Without a logged-in user with a positive id there is no per-user flag to key on, so
        // nothing syncs and the listener is never called.
        if (User.single == null || User.single.getId() <= 0) {
            return;
        }
        if (Sport.isOnSport() || SPUtils.getBooleanDefalse("hasUpdateRoute_" + User.single.getId())) {
            // During a sport this returns without calling the listener, so a caller waiting on
            // loaded gets no answer.
            if (Sport.isOnSport() || User.single.getId() == null) {
                return;
            }
            Log.i("CZJ", "服务器轨迹数据已同步到本地");
            if (loadedListner != null) {
                loadedListner.loaded(true);
            }
            // Reached when this user's flag is already set: success is reported first, then the
            // shared SyncTool's startSync runs.
            SyncTool.single.startSync();
            return;

        }
        Log.i("CZJ", "开始同步服务器轨迹数据到本地");
        // The flag is saved before the download starts, so a failed or interrupted sync is not
        // retried by later calls for this user id.
        SPUtils.saveBoolean("hasUpdateRoute_" + User.single.getId(), true);
        // A ProgressDialog needs a context that can show a window, so callers must pass an
        // Activity; setCancelable(false) keeps the user on this screen until the sync answers.
        final ProgressDialog syncDialog = new ProgressDialog(context);
        syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        syncDialog.setMessage(context.getString(R.string.RunMainActivity_4));// 设置提示信息
        syncDialog.setIndeterminate(true);// 设置是否为不明确的状态
        syncDialog.setCancelable(false);
        syncDialog.show();
        SyncTool.single.syncRouteDate(new Callback() {
            @Override
            public void onResult(boolean success) {
                // The dialog closes on either outcome, and the listener receives the sync's
                // success flag.
                syncDialog.cancel();
                if (loadedListner != null) {
                    loadedListner.loaded(success);
                }
            }

            @Override
            public void onProgress(int progress, String message) {
                syncDialog.setProgress(progress);
            }
        });
    }


    /**
     * Returns without uploading when there is no user, the user id is 0, the upload flag for that
     * id is already set, or imei is null.
     */
    public static void imei(UserRepository userRepository, String imei, String cips) {
        final User user = RalnenexApplication.getAppUser();
        if (user == null || user.getId() == 0) {
            return;
        }
        if (UserProfile.hasUploadImei(user.getId())) {
            return;
        }
        if (imei == null) {
            return;
        }
        userRepository
                .imei(imei, cips)
                .compose(RxHelper.io2ui())
                .subscribe(result -> {
                    // The flag is set only on a success result, so a failed response or an error
                    // leaves it unset and a later call tries again.
                    if (result.isSuccess()) {
                        Log.i("xxxVVV", "imei: 更新成功");
                        UserProfile.saveUploadImei(user.getId(), true);
                    } else {
                        Log.i("xxxVVV", "imei: 更新失败");
                    }
                }, throwable -> {
                    Log.e("xxxVVV", "imei: >更新失败", throwable);
                });
    }

    /**
     * Errors from the faildPoint record database are printed and swallowed so the caller
     * continues.
     */
    public static void deleteExpiredRecords() {
        try {
            RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint").deleteExpiredRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void checkForMapUpdate(final Context context) {
    }


    /**
     * Reconciles cached cover photos with the server list. Example: cache ids [1,2], server ids
     * [2,3]: the file for 1 is deleted, 3 is downloaded, and 2 keeps its existing file.
     */
    public static void updateLoadingPageInfo(final JSONArray loadArrayData) {
        final List<CoverPhoto> serverCoverPhotos = JSON.parseArray(loadArrayData.toString(), CoverPhoto.class);
        List<CoverPhoto> tempCoverPhotos = new ArrayList<>();
        String tempString = SPUtils.getString("localLoadingImageData");
        if (tempString != null) {
            tempCoverPhotos = JSON.parseArray(tempString, CoverPhoto.class);
        }

        // A cache equal to the server array text exactly means nothing changed; a null cache never
        // matches, so on a first run every server photo counts as new.
        if (loadArrayData.toString().equals(tempString)) {
            return;
        }
        for (CoverPhoto tempCoverPhoto : tempCoverPhotos) {
            int tempId = tempCoverPhoto.getImage_id();
            boolean isNeedDeleted = true;
            for (CoverPhoto sCoverPhoto : serverCoverPhotos) {
                if (sCoverPhoto.getImage_id() == tempId) {
                    isNeedDeleted = false;
                }
            }
            if (isNeedDeleted) {
                // Files are named coverphoto_<id>.png under S.weiobopath, matching the name passed
                // to saveMyBitmap when downloading.
                File file = new File(S.weiobopath + "coverphoto_" + tempId + ".png");
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        final List<CoverPhoto> tmpNewList = new ArrayList<CoverPhoto>();
        // Only server ids missing from the cache are downloaded; ids present in both reuse their
        // files.
        for (CoverPhoto sImageInfo : serverCoverPhotos) {
            int tmpId = sImageInfo.getImage_id();
            boolean isNew = true;
            for (CoverPhoto tImageInfo : tempCoverPhotos) {
                if (tmpId == tImageInfo.getImage_id()) {
                    isNew = false;
                }
            }
            if (isNew) {
                tmpNewList.add(sImageInfo);
            }
        }

        // Filled inside map and read in onCompleted; with no observeOn, both run one after the
        // other on the same IO worker.
        final List<Integer> failedIds = new ArrayList<Integer>();
        Observable.from(tmpNewList).
                subscribeOn(Schedulers.io())
                .map(new Func1<CoverPhoto, Boolean>() {
                    @Override
                    public Boolean call(CoverPhoto bean) {
                        Boolean isOk = false;
                        try {
                            // Picasso's get() loads synchronously, which is why this runs on
                            // Schedulers.io(); any exception leaves isOk false, so the id is
                            // recorded as failed.
                            isOk = BitmapDeal.saveMyBitmap(Picasso.with(RalnenexApplication.getAppContext()).load(bean.getImage_path()).get(), S.weiobopath, "coverphoto_" + bean.getImage_id());
                        } catch (Exception e) {
                        }
                        if (!Boolean.TRUE.equals(isOk)) {
                            failedIds.add(bean.getImage_id());
                        }
                        return isOk;
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Ids whose downloads returned false are left out of the cache, so they
                        // count as new on the next run.
                        JSONArray savedArray = new JSONArray();
                        // Index i of serverCoverPhotos matches index i of loadArrayData because
                        // both come from the same array, so the cache keeps the server's original
                        // JSON for each id that saved.
                        for (int i = 0; i < serverCoverPhotos.size(); i++) {
                            if (!failedIds.contains(serverCoverPhotos.get(i).getImage_id())) {
                                savedArray.put(loadArrayData.opt(i));
                            }
                        }
                        SPUtils.saveString("localLoadingImageData", savedArray.toString());
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Every server id, failed ones included, gets a count of 0, replacing
                            // all previously stored counts.
                            for (CoverPhoto sCoverPhoto : serverCoverPhotos) {
                                jsonObject.put(sCoverPhoto.getImage_id() + "", 0);
                            }
                            SPUtils.saveString("localLoadingImageCount", jsonObject.toString());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onCompleted, so neither cache key is
                        // rewritten and the next run compares against the old cache.
                        Log.e("XXX", "Throwable");
                    }

                    @Override
                    public void onNext(Boolean b) {
                        Log.e("XXX", "onNext");

                    }
                });
    }

    public static void loadAppLoadingPicture(final Context context, final String cityname) {
        // Posts the city name; on success the cover photo list goes through updateLoadingPageInfo
        // before watermarks are handled.
        HTTPUtils.httpPost("services/getLoadingImage.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject jsonObject) {
                if (jsonObject.optBoolean("success")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // Any non-null data array is passed on, even an empty one, which deletes every
                    // cached cover photo file unless the cache is also empty.
                    if (jsonArray != null && jsonArray.length() >= 0) {
                        updateLoadingPageInfo(jsonArray);
                    }
                    JSONArray watermarks = jsonObject.optJSONArray("watermarks");
                    // isDownload defaults to true when never stored, so all watermarks for the
                    // city are loaded; only a stored false switches to updating with the
                    // response's watermarks array, which may be null.
                    boolean isDownload = context.getSharedPreferences("allwatermarks", Context.MODE_PRIVATE).getBoolean("isDownload", true);
                    if (isDownload) {
                        LogUtil.i("去加载水印");
                        // A null or empty city name skips the watermark load entirely.
                        if (cityname != null && !cityname.equals("")) {
                            WaterMarkUtils.loadAllWatermarks(context, cityname);
                        }
                    } else {
                        LogUtil.i("去更新水印");
                        WaterMarkUtils.updateWaterMarks(context, watermarks);
                    }
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
            }
        }, new BasicNameValuePair("cityName", cityname));
    }

}
