/*
 * Forwards discovered RxBleDeviceServices to the bound device's onDiscoverServices. In
 * HeartRateSensor, that override finds the heart-rate characteristic and registers its
 * notification before it calls the base method.
 */
package cc.ralnenex.rxble.device;

import com.polidea.rxandroidble.RxBleDeviceServices;

import rx.functions.Action1;

final class DiscoverServicesAction implements Action1 {
   private final BleDevice2 device;

   private DiscoverServicesAction(BleDevice2 bleDevice2) {
      this.device = bleDevice2;
   }

   public static Action1 create(BleDevice2 bleDevice2) {
      return new DiscoverServicesAction(bleDevice2);
   }

   @Override
   public void call(Object obj) {
      this.device.onDiscoverServices((RxBleDeviceServices) obj);
   }
}
