/*
 * Keeps the current user's locally stored bikes (LitePal `DbBike` rows) in step with the server,
 * tracks which bike is selected, and recognizes bikes from BLE scan advertisements. `loadBikes`
 * fetches the server list through Retrofit and hands it to `updateLocalBike`, which matches rows
 * by service id, writes changes through `updateBike` and deletes local rows the server no longer
 * lists. Most queries are scoped by `User.single.getId()`, so they act on whichever user is logged
 * in when they run. The scan matchers parse the advertisement, check its service UUIDs against
 * `efParcelUuid` or `uuidTypes`, and check the first manufacturer-specific entry. When these
 * match, they return an unsaved `DbBike` with preset model, name, type and rear wheel perimeter,
 * or just a MAC address or a boolean.
 */
package cc.ralnenex.v3.biz;

import android.content.ContentValues;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.BleScanResult;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stateless holder of static helpers; the only static state is the two UUID constants used by the
 * scan matchers.
 */
public class BikeBiz {
    // EF1 服务
    public final static ParcelUuid efParcelUuid = new ParcelUuid(UUID.fromString("a08f7710-c37c-11e3-99cc-0228ac012a70"));

    /**
     * Returns the first row of the current user with this vin and model, or null when either
     * argument is null or nothing matches; the user id is concatenated into the where clause while
     * vin and model are bound to the placeholders.
     */
    public static DbBike getIrBike(String vin, String model) {
        if (vin == null || model == null)
            return null;
        List<DbBike> bikes = DataSupport.where("vin =  ?  and current_user_id = " + User.single.getId() + " and model = ?", vin, model).find(DbBike.class);
        if (bikes != null && bikes.size() > 0) {
            return bikes.get(0);
        }
        return null;
    }

    /**
     * Same lookup as getIrBike but keyed on the stored BLE address; there is no null guard on the
     * arguments here.
     */
    public static DbBike getIrBikeAddress(String address, String model) {
        List<DbBike> bikes = DataSupport.where("r1_ble_address =  ?  and current_user_id = " + User.single.getId() + " and model = ?", address, model).find(DbBike.class);
        if (bikes != null && bikes.size() > 0) {
            return bikes.get(0);
        }
        return null;
    }

    /**
     * Unlike the other lookups, this where clause has no current_user_id filter, so the first row
     * with that service id is returned whichever user it belongs to.
     */
    public static DbBike getBikeByServerId(String serviceId) {
        List<DbBike> bikes;
        bikes = DataSupport.where("service_id =  ? ", serviceId).find(DbBike.class);
        if (bikes != null && bikes.size() > 0) {
            return bikes.get(0);
        }
        return null;
    }

    /**
     * Returns the current user's first row flagged isselbike = 1, or null. It fills powerDevcie
     * and cscDevice from the Device table only when the matching id is positive; with a zero id
     * the field keeps whatever the loaded object holds.
     */
    public static DbBike getSelBike() {
        List<DbBike> bikes;
        bikes = DataSupport.where("isselbike = 1 and current_user_id = " + User.single.getId()).find(DbBike.class);
        if (bikes != null && bikes.size() > 0) {
            DbBike dbBike = bikes.get(0);
            if (dbBike != null && dbBike.getPower_device_id() > 0) {
                dbBike.powerDevcie = DataSupport.find(Device.class, dbBike.getPower_device_id());
            }
            if (dbBike != null && dbBike.getSpdcsc_device_id() > 0) {
                dbBike.cscDevice = DataSupport.find(Device.class, dbBike.getSpdcsc_device_id());
            }

            return dbBike;
        }
        return null;
    }

    /**
     * Clearing the flag on every selected row of the user before saving the new one leaves the
     * passed bike as the only selected row, provided its current_user_id is that user; a null bike
     * changes nothing.
     */
    public static void setSelBike(DbBike dbBike) {
        if (dbBike == null)
            return;
        ContentValues contentValues = new ContentValues();
        contentValues.put("isselbike", "0");//清除原有的选中
        DataSupport.updateAll(DbBike.class, contentValues, "isselbike = 1 and current_user_id = " + User.single.getId());

        //保存新选择的车辆
        dbBike.setIsselbike("1");
        dbBike.save();
    }

