/*
 * Android service that turns lists of phrases into PCM audio and plays them through AudioPlayUtil.
 * Each request becomes a SynthesizeTask in a queue; one task at a time is current, and each of its
 * phrases is resolved in turn from a cached file, a bundled asset, or the SpeechSynthesizer
 * writing to a file. Completion of each phrase goes through onPhraseSynthesize, which advances to
 * the next phrase or list; when a list is done, its finished PhraseTasks are handed to the player.
 * Voice and directory changes that arrive during synthesis wait until the current list ends, and
 * both are stored in shared preferences. The service stops itself once synthesis is idle and
 * playback has drained.
 */
package xyz.selsaro.voicelibrary;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import xyz.selsaro.voicelibrary.tasks.PhraseTask;
import xyz.selsaro.voicelibrary.tasks.SynthesizeTask;

public class SpeechService extends Service {
    private static final String TAG = "SpeechService";
    public static final String EXTRA_PARTICIPLES = "participles";
    public static final String EXTRA_VOICE_NAME = "voice_name";
    public static final String EXTRA_FILE_DIR = "file_dir";
    /**
     * Lists waiting behind the current one; they are added and taken under the SpeechService.class
     * lock.
     */
    private final ConcurrentLinkedQueue<SynthesizeTask> mSynthesizeTasks = new ConcurrentLinkedQueue<>();
    private AudioPlayUtil mAudioPlayUtil;
    /**
     * Asset folder checked before synthesizing; with mFileNameFormat the phrase "hello" maps to
     * "voice/hello.pcm".
     */
    private String mAssetsDir = "voice";
    private String mFileNameFormat = "%s.pcm";
    private String mAssetsFullPathFormat;
    /**
     * Cache path pattern with one %s for the file name, e.g. "<dir>/%s.pcm" gives
     * "<dir>/hello.pcm".
     */
    private String mFilePathFormat;
    private SpeechSynthesizer mTts;
    private SpeechBinder mSpeechBinder;
    /**
     * The list whose phrases are being resolved; null between lists. It is read in the synthesizer
     * callback as well as by callers.
     */
    private volatile SynthesizeTask mCurrentSynthesizeTask;
    /**
     * True from the first synthetic call until onPhraseSynthesize finds nothing left; setFileDir
     * and setVoiceName use it to decide whether to defer.
     */
    private final AtomicBoolean isSynthesizing = new AtomicBoolean(false);
    /**
     * Pending directory and voice, applied by onPhraseSynthesize when the current list completes,
     * then cleared.
     */
    private String mChangeFileDirTo;
    private String mChangeVoiceNameTo;

