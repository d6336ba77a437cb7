/*
 * Listener for HTTPUtils streaming GETs. getInputStream gets the open body stream and its length,
 * and must consume and close the stream. Failures are ignored by default.
 */
package cc.ralnenex.v3.http.adapter;

import java.io.InputStream;

public abstract class ResultInputStreamListener implements IResultListener {

    protected boolean finalListener = false;

    @Override
    public void getException(Exception e) {

    }

    public abstract void getInputStream(int responseCode, InputStream in, long contentlength);
}
