/*
 * Holds one user's profile, linked social-account tokens, training values and counters, and keeps
 * one process-wide instance in single that is stored as Gson JSON in the private preferences file
 * named by TAG, under that same key. The static block loads this instance the first time the class
 * is used: it deserializes the stored text, or creates a default User and writes it at once. save
 * always serializes single, so changes made through setters reach that store only after a later
 * save call. userchange and signaturechange edit a separate JSON record kept through SPUtils and
 * leave the fields here untouched. getUserWeight, getId and the two connection checks derive their
 * results instead of returning a field as is.
 */
package cc.ralnenex.entity.gson;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.google.gson.Gson;

import java.util.Date;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class User {
    /**
     * Serves as both the preferences file name and the key inside it. It is declared above the
     * static block, so it is already set when the block reads it.
     */
    private static String TAG = "iruser";
    private static Logger log = Logger.getLogger("User");
    /**
     * Filled by the static block and written by save. Gson skips static fields by default, so
     * neither this nor TAG or log appears in the stored JSON.
     */
    public static User single;
    /**
     * A default Gson uses these field names as the JSON keys. Renaming a field means a value saved
     * under the old key no longer matches, and that field loads with its default.
     */
    private String qq_openid;
    private String qq_name;
    private String qq_token;
    private String qq_updatetime;
    private String description;
    private double latitude;
    private double longitude;
    private String user_sequence;
    private String weixin_openid;
    private String weixin_name;
    private String weixin_token;
    private String weixin_unionid;
    private String weixin_updatetime;
    private String signature;
    private String ubackground;
    private int totalDays;

    /**
     * New users start at "1". getUserWeight treats "2" as the 60 kg fallback and any other value,
     * this default included, as 75 kg.
     */
    private String sex = "1";
    private String age;
    private String height;
    private String weight;
    private String telephone;
    private String sina_updatetime;
    private String tencent_updatetime;
    private String sina_openid;
    private String sina_name;
    private String sina_token;
    private String tencent_openid;
    private String tencent_name;
    private String tencent_token;
    private String mi_openid;
    private String mi_name;
    private String mi_token;
    private String mi_updatetime;
    private String ftp;
    private String ftp_update_date;
    private String lthr;
    private String lthr_update_date;
    private String sport_models;

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public String getUser_sequence() {
        return user_sequence;
    }

    public void setUser_sequence(String user_sequence) {
        this.user_sequence = user_sequence;
    }

    public String getWeixin_openid() {
        return weixin_openid;
    }

    public void setWeixin_openid(String weixin_openid) {
        this.weixin_openid = weixin_openid;
    }

    public String getWeixin_name() {
        return weixin_name;
    }

    public void setWeixin_name(String weixin_name) {
        this.weixin_name = weixin_name;
    }

    public String getWeixin_token() {
        return weixin_token;
    }

    public void setWeixin_token(String weixin_token) {
        this.weixin_token = weixin_token;
    }

    public String getWeixin_updatetime() {
        return weixin_updatetime;
    }

    public void setWeixin_updatetime(String weixin_updatetime) {
        this.weixin_updatetime = weixin_updatetime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUbackground() {
        return ubackground;
    }

    public void setUbackground(String ubackground) {
        this.ubackground = ubackground;
    }

    public String getWeixin_unionid() {
        return weixin_unionid;
    }

    public void setWeixin_unionid(String weixin_unionid) {
        this.weixin_unionid = weixin_unionid;
    }



    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public String getQq_openid() {
        return qq_openid;
    }

    public void setQq_openid(String qq_openid) {
        this.qq_openid = qq_openid;
    }

    public String getQq_name() {
        return qq_name;
    }

    public void setQq_name(String qq_name) {
        this.qq_name = qq_name;
    }

    public String getQq_token() {
        return qq_token;
    }

    public void setQq_token(String qq_token) {
        this.qq_token = qq_token;
    }

    public String getQq_updatetime() {
        return qq_updatetime;
    }

    public void setQq_updatetime(String qq_updatetime) {
        this.qq_updatetime = qq_updatetime;
    }



    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSina_updatetime() {
        return sina_updatetime;
    }

    public void setSina_updatetime(String sina_updatetime) {
        this.sina_updatetime = sina_updatetime;
    }

    public String getTencent_updatetime() {
        return tencent_updatetime;
    }

    public void setTencent_updatetime(String tencent_updatetime) {
        this.tencent_updatetime = tencent_updatetime;
    }

    public String getSina_openid() {
        return sina_openid;
    }

    public void setSina_openid(String sina_openid) {
        this.sina_openid = sina_openid;
    }

    public String getSina_name() {
        return sina_name;
    }

    public void setSina_name(String sina_name) {
        this.sina_name = sina_name;
    }

    public String getSina_token() {
        return sina_token;
    }

    public void setSina_token(String sina_token) {
        this.sina_token = sina_token;
    }

    public String getTencent_openid() {
        return tencent_openid;
    }

    public void setTencent_openid(String tencent_openid) {
        this.tencent_openid = tencent_openid;
    }

    public String getTencent_name() {
        return tencent_name;
    }

    public void setTencent_name(String tencent_name) {
        this.tencent_name = tencent_name;
    }

    public String getTencent_token() {
        return tencent_token;
    }

    public void setTencent_token(String tencent_token) {
        this.tencent_token = tencent_token;
    }

    public String getMi_openid() {
        return mi_openid;
    }

    public void setMi_openid(String mi_openid) {
        this.mi_openid = mi_openid;
    }

    public String getMi_name() {
        return mi_name;
    }

    public void setMi_name(String mi_name) {
        this.mi_name = mi_name;
    }

    public String getMi_token() {
        return mi_token;
    }

    public void setMi_token(String mi_token) {
        this.mi_token = mi_token;
    }

    public String getMi_updatetime() {
        return mi_updatetime;
    }

    public void setMi_updatetime(String mi_updatetime) {
        this.mi_updatetime = mi_updatetime;
    }
    /**
     * Left null until set; getId replaces null with -1 the first time it is read.
     */
    private Integer id;
    private String name;
    private String email;
    private String registerDate;
    private String useravatar;
    private String serial;
    private int liveCount;
    private int routeCount;
    private String cityName;
    private double totalDistance;
    private double totalSportTime;
    private String imToken;
    private Integer portalCover;
    private String portalcover_path;
    private String avatar_path;
    /**
     * Starts at -1, and that value survives loading whenever the saved JSON has no routeId key.
     */
    private Integer routeId = -1;
    private int isonline;
    private double distance;
    private String updateLocationTime;
    private String image_save_quality;
    private String image_shows_quality;
    /**
     * Gson creates instances through this no-arg constructor when one exists, so initializers such
     * as sex = "1" and routeId = -1 run first and only keys present in the JSON overwrite them.
     */
    public User(){
    }
    static {
        // load the saved user, or create and save a new one
        Gson gson = new Gson();
        // Runs on the first use of the class and reads through the context returned by
        // RalnenexApplication.getAppContext(), with MODE_PRIVATE.
        SharedPreferences settings = RalnenexApplication.getAppContext()
                .getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String gsonStr = settings.getString(TAG, "");
        // The default "" passed to getString marks that nothing has been saved yet, which sends
        // the code to the branch that creates a new user.
        if(!gsonStr.equals("")) {
            // JSON keys with no matching field are ignored, and fields with no matching key keep
            // their constructor defaults.
            single = gson.fromJson(gsonStr, User.class);
        } else {
            log.error("new User");
            single = new User();
            // Saving the fresh default right away means the next load finds stored text and takes
            // the deserializing branch.
            single.save();
        }
    }

    /**
     * Replaces the whole stored JSON under TAG with the current state of single.
     */
    public void save() {
        SharedPreferences.Editor localEditor = RalnenexApplication.getAppContext()
                .getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        // Serializes single, not the receiver, so calling save on any other User instance still
        // writes single.
        String userjson = new Gson().toJson(single);
        localEditor.putString(TAG, userjson);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        localEditor.commit();
    }
    /**
     * Sets one key in the login-info JSON held by SPUtils and writes the whole object back. For
     * example, stored {"name":"a"} with ("signature","hi") becomes {"name":"a","signature":"hi"}.
     */
    public void userchange(String field,String value){
        String saveLoginUserInfoJson = SPUtils.getString("sp_saveLoginUserInfo");
        JSONObject jsonObject = null;
        try {
            // If the stored text does not parse as a JSON object, this throws JSONException and
            // nothing is written back.
            jsonObject = new JSONObject(saveLoginUserInfoJson);

            // put replaces any existing value for the same key, so calling again with the same
            // field only changes its value.
            jsonObject.put(field,value);
            SPUtils.saveString("sp_saveLoginUserInfo", jsonObject.toString());
        } catch (JSONException e) {
            // The failure is only printed, so callers get no signal that the update was skipped.
            e.printStackTrace();

        }
    }

    /**
     * Same steps as userchange: read the login-info JSON, set one key to the given string, save it
     * back, and on JSONException print and skip the write.
     */
    public void signaturechange(String field,String value){
        String saveLoginUserInfoJson = SPUtils.getString("sp_saveLoginUserInfo");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(saveLoginUserInfoJson);

            jsonObject.put(field,value);
            SPUtils.saveString("sp_saveLoginUserInfo", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
    /**
     * Returns the stored weight parsed as a float, or a fallback chosen by sex when no usable
     * value exists. Examples: "68.5" gives 68.5; "abc" or "" with sex "2" gives 60; null with sex
     * "1" gives 75.
     */
    public float getUserWeight() {
        // -1 marks "no usable weight yet", and the check below replaces it.
        float weight = -1;
        if(getWeight() != null){
            // The parsed text comes from this instance, like the null check above.
            String weightstr = getWeight();
            if(!"".equals(weightstr)){
                try{
                    // A string that is not a number throws here, and the catch leaves weight at
                    // -1.
                    weight = Float.valueOf(weightstr);
                } catch (Exception e) {
                    // unparsable weight falls back to the default below
                }
            }
        } 
        // Negative parsed values also fall back, so "-3" with sex "1" gives 75. A parsed "0" is
        // not below zero and is returned as 0.
        if(weight<0){
            if("2".equals(getSex())){
                weight = 60f;
            } else {
                weight = 75f;
            }
        }
        return weight;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getUseravatar() {
        return useravatar;
    }

    public void setUseravatar(String avatar) {
        this.useravatar = avatar;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getTotalSportTime() {
        return totalSportTime;
    }

    public void setTotalSportTime(double totalSportTime) {
        this.totalSportTime = totalSportTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    /**
     * True only when a token is present and the parsed sina_updatetime lies more than 60000 ms
     * (one minute) after the current time.
     */
    public boolean isSinaWeiboConnected() {
        if (sina_token == null || "".equals(sina_token)) {
            return false;
        }
        // Example: a stored time ten minutes ahead gives about 600000 - 0 > 60000, so true; any
        // past time gives a negative difference, so false. A null update time returns false
        // instead of reaching the parse.
        if(sina_updatetime != null && StringHelper.getChinaFormatDate(sina_updatetime).getTime() - new Date().getTime() > 60000){
            return true;
        }
        return false;
    }

    /**
     * Same rule as the Sina check: a non-empty token and a parsed tencent_updatetime more than
     * 60000 ms after now.
     */
    public boolean isTencentWeiboConnected() {
        if (tencent_token == null || "".equals(tencent_token)) {
            return false;
        }
        // Unlike the Sina check, there is no null check on tencent_updatetime before it is parsed.
        return  StringHelper.getChinaFormatDate(tencent_updatetime).getTime() - new Date().getTime() > 60000;
    }

    public Integer getPortalCover() {
        return portalCover;
    }

    public void setPortalCover(Integer portalCover) {
        this.portalCover = portalCover;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public String getPortalcover_path() {
        return portalcover_path;
    }

    public void setPortalcover_path(String portalcover_path) {
        this.portalcover_path = portalcover_path;
    }

    public int getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
    }

    public String getAvatar_path() {
        return this.avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public int getIsonline() {
        return isonline;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getUpdateLocationTime() {
        return updateLocationTime;
    }

    public void setUpdateLocationTime(String updateLocationTime) {
        this.updateLocationTime = updateLocationTime;
    }

    /**
     * Returns -1 for a user whose id was never set, and stores that -1 so later reads and saves
     * see -1, not null.
     */
    public Integer getId() {
        if(this.id == null){
            // After this write, a later save puts "id":-1 into the JSON instead of leaving the key
            // out.
            this.id = -1;
        }
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFtp() {
        return ftp;
    }

    public void setFtp(String ftp) {
        this.ftp = ftp;
    }

    public String getFtp_update_date() {
        return ftp_update_date;
    }

    public void setFtp_update_date(String ftp_update_date) {
        this.ftp_update_date = ftp_update_date;
    }

    public String getImage_save_quality() {
        return image_save_quality;
    }

    public void setImage_save_quality(String image_save_quality) {
        this.image_save_quality = image_save_quality;
    }

    public String getImage_shows_quality() {
        return image_shows_quality;
    }

    public void setImage_shows_quality(String image_shows_quality) {
        this.image_shows_quality = image_shows_quality;
    }

    public String getLthr() {
        return lthr;
    }

    public void setLthr(String lthr) {
        this.lthr = lthr;
    }

    public String getLthr_update_date() {
        return lthr_update_date;
    }

    public void setLthr_update_date(String lthr_update_date) {
        this.lthr_update_date = lthr_update_date;
    }

    public String getSport_models() {
        return sport_models;
    }

    public void setSport_models(String sport_models) {
        this.sport_models = sport_models;
    }
}
