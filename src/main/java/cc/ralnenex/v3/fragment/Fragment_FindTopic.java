/*
 * Shows a paged list of topics: the base AutoLoadFragment asks getFastAdapter for an adapter and
 * calls loadData with its own callback to fetch each page. For each row, convertView first resets
 * every view to a hidden or placeholder state and then fills it from the Topic, so a reused row
 * keeps nothing from the topic it showed before. The text preview comes from splits, which cuts
 * the content around bracketed tokens, and getContent, which picks one piece that is not such a
 * token. The pending Retrofit call is kept in call so cancelNowRequest can stop it.
 */
package cc.ralnenex.v3.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.Topic;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 发现话题
 */

public class Fragment_FindTopic extends AutoLoadFragment<Topic> {
    /**
     * Last request started by loadData; set back to null once cancelNowRequest has run.
     */
    private Call<Result<List<Topic>>> call;


    @Override
    FastAdapter<Topic> getFastAdapter(List<Topic> data) {
        // Each row is inflated from v3_listview_topic and bound through convertView.
        return new FastAdapter<Topic>(getActivity(), R.layout.v3_listview_topic, data) {
            @Override
            protected void convert(FastAdapterHelper mHelper, final Topic topic) {
                convertView(mHelper, topic);
            }
        };

    }


