/*
 * Holds one public static Long constant for other code to read.
 */
package cc.ralnenex.mobile;

public final class BuildInfo {

  public static final Long buildTime = 1613051599535L;
}
