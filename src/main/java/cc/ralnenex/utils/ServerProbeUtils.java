package cc.ralnenex.utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import cc.ralnenex.mobile2.ServerProbe;

/**
 * Checks whether a GPS helper server answers: an NTP server gets one NTP request over UDP 123, a
 * SUPL host a TCP connection on 7276, an XTRA server a TCP connection on 80.
 */
public class ServerProbeUtils {

    public static boolean probe(ServerProbe probe, long timeoutMs) {
        int timeout = (int) timeoutMs;
        try {
            if ("NTP_SERVER".equals(probe.type)) {
                return probeNtp(probe.host, timeout);
            }
            int port = "SUPL_HOST".equals(probe.type) ? 7276 : 80;
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(probe.host, port), timeout);
                return true;
            } finally {
                socket.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean probeNtp(String host, int timeout) throws IOException {
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(timeout);
            byte[] request = new byte[48];
            // LI 0, version 3, mode 3 (client)
            request[0] = 0x1B;
            InetAddress address = InetAddress.getByName(host);
            socket.send(new DatagramPacket(request, request.length, address, 123));
            byte[] reply = new byte[48];
            socket.receive(new DatagramPacket(reply, reply.length));
            return true;
        } finally {
            socket.close();
        }
    }
}
