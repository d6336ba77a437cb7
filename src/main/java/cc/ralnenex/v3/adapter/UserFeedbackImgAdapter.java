/*
 * Shows up to three picked image files, with the literal "plus" entry in the data standing for the
 * add-photo tile. convert sizes each tile, shows either the photo with its delete icon or the add
 * tile, and wires the delete click. addPhoto and the delete listener keep the list capped at three
 * entries by dropping or restoring "plus". getImgList returns the paths without it.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.ralnenex.mobile.R;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserFeedbackImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int imgWidth;
    private Context mContext;

    public UserFeedbackImgAdapter(Context context, List<String> data) {
        super(R.layout.feedback_img_item, data);
        this.mContext = context;
        // Fits three tiles across the screen after removing 70dp. For example, at 1080px and 3x
        // density: (1080-210)/3 = 290px, with integer division dropping any remainder.
        imgWidth = (ScreenUtils.getScreenWidth()-ConvertUtils.dp2px(70f))/3;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String path) {
        ImageView imageView = baseViewHolder.getView(R.id.img_iv);
        ImageView deleteIconIv = baseViewHolder.getView(R.id.delete_icon_iv);
        RelativeLayout photoLayout = baseViewHolder.getView(R.id.photo_layout);

        ImageView addPhotoTv = baseViewHolder.getView(R.id.add_photo_iv);

        // The photo tile and the add tile both get the same square size and a 15dp right margin,
        // since either may be the one visible in a row.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) addPhotoTv.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) photoLayout.getLayoutParams();
        layoutParams1.width = imgWidth;
        layoutParams1.height = imgWidth;
        layoutParams1.rightMargin = ConvertUtils.dp2px(15f);
        layoutParams2.width = imgWidth;
        layoutParams2.height = imgWidth;
        layoutParams2.rightMargin = ConvertUtils.dp2px(15f);
        if ("plus".equals(path)) {
            photoLayout.setVisibility(View.GONE);
            addPhotoTv.setVisibility(View.VISIBLE);
        } else {
            photoLayout.setVisibility(View.VISIBLE);
            addPhotoTv.setVisibility(View.GONE);
            Glide.with(mContext).load("file://" + path).into(imageView);
            deleteIconIv.setVisibility(View.VISIBLE);
            // Passes the position known at bind time; the click handler removes the holder's current index.
            deleteIconIv.setTag(R.id.delete_icon_iv, baseViewHolder);
            deletePhoto(deleteIconIv, baseViewHolder.getAdapterPosition());
        }
    }

    /**
     * Inserts before the last entry, which is expected to be "plus", so the data must not be
     * empty. Example: ["a","plus"] plus "b" gives ["a","b","plus"]. Adding "c" then gives four
     * entries, and removing the last leaves ["a","b","c"] with no add tile.
     */
    public void addPhoto(String path) {
        getData().add(getData().size() - 1, path);
        if (getData().size() > 3) {
            getData().remove(getData().size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Installs the listener on the icon. The position argument is used only when the icon carries
     * no holder tag.
     */
    public void deletePhoto(ImageView deleteIconIv, int position) {


        deleteIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the row's position at click time, falling back to the bound position.
                Object tag = view.getTag(R.id.delete_icon_iv);
                int current = tag instanceof BaseViewHolder ? ((BaseViewHolder) tag).getAdapterPosition() : position;
                // getAdapterPosition returns -1 while the row has no adapter position, and a stale
                // position can exceed the current size; both cases are ignored.
                if (current < 0 || current >= getData().size()) {
                    return;
                }
                getData().remove(current);
                // Example: ["a","b","c"] minus "b" is ["a","c"]. No "plus" is present, so it is
                // appended to restore the add tile.
                if (getData().size() < 3) {
                    boolean flag = false;
                    for (int i = 0; i < getData().size(); i++) {
                        if ("plus".equals(getData().get(i))) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        getData().add("plus");
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns a new list, so callers may change it without affecting the grid.
     */
    public List<String> getImgList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (!"plus".equals(getData().get(i))) {
                list.add(getData().get(i));
            }
        }
        return list;
    }


    /**
     * This holder binds its four views through UserFeedbackImgAdapter$ViewHolder_ViewBinding when
     * constructed, while convert looks up the same views through BaseViewHolder.
     */
    class ViewHolder {
        @BindView(R.id.img_iv)
        ImageView imgIv;
        @BindView(R.id.delete_icon_iv)
        ImageView deleteIconIv;
        @BindView(R.id.photo_layout)
        RelativeLayout photoLayout;
        @BindView(R.id.add_photo_iv)
        ImageView addPhotoTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
