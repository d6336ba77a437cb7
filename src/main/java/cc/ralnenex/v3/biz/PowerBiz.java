/*
 * Computes and stores per-route cycling power statistics from recorded power samples, and turns a
 * stored result into JSON. updateRowerStatic reads the rider's FTP from User.single and groups the
 * route's blepower rows into six zones by FTP multiples in one SQL query. It then fills the
 * route's RoutePower record, creating one if needed, and saves it through LitePal. getRoutePower
 * finds that record by route index, and getRoutePowerJSON serializes its summary and, when FTP is
 * known, its zone breakdown.
 */
package cc.ralnenex.v3.biz;

import android.database.Cursor;

import cc.ralnenex.db.entity.RoutePower;
import cc.ralnenex.entity.gson.User;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class PowerBiz {


    /**
     * Returns the first RoutePower with the given route index, or null when none exists; the index
     * is bound as a string query argument.
     */
    public static RoutePower getRoutePower(int route_Index) {
        List<RoutePower> routePowers = DataSupport.where("route_index = ?",route_Index + "").find(RoutePower.class);
        return routePowers!=null && routePowers.size()>0?routePowers.get(0):null;
    }


    /**
     * Recomputes power zones for one route and saves the record. It returns the record when it has
     * a database id, which includes an existing record left unchanged because the route has no
     * power rows. It returns null for a new record that was never saved.
     */
    public static RoutePower updateRowerStatic(int route_index) {
        //获取功率受试者的ftp
        boolean defaultFtp = false;
        // An FTP that is missing, unparsable or not positive stays 0 and is replaced by 135 below.
        // defaultFtp is then set, so the zone figures are cleared before saving.
        int ftp = 0;
        try {
            if(User.single!=null) {
                ftp = Integer.parseInt(User.single.getFtp());
                if(ftp<=0)
                    ftp = 0;
            }
        }catch (Exception e){

        }
        if(ftp==0){
            defaultFtp = true;
            ftp = 135;
        }

        RoutePower routePower = getRoutePower(route_index);

        if(routePower==null){
            routePower = new RoutePower();
        }
        if(User.single!=null)
        routePower.setWeight(User.single.getUserWeight());
        routePower.setFtp(ftp);
        //按ftp百分比把功率划分到6个区间
        Cursor zonesUseCursor = DataSupport.findBySQL("select max(power)maxpower,sum(sporttime_ms)totalSporttimeMs,count(power) powercounts,sum(power) totalpower ,level from " +
                "(select power,sporttime_ms,(case when power >"+(int)(ftp*1.2)+" then 'Z6' when power >"+(int)(ftp*1.05)+" then 'Z5' " +
                "when power >"+(int)(ftp*0.89)+" then 'Z4' when power >"+(int)(ftp*0.75)+" then 'Z3' when power >"+(int)(ftp*0.55)+" then 'Z2' else 'Z1'end)level " +
                "from blepower where route_index = ? ) PowerZone group by level","" +
                route_index);
        // Zone bounds are integer-truncated FTP multiples compared with a strict greater-than.
        // With ftp 200, power above 240 is Z6, above 210 Z5, above 178 Z4, above 150 Z3, above 110
        // Z2, and the rest Z1, so a sample of 180 lands in Z4. Each cursor row is one zone with
        // its max power, total time in ms, sample count and power sum.
        try {
            if (zonesUseCursor != null && zonesUseCursor.getCount() > 0) {
                int totalcounts = 0;
                float totalPower = 0;
                float maxPower = 0;
                long totalSporttime = 0;

                int Z1Count = 0;
                int Z2Count = 0;
                int Z3Count = 0;
                int Z4Count = 0;
                int Z5Count = 0;
                int Z6Count = 0;
                String level = "";
                // Zone times are reset first, so a zone with no rows this time does not keep a
                // value from an earlier calculation.
                routePower.setZ1_time_ms(0);
                routePower.setZ2_time_ms(0);
                routePower.setZ3_time_ms(0);
                routePower.setZ4_time_ms(0);
                routePower.setZ5_time_ms(0);
                routePower.setZ6_time_ms(0);
                // The overall maximum is the largest per-zone maximum, and the power sums of all
                // zones are added up for the average.
                while (zonesUseCursor.moveToNext()) {
                    float maxpower_tmp = zonesUseCursor.getFloat(zonesUseCursor.getColumnIndex("maxpower"));
                    if(maxpower_tmp> maxPower){
                        maxPower = maxpower_tmp;
                    }

                    level = zonesUseCursor.getString(zonesUseCursor.getColumnIndex("level"));
                    int powercount = zonesUseCursor.getInt(zonesUseCursor.getColumnIndex("powercounts"));
                    totalPower += zonesUseCursor.getFloat(zonesUseCursor.getColumnIndex("totalpower"));
                    long SporttimeMs = zonesUseCursor.getLong(zonesUseCursor.getColumnIndex("totalSporttimeMs"));
                    if("Z1".equals(level)){
                        Z1Count = powercount;
                        routePower.setZ1_time_ms(SporttimeMs);
                    }else if("Z2".equals(level)){
                        Z2Count = powercount;
                        routePower.setZ2_time_ms(SporttimeMs);
                    }else if("Z3".equals(level)){
                        Z3Count = powercount;
                        routePower.setZ3_time_ms(SporttimeMs);
                    }else if("Z4".equals(level)){
                        Z4Count = powercount;
                        routePower.setZ4_time_ms(SporttimeMs);
                    }else if("Z5".equals(level)){
                        Z5Count = powercount;
                        routePower.setZ5_time_ms(SporttimeMs);
                    }else if("Z6".equals(level)){
                        Z6Count = powercount;
                        routePower.setZ6_time_ms(SporttimeMs);
                    }
                }

                // Example: Z1 with 30000 ms out of 120000 ms in total gives an active recovery
                // share of 0.25. The average is the power sum over all samples divided by their
                // count.
                totalcounts = Z1Count+Z2Count+Z3Count+Z4Count+Z5Count+Z6Count;
                totalSporttime = routePower.getZ1_time_ms()+routePower.getZ2_time_ms()+
                        routePower.getZ3_time_ms()+routePower.getZ4_time_ms()+
                routePower.getZ5_time_ms()+routePower.getZ6_time_ms();
                // Nothing is saved when no samples were counted.
                if(totalcounts>0){
                    routePower.setMaxpower(maxPower);
                    routePower.setAva_power(totalPower/totalcounts);
                    routePower.setActivie_recovery(routePower.getZ1_time_ms()*1f/totalSporttime);
                    routePower.setEndurance(routePower.getZ2_time_ms()*1f/totalSporttime);
                    routePower.setTempo(routePower.getZ3_time_ms()*1f/totalSporttime);
                    routePower.setThreshold(routePower.getZ4_time_ms()*1f/totalSporttime);
                    routePower.setVo2max(routePower.getZ5_time_ms()*1f/totalSporttime);
                    routePower.setAnaerobic(routePower.getZ6_time_ms()*1f/totalSporttime);
                    routePower.setRoute_index(route_index);
                    //使用默认ftp时清空区间数据
                    if(defaultFtp){
                        // With the assumed FTP the zones are not based on the rider's own value,
                        // so FTP, zone times and shares are zeroed while max and average power are
                        // kept.
                        routePower.setFtp(0);
                        routePower.setZ1_time_ms(0);
                        routePower.setZ2_time_ms(0);
                        routePower.setZ3_time_ms(0);
                        routePower.setZ4_time_ms(0);
                        routePower.setZ5_time_ms(0);
                        routePower.setZ6_time_ms(0);
                        routePower.setActivie_recovery(0f);
                        routePower.setEndurance(0f);
                        routePower.setTempo(0f);
                        routePower.setThreshold(0f);
                        routePower.setVo2max(0f);
                        routePower.setAnaerobic(0f);
                    }
                    routePower.save();
                }
            }
        }finally {
            // The cursor is closed even if reading a column throws.
            if (zonesUseCursor != null) {
                zonesUseCursor.close();
            }
        }

        if(routePower.getId()>0){
            return routePower;
        }
        return null;
    }

    /**
     * Writes the summary fields into result, creating it when null, and returns it. The zone block
     * is added only when average power and FTP are both positive, so records saved with the
     * assumed FTP carry none. It is stored as a JSON string under "power_zone", with shares as
     * percentages and times in whole seconds: 0.25 becomes 25.0 and 90500 ms becomes 90. Any
     * exception is swallowed and the partly filled object is returned.
     */
    public static JSONObject getRoutePowerJSON(JSONObject result,RoutePower powertotal){
        if(result==null)
        {
            result = new JSONObject();
        }
        try {
            result.put("power_avg",powertotal.getAva_power());
            result.put("power_max",powertotal.getMaxpower());
            result.put("power_tss",powertotal.getTss());
            result.put("power_np",powertotal.getNp());
            result.put("power_if",powertotal.getIf());
            if(powertotal.getAva_power()>0 && powertotal.getFtp()>0){
                JSONObject ftpzoneJSON = new JSONObject();
                ftpzoneJSON.put("ftp",powertotal.getFtp());
                JSONArray powerzone = new JSONArray();
                powerzone.put(new JSONObject()
                        .put("percent",powertotal.getActivie_recovery()*100)
                        .put("total_time",(int)(powertotal.getZ1_time_ms()/1000)));
                powerzone.put(new JSONObject()
                        .put("percent",powertotal.getEndurance()*100)
                        .put("total_time",(int)(powertotal.getZ2_time_ms()/1000)));
                powerzone.put(new JSONObject()
                        .put("percent",powertotal.getTempo()*100)
                        .put("total_time",(int)(powertotal.getZ3_time_ms()/1000)));
                powerzone.put(new JSONObject()
                        .put("percent",powertotal.getThreshold()*100)
                        .put("total_time",(int)(powertotal.getZ4_time_ms()/1000)));
                powerzone.put(new JSONObject()
                        .put("percent",powertotal.getVo2max()*100)
                        .put("total_time",(int)(powertotal.getZ5_time_ms()/1000)));
                powerzone.put(new JSONObject()
                        .put("percent",powertotal.getAnaerobic()*100)
                        .put("total_time",(int)(powertotal.getZ6_time_ms()/1000)));
                ftpzoneJSON.put("zone",powerzone);
                result.put("power_zone",ftpzoneJSON.toString());
            }
        } catch (Exception e) {
        }
        return result;
    }
}
