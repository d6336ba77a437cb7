/*
 * Binds a user row of the item_v4_user layout from a UserV4ItemData, showing up to three live
 * thumbnails, avatar, name, title and a text follow button. A row tap opens PersonalTabActivity
 * for user_id unless user_flag is 0. The button's follow state lives only in its displayed text:
 * every bind resets it to the follow label, and the click handler compares the text with that
 * label. A match sends a follow request directly; anything else sends an unfollow that needs
 * confirmation in QiDialog. Both requests post the same id to the same endpoint, and a code 0
 * reply posts UserInfoEditMsg on IrBus with +1 or -1 and switches the label, which flips the next
 * tap's branch.
 */
package cc.ralnenex.v3.module.relation.item;

import cc.ralnenex.config.S;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemV4UserBinding;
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
import cc.ralnenex.v3.model.OnDialogClick;
import cc.ralnenex.v3.model.QiDialog;
import cc.ralnenex.v3.module.relation.model.UserV4ItemData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class UserV4Item extends BaseItem<ItemV4UserBinding> {
    UserV4ItemData data;
    /**
     * The (Context, data) constructor sets this; otherwise bindView takes it from the row's view.
     * bindView uses it for the label colour and the unfollow confirmation dialog.
     */
    Context context;
    boolean isUserSelf=false;
    public UserV4Item(Context context,UserV4ItemData data){
        this.context = context;
        this.data=data;
    }


    public UserV4Item(UserV4ItemData data,boolean isUserSelf){
        this.data=data;
        this.isUserSelf = isUserSelf;
    }

    @Override
    public void bindView(ViewHolder vh, List<Object> payloads) {
        super.bindView(vh, payloads);
        ItemV4UserBinding userBinding=vh.binding;
        // Filled only on the first bind of an item built without a context; later binds keep that
        // value.
        if(context==null){
            context=userBinding.getRoot().getContext();
        }
        // Taken at bind time and sent as the "position" extra on a row tap.
        final int adaPtPosition=vh.getAdapterPosition();

        // All three thumbnails are hidden first so a reused view drops the previous user's images,
        // and each check below reveals one. A list of two entries shows iv00 and iv01 and leaves
        // iv02 hidden. Entries past the third are ignored, and a null or empty list shows none.
        userBinding.iv00.setVisibility(View.GONE);
        userBinding.iv01.setVisibility(View.GONE);
        userBinding.iv02.setVisibility(View.GONE);

        if(data.getLives() != null && data.getLives().size() > 0){
            final UserV4ItemData.LivesBean livesBean = data.getLives().get(0);
            PhotoTool.load(userBinding.iv00,livesBean.getImage_path());
            userBinding.iv00.setVisibility(View.VISIBLE);
        }
        if(data.getLives()!= null && data.getLives().size() > 1){
            final UserV4ItemData.LivesBean livesBean = data.getLives().get(1);
            PhotoTool.load(userBinding.iv01,livesBean.getImage_path());
            userBinding.iv01.setVisibility(View.VISIBLE);
        }
        if(data.getLives()!= null && data.getLives().size() > 2){
            final UserV4ItemData.LivesBean livesBean = data.getLives().get(2);
            PhotoTool.load(userBinding.iv02,livesBean.getImage_path());
            userBinding.iv02.setVisibility(View.VISIBLE);
        }


        // A null avatar path falls back to the default avatar drawable.
        if(data.getAvatar_path()!=null){
            PhotoTool.loadAvator(userBinding.aivUseravator,data.getAvatar_path());
        }else{
            userBinding.aivUseravator.setImageResource(R.drawable.avator);
        }
        //名字
        if(data.getName()!=null){
            userBinding.tvUsername.setText(data.getName());
        }else {
            userBinding.tvUsername.setText("");
        }
        //签名
        if(data.getUser_title()!=null){
            userBinding.tvTitle.setText(data.getUser_title());
        }else{
            userBinding.tvTitle.setText(ResUtils.getString(R.string.no_title));
        }

        final TextView tvGofan=userBinding.tvGofan;

        // No follow state is read from data here: every non-guest bind for another user shows the
        // follow label, colour and background.
        if(GuestBiz.isGuest()){
            tvGofan.setVisibility(View.GONE);
        }else{
            // Compares getUser_id, the same id that the requests and the profile intent use, with
            // the signed-in user's id.
            if(data.getUser_id()== User.single.getId()){
                tvGofan.setVisibility(View.GONE);
            }else{
                tvGofan.setVisibility(View.VISIBLE);
                tvGofan.setText(ResUtils.getString(R.string.userv4item_follow));
                tvGofan.setTextColor(ContextCompat.getColor(context,R.color.toast_text_color));
                tvGofan.setBackgroundResource(R.drawable.item_guanzhu2);
            }
        }


        // Registered even when the button is GONE, in which case it receives no taps.
        tvGofan.setOnClickListener(view1 -> {
            if(Utils.isFastDoubleClick()){
                return;
            }
            // The label is the state: text matching userv4item_follow means not yet followed, and
            // any other text, such as userv4item_follow_yes after a success, takes the unfollow
            // branch.
            if(((TextView) view1).getText().equals(ResUtils.getString(R.string.userv4item_follow))){
                // No progress dialog is shown; the label stays until the reply arrives, so a later
                // tap before then repeats the follow branch.
                HTTPUtils.httpPostJava(S.host("https://newapi.example/app/user/follow"), new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject result) {
                        try {
                            if (result.getInt("code") == 0) {

                                IrBus.getInstance().post(new UserInfoEditMsg(5,1));

                                // Changing the label here is what sends the next tap to the
                                // unfollow branch.
                                tvGofan.setText(ResUtils.getString(R.string.userv4item_follow_yes));
                                tvGofan.setTextColor(Color.parseColor("#E9E9E9"));
                                tvGofan.setBackgroundResource(R.drawable.item_yuguanzhu);

                            } else {
                                // On a non-zero code the label stays, so retrying repeats the same
                                // request.
                                ToastUtil.show(result.has("message")? result.getString("message") :ResUtils.getString(R.string.operationfailure));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(R.string.operationfailure);
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        super.getException(e);
                        ToastUtil.show(R.string.operationfailure);
                    }
                }, new BasicNameValuePair("id",""+data.getUser_id()));

            }else{


                // Unfollowing needs confirmation; the request is sent only from OnConfirm.
                QiDialog.show(context, context.getString(R.string.cancal_attention), new OnDialogClick() {
                    @Override
                    public void OnConfirm() {
                        // Same endpoint and id parameter as the follow request; only the client
                        // branch and the -1 in the message differ.
                        HTTPUtils.httpPostJava(S.host("https://newapi.example/app/user/follow"), new ResultJSONListener() {
                            @Override
                            public void getJSON(JSONObject result) {
                                try {
                                    if (result.getInt("code") == 0) {

                                        IrBus.getInstance().post(new UserInfoEditMsg(5,-1));

                                        // Restoring the follow label, colour and background
                                        // returns the next tap to the follow branch.
                                        tvGofan.setText(ResUtils.getString(R.string.userv4item_follow));
                                        tvGofan.setTextColor(ContextCompat.getColor(context,R.color.toast_text_color));
                                        tvGofan.setBackgroundResource(R.drawable.item_guanzhu2);
                                    } else {
                                        ToastUtil.show(result.has("message")? result.getString("message") :ResUtils.getString(R.string.operationfailure));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.show(R.string.operationfailure);
                                }
                            }

                            @Override
                            public void getException(Exception e) {
                                super.getException(e);
                                ToastUtil.show(R.string.operationfailure);
                            }
                        }, new BasicNameValuePair("id",""+data.getUser_id()));

                    }
                });


            }
        });

        userBinding.getRoot().setOnClickListener(v->{

            // A user_flag of 0 shows the account_cancellation toast instead of opening the
            // profile.
            if(data.getUser_flag()==0){
                ToastUtil.show(R.string.account_cancellation);
                return;
            }

            Intent intent = new Intent(v.getContext(), PersonalTabActivity.class);
            intent.putExtra("user_id", data.getUser_id());
            intent.putExtra("position",adaPtPosition);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_v4_user;
    }


}
