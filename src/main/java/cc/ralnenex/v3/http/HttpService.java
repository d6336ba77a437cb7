/*
 * Declares the Retrofit endpoints the app calls on its backend and on a few outside hosts: tracker
 * control by IMEI, ride upload and replay, route books, social feeds, clubs, teams, challenges,
 * rankings and account settings. Retrofit builds the implementation. Each method becomes one HTTP
 * request whose URL template is filled from its @Path arguments, with @Query, @Field and @Part
 * values added to the query string, form body or multipart body. Observable methods send their
 * request when subscribed, and Call methods send it on execute or enqueue, each Call only once.
 * Typed replies mostly come wrapped in Result<T>; others arrive as raw JSONObject or ResponseBody
 * for the caller to read.
 */
package cc.ralnenex.v3.http;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.GdNearBy;
import cc.ralnenex.entity.gson.Rider;
import cc.ralnenex.entity.gson.Shop;
import cc.ralnenex.v3.activity.base.ModelType;
import cc.ralnenex.v3.activity.collect.CollectItemData;
import cc.ralnenex.v3.activity.live.location.model.GgNearBy;
import cc.ralnenex.v3.carcondition.Loading;
import cc.ralnenex.v3.function.upload.QiniuUploadReturn;
import cc.ralnenex.v3.model.AllRouteBook;
import cc.ralnenex.v3.model.BannerData;
import cc.ralnenex.v3.model.BikeRoutes;
import cc.ralnenex.v3.model.Challenge;
import cc.ralnenex.v3.model.ChallengeDetail;
import cc.ralnenex.v3.model.ChallengeRank;
import cc.ralnenex.v3.model.Community;
import cc.ralnenex.v3.model.Event;
import cc.ralnenex.v3.model.FindTopic;
import cc.ralnenex.v3.model.HistroyRoute;
import cc.ralnenex.v3.model.HistroyRouteDay;
import cc.ralnenex.v3.model.Live;
import cc.ralnenex.v3.model.MyChallenge;
import cc.ralnenex.v3.model.MyMedal;
import cc.ralnenex.v3.model.MySearch;
import cc.ralnenex.v3.model.MyTitle;
import cc.ralnenex.v3.model.Notification;
import cc.ralnenex.v3.model.Praise;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.ResultMsg;
import cc.ralnenex.v3.model.RouteBook;
import cc.ralnenex.v3.model.RouteLineRank;
import cc.ralnenex.v3.model.SubjectLive;
import cc.ralnenex.v3.model.TeamUser;
import cc.ralnenex.v3.model.TeamUserLocation;
import cc.ralnenex.v3.model.Topic;
import cc.ralnenex.v3.model.UserChoice;
import cc.ralnenex.v3.model.UserFeed;
import cc.ralnenex.v3.model.UserLive;
import cc.ralnenex.v3.model.UserNewLive;
import cc.ralnenex.v3.model.UserRouteBook;
import cc.ralnenex.v3.model.dto.AddBikeDto;
import cc.ralnenex.v3.model.dto.DevStatusDto;
import cc.ralnenex.v3.model.dto.DirectionDto;
import cc.ralnenex.v3.model.dto.QicycleXC650Dto;
import cc.ralnenex.v3.model.dto.QicycleXC650PointDTO;
import cc.ralnenex.v3.model.dto.QicycleXC650WarnMessageDTO;
import cc.ralnenex.v3.model.dto.UserFeedV4;
import cc.ralnenex.v3.model.dto.article.ArticleResult;
import cc.ralnenex.v3.model.dto.club.ClubDto;
import cc.ralnenex.v3.model.dto.expression.Expression;
import cc.ralnenex.v3.model.vo.DataforSportPanel;
import cc.ralnenex.v3.module.club.model.ClubApproveItemData;
import cc.ralnenex.v3.module.club.model.ClubEventItemData;
import cc.ralnenex.v3.module.club.model.ClubItemData;
import cc.ralnenex.v3.module.community.list.model.CommunityItemData;
import cc.ralnenex.v3.module.live.model.LiveItemData;
import cc.ralnenex.v3.module.rank.RankItemData;
import cc.ralnenex.v3.module.relation.model.UserItemData;
import cc.ralnenex.v3.module.relation.model.UserV4ItemData;
import cc.ralnenex.v3.module.routeline.detail.RouteLineData;
import cc.ralnenex.v3.module.score.ScoreResult;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpService {

    /*
              二 设备详情
     */
    /**
     * 解析蓝牙numHex
     *
     * @param qrcode numHex
     * @return
     */
    @GET("bike/qd/parser")
    Observable<Result<QicycleXC650Dto>> parser(
            @Query("qrcode") String qrcode
    );

    /**
     * 获取骑行记录
     *
     * @param imei
     * @param start_time
     * @param end_time
     * @return
     */
    @GET("/bike/qd/get_track/{imei}")
    Observable<Result<List<QicycleXC650PointDTO>>> getTrack(@Path("imei") String imei, @Query("start_time") long start_time, @Query("end_time") long end_time);

    /**
     * 获取设备状态
     *
     * @param imei
     * @return
     */
    @GET("/bike/qd/get_dev_status/{imei}")
    Observable<Result<DevStatusDto>> getDevStatus(@Path("imei") String imei);

    /**
     * 防盗出警开关状态
     *
     * @param imei
     * @param type
     * @return 1 开启，0关闭
     */
    @POST("bike/qd/handle_defense/{imei}/{type}")
    Observable<Result<Boolean>> handleDefense(@Path("imei") String imei, @Path("type") int type);

    /**
     * 更新自动防盗
     *
     * @param imei
     * @param defense
     * @return 防盗状态
     */
    @GET("/bike/qd/update_auto_defense/{imei}/{defense}")
    Observable<Result<Integer>> updateAutoDefense(@Path("imei") String imei, @Path("defense") int defense);

    /**
     * 更新自动灯光
     *
     * @param imei
     * @param type
     * @return 灯光状态
     */
    @GET("/bike/qd/update_light/{imei}/{type}")
    Observable<Result<Integer>> updateLight(@Path("imei") String imei, @Path("type") int type);

    /**
     * 获取电量
     *
     * @param imei
     * @return
     */
    @GET("/bike/qd/get_power/{imei}")
    Observable<Result<Integer>> getPower(@Path("imei") String imei);

    /**
     * 获取最近轨迹
     *
     * @param imei
     * @return
     */
    @GET("/bike/qd/get_latest_track/{imei}")
    Observable<Result<List<QicycleXC650PointDTO>>> getLatestTrack(@Path("imei") String imei);

    /**
     * 获取最近经纬度
     *
     * @param imei
     * @return
     */
    @GET("/bike/qd/get_latest_gps/{imei}")
    Observable<Result<QicycleXC650PointDTO>> getLatestGps(@Path("imei") String imei);

    /**
     * 获取最近报警信息
     *
     * @param imei
     * @return
     */
    @GET("/bike/qd/get_latest_rmd/{imei}")
    Observable<Result<QicycleXC650WarnMessageDTO>> getLatestRmd(@Path("imei") String imei);

    /**
     * 获取蓝牙address
     *
     * @param Sn 手机序列号
     * @return
     */
    @GET("bike/info/get_ble_address")
    Observable<JSONObject> getBlue(@Query("SN") String Sn);

    /*
             三 骑行
     */
    /**
     * 上传轨迹记录
     */
    @Multipart
    @POST("route/{route_id}/records")
    Observable<JSONObject> uploadRecord(@Path("route_id") int route_id, @PartMap Map<String, RequestBody> map);

    /**
     * 上传传感器数据
     *
     * @param route_id
     * @param map
     * @return
     */
    @Multipart
    @POST("route/{route_id}/sensors")
    Observable<JSONObject> uploadBLE(@Path("route_id") int route_id, @PartMap Map<String, RequestBody> map);

    /**
     * 上传数据到七牛服务器
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("http://up.qiniu.com")
    Observable<QiniuUploadReturn> uploadToQiniu(@PartMap Map<String, RequestBody> map);

    /**
     * 上传骑行记录到服务器
     */
    @FormUrlEncoded
    @POST("/route/records")
    Call<Result> sendRecords(@Field("name") String name, @Field("create_date") String create_date, @Field("stop_time") String stop_time,
                             @Field("distance") float distance, @Field("sportTime") float sportTime, @Field("avg_speed") float avg_speed,
                             @Field("equipment_id") long equipment_id, @Field("route_remark") String route_remark);

    /**
     * 上传骑行记录到服务器
     */
    @FormUrlEncoded
    @POST("/route/records")
    Call<Result> sendRecords1(@FieldMap HashMap<String, Object> map);

    /**
     * 上传ble,功率头文件
     *
     * @param route_id
     * @return
     */
    @FormUrlEncoded
    @PUT("route/{route_id}")
    Observable<JSONObject> updateRoute(@Path("route_id") int route_id, @Field("params") String params, @Field("marks") String marks, @Field("paces") String paces, @Field("troop_id") Integer troop_id, @Field("routeProperties") String routeProperties, @Field("battery_usage") Integer battery_usage);

    /**
     * 请求路线图
     *
     * @param route_id
     * @return
     */
    @GET("/route/{routeId}")
    Observable<JSONObject> getRoute(@Path("routeId") int route_id);

    /**
     * 创建骑行
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("route")
    Observable<JSONObject> createRoute(@Field("params") String params);

    /**
     * 规划路线
     *
     * @return
     */
    @GET("maps/api/directions/json")
    Observable<JSONObject> getPlanRoute(@Query("sensor") boolean sensor, @Query("mode") String mode, @Query("avoid") String avoid, @Query("origin") String origin, @Query("destination") String destination);

    /**
     * Hits the same relative path as getPlanRoute, but sends sensor as a String and orders the
     * queries differently. Retrofit writes query parameters in argument order, so the two produce
     * differently ordered query strings for the same values.
     */
    @GET("maps/api/directions/json")
    Observable<JSONObject> Directions(@Query("sensor") String sensor, @Query("origin") String origin,
                                      @Query("destination") String destination, @Query("mode") String mode,
                                      @Query("avoid") String avoid);

    @GET
    @Streaming
    Observable<ResponseBody> downZip(@Url String url);

    /**
     * Every value, including the name and remark text, travels in the query string; the PUT
     * carries no body. The reply is parsed as ResultMsg rather than Result.
     */
    @PUT("route/simple/{route_id}")
    Call<ResultMsg> editRouteData(@Path("route_id") int route_id, @Query("name") String name, @Query("sport_type") String sport_type,
                                  @Query("visibleType") int visibleType, @Query("route_remark") String route_remark, @Query("is_commute") int is_commute,
                                  @Query("equipment_id") int equipment_id);

    /**
     * Pages the current user's praise notifications by page number only, with no limit argument.
     */
    @GET("/notification/praises")
    Observable<Result<List<Praise>>> getPraises(@Query("page") int page);

    /**
     * Same list shape as getPraises, but for the user whose id fills the path segment.
     */
    @GET("/notification/praises/{user_id}")
    Observable<Result<List<Praise>>> getfriendPraises(@Path("user_id") int userId, @Query("page") int page);

    /**
     * Comments are parsed into the same Praise model as praises, so both lists share one item
     * type.
     */
    @GET("/notification/comments")
    Observable<Result<List<Praise>>> getComments(@Query("page") int page);

    /**
     * One of three methods on /user/lives. This one parses items as LiveItemData and returns an
     * Observable.
     */
    @GET("/user/lives")
    Observable<Result<List<LiveItemData>>> getMyLive(@Query("user_id") int userId, @Query("page") int page, @Query("limit") int limit);

    /**
     * user_id, page and limit are all sent as query parameters; the page size is chosen by the
     * caller.
     */
    @GET("user/choices")
    Call<Result<List<UserChoice>>> getUserChoice(@Query("user_id") int userId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Same endpoint and arguments as getMyLive, but items are parsed as Live and the request is a
     * Call. Java overloading lets it share its name with the other getUserLive below.
     */
    @GET("/user/lives")
    Call<Result<List<Live>>> getUserLive(@Query("user_id") int userId, @Query("page") int page, @Query("limit") int limit);


    /**
     * A third parsing of /user/lives, this time into UserLive; only the model class differs from
     * the two above.
     */
    @GET("/user/lives")
    Call<Result<List<UserLive>>> getUser_Live(@Query("user_id") int userId, @Query("page") int page, @Query("limit") int limit);

    /**
     * 获取用户详情
     *
     * @return
     */

    @FormUrlEncoded
    @POST("services/mobile/user/detail.shtml")
    Call<JSONObject> getUserDetail(@Field("id") int id, @FieldMap HashMap<String, String> paramMap);

    /*
    五 设置
     */

    /**
     * 意见反馈
     *
     * @param title
     * @param modelType
     * @param model
     * @param version
     * @param appVersion
     * @param description
     * @return
     */
    @POST("/feedback")
    Call<JSONObject> sendBug(@Query("title") String title, @Query("model_type") String modelType,
                             @Query("model") String model, @Query("version") String version,
                             @Query("app_version") String appVersion, @Query("description") String description,
                             @Query("object_type") String object_type,
                             @Query("object_id") String object_id,
                             @Query("images") String images);

    /**
     * Multipart POST whose parts all come from the map. Each map key becomes a part name, and each
     * RequestBody supplies that part's content and media type.
     */
    @Multipart
    @POST("/user/login/ticket")
    Observable<JSONObject> ticket(@PartMap Map<String, RequestBody> map);


    /**
     * Multipart POST to the root /user path. As with ticket, part names and contents come entirely
     * from the map.
     */
    @Multipart
    @POST("/user")
    Observable<JSONObject> replenish(@PartMap Map<String, RequestBody> map);

    /*
         六 分享
     */
    @Multipart
    @POST("2/statuses/share.json")
    Observable<JSONObject> shareImageToSina(@PartMap Map<String, RequestBody> map);

    /**
     * Form-encoded counterpart of shareImageToSina on the same relative path. It sends only the
     * token and the status text, with no image part.
     */
    @FormUrlEncoded
    @POST("2/statuses/share.json")
    Observable<JSONObject> shareTextToSina(@Field("access_token") String accessToken, @Field("status") String status);

    /**
     * The caller supplies the full URL. Retrofit then appends access_token and uid as query
     * parameters to it.
     */
    @GET
    Observable<JSONObject> getSinaUserInfo(@Url String url, @Query("access_token") String accessToken, @Query("uid") String uid);

    /**
     * POST with both values in the query string. Retrofit sends an empty body because the method
     * has no body argument.
     */
    @POST("user/update_signature")
    Observable<JSONObject> postSignature(@Query("signature") String signature, @Query("user_id") int userId);

    /**
     * Form-encodes the bike's fields with snake_case keys to user/equipment. addBikeNew sends the
     * same values with camelCase keys to app/equipment.
     */
    @FormUrlEncoded
    @POST("user/equipment")
    Observable<AddBikeDto> addBike(@Field("brand_id") int brand_id, @Field("name") String name,
                                   @Field("type") String type, @Field("model") String model,
                                   @Field("rear_wheel_perimeter") String rear_wheel_perimeter, @Field("size") String size,
                                   @Field("vin") String vin, @Field("etrto") String etrto,
                                   @Field("imei") String imei);

    /**
     * Same arguments as addBike, but the form keys brandId and rearWheelPerimeter are camelCase
     * and the path is app/equipment. Both parse the reply as AddBikeDto.
     */
    @FormUrlEncoded
    @POST("app/equipment")
    Observable<AddBikeDto> addBikeNew(@Field("brandId") int brand_id, @Field("name") String name,
                                   @Field("type") String type, @Field("model") String model,
                                   @Field("rearWheelPerimeter") String rear_wheel_perimeter, @Field("size") String size,
                                   @Field("vin") String vin, @Field("etrto") String etrto,
                                   @Field("imei") String imei);

    /**
     * Sends both values as form fields. The reply payload is left as a plain Object, so callers
     * get no typed data back.
     */
    @FormUrlEncoded
    @POST("user/imei")
    Observable<Result<Object>> imei(@Field("imei") String imei, @Field("imsi") String imsi);

    /**
     * 删除车辆
     *
     * @param equ_id
     * @param params
     * @return
     */
    @POST("services/mobile/user/deleteequipment.shtml")
    Observable<JSONObject> deleteBike(@Query("id") int equ_id, @QueryMap HashMap<String, String> params);

    /**
     * @param password
     * @return
     */
    @POST("user/cancellation")
    Call<JSONObject> cancellation(@Query("password") String password);

    /**
     * 注册推送ID
     */
    @FormUrlEncoded
    @POST("/user/register_push_token")
    Call<Result> registerPushToken(@Field("platform") String platform, @Field("token") String token);

    /**
     * Unlike addBike, the perimeter and type are ints and a ble_address field is sent. The reply
     * is a raw JSONObject delivered through a Call.
     */
    @FormUrlEncoded
    @POST("user/equipment")
    Call<JSONObject> addNewBike(@Field("name") String name, @Field("rear_wheel_perimeter") int rear_wheel_perimeter,
                                @Field("type") int type, @Field("brand_id") int brand_id, @Field("model") String model,
                                @Field("vin") String vin, @Field("ble_address") String ble_address);

    /**
     * The same values as addNewBike, sent to app/equipment with the camelCase keys
     * rearWheelPerimeter, brandId and bleAddress.
     */
    @FormUrlEncoded
    @POST("app/equipment")
    Call<JSONObject> addNewBikeNew(@Field("name") String name, @Field("rearWheelPerimeter") int rear_wheel_perimeter,
                                @Field("type") int type, @Field("brandId") int brand_id, @Field("model") String model,
                                @Field("vin") String vin, @Field("bleAddress") String ble_address);

    /**
     * Every edited field is sent as a query parameter from the map. The PUT body is empty.
     */
    @PUT("user/equipment")
    Observable<JSONObject> putEditBike(@QueryMap HashMap<String, String> paramMap);

    /**
     * Form-encoded POST. The id and the map entries both go into the body, so the map must hold
     * string values only.
     */
    @FormUrlEncoded
    @POST("services/mobile/user/equipmentlist.shtml")
    Call<Result<List<DbBike>>> getBikes(@Field("id") int id, @FieldMap HashMap<String, String> paramMap);

    /**
     * 更新FTP
     *
     * @param ftp
     */
    @PUT("user/setting")
    Call<ResultMsg> updateFtp(@Query("ftp") int ftp);

    /**
     * Shares the user/setting PUT with updateFtp; each method sends only its own single query
     * parameter.
     */
    @PUT("user/setting")
    Call<ResultMsg> updateLthr(@Query("lthr") int lthr);

    /**
     * 上传直播
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("services/mobile/live/publish.shtml")
    Observable<JSONObject> uploadLiveWithPhoto(@PartMap Map<String, RequestBody> map);

    /**
     * 设置推送
     *
     * @param object_type user topic
     * @param change      add del
     * @param object_id
     * @param is_top
     * @param is_shield
     * @return
     */
    @PUT("/notification/talk/config")
    Observable<JSONObject> configNotification(@Query("object_type") String object_type, @Query("change") String change,
                                              @Query("object_id") int object_id, @Query("is_top") int is_top,
                                              @Query("is_shield") int is_shield);

    /**
     * 取消推送
     *
     * @param object_type
     * @param object_id
     * @return
     */
    @DELETE("notification/talk")
    Observable<JSONObject> deleteNotification(@Query("object_type") String object_type, @Query("object_id") int object_id);

    /**
     * 关注
     * @param user_id
     * @return
     */

    @FormUrlEncoded
    @POST("/app/user/follow")
    Call<JSONObject> follow(@Field("id") int user_id);

    /**
     * 获取统计数据
     *
     * @param user_id
     * @param time
     * @param serial
     * @return
     */
    @GET("services/mobile/user/dataforsportpanel.shtml")
    Observable<DataforSportPanel> getOldSportMain(@Query("id") int user_id, @Query("time") String time, @Query("serial") String serial);

    /**
     * 获取路线列表
     *
     * @param user_id
     * @param page
     * @param rows
     * @return
     */
    @POST("services/mobile/routebook/searchMyRouteBooks.shtml")
    Call<Result<List<RouteBook>>> getUserRouteBooks(@Query("id") int user_id, @Query("page") int page, @Query("rows") int rows, @Query("serial") String serial, @Query("appVersion") String appVersion);

    /**
     * 查询路线详情
     *
     * @param route_book_id
     * @param paramMap
     * @return
     */
    @GET("services/mobile/routebook/searchRouteBookDetail.shtml")
    Observable<JSONObject> getOldRouteLineDetail(@Query("id") int route_book_id, @QueryMap HashMap<String, String> paramMap);

    /**
     * 删除路线
     *
     * @param routebook_id
     * @return
     */

    @DELETE("/routebook/{routebookId}")
    Observable<JSONObject> deleteRouteLine(@Path("routebookId") int routebook_id);

    /**
     * Both values are sent as query parameters of the PUT, and the reply is parsed as ResultMsg.
     */
    @PUT("user/email_password")
    Call<ResultMsg> updateEmailPassword(@Query("email") String email, @Query("password") String password);

    /**
     * The path is relative, so the host comes from the base URL of whichever Retrofit instance
     * creates this interface. The query keys are location_event, radius and key.
     */
    @GET("maps/api/place/nearbysearch/json")
    Observable<GgNearBy> getGoogleNearBy(@Query("location_event") String location_event, @Query("radius") int radius, @Query("key") String key);

    /**
     * Sends key, location, radius, page and offset as query parameters, and parses the reply into
     * GdNearBy.
     */
    @GET("v3/place/around")
    Observable<GdNearBy> getGaodeNearBy(@Query("key") String key, @Query("location") String location, @Query("radius") int radius, @Query("page") int page, @Query("offset") int offset);
    /**
     * 获取附近车手数据
     *
     * @param map1
     * @return
     */
    @FormUrlEncoded
    @POST("services/mobile/location_event/nearriders2.shtml")
    Call<Result<List<Rider>>> getRider(@Field("userLatitude") double cicle_lat, @Field("userLongitude") double cicle_lon, @Field("latitude") double choice_lat, @Field("longitude") double choice_lon, @Field("distance") String distance, @Field("cityname") String cityName, @Field("page") String page, @Field("rows") String rows, @FieldMap HashMap<String, String> map1);

    /**
     * 获取附近车店数据
     *
     * @param map1
     * @return
     */
    @FormUrlEncoded
    @POST("services/mobile/location/nearbyshops.shtml")
    Call<Result<List<Shop>>> getShops(@Field("userLatitude") double cicle_lat, @Field("userLongitude") double cicle_lon, @Field("latitude") double choice_lat, @Field("longitude") double choice_lon, @Field("distance") String distance, @Field("shopType") String shopType, @Field("page") String page, @Field("rows") String rows, @FieldMap HashMap<String, String> map1);


    @POST("services/mobile/user/equipmentlist.shtml")
    Call<Result<List<DbBike>>> getUserEquipments(@Query("id") int id, @Query("page") int page, @Query("rows") int rows, @Query("serial") String serial, @Query("appVersion") String appVersion);


    /**
     * The path already carries isUpdate=true. Retrofit keeps that static query and appends page,
     * rows and the map entries after it.
     */
    @GET("services/mobile/community/flow.shtml?isUpdate=true")
    Observable<Result<List<CommunityItemData>>> getCommunityList(@Query("page") int page, @Query("rows") int rows, @QueryMap HashMap<String, String> params);

    /**
     * Identical to getCommunityList except for the leading filterUserId query, which restricts the
     * flow to one user's posts.
     */
    @GET("services/mobile/community/flow.shtml?isUpdate=true")
    Observable<Result<List<CommunityItemData>>> getMyCommunityList(@Query("filterUserId") int filterUserId, @Query("page") int page, @Query("rows") int rows, @QueryMap HashMap<String, String> params);

    /**
     * Same endpoint as getMyCommunityList, but items are parsed as Topic and the request is a
     * Call. The overload below omits filterUserId.
     */
    @GET("services/mobile/community/flow.shtml?isUpdate=true")
    Call<Result<List<Topic>>> getTopic(@Query("filterUserId") int filterUserId, @Query("page") int page, @Query("rows") int rows, @Query("serial") String serial, @Query("appVersion") String appVersion);

    /**
     * An overload without filterUserId, so the request asks for the unfiltered flow with the same
     * paging.
     */
    @GET("services/mobile/community/flow.shtml?isUpdate=true")
    Call<Result<List<Topic>>> getTopic(@Query("page") int page, @Query("rows") int rows, @Query("serial") String serial, @Query("appVersion") String appVersion);

    /**
     * Pages featured community entries. serial and appVersion are passed explicitly here, where
     * other endpoints take them through a map.
     */
    @GET("services/mobile/community/features.shtml")
    Call<Result<List<Community>>> getCommunity(@Query("page") int page, @Query("rows") int rows,
                                               @Query("serial") String serial, @Query("appVersion") String appVersion
    );

    /**
     * Pages lives using page and rows plus a lastLiveDate string. feature is sent as the literal
     * true or false.
     */
    @GET("services/mobile/live/lives.shtml")
    Call<Result<List<Live>>> getLive(@Query("feature") boolean feature, @Query("page") int page, @Query("rows") int rows,
                                     @Query("lastLiveDate") String lastLiveDate, @Query("serial") String serial

    );

    /**
     * An overload of getUserLive on a different path. It takes the user as the id query and pages
     * with rows where the /user/lives versions use limit.
     */
    @GET("services/mobile/live/history2.shtml")
    Call<Result<List<Live>>> getUserLive(@Query("id") int id, @Query("page") int page, @Query("rows") int rows,
                                         @Query("serial") String serial, @Query("appVersion") String appVersion
    );

    /**
     * The user id, paging and every map entry are merged into the query string.
     */
    @GET("services/mobile/user/fans.shtml")
    Observable<Result<List<UserItemData>>> getUserFansList(@Query("id") int id, @Query("page") int page, @Query("rows") int rows, @QueryMap HashMap<String, String> paramMap);

    /**
     * Mirrors getUserFansList on the follows path with the same query layout.
     */
    @GET("services/mobile/user/follows.shtml")
    Observable<Result<List<UserItemData>>> getUserFollowList(@Query("id") int id, @Query("page") int page, @Query("rows") int rows, @QueryMap HashMap<String, String> paramMap);

    @FormUrlEncoded
    @POST("services/mobile/user/searchSysFollows.shtml")
    Observable<Result<List<UserItemData>>> getRecommendFriends(@Field("id") int id, @Field("city") String city, @QueryMap HashMap<String, String> paramMap);

    /**
     * 获取活动list
     *
     * @param city
     * @param page
     * @param rows
     * @param serial
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("services/mobile/event/geteventindexlist.shtml")
    Call<Result<List<Event>>> getEventList(@Field("city") String city,
                                           @Field("page") int page, @Field("rows") int rows,
                                           @Field("appVersion") String appVersion, @Field("serial") String serial

    );

    /**
     * 获取首页个人相关
     *
     * @param refreshTime
     * @param serial
     * @return
     */
    @GET("services/mobile/user/getminehomedata.shtml")
    Observable<JSONObject> getOldMine(@Query("refreshTime") String refreshTime, @Query("serial") String serial);

    /**
     * 获取用户已报名的活动列表
     *
     * @param city
     * @param page
     * @param rows
     * @param appVersion
     * @param serial
     * @return
     */
    @FormUrlEncoded
    @POST("services/mobile/event/searchEventList.shtml")
    Call<Result<List<Event>>> getMyEventList(@Field("city") String city,
                                             @Field("page") int page, @Field("rows") int rows,
                                             @Field("searchParameter") String appVersion, @Field("serial") String serial
    );


    /**
     * 同步路线
     *
     * @param routeIdsJson
     * @param totalCount
     * @param paramMap
     * @return
     */

    @FormUrlEncoded
    @POST("services/mobile/route/synchronize.shtml")
    Observable<JSONObject> syncRouteDate(@Field("routeIdsJson") String routeIdsJson, @Field("totalCount") String totalCount, @FieldMap HashMap<String, String> paramMap);

    /**
     * Reads the settings that configNotification writes with a PUT to the same path, keyed by
     * object_type and object_id.
     */
    @GET("/notification/talk/config")
    Observable<JSONObject> getNotificationConfig(@Query("object_type") String object_type, @Query("object_id") int object_id);

    /**
     * The chosen sport models travel as one string field, and the map adds more form fields beside
     * it.
     */
    @FormUrlEncoded
    @POST("services/mobile/user/updateusersettingsportmodels.shtml")
    Observable<JSONObject> updateUiModes(@Field("sport_models") String sport_models, @FieldMap HashMap<String, String> paramMap);

    /**
     * troop_id is appended to the URL, while only the map entries form the url-encoded body.
     */
    @FormUrlEncoded
    @POST("services/mobile/troop/exittroop.shtml")
    Observable<JSONObject> unjoinTeam(@Query("troop_id") int troop_id, @FieldMap HashMap<String, String> paramMap);

    /**
     * A GET for the member list of one troop, with the map merged into the query string.
     */
    @GET("services/mobile/troop/getrealtimetroopuserlist.shtml")
    Observable<Result<List<TeamUser>>> getTeamUserList(@Query("troop_id") int troop_id, @QueryMap HashMap<String, String> paramMap);

    /**
     * Sends the troop id and the caller's coordinates as queries. The reply payload is a single
     * string.
     */
    @GET("services/mobile/troop/createjointroopqrcode.shtml")
    Observable<Result<String>> getTeamQrCodeImage(@Query("troop_id") int troop_id, @Query("latitude") double latitude, @Query("longitude") double longitude, @QueryMap HashMap<String, String> paramMap);

    /**
     * Fetches each member's latest location for one troop, parsed into TeamUserLocation items.
     */
    @GET("services/mobile/troop/gettroopuserrealtimelocation.shtml")
    Observable<Result<List<TeamUserLocation>>> getTeamAllUserLocList(@Query("troop_id") int troop_id, @QueryMap HashMap<String, String> map);

    /**
     * 查看活动参与者
     *
     * @param city
     * @param page
     * @param rows
     * @param paramMap
     * @return
     */
    @GET("services/mobile/event/searchUserList.shtml")
    Observable<Result<List<UserItemData>>> getEventMemberList(@Query("id") int city,
                                                              @Query("page") int page, @Query("rows") int rows,
                                                              @QueryMap HashMap<String, String> paramMap);

    /**
     * The argument named city is sent as the id query parameter, so the caller passes the id
     * there.
     */
    @GET("services/mobile/club/getuserclublist.shtml")
    Observable<Result<List<ClubItemData>>> getUserClubList(@Query("id") int city,
                                                           @Query("page") int page, @Query("rows") int rows,
                                                           @QueryMap HashMap<String, String> paramMap);

    /**
     * The page, rows, teamName, cityName and isSearchMyself values go in the form body. The map
     * goes into the query string.
     */
    @FormUrlEncoded
    @POST("services/mobile/team/searchAllTeam.shtml")
    Observable<Result<List<ClubItemData>>> getClubList(@Field("page") int page, @Field("rows") int rows,
                                                       @Field("teamName") String teamName, @Field("cityName") String cityName,
                                                       @Field("isSearchMyself") String isSearchMyself,
                                                       @QueryMap HashMap<String, String> paramMap);

    /**
     * Only page and rows are form fields; the map travels in the query string.
     */
    @FormUrlEncoded
    @POST("services/mobile/team/searchVerifyClubUser.shtml")
    Observable<Result<List<ClubApproveItemData>>> getClubApproveList(@Field("page") int page, @Field("rows") int rows,
                                                                     @QueryMap HashMap<String, String> paramMap);

    /**
     * As in getUserClubList, the argument named city fills the id query, here identifying the club
     * whose events are paged.
     */
    @GET("services/mobile/club/events.shtml")
    Observable<Result<List<ClubEventItemData>>> getClubEventList(@Query("id") int city,
                                                                 @Query("page") int page, @Query("rows") int rows,
                                                                 @QueryMap HashMap<String, String> paramMap);

    /**
     * Returns one club's details wrapped in Result, with the map merged into the query string.
     */
    @GET("services/mobile/club/detail.shtml")
    Observable<Result<ClubDto>> getClubDetail(@Query("id") int id,
                                              @QueryMap HashMap<String, String> paramMap);


    /**
     * The argument named city is sent as the teamId query.
     */
    @GET("services/mobile/team/searchTeamUser.shtml")
    Observable<Result<List<UserItemData>>> getClubMemberList(@Query("teamId") int city,
                                                             @Query("page") int page, @Query("rows") int rows,
                                                             @QueryMap HashMap<String, String> paramMap);

    /**
     * Pages the users who praised the topic with the given id.
     */
    @GET("services/mobile/forum/topic/praisedusers.shtml")
    Observable<Result<List<UserItemData>>> getCommunityPraiseList(@Query("id") int id,
                                                                  @Query("page") int page, @Query("rows") int rows,
                                                                  @QueryMap HashMap<String, String> paramMap);

    /**
     * Same layout as getCommunityPraiseList, for a live post's praises.
     */
    @GET("services/mobile/live/praisedusers.shtml")
    Observable<Result<List<UserItemData>>> getLivePraiseList(@Query("id") int id,
                                                             @Query("page") int page, @Query("rows") int rows,
                                                             @QueryMap HashMap<String, String> paramMap);

    /**
     * Pages by limit, start_time and msg_id rather than a page number, so each request continues
     * from the position the caller passes in.
     */
    @GET("user/feeds")
    Call<Result<UserFeed>> getUserFeed(@Query("limit") int limit, @Query("start_time") long start_time,
                                       @Query("msg_id") long msg_id);


    /**
     * POST with the id in the path and city as a query, with an empty body.
     */
    @POST("/challenge/{id}/accept")
    Call<JSONObject> joinChallenge(@Path("id") int id, @Query("city") String city);

    /**
     * Pages challenges for a city by page and limit.
     */
    @GET("/challenge/index")
    Call<Result<List<Challenge>>> getChallengeList(@Query("city") String city, @Query("page") int page, @Query("limit") int limit);

    /**
     * Fetches one challenge by the id filled into the path.
     */
    @GET("/challenge/{id}")
    Call<Result<ChallengeDetail>> getChallengeDetail(@Path("id") int id);

    /**
     * is_follow is sent as an int query alongside the paging values.
     */
    @GET("/challenge/{id}/rank")
    Call<Result<List<ChallengeRank>>> getChallengeRank(@Path("id") int id, @Query("page") int page, @Query("limit") int limit,
                                                       @Query("is_follow") int is_follow);

    /**
     * Same path as getLiveSujectList, but sends only page and uses a Call.
     */
    @GET("/subject/index")
    Call<Result<List<FindTopic>>> getFindTopic(@Query("page") int page);

    /**
     * Returns a single MyChallenge object for the user, not a list.
     */
    @GET("user/{user_id}/challenges")
    Call<Result<MyChallenge>> getMyChallenges(@Path("user_id") int user_id);

    /***
     * 消息列表
     * */
    @GET("/notification/index/v2")
    Observable<Result<Notification>> getNotification(@Query("page") int page);

    /**
     * A GET with no arguments. The reply is parsed into a plain Object, so callers get no typed
     * result.
     */
    @GET("notification/index/updateMessageRead")
    Observable<Object> setAllNotificationRead();

    /**
     * Lists the medals of the user in the path.
     */
    @GET("user/{user_id}/medals")
    Call<Result<List<MyMedal>>> getMyMetals(@Path("user_id") int user_id);

    /**
     * PUT with only the medal id in the path and an empty body.
     */
    @PUT("/challenge/medal/{medal_id}/read")
    Call<Result<JSONObject>> setMyMedalHasRead(@Path("medal_id") int medal_id);

    /**
     * Lists the titles of the user in the path.
     */
    @GET("/user/{user_id}/titles")
    Call<Result<List<MyTitle>>> getMyTitles(@Path("user_id") int user_id);

    /**
     * Sends the chosen title id as a query on a PUT with no body.
     */
    @PUT("/user/title/selected")
    Call<Result<JSONObject>> setMySelectedTitle(@Query("title_id") int title_id);

    /**
     * The team reply stays an untyped JSONObject inside Result.
     */
    @GET("user/{user_id}/team")
    Call<Result<JSONObject>> getMyTeamDetail(@Path("user_id") int user_id);

    /**
     * Pages score entries by page and limit.
     */
    @GET("/score/journals")
    Call<Result<List<ScoreResult>>> score_journals(@Query("page") int page, @Query("limit") int limit);

    /**
     * Shares the /rank endpoint and arguments with getRankList1; this one returns an Observable.
     */
    @GET("/rank")
    Observable<Result<RankItemData>> getRankList(@Query("source") String source, @Query("rank_type") String rank_type,
                                                 @Query("city") String city, @Query("page") int page);

    /**
     * Same request as getRankList, delivered as a Call for callers that execute or enqueue it
     * directly.
     */
    @GET("/rank")
    Call<Result<RankItemData>> getRankList1(@Query("source") String source, @Query("rank_type") String rank_type,
                                            @Query("city") String city, @Query("page") int page);

    /**
     * id, keyword, page and rows are form fields, while the map is sent in the query string.
     */
    @FormUrlEncoded
    @POST("services/mobile/user/searchuser.shtml")
    Observable<Result<List<UserItemData>>> searchFriends(@Field("id") int id,
                                                         @Field("keyword") String keyword, @Field("page") int
                                                                 page, @Field("rows") int rows, @QueryMap HashMap<String, String> paramMap);

    /*
     每日推荐
   @param page
   @param limit
   @return
     */
    @GET("recommend/users")
    Observable<Result<List<UserV4ItemData>>> getV4RecommendFriends(@Query("page") int page, @Query("limit") int limit);

    /*
     直播
   @param limit
   @param page
   @param start_time
   @param msg_id
   @return
     */

    @GET("user/recommend/lives")
    Call<Result<UserNewLive>> getNewLive(@Query("limit") int limit, @Query("page") int page, @Query("start_time") Long start_time, @Query("msg_id") Long msg_id);

    /**
     * Sends latitude and longitude as strings, so the caller controls their text form.
     */
    @GET("live/city")
    Call<Result<UserNewLive>> getNewCityLive(@Query("limit") int limit, @Query("page") int page, @Query("city") String city, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Parses straight into the nested UserFeedV4.DataBean rather than the outer UserFeedV4 type.
     */
    @GET("v2/index")
    Call<Result<UserFeedV4.DataBean>> getUserFeedV4(@Query("page") int page, @Query("limit") int limit, @Query("start_time") long start_time, @Query("msg_id") long msg_id);

    /**
     * Pages lives for the subject given by name.
     */
    @GET("subject/lives")
    Call<Result<SubjectLive>> getLiveList(@Query("name") String name, @Query("page") int page);

    /**
     * Sends the page and the search text as queries.
     */
    @GET("topic/search")
    Call<Result<List<MySearch>>> getSearch(@Query("page") int page, @Query("text") String text);

    /**
     * A GET with no arguments, returning the raw JSON reply.
     */
    @GET("user/generate_oauth_grant_code")
    Observable<JSONObject> getShopCheckCode();

    /**
     * is_user_create is sent as an int query to choose which of the user's route books to list.
     */
    @GET("/user/{userId}/routebooks")
    Observable<Result<List<UserRouteBook>>> getUserRouteBook(@Path("userId") int user_id, @Query("is_user_create") int is_user_create, @Query("page") int page);

    /**
     * Filters route books by city and name, paged.
     */
    @GET("/routebook")
    Observable<Result<List<AllRouteBook>>> getRouteBook(@Query("city") String city, @Query("name") String name, @Query("page") int page);

    /**
     * Typed detail for one route book, parsed into RouteLineData.
     */
    @GET("/routebook/{routeBookId}")
    Observable<Result<RouteLineData>> getRouteLineDetail(@Path("routeBookId") int routeBookId);

    /**
     * Returns the raw body of the route book's diff resource for the caller to decode.
     */
    @GET("/routebook/{routeBookId}/diff")
    Observable<ResponseBody> getRouteLineDiffData(@Path("routeBookId") int routeBookId);

    /**
     * is_week is an int query sent with the paging values.
     */
    @GET("/routebook/{id}/rank")
    Call<Result<List<RouteLineRank>>> getRouteLineRank(@Path("id") int id, @Query("page") int page, @Query("limit") int limit,
                                                       @Query("is_week") int is_week);

    /**
     * The argument named user_id fills the route book's id path segment.
     */
    @GET("/routebook/{id}/images")
    Observable<Result<List<RouteLineData.ImagesBean>>> getRouteLineImages(@Path("id") int user_id, @Query("page") int page);

    /**
     * Creates a route book from multipart parts, whose names and contents come from the map.
     */
    @Multipart
    @POST("/routebook")
    Observable<JSONObject> uploadRouteLine(@PartMap Map<String, RequestBody> map);

    /**
     * The images value is one query-string parameter on a POST with an empty body.
     */
    @POST("/routebook/{routebookId}/images")
    Observable<JSONObject> uploadRoutelineImages(@Path("routebookId") int routebookId, @Query("images") String images);

    /**
     * The argument named user_id fills the routeId segment. The body is returned raw for the
     * caller to parse.
     */
    @GET("/route/{routeId}/records")
    Observable<ResponseBody> getTeamUserRecords(@Path("routeId") int user_id);

    /**
     * key becomes the last path segment and is URL-encoded, so a "/" in it is sent as %2F. Passing
     * "records" or "graph" builds the same URL as getTeamUserRecords or getChartData.
     */
    @GET("/route/{routeId}/{key}")
    Observable<ResponseBody> getDiffPoint(@Path("routeId") int user_id, @Path("key") String key);

    /**
     * Raw body of the route's graph resource; the argument named user_id fills routeId.
     */
    @GET("/route/{routeId}/graph")
    Observable<ResponseBody> getChartData(@Path("routeId") int user_id);

    /**
     * Takes no arguments and returns the banner list wrapped in Result.
     */
    @GET("common/get_banner_data")
    Call<Result<List<BannerData>>> getBannerData();

    /**
     * The argument named client is sent as withTopicData and the one named serial as withDetail.
     * The map goes into the query string.
     */
    @FormUrlEncoded
    @POST("services/mobile/forum/topic.shtml")
    Observable<ArticleResult> getArticleDetail(@Field("withTopicData") boolean client, @Field("withDetail") boolean serial, @Field("id") int id,
                                               @Field("page") int page, @Field("rows") int rows, @QueryMap HashMap<String, String> paramMap
    );

    /**
     * Same /subject/index path as getFindTopic, but it adds a rows query and returns an
     * Observable.
     */
    @GET("/subject/index")
    Observable<Result<List<FindTopic>>> getLiveSujectList(@Query("page") int page, @Query("rows") int rows);

    /**
     * object_type chooses which kind of saved item is paged.
     */
    @GET("user/favorites")
    Observable<Result<List<CollectItemData>>> getMyCollect(@Query("object_type") String object_type, @Query("page") int page, @Query("limit") int limit);

    /**
     * Takes no arguments and returns one Expression object inside Result.
     */
    @GET("common/bike/expressions")
    Observable<Result<Expression>> getExpressions();

    /**
     * Sends the route list as one routes query string.
     */
    @GET("/route/get_thermal_maps")
    Observable<Result<List<BikeRoutes.RoutesBean>>> getBikeRouteImage(@Query("routes") String routes);

    /**
     * flag is an int query on a POST with an empty body.
     */
    @POST("/routebook/{routebookId}/favorite")
    Observable<JSONObject> collectRouteLine(@Path("routebookId") int routebookId, @Query("flag") int flag);

    /**
     * Sends id and type as queries on a POST with an empty body.
     */
    @POST("/app/live/favorite")
    Observable<JSONObject> collectFavorite(@Query("id") int id, @Query("type") String type);

    /**
     * Shares a path with getPhoneRegistered; only the query key differs, name here and telephone
     * there.
     */
    @GET("/user/verify/register_info")
    Observable<JSONObject> getNikenameRegistered(@Query("name") String name);

    /**
     * Same check as getNikenameRegistered, keyed by telephone.
     */
    @GET("/user/verify/register_info")
    Observable<JSONObject> getPhoneRegistered(@Query("telephone") String phone);

    /**
     * user_id becomes a named part. The file part is a MultipartBody.Part, which carries its own
     * name and headers because the annotation gives none.
     */
    @Multipart
    @POST("update_user_bg")
    Observable<JSONObject> uploadImage(@Part("user_id") RequestBody user_id, @Part MultipartBody.Part file);

    /**
     * name and visible are sent as queries on a PUT with no body.
     */
    @PUT("/routebook/{routebookId}")
    Observable<JSONObject> editRouteLine(@Path("routebookId") int routebookId, @Query("name") String name, @Query("visible") int visible);

    /*
    获得教程
     */
    @FormUrlEncoded
    @POST("/services/mobile/loadingadimage.shtml")
    Call<Result<List<Loading>>> getLoadingadimage(@Query("type") int type,
                                                  @FieldMap HashMap<String, String> paramMap
    );

    /**
     * 获取骑行历史数据
     *
     * @param route_id
     * @param month
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("services/mobile/route/getuserroutelistbymonth.shtml")
    Call<Result<List<HistroyRouteDay>>> getHistroyRouteDay(@Field("id") int route_id, @Field("month") String month,
                                                           @FieldMap HashMap<String, String> paramMap);

    /**
     * Unlike getHistroyRouteDay, the reply is parsed straight into HistroyRoute without the Result
     * wrapper.
     */
    @FormUrlEncoded
    @POST("services/mobile/route/getuserroutestatisticsgroupbymonth.shtml")
    Call<HistroyRoute> getHistroyRouteMonth(@Field("id") int route_id, @FieldMap HashMap<String, String> paramMap);

    /***
     * 获取固件信息
     */
    @FormUrlEncoded
    @POST("/services/mobile/user/getFirmwareInfo.shtml")
    Call<Result<JSONObject>> getFirmware(@Query("model") String model, @Query("flag") String flag,
                                         @Query("isDebug") String isDebug,
                                         @FieldMap HashMap<String, String> map);


    /**
     * The absolute URL overrides the base URL. Unlike getPlanRoute and Directions, the reply is
     * parsed into DirectionDto, and waypoints and language are added as queries.
     */
    @GET("http://ditu.google.cn/maps/api/directions/json")
    Observable<DirectionDto> getDirections(@Query("origin") String origin , @Query("destination") String destination ,@Query("waypoints") String waypoints , @Query("sensor") String sensor , @Query("mode") String mode , @Query("language") String language);

    /**
     * brand_id is appended to the URL as a query, while the map alone forms the url-encoded body.
     */
    @FormUrlEncoded
    @POST("/services/mobile/brand/model.shtml")
    Call<Result<List<ModelType>>> getMobileBrand(@Query("brand_id") int brand_id,
                                                 @FieldMap HashMap<String, String> paramMap
    );
}
