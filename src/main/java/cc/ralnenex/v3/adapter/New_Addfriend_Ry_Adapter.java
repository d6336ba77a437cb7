/*
 * Shows a list of users, each with a rounded avatar, a name, a title, and a follow or followed
 * icon chosen from the item's flag. Tapping the avatar opens the user's profile unless the account
 * flag is 0. Tapping follow posts a request at once, while tapping followed asks for confirmation
 * first. A successful reply posts a UserInfoEditMsg on IrBus, updates the item's flag, and swaps
 * the icons if the holder still shows that item.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.OnDialogClick;
import cc.ralnenex.v3.model.QiDialog;
import cc.ralnenex.v3.module.relation.model.UserV4ItemData;
import cc.ralnenex.v3.view.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class New_Addfriend_Ry_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    ArrayList<UserV4ItemData> mDatas;

    int index = 0;

    public New_Addfriend_Ry_Adapter(Context context, ArrayList<UserV4ItemData> models) {
        Log.i("CZJ", "111111");
        mContext = context;
        mDatas = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_addfriend_ry, parent, false);
        return new NormalHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final UserV4ItemData m = mDatas.get(position);
        final NormalHolder normalHolder = (NormalHolder) holder;

        // CenterCrop runs before GlideRoundTransform, so the avatar is first cropped to fill the
        // view and then rounded. The placeholder shows until the image arrives.
        Glide.with(mContext)
                .load(m.getAvatar_path())
                .placeholder(R.drawable.avatarblank_registact)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext,50))
                .into(normalHolder.iv_addfriend_head);

        normalHolder.tv_addfriend_name.setText(m.getName());

        // A null title shows the no_title text, so no text is left behind from a recycled row.
        if (null==m.getUser_title()){
            normalHolder.tv_introduce_name.setText(ResUtils.getString(R.string.no_title));
        }else {
            normalHolder.tv_introduce_name.setText(m.getUser_title());
        }

        normalHolder.iv_addfriend_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User flag 0 only shows a toast and opens no profile. Any other value starts
                // PersonalTabActivity with the user id as the user_id extra.
                if (m.getUser_flag()==0){
                    ToastUtil.show(R.string.account_cancellation);
                }else {
                    Intent intent = new Intent(mContext, PersonalTabActivity.class);
                    intent.putExtra("user_id",m.getUser_id());
                    mContext.startActivity(intent);
                }
            }
        });

        // Only flag 1 counts as followed. Every other value, including the 2 written after
        // unfollowing, shows the follow icon.
        if (m.getFlag()==1){
            normalHolder.iv_followed.setVisibility(View.VISIBLE);
            normalHolder.iv_follow.setVisibility(View.GONE);
        }else {
            normalHolder.iv_follow.setVisibility(View.VISIBLE);
            normalHolder.iv_followed.setVisibility(View.GONE);
        }

             normalHolder.iv_follow.setOnClickListener(v -> {
                // The user id is sent in string form as the single id field.
                HTTPUtils.httpPostJava(S.host("http://newapi.example/app/user/follow"), new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject jsonObject) {
                        try {
                            // Code 0 means success. Any other code shows the server's message when
                            // present, or the generic failure text otherwise.
                            if (jsonObject.getInt("code")==0) {
                                // Posted before the flag changes. The unfollow path posts the same
                                // first value with -1 in place of 1.
                                IrBus.getInstance().post(new UserInfoEditMsg(5,1));
                                m.setFlag(1);
                                int p = normalHolder.getAdapterPosition();
                                // The holder may have been rebound to another row by the time the
                                // reply arrives. Its icons are swapped only when its current
                                // position still points at this same item object; otherwise the
                                // new flag is picked up on the next bind.
                                if (p != RecyclerView.NO_POSITION && p < mDatas.size() && mDatas.get(p) == m) {
                                    normalHolder.iv_follow.setVisibility(View.GONE);
                                    normalHolder.iv_followed.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (jsonObject.has("message"))
                                {
                                    ToastUtil.show(jsonObject.getString("message"));
                                }
                                else{
                                    ToastUtil.show(ResUtils.getString(R.string.operationfailure));
                                }
                            }
                        } catch (JSONException e) {
                            // A reply without an int code, or a failed read of message, ends here
                            // with the generic failure toast.
                            e.printStackTrace();
                            ToastUtil.show(R.string.operationfailure);
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        // On an error the listener's default handling runs first, then the failure
                        // toast is shown.
                        super.getException(e);
                        ToastUtil.show(R.string.operationfailure);
                    }
                },new BasicNameValuePair[]{new BasicNameValuePair("id", m.getUser_id() + "")});
            });


             // Unfollowing waits for the dialog's confirm. The request then goes to the same
             // address with the same id field as the follow request.
             normalHolder.iv_followed.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     QiDialog.show(mContext, mContext.getString(R.string.cancal_attention), new OnDialogClick() {
                         @Override
                         public void OnConfirm() {

                             HTTPUtils.httpPostJava(S.host("http://newapi.example/app/user/follow"), new ResultJSONListener() {
                                 @Override
                                 public void getJSON(JSONObject jsonObject) {
                                     try {
                                         if (jsonObject.getInt("code")==0) {
                                             IrBus.getInstance().post(new UserInfoEditMsg(5,-1));
                                             // Flag 2, not 0, marks the user as no longer
                                             // followed. The bind code treats any value other than
                                             // 1 the same way.
                                             m.setFlag(2);
                                             int p = normalHolder.getAdapterPosition();
                                             // The same stale-holder check as in the follow reply.
                                             if (p != RecyclerView.NO_POSITION && p < mDatas.size() && mDatas.get(p) == m) {
                                                 normalHolder.iv_follow.setVisibility(View.VISIBLE);
                                                 normalHolder.iv_followed.setVisibility(View.GONE);
                                             }
                                         }else {
                                             if (jsonObject.has("message"))
                                             {
                                                 ToastUtil.show(jsonObject.getString("message"));
                                             }
                                             else{
                                                 ToastUtil.show(ResUtils.getString(R.string.operationfailure));
                                             }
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
                             },new BasicNameValuePair[]{new BasicNameValuePair("id", m.getUser_id() + "")});
                         }
                     });

                 }
             });
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter holds by reference, so
        // changes to it show after a notify call.
        return mDatas.size();
    }

    /**
     * Looks up the row's views once, so binding only has to set content and listeners.
     */
    public static class NormalHolder extends RecyclerView.ViewHolder {

        private ImageView iv_addfriend_head;
        private TextView tv_addfriend_name;
        private TextView tv_introduce_name;
        ImageView iv_follow;
        ImageView iv_followed;

        public NormalHolder(View itemView) {
            super(itemView);
            iv_addfriend_head = itemView.findViewById(R.id.iv_addfriend_head);
            tv_addfriend_name = itemView.findViewById(R.id.tv_addfriend_name);
            tv_introduce_name = itemView.findViewById(R.id.tv_introduce_name);
            iv_follow = itemView.findViewById(R.id.iv_follow);
            iv_followed = itemView.findViewById(R.id.iv_followed);
        }
    }


}
