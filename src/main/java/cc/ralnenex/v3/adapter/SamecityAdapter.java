/*
 * Shows nearby users in a RecyclerView, each row with an avatar, a distance in km, a name and a
 * follow icon. Row taps go to the adapter itself as a shared click listener, which reads the
 * position stored in the row's tag and passes it to an optional OnItemClickListener. Tapping the
 * follow icon queues a follow or unfollow request, flips the item's isFollow at once without
 * waiting for the reply, and redraws the whole list. The reply only shows a toast.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.NearUser;

import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 附近的人
 */

public class SamecityAdapter extends RecyclerView.Adapter<SamecityAdapter.Viewholder> implements View.OnClickListener
{
    /**
     * Replaced by the list given to the constructor. The adapter keeps that same reference, so
     * follow-state changes made here are seen by the caller, and changes the caller makes need a
     * notify call before they show.
     */
    List<NearUser> mList = new ArrayList<>();
    private int selectedPosition = -1;

    private Context mContext;
   public SamecityAdapter(List<NearUser> list, Context context)
    {
        mList = list;
        mContext = context;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_samecity_friend, parent, false);
        Viewholder viewholder = new Viewholder(view);
        // One listener per adapter serves every row; onBindViewHolder stores each row's position
        // in its tag for it.
        view.setOnClickListener(this);
        return viewholder;
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }

    /**
     * Null until set, and while null, row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final Viewholder viewholder, final int position)
    {

        // A null entry shows the default avatar instead of loading one.
        if (mList.get(position) != null) {
            PhotoTool.loadAvator(viewholder.userlogo, mList.get(position).getAvatar_path());

        }else {
            viewholder.userlogo.setImageResource(R.drawable.avator);
        }
        // The distance is multiplied by 0.001 and labelled km, so 1534 becomes 1.534 and is
        // printed as "1.53km". The pattern gives at least one integer digit and exactly two
        // decimals.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        double dis = mList.get(position).getDistance() * 0.001;
        viewholder.usertdistance.setText(decimalFormat.format(dis) + "km");
        // isFollow 1 shows the followed icon and 0 the follow icon; any other value leaves a
        // recycled row's icon unchanged.
        if (mList.get(position).getIsFollow() == 1) {
            viewholder.userfollow.setImageResource(R.drawable.new_followed);
        } else if (mList.get(position).getIsFollow() == 0) {
            viewholder.userfollow.setImageResource(R.drawable.new_follow);
        }
        viewholder.username.setText(mList.get(position).getName());

        viewholder.itemView.setTag(position);
        // The local state flips right after the request is queued and is not rolled back when the
        // request fails. notifyDataSetChanged then rebinds every row so the icon matches.
        viewholder.userfollow.setOnClickListener((BetterOnClickListener) v -> {
            if (mList.get(position).getIsFollow() == 0) {
                follow(mList.get(position).getId());
                mList.get(position).setIsFollow(1);
                notifyDataSetChanged();

            } else if (mList.get(position).getIsFollow() == 1) {
                unFollow(mList.get(position).getId());
                mList.get(position).setIsFollow(0);
                notifyDataSetChanged();
            }
        });

    }
    @Override
    public int getItemCount()
    {
        return mList.size();
    }

    @Override
    public void onClick(View view)
    {
        if (mOnItemClickListener != null) {
            // The tag must hold the Integer position set in onBindViewHolder for the unboxing cast
            // to succeed.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * Holds the four row views, looked up once per inflated layout.
     */
    public class Viewholder extends RecyclerView.ViewHolder
    {
        ImageView userlogo;
        TextView username;
        TextView usertdistance;//距离
        ImageView userfollow;//关注

        public Viewholder(View itemView)
        {
            super(itemView);
            userlogo = (ImageView) itemView.findViewById(R.id.iv_friend_logo);
            username = (TextView) itemView.findViewById(R.id.tv_name);
            usertdistance = (TextView) itemView.findViewById(R.id.tv_distance);
            userfollow=(ImageView) itemView.findViewById(R.id.iv_follow);
        }

    }

    /**
     * Shows attention_ok only for an HTTP success with a body whose code is 0. A non-zero code, an
     * empty body, an HTTP error or a network failure shows attention_failed. The callback runs
     * after the item's state has already changed.
     */
    void follow(int userId){
        RetrofitHttp.getRxJSONJava().follow(userId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if(response.isSuccessful()){
                    if(response.body()!=null){
                        JSONObject result=response.body();
                        int code=result.getInteger("code");
                        if(code==0){
                            ToastUtil.show(R.string.attention_ok);

                        }else{
                            ToastUtil.show(R.string.attention_failed);
                        }
                    }else{
                        ToastUtil.show(R.string.attention_failed);
                    }


                }else{
                    ToastUtil.show(R.string.attention_failed);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.show(R.string.attention_failed);
            }
        });


    }

    /**
     * Uses the cancel-attention toasts with the same rule as follow: success only for an HTTP
     * success with a body whose code is 0, and the failure toast for every other outcome,
     * including network failure.
     */
    void unFollow(int userId){
        RetrofitHttp.getRxJSONJava().follow(userId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if(response.isSuccessful()){
                    if(response.body()!=null){
                        JSONObject result=response.body();
                        int code=result.getInteger("code");
                        if(code==0){
                            ToastUtil.show(R.string.cancal_attrntion_ok);

                        }else{
                            ToastUtil.show(R.string.cancal_attrntion_failed);
                        }
                    }else{
                        ToastUtil.show(R.string.cancal_attrntion_failed);
                    }


                }else{
                    ToastUtil.show(R.string.cancal_attrntion_failed);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.show(R.string.cancal_attrntion_failed);
            }
        });


    }
}
