/*
 * Renders each IrPhoto of a caller-owned list as a grid cell: an add icon when the entry has no
 * Uri, otherwise a square thumbnail with a delete button. The list is held by reference without
 * copying, so the owner mutates it and then calls notifyDataSetChanged. Delete taps are passed to
 * the OnListen callback rather than changing the list here.
 */
package cc.ralnenex.v3.activity.live;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.IrPhoto;

import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private List<IrPhoto> mPhotoist;
    private Uri uri;
    private OnListen mOnListen;
    private int selectedPosition = -1;
    private LayoutInflater inflater;
    private boolean shape;
    /**
     * Uris whose file path could not be resolved; kept so the missing-photo toast appears once per
     * Uri rather than on every rebind.
     */
    private final Set<Uri> missingPhotoUris = new HashSet<>();

    public PhotoAdapter(Context context, List<IrPhoto> mPhotoist) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mPhotoist = mPhotoist;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * Stored on a cell's tag so a recycled cell reuses its two child views without calling
     * findViewById again.
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView image_del;
    }

    @Override
    public int getCount() {
        return mPhotoist.size();
    }

    @Override
    public IrPhoto getItem(int arg0) {
        return mPhotoist.get(arg0);
    }

    /**
     * The id is the position itself, which NiceRectangleView casts back to an index on click.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.si_item_published_singal_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.image_del = (ImageView) convertView.findViewById(R.id.item_grida_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final IrPhoto photo = mPhotoist.get(position);
        // An entry with no Uri renders as the add tile; the delete button is hidden explicitly
        // because a recycled photo cell may still show it.
        if (photo.getUri() == null) {
            Picasso.with(context).load(R.drawable.icon_add_pic_unfocused).into(holder.image);
            holder.image_del.setVisibility(View.GONE);
        } else {
            holder.image_del.setVisibility(View.VISIBLE);
            // The listener is set again on every bind because cells are recycled and the captured
            // photo must match this position.
            holder.image_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnListen != null) {
                        mOnListen.onPhotoDeleted(photo);
                    }
                }
            });
            // A result Uri, when set, takes priority over the source Uri for the thumbnail.
            if (photo.getResultUri() != null) {
                uri = photo.getResultUri();
            } else {
                uri = photo.getUri();
            }
            int screenW = DensityUtil.getScreenW();
            // Thumbnails are loaded square at a third of the screen width, e.g. 1080 px gives 360
            // x 360.
            int w = screenW / 3;
            String realFilePath = DensityUtil.getRealFilePath(context, uri);
            if (realFilePath != null) {
                // The degree read from the resolved file path is passed to PhotoTool.load along
                // with the size.
                float bitmapDegree = DensityUtil.getBitmapDegree(realFilePath);
                Log.i("TAG", "旋转角度-----------"+bitmapDegree);
                PhotoTool.load(holder.image, uri, w, w, bitmapDegree);
            } else {
                // Cancels any pending Picasso load into this recycled ImageView, such as an add
                // icon, so it cannot fill the view after it is cleared.
                Picasso.with(context).cancelRequest(holder.image);
                holder.image.setImageDrawable(null);
                // Set.add returns false for a Uri already recorded, so the toast shows once per
                // missing file.
                if (missingPhotoUris.add(uri)) {
                    ToastUtil.show("图片已被删除，请重新拍照");
                }
            }
        }
        return convertView;
    }

    public void setOnListen(OnListen mOnListen) {
        this.mOnListen = mOnListen;
    }

    /**
     * NiceRectangleView wires this callback to its removePhoto.
     */
    interface OnListen {
        void onPhotoDeleted(IrPhoto irPhoto);
    }
}
