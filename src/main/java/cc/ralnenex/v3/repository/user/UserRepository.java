/*
 * Holds an IrPassPortApi from its constructor; imei sends the user and password through the shared
 * RxJava HTTP client.
 */
package cc.ralnenex.v3.repository.user;

import cc.ralnenex.v3.http.IrPassPortApi;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;

import rx.Observable;

public class UserRepository {
    IrPassPortApi irPassPortApi;

    public UserRepository( IrPassPortApi irPassPortApi){
        this.irPassPortApi = irPassPortApi;
    }

   public Observable<Result<Object>> imei(String user,String pass){
       return RetrofitHttp.getRxHttp().imei(user,pass);
   }


}
