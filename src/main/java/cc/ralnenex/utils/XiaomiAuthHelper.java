/*
 * Runs an OAuth login through the SDK as a chain of three asynchronous requests: the access token,
 * then /user/profile, then /user/openidV2. executeRequest runs each request's getResult on an
 * AsyncTask, and onPostExecute picks the next step from the result's type and content, filling the
 * shared static tokenInfo as it goes. The activity and callback given to login stay in static
 * fields for the whole chain and are cleared once the callback hears of success or failure, so
 * login must start the chain. saveUserInfo keeps a separate set of static user fields.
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

public class XiaomiAuthHelper {
    private static Activity activity;

    public static String accessToken;
    public static String nickname;
    public static String avatarUrl;
    public static String userId;
    public static Date expireTime;

    private static Long xiaomiAppId = 0L;
    private static String callbackUrl = "http://ride-app.example/open/user/xiaomi";

    private static LoginCallback callback;
    static XiaomiTokenInfo tokenInfo = new XiaomiTokenInfo();


    public interface LoginCallback {
        void onSuccess(XiaomiTokenInfo tokenInfo);

        void onFailed(Exception e);
    }

    /**
     * Each field is overwritten only by a non-null, non-empty value, so passing null or "" keeps
     * the previous value.
     */
    public static void saveUserInfo(String accessToken, String nickname, String avatarUrl, String userId, Date expireTime) {
        if (isNotEmpty(accessToken)) XiaomiAuthHelper.accessToken = accessToken;
        if (isNotEmpty(nickname)) XiaomiAuthHelper.nickname = nickname;
        if (isNotEmpty(avatarUrl)) XiaomiAuthHelper.avatarUrl = avatarUrl;
        if (isNotEmpty(userId)) XiaomiAuthHelper.userId = userId;
        if (isNotEmpty(expireTime)) XiaomiAuthHelper.expireTime = expireTime;
    }

    public static boolean hasMiToken() {
        // Returns true only when the app user's stored mi_token is neither null nor an empty
        // string.
        if (isNotEmpty(RalnenexApplication.getAppUser().getMi_token())) return true;
        return false;
    }

    /**
     * 登录
     */
    public static void login(Activity activity, LoginCallback callback) {
        // A second login before the first chain finishes replaces both statics, so the later steps
        // of the earlier chain report to the newer callback and activity.
        XiaomiAuthHelper.callback = callback;
        XiaomiAuthHelper.activity = activity;
        XiaomiOAuthorize request = new XiaomiOAuthorize();
        request.setAppId(xiaomiAppId);
        request.setRedirectUrl(callbackUrl);
        request.setKeepCookies(true);

        executeRequest(request.startGetAccessToken(activity));
    }

    private static boolean isNotEmpty(Object s) {
        if (s == null) return false;
        // Any non-null object other than an empty String counts as not empty, so a non-null Date
        // is accepted.
        if (s instanceof String && "".equals(s)) return false;
        return true;
    }

    private static void notifyFailed(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onFailed(e);
        // Clearing the statics drops the reference to the activity once the chain ends.
        activity = null;
        callback = null;
    }

    private static <V> void executeRequest(XiaomiOAuthFuture<V> request) {
        AsyncTask<Void, Void, V> task = new AsyncTask<Void, Void, V>() {
            Exception e;

            protected V doInBackground(Void... params) {
                try {
                    // getResult runs on the background thread, and any of the three caught
                    // exception types is kept in e for onPostExecute, which runs on the main
                    // thread.
                    return request.getResult();
                } catch (IOException e1) {
                    e = e1;
                } catch (OperationCanceledException e2) {
                    e = e2;
                } catch (XMAuthericationException e3) {
                    e = e3;
                }
                return null;
            }

            protected void onPreExecute() {
            }

            protected void onPostExecute(V result) {
                if (result != null) {
                    // A token response arrives as XiaomiOAuthResults, while the open API calls are
                    // handled as a String holding a JSON body.
                    if (result instanceof XiaomiOAuthResults) {
                        XiaomiOAuthResults pgr = (XiaomiOAuthResults) result;
                        // e is always null on this path, because a non-null result means no
                        // exception was caught. The failure is reported with the response's error.
                        if (pgr.hasError()) {
                            notifyFailed(new Exception("" + pgr.getErrorCode() + ": " + pgr.getErrorMessage()));
                        } else {
                            tokenInfo.accessToken = pgr.getAccessToken();
                            tokenInfo.macKey = pgr.getMacKey();
                            tokenInfo.macAlgorithm = pgr.getMacAlgorithm();
                            //过期时间
                            tokenInfo.expireTime = new Date().getTime() + Long.parseLong(pgr.getExpiresIn()) * 1000;
                            //获取用户信息
                            XiaomiOAuthorize request = new XiaomiOAuthorize();
                            executeRequest(request.callOpenApi(
                                    activity,
                                    xiaomiAppId,
                                    "/user/profile",
                                    tokenInfo.accessToken,
                                    tokenInfo.macKey,
                                    tokenInfo.macAlgorithm));
                        }
                    } else if (result instanceof String) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject((String) result);
                        } catch (Exception e) {
                            notifyFailed(e);
                            return;
                        }
                        // A data object with openId ends the chain with onSuccess; one with userId
                        // stores the profile fields and then requests /user/openidV2. tokenInfo is
                        // never reset, so values from an earlier login stay until they are
                        // overwritten.
                        if ("ok".equals(jsonObject.optString("result"))) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data.has("openId")) {
                                tokenInfo.openId = data.optString("openId");
                                if (callback != null)
                                    callback.onSuccess(tokenInfo);
                                activity = null;
                                callback = null;
                            } else if (data.has("userId")) {
                                tokenInfo.nickname = data.optString("miliaoNick");//昵称
                                tokenInfo.userId = data.optString("userId");
                                tokenInfo.avatarUrl = data.optString("miliaoIcon_orig");//头像链接
                                XiaomiOAuthorize req2 = new XiaomiOAuthorize();
                                executeRequest(req2.callOpenApi(activity, xiaomiAppId, "/user/openidV2", tokenInfo.accessToken, tokenInfo.macKey, tokenInfo.macAlgorithm));
                            }
                        } else {
                            // A JSON reply whose result is not "ok" is reported with the whole
                            // response text as the message.
                            notifyFailed(new Exception((String) result));
                        }
                    }
                } else {
                    // A null result without a caught exception still fails, with an Exception that
                    // has no message.
                    if (e != null) {
                        notifyFailed(e);
                    } else {
                        notifyFailed(new Exception());
                    }
                }
            }
        };

        task.execute();
    }
}
