/*
 * Passes a write error, cast to Throwable, to the bound device's onWriteFailure. Each instance is
 * tied to the BleDevice2 given to create.
 */
package cc.ralnenex.rxble.device;

import rx.functions.Action1;

final class WriteFailureAction implements Action1 {
   private final BleDevice2 device;

   private WriteFailureAction(BleDevice2 bleDevice2) {
      this.device = bleDevice2;
   }

   public static Action1 create(BleDevice2 bleDevice2) {
      return new WriteFailureAction(bleDevice2);
   }

   @Override
   public void call(Object obj) {
      this.device.onWriteFailure((Throwable) obj);
   }
}
