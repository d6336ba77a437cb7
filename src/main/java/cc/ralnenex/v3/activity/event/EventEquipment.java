/*
 * Holds a single int, GOGOGO. getInstance builds a new object on every call, and the constructor
 * replaces the default of 1.
 */
package cc.ralnenex.v3.activity.event;

class EventEquipment {

    private EventEquipment(int equipment_Id){
        this.GOGOGO = equipment_Id;
    }

    public static EventEquipment getInstance(int equipment_Id){
        return new EventEquipment(equipment_Id);
    }

    private int GOGOGO = 1;

}
