/*
 * Wraps a server reply for route records. items holds the HistroyRouteDay entries, and the
 * remaining fields carry a total count, a status code, a message and extra strings, each stored as
 * given.
 */
package cc.ralnenex.v3.model;

import java.io.Serializable;
import java.util.List;

public class HistroyRouteDayResponse implements Serializable {

    /**
     * items : []
     * items2 :
     * totalItems : 1
     * obj :
     * obj2 :
     * code : 200
     * msg :
     */

    private String items2;
    private int totalItems;
    private String obj;
    private String obj2;
    /**
     * code is an int and reads 0 when it was never set. The sample in the block above shows 200.
     */
    private int code;
    private String msg;
    private List<HistroyRouteDay> items;

    /**
     * Returns null, not an empty list, until setItems is called, so callers iterating it need a
     * null check.
     */
    public List<HistroyRouteDay> getItems() {
        return items;
    }

    public void setItems(List<HistroyRouteDay> items) {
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

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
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

}
