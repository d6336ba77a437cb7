package cc.ralnenex.v3.function.rxjava.message;

/**
 * Voice broadcast setting: on/off and the distance between broadcasts.
 */
public class VoiceModeEvent {
    public boolean open;
    public float mileage;

    public VoiceModeEvent(boolean open, float mileage) {
        this.open = open;
        this.mileage = mileage;
    }
}
