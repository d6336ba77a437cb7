/*
 * Lifecycle callbacks that a presenter receives from its activity or fragment host.
 */
package cc.ralnenex.v3.activity.base.mvp;

public interface IPresenter {
     void onCreate();
     void onDestroy();
     void onPause();
     void onResume();
}
