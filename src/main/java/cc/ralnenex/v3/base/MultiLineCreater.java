/*
 * Splits a route of location points into polylines for drawing, each styled solid or dotted.
 * create works in one of two modes chosen by type. When type is 0, a gap over 200 between
 * neighbouring points, as measured by Jni.PointsDistance, starts or extends a dotted piece;
 * otherwise each run of points sharing a section value becomes its own line. New lines are copies
 * of template polylines, which come from setPolyLines or are built lazily by getAllLines, at the
 * index getLineType returns. After splitting, create sets width 12 on every returned line and
 * recolors them.
 */
package cc.ralnenex.v3.base;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.Jni;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.itfc.IMultiLineCreator;
import cc.ralnenex.v3.model.ExtraPolyLine;

import java.util.ArrayList;
import java.util.List;

public class MultiLineCreater implements IMultiLineCreator {


    /**
     * Template lines, indexed by the value getLineType returns; if the list is still empty when
     * first read, getAllLines puts the solid default at index 0 and the dotted one at index 1.
     */
    List<SPolyline> allLines = new ArrayList<>();

    public MultiLineCreater setPolyLines(List<SPolyline> polyLines) {
        allLines.addAll(polyLines);
        return this;
    }


    public List<SPolyline> getAllPolyLines() {
        return allLines;
    }

    public interface LineTypeRule {
        int getRule(int section);
    }

    /**
     * When set, this rule replaces the default mapping from section to template index, so its
     * result must be a valid index into the template list.
     */
    LineTypeRule lineTypeRule;

    public MultiLineCreater setLineTypeRule(LineTypeRule lineTypeRule) {
        this.lineTypeRule = lineTypeRule;
        return this;
    }
    

    /**
     * Per-point color values. In section mode, create reads index i for every point but the last,
     * so the list needs at least one entry fewer than the point count. When create yields a single
     * line, the whole list is handed to it.
     */
    private ArrayList<Integer> mColorValues;
    public void setColorValues(ArrayList<Integer> colorValues) {
        this.mColorValues = colorValues;
    }



    /**
     * 0 selects distance mode in create; any other value selects section mode.
     */
    private int type;

    public void setType(int i) {this.type = i;}

    public int getType(){return this.type;}


    /**
     * Set to 1 by create the first time distance mode finds a gap over 200; create never sets it
     * back to 0.
     */
    private int mLineType;

    public int getLineType() {
        return mLineType;
    }

    @Override
    public List<ExtraPolyLine> create(List<? extends IGeoPoint> poi) {
        // This local list shadows the allLines field, which keeps the templates.
        List<ExtraPolyLine> allLines = new ArrayList<>();
        ExtraPolyLine currentLine = null;
        int lastSection = -1;
        if (poi.size() > 0) {
            MyLogger.d("my_draw", "坐标的点：" + poi.size() + " 颜色：" + (mColorValues == null ? 0 : mColorValues.size()));
            ArrayList<Integer> colors = null;
            for (int i = 0; i < poi.size(); i++) {//计算每点 之间的距离
                // Points are cast to LocationPoint, so any other IGeoPoint implementation throws
                // ClassCastException here.
                LocationPoint p = (LocationPoint) poi.get(i);
                // The last point has no successor, so it is appended after the loop instead.
                if (i < poi.size() - 1) {

                    float distance = (float) Jni.PointsDistance(((LocationPoint) poi.get(i)), ((LocationPoint) poi.get(i + 1)));

                    if (type == 0) {
                        if (distance > 200) { //距离大于200米  画虚线
                            mLineType = 1;
                            if (i == 0) {
                                MyLogger.d("my_draw", "画虚线");
                                currentLine = new ExtraPolyLine(createLine(1), 1);//点1
                                currentLine.points.add(p);


                                allLines.add(currentLine);
                            } else {
                                if (currentLine.polyline.isDottedLine()) {
                                    currentLine.points.add(p);
                                } else {
                                    currentLine.points.add(p);
                                    MyLogger.d("my_draw", "改为画虚线");
                                    currentLine = new ExtraPolyLine(createLine(1), 1);
                                    currentLine.points.add(p);
                                    allLines.add(currentLine);
                                }
                            }
                        } else {  //距离小于200米  画实线
                            if (i == 0) {
                                MyLogger.d("my_draw", "画实线");
                                currentLine = new ExtraPolyLine(createLine(0), 0);//点1
                                currentLine.points.add(p);
                                allLines.add(currentLine);
                            } else {
                                SPolyline xx = currentLine.polyline;
                                currentLine.points.add(p);
                                // The point closes the dotted line and also opens the new solid
                                // one, so the two pieces join. Going the other way, the point
                                // likewise ends the solid line and starts the new dotted one.
                                if (xx.isDottedLine()) {
                                    MyLogger.d("my_draw", "画--------------------------------DottedLine");
                                    currentLine = new ExtraPolyLine(createLine(0), 0);
                                    currentLine.points.add(p);
                                    allLines.add(currentLine);
                                }
                            }
                        }

                    } else {


                        // A new line starts whenever the section changes. For example, sections
                        // 0,0,2 give two lines, and the second one opens at the third point.
                        if (p.getSection() != lastSection || currentLine == null) {
                            currentLine = new ExtraPolyLine(createLine(p.getSection()));
                            // For a negative section, only the opening point is added, here. Later
                            // points of that section fail the check below, so such a line holds a
                            // single point.
                            if (p.getSection() < 0) {
                                currentLine.points.add(p);
                            }


                            allLines.add(currentLine);
                            lastSection = p.getSection();


                            // Each new line gets its own fresh color list with gradient drawing
                            // on, and the list is filled with one value per point below.
                            if (mColorValues != null && mColorValues.size() > 0) {
                                colors = new ArrayList<Integer>();
                                currentLine.polyline.setUseGradient(true);
                                currentLine.polyline.setColorValues(colors);
                            }
                        }


                        if (lastSection >= 0) {
                            currentLine.points.add(p);

                        }


                        // The color at index i is added even for points left out of a
                        // negative-section line.
                        if (colors != null) {
                            colors.add(mColorValues.get(i));
                        }


                    }

                }
            }
            // The final point joins whatever line is open, whatever its own section, but in
            // section mode it is dropped when the last section is negative. With fewer than two
            // points, currentLine stays null and the result is empty.
            if (currentLine != null && (type == 0 || lastSection >= 0)) {
                currentLine.points.add((LocationPoint) poi.get(poi.size() - 1));
            }

        }


        // With exactly one line, currentLine is that line. It gets the full color list if one was
        // set, otherwise one fixed color.
        if (allLines.size() == 1) {
            if (mColorValues != null && mColorValues.size() > 0) {
                currentLine.polyline.setColorValues(mColorValues);
            } else {
                currentLine.polyline.setColor(0xFF2CB3B5);
            }
            currentLine.polyline.setUseGradient(true);
            currentLine.polyline.setWidth(12);
        } else if (allLines.size() > 1) {//画了虚线和实线

            // Lines whose lineType is 0 get the opaque color and all others the translucent one,
            // which replaces the template colors.
            for (int x = 0; x < allLines.size(); x++) {
                ExtraPolyLine aLine = allLines.get(x);


                if (aLine.lineType == 0) {
                    aLine.polyline.setColor(0xFF2CB3B5);
                    aLine.polyline.setWidth(12);
                } else {
                    aLine.polyline.setColor(0x66282828);
                    aLine.polyline.setWidth(12);
                }
            }
        }

        return allLines;
    }


