/*
 * Pairs a record header with the field descriptions that make up one data set.
 */
package cc.ralnenex.diff;

import java.util.List;

public class DiffData {
    public RecordHead recordHead;
    public List<DataInfo> dataInfos; // all key and value

    public DiffData() {
    }

    public DiffData(RecordHead recordHead, List<DataInfo> dataInfos) {
        this.recordHead = recordHead;
        this.dataInfos = dataInfos;
    }
}
