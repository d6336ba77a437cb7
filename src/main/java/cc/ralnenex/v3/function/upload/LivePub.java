/*
 * Uploads a route's offline live posts, which are stored locally, and then removes them from the
 * local store once the server accepts them. updateLives reads the pending lives from the shared
 * dbClient and picks a path for each one. A photo live sends each attachment through
 * uploadAllLiveAttachs, uploadLiveAttachToQiniu and uploadFileToQiniu to get a Qiniu key, then
 * posts the live with those keys in uploadLiveToQiji. A video live sends the file through
 * uploadVedioToQiniu, then posts it with uploadLiveWithVedio. Failures along each path turn into
 * empty observables, so one broken live emits nothing and leaves its local records in place for a
 * later attempt.
 */
package cc.ralnenex.v3.function.upload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.LiveAttach;
import cc.ralnenex.db.entity.User;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.service.ToastService;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.http.RetrofitHttp;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.log4j.Logger;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 直播、图片上传、视频上传工具类
 */
public class LivePub {
    /**
     * The log4j logger keeps the error records, while android Log is used for the debug trace
     * lines.
     */
    private static Logger log = Logger.getLogger("LivePub");
    public static String TAG = "CZJ";
    /**
     * Opened once, when the class loads, against the named database; every read and delete of a
     * local live in this class goes through this one client and its SQLiteDatabase.
     */
    public static RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    public static int SHOWTIME_SHARE = 3000;


