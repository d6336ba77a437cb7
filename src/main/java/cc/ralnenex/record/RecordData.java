/*
 * Holds one sample's fields as nullable Doubles, which RecordDealer fills by field code when it
 * reads the head and decodes records.
 */
package cc.ralnenex.record;

//record 类
//不可以加final 需要赋值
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
}
