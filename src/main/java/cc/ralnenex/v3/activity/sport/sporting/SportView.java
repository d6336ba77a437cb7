/*
 * Callback interface a sport screen implements so that workout logic can push route snapshots,
 * pace, orientation and sensor readings (heart rate, power, cadence, gear, speed, battery and
 * updateBleDi2Data values) into the UI; no method returns a value.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.OrientationManager;

public interface SportView {

    void updateUIData(Route routeRecord, LocationPoint lastLocPoint);

    void updatePace(Route route);

    void onOrientationChange(OrientationManager.ScreenOrientation orientation, float pitch, float roll);

    void updateHrData(float obt);

    void updateSensorSpeedTime();

    void updateBlePowerData(float power);

    void updateCadenceData(float rpm);

    void updateGear(int gear);

    void updateBLEspeedData(float speed);

    void updateBattery(int power);

    void updateBleDi2Data(String Front_Gear, int Rear_Gear);

}
