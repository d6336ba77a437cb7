/*
 * Lists topics in pages through the old API, with no header or footer. A positive user_id limits
 * the list to one user's posts; otherwise the general list is fetched. Each row is bound by
 * convertView, which first resets every view to a hidden or placeholder state and then shows only
 * what the item supplies: up to three images with a total-count label, one text piece taken from
 * the content, the avatar, name, title, counts and gender state. splits cuts the content into tag
 * pieces and plain pieces around a bracketed tag pattern, and getContent picks the first plain
 * piece. Tapping a row opens ArticleActivity for the item's target id.
 */
package cc.ralnenex.v3.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import retrofit2.Callback;

public class Fragment_UserTopic extends AutoLoadFragment<Topic> {
    /**
     * At -1, loadData uses the request without a user id; any positive value limits the list to
     * that user.
     */
    private int user_id = -1;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    FastAdapter<Topic> getFastAdapter(List<Topic> data) {
        // Each row binding is handed to convertView.
        FastAdapter<Topic> fastAdapter = new FastAdapter<Topic>(getActivity(), R.layout.v3_listview_topic, data) {

            @Override
            protected void convert(FastAdapterHelper helper, Topic item) {
                convertView( helper,  item);
            }
        };

        return fastAdapter;
    }

    void convertView(FastAdapterHelper helper, Topic item) {
        TextView tv_content = helper.getView(R.id.content);
        TextView tv_user_name = helper.getView(R.id.user_name);
        TextView title = helper.getView(R.id.title);
        TextView praise_count  = helper.getView(R.id.praise_count );
        TextView browse_count = helper.getView(R.id.browse_count);
        ImageView user_gender = helper.getView(R.id.user_gender);

        RelativeLayout rl_comment= helper.getView(R.id.rl_comment);//评论内容

        AsynImageView iv_first = (AsynImageView) helper.getView(R.id.iv_first);
        AsynImageView iv_second = (AsynImageView) helper.getView(R.id.iv_second);
        AsynImageView iv_third = (AsynImageView) helper.getView(R.id.iv_third);
        LinearLayout ll_img = helper.getView(R.id.ll_img);
        TextView tv_photocount = helper.getView(R.id.tv_photocount);
        AsynImageView aiv_avator = (AsynImageView) helper.getView(R.id.aiv_avator);
        final String target_id= item.getTarget_id();
        // Rows are reused, so every optional view is hidden or given a placeholder first;
        // otherwise a row could keep images or visibility from an earlier item.
        ll_img.setVisibility(View.GONE);
        tv_photocount.setVisibility(View.GONE);

        iv_first.setVisibility(View.GONE);
        iv_first.setImageResource(R.color.u2_gray_e5);
        if(item.getImage_path()!=null) {
            // Only the first image path makes the image row visible. The second and third images
            // become visible inside it but do not show the row on their own.
            ll_img.setVisibility(View.VISIBLE);
            iv_first.setVisibility(View.VISIBLE);
            iv_first.loadFromUrlWithTag(item.getImage_path());
        }

        iv_second.setImageResource(R.color.u2_gray_e5);
        iv_second.setVisibility(View.GONE);
        if(item.getImage_path2()!=null) {
            iv_second.setVisibility(View.VISIBLE);
            iv_second.loadFromUrlWithTag(item.getImage_path2());
        }

        iv_third.setImageResource(R.color.u2_gray_e5);
        iv_third.setVisibility(View.GONE);
        if(item.getImage_path3()!=null) {
            iv_third.setVisibility(View.VISIBLE);
            iv_third.loadFromUrlWithTag(item.getImage_path3());
        }
        // 直播图片超出 3张  展示检测所有数量
        if (item.getImage_path()!=null && item.getImage_path2()!=null && item.getImage_path3()!=null && item.getImage_count()> 3){
            tv_photocount.setVisibility(View.VISIBLE);
            tv_photocount.setText(getContext().getResources().getString(R.string.Altogether)+item.getImage_count() +getContext().getResources().getString(R.string.Zhang));
        }

        tv_content.setVisibility(View.GONE);
        if(item.getContent()!=null){
            // The text view is shown only when the chosen piece is not blank, so content made only
            // of tags leaves it hidden.
            String[] topicList = splits(item.getContent());
            String content =getContent(topicList);
            if (!content.trim().equals("")){
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
            }
        }
        // The placeholder is set first, so a null avatar path shows the default circle instead of
        // an earlier row's picture.
        aiv_avator.setImageResource(R.drawable.avator_circle);
        if(item.getAvatar_path()!=null){
            aiv_avator.loadCirclePicFromUrl(item.getAvatar_path());
        }

        if(item.getUser_name()!=null){
            tv_user_name.setText(item.getUser_name());
        }
        title.setVisibility(View.VISIBLE);
        if(item.getTitle()!=null){
            title.setText(item.getTitle());
        }else{
            title.setVisibility(View.GONE);
        }
        if(item.getPraise_count()!=null){
            praise_count.setText(item.getPraise_count());
        }

        if(item.getBrowse_count()!=null){
            browse_count.setText(item.getBrowse_count());
        }
        user_gender.setSelected(false);
        // Only the value "2" selects the icon; null or any other value leaves it unselected.
        if(item.getUser_gender() != null && item.getUser_gender().equals("2")){
            user_gender.setSelected(true);
        }
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when Utils.isFastDoubleClick reports a rapid repeat.
                if(Utils.isFastDoubleClick()) return;


                Intent intent = new Intent(getContext(), ArticleActivity.class);
                // With REORDER_TO_FRONT, an ArticleActivity already in the task is brought forward
                // instead of a second one being started.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("board", "");
                intent.putExtra("id", item.getTarget_id());
                getContext().startActivity(intent);
            }
        });

    }

    /**
     * A tag is a piece that matches "[", then the AttentionAdaptor_4 string, then digits, then
     * "]". A single piece is returned trimmed unless it is a tag. With more pieces, a plain first
     * piece is returned; if the first piece is a tag, the first later plain piece is used, so
     * [tag, "hi", tag] gives "hi". No pieces, or only tags, give "".
     */
    private String getContent(String[] topicList) {
        String content  = "";
        if (topicList.length == 0) {
            return content;
        }
        if(topicList.length==1 ){
            if (!topicList[0].matches("(\\["+ RalnenexApplication.getAppContext().getString(R.string.AttentionAdaptor_4)+"\\d+\\])")){
                content  = topicList[0].trim();
            }
        }else{
            if(topicList[0].matches("(\\["+ RalnenexApplication.getAppContext().getString(R.string.AttentionAdaptor_4)+"\\d+\\])")){
                for (int i = 1; i < topicList.length; i++) {
                    if (!topicList[i].matches("(\\["+ RalnenexApplication.getAppContext().getString(R.string.AttentionAdaptor_4)+"\\d+\\])")){
                        content = topicList[i].trim();
                        break;
                    }
                }
            }else{
                content = topicList[0].trim();
            }
        }
        return content;
    }

    private String[] splits(String text){
        // Removes both ASCII and full-width spaces, so the text shown contains no spaces at all.
        String action = text.replaceAll(" ", "").replaceAll("　", "") ;
        // Wraps each tag in a marker string on both sides so that the split below keeps the tag as
        // its own piece. For example, "ab[<label>7]cd" splits into "ab", "[<label>7]" and "cd".
        action = action.replaceAll("(\\["+RalnenexApplication.getAppContext().getString(R.string.AttentionAdaptor_4)+"\\d+\\])",
                "AIDFDIDADAAARREWQRREWQ"+"$1"+"AIDFDIDADAAARREWQRREWQ");
        String[] topics =action.split("AIDFDIDADAAARREWQRREWQ");
        List<String> newtopics = new ArrayList<>();
        // Drops empty pieces, such as the one before a leading tag or the one between two adjacent
        // tags.
        for(String s:topics){
            if(s==null||s.length()==0){
                continue;
            }
            newtopics.add(s);
        }
        topics =newtopics.toArray(new String[0]);
        return topics;
    }

    @Override
    void loadData(Callback<Result<List<Topic>>> back) {
        Log.e(TAG, "加载直播");
        // Both requests also send S.serial and the app version; page and rows come from the base
        // class.
        if(user_id>0){
            RetrofitHttp.getOldObject().getTopic(user_id, page, rows, S.serial, RetrofitHttp.appVersion).enqueue(back);
        }else{
            RetrofitHttp.getOldObject().getTopic( page, rows, S.serial, RetrofitHttp.appVersion).enqueue(back);
        }
    }

    @Override
    View getFootView() {
        return null;
    }

    @Override
    View getHeadView() {
        return null;
    }
}
