/*
 * Performs the same topic matching and styling as LiveSubjectUtils, reusing its Subject and
 * NoUnderlineSpan types, but setLinkContent also routes taps itself. When topics are present, a
 * touch listener maps the point where the finger lifts to a text offset, then either fires the
 * ClickableSpan there or calls the caller's listener. When no topics are present, a click listener
 * forwards to that same listener. Stored names are read from sp_livesubject as a JSON array on
 * every call. The nested Subject and NoUnderlineSpan declared here are not used by these methods,
 * which all refer to LiveSubjectUtils' versions.
 */
package cc.ralnenex.utils;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.v3.activity.LiveSubjectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class LiveSubjectUtilss {
    //根据#话题#节选出话题内容，并且是本地话题列表中存在的 如 #古奇风#—>古奇风，设为可点击的链接
    public static void setLinkContent(final TextView textView, CharSequence text, View.OnClickListener mListener) {
        // Topics missing from the stored list stay plain text, and an empty result takes the else
        // branch.
        List<LiveSubjectUtils.Subject> subjects = getMatchSubjects(text);
        if (subjects.size() > 0) {
            SpannableString spannableString = new SpannableString(text);
            for (int i = 0; i < subjects.size(); i++) {
                LiveSubjectUtils.Subject subject = subjects.get(i);
                final String name = subject.getName();
                // Offsets cover the whole marker including both # signs; for example, "go #run#"
                // gives 3 to 8.
                final int start = subject.getStart();
                final int end = subject.getEnd();

                //让超链接本身可点击
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        //打开话题页面
                        Intent intent = new Intent(view.getContext(), LiveSubjectActivity.class);
                        // The captured name, without its # signs, is passed as the
                        // subjectlive_name extra. Unlike LiveSubjectUtils, this path logs no
                        // analytics event.
                        intent.putExtra("subjectlive_name", name);
                        view.getContext().startActivity(intent);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //去除超链接的下划线
                spannableString.setSpan(new LiveSubjectUtils.NoUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4790C7")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //让超链接本身可点击
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // The movement method is installed, but the touch listener below consumes this view's
            // touch events, so taps are dispatched there instead.
            textView.setText(spannableString);

            //抬起时点中话题则打开话题，否则交给外部的点击监听
            textView.setOnTouchListener((v, event) -> {
                // Because every event returns true, the view's own touch handling does not run
                // while this listener is set, and that includes LinkMovementMethod and any click
                // listener. Only ACTION_UP does any work.
                int action = event.getAction();
                TextView widget = (TextView) v;
                CharSequence text1 = widget.getText();
                // If the text is no longer a SpannableString, the event is still consumed but
                // nothing happens.
                if (text1 instanceof SpannableString) {
                    if (action == MotionEvent.ACTION_UP) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Converts the touch point from view coordinates to layout coordinates by
                        // removing padding and adding scroll. For example, a tap at x 60 with 16
                        // px total left padding and no scroll lands at layout x 44.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();
                        x += widget.getScrollX();
                        y += widget.getScrollY();
                        Layout layout = widget.getLayout();
                        // Finds the line under y, then the character offset closest to x on that
                        // line.
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        // These are the spans covering that offset; if there are several, only the
                        // first returned is clicked.
                        ClickableSpan[] spans = ((SpannableString) text1)
                                .getSpans(off, off, ClickableSpan.class);
                        if (spans.length != 0) {
                            spans[0].onClick(widget);
                        } else {
                            // A tap outside every topic goes to the caller's listener, if one was
                            // given.
                            if (mListener != null) {
                                mListener.onClick(widget);
                            }
                        }
                    }
                }
                return true;
            });

        } else {
            // Without topics any touch listener set by an earlier call on the same view is cleared.
            textView.setText(text);
            textView.setOnTouchListener(null);
            // The wrapper forwards to mListener, does nothing when it is null, and replaces any
            // click listener set earlier on this view.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("DevB","view");
                    if (mListener != null) {
                        mListener.onClick(view);
                    }
                }
            });

        }
    }

    //话题数量变化时刷新话题高亮颜色，返回当前话题数量
    public static int setSpan(TextView textView, Editable editable, int lastCount) {
        // Recomputes topics from the Editable's text and restyles only when their count differs
        // from lastCount, so the caller keeps the returned value for the next call. For example,
        // with lastCount 0, closing "#tea#" while tea is stored makes the count 1, and the text is
        // restyled.
        int currentCount;
        List<LiveSubjectUtils.Subject> subjects = getMatchSubjects(editable.toString());
        currentCount = subjects.size();
        if (lastCount != currentCount) {
            //去除所有的超链接的下划线
            editable.setSpan(new LiveSubjectUtils.NoUnderlineSpan(), 0, editable.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editable.setSpan(new ForegroundColorSpan(Color.parseColor("#202020")), 0, editable.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < currentCount; i++) {
                LiveSubjectUtils.Subject subject = subjects.get(i);
                int start = subject.getStart();
                int end = subject.getEnd();
                //去除超链接的下划线
                editable.setSpan(new LiveSubjectUtils.NoUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editable.setSpan(new ForegroundColorSpan(Color.parseColor("#4790C7")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Applies the new spans by setting the Editable back on the view; this step is skipped
            // when the counts are equal.
            textView.setText(editable);
        }
        return currentCount;
    }

    //获取本地保存的所有话题列表
    public static List<LiveSubjectUtils.Subject> getAllSubjects() {
        // Collects names only, with both offsets at 0. A null stored value returns an empty list,
        // and a JSON error returns whatever was collected before it.
        List<LiveSubjectUtils.Subject> list = new ArrayList<LiveSubjectUtils.Subject>();
        try {
            String sp_livesubject = SPUtils.getString("sp_livesubject");
            if (sp_livesubject == null) return list;
            JSONArray jsonArray = new JSONArray(sp_livesubject);
            for (int i = 0; i < jsonArray.length(); i++) {
                LiveSubjectUtils.Subject subject = new LiveSubjectUtils.Subject(jsonArray.get(i).toString(), 0, 0);
                list.add(subject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Results come in text order, with one entry for each stored name equal to the match, so
     * duplicate stored names produce duplicate entries. Storage is parsed before scanning, so a
     * parse error gives an empty list.
     */
    public static List<LiveSubjectUtils.Subject> getMatchSubjects(CharSequence text) {
        List<LiveSubjectUtils.Subject> list = new ArrayList<LiveSubjectUtils.Subject>();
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
                // Removes the outer # signs, so "#run#" becomes "run".
                String name = matchString.substring(1, matchString.length() - 1);
                int start = topicMatcher.start();
                int end = topicMatcher.end();
                //只保留本地话题列表中存在的话题
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (name.equals(jsonArray.get(i).toString())) {
                        LiveSubjectUtils.Subject subject = new LiveSubjectUtils.Subject(name, start, end);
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
    public static List<LiveSubjectUtils.Subject> getMatchDiffSubjects(String text) {
        // Keeps the first occurrence of each stored name: a newly added entry is removed when an
        // earlier entry shares its name. For example, "#a# x #a#" with a stored returns one
        // Subject spanning 0 to 3.
        Log.i("DevA", "getMatchDiffSubjects()");
        List<LiveSubjectUtils.Subject> list = new ArrayList<LiveSubjectUtils.Subject>();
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
                        LiveSubjectUtils.Subject subject = new LiveSubjectUtils.Subject(name, start, end);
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
     * The reluctant quantifier ends each match at the next #, so "#a#b#" matches only "#a#" and
     * the trailing "b#" is skipped. A match never crosses a line break, and a new Pattern is
     * compiled on every call.
     */
    public static Matcher getMatcher(CharSequence text) {
        Pattern pattern;
        pattern = Pattern.compile("#.*?#");
        Matcher matcher = pattern.matcher(text);
        return matcher;
    }

    /**
     * Has the same shape as LiveSubjectUtils.Subject: a name with a start-inclusive, end-exclusive
     * range. The no-arg constructor leaves name null and both offsets at 0.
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
     * Paints with the link colour and switches the underline off, undoing the underline a
     * ClickableSpan draws by default.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(tp.linkColor);
            tp.setUnderlineText(false);
        }
    }
}
