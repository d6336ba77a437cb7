/*
 * Shows a map whose points are grouped into clusters, and lists the names of a cluster's points
 * when it is tapped. Once the map reports it has loaded, a ClusterOverlay is built with the
 * cluster radius, this activity is registered as both its renderer and click listener, and one
 * RegionItem is added per ConstantUtils entry. Each cluster icon is a TextView of item titles
 * rendered to a bitmap. The activity lifecycle callbacks are passed on to the MapView, which needs
 * them to manage the map.
 */
package cc.ralnenex.v3.function;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.sport.sporting.cluster.Cluster;
import cc.ralnenex.v3.activity.sport.sporting.cluster.ClusterClickListener;
import cc.ralnenex.v3.activity.sport.sporting.cluster.ClusterItem;
import cc.ralnenex.v3.activity.sport.sporting.cluster.ClusterOverlay;
import cc.ralnenex.v3.activity.sport.sporting.cluster.ClusterRender;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 地图点聚合演示，点击聚合点时显示其中各点的名称
 */
public class MarkerActivity extends Activity implements ClusterRender,AMap.OnMapLoadedListener, ClusterClickListener {
    private MapView mMapView;
    private AMap mAMap;

    private TextView infoTextView;
    /**
     * Cluster radius in dip; it is converted to pixels with dip2px before it is given to the
     * overlay.
     */
    private int clusterRadius = 80;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markers);
        mMapView = (MapView) findViewById(R.id.map);
        // The saved state must reach the MapView before init() asks it for the map.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check means the map and its load listener are set up only once.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            // Clustering waits for this callback because the overlay is only created in
            // onMapLoaded.
            mAMap.setOnMapLoadedListener(MarkerActivity.this);
            infoTextView = (TextView)findViewById(R.id.infoview);

        }
    }

    /**
     * 实现地图生命周期管理
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public Drawable getClusterDrawable(Cluster cluster) {
        int radius = DensityUtil.dip2px(clusterRadius);
        int count = cluster.getClusterCount();
        TextView textView = new TextView(this);
        // This text is replaced at the setText below, so only the joined titles are shown.
        textView.setText("test"+count);
        String info = "";
        // Every item must be a RegionItem or the cast throws; a newline follows each title only
        // when the cluster holds more than one, so items A and B give "A\nB\n" while a single item
        // gives "A".
        for (int i = 0; i < cluster.getClusterItems().size(); i++)
        {
            RegionItem itemi = (RegionItem)cluster.getClusterItems().get(i);
            String ititle =itemi.getTitle()+( cluster.getClusterItems().size()==1?"":"\n");
            info+=ititle;
        }
        textView.setText(info);
        // Half-transparent black background (alpha 127 of 255) under white text, so the label
        // stays readable over the map.
        textView.setBackgroundColor(Color.argb(127,0,0,0));
        textView.setTextColor(Color.rgb(255,255,255));

        Bitmap bitmap = getViewBitmap(textView);
        BitmapDrawable d = new BitmapDrawable(bitmap);
        return d;
    }

    @Override
    public void onMapLoaded() {
        ClusterOverlay mClusterOverlay = new ClusterOverlay(mAMap,
                DensityUtil.dip2px(clusterRadius),
                getApplicationContext());
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
        // names is indexed in step with latlngs, so it must have at least as many entries.
        for (int i = 0; i < ConstantUtils.latlngs.length; i++) {
            mClusterOverlay.addClusterItem(new RegionItem(ConstantUtils.latlngs[i], ConstantUtils.names[i]));
        }
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // Titles are joined with a trailing space each, for example "A B ".
        StringBuilder info = new StringBuilder();
        for (ClusterItem clusteritem: clusterItems)
        {
            String ititle =((RegionItem)clusteritem).getTitle();
            info.append(ititle).append(" ");
        }
        infoTextView.setText(info.toString());
    }

    /**
     * Fills a square, 2 * radius pixels on each side, with the given colour.
     */
    private Bitmap drawCircle(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(rectF, paint);
        return bitmap;
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its natural size, and layout then places it at
     * the origin; both are needed before the drawing cache can hold anything. The result is the
     * view's own drawing cache bitmap.
     */
    public static Bitmap getViewBitmap(View addViewContent) {

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();

        return cacheBitmap;
    }
}
