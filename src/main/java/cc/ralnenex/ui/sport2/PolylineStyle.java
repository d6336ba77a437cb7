package cc.ralnenex.ui.sport2;

import cc.ralnenex.mapmodule.PolylineOptions2;

/**
 * A line's colour and width on the riding screen's map; the line drawn with it is kept in its tag.
 */
public class PolylineStyle extends PolylineOptions2 {
}
