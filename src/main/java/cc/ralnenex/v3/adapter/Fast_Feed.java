/*
 * Declares an empty public class that has no fields or methods.
 */
package cc.ralnenex.v3.adapter;

public class Fast_Feed  {
}
