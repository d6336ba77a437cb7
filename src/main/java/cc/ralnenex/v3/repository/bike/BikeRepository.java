/*
 * Manages the signed-in user's bikes: it holds the currently selected bike in memory, reads the
 * user's bikes from the local LitePal store, and wraps the bike and XC650 network calls as RxJava
 * Observables. Every local query filters on User.single's id. Each bike it returns has its linked
 * power and spdcsc Device records attached when their ids are positive. The local reads run
 * synchronously on the calling thread. putEditBike and deleteBike subscribe on the io scheduler,
 * and the other remote calls leave scheduling to the caller.
 */
package cc.ralnenex.v3.repository.bike;

import android.text.TextUtils;
import android.util.Log;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.HttpCallback;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.model.vo.DevStatus;
import cc.ralnenex.v3.model.vo.QicycleXC650;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.schedulers.Schedulers;

public class BikeRepository {
    private static final String TAG = "BikeRepository";
    //当前选择的车
    private DbBike selBike;

    /**
     * Logs the bike's name before storing it, so a null argument throws NullPointerException and
     * the previous selection is kept.
     */
    public void setSelBike(DbBike selBike) {
        Log.e(TAG,"selBike:" + selBike.getName());
        this.selBike = selBike;
    }

    public DbBike getSelBike() {
        return selBike;
    }

    /**
     * 获取号车信息
     * @return
     */
    // 这边是获取号车信息的时候
    public List<DbBike> getBikes(){
        // Loads all bikes of the current user, oldest id first, and attaches their devices before
        // filtering.
        int current_user_id = User.single.getId();
        List<DbBike> bikes = DataSupport.where("current_user_id = "+current_user_id+" order by id asc").find(DbBike.class);
        for (DbBike bike : bikes) {
            Log.d("fdrert", bike.getDescription() + "   " + bike.getR1_ble_address() + "   " + bike.getModel() + "    " + bike.getBrand_id());
            // A device id of zero or less means nothing is linked, so powerDevcie and cscDevice
            // stay unset.
            if(bike.getPower_device_id()>0){
                bike.powerDevcie = DataSupport.find(Device.class,bike.getPower_device_id());
            }
            if(bike.getSpdcsc_device_id()>0){
                bike.cscDevice = DataSupport.find(Device.class,bike.getSpdcsc_device_id());
            }
        }
        List<DbBike> newBikes = new ArrayList<>();
        // A bike is dropped only when all three hold: brand_id is 89, model is exactly "EF1", and
        // R1_ble_address is empty. For example, brand 89 with model "EF1" and address "" is
        // dropped, while brand 89 with a null model, or any other brand, is kept.
        for (int i = 0; i < bikes.size(); i++) {
            DbBike dbBike = bikes.get(i);
            if (dbBike.getBrand_id() == 89) {
                if (!TextUtils.isEmpty(dbBike.getModel())) {
                    if ("EF1".equals(dbBike.getModel())) {
                        if (!TextUtils.isEmpty(dbBike.getR1_ble_address())) {
                            newBikes.add(dbBike);
                        }
                    } else {
                        newBikes.add(dbBike);
                    }
                } else {
                    newBikes.add(dbBike);
                }
            } else {
                newBikes.add(dbBike);
            }
        }
        //对Qicycle型号的车进行排序
        BikeBiz.sortQicycleBike(newBikes);
        return newBikes;
    }

    public List<DbBike> getBikesQicycle() {
        int current_user_id = User.single.getId();
        // Loads the same user rows and devices as getBikes(), but keeps only the bikes that have a
        // non-empty R1_ble_address, with no brand or model check and no extra sorting.
        List<DbBike> bikes = DataSupport.where("current_user_id = "+current_user_id+" order by id asc").find(DbBike.class);
        for (DbBike bike : bikes) {
            if (bike.getPower_device_id() > 0) {
                bike.powerDevcie = DataSupport.find(Device.class, bike.getPower_device_id());
            }
            if (bike.getSpdcsc_device_id() > 0) {
                bike.cscDevice = DataSupport.find(Device.class, bike.getSpdcsc_device_id());
            }
        }
        List<DbBike> qicycleBike = new ArrayList<>();
        for (int i = 0; i < bikes.size(); i++) {
                Log.e(TAG,"bikes.get(i).getR1_ble_address():"+bikes.get(i).getR1_ble_address());
            if (!TextUtils.isEmpty(bikes.get(i).getR1_ble_address())) {
                qicycleBike.add(bikes.get(i));
            }
        }
            Log.e(TAG,"qicycleBike.size:"+qicycleBike.size());
        return qicycleBike;
    }

