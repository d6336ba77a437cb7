/*
 * Builds a long share image for one sport record: a static route map, the user's avatar and name,
 * summary figures, and speed and elevation line charts, all rendered from the content layout into
 * a JPEG on external storage. afterOnCreate prepares the map style, a world-covering mask polygon
 * and a map-loaded hook. createMap creates the map when asked and supplies its auto-zoom box, and
 * bindData fills the text and charts from getRoute and getChartData. The share button and
 * share(type) run the same capture sequence: set isPrintScreen, redraw, swap the live map for its
 * screenshot while the layout is rendered, then restore and redraw. The fragment's onResume,
 * onPause and onDestroy are forwarded to the map.
 */
package cc.ralnenex.v3.activity.share.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mapmodule.AMapView;
import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mapmodule.SPolygonOptions;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentShareLongImageBinding;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.MyTimeUtils;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.share.ShareActivity;
import cc.ralnenex.v3.activity.share.ShareMapHelper;
import cc.ralnenex.v3.biz.SportDetailBiz;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.ChartData;
import cc.ralnenex.v3.view.ChartMarkerView;
import cc.ralnenex.v3.view.dialog.ShareLongImageBottomDialog;
import cc.ralnenex.v3.widgets.PopWindowTips;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.Duration;

public class ShareLongImageFragment extends ShareBaseFragment<FragmentShareLongImageBinding> implements IShareMap {



