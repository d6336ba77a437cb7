package cc.ralnenex.v3.activity.sport.sporting.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合: items whose screen points lie within clusterSize pixels of a cluster's first item are
 * drawn as one marker of that cluster (its image from the ClusterRender). Clusters are rebuilt when
 * an item is added and when the camera stops moving; tapping a cluster marker reports its items.
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {
    private final AMap aMap;
    private final int clusterSize;
    private final List<ClusterItem> clusterItems = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private ClusterRender clusterRender;
    private ClusterClickListener clusterClickListener;

    public ClusterOverlay(AMap aMap, int clusterSize, Context context) {
        this.aMap = aMap;
        this.clusterSize = clusterSize;
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    public void setClusterRenderer(ClusterRender render) {
        clusterRender = render;
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        clusterClickListener = listener;
    }

    public void addClusterItem(ClusterItem item) {
        clusterItems.add(item);
        assignClusters();
    }

    private void assignClusters() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        Projection projection = aMap.getProjection();
        List<Cluster> clusters = new ArrayList<>();
        List<Point> centres = new ArrayList<>();
        for (ClusterItem item : clusterItems) {
            Point point = projection.toScreenLocation(item.getPosition());
            Cluster cluster = null;
            for (int i = 0; i < centres.size() && cluster == null; i++) {
                double dx = centres.get(i).x - point.x;
                double dy = centres.get(i).y - point.y;
                if (Math.sqrt(dx * dx + dy * dy) < clusterSize) {
                    cluster = clusters.get(i);
                }
            }
            if (cluster == null) {
                cluster = new Cluster(item.getPosition());
                clusters.add(cluster);
                centres.add(point);
            }
            cluster.addClusterItem(item);
        }
        for (Cluster cluster : clusters) {
            Marker marker = aMap.addMarker(new MarkerOptions().position(cluster.getCenterLatLng())
                    .anchor(0.5f, 0.5f).icon(getIcon(cluster)));
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    private BitmapDescriptor getIcon(Cluster cluster) {
        Drawable drawable = clusterRender == null ? null : clusterRender.getClusterDrawable(cluster);
        if (drawable == null) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) drawable).getBitmap());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!(marker.getObject() instanceof Cluster)) {
            return false;
        }
        if (clusterClickListener != null) {
            clusterClickListener.onClick(marker, ((Cluster) marker.getObject()).getClusterItems());
        }
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        assignClusters();
    }
}
