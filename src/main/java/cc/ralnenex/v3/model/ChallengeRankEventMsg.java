package cc.ralnenex.v3.model;

/**
 * EventBus message of the rank lists; code 1000 = a load finished.
 */
public class ChallengeRankEventMsg {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ChallengeRankEventMsg(int code) {
        this.code = code;
    }

}
