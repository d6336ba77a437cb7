// Stand-in for the C2 e-bike's Bluetooth side (a device, not rebuilt here): on its GATT service it answers the app's version query with the serial number of its display unit.
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.List;

import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.Slip;

/**
 * It offers service aa210001 with the data characteristic aa210004. A frame the app writes there
 * with no payload (SLIP, CRC) asks for the units' serial numbers and versions; the bike notifies
 * 01 22 followed by one record: unit 0000 (the display), type 01, its serial (15 ASCII bytes) and
 * version 01 02 03.
 */
public class C2Bike extends Peripheral {
    public final String headerSn;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    public C2Bike(String mac, String headerSn) {
        super(mac, "QiCYCLE-C2");
        this.headerSn = headerSn;
    }

    @Override
    protected byte[] advertisement() {
        return scanRecord(new byte[]{0x01, 0x06}, nameStructure());
    }

    @Override
    protected List<BluetoothGattService> services() {
        incoming.reset();
        return List.of(service(T2Bike.SERVICE, characteristic(T2Bike.DATA, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY)));
    }

    @Override
    protected void written(BluetoothGattCharacteristic ch, byte[] piece) {
        incoming.write(piece, 0, piece.length);
        if (piece.length == 0 || (piece[piece.length - 1] & 0xFF) != 0xC0) {
            return;
        }
        byte[] frame = Slip.decode(incoming.toByteArray());
        incoming.reset();
        if (java.util.Arrays.equals(frame, CRCUtil.addCRC(new byte[0]))) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            answer.write(0x01);
            answer.write(0x22);
            answer.write(0x00);
            answer.write(0x00);
            answer.write(0x01);
            byte[] sn = headerSn.getBytes();
            answer.write(sn, 0, sn.length);
            answer.write(0x01);
            answer.write(0x02);
            answer.write(0x03);
            send(T2Bike.DATA, Slip.encode(CRCUtil.addCRC(answer.toByteArray())));
        }
    }
}
