package xyz.selsaro.voicelibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @Test
    public void speechHandsTheTextToTheSpeechService() {
        Application app = RuntimeEnvironment.getApplication();
        Speech.speech(app, "Turn left", "in 200 metres");

        Intent started = shadowOf(app).getNextStartedService();
        while (!SpeechService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService(); // the app's own services started first
        }
        assertEquals(Arrays.asList("Turn left", "in 200 metres"),
                started.getStringArrayListExtra(SpeechService.EXTRA_PARTICIPLES));
        // the service takes the command as the system would deliver it
        Robolectric.buildService(SpeechService.class, started).create().startCommand(0, 1);
    }
}
