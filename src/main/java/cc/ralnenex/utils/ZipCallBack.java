/*
 * Receives two counts, aCount and totalCount, through one run method.
 */
package cc.ralnenex.utils;

public interface ZipCallBack
{

	public void run(int aCount, int totalCount);

}
