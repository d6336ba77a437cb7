/*
 * Caps a text field at maxLength, with the existing text measured by StringLengthUtil, and
 * accepts, truncates or rejects each inserted chunk.
 */
package cc.ralnenex.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthInputFilter implements InputFilter {
    private int maxLength;

    public LengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        //源字符串长度
        int sourceLength = end - start;
        //目标字符串长度
        int destLength = StringLengthUtil.getLength(dest);
        // This is the room left once the replaced span is removed: with maxLength 10, a dest
        // length of 8 and 2 characters selected, 10 - (8 - 2) = 4, so a 6-character paste keeps
        // its first 4.
        int desableLength = maxLength - (destLength - (dend - dstart));

        if (desableLength <= 0) {
            return "";
        } else if (sourceLength <= desableLength) {
            return null;
        } else {
            int z = desableLength + start;
            final char clast = source.charAt(z - 1);
            // If the cut would end on a high surrogate, it steps back one character so that a
            // surrogate pair is never split; if nothing is left after that, the insert is
            // rejected.
            if (Character.isHighSurrogate(clast))
                if (--z == start)
                    return "";
            return source.subSequence(start, z);
        }
    }
}
