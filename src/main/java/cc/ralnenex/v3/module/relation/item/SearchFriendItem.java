/*
 * Binds one user row of the item_user layout from a UserItemData, showing avatar, name, title and
 * an image follow button, and opens PersonalTabActivity with the user's id when the row is tapped.
 * Tapping the follow button shows a blocking ProgressDialog and posts the user's id to the follow
 * endpoint. When the reply has code 0, it posts a UserInfoEditMsg on IrBus, swaps the button image
 * and flips data's isFollow flag. That flag is the only record of follow state, so the next tap
 * takes the opposite direction only after a successful reply.
 */
package cc.ralnenex.v3.module.relation.item;

import cc.ralnenex.config.S;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemUserBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.module.relation.model.UserItemData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SearchFriendItem extends BaseItem<ItemUserBinding> {
    UserItemData data;
    boolean isUserSelf=false;
    public SearchFriendItem(UserItemData data){
        this.data=data;
    }


    public SearchFriendItem(UserItemData data,boolean isUserSelf){
        this.data=data;
        this.isUserSelf = isUserSelf;
    }

    @Override
    public void bindView(ViewHolder vh, List<Object> payloads) {
        super.bindView(vh, payloads);
        ItemUserBinding userBinding=vh.binding;
        // Read once at bind time; the row tap sends this value as the "position" extra, not the
        // adapter position at the moment of the tap.
        final int adaPtPosition=vh.getAdapterPosition();
        //头像
        userBinding.tvSortChar.setVisibility(View.GONE);


        // Both branches set an image, so a reused row view never keeps the previous user's avatar
        // when this user has none.
        if(data.getAvatar_path()!=null){
            PhotoTool.loadAvator(userBinding.aivAvator,data.getAvatar_path());
        }else{
            userBinding.aivAvator.setImageResource(R.drawable.avator);
        }
        //名字
        if(data.getName()!=null){
            userBinding.tvNickName.setText(""+data.getName());
        }else {
            userBinding.tvNickName.setText("");
        }
        //签名
        if(data.getTitle()!=null){
            userBinding.tvTitlee.setText(data.getTitle());
        }else{
            userBinding.tvTitlee.setText(ResUtils.getString(R.string.mine_notitle));
        }


        // Guests never get the button; otherwise an isFollow of exactly 1 shows the followed image
        // and any other value shows the follow image.
        if(GuestBiz.isGuest()){
            userBinding.ivFollowBtn.setVisibility(View.GONE);
        }else{
            //关注按钮
            if(data.getIsFollow()==1) {
                userBinding.ivFollowBtn.setImageResource(R.drawable.new_followed);
                userBinding.ivFollowBtn.setVisibility(View.VISIBLE);
            }else{
                userBinding.ivFollowBtn.setImageResource(R.drawable.new_follow);
                userBinding.ivFollowBtn.setVisibility(View.VISIBLE);
            }
        }


        //如果数据源的id是用户自身，就不显示关注按钮
        if(data.getId()== User.single.getId()){
            userBinding.ivFollowBtn.setVisibility(View.GONE);
        }
        //item的关注按钮
        userBinding.ivFollowBtn.setOnClickListener(view->{
            if(Utils.isFastDoubleClick()){
                return;
            }

            // Only isFollow == 0 counts as not followed: 0 gives follow = true and the
            // UserListAdaptor_6 wording, while 1 (or any other value) gives false and the
            // UserListAdaptor_7 wording.
            final boolean follow= data.getIsFollow() == 0;
            // The dialog is indeterminate and not cancelable, so the user cannot close it; the
            // result paths below dismiss it. The field is overwritten on every tap.
            progressDialog = ProgressDialog.show(userBinding.getRoot().getContext(), null, follow? ResUtils.getString(R.string.UserListAdaptor_6):ResUtils.getString(R.string.UserListAdaptor_7),true,false);
            HTTPUtils.httpPostJava(S.host("https://newapi.example/app/user/follow"), new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject result) {
                    try {
                        // A missing "code" makes getInt throw, which lands in the JSONException
                        // branch and dismisses the dialog at once.
                        if (result.getInt("code") == 0) {
                            IrBus.getInstance().post(new UserInfoEditMsg(5,follow?1:-1));
                            //更新按钮状态
                            if(follow) {
                                if (data.getIsFriend()==1) {
                                    ((ImageView)view).setImageResource(R.drawable.falloweachother_relation);
                                    view.setVisibility(View.VISIBLE);
                                }else {
                                    ((ImageView)view).setImageResource(R.drawable.new_followed);
                                    view.setVisibility(View.VISIBLE);
                                }

                            }else{
                                ((ImageView)view).setImageResource(R.drawable.new_follow);
                                view.setVisibility(View.VISIBLE);
                            }
                            // Updated only on code 0, so after a failure the next tap repeats the
                            // same direction.
                            data.setIsFollow(follow?1:0);
                        } else {
                            ToastUtil.show(result.has("message")? result.getString("message") :ResUtils.getString(R.string.operationfailure));
                        }
                        // Runs after both a successful and a non-zero code: the dialog stays up
                        // for 3000 ms more before it is dismissed from this thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(3000);
                                    progressDialog.dismiss();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        ToastUtil.show(R.string.operationfailure);
                    }
                }

                @Override
                public void getException(Exception e) {
                    super.getException(e);
                    // Transport failures close the dialog immediately and show the generic failure
                    // toast.
                    progressDialog.dismiss();
                    ToastUtil.show(R.string.operationfailure);
                }
            }, new BasicNameValuePair("id",""+data.getId()));
        });

        userBinding.getRoot().setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(), PersonalTabActivity.class);
            intent.putExtra("user_id", data.getId());
            intent.putExtra("position",adaPtPosition);
            v.getContext().startActivity(intent);
        });
    }
    /**
     * Holds the dialog of the latest tap; the callbacks read this field, not a local, when they
     * dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.item_user;
    }


}
