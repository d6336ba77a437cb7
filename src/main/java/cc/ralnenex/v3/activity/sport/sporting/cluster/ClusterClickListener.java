/*
 * Callback invoked with the tapped map marker and the cluster items grouped under it.
 */
package cc.ralnenex.v3.activity.sport.sporting.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 点击Marker上的图标后的回调
 */
public interface ClusterClickListener{
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
