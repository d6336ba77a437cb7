package li.xiangyang.android.blebus;

import java.util.UUID;

/**
 * One operation on one characteristic of one device: a listen (notify or indicate) or a write of
 * some bytes. BleBus reports results with the same instance, so callers compare by identity.
 */
public class BleService {

    public enum OperateType {
        Notify, Indicate, Write
    }

    private final String deviceAddress;
    private final UUID serviceUUID;
    private final UUID characteristicUUID;
    private final OperateType operateType;
    private final byte[] writingData;
    private final boolean withResponse;
    private int tag;

    public BleService(String deviceAddress, UUID serviceUUID, UUID characteristicUUID, OperateType operateType) {
        this.deviceAddress = deviceAddress;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.operateType = operateType;
        this.writingData = null;
        this.withResponse = false;
    }

    /**
     * A write; withResponse asks the device to acknowledge it (default write type) instead of a
     * write without response.
     */
    public BleService(String deviceAddress, UUID serviceUUID, UUID characteristicUUID, byte[] writingData, boolean withResponse) {
        this.deviceAddress = deviceAddress;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.operateType = OperateType.Write;
        this.writingData = writingData;
        this.withResponse = withResponse;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    public OperateType getOperateType() {
        return operateType;
    }

    public byte[] getWritingData() {
        return writingData;
    }

    public boolean isWithResponse() {
        return withResponse;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "BleService[" + operateType + " " + deviceAddress + " " + characteristicUUID + " tag=" + tag + "]";
    }
}