    /**
     * Selected bike limited to models R1 or EF1 with a stored vin; unlike getSelBike, it does not
     * attach the Device rows.
     */
    public static DbBike getSelectIrBike() {
        List<DbBike> bikes;
        bikes = DataSupport.where("isselbike = ? and ( model = ?  or model = ? ) and vin is not NULL and current_user_id = ?", "1", "R1", "EF1", "" + User.single.getId()).find(DbBike.class);
        if (bikes.size() > 0) {
            return bikes.get(0);
        }
        return null;
    }


    /**
     * Position of the first bike whose isselbike is "1", or -1 for a null list, an empty list or
     * no selected entry; the list order is the caller's, so the index only holds for that same
     * list.
     */
    public static int getSelBikeIndex(List<DbBike> dbBikes) {
        if (dbBikes == null || dbBikes.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < dbBikes.size(); i++) {
            if (dbBikes.get(i).getIsselbike().equals("1")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 更新本地的Bike数据，差量更新
     *
     * @param dbBikes
     */
    public synchronized static void updateLocalBike(List<DbBike> dbBikes) {
        // A null list leaves the table untouched, but an empty list deletes every local row of the
        // user, because no local service id is then found in the incoming list.
        if (dbBikes == null) {
            return;
        }
        // Read once so every incoming item is stamped with the same user, even if the login
        // changes while the loop runs.
        int currentUserId = User.single.getId();
        // The local snapshot is taken before any writes; rows inserted by this call are not in it,
        // so the deletion pass below cannot remove them.
        List<DbBike> bikelist = loadLocalBikes();
        DbBike dbBikeTmp;
        //进行添加删除方法
        for (DbBike dbBike : dbBikes) {
            dbBikeTmp = null;
            // The incoming objects are modified in place, so the caller's list also ends up
            // carrying the current user id.
            dbBike.setCurrent_user_id(currentUserId);
            if (bikelist != null)
                for (DbBike db : bikelist) {
                    // Service ids are compared as ints; if two local rows share an id, only the
                    // first in sorted order is updated.
                    if (db.getService_id() == dbBike.getService_id()) {
                        dbBikeTmp = db;
                        break;
                    }
                }
            // Three outcomes: an existing row that differs is overwritten, an existing equal row
            // is left alone, and an unknown service id is inserted as a new row.
            if (dbBikeTmp != null)
                if (!dbBikeTmp.equals(dbBike)) {//不相等则更新
                    updateBike(dbBikeTmp, dbBike);
                } else {//相等则不处理

                }
            else {//本地没有则新建保存
                // The server object itself is never saved; its fields are copied into a fresh
                // DbBike, which the save in updateBike inserts.
                updateBike(new DbBike(), dbBike);
            }
        }
        //对比已删除的
        if (bikelist != null)
            for (DbBike db : bikelist) {
                // Example: local ids {3, 5, 8} and server ids {5, 9}: 5 is rewritten if it
                // differs, 9 is inserted above, and 3 and 8 are deleted here.
                boolean isContain = false;
                for (DbBike dbBike : dbBikes) {
                    if (dbBike.getService_id() == db.getService_id()) {
                        isContain = true;
                    }
                }
                if (!isContain)
                    db.delete();
            }
    }

    /**
     * Copies the listed server fields onto the local object and saves it. Fields not copied here,
     * such as isselbike and the power and speed device ids, keep their local values, so a refresh
     * does not lose the selection or device links.
     */
    public static void updateBike(DbBike db, DbBike dbBike) {
        //放入本地
        db.setCurrent_user_id(User.single.getId());
        db.setService_id(dbBike.getService_id());
        db.setDescription(dbBike.getDescription());
        db.setBrand_id(dbBike.getBrand_id());
        db.setDistance(dbBike.getDistance());
        db.setHeight(dbBike.getHeight());
        db.setImage_path(dbBike.getImage_path());
        db.setName(dbBike.getName());
        db.setSportstime(dbBike.getSportstime());
        db.setSportTime(dbBike.getSportTime());
        db.setThumbnailHeight(dbBike.getThumbnailHeight());
        db.setThumbnailWidth(dbBike.getThumbnailWidth());
        db.setWidth(dbBike.getWidth());
        db.setType(dbBike.getType());
        db.setMark(dbBike.getMark());
        db.setRear_wheel_perimeter(dbBike.getRear_wheel_perimeter());
        db.setVin(dbBike.getVin());
        db.setModel(dbBike.getModel());
        db.setType_image_path(dbBike.getType_image_path());
        db.setTypes(dbBike.getTypes());
        db.setImei(dbBike.getImei());
        // When both addresses are null, the local r1_ble_address keeps its previous value.
        if (dbBike.getR1_ble_address() == null) {//老数据的只有一个地址的情况.
            if (dbBike.getBle_address() != null) {
                db.setR1_ble_address(dbBike.getBle_address());
            }
        } else {//新数据的有两个地址
            db.setR1_ble_address(dbBike.getR1_ble_address());

        }
        db.save();
    }


    /**
     * Uses whichever user is logged in at call time.
     */
    public static void loadBikes(HttpCallback<List<DbBike>> callback) {
        loadBikes(callback, User.single.getId());
    }

    /**
     * 获取Bikes
     *
     * @param callback
     */
    public static void loadBikes(final HttpCallback<List<DbBike>> callback, int userId) {
        //获取网络Bike对象
        Call<Result<List<DbBike>>> bikes = RetrofitHttp.getOldObject().getBikes(userId, RetrofitHttp.getUser());
        // Asynchronous: returns at once, and the result arrives through the callback, which may be
        // null. Rows are always stamped with User.single's id in updateLocalBike, even when a
        // different userId was requested.
        bikes.enqueue(new Callback<Result<List<DbBike>>>() {
            @Override
            public void onResponse(Call<Result<List<DbBike>>> call, Response<Result<List<DbBike>>> response) {
                // Success needs all four: HTTP success, a body, an application-level success flag
                // and non-null data; anything else reports the same error text.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    // The local table is updated before OnSuccess runs, so a listener that reloads
                    // from the database sees the refreshed rows.
                    updateLocalBike(response.body().getData());
                    Log.i("ygb", "bikebiz--加载数据：" + response.body().getData().toString());
                    if (callback != null)
                        callback.OnSuccess(response.body().getData());
                } else {
                    if (callback != null)
                        callback.OnError("车辆列表获取失败");
                }
            }

            @Override
            public void onFailure(Call<Result<List<DbBike>>> call, Throwable t) {
                if (callback != null)
                    callback.OnError("车辆列表获取失败");
            }
        });
    }

    /**
     * 反转车辆列表，使其最后一个数据是最先出现的
     *
     * @param dbBikes
     */
    public static void revertBikeList(List<DbBike> dbBikes) {
        // In-place reversal by swapping mirrored pairs: for size 5, it swaps indexes 0 and 4, then
        // 1 and 3, and the middle item stays put.
        DbBike temp;
        for (int i = 0; i < dbBikes.size() / 2; i++) {
            temp = dbBikes.get(i);
            dbBikes.set(i, dbBikes.get(dbBikes.size() - i - 1));
            dbBikes.set(dbBikes.size() - i - 1, temp);
        }
    }

    @Deprecated
    public static List<DbBike> loadLocalBikes() {
        // Returns all rows of the current user in the order set by sortQicycleBike.
        List<DbBike> bikes = DataSupport.where("current_user_id = " + User.single.getId()).find(DbBike.class);
        sortQicycleBike(bikes);
        return bikes;
    }

    /**
     * 自行车排序
     */
    public static void sortQicycleBike(List<DbBike> bikes) {
        // Bikes whose isQiCYCLE is true come first, and each group is in ascending service id
        // order. Example: (7, other), (2, QiCYCLE), (4, other) sorts to 2, 4, 7.
        Collections.sort(bikes, (o1, o2) -> {
            boolean o1Qicyle = o1.isQiCYCLE();
            boolean o2Qicyle = o2.isQiCYCLE();
            if (o1Qicyle == o2Qicyle) {
                return o1.getService_id() - o2.getService_id();
            } else {
                if (o1Qicyle) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * 添加自行车
     *
     * @param dbBike
     * @param callback
     */
    public static void addNewBike(DbBike dbBike, final HttpCallback<JSONObject> callback) {
        // Integer.parseInt throws before any request is sent if the perimeter string is null or
        // not an integer. The fourth argument is the fixed value 89, and the callback must be
        // non-null because it is called without a check.
        RetrofitHttp.getJSONNew().addNewBikeNew(dbBike.getName(), Integer.parseInt(dbBike.getRear_wheel_perimeter()), dbBike.getType(), 89, dbBike.getModel(), dbBike.getVin(), dbBike.getR1_ble_address()).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "");
                // Only transport success and a non-null body are checked; any application status
                // inside the JSONObject is left for the caller to read.
                if (response.isSuccessful() && response.body() != null) {
                    callback.OnSuccess(response.body());
                } else {
                    Log.i("TAG", "=======================" + String.valueOf(response.body()));
                    callback.OnError("添加失败!");
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e("XXX", "");
                callback.OnError("添加失败!");
            }
        });

    }

    public static void addNewBikeNew(DbBike dbBike, final HttpCallback<JSONObject> callback) {
        // Sends the same request and handles responses the same way as addNewBike.
        RetrofitHttp.getJSONNew().addNewBikeNew(dbBike.getName(), Integer.parseInt(dbBike.getRear_wheel_perimeter()), dbBike.getType(), 89, dbBike.getModel(), dbBike.getVin(), dbBike.getR1_ble_address()).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "");
                if (response.isSuccessful() && response.body() != null) {
                    callback.OnSuccess(response.body());
                } else {
                    Log.i("TAG", "=======================" + String.valueOf(response.body()));
                    callback.OnError("添加失败!");
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e("XXX", "");
                callback.OnError("添加失败!");
            }
        });

    }

