/*
 * Share fragment that shows a route on a map with map text hidden and a custom style loaded from
 * the asset "style.data", along with the user's avatar, name and the route's time span. Map
 * creation is deferred. afterOnCreate turns off automatic creation, and createMap later passes the
 * ready callback to the helper, creates the map and calls initMap with an auto-zoom sized to the
 * view. Tapping the content opens the animated share screen, and the share button shares a route
 * link. Resume, pause and destroy are forwarded to the map.
 */
package cc.ralnenex.v3.activity.share.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mapmodule.AMapView;
import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentShareanimeBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.MyTimeUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.animationshare.AnimShareActivity;
import cc.ralnenex.v3.activity.share.ShareMapHelper;
import cc.ralnenex.v3.biz.SportDetailBiz;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.widgets.MyRelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;

import java.io.IOException;
import java.io.InputStream;

public class ShareAnimeFragment extends ShareBaseFragment<FragmentShareanimeBinding> implements IShareMap {

    /**
     * Created in afterOnCreate just before the style file is read, so the null check there passes.
     */
    private CustomMapStyleOptions customMapStyleOptions;

    @Override
    public void afterOnCreate(View view) {
        super.afterOnCreate(view);
        // The map is created only in createMap.
        mDataBinding.mapView.setAutoCreateMap(false);
        customMapStyleOptions = new CustomMapStyleOptions();
        // The style bytes are loaded here, before the loaded callback that applies them can run.
        setMapCustomStyleFile();
        getShareMapHelper().setMapLoadedCallback(new ShareMapHelper.onMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The cast requires the view's map to be an AMapView; any other implementation
                // throws ClassCastException.
                AMap aMap = ((AMapView) mDataBinding.mapView.getMap()).getMap();
                // 隐藏地图文字
                aMap.showMapText(false);
                aMap.setCustomMapStyle(customMapStyleOptions);

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        User user = RalnenexApplication.getAppUser();
        PhotoTool.loadAvator(mDataBinding.shareAvatar, user.getUseravatar(), false);
        // The string concatenation turns a null name into the text "null".
        mDataBinding.shareName.setText("" + User.single.getName());
        mDataBinding.tvTime.setText(MyTimeUtils.getData(route.getCreate_date(),route.getEnd_date()));
        mDataBinding.clContent.setOnClickListener(new MyRelativeLayout.onClickListener() {
            @Override
            public void onClick() {
                toAnimShare();
            }
        });
        mDataBinding.btnShareLink2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SportDetailBiz.showShareDialog(getContext(), new SportDetailBiz.ShareDialogListener() {
                    @Override
                    public void onClick(IRSDK.IRType type) {
                        // The link ends with the route's random key and is shared with the same
                        // mode 2 that share(type) uses.
                        String url = "http://www.share.example/route/share/map/" + route.getRandomkey();
                        share(type, 2, url);
                    }
                });
            }
        });
    }

    private void toAnimShare() {
        Intent intent = new Intent(getContext(), AnimShareActivity.class);
        intent.putExtra("route", getRoute());
        intent.putExtra("chartData", getChartData());
        // Read from the helper, which needs its map view still set, so this works only before
        // destory is called.
        intent.putExtra("lineType", mShareMapHelper.getLineType());
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shareanime;
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.mapView.getMap().onMapResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDataBinding.mapView.getMap().onMapPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDataBinding.mapView.getMap().onMapDestroy();
    }

    @Override
    public void share(IRSDK.IRType type) {
        // Uses the same mode as the button, but the URL comes from getShareUrl rather than from
        // the random-key link.
        String url = getShareUrl();
        share(type, 2, url);
    }

    @Override
    public void createMap(final IShareMap.Callback callback) {
        // Stored before the map is created, so the helper's onMapLoaded finds it.
        getShareMapHelper().setReadyCallback(callback);
        mDataBinding.mapView.mMap.onMapCreate(null, getContext());
        initMap(mDataBinding.mapView, new ShareMapHelper.AutoZoomCallback() {
            @Override
            public SAutoZoom getAutoZoom() {
                // Read when the auto-zoom runs, which is at draw time after load, so the view has
                // normally been laid out; before layout both values are 0.
                int width = mDataBinding.mapView.getWidth(),
                        height = mDataBinding.mapView.getHeight();
                // Shifts the fitted view by -10 dp converted to pixels, with no animation.
                return new SAutoZoom(width, height).setMoveDistanceY(DensityUtil.dip2px(-10.0F)).setNeedAnimate(false);

            }
        }, true);
    }

    private void setMapCustomStyleFile() {
        InputStream inputStream = null;
        try {
            inputStream = getContext().getAssets().open("style.data");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            // The null check skips applying the bytes if the options have not been created yet.
            if (customMapStyleOptions != null) {
                customMapStyleOptions.setStyleData(b);
            }
        } catch (IOException e) {
            // A missing asset or failed read is only printed, and the options keep no style data.
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not reading succeeded.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
