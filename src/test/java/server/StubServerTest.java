package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        String tel = "13800000001";
        assertTrue(call("POST", "/send_sms", true, null, "telephone", tel).get("success").getAsBoolean());
        String code = server.store().smsCode(tel);
        assertTrue(call("POST", "/register/phone", true, null, "code", code, "telephone", tel).get("success").getAsBoolean());
        JsonObject made = call("POST", "/user", true, null, "telephone", tel,
                "password", aes("PLACEHOLDER_KEY!", "secret1"), "name", "Ann", "sex", "2");
        assertTrue(made.get("success").getAsBoolean());

        String uuid = "460001234567890";
        JsonObject login = call("POST", "/services/mobile/user/login.shtml", false, null, "user.telephone", tel,
                "user.password", aes(Store.loginKey(uuid), "secret1"), "uuid", uuid);
        assertTrue(login.get("success").getAsBoolean());
        assertEquals("Ann", login.getAsJsonObject("data").get("name").getAsString());
        String serial = login.getAsJsonObject("data").get("serial").getAsString();

        JsonObject auto = call("POST", "/services/mobile/user/autoLogin.shtml", false, null, "serial", serial);
        assertTrue(auto.get("success").getAsBoolean());
        assertEquals(tel, auto.getAsJsonObject("data").get("telephone").getAsString());
    }

    @Test
    public void autoLoginRefusesUnknownSerial() throws Exception {
        JsonObject auto = call("POST", "/services/mobile/user/autoLogin.shtml", false, null, "serial", "YOUR_GUEST_SERIAL");
        assertFalse(auto.get("success").getAsBoolean());
        assertTrue(auto.get("logout").getAsBoolean());
    }

    @Test
    public void followsReadBackAsFansAndPagingEnds() throws Exception {
        String target = String.valueOf(server.store().newUser("1", null, "Target").get("id"));
        for (int i = 0; i < 3; i++) {
            String serial = server.store().newSession(server.store().newUser("2" + i, null, null));
            JsonObject follow = call("POST", "/app/user/follow", false, serial, "id", target);
            assertEquals(0, follow.get("code").getAsInt());
        }
        JsonObject first = call("GET", "/services/mobile/user/fans.shtml", false, null, "id", target, "page", "1", "rows", "2");
        assertTrue(first.get("success").getAsBoolean());
        assertEquals(2, first.getAsJsonArray("data").size());
        JsonObject second = call("GET", "/services/mobile/user/fans.shtml", false, null, "id", target, "page", "2", "rows", "2");
        assertEquals(1, second.getAsJsonArray("data").size());
    }

    @Test
    public void newapiEnvelopeRefusesUnknownSerial() throws Exception {
        JsonObject token = call("GET", "/app/message/getRongCloudToken", false, "unknown");
        assertEquals(1, token.get("code").getAsInt());
        assertTrue(token.has("msg"));
    }

    /** Sends params form-encoded (query for GET) or multipart; serial, if given, as header. */
    private JsonObject call(String method, String path, boolean multipart, String serial, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        boolean get = method.equals("GET");
        URL url = new URL(server.baseUrl() + path + (get && form.length() > 0 ? "?" + form : ""));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        if (serial != null) {
            c.setRequestProperty("serial", serial);
        }
        if (!get) {
            byte[] body;
            if (multipart) {
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < kv.length; i += 2) {
                    b.append("--XyZ\r\nContent-Disposition: form-data; name=\"").append(kv[i])
                            .append("\"\r\nContent-Type: text/plain\r\n\r\n").append(kv[i + 1]).append("\r\n");
                }
                body = b.append("--XyZ--\r\n").toString().getBytes(StandardCharsets.UTF_8);
            } else {
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                body = form.toString().getBytes(StandardCharsets.UTF_8);
            }
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
        }
    }

    private static String aes(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
