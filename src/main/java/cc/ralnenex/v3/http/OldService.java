/*
 * Retrofit interface of Call methods where every request takes its full address through @Url,
 * overriding the base URL. postUrl sends the map as form fields; getUrl, putUrl and deleteUrl send
 * it as query parameters; uploadfile sends multipart parts. The ResponseBody methods return the
 * raw body unparsed.
 */
package cc.ralnenex.v3.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface OldService {
    @FormUrlEncoded
    @POST
    Call<JSONObject> postUrl(@Url String url, @FieldMap HashMap<String, String> map);

    @GET
    Call<JSONObject> getUrl(@Url String url, @QueryMap HashMap<String, String> map);

    /**
     * Adds serial and appVersion as query parameters; Retrofit leaves out either one when it is
     * null.
     */
    @GET
    Call<ResponseBody> downloadUrl(@Url String url, @Query("serial") String serial, @Query("appVersion") String appVersion);
    @GET
    Call<ResponseBody> getResponseBodyUrl(@Url String url, @QueryMap HashMap<String, String> map);

    @PUT
    Call<JSONObject> putUrl(@Url String url, @QueryMap HashMap<String, String> map);

    @DELETE
    Call<JSONObject> deleteUrl(@Url String url, @QueryMap HashMap<String, String> map);

    @Multipart
    @POST
    Call<JSONObject> uploadfile(@Url String url, @PartMap Map<String, RequestBody> params);
}
