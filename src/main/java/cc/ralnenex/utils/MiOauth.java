/*
 * Runs the OAuth login through XiaomiOAuthorize and holds account fields in static state.
 * loginWithXiaomi stores the activity and callback, then waitAndShowFutureResult resolves each SDK
 * future on an AsyncTask and chains three steps: the token result, then "/user/profile", then
 * "/user/openidV2", filling miUser as it goes. The chain ends in one report to the callback,
 * through success or showError, which then clears the callback and activity. initMi and
 * clearMiUserData manage the separate public Mi fields, while isMiConnected and isMiExpires read
 * the app user's stored token and update time.
 */
package cc.ralnenex.utils;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.AsyncTask;

import cc.ralnenex.v3.activity.RalnenexApplication;

import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;

/**
 * 小米授权登录
 */
public class MiOauth {

    /**
     * Both values are static and go into every SDK call; the constructor overwrites them for all
     * callers.
     */
    private static Long appId = 0L;
    private static String redirectUri = "http://oauth.example/open/user/xiaomi";

    public static String MiId;

    public static String MiNickname;

    public static String MiToken;

    public static String MiOpenId;

    public static Date MiExpires;


    /**
     * 构造函数
     */
    public MiOauth(Long appId, String redirectUri) {
        // Written through this but static, so each construction changes the class-wide values.
        this.redirectUri = redirectUri;
        this.appId = appId;
    }

    public static void initMi(String MiId,
                              String MiNickname,
                              String MiToken,
                              String MiOpenId,
                              Date MiExpires) {
        // Only non-null, non-empty values overwrite, so passing null or "" keeps the value stored
        // before.
        if (notNull(MiId)) {
            MiOauth.MiId = MiId;
        }
        if (notNull(MiNickname)) {
            MiOauth.MiNickname = MiNickname;
        }
        if (notNull(MiToken)) {
            MiOauth.MiToken = MiToken;
        }
        if (notNull(MiOpenId)) {
            MiOauth.MiOpenId = MiOpenId;
        }
        if (notNull(MiExpires)) {
            MiOauth.MiExpires = MiExpires;
        }
    }

