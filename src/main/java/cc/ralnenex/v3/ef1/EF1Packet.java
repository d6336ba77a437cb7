package cc.ralnenex.v3.ef1;

/**
 * One piece of a framed EF1/EC1 transfer waiting to be written: its sequence number, the length
 * it stands for, its bytes and the characteristic to write them to ("" for the default one).
 */
public class EF1Packet {
    private final int sequenceNo;
    private final int length;
    private final byte[] data;
    private final String characteristicUuid;

    public EF1Packet(int sequenceNo, int length, byte[] data, String characteristicUuid) {
        this.sequenceNo = sequenceNo;
        this.length = length;
        this.data = data;
        this.characteristicUuid = characteristicUuid;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public int getLength() {
        return length;
    }

    public byte[] getData() {
        return data;
    }

    public String getCharacteristicUuid() {
        return characteristicUuid;
    }
}
