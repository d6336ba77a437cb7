/*
 * A single shared Func1 that maps an RxBleConnection to the result of its discoverServices call.
 * One INSTANCE is enough because the mapper holds no state.
 */
package cc.ralnenex.rxble.device;

import com.polidea.rxandroidble.RxBleConnection;

import rx.functions.Func1;

final class ConnectionValueFunc implements Func1 {
   private static final ConnectionValueFunc INSTANCE = new ConnectionValueFunc();

   private ConnectionValueFunc() {
   }

   public static Func1 getInstance() {
      return INSTANCE;
   }

   @Override
   public Object call(Object obj) {
      return ((RxBleConnection) obj).discoverServices();
   }
}
