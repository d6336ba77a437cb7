// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins.antplus, not served): handle of a pending or granted access; close() gives it up.
package com.dsi.ant.plugins.antplus.pccbase;

public class PccReleaseHandle<T extends AntPluginPcc> {

    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
