/*
 * Turns ride progress into spoken Chinese announcements through the Speech library. The
 * constructor loads the voice and the on/off flags from SpeechSettingRepository. onCreate
 * registers a GPS receiver and a settings receiver, and onDestroy removes both and stops the
 * timer. GPS broadcasts update the cached distance and duration and may start a distance-based
 * announcement. Settings broadcasts change the flags, voice or frequency, and a duration frequency
 * starts an Rx timer that announces the cached values on the main thread. speechProgress builds
 * the phrase as a list of fragments, and numberToChinese spells each number.
 */
package cc.ralnenex.v3.module.announce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import cc.ralnenex.v3.activity.RalnenexApplication;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import xyz.selsaro.voicelibrary.Speech;

public class SpeechHelper {

    /**
     * Cached copies of the repository flags; initSetting loads them and settings broadcasts
     * overwrite them, and they are read on every announcement attempt.
     */
    private boolean isAnnounceEnable;
    private boolean isDistanceEnable;
    private boolean isDurationEnable;
    /**
     * Latest GPS values in kilometres and hours, cached so the duration timer can announce them
     * between broadcasts.
     */
    private float mCurrentDistance;
    private float mCurrentDuration;
    /**
     * initSetting does not load this, so it stays null until a frequency extra arrives by
     * broadcast. While it is null, distance-triggered announcements are skipped.
     */
    private SpeechSettingRepository.Frequency mFrequency;
    private Subscription mIntervalSubscription;

    public SpeechHelper() {

        initSetting();
    }

    private BroadcastReceiver mRouteDistanceChangeReceiver;
    private BroadcastReceiver mSpeechSettingChangedReceiver;

    public void onCreate(Context context) {

        registerRouteDistanceChange(context);
        registerSpeechSettingChange(context);
    }

    private void initSetting() {

        onChangeVoiceName(SpeechSettingRepository.peekVoiceName());
        isAnnounceEnable = SpeechSettingRepository.peekAnnounceEnable();
        isDistanceEnable = SpeechSettingRepository.peekDistanceEnable();
        isDurationEnable = SpeechSettingRepository.peekDurationEnable();
    }

    public void onDestroy(Context context) {

        unregisterRouteDistanceChange(context);
        unregisterSpeechSettingChange(context);

        if (mIntervalSubscription != null) {
            mIntervalSubscription.unsubscribe();
        }
    }


