/*
 * Keeps the per-user upload flag and the currently selected route book in SPUtils key-value
 * storage, and copies the route-book choice into static state on Sport. useThisRouteBook and
 * clearRouteBook write all five route-book keys. Each then sets Sport's route-book flag and follow
 * id and nulls both Sport.AMapfollowRoute and Sport.GMapfollowRoute. The getters read those keys
 * back, and getSelectedRouteBookInfo turns the id, name and distance into one display label.
 */
package cc.ralnenex.v3.config;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Helper;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.config.constant.UserConstant;

public class UserProfile {

    //-----------------upload imei
    public static void saveUploadImei(int user_id,boolean uploadOrNot){
        // The user id is added to the key so each user has a separate flag; for user 42 the key is
        // "UPLOAD_IMEI_42".
        SPUtils.saveBoolean(UserConstant.SP_UPLOAD_IMEI + "_" + user_id, uploadOrNot);
    }
    public static boolean hasUploadImei(int user_id){
        // Reads the same per-user key that saveUploadImei writes, so the same user_id must be
        // passed to both.
        return SPUtils.getBooleanDefalse(UserConstant.SP_UPLOAD_IMEI + "_" + user_id);
    }

    //---------------routebook
    public static void saveRouteBookeId(int routeBookeId) {
        SPUtils.saveInt("routebook_selectedRouteBookId", routeBookeId);
    }

    public static void saveRouteBookeName(String routeBookeName) {
        SPUtils.saveString("routebook_selectedRouteBookName", routeBookeName);
    }

    public static void saveRouteBookeDistance(String routeBookeDistance) {
        SPUtils.saveString("routebook_selectedRouteBookDistance", routeBookeDistance);
    }

    public static void saveIsRouteBook(boolean isRouteBook) {
        SPUtils.saveBoolean("routebook_selectedIsRouteBook", isRouteBook);
    }

    public static void saveRouteBookPoints(String pointsStr) {
        SPUtils.saveString("followroute", pointsStr);
    }

    /**
     * Id 0 counts as "no selection", because getSelectedRouteBookName and getSelectedRouteBookInfo
     * both require an id above 0. Distance is stored as "0", which still parses in
     * getRouteBookeDistance, and Sport's follow id becomes -1.
     */
    public static void clearRouteBook() {
        UserProfile.saveRouteBookeId(0);
        UserProfile.saveRouteBookeName(null);
        UserProfile.saveRouteBookeDistance("0");
        UserProfile.saveIsRouteBook(false);
        UserProfile.saveRouteBookPoints(null);

        Sport.AMapfollowRoute = null;
        Sport.GMapfollowRoute = null;
        Sport.setRouteBook(false);
        Sport.setFollowId(-1);
    }

    /**
     * A UseRouteBook made with the four-argument constructor has a null pointsStr, so null is
     * stored as the points unless the caller sets it first. The id passed to Sport.setFollowId is
     * the same id saved under routebook_selectedRouteBookId.
     */
    public static void useThisRouteBook(UseRouteBook routeBook) {
        UserProfile.saveIsRouteBook(true);
        UserProfile.saveRouteBookeName(routeBook.name);
        UserProfile.saveRouteBookeDistance(routeBook.distance);
        UserProfile.saveRouteBookeId(routeBook.id);
        UserProfile.saveRouteBookPoints(routeBook.pointsStr);

        Sport.setRouteBook(routeBook.isRouteBook);
        Sport.setFollowId(routeBook.id);
        Sport.AMapfollowRoute = null;
        Sport.GMapfollowRoute = null;
    }

    public static int getRouteBookeId() {
        // Returns -1 when no id was ever saved; clearRouteBook writes 0 instead, and neither value
        // passes the > 0 checks below.
        return SPUtils.getInt("routebook_selectedRouteBookId", -1);
    }

    public static String getRouteBookeName() {
        return SPUtils.getString("routebook_selectedRouteBookName");
    }

    public static String getRouteBookeDistance() {
        String distance = SPUtils.getString("routebook_selectedRouteBookDistance");
        // Any failure returns null, including a missing value (Double.valueOf(null) throws) or
        // text that is not a number; otherwise the number is reformatted with S.formatStr2.
        try {
            double d = Double.valueOf(distance);
            return String.format(S.formatStr2, d);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getSelectedRouteBookName() {
        String name = UserProfile.getRouteBookeName();
        // The name is read every time, but it is returned only while a positive id is stored, so a
        // leftover name after clearRouteBook gives null.
        return UserProfile.getRouteBookeId() > 0 ? name : null;
    }

    /**
     * Builds the label shown for the selected route book; with no positive id it stays the
     * "no_set" string.
     */
    public static String getSelectedRouteBookInfo() {
        String notSet = Helper.getString(R.string.no_set);
        String name = notSet;
        String distance = UserProfile.getRouteBookeDistance();
        String finalName = UserProfile.getRouteBookeName();
        if (UserProfile.getRouteBookeId() > 0) {
            // A null, empty or exactly "0.0" distance counts as no distance, so the label shows
            // only a name.
            if (distance == null || distance.equals("") || distance.equals("0.0")) {
                if (finalName != null && !finalName.equals("") && !finalName.equals(notSet)) {
                    if (finalName.length() > 30) {
                        // Names longer than 30 characters keep their first 29 and get "..." added;
                        // a 31-character name becomes 29 characters plus "...".
                        finalName = finalName.substring(0, 29) + "...";
                    }
                    name = finalName;
                } else {
                    // The generic route-book string stands in when the name is empty or equals the
                    // "no_set" text.
                    name = Helper.getString(R.string.routebook);
                }
            } else {
                if (finalName == null || finalName.equals("") || finalName.equals(notSet)) {
                    name = Helper.getString(R.string.routebook) + ", " + distance + "km";
                } else {
                    if (finalName.length() > 25) {
                        // A shorter limit applies here to leave room for the distance; a
                        // 40-character name with distance "12.5" becomes its first 24 characters +
                        // "..., 12.5km".
                        finalName = finalName.substring(0, 24) + "...";
                    }
                    finalName += ", " + distance + "km";
                    name = finalName;
                }
            }
        }
        return name;
    }

    public static boolean getIsRouteBook() {
        // Reads the flag written by saveIsRouteBook, which both useThisRouteBook and
        // clearRouteBook set.
        return SPUtils.getBooleanDetrue("routebook_selectedIsRouteBook");
    }


    /**
     * Plain holder for the values that useThisRouteBook saves and passes to Sport; fields are
     * public and set directly by callers.
     */
    public static class UseRouteBook {
        public int id;                  //routeBook->id
        public boolean isRouteBook;     //isRouteBook
        public String distance;         //distance
        public String name;             //name
        public String pointsStr;        //points


        public UseRouteBook() {
        }

        /**
         * Leaves pointsStr null; callers set it separately if points should be stored.
         */
        public UseRouteBook(int id, String name, String distance, boolean isRouteBook) {
            this.id = id;
            this.name = name;
            this.distance = distance;
            this.isRouteBook = isRouteBook;
        }
    }
}
