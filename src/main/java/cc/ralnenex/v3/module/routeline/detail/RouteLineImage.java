/*
 * Holds a route line's image list, merging local images (type 1) with network images (type 0) and
 * skipping any path already in the list. Local images are inserted at a given position and network
 * images are appended. Query methods filter by type and upload state, and removeUnUploadImages
 * drops local images with upload state 0, 1 or 2.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.util.Log;

import cc.ralnenex.v3.function.selectimgs.model.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class RouteLineImage {
    public List<ImageBean> imageList = new ArrayList<>();
    public int net_count = 0;
    public int currentSelectIndex = -1;

    public String systemPhotoPath;
    public int routeBookId;
    public boolean uploading=false;

    public List<ImageBean> getImageList() {
        return this.imageList;
    }

    /**
     * A null path is ignored, and a path already in the list is not added again. The index must
     * lie between 0 and the list size.
     */
    public void addLocalImagePath(String filePath, int index) {
        if (filePath == null) return;

        boolean isContain = false;
        for (ImageBean imageBean : this.imageList) {
            if (imageBean.getPath().equals(filePath)) {
                isContain = true;
                break;
            }
        }

        if (!isContain) {
            ImageBean imageBean = new ImageBean();
            imageBean.setPath(filePath);
            imageBean.setType(1);
            this.imageList.add(index, imageBean);
        }
    }

    public void addLocalImages(List<ImageBean> imageBeans, int index) {
        if (imageBeans == null) return;
        // Iterating backwards and inserting each image at the same index keeps the input order:
        // [A, B] at index 0 becomes A, B, followed by the existing items. Each new image is
        // checked against the list including those just inserted, so a duplicate path within the
        // input is added once. The passed beans themselves are marked as type 1.
        for (int i = imageBeans.size() - 1; i >= 0; i--) {
            ImageBean imageBean = imageBeans.get(i);
            boolean isContain = false;
            for (ImageBean imageBean1 : this.imageList) {
                if (imageBean.getPath().equals(imageBean1.getPath())) {
                    isContain = true;
                    break;
                }
            }


            if (!isContain) {
                imageBean.setType(1);
                this.imageList.add(index, imageBean);
            }
        }
    }

    public void addNetImages(List<RouteLineData.ImagesBean> imageBeans) {
        if (imageBeans == null) return;

        for (int i = 0; i < imageBeans.size(); i++) {

            RouteLineData.ImagesBean imageBean = imageBeans.get(i);
            // Null entries and blank paths are skipped; the rest are appended at the end as type
            // 0.
            if (imageBean == null || imageBean.getImage_path() == null || imageBean.getImage_path().trim().equals(""))
                continue;

            ImageBean imageBean1 = new ImageBean();
            imageBean1.setPath(imageBean.getImage_path());
            imageBean1.setType(0);

            boolean isContain = false;
            for (ImageBean imageBean2 : this.imageList) {
                if (imageBean1.getPath().equals(imageBean2.getPath())) {
                    isContain = true;
                    break;
                }

            }
            if (!isContain) this.imageList.add(imageBean1);
        }
    }

    public ArrayList<String> getImagePathList() {
        ArrayList<String> list = new ArrayList<>();
        for (ImageBean imageBean : this.imageList) {
            // Only local images are returned, so network paths are excluded.
            if (imageBean.getType() == 1) list.add(imageBean.getPath());
        }
        return list;
    }

    public ArrayList<ImageBean> getUnUploadImages() {
        ArrayList<ImageBean> list = new ArrayList<>();
        for (ImageBean imageBean : this.imageList) {
            if (imageBean.getUploadState() == 0 && imageBean.getType() == 1)
                list.add(imageBean);
        }
        return list;
    }

    public void removeUnUploadImages() {
        // i advances only when nothing is removed, because a removal shifts the next image into
        // position i.
        for (int i = 0; i < this.imageList.size(); ) {
            ImageBean imageBean = this.imageList.get(i);
            if (imageBean.getType() == 1 && (imageBean.getUploadState() == 0 || imageBean.getUploadState() == 1 || imageBean.getUploadState() == 2)) {
                Log.i("RLD", "remove unupload imageState=" + imageBean.getUploadState() + " imagePath=" + imageBean.getPath());
                this.imageList.remove(imageBean);
            } else {
                i++;
            }
        }
    }

}
