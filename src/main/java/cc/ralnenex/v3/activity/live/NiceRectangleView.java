/*
 * Shows up to nine photo cells in a non-scrolling grid. The grid is backed by a list that mirrors
 * the shared PhotoRepository selection, plus a trailing add tile while there are fewer than nine
 * entries. Tapping a photo opens the watermark screen, and tapping an entry without a Uri offers
 * camera or album through a dialog. Those screens are started through the hosting Activity, so
 * their results arrive there and reach this view through onActivityResult, which rebuilds the list
 * from the repository. mPhotos is the same list object handed to PhotoAdapter, so each change to
 * it must be followed by notifyDataSetChanged.
 */
package cc.ralnenex.v3.activity.live;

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
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.activity.photo.WaterMarkForLivePostActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.model.IrPhotoAdd;
import cc.ralnenex.v3.repository.photo.PhotoRepository;
import cc.ralnenex.v3.view.NoScrollGridView;

import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class NiceRectangleView extends NoScrollGridView {

    private PhotoAdapter mPhotoAdapter;

    /**
     * Counter appended to the tag string of each added photo, so tags are numbered 1, 2, 3 in
     * order of addition; it is only ever incremented, so numbers are not reused after a delete.
     */
    private int photoIndex = 0;

    private OnPhotoChange mOnPhotoChange;

    /**
     * Request codes that tell the camera, album and watermark results apart in onActivityResult;
     * the three must stay distinct from each other.
     */
    private final int req_takePicture = 11;
    private final int REQUEST_CODE_CHOOSE = 8719;
    private final int REQUEST_WATER_MARK = 4532;


    List<IrPhoto> mPhotos = new ArrayList<>();


    private int selPhotoPosition = -1;

    public NiceRectangleView(Context context) {
        super(context);
        Log.i("LZH", "init() -- 1");

        init();
    }

    public NiceRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("LZH", "init() -- 2");

        init();

    }

    public NiceRectangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.i("LZH", "init() -- 3");

        init();

    }

    public void setOnPhotoChange(OnPhotoChange photoChange) {
        this.mOnPhotoChange = photoChange;
    }

    /**
     * Called from every constructor; builds the list from the repository selection and wires the
     * delete and click handling.
     */
    void init() {
        mPhotos = new ArrayList<>();
        // A lone pre-selected photo with a Uri gets tag number 1, so later album additions
        // continue at 2.
        if (PhotoRepository.getInstance().getIrSelPhotos().size() == 1) {
            if (PhotoRepository.getInstance().getIrSelPhotos().get(0).getUri() != null) {
                photoIndex++;
                PhotoRepository.getInstance().getIrSelPhotos().get(0).setTag(ResUtils.getString(R.string.TopicPostActivity_19) + photoIndex);
            }
        }
        mPhotos.addAll(PhotoRepository.getInstance().getIrSelPhotos());
        // Nine cells is the cap: the add tile is appended only while photos leave room, e.g. 8
        // photos give 9 cells, while 9 photos give 9 cells and no tile.
        if (mPhotos.size() < 9) {
            Log.i("LZH", "添加一张空白按钮 -- 1");

            mPhotos.add(new IrPhotoAdd());
        }
        // The adapter keeps this list by reference, so later clear and addAll calls on mPhotos
        // change what it shows.
        mPhotoAdapter = new PhotoAdapter(getContext(), mPhotos);
        mPhotoAdapter.setOnListen(new PhotoAdapter.OnListen() {
            @Override
            public void onPhotoDeleted(IrPhoto photo) {
                removePhoto(photo);
            }
        });

        setAdapter(mPhotoAdapter);
        setOnItemClickListener((parent, view, position, id) -> {
            // The id equals the adapter position because PhotoAdapter.getItemId returns the
            // position.
            selPhotoPosition = (int) id;
            IrPhoto photo = mPhotoAdapter.getItem(selPhotoPosition);
            // A real photo goes to the watermark screen with its grid position as ID; the riding
            // flag is added only while a sport is running with a route index other than
            // Integer.MAX_VALUE.
            if (photo.getUri() != null) {//显示水印
                Intent intent = new Intent(getContext(), WaterMarkForLivePostActivity.class);
                intent.putExtra("ID", position);
                if (Sport.isOnSport() && Sport.getRouteIndex() != Integer.MAX_VALUE) {
                    intent.putExtra("isOnRiding", true);
                }
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_WATER_MARK);
            } else {
                // Entries with a null Uri, such as the add tile, open the source picker.
                choosePhoto(photo);
            }
        });
    }


    /**
     * Offers camera and album, plus delete when the photo has a Uri; the tapped row index 0, 1 or
     * 2 selects camera, album or delete, so the array order and the branches below must stay
     * aligned.
     */
    private void choosePhoto(IrPhoto photo) {
        String[] items ;
        if (photo.getUri() != null) {
            items = new String[]{getResources().getString(R.string.camera),
                    getResources().getString(R.string.album),
                    getResources().getString(R.string.deletephoto)};
        } else {
            items = new String[]{getResources().getString(R.string.camera),
                    getResources().getString(R.string.album)};
        }
        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                })
                .setItems(items, (dialog, which) -> {
                    // The camera opens only after the CAMERA permission is granted through
                    // BaseActivity.checkPermission; a denial just shows a toast.
                    if (which == 0) {
                        ((BaseActivity) getContext()).checkPermission("android.permission.CAMERA", new BaseActivity.PermissionResponse() {
                            @Override
                            public void success() {
                                Intent intent = new Intent(((BaseActivity) getContext()), CameraAty.class);

                                intent.putExtra("isFromLivepost", true);

                                intent.putExtra("CAMERA_FROM_TAB", 101);

                                // The extra 200 is sent when the grid holds more than one entry,
                                // e.g. one photo plus the add tile gives size 2.
                                if (mPhotos.size() - 1 > 0) {
                                    intent.putExtra("CAMERA_FROM_ISPHOTOS", 200);
                                }

                                ((BaseActivity) getContext()).startActivityForResult(intent, req_takePicture);
                            }

                            @Override
                            public void fail() {
                                ToastUtil.show(R.string.Camera_permissions_are_not_allowed);
                            }
                        });

                    } else if (which == 1) {
                        // The picked Uris come back under REQUEST_CODE_CHOOSE and are read with
                        // Matisse in onActivityResult.
                        PhotoRepository.getInstance().openToChoosePhotos((Activity) getContext(), REQUEST_CODE_CHOOSE);
                    } else if (which == 2) {
                        removePhoto(photo);
                    }

                }).create().show();

    }

    /**
     * Counts entries with a non-null Uri, which leaves the add tile out; e.g. 3 photos plus the
     * tile give 3.
     */
    private int getSelectedPhotoCounts() {
        int selCounts = 0;
        for (IrPhoto iPhoto : mPhotos) {
            if (iPhoto.getUri() != null) {
                selCounts++;
            }
        }
        return selCounts;
    }


    /**
     * Removes a real photo from both the grid list and the repository, then restores an add tile
     * if none is present, since a full grid of nine photos carries none; e.g. removing one of nine
     * leaves 8 photos plus the tile. Entries without a Uri return early, so the tile cannot be
     * deleted.
     */
    private void removePhoto(IrPhoto photo) {
        if (photo.getUri() == null) return;
        mPhotos.remove(photo);
        PhotoRepository.getInstance().getIrSelPhotos().remove(photo);
        boolean hasAddIndex = false;
        for (IrPhoto irPhoto : mPhotos) {
            if (irPhoto instanceof IrPhotoAdd) {
                hasAddIndex = true;
            }
        }
        if (!hasAddIndex) {
            Log.i("LZH", "添加一张空白按钮 -- 2");
            mPhotos.add(new IrPhotoAdd());
        }
        mPhotoAdapter.notifyDataSetChanged();
        if (mOnPhotoChange != null) {
            mOnPhotoChange.onPhotoDeleted(photo);
        }
    }


    /**
     * onPhotoAdded fires per picked photo, onPhotoAddedFinish once per album batch, and
     * onPhotoDeleted after both lists have dropped the photo.
     */
    public interface OnPhotoChange {
        void onPhotoAdded(IrPhoto irPhoto);

        void onPhotoDeleted(IrPhoto irPhoto);

        void onPhotoAddedFinish();
    }

    /**
     * Only RESULT_OK is handled. For camera and watermark results nothing is read from data; the
     * list is rebuilt from the repository selection. Album results carry the picked Uris in data.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == req_takePicture) {
            mPhotos.clear();
            mPhotos.addAll(PhotoRepository.getInstance().getIrSelPhotos());
            if (mPhotos.size() < 9) {
                Log.i("LZH", "添加一张空白按钮 -- 3");

                mPhotos.add(new IrPhotoAdd());
            }
            mPhotoAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            if (data != null) {
                List<Uri> selectedPhotos = Matisse.obtainResult(data);
                addNewPhoto(selectedPhotos);
            }
        } else if (requestCode == REQUEST_WATER_MARK) {
            mPhotos.clear();
            mPhotos.addAll(PhotoRepository.getInstance().getIrSelPhotos());
            if (mPhotos.size() < 9) {
                Log.i("LZH", "添加一张空白按钮 -- 4");

                mPhotos.add(new IrPhotoAdd());
            }
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each picked Uri becomes a tagged photo that is reported through onPhotoAdded and appended to
     * the repository. The grid list is then rebuilt from the repository, so the repository order
     * is what is shown; e.g. 5 photos plus 2 picked give 7 and an add tile, while 8 plus 2 give 10
     * with no tile.
     */
    private void addNewPhoto(List<Uri> selectedPhotos) {
        for (Uri uri : selectedPhotos) {
            photoIndex++;
            IrPhoto photo = new IrPhoto();
            photo.setUri(uri);
            photo.setTag(ResUtils.getString(R.string.TopicPostActivity_19) + photoIndex);
            mPhotos.add(photo);
            if (mOnPhotoChange != null) {
                mOnPhotoChange.onPhotoAdded(photo);
            }
            PhotoRepository.getInstance().getIrSelPhotos().add(photo);
        }
        mPhotos.clear();
        mPhotos.addAll(PhotoRepository.getInstance().getIrSelPhotos());
        if (mPhotos.size() < 9) {
            Log.i("LZH", "添加一张空白按钮 -- 5");

            mPhotos.add(new IrPhotoAdd());
        }
        if (mPhotos.size() > 9) {
            for (IrPhoto irPhoto : mPhotos) {
                if (irPhoto instanceof IrPhotoAdd) {
                    mPhotos.remove(irPhoto);
                }
            }
        }
        // onPhotoAddedFinish fires once after the whole batch, before the grid redraws.
        if (mOnPhotoChange != null) {
            mOnPhotoChange.onPhotoAddedFinish();
        }
        mPhotoAdapter.notifyDataSetChanged();
    }



    /**
     * Redraws the grid from the current contents of mPhotos without rebuilding it from the
     * repository.
     */
    public void notifyDataSetChanged(){
        mPhotoAdapter.notifyDataSetChanged();
    }

}
