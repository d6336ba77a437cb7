package cc.ralnenex.service;

import android.media.MediaPlayer;

/**
 * 一段语音播完后播放队列中的下一段
 */
class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final Music music;

    MusicCompletionListener(Music music) {
        this.music = music;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        music.playNext();
    }
}
