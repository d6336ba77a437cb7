/*
 * Shows a list of media Items as RecyclerView rows. Each bind resolves the Item's content Uri to a
 * file path with a MediaStore query, then Picasso loads that file into the first image behind a
 * placeholder. Taps on the second image go to the listener given to setOnItemClickListener. The
 * list is kept by reference, so changes the caller makes show only after a notify call. The
 * listener has to be set before rows are tapped.
 */
package com.zhihu.matisse.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import cc.ralnenex.mobile.R;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FrRecylerAdapter extends RecyclerView.Adapter<FrRecylerAdapter.Viewholher> {

    List<Item> mList = new ArrayList<>();
    Context mContext;
    public FrRecylerAdapter(List<Item> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public Viewholher onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fr_recycler_item, parent, false);
        viewholher = new Viewholher(view);
        return viewholher;
    }

    @Override
    public void onBindViewHolder(final Viewholher holder, int position) {

        Uri p = mList.get(position).uri;

        // When the query finds no row, the path is null and Picasso receives a null File; building
        // new File(null) instead would throw NullPointerException.
        String p1 = getRealPathFromUri(mContext, p);
        Picasso.with(mContext)
                .load(p1 == null ? null : new File(p1))
                .placeholder(R.drawable.im_loda)
                .into(holder.imageView);
        holder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The position is read when the tap happens, not captured at bind time. If rows
               // shift without a rebind, the listener still gets the row's current index.
               int p= holder.getLayoutPosition();
                onItemClickListener.onItemClick(holder.imageView2, p);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }




    public class Viewholher extends RecyclerView.ViewHolder {
        ImageView imageView,imageView2;
        public Viewholher(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ima_photo);
            imageView2 = (ImageView) itemView.findViewById(R.id.ima_no);
        }
    }

    /**
     * All rows share this one listener, and each setter call replaces the previous one.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    Viewholher viewholher;
    View view;


    /**
     * 将uri转换为路径
     *
     * @param context
     * @param contentUri 图片的uri
     * @return 转换后的路径
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Only the DATA column is requested. The method returns null when the resolver gives no
        // cursor or an empty one. The finally block closes the cursor on every exit, including
        // when getColumnIndexOrThrow throws.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


}
