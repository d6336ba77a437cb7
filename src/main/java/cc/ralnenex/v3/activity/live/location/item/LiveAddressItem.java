/*
 * One row of the location list, showing a single Address. It is built with the hosting activity,
 * the row's address and the list's first address. bindView sets the title, and shows a description
 * only for ordinary places. It shows a check mark when the address is marked selected. A tap
 * returns both addresses to the caller as an OK result and closes the activity.
 */
package cc.ralnenex.v3.activity.live.location.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemLiveaddresslistBinding;
import cc.ralnenex.v3.activity.live.location.model.Address;
import cc.ralnenex.v3.base.BaseItem;

import java.util.List;

public class LiveAddressItem extends BaseItem<ItemLiveaddresslistBinding> {

    /**
     * The Address shown by this row; the tap handler changes its selected flag.
     */
    Address address;
    /**
     * Sent back beside the chosen address as "address0"; the screen passes the list's first
     * element here.
     */
    Address firstAddress;
    Activity activity;

    public LiveAddressItem(Activity activity, Address address, Address firstAddress) {
        this.activity = activity;
        this.address = address;
        this.firstAddress = firstAddress;
    }

    public Address getData() {
        return address;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        ItemLiveaddresslistBinding binding = holder.binding;
        binding.tvTitle.setText(address.getName());

        // City and hide-position rows show only a title, so their description view is hidden.
        if (address.isCity() || address.isNoShowPosition()) {
            binding.tvDesc.setVisibility(View.GONE);
        } else {
            binding.tvDesc.setVisibility(View.VISIBLE);
            binding.tvDesc.setText(address.getDescription());
        }
        // Only the hide-position row uses the separate first-row divider; every other row uses the
        // normal bottom line.
        if (address.isNoShowPosition()) {
            binding.vBottomLine.setVisibility(View.GONE);
            binding.vFirstBottomLine.setVisibility(View.VISIBLE);
        }else {
            binding.vBottomLine.setVisibility(View.VISIBLE);
            binding.vFirstBottomLine.setVisibility(View.GONE);
        }

        binding.ivSelect.setVisibility(address.isSelect() ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The flag is set before parcelling, so the caller receives the choice marked selected
            // and can pass it back later as the earlier pick.
            address.setSelect(true);
            bundle.putParcelable("address", address);
            bundle.putParcelable("address0", firstAddress);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_liveaddresslist;
    }
}
