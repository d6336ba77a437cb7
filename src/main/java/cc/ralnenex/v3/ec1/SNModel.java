package cc.ralnenex.v3.ec1;

/**
 * One part of an EC1 bike as the head unit reports it: bus address, type, serial number, name,
 * version text and the version number used for comparing (contrast).
 */
public class SNModel {
    private String address;
    private String type;
    private String sn;
    private String name;
    private String version;
    private int contrast;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }
}
