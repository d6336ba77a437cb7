/*
 * Shows one route line's detail screen: a map with the route drawn on it, a sliding data panel
 * with a photo strip and week and all-time rankings, and a chart panel whose horizontal drag marks
 * the matching point on the map. afterOnCreate fills the shared MainData from the intent extras
 * and binds the view models. loadData then renders a local copy at once and a remote copy fetched
 * by MainBiz on an RxJava io thread and delivered on the main thread. The route is drawn once the
 * map has loaded and the location data is parsed; both onMapLoaded and onNext check this, and
 * hasDrawRoute stops a second draw. Scroll and chart listeners switch between data mode and chart
 * mode and re-zoom the map to the visible area, while activity results handle share callbacks and
 * photo uploads.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mapmodule.SCameraPosition;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityRoutelinedetailBinding;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.MapUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.TeamDataBiz;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.function.selectimgs.model.ImageBean;
import cc.ralnenex.v3.model.SportChartData;
import cc.ralnenex.v3.view.IrMapView;
import cc.ralnenex.v3.view.dialog.BottomDialog;
import cc.ralnenex.v3.view.dialog.item.ShareItem;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 详细类
 */

public class RouteLineDetailActivity extends BaseActivity implements MyScrollTouchView.MoveListener, //上下滑动监听
        ChartPanelView.OnChartMoveListener {                                                      // 图表上下左右滑动监听

    private ActivityRoutelinedetailBinding mDataBinding;    //数据绑定类
    private MainViewModel mainViewModel;                    //ViewModel,主要用于数据的更新
    /**
     * Single MainData shared by the view model, the image adapter and every MainBiz call. Its
     * flags mapLoaded, locData.hasParse and hasDrawRoute decide when the route gets drawn.
     */
    private MainData data = new MainData();
    /**
     * Stays null until initMoreBtn runs, which happens only on the remote result in
     * updateMainView.
     */
    private PopupWindow morePopup;
    private PopupWindow sharePopup;
    private RouteLineImage routeLineImage;

    /**
     * Sampled once when a chart drag starts (status 0) and reused for the rest of that drag.
     */
    boolean routeLineInScreen = false;  // 当前路线是否在屏幕内,用于地图点显示的切换
    private ImageAdapter imageAdapter;
    private ChartViewPagerAdapter rankAdapter;
    private ImageViewModel imageViewModel;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        // Must come first, because every later step reaches views through mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_routelinedetail);
        setSystemBarEnable(false);
        // Fills data from the extras before the view model wraps it, so the first binding pass
        // already sees these values.
        MainBiz.initLocalData(getIntent().getExtras(), data);
        mainViewModel = new MainViewModel(data);
        mDataBinding.setMainData(mainViewModel);
        imageViewModel = new ImageViewModel(new ImageBean());
        mDataBinding.setRoutelineimage(imageViewModel);
        mDataBinding.setClick(new Click());

        // Views and the photo adapter are set up before loadData, because the remote result in
        // updateMainView notifies imageAdapter and moves views laid out here.
        initView();
        initMapView();
        loadData();
        addEventListener();
        super.afterOnCreate(savedInstanceState);
    }

    private void initMapView() {
        mDataBinding.mapView.setOnMapListener(new IrMapView.OnMapListener() {

            @Override
            public void onMapReady() {
            }

            @Override
            public void onMapLoaded() {
                // 加载完成后传入列表
                mDataBinding.mapView.mMap.setZoomControlsEnabled(false);
                // Adds the polygon held in data.options once the map is ready to accept overlays.
                mDataBinding.mapView.mMap.addPolygon(data.options);
                // If the location data is already parsed, the route is drawn here. Otherwise
                // onNext in loadData draws it later, so whichever finishes last triggers the
                // drawing.
                data.mapLoaded = true;
                if (data.mapLoaded && data.locData.hasParse && !data.hasDrawRoute) {
                    drawRecordsLine(data.locData.locList);
                }
            }
        });

        // 点击InfoWindow时触发
        mDataBinding.mapView.mMap.setInfoWindowClickListener(marker -> mDataBinding.mapView.mMap.hideInfoWindow(marker));
        // 自定义InfoWindow
        mDataBinding.mapView.mMap.setInfoWindowAdapter(marker -> MapUtils.getStarndardInfoWindowView(RouteLineDetailActivity.this, marker.getSnippet()));
    }

    private void initView() {
        //设置上下滑动监听
        mDataBinding.svMain.setChangeEnable(true);
        mDataBinding.svMain.setMoveListener(this);
        //设置图表上下左右滑动监听
        mDataBinding.rlChartcontainer.setMoveListener(this);
        initPhotoGrid();
        mDataBinding.rlChartcontainer.initPosition();

    }

    /**
     * Scales the best-record banner from a 1080x340 design to the screen width. For a 720 px wide
     * screen: xx = 0.667, height = 720*340/1080 = 226, yy = 226/340 = 0.665. The avatar then gets
     * top 35, left 52 and a size of 122x122.
     */
    private void initPosition() {
        //计算地图的高度
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = (RelativeLayout.LayoutParams) mDataBinding.rlMapcontainer.getLayoutParams();
        // The map container takes the full screen height, so the sliding panels are laid over it.
        layoutParams.height = DensityUtil.getScreenH();
        mDataBinding.rlMapcontainer.setLayoutParams(layoutParams);

        //计算最佳表现区域的高度与边距
        LinearLayout.LayoutParams layoutParams2;
        layoutParams2 = (LinearLayout.LayoutParams) mDataBinding.rlRecord.getLayoutParams();
        layoutParams2.width = DensityUtil.getScreenW();
        float xx = ((float) layoutParams2.width) / 1080f;
        layoutParams2.height = (int) (layoutParams2.width * 340f / 1080f);
        // yy comes from the truncated int height, so it can differ slightly from xx.
        float yy = ((float) layoutParams2.height) / 340f;
        mDataBinding.rlRecord.setLayoutParams(layoutParams2);

        //计算最佳用户头像的位置
        RelativeLayout.LayoutParams layoutParams3;
        layoutParams3 = (RelativeLayout.LayoutParams) mDataBinding.ivBestUserAvatar.getLayoutParams();
        layoutParams3.topMargin = (int) (53f * yy);
        layoutParams3.leftMargin = (int) (79f * xx);
        layoutParams3.width = (int) (184f * xx);
        layoutParams3.height = (int) (184f * yy);
        mDataBinding.ivBestUserAvatar.setLayoutParams(layoutParams3);

        //计算最佳用户值的位置
        RelativeLayout.LayoutParams layoutParams4;
        layoutParams4 = (RelativeLayout.LayoutParams) mDataBinding.tvBestValue.getLayoutParams();
        // Keeps the value text level with the avatar's top edge.
        layoutParams4.topMargin = layoutParams3.topMargin;
        layoutParams4.rightMargin = (int) (48f * xx);
        mDataBinding.tvBestValue.setLayoutParams(layoutParams4);
    }

    /**
     * Builds the rank pager from both rank lists and sizes the pager to the list on the shown
     * page.
     */
    private void initRankView() {
        mDataBinding.vpChart.currentPagerIndex = 0;
        rankAdapter = new ChartViewPagerAdapter(this, data.loadData.getTotal_ranks(), data.loadData.getWeek_ranks());
        rankAdapter.addThisWeekListItemView();
        rankAdapter.addAllListItemView();

        // With the index just reset to 0, the pager height follows the week-rank count. Nothing is
        // resized when that list is null.
        if (mDataBinding.vpChart.currentPagerIndex == 0 && data.loadData.getWeek_ranks() != null) {
            mDataBinding.vpChart.resetViewHeight(data.loadData.getWeek_ranks().size());
        } else if (mDataBinding.vpChart.currentPagerIndex == 1 && data.loadData.getTotal_ranks() != null) {
            mDataBinding.vpChart.resetViewHeight(data.loadData.getTotal_ranks().size());
        }
        mDataBinding.vpChart.setCurrentItem(mDataBinding.vpChart.currentPagerIndex);
        rankAdapter.notifyDataSetChanged();
        mDataBinding.vpChart.setAdapter(rankAdapter);
        // Keeps currentPagerIndex, the tab colours and the pager height in step with swipes.
        mDataBinding.vpChart.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initPhotoGrid() {
        // 图片展示
        LinearLayoutManager mLinearLayoutManagerLeft = new LinearLayoutManager(RouteLineDetailActivity.this);
        mLinearLayoutManagerLeft.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.rvImageGrid.setLayoutManager(mLinearLayoutManagerLeft);
        mDataBinding.rvImageGrid.addItemDecoration(new SpaceItemDecoration());
        // The adapter shares data.images, so changes to data.images appear after
        // notifyDataSetChanged.
        imageAdapter = new ImageAdapter(this, data.images);
        mDataBinding.rvImageGrid.setAdapter(imageAdapter);
    }

    /**
     * Shows the spinner, renders the locally stored route at once with isLocal true, then fetches
     * the remote data. The upload callbacks also call it again to refresh the screen.
     */
    private void loadData() {
        showProgressDialog(true);
        MainBiz.loadLocalRouteLine(data);
        updateMainView(data, true);
        Subscriber subscriber = new Subscriber<MainData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On error only the spinner is hidden, and the locally rendered content stays on
                // screen.
                showProgressDialog(false);

            }

            @Override
            public void onNext(MainData list) {
                Log.i("CZJ", "zip onNext");
                showProgressDialog(false);
                // The remote render adds network images, builds the more menu and the rank pager.
                updateMainView(list, false);
                // Second place the route can be drawn, covering the case where the map finished
                // loading before the data arrived.
                if (list.mapLoaded && list.locData.hasParse && !list.hasDrawRoute) {
                    drawRecordsLine(list.locData.locList);
                }
                // The chart is built only when chart data was parsed.
                if (list.locData.hasParseChart) {
                    drawChart();
                    mDataBinding.svMain.setChangeEnable(true);
                }
            }
        };
        // The fetch runs on the io scheduler. Callbacks are observed on the main thread, so they
        // may touch views.
        MainBiz.loadMainData(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * With isLocal true it only refreshes the bound data, the star rating and the banner layout.
     * Images, the more menu and the ranks wait for the remote call (isLocal false).
     */
    public void updateMainView(MainData list, boolean isLocal) {
        mainViewModel.setLoadData(list.loadData);
        // 设置顶部状态
        mDataBinding.rbStar.setStarMark(list.loadData.getDifficulty());
        initPosition();
        if (!isLocal) {
            list.images.addNetImages(list.loadData.getImages());
            imageAdapter.notifyDataSetChanged();
            initMoreBtn();
            initRankView();
        }
    }

    /**
     * A null or empty list draws nothing and leaves hasDrawRoute false, so a later call can still
     * draw. The start marker goes on the first point and the end marker on the last; with a single
     * point both share one position.
     */
    private void drawRecordsLine(List<LocationPoint> list) {
        Log.i("CZJ", "draw line");
        if (list != null && list.size() > 0) {
            // Set before drawing, so the other trigger path (onMapLoaded or onNext) skips drawing
            // a second time.
            data.hasDrawRoute = true;
            // 绘制开始
            SMarkerOptions options = new SMarkerOptions();
            mDataBinding.mapView.mMap.addMarker(options
                    .setPosition(list.get(0))
                    .setTitle("")
                    .setSnippet(getString(R.string.sniper_start))
                    .setIcon_resource(R.drawable.routedetailbegin));

            // 绘制结束
            SMarkerOptions options2 = new SMarkerOptions();
            mDataBinding.mapView.mMap.addMarker(options2
                    .setPosition(list.get(list.size() - 1))
                    .setTitle("")
                    .setSnippet(getString(R.string.sniper_end))
                    .setIcon_resource(R.drawable.routedetailend));

            mDataBinding.mapView.drawLine(list, 1);
            // Bounds are kept for the in-screen check at the start of each chart drag.
            data.bounds = mDataBinding.mapView.mMap.getRouteLatLngBounds();
            // Fits the route into the map area left above the data panel.
            zoomToDataPannel();

            // Fades the map shadow from alpha 1 to 0 over 300 ms. The end listener then sets it to
            // GONE.
            ValueAnimator va = ValueAnimator.ofFloat(1, 0);
            va.addUpdateListener(animation -> {
                float value = (Float) animation.getAnimatedValue();
                mDataBinding.ivMapshadow.setAlpha(value);
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDataBinding.ivMapshadow.setVisibility(View.GONE);
                }
            });
            va.setDuration(300);
            va.start();
            mDataBinding.svMain.setChangeEnable(true);
        }
    }

    /**
     * Adds the gradient chart, then the altitude chart, each only when its x data is non-null. An
     * empty list is passed on when neither has data.
     */
    private void drawChart() {
        Log.i("CZJ", "start drawChart");
        List<SportChartData> list = new ArrayList<>();
        if (data.locData.chartData.gradientChart.getxData() != null) { // 坡度曲线
            list.add(data.locData.chartData.gradientChart);
        }

        if (data.locData.chartData.altChart.getxData() != null) { //海拔图
            list.add(data.locData.chartData.altChart);
        }

        mDataBinding.rlChartcontainer.setChartList(list);
        mDataBinding.rlChartcontainer.setAvgLineColor(Color.rgb(126, 180, 66));
    }

    /**
     * With isBottom the panels follow the finger by y. With chartopen the screen switches to chart
     * mode: data and title hide, page scroll locks, the map takes touches, the chart shows and the
     * map re-zooms. Otherwise the data panels animate back.
     */
    @Override
    public void onMove(float x, float y, boolean chartopen, boolean isBottom) {
        if (isBottom) {
            mDataBinding.rlBottom.move(y);
            mDataBinding.rlData.move(y);
            mDataBinding.rlTitle.move(y);
        } else if (chartopen) {
            mDataBinding.rlData.showAnim(false);
            mDataBinding.rlTitle.showAnim(false);
            mDataBinding.svMain.setScrollEnable(false);
            mDataBinding.llMapcontent.setTouchEnable(true);
            mDataBinding.rlChartcontainer.showAnim(true);
            mDataBinding.rlBottom.startAnim(false);
            if (data.hasDrawRoute) {
                // The zoom waits until the route is drawn, so chart mode does not zoom an empty
                // map.
                zoomToChartPannel();
            }
        } else {
            mDataBinding.rlBottom.startAnim(true);
            mDataBinding.rlData.showAnim(true);
            mDataBinding.rlTitle.showAnim(true);
        }
    }

    /**
     * Direction 1 drags the main views with the finger. Direction 2 is the release: chartopen true
     * goes back to data mode with scrolling and a data-panel zoom, false keeps the chart panel
     * shown.
     */
    @Override
    public void onChartPanalVerMove(float y, boolean chartopen, int direction) {
        if (direction == 1) {
            mDataBinding.svMain.move(y);
            mDataBinding.rlBottom.move(y);
            mDataBinding.rlTitle.move(y);
        } else if (direction == 2) {
            if (chartopen) {
                mDataBinding.svMain.setScrollEnable(true);
                mDataBinding.llMapcontent.setTouchEnable(false);
                mDataBinding.svMain.showAnim(true);
                mDataBinding.rlBottom.startAnim(true);
                mDataBinding.rlTitle.showAnim(true);
                if (data.hasDrawRoute) {
                    zoomToDataPannel();
                }
            } else {
                mDataBinding.svMain.showAnim(false);
                mDataBinding.rlChartcontainer.showAnim(true);
                mDataBinding.rlBottom.startAnim(false);
                mDataBinding.rlTitle.showAnim(false);
            }
        }
    }

    @Override
    public void onChartPanalHorMove(float x, float y, int status) {

        // Converts the drag x to a distance in km along the route. For example x = 200 px with
        // ratio 0.01 gives 2.0 km, which is searched as 2000 m.
        double ll = x * mDataBinding.rlChartcontainer.ratio;
        double distance = 0 + ll;
        int gpsIndex = MainBiz.searchGps(data.locData.locList, distance * 1000);
        if (data.locData.locList != null && data.locData.locList.size() > 0
                && mDataBinding.mapView.mMap != null) {
            // An index past the last point (a distance beyond the route end) is ignored.
            if (gpsIndex >= data.locData.locList.size()) {
                return;
            }
            if (status == 0) { // 开始触摸,查看当前线路是否在屏幕内,如果不在屏幕内,则直接跳转视角到当前地点
                // This check picks the mode used for the whole drag: camera follows the point, or
                // the label follows the point on a fixed map.
                routeLineInScreen = MainBiz.checkRouteLineInScreen(data.bounds, mDataBinding.mapView.mMap.getScreenLatLngBounds());
                updateNowPostionView(gpsIndex, distance);
            } else if (status == 1) { //正在滑动
                updateNowPostionView(gpsIndex, distance);
            } else if (status == 2) { //停止滑动
                // Releasing the drag hides both distance labels.
                mDataBinding.rlSearchOverlay.setVisibility(View.GONE);
                mDataBinding.rlSearchOverlayLeft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the route is off screen, the camera moves so the point sits at a fixed spot above the
     * chart, and the label is pinned there. When it is on screen, the map stays still and the
     * label moves to the point's screen position, flipping to a left-side label near the right
     * edge.
     */
    private void updateNowPostionView(int index, double distance) {
        LocationPoint locationPoint;
        int leftMargin, topMargin;
        if (!routeLineInScreen) {
            locationPoint = data.locData.locList.get(index);
            Point point = mDataBinding.mapView.mMap.toScreenLocation(locationPoint);
            // With viewHeight 600 the target is 300 px below the point. Centring the camera there
            // leaves the point 300 px above screen centre, which is the middle of the area above
            // the chart.
            point.y = (int) (point.y + ChartPanelView.viewHeight * 0.5); //计算图表的中心点与屏幕中点的间隙,适配屏幕
            GeoPoint locPoint = mDataBinding.mapView.mMap.fromScreenLocation(point); //将屏幕坐标系转换为地图坐标系
            SCameraPosition cameraPosition = new SCameraPosition(locPoint); //将移动的位置移动到屏幕中间
            mDataBinding.mapView.mMap.moveCamera(cameraPosition);
            mDataBinding.rlSearchOverlayLeft.setVisibility(View.GONE);
            mDataBinding.rlSearchOverlay.setVisibility(View.VISIBLE);
            mDataBinding.tvSearchDistance.setText(String.format(S.formatStr2, distance) + " km");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDataBinding.rlSearchOverlay.getLayoutParams();
            // Places the label at that same spot: horizontal centre, and H/2 - viewHeight/2
            // vertically, each offset back by 16.665 dp.
            params.leftMargin = (int) (DensityUtil.getScreenW() * 0.5 - DensityUtil.dip2px(16.665f));
            params.topMargin = (int) (DensityUtil.getScreenH() * 0.5 - ChartPanelView.viewHeight * 0.5 - DensityUtil.dip2px(16.665f));
            mDataBinding.rlSearchOverlay.setLayoutParams(params);
        } else {
            locationPoint = data.locData.locList.get(index);
            Point point = mDataBinding.mapView.mMap.toScreenLocation(locationPoint);
            String distanceStr = String.format(S.formatStr2, distance) + " km";
            // Estimated label width is the text width at size 10 plus 10 dp, and 33.33 dp more on
            // the next line.
            int textWidth = TeamDataBiz.getTextWidth(distanceStr, 10, null) + DensityUtil.dip2px(10);
            textWidth += DensityUtil.dip2px(33.33f);
            // Uses the left label when the right one would cross the screen edge. Example: screen
            // 1080, point.x 900, width 250, 16.665 dp = 50 px gives 900+250-50 = 1100 > 1080. The
            // left label then starts at 900-250+50 = 700.
            if (point.x + textWidth - DensityUtil.dip2px(16.665f) > DensityUtil.getScreenW()) {
                mDataBinding.rlSearchOverlay.setVisibility(View.GONE);
                mDataBinding.rlSearchOverlayLeft.setVisibility(View.VISIBLE);
                mDataBinding.tvSearchDistanceLeft.setText(distanceStr);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDataBinding.rlSearchOverlayLeft.getLayoutParams();
                params.leftMargin = point.x - textWidth + DensityUtil.dip2px(16.665f);
                params.topMargin = point.y - DensityUtil.dip2px(16.665f);
                mDataBinding.rlSearchOverlayLeft.setLayoutParams(params);
            } else {
                mDataBinding.rlSearchOverlay.setVisibility(View.VISIBLE);
                mDataBinding.rlSearchOverlayLeft.setVisibility(View.GONE);
                mDataBinding.tvSearchDistance.setText(distanceStr);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDataBinding.rlSearchOverlay.getLayoutParams();
                params.leftMargin = point.x - DensityUtil.dip2px(16.665f);
                params.topMargin = point.y - DensityUtil.dip2px(16.665f);
                mDataBinding.rlSearchOverlay.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through onBackKeyClick, so in chart mode it first returns to the data panel.
        onBackKeyClick();
    }

    /**
     * Rebuilt on every remote load. The screenshot and bug entries are hidden in both cases. For
     * others' routes it offers share and collect; for the user's own route it offers edit, share
     * and delete.
     */
    protected void initMoreBtn() {
        View moreView = getLayoutInflater().inflate(
                R.layout.popupwindow_more_rundetail, new LinearLayout(this), false);

        morePopup = new PopupWindow(moreView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        morePopup.setBackgroundDrawable(new ColorDrawable());
        moreView.findViewById(R.id.tv_shot).setVisibility(View.GONE);
        moreView.findViewById(R.id.tv_bug).setVisibility(View.GONE);

        if (!data.isMy) { // 不是自己的
            moreView.findViewById(R.id.tv_edit).setVisibility(View.GONE);
            moreView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            moreView.findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
            moreView.findViewById(R.id.tv_fav).setVisibility(View.VISIBLE);

            TextView favView = moreView.findViewById(R.id.tv_fav);
            // is_favorite 1 means already collected, so the entry offers to cancel.
            if (data.loadData.is_favorite() == 1) {
                favView.setText(ResUtils.getString(R.string.cancel_collect));
            } else {
                favView.setText(ResUtils.getString(R.string.collect));
            }
        } else { //自己的
            moreView.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
            moreView.findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
            moreView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            moreView.findViewById(R.id.tv_fav).setVisibility(View.GONE);
        }
        moreView.findViewById(R.id.tv_share).setOnClickListener(v -> {
            morePopup.dismiss();
            initShareBtn();
        });
        moreView.findViewById(R.id.tv_fav).setOnClickListener(v -> {
            morePopup.dismiss();
            // Click keeps no fields of its own, so a fresh instance behaves the same as the bound
            // one.
            new Click().onCollectLineClick();
        });
        moreView.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            MainBiz.goToEditRouteLineActivity(this, data);
            morePopup.dismiss();
        });
        moreView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            MainBiz.deleteRouteLine(this, data);
            morePopup.dismiss();
        });
    }

    /**
     * Builds a new bottom dialog on each call with five share targets. Each target gets the route
     * name and share_url; the third also gets image_path.
     */
    private void initShareBtn() {

        BottomDialog dialog = new BottomDialog(this).builder()
                .setOrientation(LinearLayout.VERTICAL);

        ShareItem shareItem1 = new ShareItem();
        shareItem1.title = ResUtils.getString(R.string.weixin_friends);
        shareItem1.drawableId = R.drawable.ic_share_pyq;
        shareItem1.itemClickListener = (item, parent) -> MainBiz.shareToWeixinAllFriends(this, data.loadData.getName(), data.loadData.getShare_url());
        dialog.addItem(shareItem1);

        ShareItem shareItem2 = new ShareItem();
        shareItem2.title = ResUtils.getString(R.string.weixin_friend);
        shareItem2.drawableId = R.drawable.ic_share_wx;
        shareItem2.itemClickListener = (item, parent) -> MainBiz.shareToWeixinFriend(this, data.loadData.getName(), data.loadData.getShare_url());
        dialog.addItem(shareItem2);

        ShareItem shareItem3 = new ShareItem();
        shareItem3.title = ResUtils.getString(R.string.sina_weibo);
        shareItem3.drawableId = R.drawable.ic_share_wb;
        shareItem3.itemClickListener = (item, parent) -> MainBiz.shareToSina(this, data.loadData.getName(), data.loadData.getShare_url(), data.loadData.getImage_path());
        dialog.addItem(shareItem3);

        ShareItem shareItem4 = new ShareItem();
        shareItem4.title = ResUtils.getString(R.string.qq_friend);
        shareItem4.drawableId = R.drawable.ic_share_qq;
        shareItem4.itemClickListener = (item, parent) -> {
            Log.i("CZJ", "RouteLineDetailActivity_share to qq");
            MainBiz.shareToQQ(this, data.loadData.getName(), data.loadData.getShare_url());
        };
        dialog.addItem(shareItem4);

        ShareItem shareItem5 = new ShareItem();
        shareItem5.title = ResUtils.getString(R.string.qq_zone);
        shareItem5.drawableId = R.drawable.ic_share_qqkj;
        shareItem5.itemClickListener = (item, parent) -> MainBiz.shareToQZone(this, data.loadData.getName(), data.loadData.getShare_url());
        dialog.addItem(shareItem5);

        dialog.setTitle(ResUtils.getString(R.string.share_to))
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Event codes: 1 renames the route, 2 and 5 set the menu entry to cancel-collect, 3 sets it
     * back to collect, 4 and 6 close the screen. Errors are ignored.
     */
    private void addEventListener() {
        getEvent(RouteBookEvent.class).subscribe(event -> {
        switch (event.type) {
            case 1:
                if (event.name != null) {
                    data.loadData.setName(event.name);
                    // Only a non-null name replaces the loaded one, and setName refreshes the
                    // bound title.
                    mainViewModel.setName();
                }
                break;
            case 2:
                String str = getString(R.string.cancel_collect);
                TextView favView = morePopup.getContentView().findViewById(R.id.tv_fav);
                favView.setText(str);
                mainViewModel.notifyChange();
                break;
            case 3:
                str = getString(R.string.collect);
                favView = morePopup.getContentView().findViewById(R.id.tv_fav);
                favView.setText(str);
                mainViewModel.notifyChange();
                break;
            case 4:
                finish();
                break;
            case 5:
                str = ResUtils.getString(R.string.cancel_collect);
                favView = morePopup.getContentView().findViewById(R.id.tv_fav);
                favView.setText(str);
                mainViewModel.notifyChange();
                break;
            case 6:
                finish();
                break;
            default:
                break;
        }
    }, error -> {

    });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result first goes to the guest-login and share handlers, whatever its request
        // code.
        GuestBiz.onActivityResult(this, requestCode, resultCode, data);
        IRSDK.handleSinaShareNewIntent(data);
        // 分享到qq回调
        IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101: {
                // 拍照后上传图片
                if (resultCode == RESULT_OK) {
                    // this.data is needed because the Intent parameter named data shadows the
                    // field. Request 101 adds the photo from systemPhotoPath at the front of the
                    // list.
                    this.data.images.addLocalImagePath(this.data.images.systemPhotoPath, 0);
                    // While uploading is true, onAddNewImages refuses to open the picker. The
                    // upload callback clears it.
                    this.data.images.uploading = true;
                    MainBiz.uploadImages(this.data.id, this.data.images.getUnUploadImages(), message -> {
                        // Reloads after the upload so the server's image list replaces the pending
                        // local entries.
                        loadData();
                        this.data.images.uploading = false;
                        this.data.images.removeUnUploadImages();
                        imageAdapter.notifyDataSetChanged();
                    });
                    imageAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 102: {
                ArrayList<ImageBean> list = new ArrayList<>();
                // A cancelled picker returns a null Intent, and then nothing is added.
                if (data != null) {
                    List<Uri> uris = Matisse.obtainResult(data);
                    for (Uri uri : uris) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setPath(BitmapUtil.getRealPathFromURI(this, uri));
                        // Type 1 marks each entry as a picked local file path.
                        imageBean.setType(1);
                        list.add(imageBean);
                    }
                    imageAdapter.notifyDataSetChanged();
                    this.data.images.addLocalImages(list, 0);
                    ArrayList<ImageBean> chooseImages = this.data.images.getUnUploadImages();
                    // The upload starts only when some image is still not uploaded.
                    if (chooseImages.size() > 0) {
                        Log.i("TAG", "上传的图片数量" + chooseImages.size());
                        this.data.images.uploading = true;
                        MainBiz.uploadImages(this.data.id, chooseImages, message -> {
                            this.data.images.uploading = false;
                            this.data.images.removeUnUploadImages();
                            loadData();
                            imageAdapter.notifyDataSetChanged();
                        });
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * When page scroll is locked (chart mode), back restores data mode and the data-panel zoom.
     * Only otherwise does it close the activity.
     */
    private void onBackKeyClick() {
        if (!mDataBinding.svMain.isScrollEnable()) {
            mDataBinding.svMain.setScrollEnable(true);
            mDataBinding.llMapcontent.setTouchEnable(false);
            mDataBinding.svMain.showAnim(true);
            mDataBinding.rlChartcontainer.showAnim(false);
            mDataBinding.rlBottom.startAnim(true);
            mDataBinding.rlTitle.showAnim(true);
            if (data.hasDrawRoute) {
                zoomToDataPannel();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void zoomToDataPannel() {
        // Reserves 172.67 dp for the panel when is_official is 0, otherwise 260 dp. At density 3
        // on a 2400 px screen that is about 518 px, so the route fits into 1882 px with no
        // vertical shift.
        int bottompannelHeight = DensityUtil.dip2px(data.loadData.getIs_official() == 0 ? 172.67f : 260f);
        zoom(DensityUtil.getScreenW(), DensityUtil.getScreenH() - bottompannelHeight, 0);
    }

    private void zoomToChartPannel() {
        int bottompannelHeight = DensityUtil.dip2px(150f);
        // Chart mode reserves 150 dp and shifts the fit by half of it.
        zoom(DensityUtil.getScreenW(), DensityUtil.getScreenH() - bottompannelHeight, bottompannelHeight / 2);
    }

    private void zoom(int width, int height, int moveDistanceY) {
        SAutoZoom autoZoom = new SAutoZoom(width, height).setMoveDistanceY(moveDistanceY).setNeedAnimate(true);
        // Exceptions from autoZoom are printed and swallowed, so a failed zoom does not abort the
        // gesture handling that called it.
        try {
            mDataBinding.mapView.mMap.autoZoom(autoZoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog(boolean show) {
        if (show) {
            mDataBinding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.pbLoading.setVisibility(View.GONE);

        }
    }

    /**
     * Handlers bound to the layout through setClick.
     */
    public class Click {

        public void onFinishClick() {
            onBackKeyClick();
        }

        public void onBlankClick() {
        }

        public void onAddNewImages() {
            if (!data.images.uploading) {
                // Opens the image picker unless an upload is still running.
                MainBiz.goToAddImage(RouteLineDetailActivity.this, data.images);
            } else {
                ToastUtil.show(R.string.uploading_images_wait_moment_retry);
            }

        }

        public void onAllRankClick() {
            // Passes the current tab index, so the rank screen opens on the same list.
            MainBiz.goToRankActivity(RouteLineDetailActivity.this, data.id, mDataBinding.vpChart.getCurrentItem());
        }

        public void onChangeToAllRankClick() {
            mDataBinding.vpChart.setCurrentItem(1);

        }

        public void onChangeToWeekRankClick() {
            mDataBinding.vpChart.setCurrentItem(0);

        }

        public void onMoreClick(View view) {

            // Rapid repeat taps are ignored.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // The menu needs the remote data. It returns early until loadData.success is set.
            if (!data.loadData.success) {
                return;
            }

            if (morePopup.isShowing()) {
                morePopup.dismiss();
            } else {
                morePopup.showAsDropDown(view);
            }
        }

        public void onCollectLineClick() {
            // Guests are sent to login and the action is dropped.
            if (GuestBiz.ifStartLogin(RouteLineDetailActivity.this)) {
                return;
            }
            if (!data.loadData.success) {
                return;
            }
            MainBiz.collectRouteLine(data);
        }

        public void onShareLineClick(View view) {
            if (!data.loadData.success) {
                return;
            }
            initShareBtn();
        }

        public void useRouteLineClick() {
            if (GuestBiz.ifStartLogin(RouteLineDetailActivity.this)) {
                return;
            }
            MainBiz.setRouteLinePoints(RouteLineDetailActivity.this, data);
            // Refreshes the bound state once the route points are handed over.
            mainViewModel.setIsUsingThisRouteLine();
        }

        public void saveRouteLineClick() {
            if (GuestBiz.ifStartLogin(RouteLineDetailActivity.this)) {
                return;
            }
            MainBiz.saveCollectRouteLine(data);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Records the page so initRankView and the tab buttons agree on which list is shown.
            // Page 0 is the week list and page 1 the all-time list; the pager height follows that
            // list's size, and a null list leaves the height as it was.
            mDataBinding.vpChart.currentPagerIndex = position;
            if (position == 0) {
                mDataBinding.tvAllChartBtn.setTextColor(Color.rgb(126, 126, 126));
                mDataBinding.tvMyFollowChartBtn.setTextColor(getResources().getColor(R.color.v4_orange_text));
                if (data.loadData.getWeek_ranks() != null) {
                    mDataBinding.vpChart.resetViewHeight(data.loadData.getWeek_ranks().size());
                }
            } else if (position == 1) {
                mDataBinding.tvAllChartBtn.setTextColor(getResources().getColor(R.color.v4_orange_text));
                mDataBinding.tvMyFollowChartBtn.setTextColor(Color.rgb(126, 126, 126));
                if (data.loadData.getTotal_ranks() != null) {
                    mDataBinding.vpChart.resetViewHeight(data.loadData.getTotal_ranks().size());
                }
            }
        }
    }
}
