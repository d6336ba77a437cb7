/*
 * Keeps the user's sport display modes in a static list, which is mirrored as JSON in user prefs
 * and on the server. Each mode is a typed card of data fields. getModes2 loads the list lazily
 * from prefs or builds defaults. It guarantees at least one ride-group mode (ride, r1, ef1, EC1)
 * and one run mode, and it leaves one selected mode among the run modes and one among the rest.
 * saveLocal writes prefs and also swaps in a freshly parsed list, so references to the list or its
 * elements taken before a save go stale. replaceMode, deleteMode and the add...IfMissing methods
 * change memory first, upload on the io scheduler, and then persist or roll back on the main
 * thread.
 */
package cc.ralnenex.utils;

import android.util.Log;

import cc.ralnenex.entity.gson.SportUiData;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.entity.gson.UiMode;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.http.RetrofitHttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 管理运动界面数据配置
 */
public class SportUiModeManager {

    /**
     * Prefs key holding the whole SportUiData JSON that saveLocal writes; restoreModes treats any
     * non-empty value here as local data it must not overwrite.
     */
    private static String cacheKey = "SportUiMode8";

    /**
     * Null until a loader runs (getModes2, ensureLoaded, restoreModes, createDefaults) and again
     * after clearModes; getMode, selectMode, normalizeSelection and the add helpers read it
     * directly, so one of those loaders must run first.
     */
    private static List<UiMode> modes;

    /**
     * Field templates that buildDatas reads by position: title, unit, initial display value, data
     * type key, and the haveChinese flag as a string. The same arrays feed every card and the
     * getDataList catalogue.
     */
    private static final String[] powerItem = new String[]{"3S功率", "w", "0", "power", "false"};
    private static final String[] cadenceItem = new String[]{"踏频", "rpm", "0", "cadence", "false"};
    private static final String[] speedItem = new String[]{"实时速度", "km/h", "0.0", "speed", "false"};
    private static final String[] di2Item = new String[]{"Di2", "", "0-0", "di2", "false"};
    private static final String[] distanceItem = new String[]{"里程", "km", "0.00", "distance", "false"};
    private static final String[] avgSpeedItem = new String[]{"平均速度", "km/h", "0.0", "avgSpeed", "false"};
    private static final String[] batteryItem = new String[]{"电量", "%", "0", "battery", "false"};
    /**
     * The only template flagged "true" in the last position; its initial value is text rather than
     * a number.
     */
    private static final String[] ef1ModeItem = new String[]{"模式", "", "健身", "ef1_mode", "true"};
    private static final String[] heartRateItem = new String[]{"心率", "bpm", "0", "heartRate", "false"};
    private static final String[] sportTimeItem = new String[]{"运动时间", "mm:ss", "00:00", "sportTime", "false"};
    private static final String[] datetimeItem = new String[]{"当地时间", "mm:ss", "00:00", "datetime", "false"};

    private static final String[] altitudeItem = new String[]{"海拔", "m", "0", "altitude", "false"};
    private static final String[] maxSpeedItem = new String[]{"最高速度", "km/h", "0.0", "maxSpeed", "false"};
    private static final String[] calorieItem = new String[]{"卡路里", "kcal", "0", "calorie", "false"};
    private static final String[] paceItem = new String[]{"配速", "min/km", "0'0''", "pace", "false"};


    /**
     * Scans the whole list and keeps the last selected mode whose type fits the sport: r1, ef1,
     * ride or EC1 for "ride", and run for "run". Any other sport, or no match, returns null.
     * sportType must be non-null because equals is called on it.
     */
    public static UiMode findSelectedMode(String sportType) {
        UiMode uiMode = null;
        List<UiMode> modes = getModes2();
        for(UiMode mode : modes){
            if(mode.getSelected()==1){
                if(sportType.equals("ride")) {
                    if (mode.getType().equals("r1"))
                        uiMode = mode;
                    if (mode.getType().equals("ef1"))
                        uiMode = mode;
                    if (mode.getType().equals("ride"))
                        uiMode = mode;
                    if (mode.getType().equals("EC1"))
                        uiMode = mode;
                }else if(sportType.equals("run")){
                    if (mode.getType().equals("run"))
                        uiMode = mode;
                }
            }
        }
        return uiMode;
    }

