/*
 * Collects the data every share screen needs and turns a share request into a call on IRSDK or
 * WeixinUtils. afterOnCreate reads the route, chart data, screenshot path and map flags from the
 * arguments, and takes the location list from the application. Subclasses implement share(type) by
 * calling share(type, mode, url) with TYPE_IMAGE, TYPE_LINK or TYPE_ANIME. The map helper is
 * created lazily by getShareMapHelper, but initMap and getLineType read the field directly, so
 * getShareMapHelper must run before them. onDestroy destroys the helper and clears the field.
 */
package cc.ralnenex.v3.activity.share.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.share.ShareMapHelper;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.model.ChartData;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Subclasses supply the binding type and decide which mode and URL their share(IRType) passes to
 * share(type, mode, url).
 */
public abstract class ShareBaseFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    /**
     * These mode values select the branch in share(type, mode, url); TYPE_LINK and any unknown
     * mode take the final branch, which shares the route URL.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_LINK = 1;
    public static final int TYPE_ANIME = 2;


    /**
     * Read from the "route" argument and dereferenced without null checks in initMap, getShareUrl
     * and share.
     */
    protected Route route;
    /**
     * Taken from the application in afterOnCreate rather than from the arguments, and replaceable
     * through setLocList before initMap runs.
     */
    protected ArrayList<LocationPoint> mLocList;

    /**
     * Only its speedChart is used here, and only when initMap is asked for a gradient line.
     */
    protected ChartData chartData;
    /**
     * Holds a plain file path with no URI scheme; subclasses add a prefix or pass it as is to
     * share.
     */
    protected String mScreenshotPath;


    /**
     * Stays null until getShareMapHelper or setShareMapHelper runs; onDestroy sets it back to
     * null.
     */
    protected ShareMapHelper mShareMapHelper;


    /**
     * Both flags default to true when the argument is absent.
     */
    protected boolean isShowMapText;//显示地图上的文字
    protected boolean isShowMapBg;

    public abstract void share(IRSDK.IRType type);

    @Override
    public void afterOnCreate(View view) {
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments bundle.
        Bundle arguments = getArguments();
        route = arguments.getParcelable("route");
        chartData = arguments.getParcelable("chartData");
        mScreenshotPath = arguments.getString("screenshot");

        isShowMapText = arguments.getBoolean("isShowMapText", true);
        isShowMapBg = arguments.getBoolean("isShowMapBg", true);

        mLocList = ((RalnenexApplication)getActivity().getApplication()).getAnimShareLocationList();
    }

    protected void initMap(BaseMapView mapView, ShareMapHelper.AutoZoomCallback zoomCallback) {
        initMap(mapView, zoomCallback, false);
    }

    /**
     * The speed data for the gradient is set only when needGradient is true, so a plain line never
     * touches chartData. The location list and sport type are always set before the helper's
     * initMap.
     */
    protected void initMap(BaseMapView mapView, ShareMapHelper.AutoZoomCallback zoomCallback, boolean needGradient) {
        if (needGradient) {
            mShareMapHelper.setGradient(needGradient);
            mShareMapHelper.setSpeedData(chartData.speedChart);
        }

        //这里并没有创建地图，需要设置点后再创建
        mShareMapHelper.setLocList(mLocList);
        mShareMapHelper.setSportType(route.getSport_type());

        mShareMapHelper.initMap(mapView, zoomCallback);
    }

    /**
     * The helper is destroyed after super.onDestroy, and the field is cleared so a later
     * getShareMapHelper builds a fresh one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mShareMapHelper != null) {
            mShareMapHelper.destory();
            mShareMapHelper = null;
        }

    }

    public ArrayList<LocationPoint> getLocList() {
        return mLocList;
    }

    public void setLocList(ArrayList<LocationPoint> locList) {
        mLocList = locList;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public ChartData getChartData() {
        return chartData;
    }

    public void setChartData(ChartData chartData) {
        this.chartData = chartData;
    }

    public String getScreenshotPath() {
        return mScreenshotPath;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.mScreenshotPath = screenshotPath;
    }

    /**
     * Creates the helper on first use, so callers get a non-null helper even before initMap.
     */
    public ShareMapHelper getShareMapHelper() {
        if (mShareMapHelper == null) {
            mShareMapHelper = new ShareMapHelper();
        }
        return mShareMapHelper;
    }

    public void setShareMapHelper(ShareMapHelper shareHelper) {
        this.mShareMapHelper = shareHelper;
    }

    /**
     * A share URL from the server wins. Otherwise one is built from the HTTP host, for example
     * route id 42 gives the host followed by route.shtml?id=42.
     */
    public String getShareUrl() {
        if (route.getShareurl() != null) {
            return route.getShareurl();
        } else {
            return S.getHttpServerHost(getContext()) + "route.shtml?id=" + route.getRoute_id();
        }
    }

    /**
     * Request code 1 goes to the Sina handler and every other code to the Tencent handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            IRSDK.handleSinaShareNewIntent(data);
        }else {
            IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Picks one random description, then sends by mode: image mode turns url into a local file
     * path, anime mode builds a link from the route's random key, and every other mode shares
     * getShareUrl with the route thumbnail. In those last two modes the url argument is only
     * logged.
     */
    public void share(IRSDK.IRType type, int mode, String url) {
        if (route.getThumbnail_path() != null) {
            Utils.dealImageUrl(getContext(), route.getThumbnail_path());
        }

        String shareurl = getShareUrl();
        String numStr;
        // Sport type "0" picks the cycling suffix; any other value, including null, picks the
        // running suffix.
        if(route.getSport_type()!=null&& route.getSport_type().equals("0")){
            numStr="的骑行";
        }else {
            numStr="的跑步";
        }
        // The day count is shown as totalDays + 1. The distance uses S.formatStr2 under
        // Locale.CHINA, followed by "km" and the sport suffix.
        String descs[] = new String[]{
                ResUtils.getString(R.string.RunDetailActivity_33_new),
                ResUtils.getString(R.string.RunDetailActivity_34_new),
                ResUtils.getString(R.string.RunDetailActivity_35_new).replace("#totaldays#", "" + (User.single.getTotalDays() + 1)),
                ResUtils.getString(R.string.RunDetailActivity_37_new).replace("#distance#", String.format(Locale.CHINA, S.formatStr2, route.getTotalDistance_km()) + "km"+numStr),
                ResUtils.getString(R.string.RunDetailActivity_36_new).replace("#totaltimes#", "" + User.single.getRouteCount())
        };

        // If route count, total days or distance is zero, only the two generic texts stay, so no
        // description shows a zero figure.
        if (User.single.getRouteCount() == 0 || User.single.getTotalDays() == 0 || route.getTotalDistance_km() == 0) {
            descs = new String[]{
                    ResUtils.getString(R.string.RunDetailActivity_33_new),
                    ResUtils.getString(R.string.RunDetailActivity_34_new)
            };
        }
        // Each candidate is equally likely; with five entries the index is 0 to 4.
        String desc = descs[new Random().nextInt(descs.length)];

        // The url may be a file URI or a content URI; getRealFilePath resolves either to a
        // filesystem path.
        if (mode == TYPE_IMAGE) {
            // 转换成本地文件路径
            Uri fileuri = Uri.parse(url);
            String filePath = getRealFilePath(getContext(), fileuri);

            if (type == IRSDK.IRType.qq) {
                IRSDK.shareToQQfriend(getActivity(), filePath);
            } else if (type == IRSDK.IRType.qzone) {
                Log.i("share", "" + filePath.toString());
                IRSDK.shareToQQZoneImg(filePath, getActivity());
            } else if (type == IRSDK.IRType.wechat) {
                //share wechat friend
                WeixinUtils.WeixinType weixinType = WeixinUtils.WeixinType.session;
                // The two wechat branches differ only in session versus timeline, and both decode
                // the whole file into a Bitmap first.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                WeixinUtils.sendImage(getContext(), weixinType, bitmap, ResUtils.getString(R.string.LiveDetailActivity_30), ResUtils.getString(R.string.LiveDetailActivity_31), "null", "Um_Event_ridingrecord_shared");
            } else if (type == IRSDK.IRType.wechatzone) {
                WeixinUtils.WeixinType weixinType = WeixinUtils.WeixinType.timeline;
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                WeixinUtils.sendImage(getContext(), weixinType, bitmap, ResUtils.getString(R.string.LiveDetailActivity_30), ResUtils.getString(R.string.LiveDetailActivity_31), "null", "Um_Event_ridingrecord_shared");

            } else if (type == IRSDK.IRType.weibo) {
                IRSDK.shareToWeibo(getActivity(), ResUtils.getString(R.string.LiveDetailActivity_31), filePath, filePath);
            }
        } else if (mode == TYPE_ANIME) {

            // The animation link is the fixed share host path plus route.getRandomkey().
            String animeUrl = "http://www.share-host.example/route/share/map/" + route.getRandomkey();

            IRSDK.share(type, getActivity(), desc, route.getThumbnail_path(), animeUrl);
        } else {
            Log.i("share", "url1=" + url + ",getthumbnail=" + route.getThumbnail_path() + ",url2=" + shareurl);
            IRSDK.share(type, getActivity(), desc, route.getThumbnail_path(), shareurl);
        }
    }

    /**
     * A null uri gives null. No scheme or the file scheme gives uri.getPath(). A content URI gives
     * the DATA column of the first row. Any other scheme, an empty cursor or a missing column
     * gives null.
     */
    public String getRealFilePath(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Reads the field directly, so it needs the helper to exist already.
     */
    public int getLineType() {

        return mShareMapHelper.getLineType();
    }

    /**
     * Does nothing by default; subclasses fade their controls as the pager scrolls.
     */
    public void onScroll(float offset) {
    }
}
