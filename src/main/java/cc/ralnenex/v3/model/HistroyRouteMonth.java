/*
 * Represents one month group in an expandable RecyclerView list. As a ParentListItem, it hands its
 * HistroyRouteDay children to the adapter through getChildItemList. Summary values such as count,
 * distance, speeds and altitudes are stored as given and are never computed from those children.
 */
package cc.ralnenex.v3.model;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

public class HistroyRouteMonth implements ParentListItem {

    private int avg_pace;
    private int avg_speed;
    /**
     * count is independent of the child list; nothing here keeps it equal to the size of
     * mChildItemList.
     */
    private int count;
    private float distance;
    private boolean gpx;
    private int latitude;
    private int longitude;
    private int max_altitude;
    private int max_speed;
    private int min_altitude;
    private String title;
    private boolean update_elevation_info;
    /**
     * setmChildItemList stores the caller's list itself, without copying it. Later changes to that
     * list show through getChildItemList.
     */
    private List<HistroyRouteDay> mChildItemList;


    public void setmChildItemList(List<HistroyRouteDay> mChildItemList) {
        this.mChildItemList = mChildItemList;
    }

    /**
     * Returns null until setmChildItemList has run.
     */
    @Override
    public List<HistroyRouteDay> getChildItemList() {
        return mChildItemList;
    }

    /**
     * Always false, so each month header starts collapsed and shows its days only once the user
     * expands it.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public int getAvg_pace() {
        return avg_pace;
    }

    public void setAvg_pace(int avg_pace) {
        this.avg_pace = avg_pace;
    }

    public int getAvg_speed() {
        return avg_speed;
    }

    public void setAvg_speed(int avg_speed) {
        this.avg_speed = avg_speed;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public boolean isGpx() {
        return gpx;
    }

    public void setGpx(boolean gpx) {
        this.gpx = gpx;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public int getMax_altitude() {
        return max_altitude;
    }

    public void setMax_altitude(int max_altitude) {
        this.max_altitude = max_altitude;
    }

    public int getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(int max_speed) {
        this.max_speed = max_speed;
    }

    public int getMin_altitude() {
        return min_altitude;
    }

    public void setMin_altitude(int min_altitude) {
        this.min_altitude = min_altitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isUpdate_elevation_info() {
        return update_elevation_info;
    }

    public void setUpdate_elevation_info(boolean update_elevation_info) {
        this.update_elevation_info = update_elevation_info;
    }

}
