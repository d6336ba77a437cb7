/*
 * Looks up a team by typed code or QR code and, depending on the server's reply, either opens the
 * join screen or first leaves the user's current team and repeats the lookup. searchTeam shows a
 * progress dialog kept in a static field and starts the lookup with the stored current location.
 * The HTTP callbacks dismiss that dialog before showing a result, and its dismiss listener clears
 * the field, which is why each dismiss checks for null first. The remaining methods read and write
 * team membership and an offline switch in preferences, and wrap the leave request as an RxJava
 * Observable.
 */
package cc.ralnenex.v3.activity.team;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TeamUtils {

    private static ProgressDialog progressDialog;
    private static LocationPoint currentLocationPt;

    private TeamUtils() {
    }

    /**
     * Lazy holder: the instance is created when getInstance first loads TeamUtilsInstance, and JVM
     * class initialization makes that happen exactly once.
     */
    public static TeamUtils getInstance() {
        return TeamUtilsInstance.single;
    }

    private static class TeamUtilsInstance {
        private static final TeamUtils single = new TeamUtils();
    }


    public static void sendReqestForSearchTeam(final Context context
            , final String code, final CodeType codeType, LocationPoint lastLoc) {
        double m_latitude;
        double m_longitude;
        // Without a last known location, fixed fallback coordinates are sent instead.
        if (lastLoc == null) {
            m_latitude = 24.4620140000;
        } else {
            m_latitude = lastLoc.getLatitude();
        }
        if (lastLoc == null) {
            m_longitude = 118.0963550000;
        } else {
            m_longitude = lastLoc.getLongitude();
        }

        String uri = null;
        // Typed codes go in the code parameter and QR payloads in qr_code. Both pass through
        // Uri.encode, so reserved characters such as & or spaces are percent-escaped.
        if (codeType == CodeType.INPUT_CODE) {
            uri = "services/mobile/troop/search.shtml?&code="
                    + Uri.encode(code)
                    + "&latitude="
                    + m_latitude
                    + "&longitude=" + m_longitude;
        } else if (codeType == CodeType.QR_CODE) {
            uri = "services/mobile/troop/search.shtml?&latitude=" + m_latitude
                    + "&longitude="
                    + m_longitude
                    + "&qr_code="
                    + Uri.encode(code);
        }

        // CodeType has only these two values, so uri stays null only for a null codeType.
        if(uri == null){
            if(progressDialog != null) progressDialog.dismiss();
            ToastUtil.show(R.string.TeamCreateActivity_3);
            return;
        }

        HTTPUtils.httpGet(uri, new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) throws JSONException {
                Log.i("CZJ", "json=" + json.toString());
                // Only a true success that carries a joined field goes further; success without
                // joined, or a failed reply, shows an error toast instead.
                if (json.has("success") && json.getBoolean("success")) {
                    if (json.has("joined")) {
                        if (json.getInt("joined") == 0) {
                            // 未加入过跑队，可以继续加入此队
                            if (progressDialog != null) progressDialog.dismiss();
                            // The join screen opens only when the reply has both index_id and
                            // users. It receives the whole reply as a string under join_inf, plus
                            // the QR payload when one was scanned.
                            if (json.has("index_id") && json.has("users")) {
                                // 跳转到确认加入页
                                Intent intent = new Intent(context,
                                        TeamJoinActivity.class);
                                intent.putExtra("join_inf", json.toString());
                                if (codeType == CodeType.QR_CODE) {
                                    intent.putExtra("qr_code", code);
                                }
                                context.startActivity(intent);
                            }
                        } else if (json.getInt("joined") == 1) {
                            // 已经加入了某个队，需要先退队再加入
                            if (json.has("troop_id")) {
                                int troop_id = json.getInt("troop_id");
                                // The dialog stays open here, because the leave request and the
                                // repeated search continue the same operation.
                                unjoinTeamThenSearchTeam(context, code, codeType, lastLoc, troop_id);
                            } else {
                                if (progressDialog != null) progressDialog.dismiss();
                                ToastUtil.show(R.string.TeamCreateActivity_4);
                            }
                        }
                    } else {
                        if (progressDialog != null) progressDialog.dismiss();
                        ToastUtil.show(R.string.TeamCreateActivity_4);
                    }
                } else {
                    if (progressDialog != null) progressDialog.dismiss();
                    ToastUtil.show(R.string.TeamCreateActivity_5);
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                if (progressDialog != null) progressDialog.dismiss();
                // Network failures are detected by substrings in the exception message and get one
                // toast, while other errors get another; a null message shows no toast.
                if (e.getMessage() != null) {
                    if (e.getMessage().contains("java.net")
                            || e.getMessage().contains("host")
                            || e.getMessage().contains("connect")
                            || e.getMessage().contains("http")
                            || e.getMessage().contains("apache")) {
                        ToastUtil.show(R.string.TeamCreateActivity_6);
                    } else {
                        ToastUtil.show(R.string.TeamCreateActivity_7);
                    }
                }
            }
        });
    }

    public static void unjoinTeamThenSearchTeam(final Context context,
                                                final String code,
                                                final CodeType codeType,
                                                final LocationPoint lastLocPnt,
                                                final int troopId) {
        // 已加入其他跑队，先退队，然后搜索新建跑队的信息，最后加入
        // -1 is the "no team" value that getTroopId also returns by default. With -1, only the
        // dialog is dismissed.
        if (troopId != -1) {
            HTTPUtils.httpGet(
                    "services/mobile/troop/exittroop.shtml?troop_id="
                            + troopId, new ResultJSONListener() {

                        @Override
                        public void getJSON(JSONObject json)
                                throws JSONException {
                            if (json.has("success")
                                    && json.getBoolean("success")) {
                                // Local membership is cleared before the new search, so getTroopId
                                // and isJoinTeam reflect the exit even if that search fails.
                                saveUnjoinInfoToLocal();
                                // 我要加入新队
                                sendReqestForSearchTeam(context, code,
                                        codeType, lastLocPnt);
                            } else {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                ToastUtil.show(R.string.TeamCreateActivity_11);
                            }
                        }

                        @Override
                        public void getException(Exception e) {
                            super.getException(e);
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            if (e.getMessage() != null) {
                                if (e.getMessage().contains("java.net")
                                        || e.getMessage().contains("host")
                                        || e.getMessage().contains("connect")
                                        || e.getMessage().contains("http")
                                        || e.getMessage().contains("apache")) {
                                    ToastUtil
                                            .show(R.string.TeamCreateActivity_6);
                                } else {
                                    // Unlike the search failure, this toast also appends the
                                    // exception message itself.
                                    ToastUtil
                                            .show(ResUtils
                                                    .getString(R.string.TeamCreateActivity_12)
                                                    + e.getMessage());
                                }
                            }
                        }
                    });
        } else {
            if (progressDialog != null) progressDialog.dismiss();
        }
    }

    /**
     * 待搜索队伍
     *
     * @param teamCode
     * @param codeType
     */
    public void searchTeam(Context mContext, String teamCode, CodeType codeType) {

        // 对话框
        progressDialog = ProgressDialog.show(mContext, null,
                ResUtils.getString(R.string.TeamCreateActivity_1), true, false);
        // Overrides the non-cancelable flag passed to show just above, so the back key can dismiss
        // the dialog, which the listener then clears.
        progressDialog.setCancelable(true);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleared only if the field still holds this dialog, so dismissing an older dialog
                // does not null out a newer one from a later search.
                if (progressDialog == dialog) progressDialog = null;
            }
        });

        sendReqestForSearchTeam(mContext, teamCode, codeType, currentLocationPt);

    }

    public enum CodeType {INPUT_CODE, QR_CODE}

    public static Observable<com.alibaba.fastjson.JSONObject> unjoinTeam(int troopId) {
        // The request runs on the IO scheduler once subscribed, so callers need observeOn to
        // handle the result on the main thread.
        return RetrofitHttp.getRxOldJSON().unjoinTeam(troopId, RetrofitHttp.getUser()).subscribeOn(Schedulers.io());
    }

    // 获取troop_id
    public static int getTroopId() {
        // Returns -1 when no troop id is stored.
        return SPUserUtils.getInt("myteam_troopId", -1);
    }

    public static boolean isJoinTeam() {
        return SPUserUtils.getBooleanDefalse("myteam_haveJoinedTeam");
    }

    public static void saveUnjoinInfoToLocal() {
        // 重置为未加入部落的状态
        SPUserUtils.saveBoolean("myteam_haveJoinedTeam", false);
        SPUserUtils.saveInt("myteam_troopId", -1);
        SPUserUtils.saveInt("myteam_troopUserCount", -1);

    }

    public static void saveJoinInfoToLocal(int troopId) {
        SPUserUtils.saveBoolean("myteam_haveJoinedTeam", true);
        SPUserUtils.saveInt("myteam_troopId", troopId);
    }

    // 获取保存在本地 的设置好的离线选项
    public static boolean getSavedOutlineSet() {
        // The offline switch lives in two stores: the saved default under
        // outlineswitch_defaultvalue in SPUtils and the live value under outlineswitch in
        // SportSPUtils. resumeOutlineSet copies the default to the live value, and saveOutlineSet
        // copies the live value to the default.
        return SPUtils.getBooleanDetrue("outlineswitch_defaultvalue");
    }

    // 从默认值里重置离线设置
    public static void resumeOutlineSet() {
        SportSPUtils.saveBoolean("outlineswitch", getSavedOutlineSet());
    }

    // 获取离线选项选择状态
    public static boolean getOutlineSet() {
        return SportSPUtils.getBooleanDefalse("outlineswitch");
    }

    // 保存离线设置
    public static void saveOutlineSet() {
        SPUtils.saveBoolean("outlineswitch_defaultvalue", getOutlineSet());
    }
}
