/*
 * Plain holder with three public fields and only the implicit default constructor, so callers
 * assign each field.
 */
package cc.ralnenex.v3.function.rxjava.message;

public class DownloadRoutesMsg {

    public int type;
    public boolean hasLoad;
    public int intValue;
}
