package cc.ralnenex.v3.view;

/**
 * Keyword test of the indexed list's section lookup.
 */
public class StringMatcher {

    /** True when value contains keyword, ignoring case; false if either is null. */
    public static boolean match(String value, String keyword) {
        if (value == null || keyword == null) {
            return false;
        }
        return value.toLowerCase().contains(keyword.toLowerCase());
    }
}
