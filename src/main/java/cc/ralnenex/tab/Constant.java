package cc.ralnenex.tab;

/**
 * Declares nothing; the tab tables are kept in Constant$ConValue.
 */
public class Constant {
	
}
