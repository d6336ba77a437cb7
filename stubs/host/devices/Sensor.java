// Stand-in for a Bluetooth LE sensor (a device, not rebuilt here): a peripheral advertising one 16-bit service and notifying its measurement to an app that listens.
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

/** The build of the strap, the cadence sensor and the power meter: its service and measurement ids. */
public class Sensor extends Peripheral {
    private final int service;
    private final int measurement;

    protected Sensor(String mac, String name, int service, int measurement) {
        super(mac, name);
        this.service = service;
        this.measurement = measurement;
    }

    @Override
    protected byte[] advertisement() {
        return scanRecord(new byte[]{0x01, 0x06}, new byte[]{0x03, (byte) service, (byte) (service >> 8)}, nameStructure());
    }

    @Override
    protected List<BluetoothGattService> services() {
        return List.of(service(uuid16(service), characteristic(uuid16(measurement), BluetoothGattCharacteristic.PROPERTY_NOTIFY)));
    }

    /** Whether the app listens to its measurements. */
    public boolean notifying() {
        return notifying(uuid16(measurement));
    }

    /** One measurement to the app, if it listens. */
    protected void measured(byte[] value) {
        if (notifying()) {
            send(uuid16(measurement), value);
        }
    }
}
