/*
 * Holds one warning message as three ints and a time string, with a getter and setter for each
 * field and no checks or conversions.
 */
package cc.ralnenex.v3.model.dto;

/**
 * 智能机车告警消息DTO
 */
public class QicycleXC650WarnMessageDTO {
    private int rmdId;
    private int rmdType;
    private int rmdParam;
    /**
     * Kept as the raw String it was given; nothing here parses it or checks its format.
     */
    private String rmdTime;

    public int getRmdId() {
        return rmdId;
    }

    public void setRmdId(int rmdId) {
        this.rmdId = rmdId;
    }

    public int getRmdType() {
        return rmdType;
    }

    public void setRmdType(int rmdType) {
        this.rmdType = rmdType;
    }

    public int getRmdParam() {
        return rmdParam;
    }

    public void setRmdParam(int rmdParam) {
        this.rmdParam = rmdParam;
    }

    public String getRmdTime() {
        return rmdTime;
    }

    public void setRmdTime(String rmdTime) {
        this.rmdTime = rmdTime;
    }
}
