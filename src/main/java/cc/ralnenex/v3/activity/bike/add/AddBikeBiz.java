/*
 * Static helpers behind the add and edit bike screens. A bike's comma-separated type codes are
 * parsed into integers, the first code becomes the default type, and codes 1 to 4 are mapped to
 * localized names. Other helpers check that name, type and rear wheel perimeter are set, detect
 * edits by comparing an old and a new bike, and use the stored bike list to decide whether a
 * device-specific UI mode should be removed.
 */
package cc.ralnenex.v3.activity.bike.add;

import android.util.Log;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.HttpCallback;
import cc.ralnenex.v3.model.vo.Bike;

import java.util.ArrayList;
import java.util.List;

public class AddBikeBiz {
    /**
     * 解析车辆类型
     */
    public static List<Integer> parseTypes(String srctypes) {
        List<Integer> rtnlst = new ArrayList<>();
        // Null or empty input yields an empty list rather than null, so callers can test isEmpty
        // directly.
        if (srctypes == null || srctypes.equals("")) {
            return rtnlst;
        }
        //先把这些类型转化成数组
        String[] types = srctypes.split(",");
        if (types != null) {
            int temp = -1;
            for (int i = 0; i < types.length; i++) {
                String srcStr = types[i];
                try {
                    // Each piece is parsed on its own, so a non-numeric piece or one with spaces
                    // such as " 2" throws, is logged and is skipped; "1,x,3" gives [1, 3].
                    temp = Integer.valueOf(srcStr);
                } catch (Exception ex) {
                    temp = -1;
                    LogUtil.e(ex, "#AddBikeBiz_parseTypes:srcStr=" + srcStr + "#");
                }
                // -1 doubles as the failure marker, so a literal "-1" in the input is dropped too.
                if (temp == -1) {
                    continue;
                }
                rtnlst.add(temp);
            }
        } else {
            int type = -1;
            try {
                type = Integer.valueOf(srctypes);
            } catch (Exception ex) {
                type = -1;
                LogUtil.e(ex, "#AddBikeBiz_parseTypes:srcStr=" + srctypes + "#");
            }
            if (type == -1) {
                return rtnlst;
            }
            rtnlst.add(type);
        }
        return rtnlst;
    }

    /**
     * 得到默认的车辆类型
     */
    public static String getDefTypeName(Bike bike) {
        String typeStr = ResUtils.getString(R.string.no_set);
        List<Integer> typelist = parseTypes(bike.getTypes());
        if (typelist.isEmpty()) {
            return typeStr;
        }
        // Unlike checkDefType, this always overwrites the bike's type with the first parsed code,
        // even when a type is already set; a code outside 1 to 4 is stored but the label stays
        // "not set".
        bike.setType(typelist.get(0));
        switch (bike.getType()) {
            case 1:
                typeStr = ResUtils.getString(R.string.choose_bike_roadbike);
                break;
            case 2:
                typeStr = ResUtils.getString(R.string.choose_bike_mountianbike);
                break;
            case 3:
                typeStr = ResUtils.getString(R.string.choose_bike_zhedie);
                break;
            case 4:
                typeStr = ResUtils.getString(R.string.choose_bike_fixgear);
                break;
        }
        return typeStr;
    }

    public static void checkDefType(Bike bike) {
        // Only a bike without a positive type receives a default, so a type the user already chose
        // is kept; with no parseable codes the type stays as it was.
        if (bike.getType() <= 0) {
            //把类型转化成int形的数组
            List<Integer> typelist = parseTypes(bike.getTypes());
            //获取默认第一个type
            if (!typelist.isEmpty()) {
                bike.setType(typelist.get(0));
            }
        }
    }

    /**
     * 获取显示的车辆类型
     */
    public static String getTypeName(Bike bike) {
        // Reading the name may change the bike, because checkDefType fills in a missing type
        // first.
        checkDefType(bike);
        String typestr = null;
        switch (bike.getType()) {
            case 1:
                typestr = ResUtils.getString(R.string.choose_bike_roadbike);
                break;
            case 2:
                typestr = ResUtils.getString(R.string.choose_bike_mountianbike);
                break;
            case 3:
                typestr = ResUtils.getString(R.string.choose_bike_zhedie);
                break;
            case 4:
                typestr = ResUtils.getString(R.string.choose_bike_fixgear);
                break;
            default:
                typestr = ResUtils.getString(R.string.no_set);
                break;
        }
        return typestr;
    }

    /**
     * @return true:可以返回 false:需要提示
     */
    public static boolean checkComplete(Bike bike) {
        //1.bike.description 是否为空
        if (bike.getDescription() == null || bike.getDescription().trim().length() == 0) {
            return false;
        }
        //2.检测是否有车辆类型
        if (bike.getType() <= 0) {
            return false;
        }
        //3.检测车轮周长
        if (bike.getRear_wheel_perimeter() <= 0) {
            return false;
        }
        // Reached only when the name has non-blank text, the type is positive and the perimeter is
        // positive; getUncompleteMsg runs the same three checks in the same order.
        return true;
    }

