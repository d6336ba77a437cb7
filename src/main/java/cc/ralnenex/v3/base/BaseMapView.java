/*
 * A map view that turns a list of location points into styled polyline segments through a
 * MultiLineCreater, then draws each segment on the map. Background lines are accepted only while
 * the creator holds no polylines. The color values, type and line-type rule set on the creator
 * apply on the next create call.
 */
package cc.ralnenex.v3.base;

import android.content.Context;
import android.util.AttributeSet;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.model.ExtraPolyLine;
import cc.ralnenex.v3.view.IrMapView;

import java.util.ArrayList;
import java.util.List;

public class BaseMapView extends IrMapView {

    MultiLineCreater multiLineCreater;

    public BaseMapView(Context context) {
        super(context);
        init();
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        multiLineCreater = new MultiLineCreater();
    }

    /**
     * 画背景线条，如果已经有一个轨迹，就不添加
     *
     * @param polyLines 背景线条
     */
    public void setPolyLines(List<SPolyline> polyLines) {
        // Once any polyline exists, new background lines are ignored, so an existing track is not
        // replaced.
        if (multiLineCreater.getAllPolyLines().size() == 0) {
            multiLineCreater.setPolyLines(polyLines);
        }
    }

    public void setLineTypeRule(MultiLineCreater.LineTypeRule lineTypeRule) {
        multiLineCreater.setLineTypeRule(lineTypeRule);
    }

    public void drawLine(List<LocationPoint> points, int lineType) {
        drawLine(null, points, lineType);
    }

    public void drawLine(ArrayList<Integer> colorValues, List<LocationPoint> points, int type) {
        multiLineCreater.setColorValues(colorValues);
        multiLineCreater.setType(type);
        // The creator splits the points into one or more segments, and the log records how many.
        List<ExtraPolyLine> polys = multiLineCreater.create(points);
        MyLogger.d("my_draw", "画几段：" + polys.size());
        drawLine(polys.toArray(new ExtraPolyLine[polys.size()]));
    }

    public void drawLine(ExtraPolyLine... extraPolyLines) {
        for (ExtraPolyLine polyLine : extraPolyLines) {
            // Each segment's points become an array for the map's varargs draw call, paired with
            // that segment's own polyline.
            mMap.drawLine(polyLine.polyline, polyLine.points.toArray(new IGeoPoint[polyLine.points.size()]));
        }
    }

    public int getLineType() {
        return multiLineCreater.getLineType();
    }
}
