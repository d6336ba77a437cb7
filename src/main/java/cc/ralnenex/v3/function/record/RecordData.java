/*
 * Mutable holder for one sample's values, each a nullable Double, that RecordDealer fills field by
 * field; when decoded, a field stays null unless the header names it.
 */
package cc.ralnenex.v3.function.record;

public class RecordData {
    public Double record_time;
    public Double longitude;
    public Double latitude;
    public Double altitude;
    public Double speed;
    public Double accuracy;
    public Double direction;
    public Double distance;
    public Double seconds;
    public Double dev_time;
    public Double revolutions;
    public Double cadence;
    public Double heart_rate;
    public Double elevation;

    public Double section;

    public Double power;
    public Double front_speeds;
    public Double front_gears;
    public Double rear_speeds;
    public Double rear_gears;
}
