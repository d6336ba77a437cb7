/*
 * Rounds a double up to the nearest whole number and casts it to an int.
 */
package cc.ralnenex.utils;

public class NumberUtils {
  public static int ceilToInt(double value){
    return ((int) Math.ceil(value) );
  }
}
