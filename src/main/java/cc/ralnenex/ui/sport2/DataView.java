package cc.ralnenex.ui.sport2;

import cc.ralnenex.entity.gson.UiData;

/**
 * A view on the sport screen that shows one measured value. Views are chained: each passes every
 * value it gets on to the view set with setlastDataView.
 */
public interface DataView {

    void setData(float data);

    void setType(String type);

    void setPosition(int position);

    void setUiData(UiData uiData);

    void setlastDataView(DataView dataView);

    void setOnPause(boolean paused);
}
