/*
 * Shows a paged list of topics as wide banner rows. Each row is sized from the screen width,
 * filled with the topic's image, name, join and read counts and a hot badge, and opens the live
 * subject screen when tapped. Paging and the result callback come from AutoLoadFragment through
 * loadData, and the pending Retrofit call is kept so cancelNowRequest can stop it.
 */
package cc.ralnenex.v3.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.FindTopic;
import cc.ralnenex.v3.model.Result;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 发现话题
 */

public class Fragment_FindTopicV4 extends AutoLoadFragment<FindTopic> {
    private Call<Result<List<FindTopic>>> call;
    /**
     * Row height divided by width; e.g. a 720 px wide screen gives (int)(720 × 0.4398148) = 316
     * px, the cast dropping the fraction.
     */
    private final float imgRatio = 0.4398148F;


    @Override
    FastAdapter<FindTopic> getFastAdapter(List<FindTopic> data) {
        return new FastAdapter<FindTopic>(getActivity(), R.layout.ir3_item_findtopic, data) {
            @Override
            protected void convert(FastAdapterHelper mHelper, final FindTopic findTopic) {
                convertView(mHelper, findTopic);
            }
        };

    }


    void convertView(FastAdapterHelper vh, final FindTopic findTopic) {
        //外部布局
        RelativeLayout top=(RelativeLayout) vh.getView(R.id.rlContainer);
        // The cast needs rlContainer's parent to be a RelativeLayout, or it throws
        // ClassCastException; the size is set again on every bind.
        RelativeLayout.LayoutParams topParam= (RelativeLayout.LayoutParams) top.getLayoutParams();
        topParam.width= DensityUtil.getScreenW();
        topParam.height=(int)(topParam.width*1f*imgRatio);
        top.setLayoutParams(topParam);

        ImageView iv_photo = (ImageView) vh.getView(R.id.iv_photo);
        //图片加载
        if (findTopic.getImage_path() != null) {
            // The path goes through Utils.dealImageUrl before PhotoTool loads it.
            PhotoTool.load(iv_photo, Utils.dealImageUrl(findTopic.getImage_path()));
        }
        ImageView iv_hot = (ImageView) vh.getView(R.id.iv_hot);
        //内容
        TextView tv_name = (TextView) vh.getView(R.id.tv_name);
        TextView tv_join = (TextView) vh.getView(R.id.tv_join);
        TextView tv_read = (TextView) vh.getView(R.id.tv_read);

        if (findTopic.getName() != null) {
            // The name is wrapped in # marks, e.g. ride becomes #ride#.
            tv_name.setText("#" + findTopic.getName() + "#");
        }
        tv_join.setText(findTopic.getLive_count() + getString(R.string.feedv4_friendjoin));
        tv_read.setText(findTopic.getRead_count() + getString(R.string.feedv4_friendread));
        // The badge shows for any nonzero is_hot, not only for 1.
        if (findTopic.getIs_hot() == 0) {
            iv_hot.setVisibility(View.GONE);
        } else {
            iv_hot.setVisibility(View.VISIBLE);
        }

        vh.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), LiveSubjectActivity.class);
                // The subject screen receives only the topic name, under subjectlive_name.
                intent.putExtra("subjectlive_name", findTopic.getName());
                getActivity().startActivity(intent);
            }
        });
    }


    @Override
    View getHeadView() {
        return null;
    }

    @Override
    View getFootView() {
        return null;
    }

    @Override
    void loadData(Callback<Result<List<FindTopic>>> callback) {
        Log.e("CZJ", "开始加载话题22222");
        // Only the page number is sent; rows is not passed to this request.
        call = RetrofitHttp.getObject().getFindTopic(page);
        call.enqueue(callback);
    }


    @Override
    public void cancelNowRequest() {
        if (call != null) {
            if (!call.isCanceled()) {
                Log.i("CZJ", "call cancel");
                call.cancel();
            }
            call = null;
        }
    }
}
