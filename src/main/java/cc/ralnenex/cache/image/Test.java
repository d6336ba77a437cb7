/*
 * Declares an empty public class with no fields or methods.
 */
package cc.ralnenex.cache.image;

public class Test {
}
