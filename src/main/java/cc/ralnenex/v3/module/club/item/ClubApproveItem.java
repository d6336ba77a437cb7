/*
 * Shows one pending club join request in a list and lets the viewer accept or reject it. bindView
 * fills in the avatar, name, gender icon and description from the item data. It then wires the
 * clicks: the row opens the applicant's profile, the arrow toggles an extra panel, and the pass
 * and reject buttons post to the same endpoint with applyJoinParameter "1" or "0". On a successful
 * reply the row is removed from the supplied LoadListView and a UserInfoEditMsg is posted on
 * IrBus. The expandPosition field is shared between binding and the arrow handler, so an open
 * panel is restored when its row is bound again.
 */
package cc.ralnenex.v3.module.club.item;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemClubapproveBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.module.club.model.ClubApproveItemData;
import cc.ralnenex.v3.view.LoadListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ClubApproveItem extends BaseItem<ItemClubapproveBinding> {
    /**
     * Adapter position whose extra panel is open, or -1 when none is. The arrow handler sets it, a
     * successful pass or reject clears it, and bindView compares it with the holder position to
     * decide the panel state.
     */
    int expandPosition = -1;
    LoadListView loadListView;
    /**
     * Set by the pass and reject handlers; their HTTP callbacks dismiss it on success, on a server
     * refusal, on a JSON error and on a transport failure.
     */
    ProgressDialog progressDialog;
    private ClubApproveItemData data;

    /**
     * The list view is kept so that a processed request can be removed from it by adapter
     * position.
     */
    public ClubApproveItem(ClubApproveItemData itemData, LoadListView loadListView) {
        data = itemData;
        this.loadListView = loadListView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_clubapprove;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        ItemClubapproveBinding binding = holder.binding;
        // Captured once per bind. The click lambdas below close over this value, so they act on
        // the position from the last bind, not one read at click time.
        int adapterPosition = holder.getAdapterPosition();
        if (data.getAvatar_path() != null) {
            PhotoTool.loadAvator(binding.imgHead, data.getAvatar_path());
        }
        if (data.getName() != null) {
            binding.txtName.setText(data.getName());
        }
        if (data.getSex() != null) {
            // Sex "2" gets the girl icon and any other non-null value gets the boy icon. A null
            // sex leaves whatever image the recycled view already had.
            if ("2".equals(data.getSex())) {
                binding.imgGender.setImageResource(R.drawable.girl);
            } else {
                binding.imgGender.setImageResource(R.drawable.boy);
            }
        }
        if (data.getDescription() != null) {
            // A null description hides the text view entirely instead of leaving an empty line.
            binding.txtDesc.setVisibility(View.VISIBLE);
            binding.txtDesc.setText(data.getDescription());
        } else {
            binding.txtDesc.setVisibility(View.GONE);
        }
        // Restores the expand state, so only the row whose position equals expandPosition shows
        // its panel.
        if (expandPosition == adapterPosition) {
            binding.btnArrow.setSelected(true);
            binding.moreView.setVisibility(View.VISIBLE);
        } else {
            binding.btnArrow.setSelected(false);
            binding.moreView.setVisibility(View.GONE);
        }
        // The R.id.tag_ii values match the applyJoinParameter each button sends: 1 for pass and 0
        // for reject.
        binding.btnPass.setTag(R.id.tag_ii, 1);
        binding.btnReject.setTag(R.id.tag_ii, 0);
        binding.btnArrow.setTag(R.id.tag_ii, binding);
        binding.btnPass.setBackgroundResource(R.drawable.slt_verifyuser_pass);
        binding.btnArrow.setBackgroundResource(R.drawable.slt_verifyuser_arrow);
        binding.btnFollow.setVisibility(View.GONE);
        binding.getRoot().setOnClickListener(v -> {
            Log.e("ClubApproverItem", "data.getUser_flag():" + data.getUser_flag());
            // Opens the applicant's profile, passing the applicant id and this row's captured
            // position as extras.
            Intent intent = new Intent(v.getContext(), PersonalTabActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", data.getId());
            bundle.putInt("position", adapterPosition);
            intent.putExtras(bundle);
            v.getContext().startActivity(intent);
        });
        binding.btnPass.setOnClickListener(v -> {
            // Indeterminate and not cancelable, so the dialog blocks further taps until a callback
            // dismisses it.
            progressDialog = ProgressDialog.show(v.getContext(), null, ResUtils.getString(R.string.UserListAdaptor_1), true, false);
            HTTPUtils.httpPost("services/mobile/team/applyJoinClub.shtml", new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject resultJSONObject) {
                    try {
                        // A reply without a "success" key throws JSONException, which is handled
                        // below with the generic failure toast. A false value shows the server's
                        // "message" when present, otherwise the generic failure string.
                        if (resultJSONObject.getBoolean("success")) {
                            expandPosition = -1;
                            // Clearing expandPosition first keeps the removed row's open state
                            // from carrying over to whichever row later takes its position.
                            loadListView.removeItem(adapterPosition);
                            IrBus.getInstance().post(new UserInfoEditMsg(11, -1));
                        } else {
                            ToastUtil.show(resultJSONObject.has("message") ? resultJSONObject.getString("message") : ResUtils.getString(R.string.operationfailure));
                        }
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        ToastUtil.show(R.string.operationfailure);
                    }
                }

                @Override
                public void getException(Exception exception) {
                    super.getException(exception);
                    progressDialog.dismiss();
                    ToastUtil.show(R.string.operationfailure);
                }

            }, new BasicNameValuePair("id", "" + data.getWorker_id()), new BasicNameValuePair("applyJoinParameter", "1"));
        });
        // Same flow as the pass button, but it sends applyJoinParameter "0".
        binding.btnReject.setOnClickListener(v -> {
            progressDialog = ProgressDialog.show(v.getContext(), null, ResUtils.getString(R.string.UserListAdaptor_1), true, false);
            HTTPUtils.httpPost("services/mobile/team/applyJoinClub.shtml", new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject resultJSONObject) {
                    try {
                        if (resultJSONObject.getBoolean("success")) {
                            expandPosition = -1;
                            loadListView.removeItem(adapterPosition);
                            IrBus.getInstance().post(new UserInfoEditMsg(11, -1));
                        } else {
                            ToastUtil.show(resultJSONObject.has("message") ? resultJSONObject.getString("message") : ResUtils.getString(R.string.operationfailure));
                        }
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        ToastUtil.show(R.string.operationfailure);
                    }
                }

                @Override
                public void getException(Exception exception) {
                    super.getException(exception);
                    progressDialog.dismiss();
                    ToastUtil.show(R.string.operationfailure);
                }

            }, new BasicNameValuePair("id", "" + data.getWorker_id()), new BasicNameValuePair("applyJoinParameter", "0"));
        });
        binding.btnArrow.setOnClickListener(v -> {
            // Toggles on the arrow's selected state and mirrors the result into expandPosition so
            // a rebind keeps it. Only this row's views change here, so another row that was open
            // keeps its panel visible until it is rebound.
            if (!binding.btnArrow.isSelected()) {
                binding.btnArrow.setSelected(true);
                binding.moreView.setVisibility(View.VISIBLE);
                expandPosition = adapterPosition;
            } else {
                binding.btnArrow.setSelected(false);
                binding.moreView.setVisibility(View.GONE);
                expandPosition = -1;
            }
        });
    }
}
