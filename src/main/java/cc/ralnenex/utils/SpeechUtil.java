/*
 * Text-to-speech announcer shared as one instance and built around an Android TextToSpeech engine
 * created by initSpeech. When the engine reports ready, the init listener sets simplified Chinese
 * and records in preferences whether that language is supported. playVoice speaks any text.
 * playGpsVoice speaks only the GPS weak-signal and signal-recovery prompts, throttles each to once
 * per ten minutes, and pairs them so that a recovery prompt follows a weak-signal prompt. Both
 * methods respect a call-pause flag, a stored pause flag and a stored broadcast switch, and
 * onDestroy releases the engine.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;

import java.util.Locale;
import java.util.UUID;

/**
 * 语音播报工具类
 *
 */
public class SpeechUtil {

    /**
     * Created lazily by getInstance and never reset here, so it keeps the context from the first
     * call.
     */
    private static SpeechUtil instance;

    private Context mContext;

    private TextToSpeech mTextToSpeech;

    /**
     * Ten minutes in milliseconds (1000 × 60 × 10 = 600000), the shortest gap allowed between two
     * prompts of the same GPS kind.
     */
    private int mGpsTipsiIntervalTime = 1000 * 60 * 10;

    /**
     * Set through setCallPause; while it is true, both play methods return at once.
     */
    private boolean callPause = false;

    private SpeechUtil(Context context) {
        this.mContext = context;
    }

