/*
 * Speaks a workout summary as an Android service by playing short raw audio clips one after
 * another. When announcements are enabled and a music extra arrives, onStart has buildClipQueue
 * fill clipIds with an opening clip plus distance, time and speed clips, then plays from index 0.
 * The place-value helpers split an integer into ten-thousands, thousands, hundreds, tens and units
 * clips, and they decide where a zero is spoken. Each player gets a completion listener built with
 * this service, and playNext steps currentIndex through the shared queue.
 */
package cc.ralnenex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Music extends Service {
    private MediaPlayer player;
    /**
     * Position in clipIds. It is -1 before any queue exists, a state that playCurrent reports with
     * the second status message.
     */
    private int currentIndex = -1;
    private List<Integer> clipIds = new ArrayList<>();
    /**
     * Values returned by playCurrent: index 0 when past the end of the queue, 1 when before its
     * start, 2 when a clip started.
     */
    private String[] statusMessages = new String[]{
            "end of music list", "top of music list", "play"
    };
    /**
     * Chooses the opening clip. It is set true when sporttype is 1 and is never set back to false
     * in this class.
     */
    private boolean isRunning = false;

    public Music() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 骑行状态设置和音量设置
        if (SportSPUtils.getInt("sporttype", 0) == 1) {
            isRunning = true;
        }
        adjustVolume(false);
    }

    /**
     * Sets the music-stream volume to a stored percentage (default 80) of the stream maximum,
     * truncating the result. For example, a maximum of 15 at 50 percent gives 7.5, which becomes
     * 7. Called with false, it acts only while isOnRiding is set.
     */
    public void adjustVolume(boolean isCallByUser) {
        if (SportSPUtils.getBoolean("isOnRiding") || isCallByUser) {
            // 音量设置
            float volume = AppConfig.getInt("yuying_volum", 80) / 100f;
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int calculatedVolume = (int) (maxVolume * volume);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, calculatedVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // 检查播报是否打开
        if (!AppConfig.getBoolean("yuyingbobao")) {
            if (player != null)
                player.stop();
        } else {
            // 语音参数获取
            if (intent != null) {
                // 语音参数开始
                if (intent.hasExtra("stopmusic")) {
                    // stopSelf only requests the stop, so the rest of this intent's extras are
                    // still handled below.
                    this.stopSelf();
                }

                if (intent.hasExtra("musicvolum")) {
                    if (SportSPUtils.getInt("sporttype", 0) == 1) {
                        isRunning = true;
                    }
                    // 音量设置
                    adjustVolume(true);
                }

                // 音调播报参数发送进来了
                if (intent.hasExtra("music")) {
                    // Rebuilds the queue and plays it from the start. An exception while starting
                    // the clip is caught and printed.
                    buildClipQueue(intent);
                    try {
                        currentIndex = 0;
                        playCurrent();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                //音调暂停操作
                if (intent.hasExtra("stop") && intent.getBooleanExtra("stop", true)) {
                    if (player != null)
                        player.stop();
                }
            }
        }
    }

    /**
     * Advances and then plays. Past the end it returns the first status message and plays nothing,
     * and each further call still raises currentIndex.
     */
    public String playNext() {
        currentIndex++;
        return playCurrent();
    }

    private String playCurrent() {
        String result = null;
        if (currentIndex >= clipIds.size()) {
            result = statusMessages[0];
        } else if (currentIndex < 0) {
            result = statusMessages[1];
        } else {
            // Releasing the previous player first keeps at most one MediaPlayer alive.
            releasePlayer();

            player = MediaPlayer.create(this, clipIds.get(currentIndex));
            player.setLooping(false);
            player.start();
            player.setOnCompletionListener(new MusicCompletionListener(this));
            result = statusMessages[2];
        }
        return result;
    }

    public void releasePlayer() {
        // 释放播放器MediaPlayer的方法
        if (player != null) {
            try {
                player.release();
                player = null;
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放播放器MediaPlayer的方法
        releasePlayer();
    }

    /**
     * After the opening clip, sections are queued in the fixed order distance, time, speed,
     * whatever order the extras came in. An absent extra skips its section.
     */
    public void buildClipQueue(Intent intent) {
        // 整理顺序
        clipIds.clear();
        clipIds.add(isRunning ? R.raw.n_niyipaobu : R.raw.n_niyiqixing);
        if (intent.hasExtra("distance")) {
            queueDistanceClips(intent.getFloatExtra("distance", 0));
        }
        if (intent.hasExtra("sport_time")) {
            queueTimeClips(intent.getFloatExtra("sport_time", 0));
        }
        if (intent.hasExtra("avarage_speed")) {
            queueSpeedClips(intent.getFloatExtra("avarage_speed", 0));
        }
    }

    private void queueSpeedClips(float speed) {
        // The integer part and the fraction digit both come from the rounded text.
        int avgKm = (int) Double.parseDouble(String.format(Locale.US, "%.1f", speed));
        clipIds.add(R.raw.n_pingjunsudu);
        clipIds.add(R.raw.n_perhour);
        // Only the tens and units places are queued, both taken modulo 100, so 123.0 is read as
        // the clips for 20 and 3.
        queueTens(avgKm);

        queueUnits(avgKm);

        // The regex [.] matches a literal dot. Only the first fraction digit is queued, and a 0
        // digit is spoken because charToClip maps '0' to n_0.
        String[] percentTenMeter = String.format(Locale.US, "%.1f", speed).split("[" + "." + "]");
        String tenDownMeter = percentTenMeter[1];
        if (tenDownMeter.length() > 0) {
            clipIds.add(R.raw.n_point);
            char[] dist = tenDownMeter.toCharArray();
            for (int i = 0; i < dist.length; i++) {
                if (i >= 1) {//只精确到一位小数
                    break;
                } else {
                    char charI = dist[i];
                    int clipid = charToClip(charI);
                    if (clipid > 0) {
                        clipIds.add(clipid);
                    }
                }
            }
        }

        clipIds.add(R.raw.n_km);
    }

    /**
     * Splits the value into whole hours and truncated leftover minutes. For example, 1.75 gives 1
     * hour and 105 − 60 = 45 minutes, queued as the clips for 1, hour, 40, 5, minute. Zero hours
     * skip the hour part. Minutes are always queued, and 0 minutes becomes a single n_0 clip.
     */
    private void queueTimeClips(float sport_time) {
        int allHours = (int) sport_time;
        int leftM = (int) (sport_time * 60 - allHours * 60);
        clipIds.add(R.raw.n_yongshi);
        if (allHours != 0) {
            queueHundreds(allHours);

            queueTens(allHours);

            queueUnits(allHours);
            clipIds.add(R.raw.n_hour);
        }

        queueTens(leftM);
        queueUnits(leftM);
        clipIds.add(R.raw.n_minute);
    }

    private void queueDistanceClips(Float distanceMeter) {
        //里程播报
        String[] percentTenMeter = String.format(Locale.US, "%.1f", distanceMeter).split("[" + "." + "]");
        // 12.34 formats as "12.3", which is read as the clip for 12, then point, 3 and km.
        int allKm = (int) Double.parseDouble(percentTenMeter[0]);

        // A value of 100000 or more queues nothing at all, not even point or km.
        if (allKm < 100000) { // 小于100k的才报
            queueTenThousands(allKm);

            queueThousands(allKm);

            queueHundreds(allKm);

            queueTens(allKm);

            queueUnits(allKm);

            String tenDownMeter = percentTenMeter[1];
            if (tenDownMeter.length() > 0) {
                clipIds.add(R.raw.n_point);
                char[] dist = tenDownMeter.toCharArray();
                for (int i = 0; i < dist.length; i++) {
                    if (i >= 1) { //只精确到一位小数
                        break;
                    } else {
                        char charI = dist[i];
                        int clipid = charToClip(charI);
                        if (clipid > 0) {
                            clipIds.add(clipid);
                        }
                    }
                }
            }

            clipIds.add(R.raw.n_km);
        }
    }

    public void queueTenThousands(int allKm) {
        if (allKm >= 10000) {
            int thousands = allKm % 100000 / 10000;
            if (thousands > 0) {
                queueDigit(thousands);
                clipIds.add(R.raw.n_10000);
            }
        }
    }

    /**
     * Adds the thousands digit and its place clip. When that digit is zero under a nonzero
     * ten-thousands digit, it adds a single n_0 instead, so 20345 gets n_0 here.
     */
    public void queueThousands(int allKm) {
        if (allKm >= 1000) {
            int hundreds = allKm % 10000 / 1000;
            if (hundreds > 0) {
                queueDigit(hundreds);
                clipIds.add(R.raw.n_1000);
            } else if (allKm % 100000 / 10000 != 0) {
                clipIds.add(R.raw.n_0);
            }
        }
    }

    /**
     * Follows the same pattern one place lower. Runs of zeros collapse to one clip: 10045 gets n_0
     * from queueThousands and none from this method.
     */
    public void queueHundreds(int allKm) {
        if (allKm >= 100) {
            int hundreds = allKm % 1000 / 100;
            if (hundreds > 0) {
                queueDigit(hundreds);
                clipIds.add(R.raw.n_100);
            } else if (allKm % 10000 / 1000 != 0) {
                clipIds.add(R.raw.n_0);
            }
        }
    }

    /**
     * Works on the last two digits. From 20 up it adds the tens clip and leaves the units to
     * queueUnits. For 10 to 19 it adds n_10_1 when the whole value exceeds 100, and otherwise one
     * clip for the whole teen. Below 10 it adds n_0 when both those digits and the hundreds digit
     * are nonzero, as in 305.
     */
    public void queueTens(int allKm) {
        int tens = allKm % 100;
        if (tens >= 20) {
            int tenP = tens / 10;
            switch (tenP) {
                case 2:
                    clipIds.add(R.raw.n_20);
                    break;
                case 3:
                    clipIds.add(R.raw.n_30);
                    break;
                case 4:
                    clipIds.add(R.raw.n_40);
                    break;
                case 5:
                    clipIds.add(R.raw.n_50);
                    break;
                case 6:
                    clipIds.add(R.raw.n_60);
                    break;
                case 7:
                    clipIds.add(R.raw.n_70);
                    break;
                case 8:
                    clipIds.add(R.raw.n_80);
                    break;
                case 9:
                    clipIds.add(R.raw.n_90);
                    break;
            }
        } else if (tens >= 10) {
            if (allKm > 100) {
                clipIds.add(R.raw.n_10_1);
            } else {
                switch (tens) {
                    case 10:
                        clipIds.add(R.raw.n_10);
                        break;
                    case 11:
                        clipIds.add(R.raw.n_11);
                        break;
                    case 12:
                        clipIds.add(R.raw.n_12);
                        break;
                    case 13:
                        clipIds.add(R.raw.n_13);
                        break;
                    case 14:
                        clipIds.add(R.raw.n_14);
                        break;
                    case 15:
                        clipIds.add(R.raw.n_15);
                        break;
                    case 16:
                        clipIds.add(R.raw.n_16);
                        break;
                    case 17:
                        clipIds.add(R.raw.n_17);
                        break;
                    case 18:
                        clipIds.add(R.raw.n_18);
                        break;
                    case 19:
                        clipIds.add(R.raw.n_19);
                        break;
                }
            }
        } else {
            if (tens != 0 && allKm % 1000 / 100 != 0) {
                clipIds.add(R.raw.n_0);
            }
        }
    }

    /**
     * Above 20 it adds the nonzero ones digit, so 45 gives 5 and 40 gives nothing. Below 10 it
     * adds n_0 for a total of zero, then the digit. For 11 to 19 it adds the digit only when the
     * value exceeds 100. Exactly 10 and 20 add nothing here.
     */
    public void queueUnits(int allKm) {
        int units = allKm % 100;
        if (units > 20) {
            int singlize = units % 10;
            if (singlize > 0) {
                queueDigit(singlize);
            }
        } else if (units < 10) {
            int singlize = units % 10;
            if (units % 100 / 10 != 0 || allKm == 0) {// 处理0的读音
                clipIds.add(R.raw.n_0);
            }
            queueDigit(singlize);
        } else if (allKm > 100) {
            if (units > 10 && units < 20) {
                int singlize = units % 10;
                queueDigit(singlize);
            }
        }
    }

    /**
     * Digits 1 to 9 add their clip; 0 and any other value add nothing, so callers queue n_0
     * themselves.
     */
    public void queueDigit(int digit) {
        switch (digit) {
            case 1:
                clipIds.add(R.raw.n_1);
                break;
            case 2:
                clipIds.add(R.raw.n_2);
                break;
            case 3:
                clipIds.add(R.raw.n_3);
                break;
            case 4:
                clipIds.add(R.raw.n_4);
                break;
            case 5:
                clipIds.add(R.raw.n_5);
                break;
            case 6:
                clipIds.add(R.raw.n_6);
                break;
            case 7:
                clipIds.add(R.raw.n_7);
                break;
            case 8:
                clipIds.add(R.raw.n_8);
                break;
            case 9:
                clipIds.add(R.raw.n_9);
                break;
        }
    }

    /**
     * Non-digit characters return -1, which callers drop with their clipid > 0 check.
     */
    public int charToClip(char charI) {
        if ('1' == charI)
            return R.raw.n_1;
        else if ('2' == charI)
            return R.raw.n_2;
        else if ('3' == charI)
            return R.raw.n_3;
        else if ('4' == charI)
            return R.raw.n_4;
        else if ('5' == charI)
            return R.raw.n_5;
        else if ('6' == charI)
            return R.raw.n_6;
        else if ('7' == charI)
            return R.raw.n_7;
        else if ('8' == charI)
            return R.raw.n_8;
        else if ('9' == charI)
            return R.raw.n_9;
        else if ('0' == charI)
            return R.raw.n_0;
        else
            return -1;
    }
}