    /**
     * 是否为EF1的设备
     *
     * @param result
     * @return
     */
    public static DbBike isQiCYCLEEFBike(BleDevice result) {
        // Parses the raw scan record only to read its service UUIDs; the manufacturer data below
        // comes from the device's own bleScanResult field instead.
        BleScanResult bleScanResult = BleScanResult.parseFromBytes(result.scanRecord);
        if (bleScanResult == null) {
            return null;
        }
        List<ParcelUuid> uuids = bleScanResult.getmServiceUuids();
        boolean isSame = false;
        if (uuids != null && uuids.size() > 0)
            for (ParcelUuid uuid : uuids) {
                // The loop does not break, so any matching entry sets the flag.
                if (uuid.equals(efParcelUuid)) {
                    isSame = true;
                }
            }
        if (!isSame)
            return null;


        SparseArray<byte[]> mManufacturerSpecificData;
        mManufacturerSpecificData = result.bleScanResult.mManufacturerSpecificData;
        // Only the first manufacturer-specific entry is examined; a device with several entries
        // passes or fails on that one alone.
        byte[] value = mManufacturerSpecificData.valueAt(0);
        if (mManufacturerSpecificData.keyAt(0) != 850)
            return null;
        // The payload is decoded with the platform default charset. The text after the first "/"
        // must be numeric, and a payload without "/" makes split(...)[1] throw. For example,
        // "AB/123" passes and becomes the vin unchanged.
        String s = new String(value);
        if (!Utils.isNumeric(s.split("/")[1])) {
            return null;
        }
        DbBike bike = new DbBike();
        // Preset values for this model; the returned bike is not saved.
        bike.setRear_wheel_perimeter("1250");
        bike.setVin(s);
        bike.setR1_ble_address(result.getAddress());
        bike.setType(3);
        bike.setName("米家电助力折叠自行车 F1");
        bike.setModel("EF1");
        return bike;
    }

