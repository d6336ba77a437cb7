package cc.ralnenex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.ralnenex.photos.PhotoHolder;

import java.util.List;

/**
 * The photo grid of the post and reply screens: one square cell per slot, showing the slot's
 * picture, or the add sign while the slot is empty. The list is the screen's, read at each draw.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<PhotoHolder> photos;

    public PhotoGridAdapter(Context context, List<PhotoHolder> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(context);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int side = (int) (80 * context.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        }
        PhotoHolder holder = photos.get(position);
        if (holder.getBitmap() != null) {
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setImageBitmap(holder.getBitmap());
        } else {
            cell.setScaleType(ImageView.ScaleType.CENTER);
            cell.setImageResource(android.R.drawable.ic_input_add);
        }
        return cell;
    }
}
