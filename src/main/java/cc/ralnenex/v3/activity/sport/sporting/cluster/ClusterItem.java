package cc.ralnenex.v3.activity.sport.sporting.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 点聚合元素
 */
public interface ClusterItem {

	/**
	 * 返回聚合元素的地理位置
	 */
	LatLng getPosition();
}
