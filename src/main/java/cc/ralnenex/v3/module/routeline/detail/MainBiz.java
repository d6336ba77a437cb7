/*
 * Static helpers behind a route book detail screen: loading, parsing and charting route data,
 * favoriting, sharing, deleting, photo upload, local storage and text trimming. A caller fills a
 * MainData from the launch Bundle with initLocalData. loadMainData then zips the detail request
 * with the location pipeline (loadLocData, loadDiffData, DiffTool parsing, parseChartData) and
 * writes the results back into that same MainData. Collect, save, delete and use actions read and
 * change the shared MainData, persist through RecordDBClient and announce changes by posting
 * RouteBookEvent objects on IrBus. The static isCollecting flag is shared by both favoriting
 * paths, and the request-code constants must match the calling Activity's result handling.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.mapmodule.SVisibleRegion;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.FileUtils;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.biz.TeamDataBiz;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.function.selectimgs.model.ImageBean;
import cc.ralnenex.v3.function.tool.DiffTool;
import cc.ralnenex.v3.function.tool.PhotoCallback;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.function.tool.QiniuTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.LoadData;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.repository.photo.PhotoRepository;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 路书业务方法
 */
public class MainBiz {
    /**
     * Request code passed to startActivityForResult when the system camera is launched; the
     * caller's onActivityResult must check for this value to find the photo written to
     * systemPhotoPath.
     */
    public final static int TAKE_PICTURE = 101;
    /**
     * Request code handed to PhotoRepository for the album chooser, kept distinct from
     * TAKE_PICTURE so the result handler can tell the two sources apart.
     */
    public final static int SELECT_PICTURE = 102;
    /**
     * Request code for the edit screen started by goToEditRouteLineActivity.
     */
    public final static int EDIT_ROUTELINE = 103;

    /**
     * Static, so it is shared by every screen using these helpers; both saveCollectRouteLine and
     * collectRouteLine set it before sending and clear it in every subscriber callback, which
     * blocks a second collect request while one is in flight.
     */
    public static boolean isCollecting = false;