    private void onChangeVoiceName(String voiceName) {
        String fileDir;
        // Uses the external cache directory when storage is mounted and the directory exists;
        // otherwise it falls back to the internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && RalnenexApplication.getContext().getExternalCacheDir() != null) {
            fileDir = RalnenexApplication.getContext().getExternalCacheDir().getAbsolutePath();
        } else {
            fileDir = RalnenexApplication.getContext().getCacheDir().getAbsolutePath();
        }
        String baseDir = fileDir;
        fileDir = fileDir + File.separator + voiceName;
        // Rejects a voice name that would resolve outside the cache directory, such as one with
        // ".." segments, and leaves the previous voice in effect.
        if (!isInsideDir(baseDir, fileDir)) {
            Log.w("SpeechHelper", "ignore voice name: " + voiceName);
            return;
        }
        Speech.setFileDir(RalnenexApplication.getContext(), fileDir);
        Speech.setVoiceName(RalnenexApplication.getContext(), voiceName);
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The appended
     * separator stops a sibling such as "cache2" from matching base "cache" and also rejects the
     * base itself. Any IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String dir) {
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            String dirPath = new File(dir).getCanonicalPath();
            return dirPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Replaces the frequency and any running timer. For DURATION the value is in minutes, and the
     * cast applies to getValue() before the multiply: 2.5 becomes 2, so the period is 120 seconds
     * and the first tick comes after one full period.
     */
    private void onFrequencyChanged(SpeechSettingRepository.Frequency frequency) {

        mFrequency = frequency;

        if (mIntervalSubscription != null) {
            mIntervalSubscription.unsubscribe();
            mIntervalSubscription = null;
        }

        if (mFrequency.getType() == SpeechSettingRepository.Frequency.DURATION) {
            mIntervalSubscription = Observable.interval((long) frequency.getValue() * 60, (long) frequency.getValue() * 60, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        speechProgress(mCurrentDistance, mCurrentDuration);
                    });
        }
    }

    /**
     * Distance is in kilometres and duration in hours. It returns silently when announcements are
     * off or when neither part is enabled.
     */
    public void speechProgress(float distance, float duration) {

        if (!isAnnounceEnable) {
            return;
        }

        if (!isDurationEnable && !isDistanceEnable) {
            return;
        }

        Log.d("SpeechHelper", "distance == " + distance + ", duration == " + duration);

        // Despite its name, hour holds whole minutes and second holds the leftover seconds.
        // Example: 0.5125 h is 30.75 minutes, so hour is 30 and second is 45. A remainder that
        // rounds to 60 carries into the next minute.
        float minute = duration * 60;
        float hour = (int) minute;

        float second = (minute - hour) * 60;
        second = Math.round(second);
        if (second >= 60) {
            hour += 1;
            second = 0;
        }

        ArrayList<String> args = new ArrayList<>();
        args.add("您已经骑行");

        if (isDistanceEnable) {
            // Rounds half up to two decimals, so 3.456 km becomes 3.46 and is spoken as 3, 点, 4,
            // 6.
            distance = BigDecimal.valueOf(distance).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            ArrayList<String> distances = numberToChinese(distance);
            args.addAll(distances);
            args.add("公里,");
        }

        if (isDistanceEnable && isDurationEnable) {
            args.add("用时");
        }

        if (isDurationEnable) {
            ArrayList<String> hours = numberToChinese(hour);
            args.addAll(hours);
            args.add("分钟");
            if ((int) second > 0) {
                ArrayList<String> seconds = numberToChinese(second);
                args.addAll(seconds);
                args.add("秒");
            }
        }

        Speech.speech(RalnenexApplication.getAppContext(), args);
    }


    /**
     * Unit words indexed by place. A digit followed by k more digits gets CARRY[k - 1], so index 0
     * is the tens place.
     */
    private final String[] CARRY = {"十", "百", "千", "万", "十万", "百万", "千万", "亿"};

    /**
     * Each non-zero digit stays an Arabic digit followed by its unit word. A run of zeros becomes
     * one 零 with no unit, and any fraction is read digit by digit after 点. Example: 305 gives 3,
     * 百, 零, 5, and 12.35 gives 十, 2, 点, 3, 5.
     */
    private ArrayList<String> numberToChinese(float number) {

        ArrayList<String> results = new ArrayList<>();

        String floatPart = null;
        int position;

        int integerPartValue = (int) number;
        String integerPart = String.valueOf(integerPartValue);

        for (position = 0; position < integerPart.length(); position++) {
            char c = integerPart.charAt(position);
            if (c == '0') {
                //判断该零符号是否连续, 例如10, 100这样的零的个数会有多个
                if (position > 0 && integerPart.charAt(position - 1) == '0') {
                    continue;
                }
                results.add("零");
                continue;
            }

            results.add(String.valueOf(c));

            if (position < integerPart.length() - 1) {
                results.add(CARRY[integerPart.length() - position - 2]);
            }
        }


        //说十 而不是一十 的情况
        if ((integerPart.length() == 2 || integerPart.length() == 6) && integerPart.charAt(0) == '1') {
            // Drops the leading 1, so 15 reads 十, 5 and 150000 reads 十万, 5, 万. Only lengths 2 and
            // 6 get this.
            results.remove(0);
        }

        // Removes a trailing 零 from round numbers, so 120 gives 1, 百, 2, 十. A lone 0 keeps its 零
        // because of the length check.
        if (integerPart.length() > 1 && "零".equals(results.get(results.size() - 1))) {
            results.remove(results.size() - 1);
        }


        // Whole numbers stop here, so the minute and second counts from speechProgress never get a
        // 点.
        if (integerPartValue == number) {
            return results;
        }

        // Takes the digits after the dot from the float's string form, so "12.35" yields "35".
        floatPart = String.valueOf(number).substring(String.valueOf(integerPartValue).length() + 1);

        results.add("点");

        for (position = 0; position < floatPart.length(); position++) {
            results.add(String.valueOf(floatPart.charAt(position)));
        }

        return results;
    }


    private float mLastAnnounceDistance = 0f;

    private void onRouteDistanceChange(float distance, float duration) {

        mCurrentDistance = distance;
        mCurrentDuration = duration;

        if (!isAnnounceEnable) {
            return;
        }

        if (mFrequency == null) {
            return;
        }

        if (mFrequency.getType() == SpeechSettingRepository.Frequency.DURATION) {
            return;
        }

        // Announces once the distance reaches the last announced point plus the frequency value in
        // kilometres. With value 1.0, a reading of 0.9 is skipped and 1.0 announces. The baseline
        // becomes the actual reading, so a first qualifying reading of 1.3 puts the next
        // announcement at 2.3.
        if (mLastAnnounceDistance + mFrequency.getValue() > distance) {
            return;
        }

        mLastAnnounceDistance = distance;

        speechProgress(distance, duration);

    }

    private void registerRouteDistanceChange(Context context) {

        IntentFilter filter = new IntentFilter("android.intent.action.gps");
        mRouteDistanceChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent == null) {
                    return;
                }

                // A missing extra reads as -1, so any negative value means the data is not ready.
                float totalDistanceKM = intent.getFloatExtra("totalDistanceKM", -1);
                float totalTimeH = intent.getFloatExtra("totalTimeH", -1);

                if (totalDistanceKM < 0 || totalTimeH < 0) {
                    // 数据未就绪
                    return;
                }

                // 距离只保留一位小数
                totalDistanceKM = new BigDecimal(Float.toString(totalDistanceKM)).setScale(1, BigDecimal.ROUND_DOWN).floatValue();

                // The distance was truncated through its string form. A BigDecimal built straight
                // from the float would see 2.3 as 2.2999… and cut it to 2.2.
                onRouteDistanceChange(totalDistanceKM, totalTimeH);
            }
        };
        context.registerReceiver(mRouteDistanceChangeReceiver, filter);
    }

    private void unregisterRouteDistanceChange(Context context) {
        // Swallows the exception Android throws for a receiver that was never registered, for
        // example onDestroy without onCreate, so onDestroy still cancels the timer.
        try {
            context.unregisterReceiver(mRouteDistanceChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerSpeechSettingChange(Context context) {
        IntentFilter filter = new IntentFilter(SpeechSettingRepository.ACTION_SPEECH_SETTING_CHANGED);
        mSpeechSettingChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getExtras() == null) {
                    return;
                }

                Bundle extras = intent.getExtras();
                handleSpeechSettingExtras(extras);

            }
        };
        context.registerReceiver(mSpeechSettingChangedReceiver, filter);
    }

    private void handleSpeechSettingExtras(Bundle extras) {

        Set<String> keys = extras.keySet();
        // Each repository setter sends one key, but every key present is applied and unknown keys
        // are ignored. Flag changes take effect at the next speechProgress call, while voice and
        // frequency changes act at once.
        for (String key : keys) {
            // 遍历keys后, handle每个key
            System.out.println("------------- SpeechHelper receive key: " + key);

            switch (key) {
                case SpeechSettingRepository.EXTRA_VOICE_NAME:
                    // 语音名称
                    onChangeVoiceName(extras.getString(key));
                    break;

                case SpeechSettingRepository.EXTRA_ANNOUNCE_ENABLE:
                    // 是否启动语音播报
                    isAnnounceEnable = extras.getBoolean(key);
                    break;

                case SpeechSettingRepository.EXTRA_ANNOUNCE_DISTANCE_ENABLE:
                    // 是否启动按距离播报
                    isDistanceEnable = extras.getBoolean(key);
                    break;

                case SpeechSettingRepository.EXTRA_ANNOUNCE_DURATION_ENABLE:
                    // 是否启动按时间播报
                    isDurationEnable = extras.getBoolean(key);
                    break;

                case SpeechSettingRepository.EXTRA_ANNOUNCE_FREQUENCY:
                    // 语音播报频率
                    onFrequencyChanged((SpeechSettingRepository.Frequency) extras.getParcelable(key));
                    break;

            }




        }
    }

    private void unregisterSpeechSettingChange(Context context) {
        try {
            context.unregisterReceiver(mSpeechSettingChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
