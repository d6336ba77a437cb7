package cc.ralnenex.v3.activity;

import android.content.ComponentName;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import cc.ralnenex.utils.RecordService;

/**
 * Robolectric creates the Application anew for every test in one JVM (a device creates it once a
 * process) and takes this Test-prefixed class in its place: it clears the process-wide Picasso
 * instance that the previous test's onCreate installed, has Retrofit deliver results on the main
 * thread as on a device, hands the binder of the app's own RecordService to those who bind it (as a
 * device does; Robolectric hands null), then starts the app as usual.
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
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, RecordService.class),
                Robolectric.setupService(RecordService.class).onBind(null));
        super.onCreate();
    }
}