    /**
     * 是否为EF1的设备
     *
     * @param result
     * @return
     */
    public static DbBike isQiCYCLEEFBikeNew(com.clj.fastble.data.BleDevice result) {
        // Same checks as isQiCYCLEEFBike for the other BleDevice type, but here the manufacturer
        // data comes from the freshly parsed scan record and the address from getMac.
        BleScanResult bleScanResult = BleScanResult.parseFromBytes(result.getScanRecord());
        if (bleScanResult == null) {
            return null;
        }
        List<ParcelUuid> uuids = bleScanResult.getmServiceUuids();
        boolean isSame = false;
        if (uuids != null && uuids.size() > 0)
            for (ParcelUuid uuid : uuids) {
                if (uuid.equals(efParcelUuid)) {
                    isSame = true;
                }
            }
        if (!isSame)
            return null;

        SparseArray<byte[]> mManufacturerSpecificData = bleScanResult.mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        if (mManufacturerSpecificData.keyAt(0) != 850)
            return null;
        String s = new String(value);
        if (!Utils.isNumeric(s.split("/")[1])) {
            return null;
        }
        DbBike bike = new DbBike();
        bike.setRear_wheel_perimeter("1250");
        bike.setVin(s);
        bike.setR1_ble_address(result.getMac());
        bike.setType(3);
        bike.setName("米家电助力折叠自行车 F1");
        bike.setModel("EF1");
        return bike;
    }

