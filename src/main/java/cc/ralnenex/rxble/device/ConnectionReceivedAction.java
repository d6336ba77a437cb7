/*
 * Forwards each emitted RxBleConnection to the bound device's onConnectionReceived. Each create
 * call binds one BleDevice2, and a value that is not a connection fails the cast with
 * ClassCastException.
 */
package cc.ralnenex.rxble.device;

import com.polidea.rxandroidble.RxBleConnection;

import rx.functions.Action1;

final class ConnectionReceivedAction implements Action1 {
   private final BleDevice2 device;

   private ConnectionReceivedAction(BleDevice2 bleDevice2) {
      this.device = bleDevice2;
   }

   public static Action1 create(BleDevice2 bleDevice2) {
      return new ConnectionReceivedAction(bleDevice2);
   }

   @Override
   public void call(Object obj) {
      this.device.onConnectionReceived((RxBleConnection) obj);
   }
}
