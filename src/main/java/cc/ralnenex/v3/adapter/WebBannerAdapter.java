/*
 * Feeds a RecyclerView banner with one image per URL. onCreateViewHolder inflates the item layout,
 * and MzViewHolder finds its image view once. onBindViewHolder then loads the URL for a position
 * with Glide and wires a click that reports the list index to the listener from
 * setOnBannerItemClickListener. Each click reads that field when it happens, so the listener can
 * be set or changed after binding.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.bannerview.BannerLayout;

import com.bumptech.glide.Glide;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder>{
    private Context context;
    private List<String> urlList;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getItemCount() {
        // A null list yields no items, matching the guard in onBindViewHolder.
        return urlList == null ? 0 : urlList.size();
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        if (urlList != null && !urlList.isEmpty()) {
            // Wraps the position onto the list: with three URLs, position 4 maps to index 1. P is
            // final so the click handler can capture it.
            final int P = position % urlList.size();
            String url = urlList.get(P);
            ImageView iv = holder.imageView;
            Glide.with(context).load(url).into(iv);
            // A new listener replaces the one left on a recycled view, so a click reports the
            // index of the current binding.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(P);
                    }
                }
            });
        }
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout's params are applied.
        return new MzViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.banner_item_image, viewGroup, false));
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
