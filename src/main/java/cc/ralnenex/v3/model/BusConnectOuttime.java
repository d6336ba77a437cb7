/*
 * Holds a connect flag and a vin string in package-private fields set by the constructor.
 */
package cc.ralnenex.v3.model;

public class BusConnectOuttime {
    boolean connect=false;
    String vin="";


    public BusConnectOuttime(boolean connect, String vin) {
        this.connect = connect;
        this.vin = vin;
    }
}
