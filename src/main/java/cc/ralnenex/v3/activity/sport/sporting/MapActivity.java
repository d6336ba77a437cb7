/*
 * Hosts an AMapView inside the ll_mapcontent container of a layout chosen by a subclass, forwards
 * the activity lifecycle to it, and turns lists of LocationPoint into drawn polylines. Points are
 * grouped into ExtraPolyLine segments by section: a non-negative section that differs from the
 * previous one opens a new segment. A point is appended to the current segment only when the point
 * before it has a non-negative section. drawAddLine extends an already drawn track: it marks
 * points ahead of discarded ones as section 1, appends new points to the last segment and draws
 * only those, then draws and stores any new segments. setLayoutResID must be called before
 * onCreate.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.AMapView;
import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mapmodule.MapBasic;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.ActivityAnimator;
import cc.ralnenex.v3.itfc.IExtraPolyLine;
import cc.ralnenex.v3.model.ExtraPolyLine;

import com.amap.api.maps.MapsInitializer;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MapActivity extends MyBaseActivity implements IExtraPolyLine {
    public void setLayoutResID(int layoutResID) {
        this.layoutResID = layoutResID;
    }

    /**
     * Layout inflated in onCreate; it must contain ll_mapcontent.
     */
    private int layoutResID;

    /**
     * Created in onCreate, so the marker and drawing methods need onCreate to have run.
     */
    public MapBasic map;
    /**
     * Read in onCreate and finish to pick matching open and close animations.
     */
    BaseActivity.ActivityAnimType activityAnimType = BaseActivity.ActivityAnimType.upAnim;
    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the AMapView below is created.
        MapsInitializer.sdcardDir = S.gaodemappath;
        super.onCreate(savedInstanceState);
        beforeContentView();
        setContentView(layoutResID);
        LinearLayout ll_mapcontent = findViewById(R.id.ll_mapcontent);
        map = new AMapView(this);
        ll_mapcontent.addView((AMapView) map, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The bundle lets the map restore the state it wrote in onMapSaveInstanceState.
        map.onMapCreate(savedInstanceState, this);
        map.setMapBasicType(6);
        startActivityAnim();
    }
    /**
     * Hook for subclasses, run after super.onCreate but before the layout is inflated.
     */
    protected void beforeContentView() {

    }
    /**
     * Sport and route lines differ only in colour, blue versus red, and both are width 12.
     */
    protected SPolyline getSportLine() {
        SPolyline sPolyline = new SPolyline();
        sPolyline.setColor(getResources().getColor(R.color.u2_route_blue));
        sPolyline.setWidth(12);
        return sPolyline;
    }
    protected SPolyline getRouteLine() {
        SPolyline sPolyline = new SPolyline();
        sPolyline.setColor(getResources().getColor(R.color.u2_route_red));
        sPolyline.setWidth(12);
        return sPolyline;
    }

    /**
     * Markers are anchored at the icon centre (0.5, 0.5).
     */
    SMarkerOptions getEndMarker() {
        return new SMarkerOptions().setAnchorX(0.5f).setAnchorY(0.5f).setSnippet(getString(R.string.sniper_now)).setIcon_resource(R.drawable.ic_route_current_position);
    }

    SMarkerOptions getRouteBookEndMarker() {
        return new SMarkerOptions().setAnchorX(0.5f).setAnchorY(0.5f).setSnippet(getString(R.string.sniper_end)).setIcon_resource(R.drawable.icon_end_point);
    }

    SMarkerOptions getStartMarker() {
        return new SMarkerOptions().setAnchorX(0.5f).setAnchorY(0.5f).setSnippet(getString(R.string.sniper_start)).setIcon_resource(R.drawable.icon_start_point);
    }

    protected SMarkerOptions addStartMarker(IGeoPoint point) {
        SMarkerOptions smo = getStartMarker().setPosition(point);
        map.addMarker(smo);
        return smo;
    }

    /**
     * Uses the route-book end icon and snippet, not the current-position marker from getEndMarker.
     */
    protected SMarkerOptions addEndMarker(IGeoPoint point) {
        SMarkerOptions smo = getRouteBookEndMarker().setPosition(point);
        map.addMarker(smo);
        return smo;
    }

    @Override
    public SPolyline getPolyLine(int section) {
        SPolyline line = new SPolyline();
        line.setColor(Color.rgb(42, 217, 99));
        line.setWidth(DensityUtil.dip2px((8)));
        line.setDottedLine(false);
        line.setzIndex(100);
        return line;
    }

    @Override
    public List<ExtraPolyLine> getExtraPolyLine(List<? extends IGeoPoint> points) {
        // Null or empty input logs an error and returns an empty list.
        List<ExtraPolyLine> lines = new ArrayList<>();
        if (points == null || points.size() < 1) {
            Log.e("Map", "points null or < 1");
            return lines;
        }

        // Every point is cast to LocationPoint, so other IGeoPoint types throw ClassCastException.
        LocationPoint lastPoint = (LocationPoint) points.get(0);
        int section = lastPoint.getSection();
        ExtraPolyLine locationPolyLine = null;
        // getDistances returns km, so the first gap must exceed 15 km when the first section is
        // negative.
        if (section >= 0 || points.size() > 1 && getDistances((LocationPoint) points.get(0), (LocationPoint) points.get(1)) > 15) {
            // A negative first section with a gap over 15 km still opens a segment, but it stays
            // at one point, because the loop adds points only after a non-negative section.
            locationPolyLine = new ExtraPolyLine(getPolyLine(section));
            locationPolyLine.points.add(lastPoint);
            lines.add(locationPolyLine);
        }
        // Trace with sections 0,0,1,1: p0 opens A, p1 and p2 join A, p2 also opens B, and p3 joins
        // B. This gives A=[p0,p1,p2] and B=[p2,p3], so neighbouring segments share their boundary
        // point. With sections 0,-1,-1,0 the result is [p0,p1] and [p3].
        for (int i = 1; i < points.size(); i++) {
            LocationPoint p = (LocationPoint) points.get(i);
            // The null check covers a negative first section with a short gap, where no segment
            // was opened and points are skipped until a non-negative section appears.
            if (section >= 0 && locationPolyLine != null) {
                locationPolyLine.points.add(p);
            }
            if (p.getSection() != section && (p.getSection() >= 0)) {
                locationPolyLine = new ExtraPolyLine(getPolyLine(p.getSection()));
                locationPolyLine.points.add(p);

                lines.add(locationPolyLine);
            }
            section = p.getSection();
        }
        return lines;
    }

    /**
     * Continues the last drawn segment with new points. Points appended to lastPolylineInList are
     * also collected in its addPoints, cleared first, so the caller can draw only the new part.
     * The returned list holds only newly opened segments, not lastPolylineInList. The segment must
     * be non-empty, since its last point is read.
     */
    public List<ExtraPolyLine> connectToLastExtraPolyLine(ExtraPolyLine lastPolylineInList, List<LocationPoint> points) {
        List<ExtraPolyLine> lines = new ArrayList<>();
        lastPolylineInList.addPoints.clear();
        LocationPoint lastPoint = (LocationPoint) lastPolylineInList.points.get(lastPolylineInList.points.size() - 1);
        SPolyline lastPolyline = lastPolylineInList.polyline;
        int section = lastPoint.getSection();
        ExtraPolyLine currentPolyline = lastPolylineInList;
        // When this branch runs, addPoints stays empty, because currentPolyline is no longer
        // lastPolylineInList.
        if ((section == 0 && lastPolyline.isDottedLine()) || (section == 1 && !lastPolyline.isDottedLine())) {
            //最后一个场景不一致，新开一个
            currentPolyline = new ExtraPolyLine(getPolyLine(lastPoint.getSection()));
            currentPolyline.points.add(lastPoint);
            lines.add(currentPolyline);
        }
        for (int i = 0; i < points.size(); i++) {
            LocationPoint p = points.get(i);
            if (section >= 0) {
                currentPolyline.points.add(p);
                // Once a new segment has opened, later points go only to it, so addPoints holds
                // just the run before the first section change.
                if(currentPolyline == lastPolylineInList){
                    currentPolyline.addPoints.add(p);
                }
            }
            if (p.getSection() != section && (p.getSection() >= 0)) {
                currentPolyline = new ExtraPolyLine(getPolyLine(p.getSection()));
                currentPolyline.points.add(p);

                lines.add(currentPolyline);
            }
            section = p.getSection();
        }
        return lines;
    }

    /**
     * Appends points to an already drawn list of segments. The last segment's final point decides
     * the path: if its section is non-negative, the new points continue that segment; otherwise,
     * or when there is no usable last point, they are segmented from scratch. lines is extended in
     * place with every newly opened segment.
     */
    public void drawAddLine(List<ExtraPolyLine> lines,List<LocationPoint> addPoints) {
        if (addPoints == null ||  addPoints.size() <= 0) {
            return;
        }
        ExtraPolyLine lastPolylineInList = null;
        LocationPoint lastPoint = null;
        if (lines.size() > 0) {
            lastPolylineInList = lines.get(lines.size() - 1);
            List<IGeoPoint> points = lastPolylineInList.points;
            if (points != null && points.size() > 0) {
                lastPoint = (LocationPoint) points.get(points.size() - 1);
            }
        }
        List<ExtraPolyLine> addLines = null;
        if (lastPoint != null) {
            if (lastPoint.getSection() >= 0) {
                // Must run before connecting, since the section changes it makes decide where
                // segments break.
                setAddPointsSection(lastPoint,addPoints);
                //继续那条线
                addLines = connectToLastExtraPolyLine(lastPolylineInList,addPoints);
                //画lastPolyline;
                if (lastPolylineInList.addPoints.size() > 0) {
                    // Only the appended points are passed, not the whole segment.
                    drawLine(lastPolylineInList.polyline, lastPolylineInList.addPoints);
                }
            } else {
                //新的线
                setAddPointsSection(addPoints);
                addLines = getExtraPolyLine(addPoints);
            }
        } else {
            //新的线
            setAddPointsSection(addPoints);
            addLines = getExtraPolyLine(addPoints);
        }
        //画所有线
        if (addLines.size() > 0) {
            lines.addAll(addLines);
            drawLine(addLines.toArray(new ExtraPolyLine[addLines.size()]));
        }

    }

    /**
     * For each added point marked as discarded, sets the point before it to section 1 if it was 0.
     * The chain starts at lastPoint, so a discarded first added point changes lastPoint. Example:
     * last(0), a(0), b discarded gives a section 1; the discarded point's own section is not
     * changed.
     */
    public void setAddPointsSection(LocationPoint lastPoint,List<LocationPoint> addPoints) {
        if (addPoints == null ||  addPoints.size() <= 0) {
            return;
        }
        LocationPoint preP = lastPoint;
        for (int i = 0; i < addPoints.size(); i++) {
            LocationPoint p = addPoints.get(i);
            if (p.isDiscard() && preP.getSection() == 0) {
                preP.setSection(1);
            }
            preP = p;
        }
    }
    /**
     * Same rule without a preceding point, so the first point can be changed only by its
     * successor.
     */
    public void setAddPointsSection(List<LocationPoint> addPoints) {
        if (addPoints == null ||  addPoints.size() <= 0) {
            return;
        }
        LocationPoint preP = addPoints.get(0);

        for (int i = 1; i < addPoints.size(); i++) {
            LocationPoint p = addPoints.get(i);
            if (p.isDiscard() && preP.getSection() == 0) {
                preP.setSection(1);
            }
            preP = p;
        }
    }

    /**
     * Wraps one point in a list so the same segmenting rules apply.
     */
    public void drawAddLine(List<ExtraPolyLine> lines,LocationPoint addPoint) {
        List<LocationPoint> addPoints = new ArrayList<>();
        addPoints.add(addPoint);
        drawAddLine(lines,addPoints);
    }

    /**
     * Splits the points into segments and draws them without storing the segments.
     */
    public void drawLine(List<? extends IGeoPoint> points) {
        List<ExtraPolyLine> extraPolylines = getExtraPolyLine(points);
        drawLine(extraPolylines.toArray(new ExtraPolyLine[extraPolylines.size()]));
    }
    @Override
    public void drawLine(ExtraPolyLine... polylines) {
        for (ExtraPolyLine line:polylines) {
            map.drawLine(line.polyline, line.points.toArray(new IGeoPoint[line.points.size()]));
        }
    }
    public void drawLine(SPolyline polyline, List<? extends IGeoPoint> points) {
        map.drawLine(polyline, points.toArray(new IGeoPoint[points.size()]));
    }

    // distance in km, rounded to two decimals
    private double getDistances(LocationPoint lastp, LocationPoint p) {
        Location location = new Location("");
        location.setLatitude(p.getLatitude());
        location.setLongitude(p.getLongitude());
        Location lastLocation = new Location("");
        lastLocation.setLatitude(lastp.getLatitude());
        lastLocation.setLongitude(lastp.getLongitude());

        // Example: 15,004 m gives 1500.4, which rounds to 1500 and returns 15.0, not over 15;
        // 15,006 m gives 15.01, which is over.
        return Math.round(location.distanceTo(lastLocation) / 1000.0f * 100.0f) / 100.0;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onMapSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.setOnMapChange(null);
        map.onMapDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onMapPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onMapResume();
    }


    @Override
    public void finish() {
        super.finish();
        finishActivityAnim();
    }

    private void startActivityAnim() {
        if (activityAnimType.equals(BaseActivity.ActivityAnimType.leftAnim)) {
            ActivityAnimator.openLeft(this);
        } else if (activityAnimType.equals(BaseActivity.ActivityAnimType.upAnim)) {
            ActivityAnimator.openUp(this);
        }

    }

    /**
     * Mirrors the opening animation: upAnim closes downward and leftAnim closes to the right; any
     * other type gets none.
     */
    private void finishActivityAnim() {
        if (activityAnimType.equals(BaseActivity.ActivityAnimType.leftAnim)) {
            ActivityAnimator.closeRight(this);
        } else if (activityAnimType.equals(BaseActivity.ActivityAnimType.upAnim)) {
            ActivityAnimator.closeDown(this);
        }

    }
}
