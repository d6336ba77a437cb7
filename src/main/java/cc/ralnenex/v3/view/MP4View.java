/*
 * Plays video into a SurfaceView that is looked up by id in an Activity, using a MediaPlayer. The
 * player is created in surfaceCreated, and the start, stop, pause and destrory methods return
 * quietly while it is still null. start loads a source, loops it, prepares it synchronously and
 * starts it. Its prepared callback resizes the surface to the video's aspect ratio at full screen
 * width.
 */
package cc.ralnenex.v3.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.utils.Utils;

public class MP4View implements SurfaceHolder.Callback {
    SurfaceHolder surfaceHolder;
    SurfaceView  surface;
    MediaPlayer player;
    String path;
       public MediaPlayer getPlayer() {
        return player;
    }
    Context context;

    public void setPlayer(MediaPlayer $player) {
        this.player = $player;
    }

    /**
     * The context must be an Activity, because it is used both to find the view and later to read
     * screen metrics.
     */
    public MP4View(int id,  android.content.Context context) {
        this.context=context;
        surface = (SurfaceView) ((Activity)context).findViewById(id);
        surfaceHolder = surface.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    /**
     * Tapping the surface stops playback. This relies on surfaceCreated having already set player.
     */
    public void setOnClickListener(){
        surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying())
                {
                    player.stop();
                }

            }
        });
    }
public void setVisible(boolean visible){
        surface.setVisibility(visible ? View.VISIBLE : View.GONE);
}

    public void stop()
    {
        if (getPlayer() != null && getPlayer().isPlaying()) {
            getPlayer().stop(); // 停止
        }
    }public void destrory()
    {
       if (getPlayer()==null) {
           return;
       }
        if (getPlayer().isPlaying()) {
            getPlayer().stop(); // 停止
        }
        getPlayer().release();

    }
    public void pause()
    {
        if (getPlayer() != null && getPlayer().isPlaying()) {
            getPlayer().pause();
        }


    }
    /**
     * The path is passed through dealUrl first. The surface's layout params must be RelativeLayout
     * params for the resize to work.
     */
    public void start(String path) {

        if (getPlayer()==null) {
            return;
        }
        this.path=path;
        player.setDisplay(surfaceHolder);
        try {
            String url=dealUrl(context, path);
            player.setLooping(true);
            player.setDataSource(url);// 设置路径
            player.prepare();// 准备
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.getVideoWidth();
                    DisplayMetrics dm = new DisplayMetrics();
                    Activity activity = (Activity) context;
                    activity.getWindowManager().getDefaultDisplay()
                            .getMetrics(dm);
                    // 按屏幕宽度等比计算视频高度
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surface.getLayoutParams();
                    // Scales the height by video height over video width times the screen width in
                    // pixels. For example, a 1920x1080 video on a 1080-pixel-wide screen gives
                    // 1080 / 1920 * 1080 = 607 pixels.
                    layoutParams.height = (int) ((float) player.getVideoHeight() / player.getVideoWidth() * dm.widthPixels);
                    surface.setLayoutParams(layoutParams);
                }
            });
            player.start();// 开始
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Does the same as start(String), except that the path is handed to the player as given,
     * without dealUrl.
     */
    public void start(String path,boolean load ) {

        if (getPlayer()==null) {
            return;
        }this.path=path;

        player.setDisplay(surfaceHolder);
        try {
            player.setLooping(true);
            player.setDataSource(path);// 设置路径
            player.prepare();// 准备
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.getVideoWidth();
                    DisplayMetrics dm = new DisplayMetrics();
                    Activity activity = (Activity) context;
                    activity.getWindowManager().getDefaultDisplay()
                            .getMetrics(dm);
                    // 按屏幕宽度等比计算视频高度
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surface.getLayoutParams();
                    layoutParams.height = (int) ((float) player.getVideoHeight() / player.getVideoWidth() * dm.widthPixels);
                    surface.setLayoutParams(layoutParams);
                }
            });
            player.start();// 开始
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays a fixed source with no looping, no dealUrl and no resizing.
     */
    public void start() {
        if (getPlayer()==null) {
            return;
        }
        player.setDisplay(surfaceHolder);
        try {
            player.setDataSource("http://media.example/videos/live/3.mp4");// 设置路径
            player.prepare();// 准备
            player.start();// 开始
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public String dealUrl(Context context,String path) {
        return  Utils.dealVideoUrl(context,path);
    }
}
