package cc.ralnenex.v3.activity;

import android.content.ComponentName;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import cc.ralnenex.utils.MessageBus;
import cc.ralnenex.utils.RecordService;

import com.rabtman.wsmanager.WsManager;

import io.rong.imlib.RongIMClient;

/**
 * Robolectric creates the Application anew for every test in one JVM (a device creates it once a
 * process) and takes this Test-prefixed class in its place: it clears the process-wide Picasso
 * instance that the previous test's onCreate installed, has Retrofit deliver results on the main
 * thread as on a device, hands the binder of the app's own RecordService to those who bind it (as a
 * device does; Robolectric hands null), starts without the chat socket and IM connection an earlier test opened, then
 * starts the app as usual.
 */
public class TestRalnenexApplication extends RalnenexApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // On a device Retrofit hands call results to the main thread; it tells a device by its VM name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // A new process has no chat socket: the app's one (MessageBus, static) is closed and forgotten,
        // with the screens that listened on it.
        try {
            Field listeners = MessageBus.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((java.util.Map<?, ?>) listeners.get(null)).clear();
            Field queue = MessageBus.class.getDeclaredField("sendMessages");
            queue.setAccessible(true);
            ((java.util.List<?>) queue.get(null)).clear();
            Field manager = MessageBus.class.getDeclaredField("wsManager");
            manager.setAccessible(true);
            if (manager.get(null) != null) {
                ((WsManager) manager.get(null)).stopConnect();
                manager.set(null, null);
            }
            Field connecting = MessageBus.class.getDeclaredField("connecting");
            connecting.setAccessible(true);
            connecting.set(null, false);
            // nor an IM connection, nor the message listeners of the screens before
            RongIMClient.getInstance().logout();
            Field receivers = RongIMClient.class.getDeclaredField("receiveListeners");
            receivers.setAccessible(true);
            ((java.util.List<?>) receivers.get(RongIMClient.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, RecordService.class),
                Robolectric.setupService(RecordService.class).onBind(null));
        super.onCreate();
    }
}
