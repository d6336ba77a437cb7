package cc.ralnenex.v3.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.ralnenex.config.S;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.http.convert.ProgressRequestBody;
import cc.ralnenex.v3.model.BannerData;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.dto.SendSmsResult;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/** Legacy form POST, app REST, passport: each layer's request reaches the stand-in server and its reply reaches the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpLayersTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        System.setProperty("ralnenex.server", server.start());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("ralnenex.server");
        S.serial = null;
        server.stop();
    }

    @Test
    public void legacyFormPostThroughHttpUtils() {
        Map<String, Object> user = server.store().newUser("13800000010", null, "Cy");
        S.serial = server.store().newSession(user); // the legacy layer sends the logged-in rider's serial
        AtomicReference<JSONObject> got = new AtomicReference<>();
        HTTPUtils.httpPost("services/mobile/user/detail.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject object) {
                got.set(object);
            }
        }, new BNVP("id", user.get("id")));
        OkGoLayerTest.waitFor(got);
        assertTrue(got.get().optBoolean("success"));
        assertEquals("Cy", got.get().optJSONObject("user").optString("name"));
    }

    @Test
    public void aFileUploadReportsItsProgressUpToAHundred() throws Exception {
        S.serial = server.store().newSession(server.store().newUser("13800000012", null, "Di"));
        File file = File.createTempFile("faildPoint", ".db");
        Files.write(file.toPath(), new byte[5000]);
        List<Integer> shown = new ArrayList<>();
        AtomicReference<Object> done = new AtomicReference<>();
        HTTPUtils.httpPostByteArray(30, "services/mobile/route/uploaddb.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject object) {
                done.set(true);
            }

            @Override
            public void getException(Exception e) {
                done.set(e);
            }
        }, "file", file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                shown.add(percentage);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
        OkGoLayerTest.waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown.toString(), 100, (int) shown.get(shown.size() - 1));
    }

    @Test
    public void restThroughRetrofitHttp() throws Exception {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("title", "Spring ride");
        banner.put("object_type", "event");
        server.store().add("banners", banner);

        Result<List<BannerData>> result = RetrofitHttp.getObject().getBannerData().execute().body();
        assertTrue(result.isSuccess());
        assertEquals("Spring ride", result.getData().get(0).getTitle());
    }

    @Test
    public void passportSendSms() {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("telephone", RequestBody.create(MediaType.parse("text/plain"), "13800000011"));
        SendSmsResult ok = RetrofitHttp.getRxPassport().send_sms(params).toBlocking().first();
        assertTrue(ok.isSuccess());
        assertNotNull(ok.getData().getValidate_key());

        Map<String, RequestBody> noPhone = new HashMap<>();
        noPhone.put("telephone", RequestBody.create(MediaType.parse("text/plain"), ""));
        try {
            RetrofitHttp.getRxPassport().send_sms(noPhone).toBlocking().first();
            fail("a refusal must reach onError");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e instanceof retrofit2.adapter.rxjava.HttpException
                    || e.getCause() instanceof retrofit2.adapter.rxjava.HttpException);
        }
    }
}
