/*
 * Holds stop segments as a list of number lists; the setter returns this so calls can be chained.
 */
package cc.ralnenex.diff;

import java.util.List;

public class Attachments{
    List<List<Long>> stop_segments;

    public List<List<Long>> getStop_segments() {
        return stop_segments;
    }

    public Attachments setStop_segments(List<List<Long>> stop_segments) {
        this.stop_segments = stop_segments;
        return this;
    }
}
