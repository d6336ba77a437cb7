package cc.ralnenex.view;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays a video (a file path or an address) on the activity's SurfaceView with the given id.
 * play may be called off the main thread; it waits until the surface exists. release frees the
 * player.
 */
public class VideoPlayerView implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private final Object lock = new Object();
    private SurfaceHolder holder;
    private MediaPlayer mediaPlayer;
    private boolean released;

    public VideoPlayerView(int surfaceId, Activity activity) {
        surfaceView = (SurfaceView) activity.findViewById(surfaceId);
        surfaceView.getHolder().addCallback(this);
    }

    public void play(String path) {
        synchronized (lock) {
            while (holder == null && !released) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (released) {
                return;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.setDisplay(holder);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void release() {
        synchronized (lock) {
            released = true;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            lock.notifyAll();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        synchronized (lock) {
            holder = surfaceHolder;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            lock.notifyAll();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        synchronized (lock) {
            holder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    }
}