    void convertView(FastAdapterHelper vh, final Topic topic) {
        TextView tv_feed = (TextView) vh.getView(R.id.content);
        TextView user_name = (TextView) vh.getView(R.id.user_name);
        TextView tv_title = (TextView) vh.getView(R.id.title);
        TextView tv_praise = (TextView) vh.getView(R.id.praise_count);
        TextView tv_browse = (TextView) vh.getView(R.id.browse_count);
        ImageView user_gender = (ImageView) vh.getView(R.id.user_gender);
        AsynImageView iv_imgese = (AsynImageView) vh.getView(R.id.iv_first);
        AsynImageView iv_second = (AsynImageView) vh.getView(R.id.iv_second);
        AsynImageView iv_third = (AsynImageView) vh.getView(R.id.iv_third);
        LinearLayout ll_img = (LinearLayout) vh.getView(R.id.ll_img);
        TextView tv_photocount = (TextView) vh.getView(R.id.tv_photocount);
        AsynImageView aiv_avator = (AsynImageView) vh.getView(R.id.aiv_avator);
        topic.getTarget_id();


        // The image strip is shown only when the first image path is non-null.
        ll_img.setVisibility(View.GONE);
        //第一张图，其他图，图的数量
        tv_photocount.setVisibility(View.GONE);
        iv_imgese.setVisibility(View.GONE);
        // The gray placeholder is set before any load, so a row never keeps an image from a topic
        // it showed earlier.
        iv_imgese.setImageResource(R.color.u2_gray_e5);
        if (topic.getImage_path() != null) {
            ll_img.setVisibility(View.VISIBLE);
            iv_imgese.setVisibility(View.VISIBLE);
            iv_imgese.loadFromUrlWithTag(topic.getImage_path());
        }
        iv_second.setImageResource(R.color.u2_gray_e5);
        iv_second.setVisibility(View.GONE);
        if (topic.getImage_path2() != null) {
            iv_second.setVisibility(View.VISIBLE);
            iv_second.loadFromUrlWithTag(topic.getImage_path2());
        }
        iv_third.setImageResource(R.color.u2_gray_e5);
        iv_third.setVisibility(View.GONE);
        if (topic.getImage_path3() != null) {
            iv_third.setVisibility(View.VISIBLE);
            iv_third.loadFromUrlWithTag(topic.getImage_path3());
        }
        // The count label appears only when all three slots are filled and there are more images
        // than slots; e.g. image_count 5 shows Altogether, then 5, then Zhang, while a count of 3
        // or less shows nothing.
        if(topic.getImage_path() != null && topic.getImage_path2() != null && topic.getImage_path3() != null && topic.getImage_count() > 3) {
            tv_photocount.setVisibility(View.VISIBLE);
            tv_photocount.setText(getContext().getResources().getString(R.string.Altogether)+ topic.getImage_count() +getContext().getResources().getString(R.string.Zhang));
        }

        tv_feed.setVisibility(View.GONE);
        if (topic.getContent() != null) {
            // Only one piece of the content is shown; writing R for the AttentionAdaptor_4 text,
            // "[R1]hello[R2]" shows "hello", and the view stays hidden if that piece is blank.
            String content = getContent(splits(topic.getContent()));
            if (!content.trim().equals("")) {
                tv_feed.setVisibility(View.VISIBLE);
                tv_feed.setText(content);
            }
        }
        // The default circle avatar is set first and replaced only when an avatar path exists.
        aiv_avator.setImageResource(R.drawable.avator_circle);
        if (topic.getAvatar_path() != null)
            aiv_avator.loadCirclePicFromUrl(topic.getAvatar_path());
        if (topic.getUser_name() != null)
            user_name.setText(topic.getUser_name());
        // The title is made visible again before the null check, because an earlier binding may
        // have hidden it.
        tv_title.setVisibility(View.VISIBLE);

        if (topic.getTitle() != null) {
            tv_title.setText(topic.getTitle());//给标题赋值
        } else {
            tv_title.setVisibility(View.GONE);
        }

        if (topic.getPraise_count() != null) {
            tv_praise.setText(topic.getPraise_count());
        }
        if (topic.getBrowse_count() != null) {
            tv_browse.setText(topic.getBrowse_count());
        }

        user_gender.setSelected(false);
        // The gender icon is selected only for the value "2"; any other value or null leaves it
        // unselected.
        if (topic.getUser_gender() != null && topic.getUser_gender().equals("2"))
            user_gender.setSelected(true);


        vh.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Utils.isFastDoubleClick reports as too soon after the last one is
                // ignored, so one tap opens one article.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), ArticleActivity.class);
                // REORDER_TO_FRONT brings an ArticleActivity already in the task to the front
                // instead of stacking a second one; board is passed empty and the article is
                // chosen by the topic's target id.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("board", "");
                intent.putExtra("id", topic.getTarget_id());
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Picks the preview from the pieces that splits returns. With one piece, it is kept unless it
     * is a token, otherwise the result is "". With several pieces, the first is taken if it is
     * text; otherwise the first non-token after it is taken, e.g. ["[R1]", "[R2]", "hi"] gives
     * "hi". An empty array or an array of only tokens gives "".
     */
    private String getContent(String content[]) {
        String re = "";
        if (content.length == 1) {
            String regex = "(\\["+ RalnenexApplication.getAppContext().getString(R.string.AttentionAdaptor_4)+"\\d+\\])";
            if (!content[0].matches(regex)) {
                re = content[0].trim();
            }
        } else if (content.length > 1) {
            String regex = "(\\[" + RalnenexApplication.getAppContext().getString(R.string.AttentionAdaptor_4) + "\\d+\\])";
            if (content[0].matches(regex)) {
                for (int i = 1; i < content.length; i++) {
                    if (!content[i].matches(regex)) {
                        re = content[i].trim();
                        break;
                    }
                }
            } else {
                re = content[0].trim();
            }
        }

        return re;
    }


    /**
     * Breaks content into pieces around bracketed tokens made of the AttentionAdaptor_4 text
     * followed by digits.
     */
    private String[] splits(String content) {
        String regex = "(\\[" + RalnenexApplication.getAppContext().getString(R.string.AttentionAdaptor_4) + "\\d+\\])";
        // ASCII and full-width spaces are removed first, then each token is wrapped in a marker
        // string and the text is split on that marker, so each token becomes a piece of its own:
        // "a b[R3]c" becomes "ab", "[R3]", "c".
        String[] re_content = content.replaceAll(" ", "").replaceAll("　", "").replaceAll(regex, "AIDFDIDADAAARREWQRREWQ" + "$1" + "AIDFDIDADAAARREWQRREWQ").split("AIDFDIDADAAARREWQRREWQ");
        List<String> strings = new ArrayList<>();
        // Splitting leaves empty strings where a token starts or ends the text or two tokens
        // touch; they are dropped here.
        for (String str : re_content) {
            if (str != null && str.length() != 0) strings.add(str);
        }
        return strings.toArray(new String[0]);

    }


    /**
     * This list supplies neither a header view nor a footer view.
     */
    @Override
    View getHeadView() {
        return null;
    }

    @Override
    View getFootView() {
        return null;
    }

    @Override
    void loadData(Callback<Result<List<Topic>>> callback) {
        Log.e("CZJ", "开始加载话题");
        // page and rows are paging state from the base class; the call is stored before enqueue so
        // cancelNowRequest can reach it, and the base class's callback receives the result.
        call = RetrofitHttp.getOldObject().getTopic(page, rows, S.serial, RetrofitHttp.appVersion);
        call.enqueue(callback);
    }


    @Override
    public void cancelNowRequest() {
        // Skips cancel on a call that is already cancelled and clears the field, so a repeated
        // call does nothing.
        if (call != null) {
            if (!call.isCanceled()) {
                Log.i("CZJ", "call cancel");
                call.cancel();
            }
            call = null;
        }
    }
}
