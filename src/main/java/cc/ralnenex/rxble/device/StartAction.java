/*
 * A shared stateless Action0 that runs the static BleDevice2._lambda$start$1. It needs no device
 * reference because that method is static.
 */
package cc.ralnenex.rxble.device;

import rx.functions.Action0;

final class StartAction implements Action0 {
   private static final StartAction INSTANCE = new StartAction();

   private StartAction() {
   }

   public static Action0 getInstance() {
      return INSTANCE;
   }

   @Override
   public void call() {
      BleDevice2._lambda$start$1();
   }
}
