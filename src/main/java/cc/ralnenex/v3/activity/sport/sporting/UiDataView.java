/*
 * Declares setters a view implements to receive a float value, text, type tag, UiData, battery,
 * position, pause and day-mode flags, and another UiDataView.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import cc.ralnenex.entity.gson.UiData;

public interface UiDataView {

    void setManualPause(boolean b);

    void setOnPause(boolean b);

    void setDayMode(boolean b);

    void setData(float v);

    void setText(String s);

    void setType(String dTag);

    void setUiData(UiData lastData);

    void setBattery(int battery);

    void setPosition(int position);

    void setlastDataView(UiDataView uiDataView);

}
