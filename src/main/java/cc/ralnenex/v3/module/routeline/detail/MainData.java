/*
 * Shared state for the route-line detail screen. It holds the loaded route, the location track,
 * map flags, photos, and a dimming polygon laid over nearly the whole globe. getPlanPoints turns
 * the track and route type into a JSON array of "lat,lng" strings, running from the first point
 * through the intermediate points to the last point.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.graphics.Color;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mapmodule.SPolygonOptions;
import cc.ralnenex.mapmodule.SVisibleRegion;
import cc.ralnenex.v3.model.LoadData;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class MainData {
    public LoadData locData;
    public RouteLineData loadData=new RouteLineData();

    /**
     * Flags that let the screen skip redrawing the route line and the chart once each has been
     * drawn.
     */
    public boolean hasDrawRoute,//标记当前是否已经画过线路
            hasDrawChart;//标记当前当前是否已经画过折线图

    public SVisibleRegion bounds;
    public boolean mapLoaded;
    public boolean isEventChooseRouteBook;
    public RouteLineImage images = new RouteLineImage();
    public boolean hasSave =false;

    public int id;
    public boolean isMy;//标记当前路线是否是登陆用户所有
    /**
     * A shape spanning latitudes ±85 and longitudes ±179 at about 30% black (alpha 76 of 255) with
     * no stroke, which dims everything under it at zIndex 49.
     */
    public SPolygonOptions options =new SPolygonOptions().setPoints(Arrays.asList(new IGeoPoint[]{
            new LocationPoint(85, -179),
            new LocationPoint(85, 179),
            new LocationPoint( 0, 179),
            new LocationPoint( -85, 179),
            new LocationPoint(-85,-179),
            new LocationPoint(0,-179)
    })).setFillColor(Color.argb(76, 0, 0,0)).setzIndex(49).setStrokeWidth(0);

    /**
     * return the planPoints
     */
    public String getPlanPoints(){
        // locData must be set before this call, because its locList is read without a null check.
        JSONArray array=new JSONArray();
        // A track with fewer than two points yields "[]".
        if(locData.locList.size()>1){
            try {
                array.put(locToFormatStr(locData.locList.get(0)));

                // Type 0 copies each element of the stored waypoints JSON between start and end.
                // Type 1 inserts every interior track point, so four points give all four in
                // order. Any other type gives only the start and end.
                switch (loadData.getType()){
                    case 0:
                        if(loadData.getWaypoints()!=null&&!"".equals(loadData.getWaypoints())){
                            JSONArray waypointArray=new JSONArray(loadData.getWaypoints());
                            for(int i=0;i<waypointArray.length();i++){
                                array.put( waypointArray.get(i));
                            }
                        }
                        break;
                    case 1:
                        if(locData.locList.size()>2){
                            for(int i=1;i<locData.locList.size()-1;i++){
                                LocationPoint loc=locData.locList.get(i);
                                array.put(locToFormatStr(loc));
                            }
                        }
                        break;
                }

                // The last point is appended even when it equals the first.
                array.put(locToFormatStr(locData.locList.get(locData.locList.size()-1)));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * Joins latitude and longitude with a comma using default double formatting, so 31.2 and 121.5
     * give "31.2,121.5".
     */
    public static String locToFormatStr(LocationPoint loc){
        return loc.getLatitude()+","+loc.getLongitude();
    }
}
