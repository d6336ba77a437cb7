/*
 * Holds app-wide constants for marker kinds, sex filters, event status codes, image quality modes,
 * levels and sizes, and night mode modes, plus one mutable scale value.
 */
package cc.ralnenex.config;

public class State {
    /**
     * The only non-final field here; it starts at -1.
     */
    public static float SCALE = -1;
    public static final int MarkerType_Rider = 0;
    public static final int MarkerType_Shop = 1;
    public static final int ALLSEX = 0;
    public static final int BOY = 1;
    public static final int GIRL = 2;

    /*活動狀態*/
    public static final String EVENT_UNPUB="0";
    /**
     * Event status codes, including EVENT_UNPUB above, are the strings "0" to "5", so compare them
     * with equals rather than ==.
     */
    public static final String EVENT_PUB="1";
    public static final String EVENT_CANCEL="2";
    public static final String EVENT_DELETE="3";
    public static final String EVENT_FINISH="4";
    public static final String EVENT_DOING="5";

    /**
     * 圖像品質
     */
    public static final int IMAGEQUALITY_MODE_AUTO = 0;
    public static final int IMAGEQUALITY_MODE_MANU = 1;//手動設定
    /**
     * The LOW, MID and HIGH indexes 0 to 2 pair with the resolutions 640, 960 and 1280 below.
     */
    public static final int IMAGEQUALITY_INDEX_LOW=0;
    public static final int IMAGEQUALITY_INDEX_MID=1;
    public static final int IMAGEQUALITY_INDEX_HIGH=2;
    public static final int IMAGEQUALITY_RESOLUTION_LOW=640;
    public static final int IMAGEQUALITY_RESOLUTION_MID=960;
    public static final int IMAGEQUALITY_RESOLUTION_HIGH=1280;
    /**
     * All three levels share the value 85, so among these constants the levels differ only in
     * resolution.
     */
    public static final int IMAGEQUALITY_LOW_OPTIONS=85;
    public static final int IMAGEQUALITY_MID_OPTIONS=85;
    public static final int IMAGEQUALITY_HIGH_OPTIONS=85;

    public static final int NIGHTMODE_MODE_AUTO = 0;
    public static final int NIGHTMODE_MODE_MANU = 1;

}