    /**
     * Returns the position of the first selected match, or -1. For "ride" only the r1 and ride
     * types count, so a selected ef1 or EC1 mode yields -1; deleteMode compares against this
     * value.
     */
    public static int indexOfSelectedMode(String sportType) {
        List<UiMode> modes = getModes2();
        for (int i = 0; i < modes.size(); i ++) {
            UiMode mode = modes.get(i);
            if (mode.getSelected() == 1) {
                if (sportType.equals("ride")) {
                    if (mode.getType().equals("r1")) {
                        return i;
                    }
                    if (mode.getType().equals("ride")) {
                        return i;
                    }
                } else if(sportType.equals("run")){
                    if (mode.getType().equals("run")) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Reads the list without loading it; throws if modes is still null or the index is out of
     * range.
     */
    public static UiMode getMode(int index) {
        return modes.get(index);
    }

    /**
     * Builds one UiData per template in the given order; an empty list gives an empty result.
     */
    private static List<UiData> buildDatas(List<String[]> configs) {
        List<UiData> datas = new ArrayList<>();
        for (String[] config : configs) {
            UiData data = new UiData();
            data.setTitle(config[0]);
            data.setUnit(config[1]);
            data.setValue(config[2]);
            data.setType(config[3]);
            data.setHaveChinese(config[4]);
            datas.add(data);
        }
        return datas;
    }
    /**
     * Serializes the list inside a SportUiData with version 1. Returns null if Gson throws, and
     * saveLocal rejects null without touching prefs.
     */
    private static String toJson2(List<UiMode> modes) {
        String json = null;
        try {
            SportUiData sportUiData = new SportUiData();
            sportUiData.setVersion(1);
            sportUiData.setModes(modes);
            json = new Gson().toJson(sportUiData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Uploads the in-memory list without saving it locally; the response is ignored and only
     * errors are logged.
     */
    public static void uploadModes(){
        String json = toJson2(modes);
        uploadJson(json).observeOn(AndroidSchedulers.mainThread()).subscribe(json1 -> {}, LogUtils::logError);
    }


    /**
     * Swaps the mode in memory and uploads the whole list. It emits true only when the server
     * answers success true, and that JSON is then saved locally. Any other answer, or an error,
     * puts the previous mode back at the same index and emits false. An unloaded list, or an index
     * outside 0..size-1, emits false with no upload.
     */
    public static Observable<Boolean> replaceMode(UiMode mode, final int index) {
        if (modes != null && index < modes.size() && index >= 0) {
            final UiMode old = SportUiModeManager.modes.get(index);
            SportUiModeManager.modes.remove(index);
            SportUiModeManager.modes.add(index, mode);
            final String json = toJson2(SportUiModeManager.modes);
            return uploadJson(json).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<JSONObject, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(JSONObject obj) {
                    Log.i("ABC", "SportUiMode_deleteUiMode() json=" + obj);
                    boolean deleteSuccess = true;
                    if(obj.containsKey("success") && obj.getBoolean("success")) {
                        deleteSuccess = true;
                        saveLocal(json);
                    } else {
                        deleteSuccess = false;
                        SportUiModeManager.modes.remove(index);
                        SportUiModeManager.modes.add(index, old);
                    }
                    return Observable.just(deleteSuccess);
                }
            }).onErrorResumeNext(throwable -> {
                Log.i("ABC", "SportUiMode_deleteUiMode() error=" + throwable);
                SportUiModeManager.modes.remove(index);
                SportUiModeManager.modes.add(index, old);
                return Observable.just(false);
            });
        } else {
            return Observable.just(false);
        }
    }

    /**
     * subscribeOn moves the request to the io scheduler; each caller switches to the main thread
     * itself before touching modes.
     */
    private static Observable<JSONObject> uploadJson(String json) {
        return RetrofitHttp.getRxOldJSON().updateUiModes(json, RetrofitHttp.getUser()).subscribeOn(Schedulers.io());
    }

    /**
     * Called only for getModes2's side effects: loading or creating the list, adding required
     * modes, normalizing the selection and rewriting prefs.
     */
    public static void ensureLoaded() {
        getModes2();
    }

    /**
     * Applies server JSON only when it is non-blank and no local JSON is cached. It returns false
     * for blank input, existing local data or a parse failure. A parsed list becomes modes even
     * when it is empty, but it is written to prefs only when it holds at least one mode.
     */
    public static boolean restoreModes(String json2) {
        if (json2 == null || "".equals(json2)) return false;
        String oldJson = UserPrefs.getString(cacheKey);
        if (oldJson != null && !oldJson.equals("")) return false;
        try {
            SportUiData sportUiData = new Gson().fromJson(json2, SportUiData.class);
            modes = sportUiData.getModes();
            if (modes != null && modes.size() > 0) {
                saveLocal(json2);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Takes the sport modes saved on the server (login's userSetting.sport_models) when none are
     * kept locally.
     */
    public static void updateSportModels(String json) {
        restoreModes(json);
    }

    public static boolean saveLocal(String json2) {
        if (json2 == null || "".equals(json2)) return false;
        try {
            // Parsing happens before storing, so text Gson cannot read is neither stored nor
            // applied, and the method returns false.
            modes = new Gson().fromJson(json2, SportUiData.class).getModes();
            Log.i("ABC", "SportUiMode_saveToLocal(): size=" + modes.size());
            UserPrefs.putString(cacheKey, json2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static UiMode selectMode(int index) {
        // Only the upper bound is checked: an index at or past size changes nothing, while a
        // negative index makes get throw. Both branches return element 0 of the current list,
        // whatever index was chosen.
        if (index < SportUiModeManager.modes.size()) {
            UiMode mode = SportUiModeManager.modes.get(index);
            // The chosen mode's group decides what gets cleared. Any non-run pick clears every
            // non-run mode, including types outside the ride group.
            for (UiMode uiMode : SportUiModeManager.modes) {
                if(mode.getType().equals("run")){
                    // 跑步模式与其他模式各自单选
                    if(uiMode.getType().equals("run")){
                        uiMode.setSelected(0);
                    }
                }else{
                    if(!uiMode.getType().equals("run")){
                        uiMode.setSelected(0);
                    }
                }
            }
            mode.setSelected(1);
            // After this save the mode object held above is no longer an element of modes.
            saveLocal(toJson2(SportUiModeManager.modes));
            return SportUiModeManager.modes.get(0);
        } else {
            return SportUiModeManager.modes.get(0);
        }
    }

    /**
     * Chooses one mode per group and applies it through selectMode. In both the ride group and the
     * run group, the last mode with selected 1 wins; if none is selected, the first mode of the
     * group wins. For [ride, r1 selected, run] it calls selectMode(1) and then selectMode(2), and
     * each call writes prefs. Modes of other types are never chosen here.
     */
    public static void normalizeSelection() {
        int selectedRideIndex = -1;
        int selectedRunIndex = -1;
        for (int i = 0; i < modes.size(); i++) {
            UiMode mode = modes.get(i);
            if ("ride".equals(mode.getType())
                    || "r1".equals(mode.getType())
                    || "ef1".equals(mode.getType())
                    || "EC1".equals(mode.getType())) {
                if (selectedRideIndex == -1) {
                    selectedRideIndex = i;
                }
                if (mode.getSelected() == 1) {
                    selectedRideIndex = i;
                }
            } else if ("run".equals(mode.getType())) {
                if (selectedRunIndex == -1) {
                    selectedRunIndex = i;
                }
                if (mode.getSelected() == 1) {
                    selectedRunIndex = i;
                }
            }
        }
        if (selectedRideIndex >= 0) {
            selectMode(selectedRideIndex);
        }
        if (selectedRunIndex >= 0) {
            selectMode(selectedRunIndex);
        }
    }

    /**
     * Adds a default run mode and/or a default ride mode when no mode of that group exists. These
     * additions stay in memory until a later save, such as the one normalizeSelection triggers in
     * getModes2.
     */
    static void ensureRequiredModes() {
        boolean runExists = false;
        boolean rideExists = false;
        for (int i = 0; i < modes.size(); i++) {
            UiMode mode = modes.get(i);
            if ("ride".equals(mode.getType())
                    || "r1".equals(mode.getType())
                    || "ef1".equals(mode.getType())
                    || "EC1".equals(mode.getType())) {
                rideExists = true;
            }
            if ("run".equals(mode.getType())) {
                runExists = true;
            }
        }
        if (!runExists) {
            addRunDefault();
        }
        if (!rideExists) {
            addRideDefault();
        }
    }

    static void addRideDefault() {
        UiMode mode = createRideMode();
        modes.add(mode);
    }

    static void addRunDefault() {
        UiMode mode = createRunMode();
        modes.add(mode);
    }

    /**
     * Replaces the list with one ride mode and one run mode, saves it, and returns the list as
     * reparsed by saveLocal. Neither default is marked selected here.
     */
    public static List<UiMode> createDefaults() {
        modes = new ArrayList<>();
        UiMode rideMode = createRideMode();
        modes.add(rideMode);
        UiMode runMode = createRunMode();
        modes.add(runMode);
        saveLocal(toJson2(modes));
        return modes;
    }

    /**
     * Saves locally and returns the new index. saveLocal keeps the order, so the index still holds
     * after the reparse.
     */
    public static int addRideMode() {
        UiMode rideMode = createRideMode();
        modes.add(rideMode);
        saveLocal(toJson2(modes));
        return modes.size() - 1;
    }
    public static int addRunMode() {
        UiMode rideMode = createRunMode();
        modes.add(rideMode);
        saveLocal(toJson2(modes));
        return modes.size() - 1;
    }

    /**
     * Unlike addRideMode and addRunMode, the r1, EC1 and ef1 adders only append in memory. The
     * IfMissing callers save only after the server accepts.
     */
    public static int addR1Mode() {
        UiMode r1Mode = createR1Mode();
        modes.add(r1Mode);
        return modes.size() - 1;
    }

    public static int addEc1Mode() {
        UiMode ec1Mode = createEc1Mode();
        modes.add(ec1Mode);
        return modes.size() - 1;
    }

    public static int addEf1Mode() {
        UiMode ef1Mode = createEf1Mode();
        modes.add(ef1Mode);
        return modes.size() - 1;
    }

    /**
     * Appends an EC1 mode when none exists and uploads the grown list. On a success answer the
     * mode is saved and selected; on any other answer it is removed again. When an EC1 mode is
     * already present, nothing is uploaded.
     */
    public static void addEc1IfMissing() {
        boolean hasEc1 = false;
        List<UiMode> modes = getModes2();
        for (UiMode mode : modes) {
            if ("EC1".equals(mode.getType())) {
                hasEc1 = true;
            }
        }
        if (!hasEc1) {
            addEc1Mode();

            // These callbacks are observed on the main thread and change modes from there.
            // Failure removes the last element, assuming the added mode is still last.
            uploadJson(toJson2(SportUiModeManager.modes)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    SportUiModeManager.modes.remove(SportUiModeManager.modes.size() - 1);
                }

                @Override
                public void onNext(JSONObject obj) {
                    if(obj.containsKey("success") && obj.getBoolean("success")) {
                        saveLocal(toJson2(SportUiModeManager.modes));
                        // The EC1 template is already marked selected, so the JSON saved just
                        // above can hold two selected ride-group modes. That lasts until
                        // selectMode clears every other non-run mode.
                        selectMode(SportUiModeManager.modes.size() - 1);
                    } else {
                        SportUiModeManager.modes.remove(SportUiModeManager.modes.size() - 1);
                    }

                }
            });
        }
    }

    /**
     * Same flow as addEc1IfMissing for the ef1 type: append, upload, then save and select on
     * success, or drop the last element on any other answer or error.
     */
    public static void addEf1IfMissing() {
        boolean hasEf1 = false;
        List<UiMode> modes = getModes2();
        for (UiMode mode : modes) {
            if ("ef1".equals(mode.getType())) {
                hasEf1 = true;
                break;
            }
        }
        if (!hasEf1) {
            addEf1Mode();

            uploadJson(toJson2(SportUiModeManager.modes)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    SportUiModeManager.modes.remove(SportUiModeManager.modes.size() - 1);
                }

                @Override
                public void onNext(JSONObject obj) {
                    if(obj.containsKey("success") && obj.getBoolean("success")) {
                        saveLocal(toJson2(SportUiModeManager.modes));
                        selectMode(SportUiModeManager.modes.size() - 1);
                    } else {
                        SportUiModeManager.modes.remove(SportUiModeManager.modes.size() - 1);
                    }

                }
            });
        }
    }

    /**
     * Same flow for r1. After success, selectMode makes the new r1 the only selected non-run mode,
     * so findSelectedMode("ride") returns it.
     */
    public static void addR1IfMissing() {
        boolean hasR1 = false;
        List<UiMode> modes = getModes2();
        for (UiMode mode : modes) {
            if ("r1".equals(mode.getType())) {
                hasR1 = true;
                break;
            }
        }
        if (!hasR1) {
            addR1Mode();

            uploadJson(toJson2(SportUiModeManager.modes)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    SportUiModeManager.modes.remove(SportUiModeManager.modes.size() - 1);
                }

                @Override
                public void onNext(JSONObject obj) {
                    if(obj.containsKey("success") && obj.getBoolean("success")) {
                        saveLocal(toJson2(SportUiModeManager.modes));
                        selectMode(SportUiModeManager.modes.size() - 1);
                    } else {
                        SportUiModeManager.modes.remove(SportUiModeManager.modes.size() - 1);
                    }

                }
            });
        }
    }


    /**
     * Stores null under the prefs key and drops the list, so the next getModes2 must read prefs
     * instead of reusing memory.
     */
    public static void clearModes() {
        modes = null;
        UserPrefs.putString(cacheKey, null);
    }

    // 创建EC1运动模式
    public static UiMode createEc1Mode() {
        UiMode mode = new UiMode();
        mode.setTitle("Acme电助力自行车");
        // Only this factory marks its mode selected; the other templates leave the flag at its
        // UiMode default.
        mode.setSelected(1);
        mode.setType("EC1");
        List<String[]> data_list = new ArrayList<>();
        data_list.add(speedItem);
        data_list.add(batteryItem);
        data_list.add(cadenceItem);
        data_list.add(distanceItem);
        data_list.add(sportTimeItem);
        data_list.add(avgSpeedItem);
        mode.setDatas(buildDatas(data_list));
        return mode;
    }

    // 创建ef1运动模式
    public static UiMode createEf1Mode() {
        UiMode mode = new UiMode();
        mode.setTitle("Contoso电助力折叠自行车");
        mode.setType("ef1");
        List<String[]> data_list = new ArrayList<>();
        data_list.add(speedItem);
        data_list.add(batteryItem);
        // Differs from the EC1 card only in this third field, which holds ef1ModeItem where EC1
        // has cadence.
        data_list.add(ef1ModeItem);
        data_list.add(distanceItem);
        data_list.add(sportTimeItem);
        data_list.add(avgSpeedItem);
        mode.setDatas(buildDatas(data_list));
        return mode;
    }

    // 创建r1运动模式
    public static UiMode createR1Mode() {
        UiMode mode = new UiMode();
        mode.setTitle("功率码表");
        mode.setType("r1");
        List<String[]> data_list = new ArrayList<>();
        data_list.add(powerItem);
        data_list.add(speedItem);
        data_list.add(di2Item);
        data_list.add(sportTimeItem);
        data_list.add(cadenceItem);
        data_list.add(avgSpeedItem);
        mode.setDatas(buildDatas(data_list));
        return mode;
    }

    // 创建骑行运动模式
    public static UiMode createRideMode() {
        UiMode mode = new UiMode();
        mode.setTitle("骑行码表");
        mode.setType("ride");
        List<String[]> data_list = new ArrayList<>();
        data_list.add(speedItem);
        data_list.add(heartRateItem);
        data_list.add(cadenceItem);
        data_list.add(distanceItem);
        data_list.add(sportTimeItem);
        data_list.add(avgSpeedItem);
        mode.setDatas(buildDatas(data_list));
        return mode;
    }

    public static UiMode createRunMode() {
        UiMode mode = new UiMode();
        mode.setTitle("跑步码表");
        mode.setType("run");
        List<String[]> data_list = new ArrayList<>();
        data_list.add(paceItem);
        data_list.add(heartRateItem);
        data_list.add(avgSpeedItem);
        data_list.add(distanceItem);
        data_list.add(sportTimeItem);
        data_list.add(calorieItem);
        mode.setDatas(buildDatas(data_list));
        return mode;
    }

    /**
     * Deletes the last ef1 mode found, through deleteMode and the server, and reports the outcome
     * with a toast; nothing happens when no ef1 mode exists. Both a rejected upload and a failed
     * upload show the failure toast.
     */
    public static void deleteEf1Mode() {
        List<UiMode> modes = getModes2();
        int modeIndex = -1;
        for (int i = 0; i < modes.size(); i ++) {
            UiMode mode = modes.get(i);
            if ("ef1".equals(mode.getType())) {
                modeIndex = i;
            }
        }
        if (modeIndex >= 0) {
            deleteMode(modeIndex).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        ToastUtils.show(R.string.ef1_mode_has_delete);
                    } else {
                        ToastUtils.show(R.string.ef1_mode_delete_fail);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtils.show(R.string.ef1_mode_delete_fail);
                }
            });
        }
    }

    /**
     * Local-only removal with no upload; an unloaded list or an out-of-range index is ignored.
     */
    public static void removeMode(int index) {
        if (modes != null && index < modes.size() && index >= 0) {
            modes.remove(index);
            saveLocal(toJson2(modes));
        }
    }

    /**
     * Same flow as deleteEf1Mode, for the last r1 mode and with the r1 messages.
     */
    public static void deleteR1Mode2() {
        Log.i("ABC", "start deleteR1Mode()");
        List<UiMode> modes = getModes2();
        int modeIndex = -1;
        for (int i = 0; i < modes.size(); i ++) {
            UiMode mode = modes.get(i);
            if ("r1".equals(mode.getType())) {
                modeIndex = i;
            }
        }
        if (modeIndex >= 0) {
            deleteMode(modeIndex).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        ToastUtils.show(R.string.r1_mode_has_delete);
                    } else {
                        ToastUtils.show(R.string.r1_mode_delete_fail);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtils.show(R.string.r1_mode_delete_fail);
                }
            });
        }
    }

