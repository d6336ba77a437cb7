/*
 * Turns an ordered list of geo points into a list of ExtraPolyLine objects.
 */
package cc.ralnenex.v3.itfc;

import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.v3.model.ExtraPolyLine;

import java.util.List;

public interface IMultiLineCreator {
  public List<ExtraPolyLine> create(List<? extends IGeoPoint> pointList);
}
