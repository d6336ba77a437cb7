/*
 * A photo grid of up to nine entries, seeded from PhotoRepository's selected photos. An IrPhotoAdd
 * entry is kept last as an add button while fewer than nine photos are present. Tapping an entry
 * opens a dialog to take a picture, choose from the album, or delete the photo. Results come back
 * through onActivityResult, which the host activity has to forward to this view. Adding and
 * removing change both the grid list and the repository list, which keeps them in step, and
 * OnPhotoChange reports each change.
 */
package cc.ralnenex.v3.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.bug.adapter.PhotoAdapter;
import cc.ralnenex.v3.activity.camera.CameraTopic;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.model.IrPhotoAdd;
import cc.ralnenex.v3.repository.photo.PhotoRepository;

import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NiceRectangleView extends NoScrollGridView {

    PhotoAdapter mPhotoAdapter;

    public interface OnPhotoChange {
        void onPhotoAdded(IrPhoto photo);

        void onPhotoDeleted(IrPhoto photo);

        void onPhotoAddedFinish();
    }

    /**
     * Counter for new photo tags. It only increases during the life of this view.
     */
    private int photoIndex = 0;

    private OnPhotoChange mOnPhotoChange;

    /**
     * Both request codes are matched in onActivityResult, so the host must pass its results
     * through unchanged.
     */
    private final int req_takePicture = 0b001011;
    private final int REQUEST_CODE_CHOOSE = 8719;

    /**
     * getPhotos returns this live list, including any IrPhotoAdd entry.
     */
    List<IrPhoto> mPhotos = new ArrayList<>();

    public List<IrPhoto> getPhotos() {
        return mPhotos;
    }

    public void setOnPhotoChange(OnPhotoChange onPhotoChange) {
        this.mOnPhotoChange = onPhotoChange;
    }

    /**
     * 选择的图片的位置
     */
    private int selPhotoPosition = -1;

    public NiceRectangleView(Context context) {
        super(context);
        init();
    }

    public NiceRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        // Each new view copies the repository's current selection, so earlier picks appear again.
        mPhotos = new ArrayList<>();

        List<IrPhoto> irSelPhotos = PhotoRepository.getInstance().getIrSelPhotos();
        mPhotos.addAll(irSelPhotos);

        // With nine stored photos, no add button is shown.
        if (mPhotos.size() < 9) {
            Log.i("LZH", "添加一张空白按钮 -- view -- 1");
            mPhotos.add(new IrPhotoAdd());
        }

        mPhotoAdapter = new PhotoAdapter(getContext(), mPhotos);
        setAdapter(mPhotoAdapter);
        setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's item id is used as the index into the adapter.
            selPhotoPosition = (int) id;
            IrPhoto item = mPhotoAdapter.getItem(selPhotoPosition);
            choosePhoto(item);
        });
    }

    private void choosePhoto(IrPhoto item) {
        String[] ways;

        // The delete option is offered only for entries with a URI.
        if (item.getUri() != null)
            ways = new String[]{getResources().getString(R.string.camera), getResources().getString(R.string.album), getResources().getString(R.string.deletephoto)};
        else ways = new String[]{getResources().getString(R.string.camera), getResources().getString(R.string.album)};


        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {

                })
                .setItems(ways, (dialog, which) -> {
                    // which indexes into ways: 0 camera, 1 album, 2 delete, which exists only when
                    // the entry has a URI.
                    if (which == 0) {
                        ((BaseActivity) getContext()).checkPermission(Manifest.permission.CAMERA, new BaseActivity.PermissionResponse() {
                            @Override
                            public void success() {
                                // When nine entries exist, capture is allowed only if the ninth
                                // one has no URI. For example, eight photos plus the add button
                                // can still take a picture, but nine photos show the limit toast.
                                if (mPhotos.size() >= 9) {
                                    if (mPhotos.get(8).getUri() == null) {
                                        // Started from the host activity, so the result lands in
                                        // its onActivityResult and must be forwarded to this view.
                                        Intent intent = new Intent((BaseActivity) getContext(), CameraTopic.class);
                                        intent.putExtra("isFromLivepost", true);
                                        ((BaseActivity) getContext()).startActivityForResult(intent, req_takePicture);
                                    } else {
                                        ToastUtil.show("相片不能多于9张");
                                    }
                                } else {
                                    Intent intent = new Intent((BaseActivity) getContext(), CameraTopic.class);
                                    intent.putExtra("isFromLivepost", true);
                                    ((BaseActivity) getContext()).startActivityForResult(intent, req_takePicture);
                                }
                            }

                            @Override
                            public void fail() {
                                ToastUtil.show(R.string.Camera_permissions_are_not_allowed);
                            }
                        });

                    } else if (which == 1) {
                        if (mPhotos.size() >= 9) {
                            if (mPhotos.get(8).getUri() == null) {
                                PhotoRepository.getInstance().openToChoosePhotos((Activity) getContext(), REQUEST_CODE_CHOOSE);
                            } else {
                                ToastUtil.show("相片不能多于9张");
                            }
                        } else {
                            PhotoRepository.getInstance().openToChoosePhotos((Activity) getContext(), REQUEST_CODE_CHOOSE);
                        }
                    } else if (which == 2) {
                        removePhoto(item, true);
                    }
                })
                .create()
                .show();
    }


    /**
     * Iterating in reverse keeps the indices of unvisited entries unchanged while entries are
     * removed. An entry with tag T survives only if the array contains "[T]". Entries without a
     * URI are never removed, because removePhoto ignores them.
     */
    public void handlePhoto(String[] topicPhotoTags) {
        if (mPhotos != null && mPhotos.size() > 0) {
            // 倒序遍历，删除元素不会跳过后面的相片
            for (int i = mPhotos.size() - 1; i >= 0; i--) {
                boolean flag = false;
                String pic_tag = "[" + mPhotos.get(i).getTag() + "]";
                for (int j = 0; j < topicPhotoTags.length; j++) {
                    if (pic_tag.equals(topicPhotoTags[j])) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    removePhoto(mPhotos.get(i), false);
                }
            }
        }
    }

    /**
     * anonymous is true only for a delete chosen in the dialog, so pruning from handlePhoto does
     * not call the listener. Null-URI entries return early and are never removed.
     */
    private void removePhoto(IrPhoto photo, boolean anonymous) {
        if (photo.getUri() == null)
            return;
        mPhotos.remove(photo);
        PhotoRepository.getInstance().getIrSelPhotos().remove(photo);

        // Restores the add button once an entry is removed from a full grid of nine photos.
        boolean needBtnAdd = true;

        for (IrPhoto photo1 : mPhotos) {
            if (photo1 instanceof IrPhotoAdd) {
                needBtnAdd = false;
            }
        }

        if (needBtnAdd) {
            Log.i("LZH", "添加一张空白按钮 -- view -- 2");
            mPhotos.add(new IrPhotoAdd());
        }
        mPhotoAdapter.notifyDataSetChanged();

        if (mOnPhotoChange != null && anonymous)
            mOnPhotoChange.onPhotoDeleted(photo);

    }

    /**
     * Canceled or failed results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;

        List<Uri> uris = null;

        if (requestCode == req_takePicture) {
            uris = new ArrayList<>();
            // For camera results, the URI of the repository's last selected photo is taken as the
            // new picture.
            uris.add(PhotoRepository.getInstance().getIrSelPhotos().get(PhotoRepository.getInstance().getIrSelPhotos().size() - 1).getUri());
            Log.i("LZH", "uris.size() ====== " + uris.size());
            Log.i("LZH", "uris ====== " + uris);
            addNewPhoto(uris);
            mPhotoAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            if (data != null) {
                // A null intent is skipped, so no photos are added and the listener is not called.
                uris = Matisse.obtainResult(data);
                addNewPhoto(uris);
            }
        }

    }

    private void addNewPhoto(List<Uri> uris) {
        Log.i("LZH", "mPhotos.size() ====== " + mPhotos.size());

        for (Uri uri : uris) {
            // Incremented before use, so the first tag ends in 1. Tags already held are skipped.
            do {
                // Tags skip values already held. For example, if prefix1 and prefix2 are taken and
                // photoIndex is 0, the loop tries 1 and 2 and settles on 3.
                photoIndex++;
            } while (isTagUsed(ResUtils.getString(R.string.TopicPostActivity_19) + photoIndex));

            IrPhoto newPhoto = new IrPhoto();
            newPhoto.setUri(uri);
            newPhoto.setTag(ResUtils.getString(R.string.TopicPostActivity_19) + photoIndex);

            // Inserting at size - 1 keeps the trailing add button last.
            if (mPhotos.size() > 0) {
                mPhotos.add(mPhotos.size() - 1, newPhoto);
            } else {
                mPhotos.add(0, newPhoto);
            }
            if (mOnPhotoChange != null) mOnPhotoChange.onPhotoAdded(newPhoto);

            // The repository list holds no placeholder, so the photo is appended, as in the grid.
            PhotoRepository.getInstance().getIrSelPhotos().add(newPhoto);

        }


        // For example, eight photos plus the add button plus one new photo make ten entries, and
        // removing the add button leaves nine photos.
        if (mPhotos.size() > 9) {
            Iterator<IrPhoto> iterator = mPhotos.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof IrPhotoAdd) {
                    iterator.remove();
                }
            }
        }

        // Fires once per batch, after every URI has been added.
        if (mOnPhotoChange != null) mOnPhotoChange.onPhotoAddedFinish();
        mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Lets callers redraw the grid after changing the photos from outside this view.
     */
    public void notifyDataSetChanged() {
        mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Checks only the grid list, which mirrors the repository's photos.
     */
    private boolean isTagUsed(String tag) {
        for (IrPhoto photo : mPhotos) {
            if (tag.equals(photo.getTag())) {
                return true;
            }
        }
        return false;
    }
}
