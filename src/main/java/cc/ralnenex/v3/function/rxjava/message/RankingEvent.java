package cc.ralnenex.v3.function.rxjava.message;

/**
 * Key and integer value pair with constants NO 0 and YES 1. A default instance has a null key and
 * value 0, which equals NO.
 */
public class RankingEvent {
    public static final int NO = 0;
    public static final int YES = 1;

    public String key;
    public int value;

    public RankingEvent() {

    }

    public RankingEvent(String key, int value) {
        this.key = key;
        this.value = value;
    }

}
