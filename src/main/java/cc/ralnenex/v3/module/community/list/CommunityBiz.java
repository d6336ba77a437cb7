/*
 * Takes the first plain-text piece from post content in which bracketed tokens are mixed with
 * text. Each token is "[" plus a string resource plus digits plus "]". splits cuts the content
 * around each token, and getFirstContent returns the first piece that is not such a token.
 */
package cc.ralnenex.v3.module.community.list;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityBiz {
    public static String getFirstContent(String[] parts) {
        if (parts == null || parts.length == 0) {
            return "";
        }
        if (parts.length == 1) {
            if (parts[0].matches("(\\[" + ResUtils.getString(R.string.AttentionAdaptor_4) + "\\d+\\])")) {
                return "";
            }
            return parts[0].trim();
        }

        if (parts[0].matches("(\\[" + ResUtils.getString(R.string.AttentionAdaptor_4) + "\\d+\\])")) {
            for (int i = 1; i < parts.length; i++) {
                if (!parts[i].matches("(\\[" + ResUtils.getString(R.string.AttentionAdaptor_4) + "\\d+\\])")) {
                    return parts[i].trim();
                }
            }
        } else {
            return parts[0].trim();
        }

        return "";
    }

    public static String[] splits(String contentNoDeleteEnter) {
        // Removes every ASCII space and full-width space first, so the pieces come back with no
        // inner spaces. The input must not be null.
        String content = contentNoDeleteEnter.replaceAll(" ", "").replaceAll("　", "");
        // A fixed sentinel is put before and after each token so that split returns tokens and
        // text as separate pieces. For example, with T for the resource text, "[T5]ab" becomes
        // S[T5]Sab and splits into "", "[T5]" and "ab".
        String[] parts = content.replaceAll("(\\[" + ResUtils.getString(R.string.AttentionAdaptor_4) + "\\d+\\])", "AIDFDIDADAAARREWQRREWQ$1AIDFDIDADAAARREWQRREWQ").split("AIDFDIDADAAARREWQRREWQ");

        List<String> partList = new ArrayList<>();
        for (String s : parts) {
            if (s == null || s.length() == 0) {
                continue;
            }
            partList.add(s);

        }
        // Empty pieces are dropped. If none remain, the raw split result is returned instead, for
        // example [""] for empty content.
        return partList.size() > 0 ?partList.toArray(new String[partList.size()]) : parts;
    }
    public static String getFirstContent(String contentNoDeleteEnter) {

        return getFirstContent(splits(contentNoDeleteEnter));
    }
}
