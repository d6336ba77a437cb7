/*
 * Adapts an Rx error callback to one device: each value passed to call is cast to Throwable and
 * forwarded to that device's onConnectionFailure.
 */
package cc.ralnenex.rxble.device;

import rx.functions.Action1;

final class ConnectionFailureAction implements Action1 {
   private final BleDevice2 device;

   private ConnectionFailureAction(BleDevice2 bleDevice2) {
      this.device = bleDevice2;
   }

   public static Action1 create(BleDevice2 bleDevice2) {
      return new ConnectionFailureAction(bleDevice2);
   }

   @Override
   public void call(Object obj) {
      this.device.onConnectionFailure((Throwable) obj);
   }
}