    /**
     * Removes the mode in memory and uploads the shorter list. It emits true when the server
     * answers success true, and that JSON is then saved. Any other answer, or an error, reinserts
     * the old mode at index and emits false. An unloaded list or a bad index emits false at once.
     */
    public static Observable<Boolean> deleteMode(int index) {
        if (modes != null && index < modes.size() && index >= 0) {
            // Looked up before the removal, so indexes refer to the list as shown. getModes2 may
            // append defaults and rewrite prefs here. Sport type 1 is treated as run, and anything
            // else as ride.
            final int selection = indexOfSelectedMode(Sport.getSportype() == 1 ? "run" : "ride");
            final UiMode old = modes.get(index);
            modes.remove(index);
            int preSelection = -1;
            // If the deleted mode was the selected one, ensureLoaded renormalizes the shorter
            // list: it selects another mode, may append a default if the group is now empty, and
            // writes prefs before the server answers. Example, in a ride session with [ride
            // selected, r1, run selected], deleteMode(0): selection is 0 and the list becomes [r1,
            // run]. r1 then gets selected and saved, and preSelection becomes 0. A selected ef1 or
            // EC1 gives -1 and skips this step.
            if (index == selection) {
                ensureLoaded();// 是否有选中的模式
                preSelection = index;
            }
            final int preSelection2 = preSelection;
            // Built after ensureLoaded, so the upload carries the renormalized selection and any
            // appended default.
            final String json = toJson2(modes);
            return uploadJson(json).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<JSONObject, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(JSONObject obj) {
                    Log.i("ABC", "SportUiMode_deleteUiMode() json=" + obj);
                    boolean deleteSuccess = true;
                    if(obj.containsKey("success") && obj.getBoolean("success")) {
                        saveLocal(json);
                    } else {
                        deleteSuccess = false;
                        // The old mode goes back at its position. If it had been selected,
                        // selectMode reselects it and rewrites prefs, which in the example
                        // restores [ride selected, r1, run]. Otherwise prefs were never changed
                        // and the rollback stays in memory.
                        modes.add(index, old);
                        if (preSelection2 >= 0) {
                            selectMode(preSelection2);
                        }
                    }
                    return Observable.just(deleteSuccess);
                }
            }).onErrorResumeNext(throwable -> {
                Log.i("ABC", "SportUiMode_deleteUiMode() error=" + throwable);
                modes.add(index, old);
                if (preSelection2 >= 0) {
                    selectMode(preSelection2);
                }
                return Observable.just(false);
            });
        }
        return Observable.just(false);
    }



    /**
     * Reuses a non-empty in-memory list. Otherwise it reads the prefs JSON, and blank, empty or
     * fastjson-unparsable data is replaced by createDefaults. Every path ends in
     * normalizeSelection, so the returned list may be a different object from the one held before
     * the call.
     */
    public static List<UiMode> getModes2() {
        if (modes != null && modes.size() > 0) {
            ensureRequiredModes();
            normalizeSelection();
            return modes;
        }
        String json = UserPrefs.getString(cacheKey);

        if (!(json == null || json.equals(""))) {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                // fastjson pulls the "modes" member out as text and Gson maps it to UiMode
                // objects. A missing member leaves modes null, which leads to createDefaults.
                modes = new Gson().fromJson(jsonObject.getString("modes"), new TypeToken<List<UiMode>>() {
                }.getType());
                if (modes != null && modes.size() > 0) {
                    ensureRequiredModes();
                } else {
                    createDefaults();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                createDefaults();
            }
        } else {
            createDefaults();
        }
        normalizeSelection();
        return modes;
    }

    /**
     * Builds the fields a card may offer for a sport as fresh UiData objects. Nine fields are
     * shared. "run" adds pace (10 in all); any other sport adds cadence, power, Di2, battery and
     * the ef1 mode field (14 in all).
     */
    public static List<UiData> getDataList(String sportType) {
        boolean isRun = "run".equals(sportType);
        List<String[]> data_list = new ArrayList<>();
        data_list.add(speedItem);
        data_list.add(distanceItem);
        data_list.add(sportTimeItem);
        data_list.add(datetimeItem);
        data_list.add(avgSpeedItem);
        data_list.add(heartRateItem);
        if (!isRun) {
            data_list.add(cadenceItem);
            data_list.add(powerItem);
            data_list.add(di2Item);
        }
        data_list.add(altitudeItem);
        data_list.add(maxSpeedItem);
        data_list.add(calorieItem);
        if (isRun) {
            data_list.add(paceItem);
        }
        if (!isRun) {
            data_list.add(batteryItem);
            data_list.add(ef1ModeItem);
        }
        return buildDatas(data_list);
    }

}
