/*
 * Renders a small Markdown-like subset in a TextView: [name](url) links, **bold** and bare http,
 * https or ftp URLs. Each parser records matched ranges as Property entries on an MDContent.
 * deleteMore then strips the markup from the text and shifts the stored ranges to match, and
 * setPorperty turns the ranges into clickable, coloured or bold spans. The call order in
 * setAllPropertyText matters. Bare URLs are only parsed after link markup is stripped, so the
 * "(url)" part of a link cannot also match as a bare URL.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.ralnenex.utils.LinkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MDTextView extends TextView {
    Context context;
    /**
     * Holds the text and ranges from the most recent call; each setter replaces it with a new
     * instance.
     */
    MDContent mdContent = new MDContent();

    public MDTextView(Context context) {
        super(context);
        init(context);
    }

    public MDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }


    /**
     * TextView's CharSequence setText is final, so this is a separate String overload. setPorperty
     * uses it when there are no properties.
     */
    public void setText(String string) {
        super.setText(string);
    }

    public void setAllPropertyText(String text) {
        mdContent = new MDContent();
        mdContent.content = text;
        parseLinkStr(mdContent);
        parseBold(mdContent);
        deleteMore(mdContent);
        parseLink(mdContent);
        setPorperty(mdContent);

    }

    public void setBoldText(String text) {
        mdContent = new MDContent();
        mdContent.content = text;
        parseBold(mdContent);
        deleteMore(mdContent);
        setPorperty(mdContent);

    }

    public class MDContent {
        public String content;
        public List<Property> properties = new ArrayList<>();
    }

    static class Property {

        /**
         * -10 is the value before a parser has filled in the range. start and end are character
         * offsets into MDContent.content, with end exclusive.
         */
        public int start = -10;
        public int end = -10;
        public String content;

        public int color;
        public boolean hasUnderline;
        public String link;

        public Type type;

        public Property() {

        }

        public Property(Type type) {
            this.type = type;
        }

        public enum Type {
            LINK_STR,
            LINK,
            BOLD,
            ITALIC,
        }
    }

    /**
     * DOTALL lets the bracket or parenthesis part run across lines. The lazy quantifiers stop each
     * match at the first closing bracket and the first closing parenthesis. The two parts must be
     * next to each other, so "[a] (b)" does not match.
     */
    public void parseLinkStr(MDContent mdContent) {
        String patternStr = "(\\[.*?\\])" + "(\\(.*?\\))";
        int flags = Pattern.DOTALL | Pattern.CASE_INSENSITIVE;
        Pattern pattern = Pattern.compile(patternStr, flags);
        Matcher matcher = pattern.matcher(mdContent.content);
        while (matcher.find()) {
            Property property = new Property(Property.Type.LINK_STR);
            property.content = matcher.group();
            property.start = matcher.start();
            property.end = matcher.end();
            property.color = Color.rgb(0, 0, 255);
            mdContent.properties.add(property);
        }
    }

    /**
     * Matches a scheme followed by either a host ending in a 2 to 6 letter suffix or four
     * dot-separated digit groups, then optional ports and an optional path. The whole match
     * becomes both the displayed text and the link. It runs after deleteMore, so its offsets
     * already refer to the stripped text.
     */
    public void parseLink(MDContent mdContent) {
        String patternStr = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\" +
                ".[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
        int flags = Pattern.CASE_INSENSITIVE;
        Pattern pattern = Pattern.compile(patternStr, flags);
        Matcher matcher = pattern.matcher(mdContent.content);
        while (matcher.find()) {
            Property property = new Property(Property.Type.LINK);
            property.content = matcher.group();
            property.start = matcher.start();
            property.end = matcher.end();
            property.link = property.content;
            property.color = Color.rgb(0, 0, 255);
            mdContent.properties.add(property);
        }
    }

    public void parseBold(MDContent mdContent) {
        // Matches exactly two asterisks on each side, not touching a third one, around text that
        // does not start or end with a space, tab or asterisk. "**a b**" matches, while "** a**"
        // and "***x***" do not.
        String patternStr = "(?<!\\*)\\*{2}(?=[^ \\t*])(.+?)(?<=[^ \\t*])\\*{2}(?!\\*)";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(mdContent.content);
        while (matcher.find()) {
            Property property = new Property(Property.Type.BOLD);
            property.content = matcher.group();
            property.start = matcher.start();
            property.end = matcher.end();
            mdContent.properties.add(property);
        }
    }

    public void deleteMore(MDContent mdContent) {
        for (int i = 0; i < mdContent.properties.size(); i++) {
            Property property = mdContent.properties.get(i);
            String linkStr;
            StringBuffer buffer = new StringBuffer();
            switch (property.type) {
                case LINK_STR:
                    linkStr = mdContent.content.substring(property.start, property.end);
                    String patternStr = "\\(.*?\\)";
                    Pattern pattern = Pattern.compile(patternStr);
                    Matcher matcher = pattern.matcher(linkStr);
                    if (matcher.find()) {
                        // Drops the surrounding parentheses to keep only the URL. This pattern has
                        // no DOTALL, unlike the one in parseLinkStr.
                        property.link = matcher.group().substring(1, matcher.group().length() - 1);
                        Log.i("CZJ", "linkStr_link=" + property.link);
                    }
                    buffer.append(mdContent.content.substring(0, property.start));
                    String patternStr1 = "(\\[([^\\[\\]]+)\\])";
                    Pattern pattern1 = Pattern.compile(patternStr1);
                    Matcher matcher1 = pattern1.matcher(linkStr);
                    String linkName = "";
                    if (matcher1.find()) {
                        linkName = matcher1.group().substring(1, matcher1.group().length() - 1);
                        property.content = linkName;
                        buffer.append(linkName);
                        Log.i("CZJ", "linkStr_name=" + linkName);
                    }

                    // Ranges that start at or after the old end of this link move left by the
                    // number of removed characters. The link's own start stays put because it is
                    // before its end.
                    changePropertyIndex(mdContent, property.end, linkStr.length() - linkName.length());
                    buffer.append(mdContent.content.substring(property.end, mdContent.content.length()));
                    property.end -= linkStr.length() - linkName.length();
                    break;
                case BOLD:
                    buffer.append(mdContent.content.substring(0, property.start));
                    String boldStr = mdContent.content.substring(property.start, property.end);
                    buffer.append(boldStr.substring(2, boldStr.length() - 2));
                    // The four removed characters are the two leading and two trailing asterisks.
                    changePropertyIndex(mdContent, property.end, 4);
                    buffer.append(mdContent.content.substring(property.end, mdContent.content.length()));
                    property.end -= 4;
                    break;
                case ITALIC:
                    break;
                default:
                    break;
            }
            Log.i("CZJ", "buffer=" + buffer.toString());
            // An empty buffer leaves content unchanged. That is the case for ITALIC and for any
            // type that appends nothing.
            if (buffer.length() > 0) {
                mdContent.content = buffer.toString();
            }
        }
    }

    /**
     * Only properties whose start is at or after changeIndex are shifted. A range that starts
     * before changeIndex keeps both of its indices.
     */
    public void changePropertyIndex(MDContent mdContent, int changeIndex, int length) {
        for (Property property : mdContent.properties) {
            if (property.start >= changeIndex) {
                property.start -= length;
                property.end -= length;
            }
        }
    }

    /**
     * Each link range gets a ClickableSpan that opens its link, an underline or NoUnderlineSpan
     * depending on hasUnderline, and its colour. Each bold range gets a bold StyleSpan.
     * LinkMovementMethod is what lets the ClickableSpans receive taps. Without any properties, the
     * plain content is set and the movement method is left unchanged.
     */
    public void setPorperty(MDContent mdContent) {
        if (mdContent.properties.size() > 0) {
            SpannableString spannableString = new SpannableString(mdContent.content);
            for (int i = 0; i < mdContent.properties.size(); i++) {
                Property property = mdContent.properties.get(i);
                ClickableSpan clickableSpan;
                switch (property.type) {
                    case LINK_STR:
                    case LINK:
                        clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                goToLink(property.link);
                            }
                        };
                        spannableString.setSpan(clickableSpan, property.start, property.end, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!property.hasUnderline) {
                            spannableString.setSpan(new NoUnderlineSpan(), property.start, property.end, Spannable
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new UnderlineSpan(), property.start, property.end, Spannable
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        spannableString.setSpan(new ForegroundColorSpan(property.color), property.start, property.end,
                                Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case BOLD:
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(styleSpan, property.start, property.end, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case ITALIC:

                        break;
                    default:
                        break;
                }
            }

            setMovementMethod(LinkMovementMethod.getInstance());
            setText(spannableString);
        } else {
            setText(mdContent.content);
        }
    }

    /**
     * Paints the text in the paint's link colour and turns the underline off.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public void goToLink(String link) {
        // A null link does nothing, so a property without a link is a no-op when tapped.
        if (link == null) {
            return;
        }
        LinkUtils.gotoLink(link, context);

    }

}
