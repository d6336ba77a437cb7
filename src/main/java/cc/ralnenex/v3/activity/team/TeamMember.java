/*
 * Plain holder for one team member: user and route ids, a name, two attached views with a width, a
 * loaded flag, and two lists of location points. It has no logic, and its getters and setters only
 * read and write the fields.
 */
package cc.ralnenex.v3.activity.team;

import android.view.View;

import cc.ralnenex.entity.LocationPoint;

import java.util.ArrayList;
import java.util.List;

public class TeamMember {


    private View nameView;

    private View positionView;

    private int viewWidth;

    /**
     * Starts null, unlike locList, so callers must set it before iterating over it.
     */
    private List<LocationPoint> recifyLocList;

    private boolean hasLoaded;

    private Integer userId;

    private Integer routeId;

    private String userName;

    /**
     * Starts as an empty list, so getLocList returns a non-null list until setLocList is given
     * null.
     */
    private List<LocationPoint> locList = new ArrayList<>();


    public TeamMember(Integer id, String name) {
    }

    public TeamMember() {

    }

    public View getNameView() {
        return nameView;
    }

    public void setNameView(View nameView) {
        this.nameView = nameView;
    }

    public View getPositionView() {
        return positionView;
    }

    public void setPositionView(View positionView) {
        this.positionView = positionView;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public List<LocationPoint> getRecifyLocList() {
        return recifyLocList;
    }

    public void setRecifyLocList(List<LocationPoint> recifyLocList) {
        this.recifyLocList = recifyLocList;
    }

    public boolean isHasLoaded() {
        return hasLoaded;
    }

    public void setHasLoaded(boolean hasLoaded) {
        this.hasLoaded = hasLoaded;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    /**
     * Returns the stored list itself, so points a caller adds go straight into this member's list.
     */
    public List<LocationPoint> getLocList() {
        return locList;
    }

    public void setLocList(List<LocationPoint> locList) {
        this.locList = locList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
