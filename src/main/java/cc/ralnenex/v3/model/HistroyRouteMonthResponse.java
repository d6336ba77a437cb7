/*
 * Wraps one paged reply for the month list: a list of HistroyRouteMonthNew items with a totalItems
 * count, an ObjBean of overall distance and sport-time totals, and a code and msg pair. items2 and
 * obj2 are Strings that sit beside items and obj with no link to them in this class. Each member
 * is a plain stored value.
 */
package cc.ralnenex.v3.model;

import java.io.Serializable;
import java.util.List;

public class HistroyRouteMonthResponse implements Serializable{

    private List<HistroyRouteMonthNew> items;
    private String items2;
    /**
     * int, so 0 when unset; nothing here checks it against the size of items.
     */
    private int totalItems;
    private ObjBean obj;
    private String obj2;
    /**
     * Also 0 when unset, and nothing here checks it before items or obj is read.
     */
    private int code;
    private String msg;

    public List<HistroyRouteMonthNew> getItems() {
        return items;
    }

    public void setItems(List<HistroyRouteMonthNew> items) {
        this.items = items;
    }

    public String getItems2() {
        return items2;
    }

    public void setItems2(String items2) {
        this.items2 = items2;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getObj2() {
        return obj2;
    }

    public void setObj2(String obj2) {
        this.obj2 = obj2;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Totals block: distance as a double, time as whole hours and minutes in ints, each 0 when
     * unset. HistroyRouteMonthNew holds fields of the same names as Strings.
     */
    public static class ObjBean implements Serializable{

        private double totalDistance;
        private int totalSportTimeHour;
        private int totalSportTimeMinute;

        public double getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(double totalDistance) {
            this.totalDistance = totalDistance;
        }

        public int getTotalSportTimeHour() {
            return totalSportTimeHour;
        }

        public void setTotalSportTimeHour(int totalSportTimeHour) {
            this.totalSportTimeHour = totalSportTimeHour;
        }

        public int getTotalSportTimeMinute() {
            return totalSportTimeMinute;
        }

        public void setTotalSportTimeMinute(int totalSportTimeMinute) {
            this.totalSportTimeMinute = totalSportTimeMinute;
        }
    }
}
