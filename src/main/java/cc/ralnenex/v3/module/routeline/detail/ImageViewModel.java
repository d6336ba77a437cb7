/*
 * A data-binding view model for one selected or uploaded image, exposing its loading state and a
 * loadable path. The "img" binding adapter loads that path into a quarter-screen square ImageView.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import cc.ralnenex.v3.function.selectimgs.model.ImageBean;

import com.selrerix.helper.DensityUtil;
import com.squareup.picasso.Picasso;

public class ImageViewModel extends BaseObservable {
    ImageBean imageBean;

    public ImageViewModel(ImageBean bean){
        imageBean=bean;
    }

    /**
     * The image counts as loading only while its upload state equals 1.
     */
    @Bindable
    public boolean getIsLoading(){
        return imageBean.getUploadState()==1;
    }

    @Bindable
    public String getImagePath(){
        return imageBean.getPath().startsWith("http")?imageBean.getPath():"file:///"+imageBean.getPath();
    }

    /**
     * Loads through Picasso, resized to a square of one quarter of the screen width and
     * center-cropped.
     */
    @BindingAdapter({"img"})
    public static void bindRouteLineSmallImage(ImageView view, String str){
        Picasso.with(view.getContext()).load(str).resize(DensityUtil.getScreenW()/4,DensityUtil.getScreenW()/4).centerCrop().into(view);
    }
}