    /**
     * 是否为EF1的设备（米家电助力折叠自行车 F1）
     *
     * @param result
     * @return
     */
    public static DbBike isQiCYCLEEF1Bike(BleDevice result) {
        // Same as isQiCYCLEEFBike except that the manufacturer id of the first entry is not
        // checked, so any key with a matching payload format is accepted.
        BleScanResult bleScanResult = BleScanResult.parseFromBytes(result.scanRecord);
        if (bleScanResult == null) {
            return null;
        }
        List<ParcelUuid> uuids = bleScanResult.getmServiceUuids();
        boolean isSame = false;
        if (uuids != null && uuids.size() > 0)
            for (ParcelUuid uuid : uuids) {
                if (uuid.equals(efParcelUuid)) {
                    isSame = true;
                }
            }
        if (!isSame)
            return null;

        byte[] value = result.bleScanResult.mManufacturerSpecificData.valueAt(0);
        String s = new String(value);
        if (!Utils.isNumeric(s.split("/")[1])) {
            return null;
        }
        DbBike bike = new DbBike();
        bike.setRear_wheel_perimeter("1250");
        bike.setVin(s);
        bike.setR1_ble_address(result.getAddress());
        bike.setType(3);
        bike.setName("米家电助力折叠自行车 F1");
        bike.setModel("EF1");
        return bike;
    }

    /**
     * 是否为EC1 EC2 EF2 T2的设备（电助力自行车 F2 | C2 | C1 | T2）
     *
     * @param result
     * @return
     */
    public static DbBike isQiCYCLEECBike(BleDevice result) {
        // Tests run in a fixed order: a name of "F2" gives EF2; "C2" or "C2-G" gives EC2; "T2" or
        // "T2-G" gives T2, but only at the one exact address; other devices must have an address
        // starting with "C2:7E:1B". The literal-first equals calls let a null name fail each test
        // without throwing.
        SparseArray<byte[]> mManufacturerSpecificData;
        mManufacturerSpecificData = result.bleScanResult.mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        int key = mManufacturerSpecificData.keyAt(0);
        if ("F2".equals(result.getName())) {
            DbBike bike = new DbBike();
            bike.setRear_wheel_perimeter("1250");
            bike.setR1_ble_address(result.getAddress());
            bike.setType(3);
            // These models have no advertised vin, so the BLE address doubles as the vin.
            bike.setVin(result.getAddress());
            bike.setName("骑记电助力折叠自行车 F2");
            bike.setModel("EF2");
            return bike;
        } else if ("C2-G".equals(result.getName()) || "C2".equals(result.getName())) {
            DbBike bike = new DbBike();
            bike.setRear_wheel_perimeter("1558");
            bike.setR1_ble_address(result.getAddress());
            bike.setType(3);
            bike.setVin(result.getAddress());
            bike.setName("骑记电动助力自行车 C2");
            bike.setModel("EC2");
            bike.setMac(result.getAddress());
            return bike;
        } else if (("T2-G".equals(result.getName()) || "T2".equals(result.getName()))
                && "1E:4D:46:AA:93:55".equals(result.getAddress())) {
            DbBike bike = new DbBike();
            bike.setRear_wheel_perimeter("2168");
            bike.setR1_ble_address(result.getAddress());
            bike.setType(3);
            bike.setVin(result.getAddress());
            bike.setName("骑记电助力自行车 T2");
            bike.setModel("T2");
            bike.setMac(result.getAddress());
            return bike;
        } else {
            // substring(0, 8) takes the first three address octets with their colons.
            if (!result.getAddress().substring(0, 8).equals("C2:7E:1B")) {
                return null;
            }
            Log.e("ygb", "key------:" + key);
            // With id 850 in the first manufacturer entry, a bike is built only for the F2 or C2
            // names, otherwise null is returned; any other id is classed as EC1 with type 5.
            if (key == 850) {//EF2或者EC2
                DbBike bike = new DbBike();
                if ("F2".equals(result.getName())) {
                    bike.setRear_wheel_perimeter("1250");
                    bike.setR1_ble_address(result.getAddress());
                    bike.setType(3);
                    bike.setVin(result.getAddress());
                    bike.setName("骑记电助力折叠自行车 F2");
                    bike.setModel("EF2");
                } else if ("C2".equals(result.getName()) || "C2-G".equals(result.getName())) {
                    bike.setRear_wheel_perimeter("1558");
                    bike.setR1_ble_address(result.getAddress());
                    bike.setType(3);
                    bike.setVin(result.getAddress());
                    bike.setName("骑记电动助力自行车 C2");
                    bike.setModel("EC2");
                } else {
                    return null;
                }
                return bike;
            } else {
                DbBike bike = new DbBike();
                bike.setRear_wheel_perimeter("1558");
                bike.setR1_ble_address(result.getAddress());
                bike.setType(5);
                bike.setVin(result.getAddress());
                bike.setName("骑记电动助力自行车 C1");
                bike.setModel("EC1");
                return bike;
            }
        }
    }

