// Stand-in for the T2 e-bike's Bluetooth side (a device, not rebuilt here): advertises as QiCYCLE-T2 and answers the app's SLIP frames on its GATT service from its own state.
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.Slip;

/**
 * It advertises maker key 850 (payload FF FF 0C 02 ...), offers service aa210001 and answers the
 * app's frames ([ack][length][cmd][payload][CRC], SLIP-encoded): a new challenge per handshake,
 * the rider it is bound to, the keys pressed on its keypad and the lock password kept.
 */
public class T2Bike extends Peripheral {

    public static final UUID SERVICE = UUID.fromString("aa210001-2a75-43c8-9d6f-d757468c80e9");
    static final UUID BASIC = UUID.fromString("aa210002-2a75-43c8-9d6f-d757468c80e9");
    static final UUID FILE = UUID.fromString("aa210003-2a75-43c8-9d6f-d757468c80e9");
    public static final UUID DATA = UUID.fromString("aa210004-2a75-43c8-9d6f-d757468c80e9");

    private final SecureRandom random = new SecureRandom();
    private final Map<UUID, ByteArrayOutputStream> incoming = new HashMap<>();
    private final List<Integer> pressed = new ArrayList<>();
    private byte[] challenge;
    private boolean signedIn;
    private boolean inputMode;
    private String boundUser;
    private int[] lockPassword;

    public T2Bike(String mac) {
        super(mac, "QiCYCLE-T2");
    }

    /** The rider presses a key on the bike's keypad: 0 menu, 1 power, 2 plus, 3 minus. */
    public void press(int key) {
        if (inputMode && pressed.size() < 6) {
            pressed.add(key);
        }
    }

    /** Whether the bike's display asks for the password keys. */
    public boolean takesPassword() {
        return inputMode;
    }

    public int[] lockPassword() {
        return lockPassword;
    }

    public String boundUser() {
        return boundUser;
    }

    @Override
    protected byte[] advertisement() {
        return scanRecord(new byte[]{0x01, 0x06},
                new byte[]{(byte) 0xFF, (byte) (850 & 0xFF), (byte) (850 >> 8), (byte) 0xFF, (byte) 0xFF, 0x0C, 0x02, 0x54, 0x32, 0x00, 0x01, 0x02, 0x03},
                nameStructure());
    }

    @Override
    protected List<BluetoothGattService> services() {
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        signedIn = false;
        incoming.clear();
        return List.of(service(SERVICE, characteristic(BASIC, write | BluetoothGattCharacteristic.PROPERTY_INDICATE),
                characteristic(FILE, write | BluetoothGattCharacteristic.PROPERTY_INDICATE),
                characteristic(DATA, write | BluetoothGattCharacteristic.PROPERTY_NOTIFY)));
    }

    @Override
    protected void disconnected() {
        inputMode = false;
        signedIn = false;
    }

    /** A frame the bike sends: [0][length][cmd][payload] with its CRC, SLIP-encoded. */
    private void reply(UUID ch, int cmd, int... payload) {
        byte[] frame = new byte[4 + payload.length];
        frame[1] = (byte) ((payload.length + 1) >> 8);
        frame[2] = (byte) (payload.length + 1);
        frame[3] = (byte) cmd;
        for (int i = 0; i < payload.length; i++) {
            frame[4 + i] = (byte) payload[i];
        }
        send(ch, Slip.encode(CRCUtil.addCRC(frame)));
    }

    @Override
    protected void written(BluetoothGattCharacteristic ch, byte[] piece) {
        ByteArrayOutputStream buffer = incoming.computeIfAbsent(ch.getUuid(), k -> new ByteArrayOutputStream());
        buffer.write(piece, 0, piece.length);
        if (piece.length == 0 || (piece[piece.length - 1] & 0xFF) != 0xC0) {
            return;
        }
        byte[] frame = Slip.decode(buffer.toByteArray());
        buffer.reset();
        if (!CRCUtil.isCRCValid(frame) || frame.length < 6) {
            return;
        }
        handle(ch.getUuid(), frame[3] & 0xFF, Arrays.copyOfRange(frame, 4, frame.length - 2));
    }

    private void handle(UUID ch, int cmd, byte[] payload) {
        switch (cmd) {
            case 0xA0: // handshake: a new challenge
                challenge = new byte[8];
                random.nextBytes(challenge);
                int[] c = new int[9];
                c[0] = 1;
                for (int i = 0; i < 8; i++) {
                    c[i + 1] = challenge[i];
                }
                reply(ch, 0xA0, c);
                break;
            case 0xA1: // the challenge signed
                signedIn = challenge != null && Arrays.equals(md5(challenge), payload);
                reply(ch, 0xA1, 1, signedIn ? 1 : 0);
                break;
            case 0xA2: // Bluetooth version
                if (signedIn) {
                    reply(ch, 0xA2, 1, 2, 1, 0);
                }
                break;
            case 0x31: // bind to the rider whose id follows
                if (signedIn) {
                    boundUser = new String(payload).trim().replace("\0", "");
                    reply(ch, 0x31, 1, 1);
                }
                break;
            case 0x32: // ready to take a password of this kind
                if (signedIn && boundUser != null) {
                    reply(ch, 0x32, 1, 1);
                }
                break;
            case 0x33: // password input: 1 go on, 2 start over, 0 stop
                if (!signedIn) {
                    break;
                }
                if (payload[0] == 0) {
                    inputMode = false;
                    reply(ch, 0x33, 1, 0);
                    break;
                }
                if (payload[0] == 2 || !inputMode) {
                    pressed.clear();
                }
                inputMode = true;
                int[] slots = new int[8];
                slots[0] = 1;
                slots[1] = 1;
                for (int i = 0; i < 6; i++) {
                    slots[i + 2] = i < pressed.size() ? pressed.get(i) : 0xFF;
                }
                reply(ch, 0x33, slots);
                break;
            case 0x34: // the password to keep
                if (signedIn && inputMode && payload.length >= 7) {
                    lockPassword = new int[6];
                    for (int i = 0; i < 6; i++) {
                        lockPassword[i] = payload[i + 1];
                    }
                    reply(ch, 0x34, 1, 1);
                }
                break;
            default:
                break;
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
