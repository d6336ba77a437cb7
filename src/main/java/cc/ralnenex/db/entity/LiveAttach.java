/*
 * LiveAttach stores one binary attachment per row, with its dimensions, size, type and an upload
 * key, linked to a live record by live_index. getLiveImages reads every row for one live_index
 * straight through SQL and returns only the raw bytes. Rows whose file column is null are left out
 * of the result.
 */
package cc.ralnenex.db.entity;

import android.database.Cursor;

import cc.ralnenex.utils.DbUtil;
import cc.ralnenex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class LiveAttach extends DataSupport {
    private long live_index;
    private int width;
    private int height;
    private int size;
    private byte[] file;
    /**
     * When a row is saved without a type, the column default "photo" applies.
     */
    @Column(defaultValue = "photo")
    private String type;
    private String QiniuKey;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public byte[] getFile() {
        return file;
    }

    public void setFile(byte[] file) {
        this.file = file;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getLive_index() {
        return live_index;
    }

    public void setLive_index(long live_index) {
        this.live_index = live_index;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getQiniuKey() {
        return QiniuKey;
    }

    public void setQiniuKey(String qiniuKey) {
        QiniuKey = qiniuKey;
    }
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Collects the file blob of each matching row in cursor order. A failure partway is logged,
     * and the bytes gathered so far are still returned, so the list may be shorter than the row
     * count.
     */
    public static List<byte[]> getLiveImages(int live_index){
        List<byte[]> list=new ArrayList<>();
        Cursor curImages=DataSupport.findBySQL("select * from liveattach where live_index = ? ",live_index+"");
        try {
            if (curImages != null && curImages.getCount() > 0) {
                while (curImages.moveToNext()) {
                    LiveAttach la = new LiveAttach();
                    if (hasColumn(curImages, "file")) {
                        la.setFile(DbUtil.getBlob(curImages, "file"));
                        list.add(la.getFile());
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            curImages.close();
        }
        return list;
    }
    /**
     * True when the row's value in the named column is not null.
     */
    static boolean hasColumn(Cursor c, String column) {
        return !c.isNull(c.getColumnIndex(column));
    }
}
