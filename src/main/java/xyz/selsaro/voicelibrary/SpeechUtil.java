/*
 * Static helpers that create and destroy the speech utility and start SpeechService with one
 * intent extra.
 */
package xyz.selsaro.voicelibrary;

import android.content.Context;
import android.content.Intent;

import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;

public class SpeechUtil {

    /**
     * Package-private switch that AudioPlayer reads to decide whether to log.
     */
    static boolean debugEnabled;

    public static void destroyUtility() {
        SpeechUtility.getUtility().destroy();
    }

    public static void createUtility(Context context, String appId) {
        // Passes the id as a parameter string, so appId 12345 becomes "appid=12345".
        SpeechUtility.createUtility(context, "appid=" + appId);
    }

    /**
     * Each start method sends one extra under its own key, file_dir, voice_name or participles;
     * repeated calls deliver further intents to the same service.
     */
    public static void startWithFileDir(Context context, String fileDir) {
        Intent intent = new Intent(context, SpeechService.class);
        intent.putExtra("file_dir", fileDir);
        context.startService(intent);
    }

    public static void startWithVoiceName(Context context, String voiceName) {
        Intent intent = new Intent(context, SpeechService.class);
        intent.putExtra("voice_name", voiceName);
        context.startService(intent);
    }

    public static void startWithParticiples(Context context, ArrayList<String> participles) {
        Intent intent = new Intent(context, SpeechService.class);
        intent.putExtra("participles", participles);
        context.startService(intent);
    }
}
