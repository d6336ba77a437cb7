/*
 * Reads and deletes the current user's stored routes through RecordDBClient helpers. Each database
 * call is wrapped in an RxJava Observable, so the work runs when something subscribes, not when
 * the method is called. The user id is also read from User.single at subscription time.
 */
package cc.ralnenex.v3.function.db;

import android.content.Context;
import android.util.Log;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.List;

import rx.Observable;

public class DbManager {

    /**
     * Helper name passed to RecordDBClient.getHelper by the uploaded-id query and by the delete.
     * The unuploaded-route query passes RouteTable.TABLE_NAME instead.
     */
    private static final String DB_NAME = "faildPoint";
    private static final String TAG = "ATDbManager";

    public DbManager(RalnenexApplication zenvoViaApp) {

    }

    private Context getContext() {
        return RalnenexApplication.getAppContext();
    }

    /**
     * 数据库中获取未上传成功的历史
     */
    public Observable<List<Route>> queryHasStopUnuploadRoutes() {
        return Observable.unsafeCreate(
                subscriber -> {
                    int userId = User.single.getId();
                    List<Route> tempRoutes = RecordDBClient.getHelper(getContext(), RouteTable.TABLE_NAME).queryHashStopUnuploadRoutes(userId);
                    subscriber.onNext(tempRoutes);
                }
        );
    }

    /**
     * 数据库中查询所有本地已上传成功的数据记录
     */
    public Observable<List<Integer>> queryAllUploadedRoutesServerId() {
        Log.e("TAG", "本地查询所有运动历史数据");
        return Observable.unsafeCreate(
                subscriber -> subscriber.onNext(RecordDBClient.getHelper(getContext(), DB_NAME).getAllRouteIds(User.single.getId()))
        );
    }

    /**
     * 删除一个名单内的数据用于删除同步的记录
     *
     * @param serverRouteIds 数据库中的serverRouteId
     */
    public Observable<Integer> deleteSyncRoute(Integer... serverRouteIds) {
        // An empty id list returns an Observable that emits 0 without opening the database.
        if (serverRouteIds.length == 0) return Observable.just(0);
        return Observable.unsafeCreate(
                subscriber -> subscriber.onNext(RecordDBClient.getHelper(getContext(), DB_NAME).deleteSyncData(serverRouteIds))
        );
    }
}
