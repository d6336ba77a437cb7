package cc.ralnenex.v3.module.score;

/**
 * One row of the score journal (score/journals): the points won or lost, why, and when.
 */
public class ScoreResult {
    private int score;
    private String remark;
    private String action_date;

    public int getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public String getAction_date() {
        return action_date;
    }
}
