package cc.ralnenex.utils;

/**
 * Helper object the invite screen keeps; it carries no state of its own.
 */
public class UtilHelper {
}
