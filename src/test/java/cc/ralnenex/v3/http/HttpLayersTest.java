package cc.ralnenex.v3.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.BannerData;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.dto.SendSmsResult;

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
        server.stop();
    }

    @Test
    public void legacyFormPostThroughHttpUtils() {
        Map<String, Object> user = server.store().newUser("13800000010", null, "Cy");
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
    public void restErrorReachesOnError() {
        try {
            RetrofitHttp.getRxHttp().getPraises(1).toBlocking().first();
            fail("a 404 must reach onError");
        } catch (RuntimeException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            assertTrue(String.valueOf(e), e instanceof retrofit2.adapter.rxjava.HttpException
                    || cause instanceof retrofit2.adapter.rxjava.HttpException);
        }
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
