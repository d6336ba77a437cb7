/*
 * Callback the presenter uses to report a code's server check to the screen.
 */
package cc.ralnenex.v3.activity.codescan;

import cc.ralnenex.v3.activity.base.mvp.IView;
import cc.ralnenex.v3.model.vo.QicycleXC650;

public interface CodeScanView extends IView{
    void onCheckQcodeResult(boolean isValid,QicycleXC650 data,String errorMessage);

}
