/*
 * Tracks synthesis of one sentence as an ordered queue of segments. The constructor joins the
 * segments into the sentence. A cursor walks them through peekTask and popTask. Callers record
 * each finished PhraseTask with addFinished.
 */
package xyz.selsaro.voicelibrary.tasks;

import java.util.ArrayList;

/**
 * 语音合成任务类
 */
public class SynthesizeTask {
    private String sentence; // 句子
    private ArrayList<String> participles; // 分词List
    private ArrayList<PhraseTask> synthesizeFinishedList; // 分句合成完成列表
    /**
     * Index of the next segment to hand out; it stays between 0 and participles.size() and moves
     * only forward, through popTask.
     */
    private int mCurrentIndex; // 需要分句合成的游标

    public SynthesizeTask(ArrayList<String> participles) {
        this.participles = participles;
        this.synthesizeFinishedList = new ArrayList<>(participles.size());
        this.mCurrentIndex = 0;
        StringBuilder builder = new StringBuilder();
        for (String p : participles) {
            builder.append(p);
        }
        sentence = builder.toString();
    }

    public ArrayList<String> getParticiples() {
        return participles;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public String getSentence() {
        return sentence;
    }

    public void addFinished(PhraseTask task) {
        synthesizeFinishedList.add(task);
    }

    public ArrayList<PhraseTask> getFinishedList() {
        return synthesizeFinishedList;
    }

    /**
     * 查看当前分句任务 : 分词
     * @return Participle
     */
    public String peekTask() {
        return participles.get(mCurrentIndex);
    }

    /**
     * 弹出分句任务 : 分词
     * @return Participle
     */
    public String popTask() {
        // Returns the current segment, then advances the cursor; calling this after
        // synthesizeCompleted is true throws IndexOutOfBoundsException.
        return participles.get(mCurrentIndex++);
    }

    /**
     * 整句任务合成完毕
     * @return boolean
     */
    public boolean synthesizeCompleted() {
        // An empty segment list counts as completed at once.
        return mCurrentIndex == participles.size();
    }
}
