/*
 * Declares an entry point whose main method does nothing when run.
 */
package cc.ralnenex.test;

public class Test {

	public static void main(String[] args) {
	}

}
