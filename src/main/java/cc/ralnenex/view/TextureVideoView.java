/*
 * Plays video with MediaPlayer onto this TextureView's surface. The player is created when the
 * view attaches to a window, and stopped and released when it detaches. Each time the
 * SurfaceTexture becomes available, it is wrapped in a new Surface handed to the player, and the
 * previous wrapper is released. Listeners set here are held in fields and forwarded by wrappers
 * installed on each new player, so they can be set before or after the player exists. The playing
 * flag tracks only calls made through this class, not the player's real state.
 */
package cc.ralnenex.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener{

    /**
     * Set true by start and setVideoURI, and false by pause, stopPlayback and releasePlayer;
     * startPlayback leaves it unchanged.
     */
    private boolean playing;

    private MediaPlayer player;

    private Surface videoSurface;

    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnPreparedListener preparedListener;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurfaceListener();
    }

    private void initPlayer() {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null){
                    completionListener.onCompletion(mp);
                }
            }
        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    // Returning false, or having no error listener, makes MediaPlayer go on to
                    // call the completion listener.
                    return errorListener.onError(mp, what, extra);
                }
                return false;
            }
        });
    }

    private void initSurfaceListener() {
        this.setSurfaceTextureListener(this);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public MediaPlayer.OnCompletionListener getOnCompletionListener() {
        return completionListener;
    }

    public MediaPlayer.OnErrorListener getOnErrorListener() {
        return errorListener;
    }

    public MediaPlayer.OnPreparedListener getOnPreparedListener() {
        return preparedListener;
    }

    public void releasePlayer() {
        if(player != null) {
            player.release();
            player = null;
            playing = false;
        }
    }

    public void startPlayback() {
        player.start();
    }

    public void start() {
        player.start();
        playing = true;
    }

    public void pause() {
        player.pause();
        playing = false;
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            playing = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Player calls such as setVideoURI need the view to be attached, since detaching releases
        // the player and sets the field to null.
        initPlayer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayback();
        releasePlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int arg1, int arg2) {
        // Covers a surface that arrives while no player exists, such as after releasePlayer.
        if (player == null) {
            initPlayer();
        }
        if (videoSurface != null) {
            videoSurface.release();
        }
        Surface surface2 = new Surface(surface);
        videoSurface = surface2;
        player.setSurface(surface2);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself once this wrapper
        // is gone.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int arg1, int arg2) {
    }
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture arg0) {
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        this.completionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        this.errorListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        this.preparedListener = l;
    }

    public void setVideoURI(Uri uri) throws IOException {
        player.setDataSource(getContext(), uri);
        prepareAsync();
        // The flag turns true before preparation finishes, and MediaPlayer does not begin playback
        // until start is called after preparing.
        playing = true;
    }
}