    /**
     * Emits the route once for each live the server accepts, so the stream may emit nothing at
     * all; when there is nothing pending it emits the route exactly once.
     */
    public static Observable<Route> updateLives(final Route route)  {

        Log.i("TAG", "上传直播11");
        // Pending lives are matched by both the local route id and the server route_id of the
        // route.
        final List<OutLineLive> allroutelive= dbClient.searchRouteLiveFromRouteid(route.getId(), route.getRoute_id(), dbClient.getSQLiteDatabase());
        // With no pending lives, no toast is shown and the route passes straight through, so a
        // caller's chain still continues.
        if (allroutelive ==null || allroutelive.size()==0)
        {
            return Observable.just(route);
        }
        Log.i("CZJ", "start upload live");
        ToastService.show(R.string.live_uploading);
        return Observable.from(allroutelive)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        OnCompleted(allroutelive);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("CZJ", "live pub doOnError 隐藏悬浮窗");
                        ToastService.hide();
                    }
                })
                .flatMap(new Func1<OutLineLive, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(final OutLineLive live) {
                        try {
                            // Only attachment rows whose file bytes are present are loaded, keyed
                            // by the local live id in live_index.
                            List<LiveAttach> files = DataSupport.where("live_index = " + live.getId() + " and file is not null").find(LiveAttach.class);

                            Log.e(TAG, "TAG 上传直播_附件数量 = " + (files != null ? files.size() : "无"));
                            live.setLiveAttaches(files);
                            // A null video address marks a photo live (or a text-only one); any
                            // other value means the video path is taken.
                            if (live.getVedio_address() == null) {
                                // A photo held in the live's own byte column is moved into a new
                                // LiveAttach row and the column is then cleared. A retry therefore
                                // finds the row through the query above instead of migrating the
                                // photo a second time.
                                if (live.getPhoto() != null) {
                                    byte[] photo = live.getPhoto();
                                    LiveAttach liveAttach = new LiveAttach();
                                    liveAttach.setType("photo");
                                    liveAttach.setFile(photo);
                                    liveAttach.setLive_index(live.getId().intValue());

                                    // Saved before the byte column is cleared, so the photo stays
                                    // in the database if the process dies between the two steps.
                                    liveAttach.save();

                                    if (live.getLiveAttaches() == null) {
                                        live.setLiveAttaches(new ArrayList<LiveAttach>());
                                    }

                                    live.getLiveAttaches().add(liveAttach);
                                    dbClient.updateLiveDeletePhotoByte(live.getId(), dbClient.getSQLiteDatabase());
                                }

                                // Attachments are uploaded first; the live is posted only for the
                                // emissions that come back from uploadAllLiveAttachs, and those
                                // emissions carry the Qiniu keys set on the attachments.
                                return uploadAllLiveAttachs(live)
                                        .flatMap(new Func1<OutLineLive, Observable<Route>>() {

                                            @Override
                                            public Observable<Route> call(OutLineLive live) {
                                                return uploadLiveToQiji(route, live);
                                            }

                                        });
                            } else {
                                return uploadVedioToQiniu(route, live);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            log.error("读取直播照片或视频失败");
                            return Observable.empty();
                        }
                    }
                })

                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Route>>() {
                    @Override
                    public Observable<? extends Route> call(Throwable throwable) {
                        Log.e(TAG, "直播上传失败");
                        log.error("直播上传失败");
                        if (throwable != null) {
                            log.error("直播上传失败", throwable);
                        }
                        return Observable.empty();
                    }
                });
    }

    /**
     * Shows a clickable share prompt for 3000 ms only when exactly one live was pending and it
     * already has a server id; in every other case it hides the floating toast. The server id is
     * filled in by the posting methods on the same OutLineLive objects.
     */
    static void OnCompleted(List<OutLineLive> allroutelive)
    {

        if (allroutelive.size()==1) {
            Log.i("CZJ", "live pub doOnCompleted");

            OutLineLive ol = allroutelive.get(0);
            // The else branch below is reached when the single live has no server id yet, for
            // example when it has not been posted.
            if (ol != null && ol.getServer_id() > 0) {
                Log.i("CZJ", "live size=1 显示分享直播的通知");
                ToastService.show(new Intent(RalnenexApplication.getAppContext(), ToastService.class)
                        .putExtra("message", RalnenexApplication.getContext().getString(R.string.click_to_share_live))
                        .putExtra("type", "livePub")
                        .putExtra("showTime", 3000)
                        .putExtra("clickable", true)
                        .putExtra("liveId", ol.getServer_id())
                        .setAction("cc.ralnenex.service.ToastService"));
            } else {
                Log.i("CZJ", "live size>1 隐藏悬浮窗 ");
                ToastService.hide();
            }
        } else {
            ToastService.hide();
        }
    }

    /**
     * Same choice as OnCompleted but for a single live: it shows a share prompt carrying the
     * live's server id, or hides the toast when the id is missing or not positive.
     */
    static void onNextLive(OutLineLive live)
    {
        Log.i("CZJ", "live pub OnNext");
        if (live != null && live.getServer_id() > 0) {
            Log.i("CZJ", "live size=1 显示分享直播的通知");
            ToastService.show(new Intent(RalnenexApplication.getAppContext(), ToastService.class)
                    .putExtra("message", RalnenexApplication.getContext().getString(R.string.click_to_share_live))
                    .putExtra("type", "livePub")
                    .putExtra("showTime", 3000)
                    .putExtra("clickable", true)
                    .putExtra("liveId", live.getServer_id())
                    .setAction("cc.ralnenex.service.ToastService"));
        } else {
            Log.i("CZJ", "live size>1 隐藏悬浮窗 ");
            ToastService.hide();
        }
    }


    /**
     * With no attachments, it emits the live once so a text-only post still happens. Otherwise it
     * emits the live once per attachment that uploads and nothing for one that fails; with three
     * attachments and one failure, the live is emitted twice.
     */
    public static Observable<OutLineLive> uploadAllLiveAttachs(final OutLineLive live) {

        if (live.getLiveAttaches() == null || live.getLiveAttaches().size() == 0) {
            return Observable.just(live);
        }
        return Observable.from(live.getLiveAttaches())
                .flatMap(new Func1<LiveAttach, Observable<OutLineLive>>() {
                    @Override
                    public Observable<OutLineLive> call(LiveAttach liveAttach) {
                        return uploadLiveAttachToQiniu(live, liveAttach);
                    }

                });

    }

    /**
     * Posts one live to the app server as multipart text fields and emits the route on success; it
     * emits nothing on any failure or when an image is not yet uploaded.
     */
    public static Observable<Route> uploadLiveToQiji(final Route route, final OutLineLive live) {
        // 上传到骑记
        final List<LiveAttach> liveAttaches = live.getLiveAttaches();

        // A single attachment without a Qiniu key stops the post, so a live is never published
        // with missing images; its local rows stay in place for a retry.
        if (liveAttaches != null) {
            for (LiveAttach liveAttach : liveAttaches) {
                // 有某些图上传失败了，不上传到骑记。
                if (liveAttach.getQiniuKey() == null) {
                    return Observable.empty();
                }
            }
        }

        // Running position for the images[n] fields; it follows the order of the attachment list.
        int index = 0;
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("locationType", RequestBody.create(MediaType.parse("text/plain"), "mars"));

        if (live.getLatitude() != null && live.getLongitude() != null) {
            params.put("live.longitude", RequestBody.create(MediaType.parse("text/plain"), "" + live.getLongitude()));
            params.put("live.latitude", RequestBody.create(MediaType.parse("text/plain"), "" + live.getLatitude()));
        }
        // A route id of zero or less is left out, so the live is posted without a route link.
        if (live.getRoute_id() != null && live.getRoute_id() > 0) {
            params.put("live.route_id", RequestBody.create(MediaType.parse("text/plain"), "" + live.getRoute_id()));
        }
        // Concatenated with an empty string, so a null user id would be sent as the text "null".
        params.put("live.user_id", RequestBody.create(MediaType.parse("text/plain"), "" + live.getUser_id()));

        if (live.getCity() != null) {
            params.put("live.city", RequestBody.create(MediaType.parse("text/plain"), live.getCity()));
        }
        if (live.getAddress() != null) {
            params.put("live.address", RequestBody.create(MediaType.parse("text/plain"), live.getAddress()));
        }
        if( live.getLive_content() != null ) {
            String content = live.getLive_content();

            // Content over 140 units, as counted by StringHelper, is cut, and the cut text is
            // written back into the live before being sent.
            if( StringHelper.getString_length(content)>140) {
                String cut = StringHelper.get_140_String(content);

                log.error("直播字数超限  "+content+" - "+cut);
                live.setLive_content(cut);
            }
            params.put("live.content", RequestBody.create(MediaType.parse("text/plain"), live.getLive_content()));

            // 发布新的因为直播待话题。
            List<LiveSubjectUtils.Subject> subjects = LiveSubjectUtils.getMatchDiffSubjects(live.getLive_content());
            if (subjects != null && subjects.size() > 0) {
                for (int i = 0; i < subjects.size(); i++) {
                    LiveSubjectUtils.Subject su = subjects.get(i);
                    Log.i("CZJ", "key=subjects[" + i + "] value=" + su.getName());
                    params.put("subjects["+i+"]", RequestBody.create(MediaType.parse("text/plain"), su.getName()));
                }
            }
        }

        params.put("live.post_time", RequestBody.create(MediaType.parse("text/plain"), live.getLive_time()));
        params.put("serial", RequestBody.create(MediaType.parse("text/plain"), S.serial));
        params.put("appVersion", RequestBody.create(MediaType.parse("text/plain"), RetrofitHttp.appVersion));

        // Each attachment adds three fields; with two images these are images[0].key,
        // images[0].width, images[0].height, images[1].key, images[1].width and images[1].height.
        if (liveAttaches != null && liveAttaches.size() > 0) {
            Log.i("CZJ", "新的多图");
            for (LiveAttach liveAttach : liveAttaches) {
                params.put("images[" + index + "].key",  RequestBody.create(MediaType.parse("text/plain"), liveAttach.getQiniuKey()));
                params.put("images[" + index + "].width",  RequestBody.create(MediaType.parse("text/plain"), ""+liveAttach.getWidth()));
                params.put("images[" + index + "].height",  RequestBody.create(MediaType.parse("text/plain"), ""+liveAttach.getHeight()));
                index++;
            }
        }

        return RetrofitHttp.getRxOldJSON()
                .uploadLiveWithPhoto(params)
                .flatMap(new Func1<JSONObject, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(JSONObject jsnObject) {
                        Log.i("CZJ", "发布图片直播结果");
                        if (jsnObject != null) {
                            Log.e(TAG, "" + jsnObject.toString());
                            // The post counts as accepted only when "success" is present and true;
                            // any other reply, or a null body, falls through to the error below.
                            if (jsnObject.containsKey("success") && jsnObject.getBoolean("success")) {
                                // On success the live row and all its attachment rows are deleted,
                                // so the next updateLives run does not post them again.
                                dbClient.deleteLive(live.getId(), dbClient.getSQLiteDatabase());
                                DataSupport.deleteAll(LiveAttach.class, "live_index = " + live.getId());

                                if (jsnObject.containsKey("data")) {
                                    JSONObject data = jsnObject.getJSONObject("data");
                                    if (data != null && data.containsKey("id")) {
                                        // The server id stored here is what OnCompleted reads to
                                        // build the share prompt.
                                        live.setServer_id(data.getIntValue("id"));
                                    }
                                }

                                // Tells subscribers on IrBus that a live was published; the video
                                // path does not post this event.
                                IrBus.getInstance().post(new LiveEvent<>(0));

                                return Observable.just(route);
                            }
                        } else {
                            Log.e(TAG, "???");
                        }
                        // A rejected reply becomes an error so the handler below can log it and
                        // complete empty, which keeps the local records.
                        return Observable.error(new Throwable());
                    }
                })
                .onErrorResumeNext(throwable -> {
                    Log.e(TAG, "上传直播到骑记失败");
                    log.error("上传直播到骑记失败----");
                    return Observable.empty();
                });
    }

    /**
     * Returns null for an empty array, and BitmapFactory also returns null for bytes it cannot
     * decode; a null array throws NullPointerException on the length check.
     */
    public static Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        else {
            return null;
        }
    }

    /**
     * 上传直播附件到七牛，然后关联到live
     */
    public static Observable<OutLineLive> uploadLiveAttachToQiniu(final OutLineLive live, final LiveAttach liveAttach) {

        // Uploads one attachment and, on success, emits the live with the attachment's key and
        // size filled in; on failure it emits nothing and the key stays null.
        return Observable.just(liveAttach).flatMap(new Func1<LiveAttach, Observable<QiniuUploadReturn>>() {

            @Override
            public Observable<QiniuUploadReturn> call(LiveAttach liveAttach) {
                // uploadFileToQiniu returns null rather than an observable when the bytes are
                // null.
                return uploadFileToQiniu(liveAttach.getFile());
            }

        }).flatMap(new Func1<QiniuUploadReturn, Observable<OutLineLive>>() {
            @Override
            public Observable<OutLineLive> call(QiniuUploadReturn qur) {
                Log.i("CZJ", "发布图片直播" + qur.getKey());
                // The size reported by Qiniu is preferred; if it is missing, the bytes are decoded
                // locally to get the size, and if that decode fails too, 640 by 640 is used.
                if( qur.getHeight()!=null && qur.getWidth() != null) {
                    liveAttach.setHeight(qur.getHeight());
                    liveAttach.setWidth(qur.getWidth());
                } else {
                    // 图片宽高有问题，用getfile来搞
                    log.error("七牛图片宽高出错!");
                    Bitmap bitmap = Bytes2Bimap(liveAttach.getFile());
                    if( bitmap != null ) {
                        liveAttach.setHeight(bitmap.getHeight());
                        liveAttach.setWidth(bitmap.getWidth());
                    } else {
                        // 图片读取有问题，就改用640
                        liveAttach.setHeight(640);
                        liveAttach.setWidth(640);
                    }

                }
                // Setting the key marks the attachment as uploaded; uploadLiveToQiji checks this
                // before posting. These changes are kept only in memory and are not saved to the
                // attachment row.
                liveAttach.setQiniuKey(qur.getKey());
                return Observable.just(live);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends OutLineLive>>() {
            @Override
            public Observable<? extends OutLineLive> call(Throwable throwable) {
                Log.e(TAG, "上传文件到七牛失败");
                log.error("上传文件到七牛失败", throwable);
                return Observable.empty();
            }
        });
    }

    /**
     * 上传文件到七牛
     */
    public static Observable<QiniuUploadReturn> uploadFileToQiniu(final byte[] file) {
        // Callers receive null, not an empty observable, when there is no file.
        if (file == null) {
            return null;
        }
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();

        // A fresh key is made for every call, so an attachment sent again is stored under a new
        // key.
        String key = QiniuUtil.generateUniqueKey(80, "live");
        // The upload token is issued for this exact key, so the key and token parts must stay
        // paired.
        String token = QiniuUtil.getImageToken(RalnenexApplication.getAppContext(), key);
        params.put("key", RequestBody.create(MediaType.parse("text/plain"), key));
        params.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
        // The quote and filename text inside the part name make Retrofit write a
        // Content-Disposition of form-data; name="file"; filename="<key>", which is the file part
        // format that Qiniu expects.
        params.put("file\"; filename=\"" + key, RequestBody.create(MediaType.parse("application/octet-stream"), file));

        return RetrofitHttp.getRxQiniu().uploadToQiniu(params);
    }

    /**
     * Uploads the video file to Qiniu, builds screenshot paths from the returned key and size, and
     * then posts the live through uploadLiveWithVedio.
     */
    public static Observable<Route> uploadVedioToQiniu(final Route route, final OutLineLive live) {
        String path = live.getVedio_address();

        final File file = new File(path);

        // A missing file does not drop the live: it is posted without video through the photo
        // path, which keeps any attachment rule of uploadLiveToQiji.
        if (!file.exists()) {
            log.error("视频文件不存在,直接发送空白直播");
            return uploadLiveToQiji(route, live);
        }
        final Map<String, RequestBody> params = new HashMap<String, RequestBody>();

        // This key is made from the current user's id, unlike the image keys, and the token is a
        // video token for it.
        final String key = QiniuUtil.generateUniqueKey(User.getUser().getUser_id(), "live");
        String token = QiniuUtil.getVideoToken(RalnenexApplication.getAppContext(), key);
        params.put("key", RequestBody.create(MediaType.parse("text/plain"), key));
        params.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
        params.put("file\"; filename=\"" + key, RequestBody.create(MediaType.parse("application/octet-stream"), file));

        return RetrofitHttp.getRxQiniu().uploadToQiniu(params)
                .flatMap(new Func1<QiniuUploadReturn, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(QiniuUploadReturn qur) {
                        int width = qur.getWidth();
                        int height = qur.getHeight();
                        // Builds Qiniu vframe queries that take the frame at offset 0. The first
                        // uses the full size; the small ones keep the aspect ratio, so a 1280x720
                        // video gives 160x90 and 320x180.
                        qur.setScreenshot_path(key+"?vframe/png/offset/0/w/"+width+"/h/"+height+"/rotate/auto");
                        qur.setScreenshot_path_s(key+"?vframe/png/offset/0/w/160/h/"+(int)(160.0f/(float)width*(float)height)+"/rotate/auto");
                        qur.setScreenshot_path_s2(key+"?vframe/png/offset/0/w/320/h/"+(int)(320.0f/(float)width*(float)height)+"/rotate/auto");
                        return uploadLiveWithVedio(qur, route, live);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Route>>() {
                    @Override
                    public Observable<? extends Route> call(Throwable throwable) {
                        Log.e(TAG, "上传视频到七牛失败");
                        log.error("上传视频到七牛失败");
                        if (throwable != null) {
                            log.error("上传视频到七牛失败:", throwable);
                        }
                        return Observable.empty();
                    }
                });

    }

    /**
     * Builds the same location, content and subject fields as uploadLiveToQiji, but the content is
     * not cut to 140. It adds the screenshot, key, size and duration fields for the video.
     */
    public static Observable<Route> uploadLiveWithVedio(QiniuUploadReturn qur, final Route route, final OutLineLive live) {
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("locationType", RequestBody.create(MediaType.parse("text/plain"), "mars"));

        if (live.getLatitude() != null && live.getLongitude() != null) {
            params.put("live.longitude", RequestBody.create(MediaType.parse("text/plain"), "" + live.getLongitude()));
            params.put("live.latitude", RequestBody.create(MediaType.parse("text/plain"), "" + live.getLatitude()));
        }
        if (live.getRoute_id() != null && live.getRoute_id() > 0) {
            params.put("live.route_id", RequestBody.create(MediaType.parse("text/plain"), "" + live.getRoute_id()));
        }
        params.put("live.user_id", RequestBody.create(MediaType.parse("text/plain"), "" + live.getUser_id()));

        if (live.getCity() != null) {
            params.put("live.city", RequestBody.create(MediaType.parse("text/plain"), live.getCity()));
        }

        if (live.getAddress() != null) {
            params.put("live.address", RequestBody.create(MediaType.parse("text/plain"), live.getAddress()));
        }

        if (live.getLive_content() != null) {
            params.put("live.content", RequestBody.create(MediaType.parse("text/plain"), live.getLive_content()));

            // 发布新的因为直播待话题。
            List<LiveSubjectUtils.Subject> subjects = LiveSubjectUtils.getMatchDiffSubjects(live.getLive_content());
            if (subjects != null && subjects.size() > 0) {
                for (int i = 0; i < subjects.size(); i++) {
                    LiveSubjectUtils.Subject su = subjects.get(i);
                    Log.i("CZJ", "key=subjects[" + i + "] value=" + su.getName());
                    params.put("subjects["+i+"]", RequestBody.create(MediaType.parse("text/plain"), su.getName()));
                }
            }
        }
        params.put("live.post_time", RequestBody.create(MediaType.parse("text/plain"), live.getLive_time()));
        params.put("screenshotKey", getRequestBody(qur.getScreenshot_path()));
        params.put("screenshot_sKey", getRequestBody(qur.getScreenshot_path_s()));
        params.put("screenshot_s2Key", getRequestBody(qur.getScreenshot_path_s2()));
        params.put("videoKey", getRequestBody(qur.getKey()));
        params.put("videoLength", getRequestBody("" + qur.getSize()));
        // The duration is truncated to whole units, so 12.9 is sent as 12.
        params.put("videoTimeLength", getRequestBody("" + Double.valueOf(qur.getDuration()).intValue()));
        params.put("videoWidth", getRequestBody("" + qur.getWidth()));
        params.put("videoHeight", getRequestBody("" + qur.getHeight()));
        params.put("width", getRequestBody("" + qur.getWidth()));
        params.put("height", getRequestBody("" + qur.getHeight()));
        params.put("serial", RequestBody.create(MediaType.parse("text/plain"), S.serial));
        params.put("appVersion", RequestBody.create(MediaType.parse("text/plain"), RetrofitHttp.appVersion));

        return RetrofitHttp.getRxOldJSON()
                .uploadLiveWithPhoto(params)
                .flatMap(new Func1<JSONObject, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(JSONObject jsnObject) {
                        if (jsnObject != null) {
                            Log.e(TAG, "" + jsnObject.toString());
                            if (jsnObject.containsKey("success") && jsnObject.getBoolean("success")) {

                                // On success only the live row is deleted here; no attachment rows
                                // are removed and no IrBus event is posted, unlike the photo path.
                                dbClient.deleteLive(live.getId(), dbClient.getSQLiteDatabase());
                                if (jsnObject.containsKey("data")) {
                                    JSONObject data = jsnObject.getJSONObject("data");
                                    if (data != null && data.containsKey("id")) {
                                        live.setServer_id(data.getIntValue("id"));
                                    }
                                }
                                return Observable.just(route);
                            }
                        } else {
                            Log.e(TAG, "???");
                        }
                        // Any reply that is not a success becomes an error, and the handler below
                        // turns it into an empty completion, so the local live remains for a
                        // retry.
                        return Observable.error(new Throwable());
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Route>>() {
                    @Override
                    public Observable<? extends Route> call(Throwable throwable) {
                        Log.e(TAG, "上传视频到骑记失败");
                        log.error("上传视频到骑记失败");
                        if (throwable != null) {
                            log.error("上传视频到骑记失败:", throwable);
                        }
                        return Observable.empty();
                    }
                });
    }

    /**
     * Wraps a plain string as a text/plain multipart part; the video fields use it in place of the
     * inline RequestBody.create calls.
     */
    public static RequestBody getRequestBody(String path) {
        return RequestBody.create(MediaType.parse("text/plain"), path);
    }
}
