package cc.ralnenex.v3.activity;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric creates the Application anew for every test in one JVM (a device creates it once a
 * process) and takes this Test-prefixed class in its place: it clears the process-wide Picasso
 * instance that the previous test's onCreate installed, then starts the app as usual. It also names
 * the VM as Android's: Retrofit hands HTTP answers to the main thread, as on a device, only when
 * java.vm.name is "Dalvik"; on the JVM they would arrive on OkHttp's threads.
 */
public class TestRalnenexApplication extends RalnenexApplication {

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
