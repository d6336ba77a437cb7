/*
 * Fills a ChartData's speed, altitude, cadence, heart-rate and power charts and overwrites the
 * matching Route statistics. initLocalChartData builds the speed and altitude charts from GPS
 * points. It thins long tracks and derives distance, extremes, averages and per-kilometer altitude
 * changes. initLocalBleData loads series from the four BLE sensor tables and also fills the
 * BleRoute heart-rate and power records. Both methods write into the objects passed in and scale
 * the x axis with the screen width cached when the class loads.
 */
package cc.ralnenex.v3.biz;

import android.util.Log;

import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BlePower;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.db.entity.RouteHr;
import cc.ralnenex.db.entity.RoutePower;
import cc.ralnenex.db.entity.SportChartData;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.model.BleRoute;
import cc.ralnenex.v3.model.ChartData;

import java.util.ArrayList;
import java.util.List;

public class DealLocalSportData {

    /**
     * Read once at class load, so later size or orientation changes are not seen.
     */
    private static int screenWidth = DensityUtil.getScreenW();

    /**
     * Returns false when there are no points or fewer than two kept points; otherwise it fills
     * both charts and returns true. Discarded points add no distance. Every other point gets its
     * running total distance set. The route's altitude-delta map, extremes, average speed, pace
     * and max speed are also rewritten.
     */
    public static boolean initLocalChartData(List<LocationPoint> pointDatas, Route route,ChartData chartData){
        Log.i("DealLocalSportData", "chartData:"+chartData.speedChart.toString());
        if (pointDatas == null || pointDatas.size() < 1)
            return false;
        List<Double> xlist = new ArrayList<>();
        List<Double> ylist = new ArrayList<>();
        List<Double> altlist = new ArrayList<>();
        // Thinning stride, used only above 300 points: count = ceil(n/300). With 1000 points,
        // count is 4, so interior points are kept one in five: four are skipped and the fifth
        // resets pointCount.
        int count = -1;
        if (pointDatas.size() > 300) {
            count = (int) (Math.ceil(pointDatas.size() * 1.0/ 300));
        }
        double altitude;
        double sumdis = 0;
        // Sentinel starting values that any real altitude replaces; they are checked again after
        // the loop.
        double maxalt = -10000;
        double minalt = 10000;
        int pointCount = 0;
        double maxspeed = 0;
        // Last whole kilometer for which altitude deltas have been written.
        int xKkilometer = 0;    //用于数据分割
        boolean sd = false;     //是否跳过该数据点
        boolean calt = false;
        // Altitude at the start of the current kilometer, used as the baseline for the next delta.
        double duanchaoalt = 0;
        for (int i = 0; i < pointDatas.size(); i++) {
            LocationPoint locationPoint = pointDatas.get(i);
            if (!locationPoint.isDiscard()) {
                double speed = locationPoint.getSpeed();

                if (route.isRectify_altitude()) {
                    altitude = locationPoint.getAltitude();
                } else {
                    altitude = locationPoint.getRaw_altitude();
                }
                sumdis += locationPoint.getDistanceFromLastLoc();
                locationPoint.setSumDistance(sumdis);
                // When not discarded, the points at the first and last index are always kept, so
                // the chart spans the whole track. Only interior points go through the stride and
                // the filters.
                if ((i != 0 && i != pointDatas.size() - 1)) {   // 筛选中的点
                    if (count > 0) {
                        if (pointCount == count) {
                            pointCount = 0;
                            sd = false;
                        } else {
                            sd = true;
                            pointCount++;
                        }
                    } else {
                        sd = false;
                    }
                    // An interior point that moved less than 1 and has speed below 1 is skipped,
                    // even when the stride would keep it.
                    if ((locationPoint.getDistanceFromLastLoc() < 1) && (locationPoint.getSpeed() < 1)) {
                        sd = true;
                    }
                    //保留与极值相等的点
                    if (true) {
                        // Interior points within 0.01 of the route's stored max altitude are kept
                        // whatever the stride, so the peak stays visible. This only applies when
                        // that stored value is positive. It uses the value from before this call,
                        // because the max is overwritten after the loop.
                        if(route.getMaxAltitude()>0){
                            if(Math.abs(route.getMaxAltitude()-altitude)<=0.01||Math.abs(route.getMaxAltitude()-altitude)<=0.01){
                                sd = false;
                            }
                        }
                    }
                    // Same keep rule for points within 0.01 of the route's stored max speed, when
                    // that value is positive.
                    if(route.getMaxSpeed()>0){
                        if(Math.abs(route.getMaxSpeed()-speed)<=0.01){
                            sd = false;
                        }
                    }
                } else {
                    sd = false;
                }
                if (!sd) {
                    altlist.add(altitude);
                    ylist.add(locationPoint.getSpeed() * 1.0);
                    // x is cumulative distance in kilometers (meters × 0.001), shared by the speed
                    // and altitude charts.
                    double disxx = sumdis * 0.001;
                    xlist.add(disxx);
                    int akm = (int) (disxx);
                    if (!calt) {  //第一次
                        duanchaoalt = altitude;
                        calt = true;
                    }
                    if (i == 0) {
                        duanchaoalt = altitude;
                    }
                    // On entering a new whole kilometer, keys are added from the map's current
                    // size up to akm. Keys already in the map are never rewritten. Example:
                    // baseline 100, first kept point past 1 km at altitude 130 stores "1" → 30,
                    // and the baseline becomes 130. When several kilometers are crossed at once,
                    // the baseline is reset on every iteration, so the extra keys store 0.
                    if(akm - xKkilometer >= 1){
                        for(int k= route.getAltitudeDelta().size();k<akm;k++){
                            if(k==akm-1){
                                route.getAltitudeDelta().put(""+(k+1),(int)(altitude-duanchaoalt));
                            }else{
                                route.getAltitudeDelta().put(""+(k+1),0);
                            }
                            duanchaoalt = altitude;
                        }
                        xKkilometer = akm;
                    }
                    // Extremes cover only kept points, so thinned-out values cannot become the max
                    // or min.
                    if (maxspeed < speed) {
                        maxspeed = speed;
                    }
                    if (maxalt < altitude) {
                        maxalt = altitude;
                    }
                    if (minalt > altitude) {
                        minalt = altitude;
                    }
                }
            }
        }
        if (xlist.size() <= 1) {  // 数据只有一个的时候不画图
            return false;
        }
        // Copies the lists into primitive arrays; the altitude chart reuses the same x values.
        double[] xld = new double[xlist.size()];
        double[] alt_xld = new double[xlist.size()];
        double[] yld = new double[ylist.size()];
        double[] alt_yld = new double[altlist.size()];
        for (int i = 0; i < xlist.size(); i++) {
            xld[i] = xlist.get(i);
            alt_xld[i] = xlist.get(i);
            yld[i] = ylist.get(i);
            alt_yld[i] = altlist.get(i);
        }
        if (minalt >= 10000) {
            minalt = 0;
        }
        if (maxalt <= -10000) {
            maxalt = 0;
        }
        route.setMaxAltitude(maxalt);
        route.setMinAltitude(minalt);
        //计算速度
        if (route.getSportTime_h() > 0) {
            // Average speed is km divided by sport hours; for example, 30000 m in 1.5 h gives 20.
            // It is left unchanged when hours are zero.
            float aspeed = (float) (0.001 * sumdis / route.getSportTime_h());
            route.setAvaSpeed(aspeed);
        }
        double avmspeed = 0;
        if (sumdis > 0) {
            // Pace in minutes per kilometer, computed as hours × 60000 / meters. For example, 1.5
            // h over 30000 m gives 3.0.
            avmspeed = route.getSportTime_h() * 60000.0f / sumdis ;
            route.setAvamSpeed((float) avmspeed);
        }
        // The reported max speed is never below the average speed.
        if (maxspeed > route.getAvaSpeed()) {
            route.setMaxSpeed((float) maxspeed);
        } else {
            route.setMaxSpeed(route.getAvaSpeed());
        }
        chartData.speedChart.setxData(xld);
        chartData.speedChart.setyData(yld);
        // The x range uses the route's stored total distance rather than the summed point
        // distance. The screen ratio is screen width per kilometer.
        chartData.speedChart.setMaxX(route.getTotalDistance_km());
        chartData.speedChart.setMaxY(route.getMaxSpeed());
        chartData.speedChart.setMinY(0);
        chartData.speedChart.setAvgY(route.getAvaSpeed());
        chartData.speedChart.setScreenRatioX(screenWidth / route.getTotalDistance_km());
        chartData.altChart.setxData(alt_xld);
        chartData.altChart.setyData(alt_yld);
        chartData.altChart.setMaxX(route.getTotalDistance_km());
        chartData.altChart.setMaxY(route.getMaxAltitude());
        chartData.altChart.setMinY(route.getMinAltitude());
        chartData.altChart.setAltClimb(route.getUpelevation());
        // The average line is the midpoint of min and max, not a mean of samples; 80 and 240 give
        // 160.
        chartData.altChart.setAvgY((route.getMaxAltitude() + route.getMinAltitude()) / 2);
        chartData.altChart.setScreenRatioX(screenWidth / route.getTotalDistance_km());
        return true;
    }