    public static SpeechUtil getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null) {
            instance = new SpeechUtil(context);
        }
        return instance;
    }

    /**
     * 初始化语音设置
     */
    public void initSpeech() {
        // initSpeech must run before any play call; until then mTextToSpeech is null and both play
        // methods skip silently. The engine initializes asynchronously, so pitch, rate and the
        // progress listener are set at once, while the language waits for onInit.
        mTextToSpeech = new TextToSpeech(mContext, listener);       //获取语音
        mTextToSpeech.setPitch(1.0f);           //音调
        mTextToSpeech.setSpeechRate(1.0f);    //速率,<1播的慢，>1速度快
        mTextToSpeech.setOnUtteranceProgressListener(utteranceProgressListener);
    }

    /**
     * 语音检测监听器
     */
    private TextToSpeech.OnInitListener listener = new TextToSpeech.OnInitListener() {

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                // Only SUCCESS reaches this branch, so a failed initialization leaves the stored
                // support flag as it was.
                int error = mTextToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                if (error == TextToSpeech.LANG_MISSING_DATA || error == TextToSpeech.LANG_NOT_SUPPORTED) {
                    SPUtils.saveBoolean("voice_broadcast_support", false);
                    MyLogger.d("my_speech", "是否支持中文语音播报：否");
                } else {
                    SPUtils.saveBoolean("voice_broadcast_support", true);
                    MyLogger.d("my_speech", "是否支持中文语音播报：是");
                }
            }
        }
    };

    /**
     * 语音播报监听器
     */
    private UtteranceProgressListener utteranceProgressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            MyLogger.d("speed_utils", "onStart:" + utteranceId);
        }

        @Override
        public void onDone(String utteranceId) {
            MyLogger.d("speed_utils", "onDone:" + utteranceId);
        }

        @Override
        public void onError(String utteranceId) {
            MyLogger.d("speed_utils", "onError:" + utteranceId);
        }
    };

    /**
     * 播报GPS语音提示
     *
     * @param stringRes GPS提示语资源id
     * @param text      GPS提示语内容
     * @param isHigh    是否加入播放队列，否则打断当前播报
     */
    public void playGpsVoice(int stringRes, String text, boolean isHigh) {
        if (callPause) {  //是否接到电话
            return;
        }
        if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("voice_broadcast_pause")) {
            return;
        }
        boolean isBroadcast = SPUtils.getBooleanDetrue("voice_broadcast_status");
        MyLogger.d("speed_utils", "语音播报开关状态:" + isBroadcast);
        if (isBroadcast && mTextToSpeech != null) {
            // Only the two GPS prompts pass; every other resource id is dropped here.
            if (stringRes != R.string.voice_gps_weak_signal && stringRes != R.string.voice_gps_signal_recovery) {       //只过滤GPS
                return;
            }
            boolean isGpsBroadcast = SPUtils.getBooleanDetrue("gps_signal_weak_tips_status");
            MyLogger.d("speed_utils", "GPS播报开关状态:" + isGpsBroadcast);
            if (isGpsBroadcast) {
                if (stringRes == R.string.voice_gps_weak_signal) {
                    // The last prompt time is stored under the resource id as text, and
                    // getTipsTime returns -1 when there is none, so the first prompt always plays.
                    // For example, a weak prompt at 0 plays, and a second one at 5 minutes (300000
                    // ≤ 600000) is skipped.
                    if ((System.currentTimeMillis() - getTipsTime(R.string.voice_gps_weak_signal)) > mGpsTipsiIntervalTime) {
                        com.blankj.utilcode.util.SPUtils.getInstance().put(stringRes + "", System.currentTimeMillis());
                        // Marks that a weak-signal prompt was spoken, which the recovery branch
                        // requires.
                        com.blankj.utilcode.util.SPUtils.getInstance().put("voice_broadcast_weak_signal", true);
                        play(stringRes, text, isHigh);
                    }
                } else {
                    // Recovery plays only after a weak-signal prompt and only when ten minutes
                    // have passed since the last recovery prompt. It then clears the mark, so a
                    // second recovery prompt needs a new weak-signal prompt first.
                    if ((System.currentTimeMillis() - getTipsTime(R.string.voice_gps_signal_recovery)) > mGpsTipsiIntervalTime
                        && com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("voice_broadcast_weak_signal")) {
                        com.blankj.utilcode.util.SPUtils.getInstance().put(stringRes + "", System.currentTimeMillis());
                        com.blankj.utilcode.util.SPUtils.getInstance().put("voice_broadcast_weak_signal", false);
                        play(stringRes, text, isHigh);
                    }
                }
            }
        }
    }

    /**
     * 播放语音
     *
     * @param stringRes 语音id
     * @param text      语音内容
     * @param isHigh    是否加入播放队列，否则打断当前播报
     */
    private void play(int stringRes, String text, boolean isHigh) {
        // isHigh selects QUEUE_ADD, which waits behind current speech; otherwise QUEUE_FLUSH cuts
        // it off. On Lollipop and newer each utterance gets a random id, which the progress
        // listener logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MyLogger.d("speed_utils", "播放语音:" + ResUtils.getString(stringRes));
            mTextToSpeech.speak(text,
                    isHigh ? TextToSpeech.QUEUE_ADD : TextToSpeech.QUEUE_FLUSH,
                    null,
                    UUID.randomUUID().toString());
        } else {
            mTextToSpeech.speak(text, isHigh ? TextToSpeech.QUEUE_ADD : TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * 播报语音提示
     *
     * @param text   语音内容
     * @param isHigh 是否加入播放队列，否则打断当前播报
     */
    public void playVoice(String text, boolean isHigh) {
        if (callPause) {  //是否接到电话
            return;
        }
        if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("voice_broadcast_pause")) {
            return;
        }
        boolean isBroadcast = SPUtils.getBooleanDetrue("voice_broadcast_status");
        if (isBroadcast && mTextToSpeech != null) {
            // Same queueing choice as play, but with no resource filter and no throttling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTextToSpeech.speak(text,
                        isHigh ? TextToSpeech.QUEUE_ADD : TextToSpeech.QUEUE_FLUSH,
                        null,
                        UUID.randomUUID().toString());
            } else {
                mTextToSpeech.speak(text, isHigh ? TextToSpeech.QUEUE_ADD : TextToSpeech.QUEUE_FLUSH, null);
            }

        }
    }

    /**
     * 停止语音播报
     */
    public void stopSpeech() {
        // Unlike onDestroy, this keeps the reference after shutdown; calling initSpeech again
        // replaces it with a fresh engine.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }

    /**
     * 页面销毁
     */
    public void onDestroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            // Nulling the engine makes both play methods skip until initSpeech runs again.
            mTextToSpeech = null;
        }
    }

    public long getTipsTime(int stringRes) {
        // The key is the resource id as a decimal string, the same key playGpsVoice writes, with
        // -1 as the default when nothing is stored.
        return com.blankj.utilcode.util.SPUtils.getInstance().getLong(stringRes + "", -1l);
    }

    public void setCallPause(boolean callPause) {
        this.callPause = callPause;
    }
}
