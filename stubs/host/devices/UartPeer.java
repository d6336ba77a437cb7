// Stand-in for a Bluetooth LE UART device (a device, not rebuilt here): offers the UART service that ble/uart/link speaks, takes each message the app sends and sends it back, framed both ways as the link frames it.
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A message comes as a command [seqId lo, hi][0x22][length lo, hi] on the command characteristic, its bytes on the
 * write characteristic, then the same command with 0x33; the device answers 0x55 (all the bytes came) or 0x44 on the
 * indicate characteristic. It sends a message back the same way: 0x22 and 0x33 on indicate, the bytes in 20-byte
 * pieces on notify.
 */
public class UartPeer extends Peripheral {

    public static final UUID SERVICE = UUID.fromString("A08F7710-C37C-11E3-99CC-0228AC012A70");
    static final UUID NOTIFY = UUID.fromString("B34AE89E-C37C-11E3-940E-0228AC012A70");
    static final UUID WRITE = UUID.fromString("BB8A27E0-C37C-11E3-B953-0228AC012A70");
    static final UUID INDICATE = UUID.fromString("BB8A27E2-C37C-11E3-B954-0228AC012A70");
    static final UUID COMMAND = UUID.fromString("BB8A27E3-C37C-11E3-B954-0228AC012A70");

    private final List<String> taken = new ArrayList<>();
    private ByteArrayOutputStream incoming;
    private int incomingSeq;
    private int incomingLength;
    private int nextSeq = 1;

    public UartPeer(String mac, String name) {
        super(mac, name);
    }

    /** The messages it took whole, as text. */
    public List<String> taken() {
        return taken;
    }

    @Override
    protected byte[] advertisement() {
        return scanRecord(new byte[]{0x01, 0x06}, nameStructure());
    }

    @Override
    protected List<BluetoothGattService> services() {
        incoming = null;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        return List.of(service(SERVICE, characteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY),
                characteristic(WRITE, write), characteristic(INDICATE, BluetoothGattCharacteristic.PROPERTY_INDICATE),
                characteristic(COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE)));
    }

    @Override
    protected void written(BluetoothGattCharacteristic ch, byte[] value) {
        if (ch.getUuid().equals(WRITE)) {
            if (incoming != null) {
                incoming.write(value, 0, value.length);
            }
            return;
        }
        if (!ch.getUuid().equals(COMMAND) || value.length < 5) {
            return;
        }
        int seq = (value[0] & 0xFF) | (value[1] & 0xFF) << 8;
        int length = (value[3] & 0xFF) | (value[4] & 0xFF) << 8;
        if (value[2] == 0x22) {
            incoming = new ByteArrayOutputStream();
            incomingSeq = seq;
            incomingLength = length;
        } else if (value[2] == 0x33) {
            boolean whole = incoming != null && seq == incomingSeq && length == incomingLength && incoming.size() == length;
            send(INDICATE, command(seq, whole ? 0x55 : 0x44, length));
            if (whole) {
                byte[] message = incoming.toByteArray();
                taken.add(new String(message, StandardCharsets.UTF_8));
                sendMessage(message);
            }
            incoming = null;
        }
    }

    /** Sends a message to the app: 0x22, the bytes in 20-byte pieces, 0x33 (the app answers 0x55 or 0x44). */
    private void sendMessage(byte[] message) {
        int seq = nextSeq++;
        send(INDICATE, command(seq, 0x22, message.length));
        for (int at = 0; at < message.length; at += 20) {
            send(NOTIFY, Arrays.copyOfRange(message, at, Math.min(message.length, at + 20)));
        }
        send(INDICATE, command(seq, 0x33, message.length));
    }

    private static byte[] command(int seq, int cmd, int length) {
        return new byte[]{(byte) seq, (byte) (seq >> 8), (byte) cmd, (byte) length, (byte) (length >> 8)};
    }
}
