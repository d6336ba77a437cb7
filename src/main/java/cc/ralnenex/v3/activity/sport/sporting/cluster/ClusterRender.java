package cc.ralnenex.v3.activity.sport.sporting.cluster;

import android.graphics.drawable.Drawable;

/**
 * 自定义聚合点背景图片
 *
 */
public interface ClusterRender {

	/**
	 * 根据聚合点返回对应的Drawable对象
	 */
	Drawable getClusterDrawable(Cluster cluster);

}
