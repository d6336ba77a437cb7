package cc.ralnenex.v3.activity.bike;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;

import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.Slip;

/**
 * A T2 e-bike's Bluetooth side on Robolectric's Bluetooth: while switched on it advertises (maker
 * key 850, payload FF FF 0C 02 ...), takes a GATT connection on service aa210001 and answers the
 * app's SLIP frames ([ack][length][cmd][payload][CRC]) from its own state: a new challenge per
 * handshake, the rider it is bound to, the keys pressed on its keypad and the lock password kept.
 */
class StandInT2Bike implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    static final UUID SERVICE = UUID.fromString("aa210001-2a75-43c8-9d6f-d757468c80e9");
    static final UUID BASIC = UUID.fromString("aa210002-2a75-43c8-9d6f-d757468c80e9");
    static final UUID FILE = UUID.fromString("aa210003-2a75-43c8-9d6f-d757468c80e9");
    static final UUID DATA = UUID.fromString("aa210004-2a75-43c8-9d6f-d757468c80e9");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final String mac;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private final Map<UUID, ByteArrayOutputStream> incoming = new HashMap<>();
    private final List<Integer> pressed = new ArrayList<>();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private byte[] challenge;
    private boolean signedIn;
    private boolean inputMode;
    private String boundUser;
    private int[] lockPassword;
    private boolean on;

    StandInT2Bike(String mac) {
        this.mac = mac;
    }

    /** Powers the bike: it advertises twice a second to whoever scans. */
    void switchOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("QiCYCLE-T2");
        shadowOf(device).setGattConnectionInterceptor(this);
        on = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!on) {
                    return;
                }
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    scan.onLeScan(device, -58, advertisement());
                }
                handler.postDelayed(this, 500);
            }
        });
    }

    void switchOff() {
        on = false;
    }

    /** The rider presses a key on the bike's keypad: 0 menu, 1 power, 2 plus, 3 minus. */
    void press(int key) {
        if (inputMode && pressed.size() < 6) {
            pressed.add(key);
        }
    }

    /** Whether the bike's display asks for the password keys. */
    boolean takesPassword() {
        return inputMode;
    }

    int[] lockPassword() {
        return lockPassword;
    }

    String boundUser() {
        return boundUser;
    }

    byte[] advertisement() {
        byte[] maker = {(byte) 0xFF, (byte) 0xFF, 0x0C, 0x02, 0x54, 0x32, 0x00, 0x01, 0x02, 0x03};
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(2);
        ad.write(0x01);
        ad.write(0x06);
        ad.write(maker.length + 3);
        ad.write(0xFF);
        ad.write(850 & 0xFF);
        ad.write(850 >> 8);
        ad.write(maker, 0, maker.length);
        byte[] name = "QiCYCLE-T2".getBytes();
        ad.write(name.length + 1);
        ad.write(0x09);
        ad.write(name, 0, name.length);
        byte[] out = Arrays.copyOf(ad.toByteArray(), 62);
        return out;
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        service.addCharacteristic(characteristic(BASIC, write | BluetoothGattCharacteristic.PROPERTY_INDICATE));
        service.addCharacteristic(characteristic(FILE, write | BluetoothGattCharacteristic.PROPERTY_INDICATE));
        service.addCharacteristic(characteristic(DATA, write | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        shadowOf(gatt).addDiscoverableService(service);
        for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
            shadowOf(gatt).allowCharacteristicNotification(ch);
        }
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Radio());
        signedIn = false;
        incoming.clear();
        handler.postDelayed(() -> shadowOf(gatt).notifyConnection(mac), 200);
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        return ch;
    }

    /** A frame the bike sends: [0][length][cmd][payload] with its CRC, SLIP-encoded. */
    private void send(BluetoothGattCharacteristic ch, int cmd, int... payload) {
        byte[] frame = new byte[4 + payload.length];
        frame[1] = (byte) ((payload.length + 1) >> 8);
        frame[2] = (byte) (payload.length + 1);
        frame[3] = (byte) cmd;
        for (int i = 0; i < payload.length; i++) {
            frame[4 + i] = (byte) payload[i];
        }
        byte[] value = Slip.encode(CRCUtil.addCRC(frame));
        handler.postDelayed(() -> {
            if (gatt != null && app != null) {
                ch.setValue(value);
                app.onCharacteristicChanged(gatt, ch, value);
            }
        }, 30);
    }

    private void receive(BluetoothGattCharacteristic ch, byte[] piece) {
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
        byte[] payload = Arrays.copyOfRange(frame, 4, frame.length - 2);
        handle(ch, frame[3] & 0xFF, payload);
    }

    private void handle(BluetoothGattCharacteristic ch, int cmd, byte[] payload) {
        switch (cmd) {
            case 0xA0: // handshake: a new challenge
                challenge = new byte[8];
                random.nextBytes(challenge);
                int[] c = new int[9];
                c[0] = 1;
                for (int i = 0; i < 8; i++) {
                    c[i + 1] = challenge[i];
                }
                send(ch, 0xA0, c);
                break;
            case 0xA1: // the challenge signed
                signedIn = challenge != null && Arrays.equals(md5(challenge), payload);
                send(ch, 0xA1, 1, signedIn ? 1 : 0);
                break;
            case 0xA2: // Bluetooth version
                if (signedIn) {
                    send(ch, 0xA2, 1, 2, 1, 0);
                }
                break;
            case 0x31: // bind to the rider whose id follows
                if (signedIn) {
                    boundUser = new String(payload).trim().replace("\0", "");
                    send(ch, 0x31, 1, 1);
                }
                break;
            case 0x32: // ready to take a password of this kind
                if (signedIn && boundUser != null) {
                    send(ch, 0x32, 1, 1);
                }
                break;
            case 0x33: // password input: 1 go on, 2 start over, 0 stop
                if (!signedIn) {
                    break;
                }
                if (payload[0] == 0) {
                    inputMode = false;
                    send(ch, 0x33, 1, 0);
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
                send(ch, 0x33, slots);
                break;
            case 0x34: // the password to keep
                if (signedIn && inputMode && payload.length >= 7) {
                    lockPassword = new int[6];
                    for (int i = 0; i < 6; i++) {
                        lockPassword[i] = payload[i + 1];
                    }
                    send(ch, 0x34, 1, 1);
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

    /** Between the app's GATT client and the air: the bike hears each write, the app hears the rest. */
    private class Radio extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                inputMode = false;
                signedIn = false;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            byte[] piece = ch.getValue();
            app.onCharacteristicWrite(g, ch, status);
            receive(ch, piece == null ? new byte[0] : piece.clone());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }
    }
}