    /**
     * Copies launch arguments into initData; a null bundle leaves initData untouched, including
     * its locData.
     */
    public static void initLocalData(Bundle bundle, MainData initData) {
        if (bundle != null) {
            // An int "id" is read directly; the image helper gets the same id so uploads and
            // listings target this route book.
            if (bundle.containsKey("id")) {
                initData.id = bundle.getInt("id", 0);
                initData.images.routeBookId = initData.id;
                Log.i("CZJ", "routeBookId=" + initData.id);
            }
            // Browser launches carry the id as a String, so it is parsed here and overrides any
            // value from the int branch; a non-numeric string is logged and leaves the earlier id
            // in place.
            if (bundle.containsKey("fromBrowser")) { // 从H5跳转到App
                try {
                    initData.id = Integer.valueOf(bundle.getString("id"));
                    initData.images.routeBookId = initData.id;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Only a positive creator id counts; ownership is true just when a user is signed in
            // and that id equals the signed-in user's id.
            if (bundle.containsKey("create_user_id") && bundle.getInt("create_user_id") > 0) {
                initData.loadData.setUser_id(bundle.getInt("create_user_id"));
                initData.isMy = (User.single.getId() != null && bundle.getInt("create_user_id") == User.single.getId().intValue());
            }
            if (bundle.containsKey("is_official")) {
                initData.loadData.setIs_official(bundle.getInt("is_official"));
            }
            if (bundle.containsKey("iseventchooseroute")) {
                initData.isEventChooseRouteBook = bundle.getBoolean("iseventchooseroute");
            }

            // Built last so the location loader gets the final id and ownership flag, whichever
            // branch set them.
            initData.locData = new LoadData(-1,initData.id,0,initData.isMy);

        }
    }

    //  加载路书详情和地图数据
    public static Observable<MainData> loadMainData(MainData mainData) {

        //合并数据
        return Observable.zip(loadDetailData(mainData.id), loadLocData(mainData.locData), (loadData, LocData) -> {

            // The zip function runs only after both the detail request and the whole location
            // pipeline have emitted one item each.
            Log.i("CZJ", "zip data");

            // A null or unsuccessful detail result keeps the previous loadData, so the screen
            // still shows whatever was there before the reload.
            if (loadData != null && loadData.success) {
                mainData.loadData = loadData;
                // Seeds the image helper's server-side count from the detail response.
                mainData.images.net_count = mainData.loadData.getImage_count();
            }

            // The location result is always taken, even when parsing found no points; callers
            // check locData.hasParse and hasParseChart.
            mainData.locData = LocData;

            // Ownership is recomputed from the detail's user id here, replacing the value guessed
            // from the launch Bundle.
            if (User.single.getId() != null && mainData.loadData.getUser_id() == User.single.getId().intValue()) {
                mainData.isMy = true;
            } else {
                mainData.isMy = false;
            }

            // Overwrites the climb computed point by point in parseChartData with the elevation
            // gain reported by the server detail.
            mainData.locData.chartData.altChart.setAltClimb(mainData.loadData.getElevation_gain());

            // 路书显示刷新后更新数据库
            updateRouteLineToLocal(mainData);

            // Emits the same MainData instance that was passed in, now filled in place.
            return mainData;
        });

    }


    //加载详情数据
    public static Observable<RouteLineData> loadDetailData(int routeId) {
        // Fetches the route detail on the io scheduler; a successful Result marks its payload with
        // success = true, otherwise the payload is passed on with its flag untouched, and any
        // network error becomes a single null item so the zip in loadMainData still fires.
        return RetrofitHttp
                .getRxHttp()
                .getRouteLineDetail(routeId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Result<RouteLineData>, Observable<RouteLineData>>() {
                    @Override
                    public Observable<RouteLineData> call(Result<RouteLineData> routeLineRsult) {

                        if (routeLineRsult.isSuccess()) {
                            routeLineRsult.getData().success = true;
                        }

                        return Observable.just(routeLineRsult.getData());
                    }
                })
                .onErrorResumeNext(t -> {
                    //网络异常处理
                    return Observable.just(null);
                });

    }


    //加载地图数据
    public static Observable<LoadData> loadLocData(LoadData loadData) {
        // Pipeline for the map track: obtain the compressed diff bytes, decode them into locList,
        // then build chart data, each stage handing on the same LoadData object.
        return Observable
                .just(loadData)
                .subscribeOn(Schedulers.io())
                // 获取地图路线数据
                .flatMap(new Func1<LoadData, Observable<LoadData>>() {
                    @Override
                    public Observable<LoadData> call(LoadData loadData) {

                        // Bytes already present in loadData.data skip the network request
                        // entirely.
                        if (loadData.data != null) {
                            return Observable.just(loadData);
                        }

                        // Otherwise the bytes are downloaded; loadDiffData never errors, so the
                        // chain continues even when data stays null.
                        return loadDiffData(loadData);
                    }
                })
                .observeOn(Schedulers.computation())
                //解析数据，转换成集合类型
                .flatMap(new Func1<LoadData, Observable<LoadData>>() {
                    @Override
                    public Observable<LoadData> call(LoadData mData) {
                        // Reset first so a failed or empty decode leaves hasParse false rather
                        // than a stale true.
                        mData.hasParse = false;
                        // Only non-empty byte arrays go to DiffTool; a null or empty array falls
                        // through and is returned unparsed.
                        if (mData.data != null && mData.data.length >= 1) { // 经纬度数据
                            return DiffTool
                                    .getInstance()
                                    .getRouteBookLines(mData.data)
                                    .flatMap(locList -> {
                                        // Decoded points are appended, not assigned, so locList
                                        // must be empty on entry; clearMainData supplies a fresh
                                        // LoadData for that reason.
                                        if (locList != null && locList.size() > 0) {
                                            // hasParse becomes true only when at least one point
                                            // was decoded.
                                            mData.locList.addAll(locList);
                                            mData.hasParse = true;
                                        }
                                        return Observable.just(mData);
                                    });
                        }

                        // No bytes to decode: emitted as is, and parseChartData will see an empty
                        // locList and skip the charts.
                        return Observable.just(mData);
                    }
                })
                .observeOn(Schedulers.computation())
                //解析图表数据
                .flatMap(new Func1<LoadData, Observable<LoadData>>() {
                    @Override
                    public Observable<LoadData> call(LoadData mData) {
                        // Chart building runs on the computation scheduler after parsing, so it
                        // sees the fully filled locList.
                        return parseChartData(mData);
                    }
                });

    }

    //获取diff数据
    public static Observable<LoadData> loadDiffData(final LoadData loadData) {
        // Downloads the raw diff body for loadData.routeId and stores its bytes in loadData.data,
        // setting sucess on a clean read.
        Log.i("TAG", "加载路书数据");
        return RetrofitHttp.getRxResponse()
                .getRouteLineDiffData(loadData.routeId)
                .flatMap(new Func1<ResponseBody, Observable<LoadData>>() {
                    @Override
                    public Observable<LoadData> call(ResponseBody responseBody) {

                        try {
                            // Reading the body can fail with IOException; then data stays null and
                            // sucess unchanged, and the same object is still emitted.
                            loadData.data = responseBody.bytes();
                            loadData.sucess = true;
                        } catch (IOException e) {
                            LogUtil.e(e, "RouteBookDetail load diff data io error");
                        }

                        // The mutated input object is emitted, so callers keep working with the
                        // LoadData they passed in.
                        return Observable.just(loadData);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends LoadData>>() {
                    @Override
                    public Observable<? extends LoadData> call(Throwable throwable) {
                        // Network failures are swallowed and turned into the unchanged loadData,
                        // so the downstream flatMaps receive it and see data as null.
                        return Observable.just(loadData);
                    }
                });

    }


    // 解析图表数据
    public static Observable<LoadData> parseChartData(LoadData loadData) {

        // With no points there is nothing to chart; hasParseChart false tells the view to keep the
        // charts hidden.
        if (loadData.locList == null || loadData.locList.size() <= 0) {
            loadData.hasParseChart = false;
            return Observable.just(loadData);
        }

        // Sentinel starting values sit outside the expected ranges so the first real point
        // replaces them as max and min.
        double altitudeMax = -1500, altitudeMin = 10000, gradientMax = -10001, gradientMin = 10001;
        double gradientAvgValue = 0, gradientAvgTmp = 0;
        double altitudeAvg = 0;
        double altClimb = 0;// 累计爬坡

        // One slot per point; the x values are distances in kilometres and the y values are
        // altitude or gradient.
        double[] altitudeXdata = new double[loadData.locList.size()];
        double[] altitudeYdata = new double[loadData.locList.size()];

        double[] gradientXdata = new double[loadData.locList.size()];
        double[] gradientYdata = new double[loadData.locList.size()];

        boolean isHasGradient = false;

        // Single pass over the points that fills both charts' arrays and accumulates climb,
        // extremes and the uphill gradient sum.
        for (int i = 0; i < loadData.locList.size(); i++) {
            LocationPoint point = loadData.locList.get(i);


            // 坡度折线图
            gradientXdata[i] = point.getSumDistance() * 0.001;
            // getSumDistance is scaled by 0.001, turning metres into kilometres; 2500 becomes 2.5.
            altitudeXdata[i] = point.getSumDistance() * 0.001;

            gradientYdata[i] = point.getGradient();
            altitudeYdata[i] = point.getAltitude();

            //计算累计爬坡: 假如当前点海拔高于上一个点,就把当前点海拔与上一个点的海拔差值累加到爬坡中
            if (i > 0) {
                // Climb only adds positive steps: altitudes 100, 120, 110, 130 give 20 + 0 + 20 =
                // 40.
                LocationPoint pointForClimb = loadData.locList.get(i - 1);
                if (point.getAltitude() > pointForClimb.getAltitude()) {
                    altClimb += (point.getAltitude() - pointForClimb.getAltitude());
                }
            }
            //计算海拔最大最小值
            if (point.getAltitude() > altitudeMax) {
                // For 100, 120, 110, 130 this ends with max 130 and min 100.
                altitudeMax = point.getAltitude();
            }
            if (point.getAltitude() < altitudeMin) {
                altitudeMin = point.getAltitude();
            }
            //坡度相关计算

            if (Math.abs(point.getGradient() - 10001) > 0.1 && Math.abs(point.getGradient() - 9999) > 0.1 && Math.abs(point.getGradient() - (-9999)) > 0.1) {//异常值过滤

                // Gradients within 0.1 of 10001, 9999 or -9999 never reach this block, so they
                // affect none of the gradient stats; among the rest, only positive values feed the
                // average.
                if (point.getGradient() > 0) {//有效的上坡点
                    gradientAvgValue += point.getGradient();
                    gradientAvgTmp++;
                }
                // A route whose gradients are all zero keeps isHasGradient false and shows only
                // the altitude chart.
                if (point.getGradient() != 0)             //包含非0的坡度值,则有坡度数据
                    isHasGradient = true;
                //坡度最大最小值判断
                if (point.getGradient() > gradientMax) {
                    gradientMax = point.getGradient();
                }
                if (point.getGradient() < gradientMin) {
                    gradientMin = point.getGradient();
                }
            }
        }

        // The last point's cumulative distance, in kilometres, is the chart's x extent; locList is
        // non-empty here because of the early return above.
        double totalDistance = loadData.locList.get(loadData.locList.size() - 1).getSumDistance() * 0.001;

        // The gradient chart is filled only when real gradient data exists, and then the altitude
        // chart is marked hidden for the moment.
        if (isHasGradient) {
            //坡度图表对象填充数据
            loadData.chartData.gradientChart.setxData(gradientXdata);
            loadData.chartData.gradientChart.setyData(gradientYdata);
            loadData.chartData.gradientChart.setMaxX(totalDistance);
            loadData.chartData.gradientChart.setMaxY(gradientMax);
            loadData.chartData.gradientChart.setMinY(gradientMin);

            //海拔图表隐藏
            loadData.chartData.altChart.setVisible(false);

            // 计算坡度平均值
            gradientAvgValue = (gradientAvgTmp > 0 ? Math.round(gradientAvgValue / gradientAvgTmp) : 0);

            // The average is rounded to a whole number and counts uphill points only: gradients 2,
            // 4, -3 give (2 + 4) / 2 = 3.
            loadData.chartData.gradientChart.setAvgY(gradientAvgValue);
            // Pixels per kilometre across the screen width; a 1080-pixel screen and a 10 km route
            // give 108.
            loadData.chartData.gradientChart.setScreenRatioX((float) (DensityUtil.getScreenW() / totalDistance));
        }

        // 海拔图表对象更新数据
        loadData.chartData.altChart.setxData(altitudeXdata);
        // The altitude chart is filled in every case, whether or not a gradient chart was built.
        loadData.chartData.altChart.setyData(altitudeYdata);
        loadData.chartData.altChart.setMaxX(totalDistance);
        loadData.chartData.altChart.setMaxY(altitudeMax);
        loadData.chartData.altChart.setMinY(altitudeMin);
        // The altitude "average" is the midpoint of the extremes, not a mean: max 130 and min 100
        // give 115.
        altitudeAvg = (altitudeMax + altitudeMin) / 2;

        loadData.chartData.altChart.setAvgY(altitudeAvg);
        // Sets the locally summed climb; loadMainData later replaces it with the server's
        // elevation gain.
        loadData.chartData.altChart.setAltClimb(altClimb);

        loadData.chartData.altChart.setVisible(true);
        loadData.chartData.altChart.setScreenRatioX((float) (DensityUtil.getScreenW() / totalDistance));

        // Marks the charts ready only after both chart objects are fully set.
        loadData.hasParseChart = true;

        return Observable.just(loadData);
    }

    /**
     * Opens the photo chooser with SELECT_PICTURE as request code; the picked images come back
     * through the Activity's result handling.
     */
    public static void goToSelectPicture(Activity context, RouteLineImage imageBusiness) {
        PhotoRepository
                .getInstance()
                .openToChoosePhotos(context, SELECT_PICTURE);
    }

    //跳转系统相机
    public static void goToSystemCamera(Activity context, RouteLineImage imageBusiness) {
        // Without the camera permission only a toast is shown and no capture is started.
        if (PermissionBiz.checkPermission(context, Manifest.permission.CAMERA)) {
            // The target path is stored before launch so the result handler can find the captured
            // file; it is overwritten on each launch.
            imageBusiness.systemPhotoPath = FileUtils.iniFilePath();
            //调取系统相机
            File file = new File(imageBusiness.systemPhotoPath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image to that file instead of returning
            // a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            // Started for result with TAKE_PICTURE so the caller can tell it from an album pick.
            context.startActivityForResult(intent, TAKE_PICTURE);
        } else {
            ToastUtil.show("拍照权限没有被允许,无法拍照!");
        }
    }

    //跳转图片添加界面
    public static void goToAddImage(Activity context, RouteLineImage imageBusiness) {
        // Item order fixes the index handed to the click listener: 0 is camera, 1 is album.
        String[] items = new String[]{
                context.getString(R.string.camera),
                context.getString(R.string.album)
        };
        //弹出选择列表框
        new AlertDialog
                .Builder(context, R.style.AlertDialogTheme)
                .setItems(items, (dialog, which) -> {
                    // The which index matches the items array position; any other index does
                    // nothing.
                    if (which == 0) {
                        // 启动相机
                        goToSystemCamera(context, imageBusiness);
                    } else if (which == 1) {
                        // 图册选择
                        goToSelectPicture(context, imageBusiness);
                    }
                })
                .create()
                .show();
    }


    // 图册浏览图片
    public static void goToPhotoActivity(Context context, RouteLineImage business, int position) {

        // Opens the photo viewer for one image of the route book's list.
        Intent intent = new Intent(context, PhotoActivity.class);
        Bundle args = new Bundle();

        // URLs are taken from the image list in order, so position must be a valid index into it.
        ArrayList<String> pathList = BitmapDeal.getUrls(business.getImageList());
        ArrayList<String> imgpath = new ArrayList<String>();
        // Only the tapped image's path goes into the list, so the viewer receives a one-element
        // list.
        imgpath.add(pathList.get(position));
        args.putStringArrayList("paths", imgpath);
        // The original list position is passed along with that one-element list.
        args.putInt("position", position);
        intent.putExtras(args);
        context.startActivity(intent);
    }


    //跳转图片List
    public static void goToPhotoGridActivity(Context context, int routeBookId) {
        // The grid screen loads the images itself from the route book id passed as "id".
        Intent intent = new Intent(context, RouteLineImgListActivity.class);
        intent.putExtra("id", routeBookId);
        context.startActivity(intent);
    }


    //收藏路书
    public static void saveCollectRouteLine(MainData mainData) {
        // Silently ignores double taps, an in-flight collect, or a route whose detail or track has
        // not loaded yet; the values are logged to show which guard stopped it.
        if (Utils.isFastDoubleClick() || isCollecting || !mainData.loadData.success || !mainData.locData.hasParse) {
            Log.i("TAG", "Utils.isFastDoubleClick() === " + Utils.isFastDoubleClick());
            Log.i("TAG", "MainBiz.isCollecting  === " + isCollecting);
            Log.i("TAG", "data.loadData.success === " + mainData.loadData.success);
            Log.i("TAG", "data.locData.hasParse === " + mainData.locData.hasParse);
            return;
        }
        // isCollection is true when the route is not yet a favorite.
        Boolean isCollection = true;
        if (mainData.loadData.is_favorite() == 1) {
            isCollection = false;
        }
        // A non-owner's route that is not yet a favorite is first collected on the server, then
        // saved locally; owned or already-favorite routes go straight to the local save.
        if (mainData.isMy != true && isCollection == true) {
            isCollecting = true;
            // Final copy so the anonymous subscriber can read the requested state.
            final boolean toCollect = isCollection;
            sendCollect(mainData.id, isCollection)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            // The flag is cleared in each of the three callbacks so the next tap
                            // is accepted however the request ends.
                            isCollecting = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            isCollecting = false;

                            ToastUtil.show(R.string.download_failed);
                        }

                        @Override
                        public void onNext(Boolean sucess) {
                            isCollecting = false;

                            // sendCollect maps errors and negative responses to false, so a failed
                            // collect normally lands in this branch rather than onError.
                            if (sucess) {
                                // The local favorite flag changes only after the server confirms,
                                // then saveRouteLineToLocal stores the updated record.
                                mainData.loadData.setIs_favorite(toCollect ? 1 : 0);
                                saveRouteLineToLocal(mainData);
                                //发送通知事件
                                IrBus.getInstance().post(new RouteBookEvent(5, mainData.id, mainData.isMy));

                            } else {
                                ToastUtil.show(R.string.download_failed);
                            }
                        }
                    });
        } else {
            // Same local save and type-5 event as the success path, without a server call.
            saveRouteLineToLocal(mainData);
            //发送通知事件
            IrBus.getInstance().post(new RouteBookEvent(5, mainData.id, mainData.isMy));
        }
    }


    /**
     * 收藏路书：收藏和取消收藏
     */

    public static void collectRouteLine(MainData mainData) {
        // Toggles the favorite state on the server: a route with is_favorite 1 is uncollected,
        // anything else is collected.
        if (Utils.isFastDoubleClick() || isCollecting) {
            return;
        }

        // isCollection is the target state, computed from the current flag before the request is
        // sent.
        Boolean isCollection = true;
        if (mainData.loadData.is_favorite() == 1) {
            isCollection = false;
        }

        // Set before subscribing and cleared in each callback, so overlapping toggles are dropped
        // by the guard above.
        isCollecting = true;
        // Final copy for the subscriber; it decides both the new favorite flag and the event type.
        final boolean toCollect = isCollection;
        sendCollect(mainData.id, isCollection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        isCollecting = false;

                    }

                    @Override
                    public void onError(Throwable e) {
                        isCollecting = false;
                        showCollectToast(false, toCollect);

                    }

                    @Override
                    public void onNext(Boolean sucess) {
                        isCollecting = false;

                        // The new favorite state is stored only after the server reports success;
                        // on false it stays as it was.
                        if (sucess) {
                            mainData.loadData.setIs_favorite(toCollect ? 1 : 0);
                            showCollectToast(true, toCollect);

                            //取消收藏删除用户本地路书记录
                            if (toCollect != true) {
                                // Uncollecting also removes the current user's local copy and
                                // resets hasSave.
                                deleteCurrentUserLocalRouteLine(mainData);
                            }
                            // Posts type 2 after a collect and type 3 after an uncollect, so
                            // listeners can tell the two apart.
                            RouteBookEvent event = new RouteBookEvent(toCollect ? 2 : 3, mainData.id);
                            IrBus
                                    .getInstance()
                                    .post(event);
                        } else {
                            showCollectToast(false, toCollect);

                        }
                    }
                });

    }


