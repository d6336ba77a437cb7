/*
 * Retrofit interface for the passport service: it sends and checks SMS codes, registers or logs in
 * by phone, and binds a phone number. Every call is multipart, carries the X-Passport-Token header
 * and returns an RxJava Observable.
 */
package cc.ralnenex.v3.http;

import cc.ralnenex.v3.model.dto.RegisterResult;
import cc.ralnenex.v3.model.dto.SendSmsResult;
import cc.ralnenex.v3.model.dto.ValidResult;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;

import rx.Observable;

public interface IrPassPortApi {
    /**
     * An interface field, so it is implicitly public static final. The leading '/' on each path
     * makes Retrofit resolve it against the root of whatever base URL the client is built with.
     */
    String baseHttp = "http://passport.cycling.example";


    /**
     * 获取验证码
     * 中文
     *
     * @param map
     * @return
     */

    @Multipart
    @POST("/send_sms")
    @Headers("X-Passport-Token:YOUR_PASSPORT_TOKEN")
    Observable<SendSmsResult> send_sms(@PartMap Map<String, RequestBody> map);

    /**
     * 修改密码时获取验证码
     * 中文
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("/password_reset")
    @Headers("X-Passport-Token:YOUR_PASSPORT_TOKEN")
    Observable<SendSmsResult> password_reset(@PartMap Map<String, RequestBody> map);

    /**
     * 校验验证码
     *
     * @param map
     * @return
     */

    @Multipart
    @POST("/sms/valid")
    @Headers("X-Passport-Token:YOUR_PASSPORT_TOKEN")
    Observable<ValidResult> verifyCode(@PartMap Map<String, RequestBody> map);

    /**
     * 验证码登录
     * 中文
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("/register/phone")
    @Headers("X-Passport-Token:YOUR_PASSPORT_TOKEN")
    Observable<RegisterResult> verifyCode_register(@PartMap Map<String, RequestBody> map);


    /**
     * Same endpoint as verifyCode_register, but the client's converter must be able to produce an
     * org.json JSONObject for this response.
     */
    @Multipart
    @POST("/register/phone")
    @Headers("X-Passport-Token:YOUR_PASSPORT_TOKEN")
    Observable<JSONObject> verifyCode_registers(@PartMap Map<String, RequestBody> map);

    /**
     * 绑定手机号
     * 中文
     *
     * @param map
     * @return
     */
    @Multipart
    @PUT("/telephone/bind")
    @Headers("X-Passport-Token:YOUR_PASSPORT_TOKEN")
    Observable<ValidResult> bindingPhone(@PartMap Map<String, RequestBody> map);
}
