/*
 * Holds the state of loading one route: the ids passed to the constructor, a byte buffer, a
 * LocationPoint list, a ChartData and several public boolean flags, all false at construction.
 * userId starts at -1 and is not set by the constructor. The list and ChartData are created
 * eagerly, so neither is null when construction finishes.
 */
package cc.ralnenex.v3.model;

import cc.ralnenex.entity.LocationPoint;

import java.util.ArrayList;
import java.util.List;

public class LoadData
{

    public int userId = -1;
    public int routeIndex;
    public int routeId;
    public int dataType;
    public boolean hasParse;
    public boolean hasParseChart;
    public boolean sucess;
    public boolean isMy;
    public boolean hasSave;
    public List<LocationPoint> locList = new ArrayList<LocationPoint>();
    public byte[] data;
    public ChartData chartData = new ChartData();

    public LoadData(int routeIndex, int routeId, int dataType, boolean isMy)
    {
        this.routeIndex = routeIndex;
        this.routeId = routeId;
        this.isMy = isMy;
        this.dataType = dataType;

    }
}