    /**
     * 是否为EC1 EC2 EF2的设备（电助力自行车 F2 | C2 | C1）
     *
     * @param result
     * @return
     */
    public static DbBike isQiCYCLEECBikeNew(com.clj.fastble.data.BleDevice result) {
        // Variant for the other BleDevice type; here the manufacturer data comes from the parsed
        // scan record, and there is no T2 branch, so a T2 name falls through to the address test.
        BleScanResult bleScanResult = BleScanResult.parseFromBytes(result.getScanRecord());
        if (bleScanResult == null) {
            return null;
        }
        String name;
        // An empty or null name becomes "N/A", which matches none of the names, so such devices
        // are classed only by address prefix and manufacturer id.
        if (!TextUtils.isEmpty(result.getName())) {
            name = result.getName();
        } else {//无名称时使用 N/A
            name = "N/A";
        }
        SparseArray<byte[]> mManufacturerSpecificData = bleScanResult.mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        int key = mManufacturerSpecificData.keyAt(0);
        if (name.equals("F2")) {
            DbBike bike = new DbBike();
            bike.setRear_wheel_perimeter("1250");
            bike.setR1_ble_address(result.getMac());
            bike.setType(3);
            bike.setVin(result.getMac());
            bike.setName("骑记电助力折叠自行车 F2");
            bike.setModel("EF2");
            return bike;
        } else if (name.equals("C2-G") || name.equals("C2")) {
            DbBike bike = new DbBike();
            bike.setRear_wheel_perimeter("1558");
            bike.setR1_ble_address(result.getMac());
            bike.setType(3);
            bike.setVin(result.getMac());
            bike.setName("骑记电动助力自行车 C2");
            bike.setModel("EC2");
            bike.setMac(result.getMac());
            return bike;
        } else {
            if (!result.getMac().substring(0, 8).equals("C2:7E:1B")) {
                return null;
            }
            Log.e("ygb", "key------:" + key);
            if (key == 850) {//EF2或者EC2
                DbBike bike = new DbBike();
                if (name.equals("F2")) {
                    bike.setRear_wheel_perimeter("1250");
                    bike.setR1_ble_address(result.getMac());
                    bike.setType(3);
                    bike.setVin(result.getMac());
                    bike.setName("骑记电助力折叠自行车 F2");
                    bike.setModel("EF2");
                } else if (name.equals("C2") || name.equals("C2-G")) {
                    bike.setRear_wheel_perimeter("1558");
                    bike.setR1_ble_address(result.getMac());
                    bike.setType(3);
                    bike.setVin(result.getMac());
                    bike.setName("骑记电动助力自行车 C2");
                    bike.setModel("EC2");
                } else {
                    return null;
                }
                return bike;
            } else {
                DbBike bike = new DbBike();
                bike.setRear_wheel_perimeter("1558");
                bike.setR1_ble_address(result.getMac());
                bike.setType(5);
                bike.setVin(result.getMac());
                bike.setName("骑记电动助力自行车 C1");
                bike.setModel("EC1");
                return bike;
            }
        }
    }

    /**
     * 是否为T2的设备
     *
     * @param result
     * @return
     */
    public static DbBike isQiCYCLET2Bike(com.clj.fastble.data.BleDevice result) {
        // T2 is recognized only from manufacturer data: id 850 and a payload of at least 10 bytes
        // whose first four bytes, as eight hex characters compared case-insensitively, equal the
        // fixed prefix.
        BleScanResult bleScanResult = BleScanResult.parseFromBytes(result.getScanRecord());
        if (bleScanResult == null) {
            return null;
        }
        SparseArray<byte[]> mManufacturerSpecificData = bleScanResult.mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        int key = mManufacturerSpecificData.keyAt(0);
        if (key != 850)
            return null;
        if (value != null && value.length >= 10) {
            // bytes2HexString gives two characters per byte, so the length check above ensures
            // that substring(0, 8) exists.
            String hexString = ConvertUtils.bytes2HexString(value);
            if (!"FFFF0C02".equalsIgnoreCase(hexString.substring(0, 8)))
                return null;
        } else {
            return null;
        }
        DbBike bike = new DbBike();
        bike.setRear_wheel_perimeter("2168");
        bike.setR1_ble_address(result.getMac());
        bike.setType(5);
        bike.setVin(result.getMac());
        bike.setName("骑记电助力自行车 T2");
        // The model string here is "T2-G" with type 5, while isQiCYCLEECBike builds T2 bikes with
        // model "T2" and type 3.
        bike.setModel("T2-G");
        bike.setMac(result.getMac());
        return bike;
    }

