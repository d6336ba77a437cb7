package cc.ralnenex.v3.module.sportmain;

import cc.ralnenex.v3.model.vo.DataforSportPanel;

import rx.functions.Func1;

/**
 * Map step for an Rx chain. It binds each DataforSportPanel with the binder (checkBle true), if
 * any, and emits the same panel unchanged. Any other item type fails the cast.
 */
public final class SportPanelUpdateAction implements Func1 {
    public final SportMainRepository.SportMainModelBinder binder;

    public SportPanelUpdateAction(SportMainRepository.SportMainModelBinder binder) {
        this.binder = binder;
    }

    @Override
    public final Object call(Object obj) {
        SportMainRepository.SportMainModelBinder binder = this.binder;
        DataforSportPanel panel = (DataforSportPanel) obj;
        if (binder != null) {
            binder.bindSportMainModel(panel, true);
        }
        return panel;
    }
}