    /**
     * False only for null or the empty string; any other object, a blank " " included, counts as
     * set.
     */
    private static boolean notNull(Object o) {
        if (o == null) {
            return false;
        } else {
            if (o instanceof String) {
                if ("".equals(o)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void clearMiUserData() {
        MiOauth.MiId = null;
        MiOauth.MiNickname = null;
        MiOauth.MiToken = null;
        MiOauth.MiOpenId = null;
        MiOauth.MiExpires = null;
    }

    public static boolean isMiConnected() {
        // Only checks that a non-empty token is stored, not whether it has expired.
        return notNull(RalnenexApplication.getAppUser().getMi_token());
    }


    //没有更新时间，或更新时间（提前一秒）已过，即视为过期
    public static boolean isMiExpires() {
        // The stored time counts as expired once it is within one second of now; e.g. stored
        // 10,000 ms and now 9,100 ms gives 9,000 <= 9,100, so expired.
        if (!notNull(RalnenexApplication.getAppUser().getMi_updatetime())||(Utils.parseDate(RalnenexApplication.getAppUser().getMi_updatetime()).getTime() - 1000L) <= (new Date().getTime())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * One login at a time: a second loginWithXiaomi replaces the first one's callback before it
     * reports.
     */
    private static OnMiAuthListen mOnMiAuthListen;

    private static Activity mContext;

    public static void loginWithXiaomi(Activity activity, OnMiAuthListen onMiAuthListen) {
        mOnMiAuthListen = onMiAuthListen;
        mContext = activity;
        waitAndShowFutureResult(new XiaomiOAuthorize()
                .setAppId(appId)
                .setRedirectUrl(redirectUri)
                .setKeepCookies(true)
                .startGetAccessToken(activity));
    }

    /**
     * Shared across logins and never reset, so fields from an earlier login remain until a later
     * step overwrites them.
     */
    static MiUser miUser = new MiUser();

    /**
     * Generic because the same helper resolves the token future, which yields XiaomiOAuthResults,
     * and the API futures, which yield String.
     */
    private static <V> void waitAndShowFutureResult(final XiaomiOAuthFuture<V> future) {
        new AsyncTask<Void, Void, V>() {
            Exception e;

            protected V doInBackground(Void... params) {
                V result;
                try {
                    // getResult blocks, which is why it runs in doInBackground; a failure is kept
                    // in e and yields a null result.
                    result = future.getResult();
                } catch (IOException ex) {
                    e = ex;
                    result = null;
                } catch (OperationCanceledException ex) {
                    e = ex;
                    result = null;
                } catch (XMAuthericationException ex) {
                    e = ex;
                    result = null;
                }
                return result;
            }

            // Runs on the main thread and picks the next step from the result's type.
            protected void onPostExecute(V result) {
                if (result != null) {
                    if (result instanceof XiaomiOAuthResults) {
                        XiaomiOAuthResults results = (XiaomiOAuthResults) result;
                        if (results.hasError()) {
                            MiOauth.showError(new Exception(results.getErrorCode() + " " + results.getErrorMessage()));
                        } else {
                            MiOauth.miUser.accessToken = results.getAccessToken();
                            MiOauth.miUser.macKey = results.getMacKey();
                            MiOauth.miUser.macAlgorithm = results.getMacAlgorithm();
                            // expiresIn is in seconds; "3600" becomes now plus 3,600,000 ms.
                            MiOauth.miUser.expiresTime = (new Date().getTime() + 1000 * Long.parseLong(results.getExpiresIn()));
                            MiOauth.waitAndShowFutureResult(new XiaomiOAuthorize()
                                    .callOpenApi(MiOauth.mContext, MiOauth.appId, "/user/profile",
                                            MiOauth.miUser.accessToken, MiOauth.miUser.macKey,
                                            MiOauth.miUser.macAlgorithm));

                        }
                    } else if (result instanceof String) {
                        JSONObject json;
                        try {
                            json = new JSONObject((String) result);
                        } catch (Exception ex) {
                            MiOauth.showError(ex);
                            return;
                        }
                        // An API response counts as good only when "result" is "ok"; anything else
                        // is reported with the raw text.
                        if ("ok".equals(json.optString("result"))) {
                            JSONObject data = json.optJSONObject("data");
                            // An openId marks the last step: success is reported once and the
                            // callback and activity are released. If data has neither openId nor
                            // userId, nothing is reported.
                            if (data.has("openId")) {
                                MiOauth.miUser.openId = data.optString("openId");
                                mContext = null;
                                if (mOnMiAuthListen != null) {
                                    mOnMiAuthListen.onSuccess(miUser);
                                }
                                mOnMiAuthListen = null;
                            } else if (data.has("userId")) {
                                // The profile response fills the display fields, then requests the
                                // openId with the same token and MAC values.
                                MiOauth.miUser.nickname = data.optString("miliaoNick");
                                MiOauth.miUser.miid = data.optString("userId");
                                MiOauth.miUser.avator = data.optString("miliaoIcon_orig");
                                MiOauth.waitAndShowFutureResult(new XiaomiOAuthorize()
                                        .callOpenApi(MiOauth.mContext, MiOauth.appId, "/user/openidV2",
                                                MiOauth.miUser.accessToken, MiOauth.miUser.macKey,
                                                MiOauth.miUser.macAlgorithm));
                            }
                        } else {
                            MiOauth.showError(new Exception((String) result));
                        }
                    }
                } else {
                    if (e != null) {
                        MiOauth.showError(e);
                    } else {
                        // A null result without a caught exception still reports failure, with an
                        // empty Exception.
                        MiOauth.showError(new Exception());
                    }
                }
            }

            protected void onPreExecute() {

            }
        }.execute(new Void[0]);
    }

    private static void showError(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        // Clearing both fields after reporting makes each login reach onFailed at most once.
        mContext = null;
        if (mOnMiAuthListen != null) mOnMiAuthListen.onFailed(e);
        mOnMiAuthListen = null;
    }

    public interface OnMiAuthListen {
        void onSuccess(MiUser user);

        void onFailed(Exception e);
    }

}