    /**
     * Each sensor table is queried with the same arguments. A null result leaves that chart and
     * its route fields untouched, and s is reused for each query.
     */
    public static void initLocalBleData(Route route,ChartData chartData,BleRoute bleRoute){
        SportChartData s = BleSpeed.selectChartData(route, route.getId(), 300);
        if (s != null) {
            route.setMaxSpeed((float)s.getMax());
            route.setAvaSpeed((float) s.getAvg());
            chartData.speedChart.setxData( s.getX_datas());
            chartData.speedChart.setyData(s.getY_datas());
            chartData.speedChart.setMaxX(route.getTotalDistance_km());
            chartData.speedChart.setMaxY(s.getMax());
            chartData.speedChart.setMinY(0);
            chartData.speedChart.setAvgY(s.getAvg());
            chartData.speedChart.setScreenRatioX(screenWidth/route.getTotalDistance_km());
        }

        s = BleCadence.selectChartData(route, route.getId(), 300);
        if (s != null) {
            route.setMaxCadence((float)s.getMax());
            route.setAvaCandence((float) s.getAvg());
            route.setMinCadence((float) s.getMin());
            chartData.cscChart.setxData(s.getX_datas());
            chartData.cscChart.setyData(s.getY_datas());
            chartData.cscChart.setMaxX(route.getTotalDistance_km());
            chartData.cscChart.setMaxY(s.getMax());
            chartData.cscChart.setMinY(s.getMin());
            chartData.cscChart.setAvgY(s.getAvg());
            chartData.cscChart.setScreenRatioX(screenWidth/route.getTotalDistance_km());
        }

        // Loads the stored heart-rate record, or creates an empty one. Only average, max and min
        // values that are zero or negative are filled from the sensor series. The Route fields,
        // however, always take the sensor values.
        s = BleHeartrate.selectChartData(route, route.getId(), 300);
        if (s != null) {
            bleRoute.routeHr = HrBiz.getRouteHr(route.getId());
            if(bleRoute.routeHr==null){
                bleRoute.routeHr = new RouteHr();
            }
            if(bleRoute.routeHr.getAvg_hr()<=0){
                bleRoute.routeHr.setAvg_hr((int)(s.getAvg()));
            }
            if(bleRoute.routeHr.getMax_hr()<=0){
                bleRoute.routeHr.setMax_hr((int)(s.getMax()));
            }
            if(bleRoute.routeHr.getMin_hr()<=0){
                bleRoute.routeHr.setMin_hr((int)(s.getMin()));
            }
            route.setMinHr((int)(s.getMin()));
            route.setMaxHr((int)(s.getMax()));
            route.setAvaHr((int)(s.getAvg()));

            chartData.hrChart.setxData(s.getX_datas());
            chartData.hrChart.setyData(s.getY_datas());
            chartData.hrChart.setMaxX(route.getTotalDistance_km());
            chartData.hrChart.setMaxY(s.getMax());
            chartData.hrChart.setMinY(s.getMin());
            chartData.hrChart.setAvgY(s.getAvg());
            chartData.hrChart.setScreenRatioX(screenWidth/route.getTotalDistance_km());

        }

        s = BlePower.selectChartData(route, route.getId(), 300);
        if (s != null) {
            // Stored power values below 0.0001 count as unset and are filled from the sensor. The
            // chart's max and average lines come from that record, while its min comes straight
            // from the sensor series.
            bleRoute.routePower= PowerBiz.getRoutePower(route.getId());
            if(bleRoute.routePower==null){
                bleRoute.routePower = new RoutePower();
            }
            if(bleRoute.routePower.getAva_power()<0.0001f){
                bleRoute.routePower.setAva_power((float)s.getAvg());
            }
            if(bleRoute.routePower.getMaxpower()<0.0001f){
                bleRoute.routePower.setMaxpower((float)s.getMax());
            }
            chartData.powerChart.setxData(s.getX_datas());
            chartData.powerChart.setyData(s.getY_datas());
            chartData.powerChart.setMaxX(route.getTotalDistance_km());
            chartData.powerChart.setMaxY(bleRoute.routePower.getMaxpower());
            chartData.powerChart.setMinY(s.getMin());
            chartData.powerChart.setAvgY(bleRoute.routePower.getAva_power());
            chartData.powerChart.setScreenRatioX(screenWidth/route.getTotalDistance_km());
        }

    }



}
