/*
 * Shrinks banner items horizontally by their distance from the centre of the layout space, using
 * the orientation helper and itemWidth inherited from BannerLayoutManager. Scaling is skipped
 * entirely when either scale factor is 1 or more.
 */
package cc.ralnenex.v3.view.layoutmanager;

import android.view.View;

import cc.ralnenex.util.MyLogger;

public class ScaleBannerLayoutManager extends BannerLayoutManager{

    private float heightScale = 0.9f;
    private float widthScale = 0.9f;

    /**
     * 定义缩放规则
     */
    @Override
    protected void doWithItem() {
        if(heightScale>=1||widthScale>=1){
            return;
        }
        final int childWidthDimension = getChildCount();
        MyLogger.d("sedhtfjyg","childCount:"+childWidthDimension);
            for (int i = 0; i < childWidthDimension; i++) {
                final View child = getChildAt(i);
                //item的中心位置
                float parentCenterX = (getDecoratedRight(child)+getDecoratedLeft(child))/2.0f ;
                //父布局的中心位置
                float screenCenterX =( mOrientationHelper.getTotalSpace()/2.0f);
                float valueX = Math.abs(screenCenterX - parentCenterX)*1.0f;
                //已经move到中间
                if(valueX-0.0f<0.0001){
                    child.setScaleX(1f);
                    continue;
                }
                //获取缩放系数：使用距离的比率
                float ratio =1-(1-heightScale)*(valueX/itemWidth);
                // For example, widthScale 0.9, itemWidth 800 and a distance of 400 give 1 - 0.1 *
                // 0.5 = 0.95; nothing clamps it, so a distance of 2 * itemWidth gives 0.8.
                float ratioWidth =1-(1-widthScale)*(valueX/itemWidth);
                // Debug output of each step under one tag.
                MyLogger.d("sedhtfjyg","itemMiddle:"+parentCenterX);
                MyLogger.d("sedhtfjyg","screenMiddle:"+screenCenterX);
                MyLogger.d("sedhtfjyg","interval:"+valueX);
                MyLogger.d("sedhtfjyg","totalSpace:"+mOrientationHelper.getTotalSpace());
                MyLogger.d("sedhtfjyg","itemWidth:"+itemWidth);
                MyLogger.d("sedhtfjyg","ratio:"+ratio);
                MyLogger.d("sedhtfjyg","ratioWidth:"+ratioWidth);
                MyLogger.d("sedhtfjyg","------------------------------------------------");

            child.setScaleX(ratioWidth);
            }
    }
}
