/*
 * Observable view model wrapping one Bike for the add and edit screen. Getters turn bike fields
 * into display text or flags. Setters write into the same Bike and then fire a property change so
 * bound views read the value again; derived values such as the type name and save state refresh
 * only when their notify method is called.
 */
package cc.ralnenex.v3.activity.bike.add.model;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.activity.bike.add.AddBikeBiz;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.vo.Bike;

public class AddBikeMv extends BaseObservable {
  Bike data;
  boolean isEdit;
  
  public AddBikeMv(Bike data, boolean isEdit) {
    this.data = data;
    this.isEdit = isEdit;
  }
  

  
  @Bindable
  public String getDesc() {
    return data.getDescription() == null? ResUtils.getString(R.string.no_set): data.getDescription();
  }
  
  public void setDesc(String value) {
    data.setDescription(value);
    notifyDesc();
  }
  
  public void notifyDesc() {
    notifyPropertyChanged(29);
  }
  
  @Bindable
  public String getType() {
    // Through getTypeName this may set a default type on the wrapped bike while it is being read.
    return AddBikeBiz.getTypeName(data);
  }
  
  public void notifyType() {
    notifyPropertyChanged(115);
  }
  
  @Bindable
  public boolean getTypeVisible() {
    return data.getModel() == null || data.getModel().trim().length() == 0;
  }
  
  public void notifyTypeVisible() {
    notifyPropertyChanged(116);
  }
  
  /**
   * A bike being edited keeps its brand fixed and shows delete; a new bike does the opposite.
   */
  @Bindable
  public boolean getBrandClickable() {
    return !isEdit;
  }
  
  @Bindable
  public boolean getDeleteVisible() {
    return isEdit;
  }

  
  @Bindable
  public boolean getCanChangeBrand() {
    return false;
  }
  
  @Bindable
  public String getWheel() {
    // A perimeter of 2096 shows as "2096mm"; zero or negative shows the not-set text.
    return data.getRear_wheel_perimeter() <= 0? ResUtils.getString(R.string.no_set): data.getRear_wheel_perimeter() + "mm";
  }
  
  public void setWheel(int value) {
    data.setRear_wheel_perimeter(value);
    notifyWheel();
  }
  
  public void notifyWheel() {
    notifyPropertyChanged(138);
  }
  
  @Bindable
  public boolean getIsQicycleXC650() {
    return data.getModel() != null && data.getModel().equals("AA500001");
  }

  @Bindable
  public boolean getCanSave() {
    return AddBikeBiz.checkComplete(data);
  }

  /**
   * It only fires the change event; getCanSave then recomputes completeness from the bike.
   */
  public void setCanSave() {
    notifyPropertyChanged(15);
  }
  
  @Bindable
  public String getBrandLogoPath() {
    return data.getBrand_image_path();
  }
  
  public void notifyBrandLogoPath() {
    notifyPropertyChanged(11);
  }
  
  public static void bindBikeBrandLogo(ImageView view, String uri) {
    PhotoTool.load(view, uri, new PhotoTool.PhotoAdapter() {
      @Override
      public void onBitmapLoaded(Bitmap bitmap) {
        // Height is fixed at 16 dp and width keeps the bitmap's aspect ratio, so a 200 by 50
        // bitmap with 16 dp at 48 px gets a width of 192 px. The cast needs RelativeLayout params,
        // and a missing or empty bitmap leaves the view unchanged.
        if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
          params.height = DensityUtil.dip2px(16);
          params.width = (int)(1f * params.height * bitmap.getWidth() / bitmap.getHeight());
          view.setLayoutParams(params);
          view.setImageBitmap(bitmap);
        }
      }
    });
  }
}
