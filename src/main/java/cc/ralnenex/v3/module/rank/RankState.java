/*
 * Holds the ranking filters and maps their integer codes to the strings used in list requests.
 * Unknown codes fall back to CITY for range and MONTH for time.
 */
package cc.ralnenex.v3.module.rank;

public class RankState {
    public int rangeType;  //0:朋友   2:全部   其他:城市
    public int timeType;  //0:周榜   2:年榜   3:总榜   其他:月榜
    public int id;
    public final static int MY_TOP=-1;
    public final static int MY_VISIBLE=0;
    public final static int MY_BOTTOM =1;
    public int myViewState= MY_BOTTOM;

    /**
     * Only codes 0 and 2 have their own strings, so 1 and any other value map to CITY.
     */
    public static String getRangeTypeStr(int rangeType){
        switch (rangeType){
            case 0:
                return "FRIENDS";

            case 2:
                return "TOTAL";

            default:
                return "CITY";

        }

    }
    /**
     * Code 1 has no case of its own and falls through to MONTH, as does any unlisted value.
     */
    public static String getTimeTypeStr(int timeType){
        switch (timeType){
            case 0:
                return "WEEK";

            case 2:
                return "YEAR";

            case 3:
                return "TOTAL";

            default:
                return "MONTH";

        }

    }
}