    /**
     * Style applied to the AMap when it finishes loading; it is created in afterOnCreate before
     * setMapCustomStyleFile, which only stores style bytes when this field is non-null.
     */
    private CustomMapStyleOptions customMapStyleOptions;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_long_image;
    }

    @Override
    public void afterOnCreate(View mRootView) {
        super.afterOnCreate(mRootView);

        // Map creation is deferred: createMap calls onMapCreate itself, after the ready callback
        // has been registered.
        mDataBinding.mapView.setAutoCreateMap(false);
        // Must exist before setMapCustomStyleFile runs, otherwise the asset bytes would be read
        // and then dropped by that method's null check.
        customMapStyleOptions = new CustomMapStyleOptions();
        //设置自定义地图样式文件
        setMapCustomStyleFile();

        // The six corners at latitude ±85 and longitude ±179, with two midpoints on the equator at
        // the left and right edges, span nearly the whole map. Filled opaque grey at z-index 49
        // with no stroke, the polygon hides the base map; it is assigned before the loaded
        // callback that reads it.
        sPolygonOptions = new SPolygonOptions()
                .setPoints(Arrays.asList(new IGeoPoint[]{
                        new LocationPoint(85, -179),
                        new LocationPoint(85, 179),
                        new LocationPoint(0, 179),
                        new LocationPoint(-85, 179),
                        new LocationPoint(-85, -179),
                        new LocationPoint(0, -179)
                }))
                .setFillColor(0xff717f8c)
                .setzIndex(49)
                .setStrokeWidth(0);
        // Runs once the share map has loaded: it applies the custom style, then hides map labels
        // when isShowMapText is false and adds the mask polygon when isShowMapBg is false; both
        // flags are not declared in this class.
        getShareMapHelper().setMapLoadedCallback(new ShareMapHelper.onMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                AMap map = ((AMapView) mDataBinding.mapView.getMap()).getMap();
                map.setCustomMapStyle(customMapStyleOptions);
                if (!isShowMapText) {
                    map.showMapText(false);
                }
                if (!isShowMapBg) {
                    mDataBinding.mapView.mMap.addPolygon(sPolygonOptions);
                }

            }
        });


    }


    /**
     * Mask polygon built in afterOnCreate and added to the map only when the background is
     * switched off.
     */
    private SPolygonOptions sPolygonOptions;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The share button captures the layout, then offers the saved file through the long-image
        // share dialog instead of sharing directly.
        mDataBinding.btnShareLongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Set before drawMap so that the auto-zoom callback in createMap picks the print
                // framing (full 370dp height, 15dp shift) for this redraw.
                isPrintScreen = true;
                getShareMapHelper().drawMap();
                // Registered after the redraw; the lambda runs once the map delivers its
                // screenshot bitmap.
                mDataBinding.mapView.mMap.setOnMapScreenShotListener(bitmap -> {

                    // The live map is hidden and its screenshot is shown in ivMapScreenshot so
                    // that rendering clContent to a bitmap includes a still map image.
                    mDataBinding.mapView.setVisibility(View.INVISIBLE);

                    mDataBinding.ivMapScreenshot.setVisibility(View.VISIBLE);
                    mDataBinding.ivMapScreenshot.setImageBitmap(bitmap);

                    // The file name is the current time in milliseconds, so each capture gets a
                    // new JPEG under the Screenshot folder of external storage.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "qiji" + File.separator + "Screenshot"
                            + File.separator + System.currentTimeMillis() + ".jpg";

                    // Renders the whole content layout, including the screenshot image, and writes
                    // it as JPEG; save reports whether the write succeeded.
                    boolean save = ImageUtils.save(BitmapUtils.loadBitmapFromView(mDataBinding.clContent), path, Bitmap.CompressFormat.JPEG);

                    // Restores the live map. The ImageView drops its reference before
                    // bitmap.recycle() so the view never draws a recycled bitmap.
                    mDataBinding.ivMapScreenshot.setVisibility(View.INVISIBLE);
                    mDataBinding.ivMapScreenshot.setImageBitmap(null);
                    mDataBinding.mapView.setVisibility(View.VISIBLE);

                    bitmap.recycle();
                    // Clearing the flag and redrawing returns the on-screen map to the smaller
                    // preview framing.
                    isPrintScreen = false;
                    getShareMapHelper().drawMap();

                    // The dialog opens only when the file was written; on failure the button does
                    // nothing further.
                    if (save) {

                        // 修改状态栏颜色
                        ((ShareActivity) (getActivity())).changeStatusColor(true);
                        // The status bar colour is switched for the dialog and switched back
                        // either after a share channel is chosen or on cancel.
                        SportDetailBiz.showShareDialogLongImage(getContext(), path, new SportDetailBiz.ShareDialogListener() {
                            @Override
                            public void onClick(IRSDK.IRType type) {
                                if (save) {
                                    share(type, 0, path);
                                    // 修改状态栏颜色
                                    ((ShareActivity) (getActivity())).changeStatusColor(false);
                                }

                            }
                        }, new ShareLongImageBottomDialog.OnCancelListener() {
                            @Override
                            public void onCancel(View v) {
                                // 修改状态栏颜色
                                ((ShareActivity) (getActivity())).changeStatusColor(false);
                            }
                        });
                    }
                });

            }
        });
        // Fills the views after the click listener is set; the map itself is filled separately
        // through createMap and the share map helper.
        bindData();
    }


    /**
     * Populates the user header, route figures and both charts from the application user and the
     * route and chart data supplied by the base fragment.
     */
    private void bindData() {

        //填充用户信息
        User user = RalnenexApplication.getAppUser();
        PhotoTool.loadAvator(mDataBinding.ivAvatar, user.getUseravatar(), false);
        mDataBinding.tvNickname.setText(user.getName());

        Route route = getRoute();
        ChartData chartData = getChartData();


        if (route.getEnd_date() != null && route.getCreate_date() != null) {
            String lable;
            if (route.getSport_type() != null && route.getSport_type().equals("1")) {
                lable = getString(R.string.run);

            } else {
                lable = getString(R.string.ride);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            try {
                long end = sdf.parse(route.getEnd_date()).getTime();
                long start = sdf.parse(route.getCreate_date()).getTime();
                Duration duration = new Duration(start, end);
                String durationStr;
                if (duration.getStandardHours() > 0) {
                    durationStr = getString(R.string.tv_run_detail_share_duration_hour_minute, duration.getStandardHours(), duration.getStandardMinutes() % 60);
                } else
                    durationStr = getString(R.string.tv_run_detail_share_duration_minute, duration.getStandardMinutes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Ride time text is derived from the route's create and end date strings.
        mDataBinding.tvRideTime.setText(MyTimeUtils.getData(route.getCreate_date(), route.getEnd_date()));
        // The pattern "0" rounds to a whole number, e.g. a calorie value of 256.7 is shown as
        // "257".
        mDataBinding.tvCalorie.setText(MessageFormat.format("{0,number,0}", route.getCalorie()));
        // The pattern "0.00" keeps two decimals, e.g. 12.3456 km is shown as "12.35".
        mDataBinding.tvDistance.setText(MessageFormat.format("{0,number,0.00}", route.getTotalDistance_km()));
        mDataBinding.tvTime.setText(Utils.formatHour(route.getSportTime_h()));
        // The same average speed appears in two views with one decimal, e.g. 18.26 becomes "18.3";
        // the maximum speed below follows the same pattern.
        mDataBinding.tvAvgSpeed.setText(MessageFormat.format("{0,number,0.0}", route.getAvaSpeed()));
        mDataBinding.tvAvgSpeedInRide.setText(MessageFormat.format("{0,number,0.0}", route.getAvaSpeed()));
        mDataBinding.tvMaxSpeed.setText(MessageFormat.format("{0,number,0.0}", route.getMaxSpeed()));
        mDataBinding.tvMaxSpeedInRideChart.setText(MessageFormat.format("{0,number,0.0}", route.getMaxSpeed()));

        mDataBinding.tvDistanceReal.setText(NumberUtils.format(route.getValid_distance(), 2, true));
        mDataBinding.tvAltClimbupInRide.setText(NumberUtils.format(route.getUpelevation(), 0, true)); //累计上升
        mDataBinding.tvClimbup.setText(NumberUtils.format(route.getUpelevation(), 0, true));//累计上升高度
        // The altitude spread is max minus min altitude, e.g. 420 and 380 give "40", and it is
        // shown in two views.
        mDataBinding.tvAltCreaseInRide.setText(NumberUtils.format(route.getMaxAltitude() - route.getMinAltitude(), 0, true));
        mDataBinding.tvAltCreaseInRideChart.setText(NumberUtils.format(route.getMaxAltitude() - route.getMinAltitude(), 0, true));
        // Uphill is divided by 1000.0 and shown with two decimals, e.g. 2350 becomes "2.35".
        mDataBinding.tvAltCreaseDisInRide.setText(NumberUtils.format(route.getUphill() / 1000.0, 2, true));
        route.setVisible(true);


        // Each chart is configured only when its y data is present and non-empty; otherwise the
        // chart view is left untouched.
        initSpeedChart(chartData);
        initElevationChart(chartData);

        // The help icon shows a tips popup anchored below itself.
        mDataBinding.askIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopWindowTips(getContext()).showAsDropDown(v);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the map object; the pause and destroy overrides below
        // do the same.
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


    /**
     * True while a capture is in progress; read by the auto-zoom callback in createMap to choose
     * the framing for each redraw.
     */
    boolean isPrintScreen;

    /**
     * Same capture sequence as the share button, but a successful save goes straight to
     * share(type, 0, path) with no dialog and no status bar change.
     */
    @Override
    public void share(IRSDK.IRType type) {
        isPrintScreen = true;

        getShareMapHelper().drawMap();
        mDataBinding.mapView.mMap.setOnMapScreenShotListener(bitmap -> {
            mDataBinding.mapView.setVisibility(View.INVISIBLE);

            mDataBinding.ivMapScreenshot.setVisibility(View.VISIBLE);
            mDataBinding.ivMapScreenshot.setImageBitmap(bitmap);

            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "qiji" + File.separator + "Screenshot"
                    + File.separator + System.currentTimeMillis() + ".jpg";

            boolean save = ImageUtils.save(BitmapUtils.loadBitmapFromView(mDataBinding.clContent), path, Bitmap.CompressFormat.JPEG);

            mDataBinding.ivMapScreenshot.setVisibility(View.INVISIBLE);
            mDataBinding.ivMapScreenshot.setImageBitmap(null);
            mDataBinding.mapView.setVisibility(View.VISIBLE);

            bitmap.recycle();
            isPrintScreen = false;
            getShareMapHelper().drawMap();

            // Nothing is shared when the JPEG could not be written.
            if (save) {
                share(type, 0, path);
            }
        });

    }


    /**
     * 把图片转换成uri
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Converts an image file into a MediaStore content URI by searching the external images
        // table for a row whose DATA column equals the file's absolute path.
        String filePath = imageFile.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // The cursor is closed on both branches before returning.
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row, an existing file is registered by inserting its path, and the
            // URI returned by insert is used; a missing file yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    @Override
    public void createMap(IShareMap.Callback callback) {
        MyLogger.d("erghty", "onReady4");


        // The ready callback is handed to the helper before the map is created, so it is in place
        // whenever the helper invokes it.
        getShareMapHelper().setReadyCallback(callback);

        // Creates the map with no saved state; setAutoCreateMap(false) in afterOnCreate leaves
        // this step to this method.
        mDataBinding.mapView.mMap.onMapCreate(null, getContext());
        // The auto-zoom callback is queried on each fit, so its result follows the current
        // isPrintScreen value rather than a value fixed at creation.
        initMap(mDataBinding.mapView, new ShareMapHelper.AutoZoomCallback() {
            @Override
            public SAutoZoom getAutoZoom() {
                // Width follows the map view, while height is 370dp (400 minus 30) regardless of
                // the view's own height.
                int width = mDataBinding.mapView.getWidth();
                int height = DensityUtil.dip2px(400 - 30);
                int moveY;
                if (isPrintScreen) {
                    moveY = DensityUtil.dip2px(15);
                } else {
                    // In the preview, the box shrinks to 84%, e.g. 370dp becomes about 310.8dp
                    // (the compound assignment truncates to int pixels), and the downward shift
                    // shrinks in proportion, since 15dp times 0.84 is 12.6dp.
                    height *= 0.84f;
                    moveY = DensityUtil.dip2px(12.6f);
                }
                // Animation is off so that the fitted camera is applied at once for each redraw.
                return new SAutoZoom(width, height).setMoveDistanceY(moveY).setNeedAnimate(false);
            }
        }, true);
    }


    /**
     * Configures the speed chart as a static, non-interactive filled line chart with an average
     * reference line.
     */
    private void initSpeedChart(ChartData chartData) {
        // Every condition guards a later dereference: chartData, speedChart, its y array, and at
        // least one point.
        if (chartData != null && chartData.speedChart != null && chartData.speedChart.getyData() != null && chartData.speedChart.getyData().length >= 1) {
            mDataBinding.chartSpeed.getDescription().setEnabled(false);
            mDataBinding.chartSpeed.setTouchEnabled(false);
            mDataBinding.chartSpeed.setDrawGridBackground(false);
            mDataBinding.chartSpeed.setDragEnabled(false);
            mDataBinding.chartSpeed.setScaleEnabled(false);
            // A single space replaces the chart's default empty-data message.
            mDataBinding.chartSpeed.setNoDataText("\u0020");
            ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.chart_marker_view);
            mv.setChartView(mDataBinding.chartSpeed);
            mDataBinding.chartSpeed.setMarker(mv);
            //初始化点集合
            List<Entry> lineEntries = new ArrayList<Entry>();
            int num = chartData.speedChart.getyData().length;
            // Each point's x is its array index, so the x axis runs from 0 to num - 1 and real x
            // values are looked up by the formatter below.
            for (int i = 0; i < num; i++) {
                Entry e = new Entry(i, (float) (chartData.speedChart.getyData()[i]));
                lineEntries.add(e);
            }
            LineDataSet ldSet = new LineDataSet(lineEntries, "");
            ldSet.setDrawIcons(false);
            //设置循环模式 CUBIC_BEZIER 此模式直线会变为曲线
            ldSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            ldSet.setDrawCircles(false);    //设置不绘制小圆点
            ldSet.setDrawValues(false);      //设置不显示具体的数值
            ldSet.setColor(ContextCompat.getColor(getContext(), R.color.toast_text_color));
            ldSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.toast_text_color));
            ldSet.setLineWidth(2.5f);
            ldSet.setCircleRadius(5f);
            ldSet.setDrawCircleHole(false);

            ldSet.setValueTextSize(9f);          //具体的数值的字体大小
            ldSet.setHighLightColor(0xffd5d5d5);
            ldSet.setHighlightLineWidth(ConvertUtils.dp2px(0.5f));
            ldSet.setDrawHorizontalHighlightIndicator(false);
            ldSet.setDrawFilled(true);
            ldSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.chart_bg));
            XAxis xAxis = mDataBinding.chartSpeed.getXAxis();
            //隐藏 X 轴的网格线和轴线
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            //将 X 轴的值注明在 x 轴的下方
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint_color));
            xAxis.setTextSize(10f);
            // Maps an axis position back to the x data, e.g. a label at 3.7 reads getxData()[3];
            // xData must therefore be at least as long as yData.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return NumberUtils.format(chartData.speedChart.getxData()[(int) value], 2, true);
                }
            });
            //设置 Y 轴左侧数字
            YAxis leftYAxis = mDataBinding.chartSpeed.getAxisLeft();
            //隐藏Y轴右侧横线和数字
            YAxis rightYAxis = mDataBinding.chartSpeed.getAxisRight();
            rightYAxis.setEnabled(false);
            leftYAxis.setDrawGridLines(false);
            leftYAxis.setDrawAxisLine(false);
            leftYAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint_color));
            leftYAxis.setTextSize(10f);

            // The speed axis always starts at 0 and tops out at the chart's maximum y.
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setAxisMaximum((float) chartData.speedChart.getMaxY());
            // The average speed is drawn as a dashed limit line with 10-unit dashes and 10-unit
            // gaps and no label text.
            LimitLine ll1 = new LimitLine((float) chartData.speedChart.getAvgY(), "");
            ll1.setLineWidth(2f);
            //设置虚线
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLineColor(0xb2d95a30);

            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(10f);
            leftYAxis.addLimitLine(ll1);       //添加参考线
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(ldSet);
            LineData data = new LineData(dataSets);
            //隐藏上方说明
            Legend l = mDataBinding.chartSpeed.getLegend();
            l.setForm(Legend.LegendForm.NONE);
            //装入数据
            mDataBinding.chartSpeed.setData(data);
            mDataBinding.chartSpeed.invalidate();
            MyLogger.d("my_chart", "加载速度图表成功");
        }
    }


    /**
     * Builds the elevation chart the same way as the speed chart, with a different axis range.
     */
    private void initElevationChart(ChartData chartData) {
        if (chartData != null && chartData.altChart != null
                && chartData.altChart.getyData() != null && chartData.altChart.getyData().length >= 1) {
            mDataBinding.chartElevation.getDescription().setEnabled(false);
            mDataBinding.chartElevation.setNoDataText("\u0020");
            mDataBinding.chartElevation.setTouchEnabled(false);

            mDataBinding.chartElevation.setDrawGridBackground(false);
            mDataBinding.chartElevation.setDragEnabled(false);
            mDataBinding.chartElevation.setScaleEnabled(false);
            ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.chart_marker_view);
            mv.setChartView(mDataBinding.chartElevation);
            mDataBinding.chartElevation.setMarker(mv);
            //初始化点集合
            List<Entry> lineEntries = new ArrayList<Entry>();
            int num = chartData.altChart.getyData().length;
            for (int i = 0; i < num; i++) {
                Entry e = new Entry(i, (float) (chartData.altChart.getyData()[i]));
                lineEntries.add(e);
            }
            LineDataSet ldSet = new LineDataSet(lineEntries, "");
            ldSet.setDrawIcons(false);
            //设置循环模式 CUBIC_BEZIER 此模式直线会变为曲线
            ldSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            ldSet.setDrawCircles(false);    //设置不绘制小圆点
            ldSet.setDrawValues(false);      //设置不显示具体的数值
            ldSet.setColor(ContextCompat.getColor(getContext(), R.color.toast_text_color));
            ldSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.toast_text_color));
            ldSet.setLineWidth(2.5f);
            ldSet.setCircleRadius(5f);
            ldSet.setDrawCircleHole(false);

            ldSet.setValueTextSize(9f);          //具体的数值的字体大小
            ldSet.setHighLightColor(0xffd5d5d5);
            ldSet.setHighlightLineWidth(ConvertUtils.dp2px(0.5f));
            ldSet.setDrawHorizontalHighlightIndicator(false);
            ldSet.setDrawFilled(true);

            ldSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.chart_bg));
            XAxis xAxis = mDataBinding.chartElevation.getXAxis();
            //隐藏 X 轴的网格线和轴线
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            //将 X 轴的值注明在 x 轴的下方
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint_color));
            xAxis.setTextSize(10f);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return NumberUtils.format(chartData.altChart.getxData()[(int) value], 2, true);
                }
            });
            //设置 Y 轴左侧数字
            YAxis leftYAxis = mDataBinding.chartElevation.getAxisLeft();
            //隐藏Y轴右侧横线和数字
            YAxis rightYAxis = mDataBinding.chartElevation.getAxisRight();
            rightYAxis.setEnabled(false);
            leftYAxis.setDrawGridLines(false);
            leftYAxis.setDrawAxisLine(false);
            leftYAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint_color));
            leftYAxis.setTextSize(10f);
            // Unlike speed, the elevation axis spans min to max y, so the profile fills the chart
            // height even far above zero.
            leftYAxis.setAxisMinimum(((float) chartData.altChart.getMinY()));
            leftYAxis.setAxisMaximum(((float) chartData.altChart.getMaxY()));
            LimitLine ll1 = new LimitLine((float) chartData.altChart.getAvgY(), "");
            ll1.setLineWidth(2f);
            //设置虚线
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLineColor(0xb2d95a30);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(10f);
            leftYAxis.addLimitLine(ll1);       //添加参考线
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(ldSet);
            LineData data = new LineData(dataSets);
            //隐藏上方说明
            Legend l = mDataBinding.chartElevation.getLegend();
            l.setForm(Legend.LegendForm.NONE);
            //装入数据
            mDataBinding.chartElevation.setData(data);
            mDataBinding.chartElevation.invalidate();
            MyLogger.d("my_chart", "加载海拔图表成功");
        }
    }


    /**
     * 加载自定义地图样式文件
     */
    private void setMapCustomStyleFile() {
        // Loads the custom map style bytes from the style.data asset into customMapStyleOptions;
        // on an IOException the error is printed and the style stays without data.
        InputStream inputStream = null;
        try {
            inputStream = getContext().getAssets().open("style.data");
            // The buffer is sized by available() and filled by one read call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            if (customMapStyleOptions != null) {
                customMapStyleOptions.setStyleData(b);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally on both success and failure, and a close error is
            // only printed.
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