    /**
     * 是否为R1的设备
     *
     * @param result
     * @return
     */
    public static DbBike isQiCYCLER1Bike(BleDevice result) {
        // R1 needs all three services in uuidTypes advertised, manufacturer id 255 in the first
        // entry, and a payload that is numeric as a whole; the payload becomes the vin.
        BleScanResult bleScanResult = BleScanResult.parseFromBytes(result.scanRecord);
        if (bleScanResult == null) {
            return null;
        }
        List<ParcelUuid> uuids = bleScanResult.getmServiceUuids();
        // Fewer than three advertised UUIDs cannot hold all three required services, so this exits
        // before counting.
        if (uuids == null || uuids.size() < 3) {
            return null;
        }
        int length = uuidTypes.length;
        int count = 0;
        for (int i = 0; i < length; i++) {
            ParcelUuid uuid = uuidTypes[i];
            if (uuids != null && uuid != null && uuids.contains(uuid)) {
                count += 1;
            }
        }
        // uuidTypes has three entries, so a count of 3 means every required service is present.
        if (count != 3)
            return null;
        SparseArray<byte[]> mManufacturerSpecificData = result.bleScanResult.mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        if (mManufacturerSpecificData.keyAt(0) != 255)
            return null;
        String vin = new String(value);
        if (!Utils.isNumeric(vin)) {
            return null;
        }
        DbBike bike = new DbBike();
        bike.setRear_wheel_perimeter("2105");
        bike.setVin(vin);
        bike.setR1_ble_address(result.getAddress());
        bike.setType(1);
        bike.setName("QiCYCLE R1");
        bike.setModel("R1");

        return bike;
    }

    /**
     * 是否为R1的设备
     *
     * @param result
     * @return
     */
    public static DbBike isQiCYCLER1BikeNew(com.clj.fastble.data.BleDevice result) {
        // Same R1 checks on the other BleDevice type, taking manufacturer data from the parsed
        // record and the address from getMac.
        BleScanResult bleScanResult = BleScanResult.parseFromBytes(result.getScanRecord());
        if (bleScanResult == null) {
            return null;
        }
        List<ParcelUuid> uuids = bleScanResult.getmServiceUuids();
        if (uuids == null || uuids.size() < 3) {
            return null;
        }
        int length = uuidTypes.length;
        int count = 0;
        for (int i = 0; i < length; i++) {
            ParcelUuid uuid = uuidTypes[i];
            if (uuids != null && uuid != null && uuids.contains(uuid)) {
                count += 1;
            }
        }
        if (count != 3)
            return null;
        SparseArray<byte[]> mManufacturerSpecificData = bleScanResult.mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        if (mManufacturerSpecificData.keyAt(0) != 255)
            return null;
        String vin = new String(value);
        if (!Utils.isNumeric(vin)) {
            return null;
        }
        DbBike bike = new DbBike();
        bike.setRear_wheel_perimeter("2105");
        bike.setVin(vin);
        bike.setR1_ble_address(result.getMac());
        bike.setType(1);
        bike.setName("QiCYCLE R1");
        bike.setModel("R1");

        return bike;
    }

