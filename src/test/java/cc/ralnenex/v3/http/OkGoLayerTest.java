package cc.ralnenex.v3.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.NoticeCategoryResponse;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The newapi /app/ layer: OkGo with the project's ResultCallback against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OkGoLayerTest {

    private StubServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        base = server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void noticeCategoriesReachTheCallerAsModel() {
        Map<String, Object> user = server.store().newUser("13800000009", null, "Bo");
        String serial = server.store().newSession(user);
        Map<String, Object> notice = new HashMap<>();
        notice.put("user_id", user.get("id"));
        notice.put("objectType", "maintenance");
        notice.put("content", "service due");
        notice.put("createTime", "2024-05-01 10:00:00");
        notice.put("flag", "0");
        server.store().add("notices", notice);

        AtomicReference<Response<NoticeCategoryResponse>> got = new AtomicReference<>();
        OkGo.<NoticeCategoryResponse>get(base + "/app/message/getNotificationCategory")
                .headers("serial", serial)
                .tag("getNotificationCategory")
                .execute(new ResultCallback<NoticeCategoryResponse>() {
                    @Override
                    public void onSuccess(Response<NoticeCategoryResponse> response) {
                        got.set(response);
                    }
                });
        waitFor(got);

        NoticeCategoryResponse body = got.get().body();
        assertEquals(0, body.getCode());
        assertEquals(1, body.getItems().size());
        assertEquals("maintenance", body.getItems().get(0).getObjectType());
        assertEquals("0", body.getItems().get(0).getFlag());
    }

    static void waitFor(AtomicReference<?> ref) {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertNotNull("no callback within 10 s", ref.get());
    }
}