    public void resetBikeDistance(List<DbBike> bikes){
        // Hands the whole list to the RecordDBClient helper opened under the name "faildPoint",
        // and returns nothing to the caller.
        RecordDBClient mDatabaseClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");
        mDatabaseClient.getDistanceByBikeGroup(bikes);
    }

    /**
     * 获取单个Bike
     * @param id
     * @return
     */
    public DbBike getBikes(int id){
        DbBike result = null;
        // Matches on service_id, the bike's server-side id, within the current user's rows.
        List<DbBike> bikes = DataSupport.where("current_user_id = "+User.single.getId().intValue()+" and service_id = "+id).find(DbBike.class);
        // Returns null unless exactly one row matches, so both a missing bike and duplicate rows
        // give null.
        if(bikes != null && bikes.size() == 1){
            for (DbBike bike : bikes) {
                if(bike.getPower_device_id()>0){
                    bike.powerDevcie = DataSupport.find(Device.class,bike.getPower_device_id());
                }
                if(bike.getSpdcsc_device_id()>0){
                    bike.cscDevice = DataSupport.find(Device.class,bike.getSpdcsc_device_id());
                }
            }
            result = bikes.get(0);
        }
        return result;
    }

    /**
     * 初始化 Bike 数据结果
     */
    public interface BindBikeData{
        /**
         * Receives the list and a success flag, and echoes back the loadType and id passed to
         * loadBikeData so the receiver can tell which operation triggered the reload.
         */
        void bindBikeData(List<DbBike> datas, boolean isSuccess, LoadType loadType , int id);
    }

    /**
     * 加载类型：加载/添加/编辑/删除
     */
    public enum LoadType{
        LOAD,ADD,EDIT,DELETE
    }


    /**
     * Fetches the current user's bikes through BikeBiz.loadBikes and forwards the result. A null
     * bindBikeData makes both outcomes silent.
     */
    public static void loadBikeData(BindBikeData bindBikeData, final LoadType loadType,final int id){
        BikeBiz.loadBikes(new HttpCallback<List<DbBike>>() {
            @Override
            public void OnSuccess(List<DbBike> bikes) {
                // Any non-null list, even an empty one, is reported as success. Only a null list
                // or an error reports failure, with null data.
                if(bikes != null && bikes.size() >=0){
                    if (bindBikeData != null) {
                        bindBikeData.bindBikeData(bikes, true, loadType, id);
                    }
                }else{
                    if (bindBikeData != null) {
                        bindBikeData.bindBikeData(null, false, loadType, id);
                    }
                }
            }

            @Override
            public void OnError(String errMsg) {
                if (bindBikeData != null) {
                    bindBikeData.bindBikeData(null, false,loadType, id);
                }
            }
        },User.single.getId().intValue());

    }

    /**
     * 设置 Sqicycle XC650 车灯状态
     * @param imei
     * @param switchOn
     * @return
     */
    public Observable<Result<Integer>> updateQicycleXc650Light(String imei , boolean switchOn){
        // Sends 1 to turn the light on and 2 to turn it off.
        return RetrofitHttp.getRxHttp().updateLight(imei,switchOn? 1: 2);
    }

    /**
     * 设置 Sqicycle XC650 自动设防状态
     * @param imei
     * @param switchOn
     * @return
     */
    public Observable<Result<Integer>> updateQicycleXc650AutoDefence(String imei , boolean switchOn){
        // Sends 1 to enable automatic defence and 0 to disable it.
        return RetrofitHttp.getRxHttp().updateAutoDefense(imei, switchOn? 1 :0);
    }

    /**
     * 处理 Sqicycle XC650 防盗装备
     * @param imei
     * @param switchOn
     * @return
     */
    public Observable<Result<Boolean>> updateQicycleXc650Defence(String imei, boolean switchOn){
        return RetrofitHttp.getRxHttp().handleDefense(imei, switchOn? 1 :0);
    }

