/*
 * Shows a paged list of community posts. Each row, bound in convertView, shows thumbnail, avatar,
 * title, author and the browse and praise counts, and its thumbnail opens ArticleActivity for that
 * post. The header is a search bar that opens MySearchActivity. loadData requests the page given
 * by the inherited page and rows fields and keeps the Call so cancelNowRequest can stop it.
 */
package cc.ralnenex.v3.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.MySearchActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Community;
import cc.ralnenex.v3.model.Result;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class Fragment_FindCommunity extends AutoLoadFragment<Community> {
    private View mHeaderView;
    private final float imgRatio= 0.4398148f;
    @Override
    FastAdapter<Community> getFastAdapter(List<Community> list) {
        return new FastAdapter<Community>(getActivity(),R.layout.ir3_item_community,list) {
            @Override
            protected void convert(FastAdapterHelper helper, Community community) {
                convertView(helper,community);
            }
        };
    }

    void convertView(FastAdapterHelper helper, Community community){
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        ImageView view_bg = helper.getView(R.id.view_bg);
        // Each image is loaded only when its path is non-null; otherwise that ImageView is left as
        // it was.
        if(community.getThumbnail_path() !=null){
            PhotoTool.load(iv_photo, Utils.dealImageUrl(community.getThumbnail_path()));
        }
        ImageView img_logo = helper.getView(R.id.img_logo);
        if(community.getAvatar_path() !=null){
            PhotoTool.loadAvator(img_logo,Utils.dealImageUrl(community.getAvatar_path()));
        }
        helper.setText(cc.ralnenex.mobile.R.id.tv_title,community.getTitle());
        helper.setText(R.id.tv_username,community.getUser_name());
        // Appending "" turns the numeric counts into strings, so a count of 12 is shown as "12".
        helper.setText(R.id.tv_browse_count,community.getBrowse_count()+"");
        helper.setText(R.id.tv_praise_count,community.getPraise_count()+"");
        iv_photo.setOnClickListener(v -> {
            // When Utils.isFastDoubleClick() returns true the click returns early and no article
            // screen is started.
            if(Utils.isFastDoubleClick()) return;
            Intent intent = new Intent(getContext(), ArticleActivity.class);
            // The id travels as a String (object id + ""), so the receiving activity has to read
            // it with getStringExtra.
            intent.putExtra("id",community.getObject_id()+"");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("newActivity",true);
            getContext().startActivity(intent);
        });
    }
    @Override
    View getHeadView() {
        // The header is inflated without a parent and kept in mHeaderView; a tap anywhere on it
        // opens the search screen.
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.include_searchbtn, null);
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MySearchActivity.class);
                getContext().startActivity(intent);
            }
        });
        return mHeaderView;
    }

    @Override
    View getFootView() {
        return null;
    }


    private Call<Result<List<Community>>> call;

    @Override
    void loadData(Callback<Result<List<Community>>> callback) {
        Log.e("CZJ","开始加载文章");
        // The Call is stored in the field so a later cancelNowRequest can reach the request in
        // flight.
        call = RetrofitHttp.getOldObject().getCommunity(page,rows, S.serial, RetrofitHttp.appVersion);
        call.enqueue(callback);
    }

    @Override
    public void cancelNowRequest() {
        // Cancels only a request that is not already cancelled, then drops the reference, so a
        // second call does nothing.
        if (call != null) {
            if (!call.isCanceled()) {
                Log.i("CZJ", "call cancel");
                call.cancel();
            }
            call = null;
        }
    }

}
