/*
 * Binds medal cells in a list that has a single view type. A blank item keeps its cell's space but
 * hides its content and drops its click. Any other item shows a "new" badge until it is read, a
 * logo loaded from its image path, its name and remark, and a half-faded logo when the deadline
 * flag is set. Tapping a medal reveals a medal detail view that lives in the host Activity.
 */
package cc.ralnenex.v3.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.model.MyMedal;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyMedalAdapter extends FastMultiAdapter<MyMedal> {

    Typeface typeFace;
    Context context;

    public MyMedalAdapter(Context context, List<Integer> layids, List<MyMedal> list) {
        super(context, layids, list);
        this.context = context;
        typeFace = Utils.getTypeFace(1);
    }

    @Override
    protected int getType(int position) {
        // Every item uses view type 0, so the binding branch for 0 is the one that runs.
        return 0;
    }

    @Override
    protected void convert(FastAdapterHelper helper, MyMedal item, int position) {

        datas.indexOf(item);
        if (position == 0) {
            // Blank items are made INVISIBLE, so the cell keeps its space in the layout. A reused
            // cell's click listener is cleared in this branch.
            if (item.isBlank()) {
                helper.getView(R.id.rlMain).setVisibility(View.INVISIBLE);
                helper.getView().setOnClickListener(null);
            } else {
                helper.getView(R.id.rlMain).setVisibility(View.VISIBLE);

                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the detail view up in the host screen, so mContext must be an
                        // Activity that has a view with this id.
                        View rlMedalDetail = ((Activity) mContext).findViewById(R.id.rlMedalDetail);
                        rlMedalDetail.setVisibility(View.VISIBLE);
                    }
                });
            }

            TextView tvIsNew = ((TextView) helper.getView(R.id.tvIsNew));
            // The "new" badge shows for any read value other than 1.
            if (item.getRead() == 1) {
                tvIsNew.setVisibility(View.GONE);
            } else {
                tvIsNew.setVisibility(View.VISIBLE);
            }

            ImageView ivLogo = (ImageView) helper.getView(R.id.ivLogo);
            // With no image path, a reused cell keeps the logo it already had.
            if (item.getImage_path() != null)
                Picasso.with(context).load(Utils.dealImageUrl(item.getImage_path())).into(ivLogo);

            TextView tvName = (TextView) helper.getView(R.id.tvName);
            TextView tvDesc = (TextView) helper.getView(R.id.tvDesc);

            if (item.getName() != null)
                tvName.setText(item.getName());
            if (item.getRemark() != null)
                tvDesc.setText(item.getRemark());

            // A deadline flag of 1 half-fades the logo; both branches set alpha so reused cells
            // are reset.
            if (item.getIs_deadline() == 1) {
                ivLogo.setAlpha(0.5f);
            } else {
                ivLogo.setAlpha(1.0f);
            }
        }
    }
}
