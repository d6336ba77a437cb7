/*
 * Holds two integer codes, an error code and a result code.
 */
package cc.ralnenex.utils.amaputil;

public class Constants {

    public static final int ERROR = 1001;
    public static final int REOCODER_RESULT = 3000;
}
