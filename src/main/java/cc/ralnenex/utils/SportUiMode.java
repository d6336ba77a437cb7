/*
 * Keeps the list of sport display layouts (UiMode entries, each holding UiData fields built from
 * the fixed string arrays) in a static cache, stored under one SPUserUtils key and mirrored to the
 * server. getAllSportUIMode loads the cache on demand and falls back to a single ride layout. It
 * makes sure an entry of one of the four known types exists, leaves one entry selected, and writes
 * the list back each time it runs. Edits are optimistic: the cache changes first, the whole list
 * is posted through postModeToServer on the io scheduler, and the answer, observed on the Android
 * main thread, either stores the posted JSON or undoes the change. The String overload of
 * saveToLocal re-parses what it stores and swaps the cache for that new list, so UiMode objects
 * fetched before a save are no longer the ones in the cache; methods that index uimodes directly
 * need a prior load, since the cache starts null.
 */
package cc.ralnenex.utils;

import android.util.Log;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.entity.gson.SportUiData;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.entity.gson.UiMode;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.http.RetrofitHttp;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SportUiMode {
    /**
     * Types are compared with equals, so case matters: the EC1 value is upper case while the other
     * three are lower case, and the createDefault builders set these same literals.
     */
    public static final String TYPE_R1 = "r1";
    public static final String TYPE_EF1 = "ef1";
    public static final String TYPE_EC1 = "EC1";
    public static final String TYPE_RIDE = "ride";
    public static final int REQUESTUIMODE = 1234;
    /**
     * Shared cache of layouts; null until getAllSportUIMode or a saveToLocal/saveServerToLocal
     * call fills it, and replaced by a new list object whenever the String overload of saveToLocal
     * succeeds.
     */
    private static List<UiMode> uimodes;
    /**
     * Single storage key holding the whole SportUiData JSON, that is the version number plus the
     * modes array.
     */
    private static String key = "SportUiMode8";
    /**
     * getUiData reads each array by position: title, unit, initial value, field type, then the
     * haveChinese and isHidden flags as the strings true or false, so every array needs six
     * entries.
     */
    private static final String[] power = new String[]{"3S功率", "w", "0", "power", "false", "false"};
    private static final String[] cadence = new String[]{"踏频", "rpm", "-", "cadence", "false", "false"};
    private static final String[] speed = new String[]{"实时速度", "km/h", "0.0", "speed", "false", "false"};
    private static final String[] di2 = new String[]{"Di2", "", "0-0", "di2", "false", "false"};
    private static final String[] distance = new String[]{"里程", "km", "0.00", "distance", "false", "false"};
    private static final String[] avgSpeed = new String[]{"平均速度", "km/h", "0.0", "avgSpeed", "false", "false"};
    private static final String[] battery = new String[]{"电量", "%", "-", "battery", "false", "false"};
    private static final String[] mode = new String[]{"模式", "", "健身", "ef1_mode", "true", "false"};
    private static final String[] heartRate = new String[]{"心率", "bpm", "0", "heartRate", "false", "false"};
    private static final String[] sportTime = new String[]{"运动时间", "mm:ss", "00:00", "sportTime", "false", "false"};
    private static final String[] datetime = new String[]{"当地时间", "mm:ss", "00:00", "datetime", "false", "false"};
    private static final String[] altitude = new String[]{"海拔", "m", "0", "altitude", "false", "false"};
    private static final String[] maxSpeed = new String[]{"最高速度", "km/h", "0.0", "maxSpeed", "false", "false"};
    private static final String[] calorie = new String[]{"卡路里", "kcal", "0", "calorie", "false", "false"};
    private static final String[] pace = new String[]{"配速", "min/km", "0'0''", "pace", "false", "false"};


    /**
     * Returns the last selected entry whose type is one of the four constants, or null when none
     * matches; going through getAllSportUIMode means this also loads and re-saves the cache.
     */
    public static UiMode getDefaultUIModeByType() {
        UiMode defalutUIMode = null;
        List<UiMode> modes = getAllSportUIMode();
        for (UiMode mode : modes) {
            if (mode.getSelected() == 1) {
                if (mode.getType().equals(TYPE_R1)) {
                    defalutUIMode = mode;
                } else if (mode.getType().equals(TYPE_EF1)) {
                    defalutUIMode = mode;
                } else if (mode.getType().equals(TYPE_RIDE)) {
                    defalutUIMode = mode;
                } else if (mode.getType().equals(TYPE_EC1)) {
                    defalutUIMode = mode;
                }
            }
        }
        return defalutUIMode;
    }

    /**
     * Returns the first selected entry of type r1 or ride, or -1 otherwise, so an ef1 or EC1
     * selection also gives -1. Example: [ride, r1 selected] gives 1.
     */
    public static  int getDefaultUIModeIndexByType(String sportype) {
        List<UiMode> modes = getAllSportUIMode();
        for (int i = 0; i < modes.size(); i++) {
            UiMode mode = modes.get(i);
            if (mode.getSelected() == 1) {
                if (mode.getType().equals(TYPE_R1)) {
                    return i;
                } else if (mode.getType().equals(TYPE_RIDE)) {
                    return i;
                }
            }
        }
        return -1;
    }
    

    /**
     * No load and no bounds check here, so getAllSportUIMode must have run and index must be
     * inside the list.
     */
    public static UiMode getUIMode(int index) {
        return uimodes.get(index);
    }

    /**
     * Clears every selected flag, sets the one at index and persists. A negative index reaches get
     * and throws; an index at or past the end changes nothing. In both branches the first entry is
     * returned, not the selected one.
     */
    public static UiMode setDefaultUIModeByType(int index) {
        if (index < uimodes.size()) {
            UiMode currentSportdata = uimodes.get(index);
            for (UiMode uiMode : uimodes) {
                uiMode.setSelected(0);
            }
            currentSportdata.setSelected(1);
            // The String overload re-parses this JSON into uimodes, so after this line
            // currentSportdata is no longer an element of the cache and the return reads from the
            // new list.
            saveToLocal(modesToString(uimodes));
            return uimodes.get(0);
        } else {
            return uimodes.get(0);
        }
    }

    public static String getUIModeJSONString() {
        return SPUserUtils.getString(key);
    }

    public static List<UiMode> getAllSportUIMode() {
        MyLogger.d("stop_watch", "" + uimodes);
        // Only a null or empty cache goes to storage; a filled cache still runs the type check and
        // selection in the else branch.
        if (uimodes == null || uimodes.size() <= 0) {
            String json = SPUserUtils.getString(key);
            MyLogger.d("stop_watch", "本地：" + json);
            // Nothing stored yet: start from one ride layout, which addDefaultSportUIMode also
            // saves.
            if (json == null || json.equals("")) {
                addDefaultSportUIMode();
                setSelectModeWithType();
                return uimodes;
            }

            try {
                // fastjson only pulls the modes array out as text; Gson then turns it into UiMode
                // objects, and a missing modes key makes tempJSON null and the list null.
                JSONObject jsonObject = JSONObject.parseObject(json);
                String tempJSON = jsonObject.getString("modes");
                Gson gson = new Gson();
                List<UiMode> modes = gson.fromJson(tempJSON, new TypeToken<List<UiMode>>() {
                }.getType());
                uimodes = modes;
                // A null or empty modes list is handled like empty storage and replaced by the
                // single ride layout.
                if (uimodes != null && uimodes.size() > 0) {
                    addDefaultModeWithType();
                } else {
                    addDefaultSportUIMode();
                }
                setSelectModeWithType();
                return uimodes;
            } catch (JSONException e) {
                e.printStackTrace();
                addDefaultSportUIMode();
                setSelectModeWithType();
                return uimodes;
            }

        } else {
            // Runs on every call with a warm cache, so each call may append a ride layout and
            // always saves again through setSelectModeWithType.
            addDefaultModeWithType();
            setSelectModeWithType();
            return uimodes;
        }

    }

    /**
     * Appends an unsaved ride layout when no entry has one of the four known types; the following
     * setSelectModeWithType saves it. Example: two stored entries of other types become three,
     * with the new ride entry last.
     */
    static void addDefaultModeWithType() {
        boolean hasRide = false;
        for (int i = 0; i < uimodes.size(); i++) {
            UiMode uiMode = uimodes.get(i);
            if (TYPE_RIDE.equals(uiMode.getType()) || TYPE_R1.equals(uiMode.getType()) || TYPE_EF1.equals(uiMode.getType()) || TYPE_EC1.equals(uiMode.getType())) {
                hasRide = true;
            }
        }
        if (hasRide == false) {
            addDefaultRideUIMode();
        }
    }

    /**
     * Among the entries of the four known types, the last selected one (or the first of them when
     * none is selected) becomes the only selected entry and the list is written back. With none of
     * those types, selection is left as it is.
     */
    public static void setSelectModeWithType() {
        int selectAt = -1;
        for (int i = 0; i < uimodes.size(); i++) {
            UiMode uiMode = uimodes.get(i);
            if (TYPE_RIDE.equals(uiMode.getType()) || TYPE_R1.equals(uiMode.getType()) || TYPE_EF1.equals(uiMode.getType()) || TYPE_EC1.equals(uiMode.getType())) {
                if (selectAt == -1) {
                    selectAt = i;
                }
                if (uiMode.getSelected() == 1) {
                    selectAt = i;
                }
            }
        }
        if (selectAt >= 0) {
            // The save inside setDefaultUIModeByType also swaps uimodes for a freshly parsed list,
            // so callers must re-read uimodes after this.
            setDefaultUIModeByType(selectAt);
        }
    }

    /**
     * Only re-runs getAllSportUIMode, which re-applies the type check and selection rule to the
     * current cache.
     */
    public static void resetSelectModeWithType() {
        getAllSportUIMode();
    }

    /**
     * Replaces the whole cache with one ride layout and stores it; the list returned is the
     * re-parsed one that saveToLocal put in uimodes.
     */
    public static List<UiMode> addDefaultSportUIMode() {
        uimodes = new ArrayList<UiMode>();
        UiMode mode = createDefaultRideMode();
        uimodes.add(mode);
        String jsonString = modesToString(uimodes);
        saveToLocal(jsonString);
        return uimodes;
    }

    /**
     * Appends without saving; a later save has to persist it.
     */
    static void addDefaultRideUIMode() {
        UiMode mode = createDefaultRideMode();
        uimodes.add(mode);
    }

    /**
     * Adds an r1 layout when none exists: it is appended locally, then the whole list is posted.
     * An error, or a reply without success set to true, removes the last entry again, which relies
     * on nothing else having been appended meanwhile. On success the list is stored and entry 0
     * becomes selected.
     */
    public static void checkAddPowerMode() {
        boolean hasRide = false;
        List<UiMode> modes = getAllSportUIMode();
        for (UiMode mode : modes) {
            if (TYPE_R1.equals(mode.getType())) {
                hasRide = true;
                break;
            }
        }
        if (hasRide == false) {
            addQiCYCLEMode();
            // Subscribing sends the request; observeOn keeps these callbacks, and so every change
            // to uimodes, on the main thread.
            postModeToServer(modesToString(uimodes)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    uimodes.remove(uimodes.size() - 1);
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject.containsKey("success")) {
                        if (jsonObject.getBoolean("success")) {
                            saveToLocal(modesToString(uimodes));
                            // Saves again and makes entry 0 the only selected one, whatever its
                            // type.
                            setDefaultUIModeByType(0);
                        } else {
                            uimodes.remove(uimodes.size() - 1);
                        }
                    } else {
                        uimodes.remove(uimodes.size() - 1);
                    }

                }
            });
        }
    }

    /**
     * Same append, post and roll-back sequence as checkAddPowerMode, for an EC1 layout; the new
     * entry arrives already selected, but on success entry 0 is selected instead.
     */
    public static void checkAddEC1Mode() {
        boolean hasRide = false;
        List<UiMode> modes = getAllSportUIMode();
        for (UiMode mode : modes) {
            if (TYPE_EC1.equals(mode.getType())) {
                hasRide = true;
                break;
            }
        }
        if (hasRide == false) {
            addQiCYCLE_EC_MODE();
            postModeToServer(modesToString(uimodes)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    uimodes.remove(uimodes.size() - 1);
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject.containsKey("success")) {
                        if (jsonObject.getBoolean("success")) {
                            saveToLocal(modesToString(uimodes));
                            setDefaultUIModeByType(0);
                        } else {
                            uimodes.remove(uimodes.size() - 1);
                        }
                    } else {
                        uimodes.remove(uimodes.size() - 1);
                    }

                }
            });
        }
    }

    /**
     * Same sequence as checkAddPowerMode, for an ef1 layout.
     */
    public static void checkAddEFMode() {
        boolean hasEF = false;

        List<UiMode> modes = getAllSportUIMode();
        for (UiMode mode : modes) {
            if (TYPE_EF1.equals(mode.getType())) {
                hasEF = true;
                break;
            }
        }
        if (hasEF == false) {
            addQiCYCLE_EF_MODE();
            postModeToServer(modesToString(uimodes)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    uimodes.remove(uimodes.size() - 1);
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject.containsKey("success")) {
                        if (jsonObject.getBoolean("success")) {
                            saveToLocal(modesToString(uimodes));
                            setDefaultUIModeByType(0);
                        } else {
                            uimodes.remove(uimodes.size() - 1);
                        }
                    } else {
                        uimodes.remove(uimodes.size() - 1);
                    }

                }
            });
        }


    }

    /**
     * Builds an unsaved r1 layout with six fields in this order: power, speed, di2, sport time,
     * cadence, average speed.
     */
    public static UiMode createDefaultQiCycleMode() {
        UiMode mode = new UiMode();
        mode.setTitle("功率码表");
        mode.setType("r1");
        List<String[]> datas = new ArrayList<String[]>();
        datas.add(power);
        datas.add(speed);
        datas.add(di2);
        datas.add(sportTime);
        datas.add(cadence);
        datas.add(avgSpeed);
        mode.setDatas(getUiData(datas));
        return mode;
    }

    /**
     * Builds an unsaved ef1 layout: speed, battery, the mode field, distance, sport time, average
     * speed.
     */
    public static UiMode createDefaultEFMode() {
        UiMode mode = new UiMode();
        mode.setTitle("小米电助力折叠自行车");
        mode.setType("ef1");
        List<String[]> datas = new ArrayList<String[]>();
        datas.add(speed);
        datas.add(battery);
        datas.add(SportUiMode.mode);
        datas.add(distance);
        datas.add(sportTime);
        datas.add(avgSpeed);
        mode.setDatas(getUiData(datas));
        return mode;
    }

    /**
     * Unlike the other three builders, this one returns its layout already selected.
     */
    public static UiMode createDefaultECMode() {
        UiMode mode = new UiMode();
        mode.setTitle("骑记电动助力自行车 C1");
        mode.setSelected(1);
        mode.setType("EC1");
        List<String[]> datas = new ArrayList<String[]>();
        datas.add(speed);
        datas.add(battery);
        datas.add(cadence);
        datas.add(distance);
        datas.add(sportTime);
        datas.add(avgSpeed);
        mode.setDatas(getUiData(datas));
        return mode;
    }

    /**
     * The ride layout used for defaults: speed, heart rate, cadence, distance, sport time, average
     * speed.
     */
    public static UiMode createDefaultRideMode() {
        UiMode mode = new UiMode();
        mode.setTitle("自定义码表");
        mode.setType("ride");
        List<String[]> datas = new ArrayList<String[]>();
        datas.add(speed);
        datas.add(heartRate);
        datas.add(cadence);
        datas.add(distance);
        datas.add(sportTime);
        datas.add(avgSpeed);
        mode.setDatas(getUiData(datas));
        return mode;
    }

    /**
     * These three add helpers append without saving and return the new index, size minus one; the
     * checkAdd methods post and save after calling them.
     */
    public static int addQiCYCLEMode() {
        UiMode mode = createDefaultQiCycleMode();
        uimodes.add(mode);
        return uimodes.size() - 1;
    }

    public static int addQiCYCLE_EF_MODE() {
        UiMode mode = createDefaultEFMode();
        uimodes.add(mode);
        return uimodes.size() - 1;
    }

    public static int addQiCYCLE_EC_MODE() {
        UiMode mode = createDefaultECMode();
        uimodes.add(mode);
        return uimodes.size() - 1;
    }

    /**
     * Unlike the add helpers above, this stores the list; the returned index still points at the
     * new entry in the re-parsed cache.
     */
    public static int addNewRideMode() {
        UiMode mode = createDefaultRideMode();
        uimodes.add(mode);
        saveToLocal(modesToString(uimodes));
        return uimodes.size() - 1;
    }

    /**
     * index must be inside the list or remove throws; removing then adding at the same index keeps
     * every other entry in place.
     */
    public static void replaceAndSave(UiMode mode, int index) {
        uimodes.remove(index);
        uimodes.add(index, mode);
        saveToLocal(modesToString(uimodes));
    }

    /**
     * Targets the last r1 entry if several exist. deleteUiMode changes the cache when called;
     * subscribing sends the post, and rollback on failure happens inside deleteUiMode, so the
     * empty handlers can ignore the result.
     */
    public static void deleteR1Mode() {
        Log.i("CZJ", "start deleteR1Mode()");
        List<UiMode> uiModes = getAllSportUIMode();
        int index = -1;
        for (int i = 0; i < uiModes.size(); i++) {
            UiMode data = uiModes.get(i);
            if (TYPE_R1.equals(data.getType())) {
                index = i;
            }
        }
        if (index >= 0) {
            SportUiMode.deleteUiMode(index).observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
            }, e -> {
            });
        }
    }

    /**
     * Same as deleteR1Mode, for the last ef1 entry.
     */
    public static void deleteEF1Mode() {
        List<UiMode> uiModes = getAllSportUIMode();
        int index = -1;
        for (int i = 0; i < uiModes.size(); i++) {
            UiMode data = uiModes.get(i);
            if (TYPE_EF1.equals(data.getType())) {
                index = i;
            }
        }
        if (index >= 0) {
            SportUiMode.deleteUiMode(index).observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
            }, e -> {
            });
        }
    }

    /**
     * Calls the List overload, which writes JSON without re-parsing, so the cache keeps its
     * current objects.
     */
    public static void deleteAndSave(int index) {
        uimodes.remove(index);
        saveToLocal(uimodes);
    }

    /**
     * Unlike the String overload, this neither validates the JSON nor replaces uimodes, and writes
     * nothing when serialization returned null.
     */
    private static void saveToLocal(List<UiMode> uimodes) {
        String jsonString = modesToString(uimodes);
        if (jsonString != null) {
            SPUserUtils.saveString(key, jsonString);
        }
    }

    /**
     * Wraps the list in SportUiData with version 1, the shape getAllSportUIMode reads back under
     * modes; returns null if Gson throws.
     */
    private static String modesToString(List<UiMode> uimodes) {
        SportUiData data = null;
        String jsonString = null;
        try {
            data = new SportUiData();
            data.setVersion(1);
            data.setModes(uimodes);

            Gson gson = new Gson();
            jsonString = gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Adopts a server copy only when nothing is stored locally. The parsed modes replace the cache
     * even when empty but are stored only when non-empty, and true is returned either way; an
     * empty cache makes the next getAllSportUIMode reload storage or defaults. Parse failures
     * return false.
     */
    public static boolean saveServerToLocal(String jsonString) {
        if (jsonString == null || "".equals(jsonString)) {
            return false;
        }
        String string = SPUserUtils.getString(key);
        //如果本地已存在，则不需要保存网络拉取到的ui模式
        if (string != null && !string.equals("")) {
            return false;
        }

        try {
            Gson gson = new Gson();
            SportUiData data = gson.fromJson(jsonString, SportUiData.class);
            uimodes = data.getModes();
            if (uimodes != null && uimodes.size() > 0) {
                saveToLocal(jsonString);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses first, so storage only gets JSON that yields a modes list, and the cache becomes that
     * parsed list. If modes is missing, the size log throws, false is returned, nothing is stored
     * and uimodes stays null.
     */
    public static boolean saveToLocal(String jsonString) {
        if (jsonString == null || "".equals(jsonString)) {
            return false;
        }

        try {
            Gson gson = new Gson();
            SportUiData data = gson.fromJson(jsonString, SportUiData.class);
            uimodes = data.getModes();
            Log.i("CZJ", "SportUiMode_saveToLocal(): size=" + uimodes.size());
            SPUserUtils.saveString(key, jsonString);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Drops the cache and stores null under the key, so the next getAllSportUIMode reads storage
     * again rather than reusing the old list.
     */
    public static void clearAllModes() {
        uimodes = null;
        SPUserUtils.saveString(key, null);
    }

    /**
     * Returns the fourteen selectable fields as new UiData objects on each call, so callers can
     * change them without touching the shared arrays.
     */
    public static List<UiData> getAllUiDatas(String type) {
        List<String[]> items = new ArrayList<String[]>();
        items.add(speed);
        items.add(distance);
        items.add(sportTime);
        items.add(datetime);
        items.add(avgSpeed);
        items.add(heartRate);
        items.add(cadence);
        items.add(power);
        items.add(di2);
        items.add(altitude);
        items.add(maxSpeed);
        items.add(calorie);
        items.add(battery);
        items.add(SportUiMode.mode);
        return getUiData(items);
    }

    /**
     * Copies each array into a new UiData by position; an array shorter than six throws.
     */
    private static List<UiData> getUiData(List<String[]> datas) {
        List<UiData> list = new ArrayList<UiData>();
        for (String[] data : datas) {
            UiData uidata = new UiData();
            uidata.setTitle(data[0]);
            uidata.setUnit(data[1]);
            uidata.setValue(data[2]);
            uidata.setType(data[3]);
            uidata.setHaveChinese(data[4]);
            uidata.setIsHidden(data[5]);
            list.add(uidata);
        }

        return list;
    }

    /**
     * Uploads the current cache and ignores the reply; errors go to LogUtil.e and nothing is
     * stored or undone.
     */
    public static void postAllModes() {
        postModeToServer(modesToString(uimodes)).observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {

        }, LogUtil::e);
    }

    /**
     * Changes the cache at call time: with isAddMode the new layout is inserted before index,
     * otherwise it replaces the entry there; the post and the save or rollback happen only once
     * the result is subscribed. index must lie inside the list, so an add cannot go at the end,
     * and isAddMode is unboxed, so it must not be null.
     */
    public static Observable<Boolean> postEditModes(UiMode uiMode, int index, Boolean isAddMode) {
        if (uimodes == null || index >= uimodes.size() || index < 0) {
            return Observable.just(false);
        }
        UiMode oldMode = uimodes.get(index);
        if (!isAddMode) {
            uimodes.remove(index);
        }
        // Example with [a,b,c] and index 1: an add gives [a,m,b,c] and rollback removes m; an edit
        // gives [a,m,c] and rollback puts b back at 1.
        uimodes.add(index, uiMode);

        String jsonString = modesToString(uimodes);

        return postModeToServer(jsonString).observeOn(AndroidSchedulers.mainThread()).flatMap((Func1<JSONObject, Observable<Boolean>>) object -> {
            Log.i("CZJ", "SportUiMode_deleteUiMode() json=" + object);
            boolean success = false;
            if (object.containsKey("success")) {
                if (object.getBoolean("success")) {
                    success = true;
                    // Stores exactly the JSON that was posted, which also swaps the cache for its
                    // parsed copy.
                    saveToLocal(jsonString);
                } else {
                    uimodes.remove(index);
                    if (isAddMode) {
                    } else {
                        uimodes.add(index, oldMode);
                    }
                }
            } else {
                uimodes.remove(index);
                if (isAddMode) {
                } else {
                    uimodes.add(index, oldMode);
                }
            }
            return Observable.just(success);
        }).onErrorResumeNext(e -> {
            Log.i("CZJ", "SportUiMode_deleteUiMode() error=" + e);
            uimodes.remove(index);
            if (!isAddMode) {
                uimodes.add(index, oldMode);
            }
            ErrorTipsUtils.errorTips(e);
            return Observable.just(false);
        });
    }

    private static Observable<JSONObject> postModeToServer(String jsonString) {
        // Posts the whole serialized list with the current user; subscribeOn(io) runs the request
        // off the caller's thread, and every caller switches to the main thread before touching
        // uimodes.
        return RetrofitHttp.getRxOldJSON().updateUiModes(jsonString, RetrofitHttp.getUser())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Local-only removal: an unloaded cache or an out-of-range index is ignored, and the save
     * replaces the cache with a parsed copy.
     */
    public static void deleteLocalUiMode(int index) {
        if (uimodes == null || index >= uimodes.size() || index < 0) {
            return;
        }
        uimodes.remove(index);
        saveToLocal(modesToString(uimodes));
    }

    //删除自定义码表类型，提交到服务器，并删除本地缓存数据
    public static Observable<Boolean> deleteUiMode(int index) {
        if (uimodes == null || index >= uimodes.size() || index < 0) {
            return Observable.just(false);
        }
        // The selection check calls getAllSportUIMode, which re-saves and replaces the cache, so
        // uiMode below comes from the refreshed list. Only a selected r1 or ride entry counts as
        // selected here.
        boolean wasSelected = index == SportUiMode.getDefaultUIModeIndexByType(Sport.getSportype() == 1 ? "run" : "ride");
        UiMode uiMode = uimodes.get(index);
        uimodes.remove(index);

        int currentSportIndex = -1;
        if (wasSelected) {

            // Re-runs selection on the shortened list; with every flag cleared, the first
            // remaining entry of a known type becomes selected, and this is saved locally before
            // the server answers.
            SportUiMode.resetSelectModeWithType();
            // Remembers the old position so a rollback can select the restored entry again.
            currentSportIndex = index;
        }

        String jsonString = modesToString(uimodes);
        int finalCurrentSportIndex = currentSportIndex;
        return postModeToServer(jsonString).observeOn(AndroidSchedulers.mainThread()).flatMap((Func1<JSONObject, Observable<Boolean>>) object -> {
            Log.i("CZJ", "SportUiMode_deleteUiMode() json=" + object);
            boolean success = false;
            if (object.containsKey("success")) {
                if (object.getBoolean("success")) {
                    success = true;
                    saveToLocal(jsonString);
                } else {
                    // Rollback reinserts the removed layout at its old index and, if it was
                    // selected, makes it the only selected entry again and saves. Example: [ride
                    // selected, r1] delete 0 gives [r1 selected]; on failure it returns to [ride
                    // selected, r1].
                    uimodes.add(index, uiMode);
                    if (finalCurrentSportIndex >= 0) {
                        SportUiMode.setDefaultUIModeByType(finalCurrentSportIndex);
                    }

                }
            } else {
                uimodes.add(index, uiMode);
                if (finalCurrentSportIndex >= 0) {
                    SportUiMode.setDefaultUIModeByType(finalCurrentSportIndex);
                }
            }
            return Observable.just(success);
        }).onErrorResumeNext(e -> {
            // Errors become false after the same rollback, so subscribers never receive onError.
            Log.i("CZJ", "SportUiMode_deleteUiMode() error=" + e);
            uimodes.add(index, uiMode);
            if (finalCurrentSportIndex >= 0) {
                SportUiMode.setDefaultUIModeByType(finalCurrentSportIndex);
            }
            return Observable.just(false);
        });
    }
}
