/*
 * Pairs a version int with a list of UiMode entries; modes stays null until set.
 */
package cc.ralnenex.entity.gson;

import java.util.List;

public class SportUiData {
    private int version;
    private List<UiMode> modes;

    public List<UiMode> getModes() {
        return modes;
    }

    public void setModes(List<UiMode> modes) {
        this.modes = modes;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
