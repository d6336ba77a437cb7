/*
 * Passes the byte array from a successful write to the bound device's onWriteSuccess. Any emitted
 * value that is not a byte[] fails the cast.
 */
package cc.ralnenex.rxble.device;

import rx.functions.Action1;

final class WriteSuccessAction implements Action1 {
   private final BleDevice2 device;

   private WriteSuccessAction(BleDevice2 bleDevice2) {
      this.device = bleDevice2;
   }

   public static Action1 create(BleDevice2 bleDevice2) {
      return new WriteSuccessAction(bleDevice2);
   }

   @Override
   public void call(Object obj) {
      this.device.onWriteSuccess((byte[]) obj);
   }
}
