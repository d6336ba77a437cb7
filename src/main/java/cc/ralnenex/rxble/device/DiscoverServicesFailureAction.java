/*
 * Routes a service-discovery error, cast to Throwable, to the bound device's
 * onDiscoverServicesFailure. Each create call returns a new adapter that holds one BleDevice2.
 */
package cc.ralnenex.rxble.device;

import rx.functions.Action1;

final class DiscoverServicesFailureAction implements Action1 {
   private final BleDevice2 device;

   private DiscoverServicesFailureAction(BleDevice2 bleDevice2) {
      this.device = bleDevice2;
   }

   public static Action1 create(BleDevice2 bleDevice2) {
      return new DiscoverServicesFailureAction(bleDevice2);
   }

   @Override
   public void call(Object obj) {
      this.device.onDiscoverServicesFailure((Throwable) obj);
   }
}
