/*
 * A RecyclerView adapter that shows FilterPhoto items as thumbnails, each with a name, and
 * highlights one selected index with a background image. selectPosition is shared between
 * setSelectPosition, called from outside, and thumbnail taps. A tap stores the new index, tells
 * the optional OnPositionChange listener, then rebinds every item so the highlight moves. The
 * selection starts at 0.
 */
package cc.ralnenex.v3.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.FilterPhoto;

import java.util.ArrayList;
import java.util.List;

public class WaterMarkThumb2Adapter extends RecyclerView.Adapter<WaterMarkThumb2Adapter.ViewHolder>{
    /**
     * The constructor replaces this with the caller's list, keeping the caller's reference.
     */
    List<FilterPhoto> mList = new ArrayList<>();
    /**
     * The selection is not checked against the list size. An index outside 0..size-1 matches no
     * row, so nothing is highlighted.
     */
    private int selectPosition = 0;
    /**
     * Holds only the most recently created holder, and each onCreateViewHolder call overwrites it.
     */
    ViewHolder viewHolder;
    RecyclerView recyclerView;
    private OnPositionChange mOnPositionChange;

    public WaterMarkThumb2Adapter(List<FilterPhoto> list) {
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Rebinds every item, because the old highlighted row and the new one both need redrawing.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
            // Both branches set the visibility because holders are reused. A recycled highlighted
            // holder would otherwise stay highlighted at a new position.
            if (position == selectPosition) {
                holder.bgimage.setVisibility(View.VISIBLE);
            }else {
                holder.bgimage.setVisibility(View.GONE);
            }
        holder.mingzi.setText(mList.get(position).getName());
        // getImage_path is passed to setImageResource, so it must hold a drawable resource id.
        holder.photoimage.setImageResource(mList.get(position).getImage_path());
        holder.photoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so that rows moved since binding report their
                // current index. During layout changes it can be RecyclerView.NO_POSITION (-1),
                // and such a tap is ignored.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                selectPosition = clicked;
                // The listener is optional, and without one the tap only moves the highlight.
                if (WaterMarkThumb2Adapter.this.mOnPositionChange != null) {
                    WaterMarkThumb2Adapter.this.mOnPositionChange.onSelectPosition(selectPosition);
                }
                // A full refresh clears the old highlight and shows the new one in a single pass.
                WaterMarkThumb2Adapter.this.notifyDataSetChanged();
            }
        });

    }

    public void setOnPositionChange(OnPositionChange onPositionChange) {
        this.mOnPositionChange = onPositionChange;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bgimage;
        ImageView photoimage;
        TextView mingzi;

        public ViewHolder(View view) {
            super(view);
            bgimage = view.findViewById(R.id.bg_watermark_thumb2);
            photoimage = view.findViewById(R.id.iv_watermark_thumb2);
            mingzi = view.findViewById(R.id.tx_watermark_thumb2);
        }
    }

    /**
     * Receives the index the user tapped, after selectPosition has been updated and before the
     * rebind.
     */
    public interface OnPositionChange {
        void onSelectPosition(int position);
    }

}
