/*
 * Listener for HTTPUtils byte-array GETs. Subclasses implement getByteArray; failures print a
 * stack trace by default.
 */
package cc.ralnenex.v3.http.adapter;

public abstract class ResultByteArrayListener implements IResultListener {

    @Override
    public void getException(Exception e) {
        e.printStackTrace();
    }

    public abstract void getByteArray(int responseCode, byte[] data);

}
