/*
 * Callbacks the presenter uses to push positions, the first combined fix, route points and
 * progress state to the map screen.
 */
package cc.ralnenex.v3.activity.bike.findbike;

import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.v3.activity.base.mvp.IView;

import java.util.List;

public interface FindBikeView extends IView {


    void onFirstGetBikeAndUserGPS(GeoPoint bikeLoc, GeoPoint userLoc);
    void onGetBikeLatestGPS(GeoPoint geoPoint);
    void onGetUserLatestGPS(GeoPoint geoPoint);

    void drawPlanningLine(List<GeoPoint> line);
    void showProgressHUD(boolean isShow);
}
