/*
 * Shows watermark thumbnails from a list of URLs in a RecyclerView and tracks one selected
 * position. Position 0 is a fixed entry drawn from drawables rather than from mDataSet. Every
 * other position loads its URL, in color when it is selected and in grayscale when it is not. A
 * click stores the new selection, reports it to the listener and rebinds every row.
 */
package cc.ralnenex.v3.activity.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.transformation.GrayscaleTransformation;

import java.util.List;

public class WaterMarkThumbAdapter extends RecyclerView.Adapter<WaterMarkThumbAdapter.ViewHolder> {

    private OnPositionChange mOnPositionChange;
    /**
     * Starts at 2, so the third row shows as selected until setSelectPosition or a click changes
     * it.
     */
    private int selectPosition = 2;

    public interface OnPositionChange {
        void onSelectPosition(int position);
    }

    /**
     * Held by reference. getItemCount reads its size, and element 0 is counted but never loaded. A
     * change to the list therefore needs a notify call.
     */
    private List<String> mDataSet;

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mWaterMarkThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            mWaterMarkThumb = itemView.findViewById(R.id.iv_watermark_thumb);
        }
    }



    public WaterMarkThumbAdapter(List<String> myDataset) {
        mDataSet = myDataset;
    }

    @Override
    public WaterMarkThumbAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_watermark_thumb, parent, false);
        WaterMarkThumbAdapter.ViewHolder vh = new WaterMarkThumbAdapter.ViewHolder(v);
        return vh;
    }

    public void setSelectPosition(int position){
        selectPosition = position;
        // Rebinds all rows, so the previously selected row turns gray and the new one turns to
        // color.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (position == selectPosition) {
            if (position == 0) {
                PhotoTool.load(holder.mWaterMarkThumb, R.drawable.ic_wuwm);
            } else {
                PhotoTool.loadPermanentFit(mDataSet.get(position), holder.mWaterMarkThumb);
            }
        } else {
            if (position == 0) {
                PhotoTool.load(holder.mWaterMarkThumb, R.drawable.th_no);
            } else {
                PhotoTool.loadPermanentFit(mDataSet.get(position), holder.mWaterMarkThumb,
                        new GrayscaleTransformation());
            }
        }

        holder.mWaterMarkThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at click time rather than the bound
                // position, because the row may have moved since it was bound. NO_POSITION during
                // a pending layout ignores the click.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                selectPosition = clicked;
                if (mOnPositionChange != null) {
                    mOnPositionChange.onSelectPosition(selectPosition);
                }
                // Called after the listener, so the listener sees the new selection before the
                // rows are redrawn.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnPositionChange(OnPositionChange mOnPositionChange) {
        this.mOnPositionChange = mOnPositionChange;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
