package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import ble.uart.link.BleUartLink;
import devices.UartPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Example of the library ble/uart/link (README: "The libraries' examples"): a BleUartLink opened to the UART stand-in
 * device sends three lines, and prints each line the device accepted and each line the device sends back. Not a test:
 * surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UartLinkExample {

    @Test
    public void sendAndReceiveLines() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        UartPeer peer = new UartPeer("D4:00:00:00:00:61", "UART 61");
        peer.switchOn();
        String[] lines = {"hello", "ride started at 07:30", "cadence 85 rpm, heart rate 142 bpm, power 210 W"};
        BleUartLink[] link = new BleUartLink[1];
        link[0] = new BleUartLink(RuntimeEnvironment.getApplication(), new BleUartLink.LinkCallback() {
            @Override
            public void openBluetoothFailed() {
                System.out.println("Bluetooth is off");
            }

            @Override
            public void connected() {
                System.out.println("connected to " + peer.name + " (" + peer.mac + ")");
            }

            @Override
            public void disconnected() {
                System.out.println("disconnected");
            }

            @Override
            public void ready(boolean success, String reason) {
                System.out.println("link ready: " + success + (reason == null ? "" : " (" + reason + ")"));
                for (String line : success ? lines : new String[0]) {
                    byte[] bytes = line.getBytes(StandardCharsets.UTF_8);
                    link[0].write(bytes, new BleUartLink.ProgressListener() {
                        @Override
                        public void onProgress(int current, int total) {
                        }

                        @Override
                        public void onComplete(boolean accepted) {
                            System.out.println("sent \"" + line + "\" (" + bytes.length + " bytes): " + (accepted ? "accepted" : "not accepted"));
                        }
                    });
                }
            }

            @Override
            public void receive(byte[] data) {
                System.out.println("received \"" + new String(data, StandardCharsets.UTF_8) + "\" (" + data.length + " bytes)");
            }
        });
        link[0].open(peer.mac);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("the device took: " + peer.taken());
        link[0].close();
    }
}
