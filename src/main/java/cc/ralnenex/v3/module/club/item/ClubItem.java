/*
 * Shows a club row with its avatar, name and a join or quit button whose look follows the
 * membership flag. Tapping the row opens the group detail screen. The button shows only when
 * isUserSelf is set and role_type is not 8. Clicking it asks for confirmation, posts a join or
 * quit request with teamId, and on success updates the button and flag locally and posts a
 * UserInfoEditMsg on IrBus.
 */
package cc.ralnenex.v3.module.club.item;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemClubBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.GroupDetailActivity;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.module.club.model.ClubItemData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ClubItem extends BaseItem<ItemClubBinding> {
    /**
     * False when the single-argument constructor is used, so rows built that way always hide the
     * follow button.
     */
    boolean isUserSelf = false;
    public ClubItemData data;

    public ClubItem(ClubItemData itemData) {
        data = itemData;
    }

    public ClubItem(ClubItemData itemData, boolean userself) {
        data = itemData;
        isUserSelf = userself;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_club;
    }

    @Override
    public void bindView(BaseItem<ItemClubBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        ItemClubBinding binding = holder.binding;
        int adapterPosition = holder.getAdapterPosition();

        if (data.getAvatar_path() != null) {
            PhotoTool.loadAvator(binding.imgHead, data.getAvatar_path());
        }
        if (data.getName() != null) {
            binding.txtName.setText(data.getName());
        }
        // Visibility is reset first so a recycled row does not keep the previous club's state.
        binding.btnFollow.setVisibility(View.VISIBLE);
        binding.ivChecking.setVisibility(View.GONE);
        // Flag "3", any other value and null all show the join label in the common color. Flag "1"
        // shows the quit label in gray, and flag "2" swaps the button for the checking icon.
        if (data.getFlag() != null) {
            if (data.getFlag().equals("1")) { //是成员
                binding.btnFollow.setTextColor(Color.parseColor("#7f7f7f"));
                binding.btnFollow.setText("退 出");
            } else if (data.getFlag().equals("2")) { //待申请中
                binding.btnFollow.setVisibility(View.GONE);
                binding.ivChecking.setVisibility(View.VISIBLE);
            } else if (data.getFlag().equals("3")) {//未加入
                binding.btnFollow.setTextColor(ResUtils.getColor(R.color.v4_text_common));
                binding.btnFollow.setText("加 入");
            } else {
                binding.btnFollow.setTextColor(ResUtils.getColor(R.color.v4_text_common));
                binding.btnFollow.setText("加 入");
            }
        } else {
            binding.btnFollow.setTextColor(ResUtils.getColor(R.color.v4_text_common));
            binding.btnFollow.setText("加 入");
        }
        // These two checks run after the flag branch, so they override any visibility it set.
        if (data.getRole_type() == 8) { //是创建者
            binding.btnFollow.setVisibility(View.GONE);
        }
        if (!isUserSelf) { //查看他人的俱乐部
            binding.btnFollow.setVisibility(View.GONE);
        }
        binding.getRoot().setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), GroupDetailActivity.class);
            // Passes the club id and this row's captured position under the keys "groudId" and
            // "itemPosition".
            intent.putExtra("groudId", data.getId());
            intent.putExtra("itemPosition", adapterPosition);
            v.getContext().startActivity(intent);
        });
        // The dialog text and endpoint are chosen from the flag at click time, so the local flag
        // update after a success changes what the next click does.
        binding.btnFollow.setOnClickListener(v -> {
            boolean joinFlag = false;
            String info = "";
            String ok = "";
            String url = "";
            // A null flag is handled like a non-member and leads to the join request.
            if (data.getFlag() == null) {
                joinFlag = true;
                info = ResUtils.getString(R.string.GroupListAdaptor_3);
                ok = ResUtils.getString(R.string.GroupListAdaptor_4);
                url = "services/mobile/team/joinTeam.shtml?flag=audit";
            } else {
                if (data.getFlag().equals("1")) {
                    info = ResUtils.getString(R.string.GroupListAdaptor_1);
                    ok = ResUtils.getString(R.string.GroupListAdaptor_2);
                    url = "services/mobile/team/quitTeam.shtml";
                } else if (data.getFlag().equals("2")) { //申请中
                    return;
                } else {
                    joinFlag = true;
                    info = ResUtils.getString(R.string.GroupListAdaptor_3);
                    ok = ResUtils.getString(R.string.GroupListAdaptor_4);
                    url = "services/mobile/team/joinTeam.shtml?flag=audit";
                }
            }
            // Copies into effectively final locals so the dialog and HTTP lambdas can capture
            // them.
            String finalUrl = url;
            boolean finalJoinFlag = joinFlag;
            // The request is sent only from the positive button. The negative button just closes
            // the dialog.
            new AlertDialog.Builder(v.getContext(), R.style.AlertDialogTheme).setCancelable(true).setIcon(android.R.drawable.ic_dialog_info).setMessage(info).setPositiveButton(ok, (dialog, which) -> {
                HTTPUtils.httpPost(finalUrl, new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject resultJSONObject) {
                        try {
                            if (resultJSONObject.getBoolean("success")) {
                                // A successful join moves the row to the pending flag "2", not the
                                // member flag "1", in line with the flag=audit request. A
                                // successful quit resets it to "3" with the join label.
                                if (finalJoinFlag) {
                                    binding.btnFollow.setVisibility(View.GONE);
                                    binding.ivChecking.setVisibility(View.VISIBLE);
                                    data.setFlag("2");
                                } else {
                                    binding.btnFollow.setVisibility(View.VISIBLE);
                                    binding.ivChecking.setVisibility(View.GONE);
                                    binding.btnFollow.setTextColor(ResUtils.getColor(R.color.v4_text_common));
                                    binding.btnFollow.setText("加 入");
                                    data.setFlag("3");
                                }
                                //通知 消息队列 俱乐部数量更新
                                IrBus.getInstance().post(new UserInfoEditMsg(4, finalJoinFlag ? 0 : -1));

                            } else {
                                // Shows the server's message when present, otherwise the generic
                                // failure string.
                                ToastUtil.show(resultJSONObject.has("message") ? resultJSONObject.getString("message") : v.getContext().getString(R.string.operationfailure));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(R.string.operationfailure);
                        }
                    }

                    @Override
                    public void getException(Exception exception) {
                        super.getException(exception);
                        ToastUtil.show(R.string.operationfailure);
                    }
                }, new BasicNameValuePair("teamId", "" + data.getId()));
            }).setNegativeButton(R.string.GroupListAdaptor_5, null).show();
        });
    }
}
