/*
 * Lets a device method act as a Func1 in an Rx chain: each Observable is cast and mapped to
 * whatever _lambda$onConnectionReceived$4 returns on the bound device.
 */
package cc.ralnenex.rxble.device;

import rx.Observable;
import rx.functions.Func1;

final class ConnectionFunc implements Func1 {
   private final BleDevice2 device;

   private ConnectionFunc(BleDevice2 bleDevice2) {
      this.device = bleDevice2;
   }

   public static Func1 create(BleDevice2 bleDevice2) {
      return new ConnectionFunc(bleDevice2);
   }

   @Override
   public Object call(Object obj) {
      return this.device._lambda$onConnectionReceived$4((Observable) obj);
   }
}
