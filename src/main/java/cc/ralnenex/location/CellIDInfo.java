/*
 * Plain holder for the identifiers of one cell tower, exposed as public mutable fields.
 */
package cc.ralnenex.location;

public class CellIDInfo {

	public int cellId;
	public int locationAreaCode;
	public String mobileCountryCode;
	public String mobileNetworkCode;
}
