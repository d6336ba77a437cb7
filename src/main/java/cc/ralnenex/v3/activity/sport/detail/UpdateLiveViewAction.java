/*
 * Holds the arguments for RunDetailNewActivity.updateLiveView so they can be bound before an image
 * is loaded. When RxJava invokes call with the loaded value, that value is cast to Bitmap and
 * passed on together with the stored fields.
 */
package cc.ralnenex.v3.activity.sport.detail;

import android.graphics.Bitmap;
import android.view.View;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.utils.AsynImageView;

import rx.functions.Action1;

public final class UpdateLiveViewAction implements Action1 {
  public final RunDetailNewActivity activity;

  public final AsynImageView imageView;

  public final View view;

  public final int index;

  public final int count;

  public final LocationPoint point;

  public final String text;

  public final boolean flag;

  public final int colorIndex;

  public UpdateLiveViewAction(RunDetailNewActivity activity, AsynImageView imageView, View view, int index, int count, LocationPoint point, String text, boolean flag, int colorIndex) {
    this.activity = activity;
    this.imageView = imageView;
    this.view = view;
    this.index = index;
    this.count = count;
    this.point = point;
    this.text = text;
    this.flag = flag;
    this.colorIndex = colorIndex;
  }

  @Override
  public final void call(Object bitmap) {
    // A non-Bitmap value throws ClassCastException here; null is passed through unchanged.
    this.activity.updateLiveView(imageView, view, index, count, point, text, flag, colorIndex, (Bitmap) bitmap);
  }
}
