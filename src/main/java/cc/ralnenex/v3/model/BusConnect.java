/*
 * Carries a connection flag and a vin string, both public and set by the constructor.
 */
package cc.ralnenex.v3.model;

public class BusConnect {
    public boolean connect=false;
    public String vin="";

    public BusConnect(boolean connect,String vin) {
        this.connect=connect;
        this.vin=vin;
    }
}
