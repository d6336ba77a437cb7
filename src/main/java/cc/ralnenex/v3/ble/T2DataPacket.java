package cc.ralnenex.v3.ble;

/**
 * One command for a T2 bike waiting to be sent: its command byte, the bytes to write and the
 * characteristic UUID to write them to.
 */
public class T2DataPacket {
    private final byte cmd;
    private final byte[] writeData;
    private final String characterUUID;

    public T2DataPacket(byte cmd, byte[] writeData, String characterUUID) {
        this.cmd = cmd;
        this.writeData = writeData;
        this.characterUUID = characterUUID;
    }

    public byte getCmd() {
        return cmd;
    }

    public byte[] getWriteData() {
        return writeData;
    }

    public String getCharacterUUID() {
        return characterUUID;
    }
}