    //删除本地路书
    public static void deleteLocalRouteLine(MainData mainData) {
        // Removes the route book row with this id from the local store and marks the MainData as
        // not saved.
        RecordDBClient recordDBClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        recordDBClient.deleteRouteBook(recordDBClient.getSQLiteDatabase(), mainData.id);
        // Reset so the screen reflects that no local copy exists.
        mainData.hasSave = false;
    }


    //删除用户本地路书
    public static void deleteCurrentUserLocalRouteLine(MainData mainData) {
        // Same as deleteLocalRouteLine but goes through deleteCurrentUserRouteBook, the per-user
        // variant of the delete.
        RecordDBClient recordDBClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        recordDBClient.deleteCurrentUserRouteBook(recordDBClient.getSQLiteDatabase(), mainData.id);
        mainData.hasSave = false;
    }


    /**
     * 向服务器发送路书的收藏状态
     */
    public static Observable<Boolean> sendCollect(int idInt, final boolean isCollection) {

        // Sends 1 to collect and 0 to uncollect, then reduces the reply to a Boolean.
        return RetrofitHttp
                .getRxJSON()
                .collectRouteLine(idInt, isCollection ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<JSONObject, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(JSONObject jsonObject) {

                        // True only when the reply has a "success" key holding true; a missing key
                        // or any other value gives false.
                        if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        // Errors become false, so subscribers get a failure value through onNext
                        // instead of onError.
                        return Observable.just(false);
                    }
                });

    }

    /**
     * Shows one of four messages from the pair (success, collect versus uncollect).
     */
    public static void showCollectToast(boolean isSucess, boolean isCollection) {

        // The analytics event is sent only for a successful collect, not for uncollects or
        // failures.
        if (isSucess && isCollection) {
            MobclickAgent.onEvent(RalnenexApplication.getContext(), "Um_Key_collection");
        }
        // Example: isSucess true and isCollection false picks the cancel-success message.
        String msg = (isSucess ? (isCollection ? "路书收藏成功" : "取消收藏成功") : (isCollection ? "路书收藏失败" : "取消收藏失败"));
        ToastUtil.show(RalnenexApplication.getContext(), msg);
    }

    //跳转排行界面
    public static void goToRankActivity(Context context, int id, int type) {
        // Passes id and type unchanged; the rank screen decides what type selects.
        Intent intent = new Intent(context, RouteLineRankListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 以下是分享路书的方法
     */
    public static void shareToSina(Activity context, String routeLineTitle, String shareUrl, String imageUrl) {
        // Builds the share text as the square prefix, a space, the title, a space and the URL, so
        // the URL also appears inside the text.
        StringBuffer sb = new StringBuffer();
        sb
                .append(ResUtils.getString(R.string.square_ralnenex_routeline_square))
                .append(" ")
                .append(routeLineTitle)
                .append(" ")
                .append(shareUrl);

        // The image URL and the share URL are passed separately from the text to the share SDK.
        IRSDK.share(IRSDK.IRType.weibo, context, sb.toString(), imageUrl, shareUrl);
    }

    /**
     * Shares with a fixed logo image from Utils.dealUrl rather than the route's own image.
     */
    public static void shareToQQ(Activity context, String routeLineTitle, String shareUrl) {
        String content = context.getString(R.string.square_ralnenex_routeline_square);
        // A null title adds nothing, so the text falls back to the prefix alone.
        content += routeLineTitle == null ? "" : routeLineTitle;
        // Passes the IRType.qq channel, the text, the logo URL and the link to IRSDK.share.
        IRSDK.share(IRSDK.IRType.qq, context, content, Utils.dealUrl(context, "images/logo"), shareUrl);

    }

    /**
     * Same text and logo as shareToQQ, sent through the IRType.qzone channel.
     */
    public static void shareToQZone(Activity context, String routeLineTitle, String shareUrl) {
        // Prefix plus the title, or the prefix alone when the title is null.
        String content = context.getString(R.string.square_ralnenex_routeline_square);
        content += routeLineTitle == null ? "" : routeLineTitle;
        IRSDK.share(IRSDK.IRType.qzone, context, content, Utils.dealUrl(context, "images/logo"), shareUrl);
    }

    /**
     * Sends one analytics event under "Um_Key_forward" carrying a single entry, point mapped to
     * value.
     */
    public static void umShareRouteBookWXPoint(Context context, String point, String value) {
        // A fresh map per call, so each event carries only this one entry.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(point, value);
        // The same event key serves both success and failure; the map key tells them apart.
        MobclickAgent.onEventObject(context, "Um_Key_forward", map);
    }

    /**
     * Shares the link to a single chat session with the launcher icon as thumbnail.
     */
    public static void shareToWeixinFriend(Context context, String title, String url) {
        // When the app or its API level is unsupported, a toast and a share_failed event are sent
        // and nothing is shared.
        if (!WeixinUtils.isWXAppSupportAPI(context)) {
            ToastUtil.show(R.string.EventDetailActivity_38);
            umShareRouteBookWXPoint(context, "share_failed", "微信好友");
            return;
        }
        // Recorded as share_success before the send is attempted, so it counts attempts that pass
        // the support check.
        umShareRouteBookWXPoint(context, "share_success", "微信好友");

        String content = context.getString(R.string.square_ralnenex_routeline_square);
        content += title == null ? "" : title;
        // The thumbnail is the bundled launcher icon, decoded once per share.
        Bitmap bmp = BitmapDeal.readBitMap(context, R.drawable.ic_launcher3);

        // WeixinType.session sends to one conversation; the last argument is null.
        WeixinUtils.sendURL(context, WeixinUtils.WeixinType.session, url, bmp, content, null);
    }


    /**
     * 分享微信朋友圈
     */
    public static void shareToWeixinAllFriends(Context context, String title, String url) {
        // Same support check and failure event as the session share, labelled for the timeline.
        if (!WeixinUtils.isWXAppSupportAPI(context)) {
            ToastUtil.show(R.string.EventDetailActivity_38);
            umShareRouteBookWXPoint(context, "share_failed", "朋友圈");
            return;
        }
        // Logged as a success before sending, as in shareToWeixinFriend.
        umShareRouteBookWXPoint(context, "share_success", "朋友圈");

        String content = context.getString(R.string.square_ralnenex_routeline_square);
        content += title == null ? "" : title;
        Bitmap bmp = BitmapDeal.readBitMap(context, R.drawable.ic_launcher3);
        // Identical to the session share except WeixinType.timeline is used.
        WeixinUtils.sendURL(context, WeixinUtils.WeixinType.timeline, url, bmp, content, null);
    }


    // 弹框确认删除路书
    public static void deleteRouteLine(Context context, MainData mainData) {
        // Asks for confirmation; only the positive button triggers the server delete, the negative
        // button just closes the dialog.
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_22)) // 标题
                .setIcon(android.R.drawable.ic_dialog_info) // 资源ID
                .setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.if_delete_this_routeline))
                .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_24), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The server delete runs only after confirmation and handles all of its
                        // own feedback.
                        deleteServerRouteLine(context, mainData);
                    }
                })
                .setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_20), null)
                .show();
    }

    // 删除网络路书
    public static void deleteServerRouteLine(final Context context, final MainData mainData  ) {
        // Deletes on the server first; the local copy and in-use state are removed only after the
        // server confirms.
        RetrofitHttp
                .getRxJSON()
                .deleteRouteLine(mainData.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // 网络失败
                        ToastUtil.show(context, context.getResources().getString(R.string.delete_fail));
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {

                        // Requires a "success" key holding true; otherwise a failure toast is
                        // shown and nothing local changes.
                        if (jsonObject.containsKey("success") && jsonObject.getBoolean("success") == true) {
                            //删除本地路书
                            deleteLocalRouteLine(mainData);

                            //删除UserProfile保存的路书id相关业务数据
                            if (UserProfile.getRouteBookeId() == mainData.id) {
                                // If this route is the one currently in use, the in-use data is
                                // cleared so no deleted route stays selected.
                                UserProfile.clearRouteBook();
                            }
                            //发送通知事件
                            IrBus.getInstance().post(new RouteBookEvent(0, mainData.id));

                            // The context is cast to Activity after this toast to close the
                            // screen, so callers must pass an Activity.
                            ToastUtil.show(context, context.getResources().getString(R.string.delete_success));

                            ((Activity) context).finish();

                        } else {
                            // 提示
                            ToastUtil.show(context, context.getResources().getString(R.string.delete_fail));

                        }
                    }
                });


    }

    // 跳转路书编辑界面
    public static void goToEditRouteLineActivity(Activity context, MainData mainData) {
        // Non-owners return without any feedback; only the owner may edit.
        if (!mainData.isMy) {
            return;
        }
        // Passes the id and current name so the edit screen can prefill them.
        Intent intent = new Intent(context, RouteLineEditActivity.class);
        intent.putExtra("id", mainData.id);
        intent.putExtra("title", mainData.loadData.getName());
        // visibleType is always sent as 0 from here.
        intent.putExtra("visibleType", 0);
        // Started for result with EDIT_ROUTELINE so the caller can refresh after editing.
        context.startActivityForResult(intent, EDIT_ROUTELINE);
    }

    //上传路书图片

    public static void uploadImages(int routeBookId, ArrayList<ImageBean> imageList, ImageUploadListner callBack) {
        // A missing route book id or an empty list means nothing is uploaded and the callback is
        // not called.
        if (routeBookId <= 0 || imageList.size() <= 0) {
            return;
        }
        // Built in the same order as imageList, so index i in files and imageList refers to the
        // same image in onCompleted.
        List<QiniuTool.FileToQiniu> files = new ArrayList<QiniuTool.FileToQiniu>();

        for (ImageBean imageBean : imageList) {
            Log.i("CZJ", "uploading imagePath=" + imageBean.getPath());
            // Upload state goes 1 while uploading, 2 once the file stream has completed, and 3
            // after the server accepts the list.
            imageBean.setUploadState(1);
            // Each file is tagged with the "routeline" category and its local path.
            files.add(new QiniuTool.FileToQiniu(0, "routeline", imageBean.getPath()));
        }
        // 组装类型
        JSONArray imgList = new JSONArray();
        //上传图片
        QiniuTool
                .uploadFilesToQiniu(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QiniuTool.FileToQiniu>() {
                    @Override
                    public void onCompleted() {
                        // 任务完成
                        for (int i = 0; i < files.size(); i++) {
                            // Results are read from the files list after completion; the per-item
                            // onNext is empty.
                            imageList.get(i).setUploadState(2);
                            QiniuTool.FileToQiniu file = files.get(i);

                            JSONObject map = new JSONObject();
                            // Size comes from the upload response when it has both width and
                            // height.
                            if (file.qiniuReturn.getHeight() != null && file.qiniuReturn.getWidth() != null) {
                                map.put("width", file.qiniuReturn.getWidth());
                                map.put("height", file.qiniuReturn.getHeight());
                            } else {
                                // Otherwise only the file header is decoded, since
                                // inJustDecodeBounds fills outWidth and outHeight without loading
                                // pixels.
                                BitmapFactory.Options option = new BitmapFactory.Options();
                                option.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(imageList.get(i).getPath(), option);
                                // A file whose bounds cannot be read reports 640 by 640.
                                if (option.outWidth > 0 && option.outHeight > 0) {
                                    map.put("width", option.outWidth);
                                    map.put("height", option.outHeight);
                                } else {
                                    map.put("width", 640);
                                    map.put("height", 640);
                                }
                            }

                            // Each entry ends up as {"width":w,"height":h,"key":k}, with the key
                            // taken from the upload response.
                            map.put("key", file.qiniuReturn.getKey());
                            imgList.add(map);
                        }
                        //发往后台
                        sendLoadedImagesToQiji(routeBookId, imgList.toString(),imageList,callBack);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed upload tells the listener false and skips the server
                        // registration step.
                        if(callBack != null){
                            callBack.onUpload(false);
                        }
                        // The toast is shown whether or not a listener was supplied.
                        ToastUtil.show(RalnenexApplication.getContext(), "图片发送失败");
                    }

                    @Override
                    public void onNext(QiniuTool.FileToQiniu file) {

                    }
                });


    }

    /**
     * Registers the uploaded image list with the server for this route book; the listener gets
     * true only on a confirmed success.
     */
    public static void sendLoadedImagesToQiji(int routeBookId, String imgList,ArrayList<ImageBean> imageList,ImageUploadListner callBack) {
        // imgList is the JSON array text built in uploadImages.
        RetrofitHttp
                .getRxJSON()
                .uploadRoutelineImages(routeBookId, imgList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network errors give a toast and a false callback; upload states stay at
                        // 2.
                        ToastUtil.show(RalnenexApplication.getContext(), "图片发送失败");
                        if(callBack != null){
                            callBack.onUpload(false);
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Success requires a "success" key holding true; then every image moves to
                        // upload state 3.
                        if (jsonObject.containsKey("success") && jsonObject.getBoolean("success") == true) {
                            for(ImageBean bean : imageList){
                                // State 3 is set on every image of the batch, not only on the last
                                // one.
                                bean.setUploadState(3);
                            }

                            if(callBack != null){
                                // The listener is told only after the states are updated, so it
                                // sees the final values.
                                callBack.onUpload(true);
                            }
                            ToastUtil.show(RalnenexApplication.getContext(), "图片发送成功");
                        }else{
                            if(callBack != null){
                                callBack.onUpload(false);
                            }
                            ToastUtil.show(RalnenexApplication.getContext(), "图片发送失败");
                        }
                    }
                });

    }


    /**
     * Callback for uploadImages and sendLoadedImagesToQiji: false on an upload failure, a network
     * error or a negative server reply, true after a confirmed registration.
     */
    public interface ImageUploadListner{
        /**
         * Called on the main thread, since both subscribers observe on
         * AndroidSchedulers.mainThread().
         */
        void onUpload(boolean isSuccess);
    }


    // 判断地图可见范围是否在路书范围（去掉图表面板遮挡部分）之内
    public static boolean checkRouteLineInScreen(SVisibleRegion mapBounds, SVisibleRegion roadBookBounds) {
        // Tests whether the visible map region lies inside the route's bounds after trimming the
        // part covered by the chart panel.
        GeoPoint southwest = roadBookBounds.latLngBounds.southwest;
        GeoPoint noutheast = roadBookBounds.latLngBounds.northeast;

        // Share of the screen height not covered by the chart panel: a 2000-pixel screen with a
        // 500-pixel panel gives 0.75.
        double changeY = (DensityUtil.getScreenH() * 1.0 - ChartPanelView.viewHeight) / DensityUtil.getScreenH();
        // That share of the route's latitude span, counted down from the north edge: a 0.4-degree
        // span gives 0.3.
        double changeX = (noutheast.getLatitude() - southwest.getLatitude()) * changeY;
        // The rectangle holds longitude on x and latitude on y, so top is the north latitude and
        // bottom is the lower one.
        RectF bounds = new RectF();
        bounds.set(
                (float) southwest.getLongitude(),
                (float) noutheast.getLatitude(),
                (float) noutheast.getLongitude(),
                (float) (noutheast.getLatitude() - changeX));

        // The map rectangle uses the same layout: west longitude, north latitude, east longitude,
        // south latitude.
        return containRect(bounds, new RectF((float) mapBounds.latLngBounds.southwest.getLongitude(),
                (float) mapBounds.latLngBounds.northeast.getLatitude(), (float) mapBounds.latLngBounds.northeast.getLongitude(), (float) mapBounds.latLngBounds.southwest.getLatitude()));
    }


    // 判断 老bounds 是否在在新bounds范围
    public static boolean containRect(RectF newBounds, RectF oldBounds) {
        // True when oldBounds lies within newBounds; with latitudes on y the larger top must be
        // north of the other's, hence top uses >= and bottom uses <=.
        return newBounds.left <= oldBounds.left && newBounds.right >= oldBounds.right &&
                newBounds.top >= oldBounds.top && newBounds.bottom <= oldBounds.bottom;
    }

    /*
     * 二分法查找最相近距离的点
     */
    public static int searchGps(List<LocationPoint> locations, double distance) {
        // An empty or null list gives index 0.
        if (locations == null || locations.size() == 0) {
            return 0;
        }

        // Binary search over cumulative distances, which must be sorted in ascending order.
        int min = 0;
        int max = locations.size() - 1;
        int mid = 0;
        int index = 0;
        // Narrows min and max until they meet or cross; an exact distance match returns at once.
        while (min < max) {
            mid = (min + max) / 2;
            // For distances 0, 100, 200, 300 and a target of 160: mid 1 moves min to 2, then mid 2
            // moves max to 1, so the loop exits with min 2.
            if (distance < locations.get(mid).getSumDistance()) {
                max = mid - 1;
            } else if (distance > locations.get(mid).getSumDistance()) {
                min = mid + 1;
            } else {
                // An exact hit needs equal doubles, which cumulative sums rarely give, so the
                // nearest-point step usually decides.
                return mid;
            }
        }
        // 采用就近原则
        if (distance > locations.get(min).getSumDistance()) {//采用新数据
            // Target beyond point min: compare it with the next point, if one exists, and keep the
            // closer one.
            if (locations.size() > min + 1) {
                // Ties go to the later point, because the earlier one is kept only when it is
                // strictly closer.
                if ((locations.get(min + 1).getSumDistance() - distance > distance - locations.get(min).getSumDistance())) {
                    index = min;
                } else {
                    index = min + 1;
                }
            } else {
                // Past the last point, the last index is returned.
                index = min;
            }
        } else {
            // Target at or before point min: compare it with the previous point; at index 0 index
            // stays 0.
            if (min > 0) {
                // In the trace above, 160 - 100 = 60 exceeds 200 - 160 = 40, so index 2 (distance
                // 200) is chosen.
                if (distance - locations.get(min - 1).getSumDistance() > (locations.get(min).getSumDistance() - distance)) {
                    index = min;
                } else {
                    index = min - 1;
                }
            }
        }
        // Ties in this branch go to the earlier point.
        return index;
    }

    //保存路书
    public static void saveRouteLineToLocal(MainData mainData) {
        // Saves only a parsed track with a successful detail load; otherwise hasSave keeps its old
        // value.
        if (mainData.locData.locList.size() > 0 && mainData.loadData.success ) {
            // The same "faildPoint" helper name is used for every local route book operation in
            // this class.
            RecordDBClient recordDBClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
            // 判断是否已经保存

            if (recordDBClient.hasThisRouteBookForCurrentUser(recordDBClient.getSQLiteDatabase(), mainData.id) == true) {
                // 更新路书
                Log.i("CZJ", "update");
                // An existing row for the current user is updated, and hasSave is true only if at
                // least one row changed.
                mainData.hasSave = recordDBClient.updateRoutebook(recordDBClient.getSQLiteDatabase(), mainData) > 0;
            } else {
                Log.i("CZJ", "insert");
                // Otherwise a new row is inserted and hasSave takes the insert's result.
                mainData.hasSave = recordDBClient.insertRouteBook(recordDBClient.getSQLiteDatabase(), mainData);
            }

        }

        // 提示
        ToastUtil.show(RalnenexApplication.getContext(), (mainData.hasSave ? "下载成功!":"下载失败!"));
        // The toast reflects hasSave, which may be stale when the guard skipped the save; the
        // download event is sent in every case.
        MobclickAgent.onEvent(RalnenexApplication.getContext(), "Um_Key_download");
    }


    /**
     * Refreshes an already-saved local copy after each load; unlike saveRouteLineToLocal it never
     * inserts and shows no toast.
     */
    public static void updateRouteLineToLocal(MainData mainData) {
        // Same guard as saveRouteLineToLocal: parsed points and a successful detail.
        if (mainData.locData.locList.size() > 0 && mainData.loadData.success ) {
            RecordDBClient recordDBClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
            // 判断是否已经保存
            if (recordDBClient.hasThisRouteBookForCurrentUser(recordDBClient.getSQLiteDatabase(), mainData.id) == true) {
                // 更新路书
                int tmp = recordDBClient.updateRoutebook(recordDBClient.getSQLiteDatabase(), mainData);
                // Can only turn hasSave on, never off, so a failed update leaves the previous
                // state.
                if (!mainData.hasSave && tmp > 0) {
                    mainData.hasSave = true;
                }
            }
        }
    }


    // 加载本地路线
    public static void loadLocalRouteLine(MainData mainData) {
        // Fills mainData in place from the local store; no network is used.
        RecordDBClient db = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        db.getLocalRouteBook(db.getSQLiteDatabase(), mainData);
    }


    /**
     * 使用产品中的路书功能
     */
    public static void setRouteLinePoints(Activity context, MainData mainData) {

        // In event-selection mode the route is only reported to the registration screen as a
        // type-6 event, and the in-use setting is left alone.
        if (mainData.isEventChooseRouteBook) { // 通知报名界面设置路书为自选路书
            RouteBookEvent event = new RouteBookEvent();
            event.type = 6;
            event.id = mainData.id;
            event.name = mainData.loadData.getName();
            IrBus
                    .getInstance()
                    .post(event);
            return;
        }

        // Acts as a toggle: a different route becomes the in-use one, while tapping the current
        // one clears it and posts a type-8 event.
        if (UserProfile.getRouteBookeId() != mainData.id) {//未使用过此路书

            // Needs a non-null point string; null means no points could be produced and the
            // setting fails.
            String locationStr = getPointsStr(mainData.locData);
            // The analytics event, the profile save and the type-4 event happen only with a valid
            // point string.
            if (locationStr != null) {

                MobclickAgent.onEvent(RalnenexApplication.getContext(), "Um_Key_makeuseof");

                // 1：保存到UserProfile中
                UserProfile.UseRouteBook routeBook = new UserProfile.UseRouteBook();
                // Stores id, name, distance as text and the point string, so other screens can use
                // the route without reloading it.
                routeBook.isRouteBook = true;
                routeBook.id = mainData.id;
                routeBook.name = mainData.loadData.getName();
                routeBook.distance = mainData.loadData.getDistance() + "";
                routeBook.pointsStr = locationStr;

                // Saved first, then the type-4 event is posted, so listeners reading UserProfile
                // see the new route.
                UserProfile.useThisRouteBook(routeBook);

                Log.i("CZJ", "MainBiz use routebook: id=" + mainData.id);

                //2：发送使用路书事件
                IrBus.getInstance().post(new RouteBookEvent(4, mainData.id));

                // 提示
                ToastUtil.show(context, "路书设置成功!");

            } else {
                // 提示
                ToastUtil.show(context, "路书设置失败!");
            }

        } else {// 已经是使用过的路书

            // 1：清除UserProfile中数据
            UserProfile.clearRouteBook();

            // 2：发送取消使用路书事件
            IrBus.getInstance().post(new RouteBookEvent(8));

            // 提示
            ToastUtil.show(context, "路书取消成功!");
        }

    }


    // 获取点字符串同服务器一致，都有用逗号分隔
    public static String getPointsStr(LoadData loadData) {
        // Output is a JSON array of "lat,lng" strings, for example ["30.1,120.2","30.2,120.3"];
        // null is returned when no point exists.
        org.json.JSONArray points = new org.json.JSONArray();
        // Parsed points are used directly when present.
        if (loadData.locList != null && loadData.locList.size() > 0) { // 路书为经纬
            for (int i = 0; i < loadData.locList.size(); i++) {
                // Latitude comes first, then a comma, then longitude.
                points.put(loadData.locList.get(i).getLatitude() + "," + loadData.locList.get(i).getLongitude());
            }
            if (points.length() > 0)
                return points.toString();
        } else {
            // Without parsed points the raw bytes are decoded here instead.
            if (loadData.data != null) {
                // This is the same list object as loadData.locList, so decoded points are added to
                // it.
                final List<LocationPoint> locationPointList = loadData.locList;
                // 直接解析加压数据
                RecordDealer dealer = new RecordDealer(loadData.data);
                // Each decoded record becomes a point only when longitude, latitude, distance and
                // elevation are all non-null.
                dealer.decode(new RecordDealer.DecodeListener() {
                    @Override
                    public void onResult(RecordData RD, int resultIndex, int dataIndex) {
                        // Only latitude and longitude are kept; the other two fields serve only as
                        // a filter.
                        if (RD.longitude != null && RD.latitude != null && RD.distance != null && RD.elevation != null) {
                            locationPointList.add(new LocationPoint(RD.latitude, RD.longitude));
                        }

                    }

                    @Override
                    public void onSuccess(boolean b) {

                    }
                });

                // 获取点字符串同服务器一致，都有用逗号分隔
                org.json.JSONArray points2 = new org.json.JSONArray();
                // The list is read right after decode returns, so only points added by then are
                // included.
                for (int i = 0; i < loadData.locList.size(); i++) {
                    points2.put(loadData.locList.get(i).getLatitude() + "," + loadData.locList.get(i).getLongitude());
                }
                if (points2.length() > 0)
                    return points2.toString();
            }
        }

        // Reached when neither source yields a point, and setRouteLinePoints treats this as
        // failure.
        return null;
    }


    //清空主数据，（切软路书时需要清除数据）
    public static void clearMainData(MainData mainData) {
        // A fresh LoadData with an empty locList is needed because loadLocData appends decoded
        // points rather than replacing them.
        mainData.locData = new LoadData(-1,mainData.id,0,mainData.isMy);
        mainData.hasSave = false;
        mainData.hasDrawRoute = false;
        // A new empty RouteLineData replaces the old detail, so the success flag and favorite
        // state are reset until the next load.
        mainData.loadData = new RouteLineData();
        mainData.bounds = null;
        mainData.images.currentSelectIndex = -1;
        // The image list is cleared in place, so any holder of that list also sees it emptied.
        mainData.images.imageList.clear();
        mainData.images.systemPhotoPath = null;
    }

    /**
     * 过滤地图页面路书长度功能
     */
    public static String dealToolLongRouteBookName(String sourceChar) {
        // Cuts a name that is wider than 100 dp at text size 10.56 and adds "...".
        String result = sourceChar;
        // The width limit is converted from dp to pixels so it scales with screen density.
        int largest = DensityUtil.dip2px(100);
        float textSize = 10.56f;
        // null is returned unchanged.
        if (sourceChar == null) {
            return sourceChar;
        } else if (TeamDataBiz.getTextWidth(sourceChar, textSize, null) > largest) {
            // Characters are added one by one until the measured prefix first exceeds the limit.
            StringBuffer sb = new StringBuffer();
            int sumLen = 0;
            for (int j = 0; j < sourceChar.length(); j++) {
                sb.append(sourceChar.charAt(j));
                if (TeamDataBiz.getTextWidth(sb.toString(), textSize, null) > largest) {
                    // If adding the character at index 7 overflows, sumLen is 6 and the result
                    // keeps indices 0 to 5, so the "..." also fits.
                    sumLen = j - 1;
                    break;
                }
            }
            // A name that fits within the limit skips this block and is returned unchanged.
            result = sourceChar.substring(0, sumLen) + "...";
        }

        return result;
    }


    /**
     * 过滤设置路线选项的出发点和目的地的长度
     */
    public static String dealTooLongText(String sourceChar) {
        // Splits a start or end point text over two lines of at most 50 dp each at text size 6,
        // adding "..." when the second line is also too long.
        String result = sourceChar;
        // Half the width allowed for route names, converted to pixels.
        int largest = DensityUtil.dip2px(50);
        float textSize = 6.0f;
        if (sourceChar == null) {
            return result;
        }
        // Text that fits within the limit is returned unchanged on a single line.
        if (TeamDataBiz.getTextWidth(sourceChar, textSize, null) > largest) {
            StringBuffer sb = new StringBuffer();
            int sumLen = 0;
            //第一步确定第一行字符串的终止位置
            for (int j = 0; j < sourceChar.length() - 1; j++) {
                // The loop stops before the last character, so the final character is never
                // measured here.
                sb.append(sourceChar.charAt(j));
                if (TeamDataBiz.getTextWidth(sb.toString(), textSize, null) > largest) {
                    // The first line ends one character before the prefix that overflowed, as in
                    // dealToolLongRouteBookName.
                    sumLen = j - 1;
                    break;
                }
            }
            //第二步确定第二行字符串的终止位置
            String result2nd = sourceChar.substring(sumLen, sourceChar.length());
            // The first line is substring(0, sumLen) and the second begins at sumLen, so no
            // character is shared between them.
            result = sourceChar.substring(0, sumLen);
            // The remainder is measured again; if it is too wide it is cut by the same rule and
            // given "...".
            if (TeamDataBiz.getTextWidth(result2nd, textSize, null) > largest) {
                StringBuffer sb2 = new StringBuffer();
                int sumLen2 = 0;
                for (int k = 0; k < result2nd.length() - 1; k++) {
                    sb2.append(result2nd.charAt(k));
                    if (TeamDataBiz.getTextWidth(sb2.toString(), textSize, null) > largest) {
                        sumLen2 = k - 1;
                        break;
                    }
                }
                // The two lines are joined with "\r\n".
                result += "\r\n" + result2nd.substring(0, sumLen2) + "...";
            } else {
                // A remainder that fits is appended in full as the second line.
                result += "\r\n" + result2nd;
            }
        }
        return result;
    }


    /**
     * 获取路书的大小
     */
    public static String getRouteLineSize(long size) {
        // Formats a byte count as KB, MB or GB using 1024 steps, each value passed through
        // Utils.decimal with 2 places.
        Log.i("CZJ", "size=" + size);
        StringBuffer buffer = new StringBuffer();
        // Zero or negative sizes give an empty string.
        if (size <= 0)
            return buffer.toString();

        // Example: 1536 bytes gives a kbSize of 1.5 and the text "1.5KB".
        double kbSize = Utils.decimal((double) size / (double) 1024, 2);
        Log.i("CZJ", "kbSize=" + kbSize);
        // Values under 0.01 KB are shown as "0KB".
        if (kbSize < 0.01) {
            buffer.append("0KB");
        } else if (kbSize < 1024) {
            buffer.append(kbSize);
            buffer.append("KB");
        } else {

            // MB is derived from the already-processed KB value: 2097152 bytes is 2048 KB and then
            // 2.0 MB, shown as "2.0MB".
            double mbSize = Utils.decimal(kbSize / (double) 1024, 2);
            Log.i("CZJ", "mbSize=" + mbSize);
            if (mbSize < 1024) {
                buffer.append(mbSize);
                buffer.append("MB");
            } else {

                // GB is derived the same way from the MB value.
                double gbSize = Utils.decimal(mbSize / (double) 1024, 2);
                Log.i("CZJ", "gbSize=" + gbSize);
                buffer.append(gbSize);
                buffer.append("GB");
            }

        }

        return buffer.toString();
    }


    /*
     * 同步获取老版本的路书经纬度信息
     */
    public static void saveOldRouteLine(final Context context, final MainData mainData) {
        // A negative id is rejected at once with the download-failed toast.
        if (mainData.id < 0) {
            ToastUtil.show(context, "下载失败");
            return;
        }

        // The store helper is taken once and captured by the callbacks below.
        final RecordDBClient data = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        Log.i("CZJ", "start saveRouteLine");
        // Fetches the old-format detail for this id and the current user on the io scheduler, then
        // handles the reply on the main thread.
        RetrofitHttp.getRxOldJSON().getOldRouteLineDetail(mainData.id, RetrofitHttp.getUser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 提示
                        ToastUtil.show(context, "下载失败");
                    }

                    @Override
                    public void onNext(final JSONObject jsonObject) {
                        Log.i("CZJ", "jsonObject=" + jsonObject);
                        // Only a successful reply continues; otherwise nothing is stored and no
                        // toast is shown.
                        if (jsonObject.getBoolean("success")) {

                            // The map image is loaded first, and the record is written only once
                            // it arrives.
                            PhotoTool.load(mainData.loadData.getImage_path(), new PhotoCallback() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap) {
                                    if (bitmap != null) {
                                        try {
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            // The bitmap is compressed as PNG, so the quality
                                            // value 100 has no effect on size.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                            // The image bytes are added to the same JSON object
                                            // under "map_image" before it is stored.
                                            jsonObject.put("map_image", baos.toByteArray());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Written even when the bitmap is null, just without
                                    // "map_image"; if the image load fails, onBitmapFailed is
                                    // empty and nothing is written.
                                    data.updateRoutebook(data.getSQLiteDatabase(), mainData.id, jsonObject);
                                }

                                @Override
                                public void onBitmapFailed(Drawable drawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable drawable) {

                                }
                            });
                        }
                    }
                });
    }
}
