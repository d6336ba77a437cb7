package cc.ralnenex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.RoundTool;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.function.db.RouteTable;
import cc.ralnenex.v3.model.BikeRoutes;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

public class RecordDBClient extends SQLiteOpenHelper {

    /** ************路线部分******************/
    
    /**
     * 获取route表中的全部路线id
     * @param serialDeletedRouteId 用户id，为null时获取全部路线的id
     */
    public List<Integer> getAllRouteIds(Integer serialDeletedRouteId) {
    	
    	String routeAllIdSql = null;
    	
    	// A null argument returns every route_id; otherwise only rows with that user_id are
    	// returned.
    	if(serialDeletedRouteId == null) //不按用户过滤，获取全部路线
    		routeAllIdSql = "select route_id from route";
    	else
    		routeAllIdSql = "select route_id from route where user_id == " + serialDeletedRouteId;    	
        Cursor cursor = getSQLiteDatabase().rawQuery(routeAllIdSql, null);
        
        try {
        	List<Integer> ids = new ArrayList<Integer>(cursor.getCount());
        	while (cursor.moveToNext()) {
                 ids.add(cursor.getInt(0));
            }
            return ids;
        } finally {
            cursor.close();
        }
    }
    
    /**
     * 向骑行记录routeidToRoute中写入与路线routelineIdToRouteline关联的id
     * @param routeIndex routeidToRoute在本地数据库中的id
     * @param routelineId routelineIdToRouteline在服务器数据库中的id
     * @return 受影响的行数
     */
    public int insertRoutelineIdToRoute(int routeIndex, int routelineId){
        int rowId;
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("routeline_id", routelineId);
            String where = "id = ?";
            // This matches the local id column, not route_id, so routeIndex must be the local row
            // id.
            rowId =  db.update("route", values, where, new String[]{String.valueOf(routeIndex)});
        } catch (SQLException e){
        	Log.i("CZJ","error:"+e+"; error msg:"+e.getMessage());            
        	LogUtil.e(e);
            rowId = 0;
        }
        return rowId;
    }
    
    /**
     * 更新route里的flag状态
     * @param value flag值
     * @param user_id
     * @param record_time
     * @param endDate
     * @return 返回影响的行数
     */
    public int updateEF1RouteState(int value, String user_id, String record_time, String endDate) {
        int rowId;
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("flag", value);
            // All three values must match the stored text exactly for a row to be updated.
            String where = "user_id = ? and record_time=? and enddate=?";
            rowId =  db.update("route", values, where, new String[]{user_id, record_time, endDate});
            Log.i("CZJ", "更新成功");
        } catch (SQLException e){
            Log.i("CZJ", "error:"+e+"; error msg:"+e.getMessage());
            LogUtil.e(e);
            rowId = 0;
        }
        return rowId;
    }
    
    /**
     * 修改数据库里的距离和平均速度
     * @param distance  总距离
     * @param speed 平均速度
     * @param rute_id 骑行id
     */
    public void updateRouteDistance(double distance,double speed,int rute_id) {
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("distance", distance);
            values.put("avg_speed",speed);
            // This is keyed on route_id, unlike most updates here, which match id. SQL errors are
            // logged and dropped, and nothing is returned to show whether a row changed.
            String where = "route_id = ?" ;
            db.update("route", values, where, new String[]{String.valueOf(rute_id)});
            Log.i("CZJ","更新成功");
        } catch (SQLException e){
            Log.i("CZJ","error:"+e+"; error msg:"+e.getMessage());
            LogUtil.e(e);
        }
    }
    
    
    public int updateRouteFromUserEdit(Route route) {
        SQLiteDatabase db = getSQLiteDatabase();
        int rowId;
        try {

            ContentValues values = new ContentValues();
            
            // A null field leaves its stored column unchanged, while is_commute is always written.
            if (route.getName() != null) {
                values.put("title", route.getName());
            }
            if (route.getVisibleType() != null) {
                values.put("visibleType", route.getVisibleType());
            }
            if (route.getSport_type() != null) {
                values.put("sport_type", route.getSport_type());
            }
            if (route.getEnd_Live_Content() != null) {
                values.put("end_live_content", route.getEnd_Live_Content());
            }
            if (route.getRoute_remark() != null) {
                values.put("route_remark", route.getRoute_remark());
            }
            if (route.getEquipment_id() != null) {
                values.put("equipment_id", route.getEquipment_id());
            }
            values.put("is_commute", route.getIs_commute());

            String where = "id = ?";

            // route.getId() must be non-null, and the match is on the local id column. An SQL
            // error returns 0, the same as when no row matches.
            rowId =  db.update("route", values, where, new String[]{route.getId().toString()});
        } catch (SQLException e){
            LogUtil.e(e);
            rowId = 0;
        }
        
        return rowId;
    }

    public int updateRoutePartDataFromServer(Route route) {
        SQLiteDatabase db = getSQLiteDatabase();
        int rowId;
        try {
            ContentValues values = new ContentValues();
            if (route.getName() != null) {
                values.put("title", route.getName());
            }
            if (route.getVisibleType() != null) {
                values.put("visibleType", route.getVisibleType());
            }
            if (route.getSport_type() != null) {
                values.put("sport_type", route.getSport_type());
            }
            if (route.getEnd_Live_Content() != null) {
                values.put("end_live_content", route.getEnd_Live_Content());
            }
            if (route.getRoute_remark() != null) {
                values.put("route_remark", route.getRoute_remark());
            }
            values.put("is_commute", route.getIs_commute());

            // Unlike the name and remark fields above, altitude and climb values are always
            // overwritten. equipment_id is never written by this method.
            values.put("max_altitude", route.getMaxAltitude());
            values.put("min_altitude", route.getMinAltitude());
            values.put("uphill", route.getUphill());
            values.put("downhill", route.getDownhill());
            values.put("upelevation", route.getUpelevation());
            values.put("downelevation", route.getDownelevation());

            // The pace column is left unchanged when the list is null or empty. Each value is
            // rounded by RoundTool.value and stored as JSON array text.
            if (route.getPaces() != null && route.getPaces().size() > 0) {
                List<Float> list = route.getPaces();
                JSONArray jsonArray = new JSONArray();
                for(int i = 0 ; i< list.size() ; i++){
                    try {
                        jsonArray.put(i, RoundTool.value(list.get(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonArray.length() > 0) {
                    values.put("pace",jsonArray.toString());
                }
            }

            rowId = db.update("route", values, "id = ?", new String[]{route.getId().toString()});
        } catch (SQLException e) {
            LogUtil.e(e);
            rowId = 0;
        }
        return rowId;
    }

    public void getRouteEditableInfo(Route route) {
        SQLiteDatabase db = getSQLiteDatabase();
        String sql = "select * from route where id = " + route.getId();
        Cursor cursor = null;
        try {
            cursor =  db.rawQuery(sql, null);
            // With no matching row the Route keeps its current values. Columns that are NULL do
            // not overwrite its fields.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (!cursor.isNull(cursor.getColumnIndex("title"))) {
                    route.setName(cursor.getString(cursor.getColumnIndex("title")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("visibleType"))) {
                    route.setVisibleType(cursor.getInt(cursor.getColumnIndex("visibleType")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("sport_type"))) {
                    route.setSport_type(cursor.getString(cursor.getColumnIndex("sport_type")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("end_live_content"))) {
                    route.setEnd_Live_Content(cursor.getString(cursor.getColumnIndex("end_live_content")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("route_remark"))) {
                    route.setRoute_remark(cursor.getString(cursor.getColumnIndex("route_remark")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("is_commute"))) {
                    route.setIs_commute(cursor.getInt(cursor.getColumnIndex("is_commute")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("equipment_id"))) {
                    route.setEquipment_id(cursor.getInt(cursor.getColumnIndex("equipment_id")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("randomkey"))) {
                    route.setRandomkey(cursor.getString(cursor.getColumnIndex("randomkey")));
                }

            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
    }
    
    /**
     * 查询上传失败的路线
     * 不包括正在骑行的
     * 按照降序排列
     *
     * @return ArrayList<Route> 返回符合条件的路线集合
     */
    public ArrayList<Route> queryHashStopUnuploadRoutes(int userid){
        int routeId = Sport.getRouteIndex();
        // Only rows with isStop = 1 and flag 0 or 3 are returned, ordered by record_time
        // descending.
        String sql = "SELECT * FROM route where user_id = "+userid+" and isStop = 1 and flag in (0,3) order by record_time desc ";
        // When Sport's route index is positive and not Integer.MAX_VALUE, that route is left out
        // of the result. Otherwise no id is excluded.
        if(routeId > 0 && routeId != Integer.MAX_VALUE){
            sql = "SELECT * FROM route where user_id = "+userid+" and isStop = 1 and flag in (0,3) and id<>"+routeId+" order by record_time desc ";
        }
        Cursor cursor = getSQLiteDatabase().rawQuery(sql, null);
        ArrayList routeList = new ArrayList(cursor.getCount());

        try {
            while (cursor.moveToNext()) {
                Route route = RouteTable.parse2Route(cursor);
                routeList.add(route);
            }
        }finally {
            cursor.close();
        }
        Log.e("RecordDBClient","未上传的轨迹:"+routeList.toString());
        return routeList;
    }


    public void getDistanceByBikeGroup(List<DbBike> list) {
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        try {
            //执行查询
            String sql = "select equipment_id, sum(distance) as totol_distance from route where equipment_id is not null and equipment_id<>0 group by equipment_id";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    //根据单车id匹配，将对应的运动距离添加到对应的单车中
                    int equipment_id = cursor.getInt(cursor.getColumnIndex("equipment_id"));
                    for(DbBike dbBike : list){
                        // Every bike in the list whose service id matches receives the sum, so
                        // duplicate bikes all get the same distance.
                        if(dbBike.getService_id() == equipment_id){
                            dbBike.setDistance(cursor.getDouble(cursor.getColumnIndex("totol_distance")));
                        }
                    }
                }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
    }

    /**
     * 获取用户某单车source=1的骑行记录中按record_time排序的第一条
     *
     * @param equipmentId 对应的单车id
     * @return 骑行记录，没有记录时各字段为默认值
     */
    public BikeRoutes.RoutesBean getNewestMileage(int equipmentId) {
        // When no row matches, this bean is returned with its default field values rather than
        // null.
        BikeRoutes.RoutesBean routesBean = new BikeRoutes.RoutesBean();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        //执行查询
        String sql = "select * from route where equipment_id = " + equipmentId + " and user_id= " + User.single.getId() + " and source=1 order by record_time";
        try {
            cursor =  db.rawQuery(sql, null);
            Log.e("CZJ", "cursor:"+cursor.toString());
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                    routesBean.setRouteIndex(cursor.getInt(cursor.getColumnIndex("id")));   //本地id
                }

                if (!cursor.isNull(cursor.getColumnIndex("route_id"))) {
                    routesBean.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("title"))) {
                    routesBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                    routesBean.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                    routesBean.setStartTime(cursor.getString(cursor.getColumnIndex("record_time")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("enddate"))) {
                    routesBean.setEndTime(cursor.getString(cursor.getColumnIndex("enddate")));
                }
              if (!cursor.isNull(cursor.getColumnIndex("source"))) {
                routesBean.setSource(cursor.getInt(cursor.getColumnIndex("source")));
              }
              if (!cursor.isNull(cursor.getColumnIndex("flag"))) {
                routesBean.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
              }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return routesBean;
    }

    /**
     * 获取某个骑行装备的所有骑行
     *
     * @param routes 某个骑行装备
     */
    public void getOneBikeAllRoutes(BikeRoutes routes) {
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        //执行查询
        String sql = "select * from route where equipment_id = " + routes.getId() + " and user_id= " + User.single.getId();
        try {
            cursor =  db.rawQuery(sql, null);
            Log.e("CZJ", "cursor:"+cursor.toString());
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    BikeRoutes.RoutesBean routesBean = new BikeRoutes.RoutesBean();
                    if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                        routesBean.setRouteIndex(cursor.getInt(cursor.getColumnIndex("id")));   //本地id
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("route_id"))) {
                        routesBean.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("title"))) {
                        routesBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                        routesBean.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                        // The distance is added to the existing total, and the list below is
                        // appended to, not cleared. Calling this twice on the same BikeRoutes
                        // doubles both.
                        routes.setTotalDistance(routes.getTotalDistance() + routesBean.getDistance());
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                        routesBean.setStartTime(cursor.getString(cursor.getColumnIndex("record_time")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("enddate"))) {
                        routesBean.setEndTime(cursor.getString(cursor.getColumnIndex("enddate")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("source"))) {
                        routesBean.setSource(cursor.getInt(cursor.getColumnIndex("source")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("flag"))) {
                        routesBean.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
                    }
                    Log.e("CZJ", "本地数据--routeid:"+cursor.getInt(cursor.getColumnIndex("route_id")));
                    routes.getRouteList().add(routesBean);
                }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
    }

    /**
     * 将路线暂停的时间戳记录到route字段中
     */
    public long addPauseTimeStampsToRoute(int routeIndex, String timeArrays){
        long rowId;
        SQLiteDatabase db = getSQLiteDatabase();
        try{
            Log.i("CZJ", "write timeArrays=" + timeArrays);
            ContentValues values = new ContentValues();
            values.put("stop_time_stamps", timeArrays);
            String where = "id = ?" ;
            rowId = db.update("route", values, where, new String[]{String.valueOf(routeIndex)});
        } catch (SQLException e){
            LogUtil.e(e);
            // -1 signals an SQL error, distinct from 0, which means no row had that id.
            rowId = -1;
        }
        return rowId;
    }

    /**
     * 获取路线在route表stop_time_stamps字段中记录的暂停信息
     * @param routeIndex 路线在数据库中的id
     * @return 路线对应的暂停时间戳数据
     */
    public String getPauseTimeStampsFromRoute(int routeIndex){
        String pauseTimeStamps = null;
        SQLiteDatabase db = getSQLiteDatabase();
        String sql = "select stop_time_stamps from route where id = " + routeIndex;
        Cursor cursor = null;
        try{
            cursor =  db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                // If more than one row came back, the last non-null value would win. null is
                // returned when the row is missing or the column is NULL.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(cursor.getColumnIndex("stop_time_stamps"))) {
                        pauseTimeStamps = cursor.getString(cursor.getColumnIndex("stop_time_stamps"));
                    }
                }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return pauseTimeStamps;
    }

    /**
     * 从record表的pause_start标志生成暂停时间段，格式为[[开始秒,结束秒],...]
     * @param routeIndex 路线在数据库中的id
     * @return 暂停时间段的json字符串，路线id无效时返回null
     */
    public String getPauseTimeFromRecord(int routeIndex){
        JSONArray pauseArray = new JSONArray();
        Cursor cursor = null;
        // A route index of zero or below, or Integer.MAX_VALUE, gives null. A valid index with no
        // record rows gives "[]".
        if (routeIndex <= 0 || routeIndex == Integer.MAX_VALUE) {
            return null;
        }
        SQLiteDatabase db = getSQLiteDatabase();
        String sql = "select timestamp,pause_start from record where route_index = " + routeIndex;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    //上一个暂停段只有开始时间时，用当前点的时间作为结束时间
                    if (pauseArray.length() > 0) {
                        try {
                            JSONArray lastPause = pauseArray.getJSONArray(pauseArray.length() - 1);
                            if (lastPause.length() == 1) {
                                // Timestamps are stored in milliseconds, and integer division by
                                // 1000 truncates to whole seconds, so 15999 ms becomes 15.
                                lastPause.put(cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000L);
                                Log.i("CZJ", "complete pause time=" + lastPause.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("pause_start"))
                            && cursor.getInt(cursor.getColumnIndex("pause_start")) == 1) {
                        JSONArray newPause = new JSONArray();
                        newPause.put(cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000L);
                        Log.i("CZJ", "put new pause time=" + newPause.toString());
                        pauseArray.put(newPause);
                    }
                }
                //最后一个暂停段没有结束时间时，以开始时间补全
                if (pauseArray.length() > 0) {
                    try {
                        JSONArray lastPause = pauseArray.getJSONArray(pauseArray.length() - 1);
                        if (lastPause.length() == 1) {
                            lastPause.put(lastPause.getLong(0));
                            Log.i("CZJ", "complete last pause time=" + lastPause.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return pauseArray.toString();
    }

    /**
     * 查询当前轨迹上的最后一个gps点的id
     *
     * @param routeIndex 当前路线id
     */
    public int getLastRecordId(int routeIndex){

        // -100 is returned when nothing is found. addPauseFlagToRecord rejects any negative id, so
        // this value leads straight to its -1 result.
        int lastRecordId = -100;

        int currentRouteIndex = Sport.getRouteIndex();

        // The guard checks Sport's current route index, not the routeIndex argument. So -100 is
        // returned whenever Sport's index is invalid, whatever routeIndex is passed.
        if (currentRouteIndex <= 0 || Sport.getRouteIndex() == Integer.MAX_VALUE) {
            return lastRecordId;
        }

        SQLiteDatabase db = getSQLiteDatabase();
        // Descending id order with limit 0,1 yields at most one row: the highest record id for
        // that route.
        String sql = "select id from record where route_index = "+ routeIndex + " order by id desc limit 0,1";
        Cursor cursor = null;

        try {
            cursor =  db.rawQuery(sql, null);
            if(cursor != null && cursor.getCount() > 0) {

                while(cursor.moveToNext()) {

                    if(!cursor.isNull(cursor.getColumnIndex("id"))) {
                        lastRecordId = cursor.getInt(cursor.getColumnIndex("id"));
                    }
                }
            }
        }catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return lastRecordId;
    }

    /**
     * 将最新暂停标志，标记到record表
     * @param lastRecordId 当前路线最后一条数据的id
     */
    public long addPauseFlagToRecord(int lastRecordId){
        Log.i("CZJ", "add pause flag to record id=" + lastRecordId);
        // Negative ids, including the -100 from getLastRecordId, skip the update and return -1,
        // the same as an SQL failure. A result of 0 means no row matched.
        if(lastRecordId<0){
            return -1;
        }
        long rowId;
        SQLiteDatabase db = getSQLiteDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("pause_start",1);
            String where = " id = ? "  ;
            rowId = db.update("record", values, where, new String[]{String.valueOf(lastRecordId)});
        } catch (SQLException e){
            LogUtil.e(e);
            rowId = -1;
        }
        return rowId;
    }

    /**
     * 删除已上传且超过10天的record数据
     */
    public void deleteExpiredRecords() {
        // 864000000 ms is 10 days (10 × 24 × 3600 × 1000). The comparison assumes record
        // timestamps are in milliseconds too.
        long expireTime = System.currentTimeMillis() - 864000000L;
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Only rows with flag 1 are removed. Rows with any other flag are kept regardless of
            // age.
            db.delete("record", "flag = ? and timestamp < ? ",
                    new String[]{String.valueOf(1), String.valueOf(expireTime)});
        } catch (Exception e) {
            Log.e("测试", "错误", e);
            LogUtil.e(e);
        }
    }

    public void dropOldRecordTable() {
        // "if exists" lets this run again without failing once the table is gone.
        getWritableDatabase().execSQL("DROP TABLE if exists recordOld");
    }
}