    public static String[] getTypeNameArray(List<Integer> typelist) {
        String[] strarr = null;
        // With type codes, the array lines up index by index with the list, and a code outside 1
        // to 4 leaves null at that index. An empty list gives all four names ordered by code, so
        // index plus one is the code.
        if (typelist.size() > 0) {
            strarr = new String[typelist.size()];
            for (int i = 0; i < typelist.size(); i++) {
                switch (typelist.get(i)) {
                    case 1:
                        strarr[i] = ResUtils.getString(R.string.choose_bike_roadbike);
                        break;
                    case 2:
                        strarr[i] = ResUtils.getString(R.string.choose_bike_mountianbike);
                        break;
                    case 3:
                        strarr[i] = ResUtils.getString(R.string.choose_bike_zhedie);
                        break;
                    case 4:
                        strarr[i] = ResUtils.getString(R.string.choose_bike_fixgear);
                        break;
                }
            }
        } else {
            strarr = new String[]{ResUtils.getString(R.string.choose_bike_roadbike), ResUtils.getString(R.string.choose_bike_mountianbike),
                    ResUtils.getString(R.string.choose_bike_zhedie),ResUtils.getString(R.string.choose_bike_fixgear)};
        }
        return strarr;
    }

    public static boolean checkChanged(Bike bikeold, Bike bikenew) {
        // Two null names count as unchanged and one null as changed; otherwise the strings are
        // compared with equals, so a change of letter case counts as an edit.
        boolean nameChanged = bikeold.getDescription() == null?
                bikenew.getDescription() == null?false:true:
                bikenew.getDescription() == null?true:
                        bikenew.getDescription().equals(bikeold.getDescription())?false:true;
        boolean typeChanged = bikeold.getType() != bikenew.getType()?true:false;
        boolean wheelParamChanged = bikeold.getRear_wheel_perimeter() != bikenew.getRear_wheel_perimeter()?true:false;
        boolean brandChanged = bikeold.getBrand_id() != bikenew.getBrand_id()?true:false;
        Log.i("CZJ", "nameChanged=" + nameChanged + "; typeChanged=" + typeChanged
                +"; wheelParamChanged="+wheelParamChanged+"; brandChanged="+brandChanged);
        // Any single difference among name, type, wheel perimeter and brand id makes the result
        // true.
        return (nameChanged || typeChanged || wheelParamChanged || brandChanged);
    }

    public static String getUncompleteMsg(Bike bike) {
        // Returns the message for the first failing check only, matching checkComplete, and an
        // empty string when the bike is complete.
        StringBuffer sb = new StringBuffer("");
        //1.bike.description 是否为空
        if (bike.getDescription() == null || bike.getDescription().trim().length() == 0) {
            sb.append(RalnenexApplication.getAppContext().getString(R.string.please_setting_carname));
            return sb.toString();
        }
        //2.检测是否有车辆类型
        if (bike.getType() <= 0) {
            sb.append(RalnenexApplication.getAppContext().getString(R.string.please_setting_cartype));
            return sb.toString();
        }
        //3.检测车轮周长
        if (bike.getRear_wheel_perimeter() <= 0) {
            sb.append(RalnenexApplication.getAppContext().getString(R.string.please_setting_wheel));
            return sb.toString();
        }
        return sb.toString();
    }

    public static boolean needDeleteR1UIMode(Bike bike) {
        boolean rtn = false;
        // A bike whose model is not R1 returns false. For an R1 bike the answer starts true and
        // turns false as soon as a stored R1 bike has a service id other than this bike's server
        // id; if every stored R1 bike is this one, or none is stored, it stays true.
        if (bike.getModel() == null || !bike.getModel().equals("R1")) {
            rtn = false;
        } else {
            List<DbBike> bikes = RalnenexApplication.getInstance().getBikeRepository().getBikes();
            rtn = true;
            for (DbBike dbbike : bikes) {
                if (!dbbike.isR1()) {
                    continue;
                }
                if (dbbike.getService_id() != Integer.valueOf(bike.getServer_id())) {
                    rtn = false;
                    break;
                }
            }
        }
        return rtn;
    }

    public static boolean needDeleteEF1UIMode(Bike bike) {
        boolean rtn = false;
        // Same rule as needDeleteR1UIMode, applied to the EF1 model and the stored EF1 bikes.
        if (bike.getModel() == null || !bike.getModel().equals("EF1")) {
            rtn = false;
        } else {
            List<DbBike> bikes = RalnenexApplication.getInstance().getBikeRepository().getBikes();
            rtn = true;
            for (DbBike dbbike : bikes) {
                if (!dbbike.isEF1()) {
                    continue;
                }
                if (dbbike.getService_id() != Integer.valueOf(bike.getServer_id())) {
                    rtn = false;
                    break;
                }
            }
        }
        return rtn;
    }

    /**
     * 加载车辆列表
     */
    public static void loadBikes() {
        // Requests the bike list for the signed-in user through BikeBiz; this method itself does
        // nothing with the result or the error.
        BikeBiz.loadBikes(new HttpCallback<List<DbBike>>() {
            @Override
            public void OnSuccess(List<DbBike> result) {

            }

            @Override
            public void OnError(String err) {

            }
        }, User.single.getId());
    }
}
