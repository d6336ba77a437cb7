/*
 * Draws map polylines, looks one up by an integer tag, and builds ExtraPolyLine segments from a
 * list of geo points.
 */
package cc.ralnenex.v3.itfc;

import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.v3.model.ExtraPolyLine;

import java.util.List;

public interface IExtraPolyLine {
    public void drawLine(ExtraPolyLine... extraPolyLines);

    public SPolyline getPolyLine(int tag);

    public List<ExtraPolyLine> getExtraPolyLine(List<? extends IGeoPoint> points);
}
