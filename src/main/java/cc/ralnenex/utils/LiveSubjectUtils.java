/*
 * Finds #topic# markers in text, keeps only the names found in the topic list stored under
 * sp_livesubject as a JSON array of strings, and styles them. getMatcher supplies the hash
 * pattern. getMatchSubjects and getMatchDiffSubjects pair each match with the stored list and
 * build Subject records, each holding a name and the [start, end) range of the whole marker.
 * setLinkContent and setSpan then turn those ranges into spans on a TextView or an Editable. The
 * stored list is read and parsed again on every call, so nothing is cached between calls.
 */
package cc.ralnenex.utils;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.v3.activity.LiveSubjectActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class LiveSubjectUtils {

    //根据#话题#节选出话题内容，并且是本地话题列表中存在的 如 #古奇风#—>古奇风，设为可点击的链接
    public static void setLinkContent(final TextView textView, CharSequence text, View.OnClickListener mListener) {
        // Matching runs first. When no stored topic occurs in the text, the plain text is set and
        // no movement method is installed.
        List<Subject> subjects = getMatchSubjects(text);
        if (subjects.size() > 0) {
            SpannableString spannableString = new SpannableString(text);
            for (int i = 0; i < subjects.size(); i++) {
                Subject subject = subjects.get(i);
                final String name = subject.getName();
                // Offsets cover both # signs, so the whole marker is styled. For example, in "hi
                // #tea#" start is 3 and end is 8.
                final int start = subject.getStart();
                final int end = subject.getEnd();
                //让超链接本身可点击
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The name captured in this iteration, without its # signs, becomes the
                        // subjectlive_name extra. Each tap logs an analytics event before
                        // LiveSubjectActivity is opened.
                        MobclickAgent.onEvent(view.getContext(), "Um_Event_DynamicTopic");
                        Intent intent = new Intent(view.getContext(), LiveSubjectActivity.class);
                        intent.putExtra("subjectlive_name", name);
                        view.getContext().startActivity(intent);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //去除超链接的下划线
                spannableString.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4790C7")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //让超链接本身可点击
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Without LinkMovementMethod on the view, the ClickableSpan would not receive taps.
            textView.setText(spannableString);
        } else {
            textView.setText(text);
        }
    }

    //话题数量变化时刷新话题高亮颜色，返回当前话题数量
    public static int setSpan(TextView textView, Editable editable, int lastCount) {
        // Restyling runs only when the number of recognised topics differs from lastCount, so
        // callers pass the returned count back on the next call. For example, lastCount 1 with
        // text that now holds two stored topics restyles and returns 2, while an edit that keeps
        // the count at 1 changes nothing.
        int currentCount;
        List<Subject> subjects = getMatchSubjects(editable.toString());
        currentCount = subjects.size();
        if (lastCount != currentCount) {
            //去除所有的超链接的下划线
            editable.setSpan(new NoUnderlineSpan(), 0, editable.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The whole text gets the default colour first, and the loop below then colours each
            // topic range.
            editable.setSpan(new ForegroundColorSpan(Color.parseColor("#202020")), 0, editable.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < currentCount; i++) {
                Subject subject = subjects.get(i);
                int start = subject.getStart();
                int end = subject.getEnd();
                //去除超链接的下划线
                editable.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editable.setSpan(new ForegroundColorSpan(Color.parseColor("#4790C7")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Puts the restyled Editable back on the view.
            textView.setText(editable);
        }
        return currentCount;
    }

    //获取本地保存的所有话题列表
    public static List<Subject> getAllSubjects() {
        // Each stored name becomes a Subject with start and end set to 0, because these entries
        // are not tied to any text. A null stored value returns an empty list, and so does a parse
        // failure.
        List<Subject> list = new ArrayList<Subject>();
        try {
            String sp_livesubject = SPUtils.getString("sp_livesubject");
            if (sp_livesubject == null) return list;
            JSONArray jsonArray = new JSONArray(sp_livesubject);
            for (int i = 0; i < jsonArray.length(); i++) {
                Subject subject = new Subject(jsonArray.get(i).toString(), 0, 0);
                list.add(subject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns matches in text order. Each match is compared against every stored entry, so a name
     * stored twice is added twice. The array is parsed before scanning, so malformed storage
     * yields an empty list.
     */
    public static List<Subject> getMatchSubjects(CharSequence text) {
        List<Subject> list = new ArrayList<Subject>();
        try {
            //获取话题的正则匹配
            Matcher topicMatcher = getMatcher(text);
            //获取本地保存的话题数据（注意考虑为空情况）
            String sp_livesubject = SPUtils.getString("sp_livesubject");
            if (sp_livesubject == null) return list;
            //最简单的JSONARRAY的解析
            JSONArray jsonArray = new JSONArray(sp_livesubject);
            while (topicMatcher.find()) {
                String matchString = topicMatcher.group();
                // Strips the outer # signs, so "#tea#" becomes "tea".
                String name = matchString.substring(1, matchString.length() - 1);
                int start = topicMatcher.start();
                int end = topicMatcher.end();
                //只保留本地话题列表中存在的话题
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (name.equals(jsonArray.get(i).toString())) {
                        Subject subject = new Subject(name, start, end);
                        list.add(subject);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //匹配本地存在的话题，重名的话题只保留第一个
    public static List<Subject> getMatchDiffSubjects(String text) {
        // Matching is the same as in getMatchSubjects, but each new entry is removed again when an
        // earlier entry has the same name, so only the first occurrence is kept. For example, "#a#
        // #b# #a#" gives a at 0 to 3 and b at 4 to 7.
        Log.i("DevA", "getMatchDiffSubjects()");
        List<Subject> list = new ArrayList<Subject>();
        try {
            //获取话题的正则匹配
            Matcher topicMatcher = getMatcher(text);
            //获取本地保存的话题数据
            String sp_livesubject = SPUtils.getString("sp_livesubject");
            if (sp_livesubject == null) return list;
            //最简单的JSONARRAY的解析
            JSONArray jsonArray = new JSONArray(sp_livesubject);
            while (topicMatcher.find()) {
                String matchString = topicMatcher.group();
                String name = matchString.substring(1, matchString.length() - 1);
                int start = topicMatcher.start();
                int end = topicMatcher.end();
                //只保留本地话题列表中存在的话题
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (name.equals(jsonArray.get(i).toString())) {
                        Subject subject = new Subject(name, start, end);
                        list.add(subject);
                        for (int j = 0; j < list.size() - 1; j++) {//不与刚加入的最后一项比较
                            if (list.get(j).getName().equals(name)) {
                                list.remove(list.size() - 1);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The reluctant .*? ends each match at the next #, so "#a#b#" matches only "#a#". Because .
     * does not match line breaks, a topic never spans lines. The pattern is compiled again on
     * every call.
     */
    public static Matcher getMatcher(CharSequence text) {
        Pattern pattern;
        pattern = Pattern.compile("#.*?#");
        Matcher matcher = pattern.matcher(text);
        return matcher;
    }

    /**
     * Holds a topic name and the range of its marker in the scanned text, with start inclusive and
     * end exclusive. The no-arg constructor leaves name null and both offsets at 0.
     */
    public static class Subject {
        private String name;
        private int start;
        private int end;

        public Subject() {

        }

        public Subject(String name, int start, int end) {
            this.name = name;
            this.start = start;
            this.end = end;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    /**
     * Draws in the paint's link colour with underlining switched off, which replaces the underline
     * that a ClickableSpan draws by default.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(tp.linkColor);
            tp.setUnderlineText(false);
        }
    }

}
