/*
 * Carries two ways of naming a map style, an asset file name and a raw resource id, each with a
 * getter and a chaining setter; the id stays 0 and the name null until set.
 */
package cc.ralnenex.mapmodule;

public class SMapStyleOptions {
    private String amapStyleByAssetFileName;
    private int gmapStyleByRawResourceId;

    public int getGmapStyleByRawResourceId() {
        return gmapStyleByRawResourceId;
    }

    public SMapStyleOptions setGmapStyleByRawResourceId(int gmapStyleByRawResourceId) {
        this.gmapStyleByRawResourceId = gmapStyleByRawResourceId;
        return this;
    }

    public String getAmapStyleByAssetFileName() {
        return amapStyleByAssetFileName;
    }

    public SMapStyleOptions setAmapStyleByAssetFileName(String amapStyleByAssetFileName) {
        this.amapStyleByAssetFileName = amapStyleByAssetFileName;
        return this;
    }
}
