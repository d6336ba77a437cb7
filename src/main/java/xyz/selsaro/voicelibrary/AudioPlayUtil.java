/*
 * Plays raw 16 kHz mono 16-bit PCM from asset or file paths, one PhraseTask at a time, on a single
 * background thread. enqueue appends to a queue guarded by a class-level lock and starts a drain
 * loop when none is running. The loop requests transient, duckable audio focus, pops each task and
 * streams its bytes into one AudioTrack that was started in the constructor. When it finds the
 * queue empty it clears the playing flag, abandons focus and notifies the listener. destroy
 * releases the track and shuts the executor down, after which a new drain loop can no longer be
 * submitted.
 */
package xyz.selsaro.voicelibrary;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import xyz.selsaro.voicelibrary.tasks.PhraseTask;

public class AudioPlayUtil {
    /**
     * Assigned only inside the drain loop when Speech.DEBUG is set, so it stays null until a loop
     * has run with debugging on.
     */
    private String TAG;
    private AudioManager mAudioManager;
    private AudioTrack mAudioTrack;
    /**
     * Pending phrases in playback order; every read and write happens inside
     * synchronized(AudioPlayUtil.class).
     */
    private LinkedList<PhraseTask> mPlayQueue = new LinkedList<>();
    /**
     * The drain loop clears this in the same locked section that sees the empty queue. A task
     * added after that point therefore always reads false in enqueue and starts a new loop, while
     * one added before it is popped by the running loop.
     */
    private AtomicBoolean mPlaying = new AtomicBoolean(false);
    /**
     * A single thread keeps phrases strictly sequential and means only one thread ever writes to
     * mAudioTrack.
     */
    private ExecutorService mPlayThread = Executors.newSingleThreadExecutor();
    /**
     * Focus changes are ignored, so playback neither pauses nor ducks when another app takes
     * focus.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };
    private AssetManager mAssetManager;
    private AudioPlayListener mAudioPlayListener;

    public AudioPlayListener getAudioPlayListener() {
        return mAudioPlayListener;
    }

    public void setAudioPlayListener(AudioPlayListener audioPlayListener) {
        mAudioPlayListener = audioPlayListener;
    }

    /**
     * The track is built and put into play state here, so the first enqueue can write to it at
     * once.
     */
    public AudioPlayUtil(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAssetManager = context.getAssets();
        initAudioTrack();
    }

    public void enqueue(PhraseTask phraseTask) {
        synchronized (AudioPlayUtil.class) {
            mPlayQueue.addLast(phraseTask);
        }
        if (!mPlaying.get()) {
            startPlay();
        }
    }

    public boolean isPlaying() {
        return mPlaying.get();
    }

    private void requestFocus() {
        // The returned grant result is not checked; playback proceeds even if focus is refused.
        mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    private void abandonFocus() {
        mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
    }

    /**
     * The input must already be 16000 Hz mono 16-bit PCM, because bytes are written as-is with no
     * header parsing. That is 32000 bytes per second, so one 2048-byte read in play is 1024
     * samples, or 64 ms of audio.
     */
    private void initAudioTrack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            AudioFormat audioFormat = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(16000).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build();
            mAudioTrack = new AudioTrack.Builder().setAudioAttributes(audioAttributes).setAudioFormat(audioFormat).build();
        } else {
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
        }
        // The track stays in play state for its whole life; stream-mode writes are heard as soon
        // as they are queued, including across phrases.
        mAudioTrack.play();
    }

    private void startPlay() {
        mPlaying.set(true);
        mPlayThread.execute(new Runnable() {
            @Override
            public void run() {
                if (Speech.DEBUG) {
                    TAG = "AudioPlay";
                    Log.d(TAG, "start");
                }
                requestFocus();
                while (true) {
                    PhraseTask phraseTask;
                    synchronized (AudioPlayUtil.class) {
                        // Checking emptiness and clearing mPlaying under the lock that enqueue
                        // uses for addLast avoids losing a task between the two steps.
                        if (mPlayQueue.size() == 0) {
                            mPlaying.set(false);
                            break;
                        }
                        phraseTask = mPlayQueue.pop();
                    }
                    // Playing outside the lock keeps enqueue from blocking for the length of a
                    // phrase.
                    play(phraseTask);
                }
                if (Speech.DEBUG) {
                    Log.d("AudioPlay", "finish");
                }
                abandonFocus();
                // Runs on the executor thread, once per drained run, not on the main thread.
                if (mAudioPlayListener != null) {
                    mAudioPlayListener.onAllTaskCompleted();
                }
            }
        });
    }

    /**
     * Chooses the AssetManager or the file system by isAssets, then copies the stream into the
     * track in 2048-byte chunks until read returns 0 or -1.
     */
    private void play(PhraseTask taskPoll) {
        InputStream inputStream = null;
        byte[] buffer = new byte[2048];
        try {
            if (taskPoll.isAssets()) {
                inputStream = mAssetManager.open(taskPoll.getPath());
            } else {
                inputStream = new FileInputStream(taskPoll.getPath());
            }
            int count = inputStream.read(buffer);
            while (count > 0) {
                mAudioTrack.write(buffer, 0, count);
                count = inputStream.read(buffer);
            }
            mAudioTrack.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void destroy() {
        if (Speech.DEBUG) {
            Log.i(TAG, "释放 AudioTrack");
        }
        if (mAudioTrack != null) {
            mAudioTrack.release();
        }
        mAssetManager = null;
        // shutdown lets a loop that is already running finish but rejects any later startPlay
        // submission.
        mPlayThread.shutdown();
    }

    /**
     * Called on the playback thread each time the queue has been fully played.
     */
    public interface AudioPlayListener {
        void onAllTaskCompleted();
    }
}
