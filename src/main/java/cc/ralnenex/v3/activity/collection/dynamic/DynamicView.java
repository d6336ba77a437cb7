/*
 * Contract the dynamics list implements to receive a batch of loaded dynamics through
 * onGetDynamics.
 */
package cc.ralnenex.v3.activity.collection.dynamic;

import cc.ralnenex.v3.activity.base.mvp.IView;
import cc.ralnenex.v3.model.dto.dynamic.Dynamic;

import java.util.List;

interface DynamicView extends IView {

    void onGetDynamics(List<Dynamic> dynamic);
}
