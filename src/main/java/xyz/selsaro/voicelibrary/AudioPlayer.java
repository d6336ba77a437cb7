/*
 * Plays queued audio chunks one after another through a single streaming AudioTrack set for 16 kHz
 * mono 16-bit PCM. addSegment appends to a queue guarded by a lock on the class object and, if no
 * worker is marked as playing, startPlayback submits a loop to a single-thread executor. The loop
 * pops and streams chunks until the queue is empty. Audio focus is held for each run, and the
 * listener is called when the run ends. release frees the track and stops the executor.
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

import xyz.selsaro.voicelibrary.speech.Chunk;

public class AudioPlayer {
    /**
     * Queue of chunks waiting to play; it is read and changed only inside synchronized
     * (AudioPlayer.class), so all instances share one lock.
     */
    private LinkedList<Chunk> pendingSegments = new LinkedList<>();
    /**
     * True from startPlayback until the worker finds the queue empty; addSegment checks it so it
     * does not submit a second run.
     */
    private AtomicBoolean playing = new AtomicBoolean(false);
    private AudioTrack audioTrack;
    private AudioManager audioManager;
    private AssetManager assetManager;
    /**
     * Has a single thread, so two submitted runs can never play at the same time.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private PlaybackListener completionListener;
    private AudioManager.OnAudioFocusChangeListener focusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int i) {
                }
            };
    private String logTag;

    public AudioPlayer(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.assetManager = context.getAssets();
        createAudioTrack();
    }

    private void requestFocus() {
        audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    private void abandonFocus() {
        audioManager.abandonAudioFocus(focusListener);
    }

    /**
     * Uses the builder on API 23 and up, otherwise the stream-type constructor with the minimum
     * buffer size. At 16000 samples per second and 2 bytes per sample, the track consumes 32000
     * bytes per second. play() is called once here, so later writes go straight to output.
     */
    private void createAudioTrack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(16000)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .build();
        } else {
            int bufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    16000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
        }
        audioTrack.play();
    }

    /**
     * Playing is set before the task is queued, so an addSegment that sees true will not start
     * another run.
     */
    private void startPlayback() {
        playing.set(true);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (SpeechUtil.debugEnabled) {
                    logTag = "AudioPlay";
                    Log.d(logTag, "start");
                }
                requestFocus();
                while (true) {
                    Chunk current;
                    // The empty check and the clearing of playing share the lock that addSegment
                    // uses to append. A chunk added before the check is popped here; a chunk added
                    // after it finds playing false and starts a new run.
                    synchronized (AudioPlayer.class) {
                        if (pendingSegments.size() == 0) {
                            playing.set(false);
                            break;
                        }
                        current = pendingSegments.pop();
                    }
                    playSegment(current);
                }
                if (SpeechUtil.debugEnabled)
                    Log.d("AudioPlay", "finish");
                abandonFocus();
                if (completionListener != null)
                    completionListener.onPlaybackFinished();

            }
        });
    }

    /**
     * Streams one chunk in 2048-byte reads, each 1024 samples or 64 ms at 16 kHz. A flagged
     * chunk's text is opened as an asset path, otherwise as a file path. Open and read errors are
     * printed, and the loop moves on to the next chunk.
     */
    private void playSegment(Chunk chunk) {
        InputStream inputStream = null;
        byte[] buffer = new byte[2048];
        int bytesRead;
        try {
            if (chunk.isFlagged()) {
                inputStream = assetManager.open(chunk.getText());
            } else {
                inputStream = new FileInputStream(chunk.getText());
            }
            bytesRead = inputStream.read(buffer);
            while (bytesRead > 0) {
                audioTrack.write(buffer, 0, bytesRead);
                bytesRead = inputStream.read(buffer);
            }
            audioTrack.flush();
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

    /**
     * shutdown lets an already queued run finish but rejects new tasks, so a later addSegment that
     * needs a new run would throw RejectedExecutionException.
     */
    public void release() {
        if (SpeechUtil.debugEnabled)
            Log.i(logTag, "释放 AudioTrack");
        if (audioTrack != null)
            audioTrack.release();
        assetManager = null;
        executor.shutdown();
    }

    /**
     * Appends under the class lock, then starts a run only if none is marked as playing.
     */
    public void addSegment(Chunk chunk) {
        synchronized (AudioPlayer.class) {
            pendingSegments.addLast(chunk);
        }
        if (!playing.get()) {
            startPlayback();
        }
    }

    public void setCompletionListener(PlaybackListener listener) {
        this.completionListener = listener;
    }

    /**
     * Invoked on the executor thread after each run empties the queue.
     */
    public interface PlaybackListener {
        void onPlaybackFinished();
    }

}