    /**
     * MountainBike请求设备状态接口
     * @param imei
     * @return
     */
    public Observable<DevStatus> requestMountainBikeState(String imei){
        Log.i("CZJ","requestMountainBikeState():imei="+imei);
        // On success the DTO is transformed to DevStatus. On failure the thrown
        // NullPointerException carries the server message, and map turns it into an onError for
        // the subscriber.
        return RetrofitHttp.getRxHttp().getDevStatus(imei).map(result -> {
            if (result.isSuccess()) {
                return result.getData().transform();
            }
            throw new NullPointerException(result.getMessage());
        });
    }

    /**
     * 查询 QR 码是否存在
     * @param qrCode
     * @return
     */
    public Observable<QicycleXC650> checkQrCode(String qrCode){
        // Same pattern as requestMountainBikeState: a failed result becomes an onError carrying
        // the server message.
        return RetrofitHttp.getRxHttp().parser(qrCode).map(result -> {
            if(result.isSuccess()){
                return result.getData().transform();
            }else{
                throw new NullPointerException(result.getMessage());
            }
        });
    }

    /**
     * 添加车
     * @param bike
     * @return
     */
    public Observable<Bike> addBike(Bike bike){
        // An IMEI is sent only for QicycleXC650 bikes; for other bikes the argument is null.
        String t_imei = null;
        if(bike instanceof QicycleXC650){
            t_imei = ((QicycleXC650)bike).getImei();
        }

        return RetrofitHttp.getRxHttpNew().addBikeNew(
                bike.getBrand_id(),
                bike.getName(),
                ""+ bike.getType(),
                bike.getModel(),
                bike.getRear_wheel_perimeter()+"",
                null,
                bike.getVin(),
                null,
                t_imei).flatMap(addBikeResponse -> {
                    // Code 0 means success. The new server id is written back into the same Bike
                    // object, which is then emitted. Any other code becomes an error carrying the
                    // response message.
                    if(addBikeResponse.getCode() == 0){
                       bike.setServer_id(""+addBikeResponse.getObj().getId());
                       return Observable.just(bike);
                    }
                    return Observable.error(new NullPointerException(addBikeResponse.getMsg()));
        });
    }

    /**
     * 修改资料
     * @return
     */
    public Observable<JSONObject> putEditBike(Bike post){
        String id = post.getServer_id();
        Log.i("CZJ","putEditBike() id="+id);
        Log.i("CZJ","putEditBike() name="+post.getDescription());
        Log.i("CZJ","putEditBike() rear_wheel_perimeter="+post.getRear_wheel_perimeter());
        Log.i("CZJ","putEditBike() type="+post.getType());
        Log.i("CZJ","putEditBike() brand_id="+post.getBrand_id());
        Log.i("CZJ","putEditBike() model="+(post.getModel()==null?"":post.getModel()));
        Log.i("CZJ","putEditBike() vin="+(post.getVin()==null?"":post.getVin()));
        Log.i("CZJ","putEditBike() imei="+(post.getImei()==null?"":post.getImei()));
        HashMap<String,String> params = new HashMap<>();
        // The server's name field is filled from the bike's description, not from getName().
        params.put("id",""+post.getServer_id());
        params.put("name",post.getDescription());
        params.put("rear_wheel_perimeter",""+post.getRear_wheel_perimeter());
        params.put("type",""+post.getType());

        // brand_id is sent only when it is zero or more, so a negative value leaves the server's
        // brand untouched.
        if(post.getBrand_id()>=0){
            params.put("brand_id",""+post.getBrand_id());
        }
        // A null model, vin or imei is sent as an empty string rather than omitted.
        params.put("model",(post.getModel()==null?"":post.getModel()));
        params.put("vin",(post.getVin()==null?"":post.getVin()));
        params.put("imei",(post.getImei()==null?"":post.getImei()));

        return RetrofitHttp.getRxJSON().putEditBike(params).subscribeOn(Schedulers.io());
    }

    /**
     * 删除车
     * @param bike
     * @return
     */
    public Observable<JSONObject> deleteBike(Bike bike){
        // Integer.valueOf runs before the Observable is built, so a null or non-numeric server id
        // throws NumberFormatException immediately instead of reaching onError.
        int id = Integer.valueOf(bike.getServer_id());
        return RetrofitHttp.getRxOldJSON().deleteBike(id, RetrofitHttp.getUser()).subscribeOn(Schedulers.io());
    }
}
