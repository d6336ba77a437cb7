/*
 * Lets a share screen create its map and report readiness.
 */
package cc.ralnenex.v3.activity.share.fragment;

public interface IShareMap {
    interface Callback {
        void onReady();
    }

    void createMap(Callback callback);
}
