/*
 * Persists the announcement settings through SPUtils and announces each change. Every setter saves
 * its value first, then sends an ACTION_SPEECH_SETTING_CHANGED broadcast with a one-entry Bundle
 * keyed by the matching EXTRA constant, which SpeechHelper applies. The peek methods read the
 * saved values at start-up. The voice name and flags use their EXTRA names as storage keys, while
 * the frequency is stored under separate type and value keys but broadcast as one Frequency
 * parcelable.
 */
package cc.ralnenex.v3.module.announce;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cc.ralnenex.v3.activity.RalnenexApplication;

import com.selrerix.helper.SPUtils;

public class SpeechSettingRepository {

    public static final String ACTION_SPEECH_SETTING_CHANGED = "speech_setting_changed";
    public static final String EXTRA_VOICE_NAME = "voice_name";
    public static final String EXTRA_ANNOUNCE_ENABLE = "announce_enable";
    public static final String EXTRA_ANNOUNCE_DISTANCE_ENABLE = "announce_distance_enable";
    public static final String EXTRA_ANNOUNCE_DURATION_ENABLE = "announce_duration_enable";
    public static final String EXTRA_ANNOUNCE_FREQUENCY = "announce_frequency";
    private static final String DEFAULT_VOICE_NAME = "xiaoyan";

    /**
     * Sent from the application context, so no activity is needed.
     */
    private static void broadcastChanged(Bundle bundle) {
        Intent intent = new Intent(ACTION_SPEECH_SETTING_CHANGED);
        intent.putExtras(bundle);
        RalnenexApplication.getContext().sendBroadcast(intent);
    }

    /**
     * When nothing is saved, it defaults to DISTANCE with value 1.0. Each call builds a new
     * Frequency.
     */
    public static Frequency peekFrequency() {

        int type = SPUtils.getInt("announce_frequency_type", Frequency.DISTANCE);
        float value = SPUtils.getFloat("announce_frequency_value", 1.0F);
        Frequency frequency = new Frequency(type, value);

        return frequency;
    }

    public static void setFrequency(Frequency frequency) {

        // Saved before the broadcast, so a receiver that reads storage already sees the new value.
        SPUtils.saveInt("announce_frequency_type", frequency.getType());
        SPUtils.saveFloat("announce_frequency_value", frequency.getValue());

        Bundle bundle = new Bundle(1);
        bundle.putParcelable(EXTRA_ANNOUNCE_FREQUENCY, frequency);
        broadcastChanged(bundle);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static Boolean peekAnnounceEnable() {

        return SPUtils.getBooleanDefalse(EXTRA_ANNOUNCE_ENABLE);
    }

    public static void setAnnounceEnable(boolean on) {

        SPUtils.saveBoolean(EXTRA_ANNOUNCE_ENABLE, on);

        Bundle bundle = new Bundle(1);
        bundle.putBoolean(EXTRA_ANNOUNCE_ENABLE, on);
        broadcastChanged(bundle);
    }

    public static boolean peekDistanceEnable() {

        return SPUtils.getBooleanDetrue(EXTRA_ANNOUNCE_DISTANCE_ENABLE);
    }

    public static void setDistanceEnable(boolean on) {

        SPUtils.saveBoolean(EXTRA_ANNOUNCE_DISTANCE_ENABLE, on);

        Bundle bundle = new Bundle(1);
        bundle.putBoolean(EXTRA_ANNOUNCE_DISTANCE_ENABLE, on);
        broadcastChanged(bundle);
    }


    public static boolean peekDurationEnable() {

        return SPUtils.getBooleanDetrue(EXTRA_ANNOUNCE_DURATION_ENABLE);
    }

    public static void setDurationEnable(boolean on) {

        SPUtils.saveBoolean(EXTRA_ANNOUNCE_DURATION_ENABLE, on);

        Bundle bundle = new Bundle(1);
        bundle.putBoolean(EXTRA_ANNOUNCE_DURATION_ENABLE, on);
        broadcastChanged(bundle);
    }


    public static String peekVoiceName() {

        String name = SPUtils.getString(EXTRA_VOICE_NAME);
        // Falls back to "xiaoyan" when no name is saved, so the result is never null.
        return name == null ? DEFAULT_VOICE_NAME : name;
    }

    public static void setVoiceName(String name) {

        SPUtils.saveString(EXTRA_VOICE_NAME, name);

        Bundle bundle = new Bundle(1);
        bundle.putString(EXTRA_VOICE_NAME, name);
        broadcastChanged(bundle);
    }


    /**
     * Pairs a type, DISTANCE or DURATION, with a value. SpeechHelper reads the value as kilometres
     * between announcements for DISTANCE and as minutes for DURATION. It is Parcelable so it can
     * travel in the broadcast Bundle.
     */
    public static class Frequency implements Parcelable {

        public static final int DISTANCE = 0;
        public static final int DURATION = 1;

        public Frequency(int type, float value) {

            this.type = type;
            this.value = value;
        }

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getValue() {
            return value;
        }

        /**
         * Takes an int, so only whole values can be set here; fractional values must go through
         * the constructor.
         */
        public void setValue(int value) {
            this.value = value;
        }

        private float value;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes type, then value. The Parcel constructor reads them in the same order, so the
            // two must change together.
            dest.writeInt(this.type);
            dest.writeFloat(this.value);
        }

        protected Frequency(Parcel in) {
            this.type = in.readInt();
            this.value = in.readFloat();
        }

        /**
         * Android uses this when getParcelable rebuilds a Frequency from the broadcast extras.
         */
        public static final Parcelable.Creator<Frequency> CREATOR = new Parcelable.Creator<Frequency>() {
            @Override
            public Frequency createFromParcel(Parcel source) {
                return new Frequency(source);
            }

            @Override
            public Frequency[] newArray(int size) {
                return new Frequency[size];
            }
        };
    }

}
