/*
 * Request to look up the MAC address of a bike by id, tagged with a BleDeviceType code such as R1
 * (0) or EF (3).
 */
package cc.ralnenex.v3.function.rxble;

/**
 * 寻找车辆地址事件
 */
public class SearchBikeMacAddressEvent {
    final String bikeId;

    public SearchBikeMacAddressEvent(String bikeId,int type){
        this.bikeId=bikeId;
        this.bikeType=type;
    }

    final int bikeType;
    /**
     * Both helpers are instance methods, yet they ignore the receiver's fields and return a new
     * event built from bikeId and the device type code.
     */
    SearchBikeMacAddressEvent searchR1Address(String bikeId){
        return new SearchBikeMacAddressEvent(bikeId,BleDeviceType.R1.getIntValue());
    }
    SearchBikeMacAddressEvent searchEFAddress(String bikeId){
        return new SearchBikeMacAddressEvent(bikeId,BleDeviceType.EF.getIntValue());
    }
}