    public SpeechService() {
        // Field initializers run before this body, so the result is "voice" + separator +
        // "%s.pcm".
        mAssetsFullPathFormat = mAssetsDir + File.separator + mFileNameFormat;
    }

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // On success the file exists at the cache path and is recorded as finished; on failure
            // true is passed so nothing is recorded.
            if (speechError == null) {
                onPhraseSynthesize(false);
            } else {
                // The failed phrase is dropped; like an asset phrase, it adds no entry here.
                Log.d(TAG, "合成失败，错误码：" + speechError.getErrorCode());
                onPhraseSynthesize(true);
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (Speech.DEBUG) {
            Log.d(TAG, "on create mSpeechService service");
        }
        if (mFilePathFormat == null) {
            mFilePathFormat = getDefaultFileDir() + File.separator + mFileNameFormat;
        }
        mAudioPlayUtil = new AudioPlayUtil(this);
        mAudioPlayUtil.setAudioPlayListener(new AudioPlayUtil.AudioPlayListener() {
            @Override
            public void onAllTaskCompleted() {
                if (Speech.DEBUG) {
                    Log.d(TAG, "合成完毕，播放完毕");
                }
                // If synthesis is still running, the end of that synthesis, or of the playback
                // that follows it, stops the service instead.
                if (!isSynthesizing.get()) {
                    stopSelf();
                }
            }
        });
        mTts = SpeechSynthesizer.createSynthesizer(getApplicationContext(), new InitListener() {
            @Override
            public void onInit(int i) {
                // A failed init is only logged; later synthesis requests still go to this
                // synthesizer.
                if (i != 0) {
                    Log.d(TAG, "初始化失败，错误码：" + i);
                }
            }
        });
        initTts();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent may be null when the system restarts the service, since the default return
        // value asks for a restart.
        if (intent != null && intent.getExtras() != null) {
            parseIntentExtra(intent.getExtras());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void parseIntentExtra(Bundle bundle) {
        // Phrases are handled first, so a voice or directory sent in the same bundle finds
        // isSynthesizing set and is deferred until that list finishes.
        if (bundle.containsKey(EXTRA_PARTICIPLES)) {
            speechInternal(bundle.getStringArrayList(EXTRA_PARTICIPLES));
        }
        if (bundle.containsKey(EXTRA_VOICE_NAME)) {
            setVoiceName(bundle.getString(EXTRA_VOICE_NAME));
        }
        if (bundle.containsKey(EXTRA_FILE_DIR)) {
            setFileDir(bundle.getString(EXTRA_FILE_DIR));
        }
    }

    private void initTts() {
        // Requests cloud synthesis with raw pcm output, which AudioPlayUtil streams without
        // parsing headers.
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("voice_name", getDefaultVoiceName());
        mTts.setParameter("audio_format", "pcm");
    }

    /**
     * Copies the phrases and queues them as one task under the lock. Resolution starts immediately
     * only when idle; otherwise onPhraseSynthesize picks the task up when the current list ends.
     */
    public void speechInternal(String... participle) {
        ArrayList<String> participles = new ArrayList<>(Arrays.asList(participle));
        synchronized (SpeechService.class) {
            mSynthesizeTasks.add(new SynthesizeTask(participles));
            if (!isSynthesizing.get()) {
                mCurrentSynthesizeTask = mSynthesizeTasks.remove();
                synthetic(mCurrentSynthesizeTask.peekTask());
            }
        }
    }

    public void speechInternal(List<String> participles) {
        ArrayList<String> newParticiples = new ArrayList<>(participles);
        synchronized (SpeechService.class) {
            mSynthesizeTasks.add(new SynthesizeTask(newParticiples));
            if (!isSynthesizing.get()) {
                mCurrentSynthesizeTask = mSynthesizeTasks.remove();
                synthetic(mCurrentSynthesizeTask.peekTask());
            }
        }
    }

    /**
     * The lookup uses the raw phrase, while cache files use toFileName. An IOException returns
     * false, so the phrase is synthesized instead.
     */
    private boolean onAssets(String participle) {
        String name = String.format(mFileNameFormat, participle);
        String[] assetsList;
        try {
            assetsList = getAssets().list(mAssetsDir);
            // binarySearch assumes the asset listing comes back in sorted order.
            if (Arrays.binarySearch(assetsList, name) >= 0) {
                return true;
            }
        } catch (IOException e) {
            if (Speech.DEBUG) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Cache and asset hits call onPhraseSynthesize synchronously, which calls synthetic for the
     * next phrase. A list of N cached phrases therefore nests about 2N frames on one call stack.
     */
    private void synthetic(String participle) {
        isSynthesizing.set(true);
        // For example, the phrase "10/20" becomes "<dir>/10_20.pcm".
        String filePath = String.format(mFilePathFormat, toFileName(participle));
        File file = new File(filePath);
        if (file.isFile()) {
            onPhraseSynthesize(false);
        } else if (onAssets(participle)) {
            /* assets 下存在离线文件 */
            mCurrentSynthesizeTask.addFinished(new PhraseTask(String.format(mAssetsFullPathFormat, participle), true));
            onPhraseSynthesize(true);
        } else {
            if (Speech.DEBUG) {
                Log.d(TAG, "synthetic: " + participle + ".pcm");
            }
            // Asynchronous: mTtsListener.onCompleted continues the chain once the file is written
            // or synthesis fails.
            mTts.synthesizeToUri(participle, filePath, mTtsListener);
        }
    }

    /**
     * Records the finished phrase (an asset phrase is recorded by synthetic, a failed one is
     * dropped: both come with isAssets true), then moves to the next phrase of this list, else the
     * next queued list, else marks synthesis idle.
     */
    private void onPhraseSynthesize(boolean isAssets) {
        String phrase = mCurrentSynthesizeTask.popTask();
        if (!isAssets) {
            mCurrentSynthesizeTask.addFinished(new PhraseTask(String.format(mFilePathFormat, toFileName(phrase)), false));
        }
        // The list is played before the deferred settings are applied, so it keeps the old
        // directory and voice, and the next list starts with the new ones. For example,
        // setVoiceName sent during list A leaves A unchanged and affects list B.
        if (mCurrentSynthesizeTask.synthesizeCompleted()) {
            play(mCurrentSynthesizeTask);
            mCurrentSynthesizeTask = null;
            if (mChangeFileDirTo != null) {
                mFilePathFormat = mChangeFileDirTo + File.separator + mFileNameFormat;
                mChangeFileDirTo = null;
            }
            if (mChangeVoiceNameTo != null) {
                mTts.setParameter("voice_name", mChangeVoiceNameTo);
                mChangeVoiceNameTo = null;
            }
        }
        // Under the same lock as speechInternal: a concurrent request either queues before this
        // check and is taken here, or sees isSynthesizing false afterwards and starts itself.
        synchronized (SpeechService.class) {
            if (mCurrentSynthesizeTask != null) {
                synthetic(mCurrentSynthesizeTask.peekTask());
            } else if (mSynthesizeTasks.size() > 0) {
                mCurrentSynthesizeTask = mSynthesizeTasks.remove();
                synthetic(mCurrentSynthesizeTask.peekTask());
            } else {
                isSynthesizing.set(false);
                if (Speech.DEBUG) {
                    Log.d(TAG, "everything is synthetic");
                }
                // A list whose phrases all failed queues nothing to play, so no end of playback
                // stops the service.
                if (mAudioPlayUtil != null && !mAudioPlayUtil.isPlaying()) {
                    stopSelf();
                }
            }
        }
    }

    /**
     * Null passes through. The platform separator, '/' and NUL become '_' so a phrase cannot leave
     * the cache directory; "a/b" becomes "a_b".
     */
    private static String toFileName(String participle) {
        if (participle == null) {
            return null;
        }
        return participle.replace(File.separatorChar, '_').replace('/', '_').replace('\0', '_');
    }

    /**
     * Each enqueue starts the player's drain loop if it is idle.
     */
    private void play(SynthesizeTask voiceTask) {
        for (PhraseTask phraseTask : voiceTask.getFinishedList()) {
            mAudioPlayUtil.enqueue(phraseTask);
        }
    }

    /**
     * The new directory is stored even when its use is deferred, so the next onCreate reads it
     * through getDefaultFileDir.
     */
    private void setFileDir(String fileDir) {
        if (isSynthesizing.get()) {
            mChangeFileDirTo = fileDir;
        } else {
            mFilePathFormat = fileDir + File.separator + mFileNameFormat;
        }
        // apply writes asynchronously and does not wait for disk.
        getSP().edit().putString(EXTRA_FILE_DIR, fileDir).apply();
    }

    private void setVoiceName(String voiceName) {
        if (isSynthesizing.get()) {
            mChangeVoiceNameTo = voiceName;
        } else {
            mTts.setParameter("voice_name", voiceName);
        }
        getSP().edit().putString(EXTRA_VOICE_NAME, voiceName).apply();
    }

    private SharedPreferences getSP() {
        return getSharedPreferences("speech_settings", MODE_PRIVATE);
    }

    /**
     * Falls back to "xiaoyan" when no voice has been stored.
     */
    private String getDefaultVoiceName() {
        return getSP().getString(EXTRA_VOICE_NAME, "xiaoyan");
    }

    /**
     * A stored directory wins. Otherwise "SpeechVoice" is placed under the external cache when
     * storage is mounted and that cache exists, else under the internal cache.
     */
    private String getDefaultFileDir() {
        String cacheDirPath;
        String defaultFileDir = getSP().getString(EXTRA_FILE_DIR, null);
        if (defaultFileDir != null) {
            return defaultFileDir;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && getApplicationContext().getExternalCacheDir() != null) {
            cacheDirPath = getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + "SpeechVoice";
        } else {
            cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "SpeechVoice";
        }
        return cacheDirPath;
    }

    private String getCurrentVoiceName() {
        return mTts.getParameter("voice_name");
    }

    private String getCurrentFileDir() {
        // Strips the trailing separator and "%s.pcm", e.g. "/c/SpeechVoice/%s.pcm" gives
        // "/c/SpeechVoice". A change that is still deferred is not reported.
        return mFilePathFormat.substring(0, mFilePathFormat.lastIndexOf(File.separator));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Speech.DEBUG) {
            Log.d(TAG, "停止播放服务");
        }
        // Releases the player first, then the synthesizer.
        mAudioPlayUtil.destroy();
        mAudioPlayUtil = null;
        mTts.destroy();
        if (Speech.DEBUG) {
            Log.d(TAG, "destroy mSpeechService service");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // One binder instance is created lazily and returned to every bind.
        if (mSpeechBinder == null) {
            mSpeechBinder = new SpeechBinder(this);
        }
        return mSpeechBinder;
    }

    /**
     * Forwards each AIDL call to the owning service; being nested, it can reach the service's
     * private setters and getters.
     */
    public static class SpeechBinder extends SpeechAIDL.Stub {
        private SpeechService mSpeechService;

        private SpeechBinder(SpeechService speechService) {
            mSpeechService = speechService;
        }

        @Override
        public void speech(List<String> participles) throws RemoteException {
            mSpeechService.speechInternal(participles);
        }

        @Override
        public void setFileDir(String dir) throws RemoteException {
            mSpeechService.setFileDir(dir);
        }

        @Override
        public String getCurrentFileDir() throws RemoteException {
            return mSpeechService.getCurrentFileDir();
        }

        @Override
        public void setVoiceName(String name) throws RemoteException {
            mSpeechService.setVoiceName(name);
        }

        @Override
        public String getCurrentVoiceName() throws RemoteException {
            return mSpeechService.getCurrentVoiceName();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
