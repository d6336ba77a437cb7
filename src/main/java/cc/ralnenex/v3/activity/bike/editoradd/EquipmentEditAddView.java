/*
 * Callbacks the edit and add presenter uses to report results back to the screen.
 */
package cc.ralnenex.v3.activity.bike.editoradd;

import cc.ralnenex.v3.activity.base.mvp.IView;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.model.vo.DevStatus;

public interface EquipmentEditAddView extends IView {
    /**
     * From save, success comes with the saved bike and a null throwable, and failure comes with a
     * null bike and the throwable.
     */
    void onAddBikeResult(boolean success, Bike bike, Throwable throwable);

    void updateMountainBikeStateSuccess(DevStatus status);

    void updateMountainBikeStateFailed();

    void updateRearWheelPerimeter(int newValue);

    void onSetLightResult(boolean success, String message);
    
    void onSetAutoDefenceResult(boolean success, String message);

}
