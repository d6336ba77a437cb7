/*
 * Declares two accessors, a string name and an integer version.
 */
package cc.ralnenex.mapmodule;

public class MapProviderInfo {
    public String getName() {
        throw null;
    }

    public int getVersion() {
        throw null;
    }
}
