/*
 * An empty utility class with no members.
 */
package cc.ralnenex.v3.ec1;

public class BlueUtils {
}
