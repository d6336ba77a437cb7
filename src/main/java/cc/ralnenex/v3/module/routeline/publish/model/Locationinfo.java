/*
 * Holds search results as POI items plus separate latitude, longitude and title lists; items
 * starts unset, so clearList throws until it is assigned.
 */
package cc.ralnenex.v3.module.routeline.publish.model;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Locationinfo {
    public ArrayList<PoiItem> items;
    public List<Double> lat = new ArrayList<>();
    public List<Double> lng = new ArrayList<>();
    public List<String> Title = new ArrayList<>();
    public double l;
    public double s;


    public void clearList() {
        items.clear();
        lat.clear();
        lng.clear();
        Title.clear();
    }
}
