/*
 * Callbacks the sport main presenter uses to redraw bike state and report un-defence results.
 */
package cc.ralnenex.v3.activity.main.sportmain;

import cc.ralnenex.v3.activity.base.mvp.IView;

public interface SportMainView extends IView {
    void notifyBikeView();

    void onUnDefenceResult(boolean b, String message);

}
