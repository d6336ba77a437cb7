/*
 * Serializable response holder for a list of HistroyRouteMonthNew items, a total count, a status
 * code and message, and two extra String fields; it only stores values.
 */
package cc.ralnenex.v3.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if every element in items is itself
 * Serializable; otherwise writing it throws NotSerializableException.
 */
public class RouteMonthResponse implements Serializable {

    private List<HistroyRouteMonthNew> items;
    private String items2;
    private int totalItems;
    private String obj2;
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

}
