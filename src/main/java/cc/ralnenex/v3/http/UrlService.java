/*
 * Retrofit interface that sends body-less POST, GET and PUT requests to a full URL and emits the
 * reply as a fastjson JSONObject.
 */
package cc.ralnenex.v3.http;

import com.alibaba.fastjson.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import rx.Observable;

public interface UrlService {
    @POST
    Observable<JSONObject> postUrl(@Url String url);

    @GET
    Observable<JSONObject> getUrl(@Url String url);

    @PUT
    Observable<JSONObject> putUrl(@Url String url);
}