    /**
     * Default rule: section 3 maps to 1, the dotted template, while 0 and -2 both map to 0, the
     * solid template.
     */
    protected int getLineType(int type) {//判定线类型
        if (lineTypeRule != null) {
            return lineTypeRule.getRule(type);
        } else {

            if (type == 0) {//没有的情况下 默认以0为坐标区分实线 虚线
                return 0;
            } else if (type > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }


    /**
     * Defaults are added only while the template list is empty, so templates supplied through
     * setPolyLines take precedence.
     */
    protected List<SPolyline> getAllLines() {

        if (allLines.size() == 0) {
            allLines.add(createDefaultLine());
            allLines.add(createDottedLine());
        }

        return allLines;
    }


    /**
     * Copies color, width, dotted flag and z-index from the template into a new SPolyline, so each
     * returned line is its own object and later styling does not reach the template.
     */
    protected SPolyline createLine(int type) {

        int lineType = getLineType(type);

        SPolyline polyline = new SPolyline();

        SPolyline sPolyline = getAllLines().get(lineType);

        polyline.setColor(sPolyline.getColor());
        polyline.setWidth(sPolyline.getWidth());
        polyline.setDottedLine(sPolyline.isDottedLine());
        polyline.setzIndex(sPolyline.getzIndex());


        return polyline;
    }


    protected SPolyline createDefaultLine() {
        SPolyline sPolyline = new SPolyline();
        sPolyline.setColor(ResUtils.getColor(R.color.v4_orange_fill));
        sPolyline.setWidth(6 * 3);
        sPolyline.setDottedLine(false);
        sPolyline.setzIndex(100);
        return sPolyline;
    }

    protected SPolyline createDottedLine() {
        SPolyline sPolyline = new SPolyline();
        sPolyline.setColor(ResUtils.getColor(R.color.v3_gray));
        sPolyline.setWidth(6 * 3);
        sPolyline.setDottedLine(true);
        sPolyline.setzIndex(100);
        return sPolyline;
    }


    /**
     * Marks the point before each discarded point: if that predecessor has section 0, it becomes
     * section 1. For example, sections 0,0,0 with the second point discarded become 1,0,0. The
     * first point's own discard flag is never checked, and only predecessors change. Under the
     * default rule, section 1 maps to the dotted template.
     */
    public static void setDiscardToSection(List<LocationPoint> points){


        if (points!=null &&points.size()>0){
            LocationPoint last=points.get(0);
            for (int i = 1; i <points.size() ; i++) {
                LocationPoint aPoint = points.get(i);
                if (aPoint.isDiscard() && last.getSection()==0){
                    last.setSection(1);
                }
                last=aPoint;
            }
        }
    }


    public static double a = 6378245;
    public static double ee = 6.6934216229659431E-3;
    public static double pi = 3.14159265358979324;
}
