/*
 * Static entry point for the library: init and destroy wrap the SpeechUtility setup, and speech,
 * setVoiceName and setFileDir each start SpeechService with a single extra that the service's
 * onStartCommand dispatches. DEBUG gates logging throughout the package.
 */
package xyz.selsaro.voicelibrary;

import android.content.Context;
import android.content.Intent;

import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;
import java.util.Arrays;

public class Speech {
    /**
     * Package-private flag read by AudioPlayUtil and SpeechService to enable logging.
     */
    static boolean DEBUG;

    public static void init(Context context, String appId) {
        // The app id is passed as an "appid=" parameter string.
        SpeechUtility.createUtility(context, "appid=" + appId);
    }

    public static void destroy() {
        SpeechUtility.getUtility().destroy();
    }

    public static void setDebug(boolean debug) {
        Speech.DEBUG = debug;
    }

    public static void speech(Context context, String... participles) {
        // Copies the varargs into an ArrayList, the type the service reads back with
        // getStringArrayList.
        speech(context, new ArrayList<>(Arrays.asList(participles)));
    }

    public static void speech(Context context, ArrayList<String> participles) {
        Intent intent = new Intent(context, SpeechService.class);
        intent.putExtra(SpeechService.EXTRA_PARTICIPLES, participles);
        // Starts the service if needed, otherwise delivers another onStartCommand to the running
        // instance.
        context.startService(intent);
    }

    public static void setVoiceName(Context context, String voiceName) {
        Intent intent = new Intent(context, SpeechService.class);
        intent.putExtra(SpeechService.EXTRA_VOICE_NAME, voiceName);
        context.startService(intent);
    }

    public static void setFileDir(Context context, String dir) {
        Intent intent = new Intent(context, SpeechService.class);
        intent.putExtra(SpeechService.EXTRA_FILE_DIR, dir);
        context.startService(intent);
    }
}