    /**
     * 根据vin判断R1的设备
     *
     * @param result
     * @return
     */
    public static String isQiCYCLER1Bike(String vin, RxBleScanResult result) {
        // Applies the R1 checks, then returns the device's MAC address only when the advertised
        // vin equals the given one; any failed check or a different vin gives null.
        byte[] scanRecord = result.getScanRecord();
        BleScanResult bleScanResult = BleScanResult.parseFromBytes(scanRecord);
        if (bleScanResult == null) {
            return null;
        }
        List<ParcelUuid> uuids = bleScanResult.getmServiceUuids();
        if (uuids == null || uuids.size() < 3) {
            return null;
        }
        int count = 0;
        for (ParcelUuid uuid : uuidTypes) {
            if (uuid != null && uuids.contains(uuid)) {
                count += 1;
            }
        }
        if (count != 3)
            return null;
        // Parses the same bytes a second time; the result matches bleScanResult above.
        SparseArray<byte[]> mManufacturerSpecificData = BleScanResult.parseFromBytes(scanRecord).mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        if (mManufacturerSpecificData.keyAt(0) != 255)
            return null;
        String mVin = new String(value);
        if (!Utils.isNumeric(mVin)) {
            return null;
        }
        Log.i("R1Activity", "isQiCYCLER1Bike: " + mVin);
        if (!mVin.equals(vin))
            return null;
        return result.getBleDevice().getMacAddress();
    }

    /**
     * 根据vin判断EF1的设备
     *
     * @param result
     * @return
     */
    public static String isQicycleEFBike(String vin, RxBleScanResult result) {
        // EF1 counterpart of the vin lookup: the whole payload, including the part before "/",
        // must equal the given vin for the MAC to be returned.
        byte[] scanRecord = result.getScanRecord();
        BleScanResult bleScanResult = BleScanResult.parseFromBytes(scanRecord);
        if (bleScanResult == null) {
            return null;
        }
        List<ParcelUuid> uuids = bleScanResult.getmServiceUuids();
        boolean isSame = false;
        if (uuids != null && uuids.size() > 0)
            for (ParcelUuid uuid : uuids) {
                if (uuid.equals(efParcelUuid)) {
                    isSame = true;
                }
            }
        if (!isSame)
            return null;
        SparseArray<byte[]> mManufacturerSpecificData = bleScanResult.mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        if (mManufacturerSpecificData.keyAt(0) != 850)
            return null;
        String mVin = new String(value);
        if (!Utils.isNumeric(mVin.split("/")[1])) {
            return null;
        }
        if (!mVin.equals(vin))
            return null;
        return result.getBleDevice().getMacAddress();
    }

    /**
     * 是否为EF1的设备
     *
     * @param result
     * @return
     */
    public static boolean isQicycleEF(BleScanResult result) {
        // Boolean form of the EF1 checks on an already parsed result; a null result is false
        // rather than an exception.
        if (result == null)
            return false;
        List<ParcelUuid> uuids = result.getmServiceUuids();
        boolean isSame = false;
        if (uuids != null && uuids.size() > 0)
            for (ParcelUuid uuid : uuids) {
                if (uuid.equals(efParcelUuid)) {
                    isSame = true;
                }
            }
        if (!isSame)
            return false;
        SparseArray<byte[]> mManufacturerSpecificData = result.mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        if (mManufacturerSpecificData.keyAt(0) != 850)
            return false;
        String mVin = new String(value);
        if (!Utils.isNumeric(mVin.split("/")[1])) {
            return false;
        }
        return true;
    }

    /**
     * 是否为R1的设备
     *
     * @param result
     * @return
     */
    public static boolean isQicycleR1(BleScanResult result) {
        // Boolean form of the R1 checks on an already parsed result; a null result or fewer than
        // three UUIDs is false.
        if (result == null) {
            return false;
        }
        List<ParcelUuid> uuids = result.getmServiceUuids();
        if (uuids == null || uuids.size() < 3) {
            return false;
        }
        int length = uuidTypes.length;
        int count = 0;
        for (int i = 0; i < length; i++) {
            ParcelUuid uuid = uuidTypes[i];
            if (uuids != null && uuid != null && uuids.contains(uuid)) {
                count += 1;
            }
        }
        if (count != 3)
            return false;
        SparseArray<byte[]> mManufacturerSpecificData = result.mManufacturerSpecificData;
        byte[] value = mManufacturerSpecificData.valueAt(0);
        if (mManufacturerSpecificData.keyAt(0) != 255)
            return false;
        String vin = new String(value);
        if (!Utils.isNumeric(vin)) {
            return false;
        }
        return true;
    }

    /**
     * The three services an R1 advertisement must carry; the R1 matchers count how many appear and
     * require all of them.
     */
    public static final ParcelUuid uuidTypes[] = {
            new ParcelUuid(Profile.UUID_SERVICE_POWER),
            new ParcelUuid(Profile.UUID_SERVICE_BATTERY),
            new ParcelUuid(Profile.UUID_SERVICE_INFP)};
}
