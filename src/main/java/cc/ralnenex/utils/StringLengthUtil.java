package cc.ralnenex.utils;

public class StringLengthUtil {

    /**
     * The number of chars of the text (0 for null), as LengthInputFilter counts its input.
     */
    public static int getLength(CharSequence text) {
        return text == null ? 0 : text.length();
    }
}
