/*
 * Notified when a DefenceView result animation ends or is cancelled.
 */
package cc.ralnenex.v3.activity.main.sportmain.view;

public interface Callback {
    void onFinishAnim();
}
