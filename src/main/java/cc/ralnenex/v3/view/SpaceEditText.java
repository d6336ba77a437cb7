/*
 * Shows editable text with imitated letter spacing. Each setText call keeps the plain text in a
 * separate Editable, then rebuilds the shown buffer with a horizontally scaled non-breaking space
 * between each pair of characters. getText returns that stored plain text, so callers read it
 * without the inserted spaces. The spacing field sets the scale factor each time the buffer is
 * rebuilt.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class SpaceEditText extends EditText {
    private float letterSpacing;
    private Editable originalText;

    public SpaceEditText(Context context) {
        super(context);
        this.letterSpacing = LetterSpacing.NORMAL;
    }

    // Inserts a non-breaking space between characters and scales it horizontally to emulate letter spacing.
    private void applyLetterSpacing() {
        StringBuilder builder = new StringBuilder();
        // The last character gets no space after it, so n characters become 2n-1.
        for (int i = 0; i < this.originalText.length(); i++) {
            builder.append(this.originalText.charAt(i));
            if (i + 1 < this.originalText.length()) {
                builder.append("\u00a0");
            }
        }
        SpannableString spannableString = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // Characters sit at even indices and spaces at odd ones: "abc" becomes a, space, b,
            // space, c, with spaces at 1 and 3. The factor is (spacing + 1) / 10, so 0.1 at NORMAL
            // and 0.5 at 4; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            for (int i2 = 1; i2 < builder.toString().length(); i2 += 2) {
                spannableString.setSpan(new ScaleXSpan((this.letterSpacing + 1.0f) / 10.0f), i2, i2 + 1, 33);
            }
        }
        super.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public float getLetterSpacing() {
        // Returns the stored field, not the platform's letter spacing.
        return this.letterSpacing;
    }

    @Override
    public void setLetterSpacing(float f) {
        this.letterSpacing = f;
        applyLetterSpacing();
    }

    @Override // android.widget.TextView
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Created on first use, so it exists even if setText runs before any other method.
        if (this.originalText == null) {
            this.originalText = Editable.Factory.getInstance().newEditable("");
        }
        // Clearing first makes each call replace the stored text rather than add to it.
        this.originalText.clear();
        this.originalText.append(charSequence);
        applyLetterSpacing();
    }

    @Override // android.widget.TextView
    public Editable getText() {
        return this.originalText;
    }

    public SpaceEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.letterSpacing = LetterSpacing.NORMAL;
    }

    public SpaceEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.letterSpacing = LetterSpacing.NORMAL;
    }

    public class LetterSpacing {
        /**
         * Default that every constructor sets.
         */
        public static final float NORMAL = 0.0f;

        public LetterSpacing() {
        }
    }
}
