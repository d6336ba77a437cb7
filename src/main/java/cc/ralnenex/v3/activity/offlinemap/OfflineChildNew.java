/*
 * Builds and drives one row of an offline map list for a city or province, backed by the AMap
 * OfflineMapManager passed in. setOffLineCity fills the row and pushes the city's state and
 * percentage through notifyViewDisplay into a Handler. The Handler picks one display method, which
 * sets the action button, the cancel button, the status text and two width-scaled progress masks.
 * A tap on the action button pauses, starts or offers deletion depending on the stored state, and
 * the cancel button opens a delete or a delete-and-update dialog. setIsUserCity and setHasUserCity
 * must be called before setOffLineCity, which reads them.
 */
package cc.ralnenex.v3.activity.offlinemap;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import org.apache.log4j.Logger;

public class OfflineChildNew implements View.OnClickListener, View.OnLongClickListener {
  private Logger log = Logger.getLogger("OfflineChildNew");
  private Context mContext;
  private OfflineMapCity mMapCity;
  private TextView mOffLineCityName;
  private TextView mDownloadImage;
  private boolean mIsDownloading = false;
  private TextView mDownloadProgress;
  /**
   * v_progress_mask tracks the download percent and v_unzip_mask the unzip percent; both are sized
   * by updateLoadProgress and updateUnzipProgress.
   */
  private View v_progress_mask;
  private View v_unzip_mask;

  private View mOffLineChildView;
  private LinearLayout ll_operation;
  private ImageView iv_nowpos_logo;

  private ProgressBar pb_loading;

  private View vBottomLine;

  private TextView download_cancel;

  /**
   * isProvince makes startDownload download by province name; hasUserCity and isUserCity choose
   * the separator and the locating layout in setOffLineCity.
   */
  private boolean isProvince = false;
  private boolean hasUserCity = false;
  private boolean isUserCity = false;

  private OfflineMapManager amapManager;
  /**
   * Last dialog this row created; both dialog listeners dismiss through this field rather than
   * through their own dialog argument.
   */
  AlertDialog dialog;


  // msg.what is the offline map download state, msg.obj its completion percentage
  private Handler handler = new Handler(msg -> {
    // The Handler is built with no Looper argument, so messages run on the looper of the thread
    // that constructs this row. obj is an Integer because notifyViewDisplay boxes the percentage;
    // states not listed below leave the row unchanged.
    int completeCode = (Integer) msg.obj;
    switch (msg.what) {
      case -1: {
        log.error("下载离线地图：error");
        displayExceptionStatus();
      }
      break;
      case 0: {
        displyaLoadingStatus(completeCode);
      }
      break;
      case 1: {
        displayUnZIPStatus(completeCode);
      }
      break;
      case 2: {
        displayWaitingStatus(completeCode);
      }
      break;
      case 3: {
        displayPauseStatus(completeCode);
      }
      break;
      case 4: {
        displaySuccessStatus();
      }
      break;
      case 6: {
        displayDefault();
      }
      break;
      // -1 and 101 to 103 share the exception view.
      case 101:
      case 102:
      case 103: {
        log.error("下载离线地图 errorcode == " + msg.what);
        displayExceptionStatus();
      }
      break;
    }
    // Returning true marks the message as handled, so Handler does no further handling.
    return true;
  });


  /**
   * The row is inflated at once, so getOffLineChildView works right after construction; the city
   * comes later through setOffLineCity.
   */
  public OfflineChildNew(Context context, OfflineMapManager manager) {
    mContext = context;
    initView();
    amapManager = manager;
  }

  public OfflineChildNew(Context context, OfflineMapManager manager, boolean hasCity) {
    mContext = context;
    hasUserCity = hasCity;
    initView();
    amapManager = manager;
  }

  public boolean isProvince() {
    return isProvince;
  }

  public void setProvince(boolean province) {
    isProvince = province;
  }

  public void setHasUserCity(boolean has) {
    hasUserCity = has;
  }

  public void setIsUserCity(boolean is) {
    isUserCity = is;
  }


  /**
   * Null until setOffLineCity receives a city.
   */
  public String getCityName() {
    if (mMapCity != null) {
      return mMapCity.getCity();
    }
    return null;
  }

  public View getOffLineChildView() {
    return mOffLineChildView;
  }

  private void initView() {

    LayoutInflater inflater = (LayoutInflater) mContext
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mOffLineChildView = inflater.inflate(R.layout.offlinemap_child_new, null);

    mOffLineCityName = mOffLineChildView.findViewById(R.id.name);// 城市名字
    mDownloadImage = mOffLineChildView.findViewById(R.id.download_status_image);// 下载状态图
    download_cancel = mOffLineChildView.findViewById(R.id.download_cancel);
    mDownloadProgress = mOffLineChildView.findViewById(R.id.download_progress_status);// 下载状态文字

    v_progress_mask = mOffLineChildView.findViewById(R.id.v_progress_mask);
    v_unzip_mask = mOffLineChildView.findViewById(R.id.v_unzip_mask);

    ll_operation = mOffLineChildView.findViewById(R.id.ll_operation);
    pb_loading = mOffLineChildView.findViewById(R.id.pb_loading);
    iv_nowpos_logo = mOffLineChildView.findViewById(R.id.iv_nowpos_logo);
    vBottomLine = mOffLineChildView.findViewById(R.id.vBottomLine);

    // Listens to the action button and the cancel button, plus a long press on the whole row.
    mDownloadImage.setOnClickListener(this);
    download_cancel.setOnClickListener(this);
    mOffLineChildView.setOnLongClickListener(this);
  }

  /**
   * Accepts null to show only the separator and the locating layout before a city is known; a
   * later call with a city sets the name and renders its state. The user-city row gets a 16dp
   * light-gray band, other rows a 1px line indented 16dp on the left.
   */
  public void setOffLineCity(OfflineMapCity child) {


    if (isUserCity) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vBottomLine
          .getLayoutParams();
      params.leftMargin = 0;
      params.rightMargin = 0;
      params.height = DensityUtil.dip2px(16);
      vBottomLine.setLayoutParams(params);
      vBottomLine.setBackgroundColor(Color.rgb(240, 240, 240));
      if (hasUserCity) {
        ll_operation.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        iv_nowpos_logo.setVisibility(View.VISIBLE);
        // Left blank here; the city name set below replaces it when child is non-null.
        mOffLineCityName.setText("");
      } else {
        ll_operation.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        iv_nowpos_logo.setVisibility(View.INVISIBLE);
        mOffLineCityName.setText(R.string.locationing);
      }
    } else {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vBottomLine
          .getLayoutParams();
      params.leftMargin = DensityUtil.dip2px(16);
      params.rightMargin = 0;
      params.height = 1;
      vBottomLine.setLayoutParams(params);
      vBottomLine.setBackgroundColor(Color.rgb(223, 223, 223));
    }

    if (child != null) {
      if (isUserCity) {
        iv_nowpos_logo.setVisibility(View.VISIBLE);
      } else {
        iv_nowpos_logo.setVisibility(View.GONE);
      }
      ll_operation.setVisibility(View.VISIBLE);
      pb_loading.setVisibility(View.GONE);

      mMapCity = child;
      mOffLineCityName.setText(mMapCity.getCity());
      // Rendering goes through the Handler, so the row changes on a later pass of the looper, not
      // inside this call.
      notifyViewDisplay(mMapCity.getState(), mMapCity.getcompleteCode(), mIsDownloading);
    }
  }

  /**
   * 通知ui，刷新
   *
   * @param status 下载状态
   */
  private void notifyViewDisplay(int status, int completeCode, boolean isChecking) {
    // State and percent are written back into the city before posting, so display methods that
    // read mMapCity see the same values as the message.
    if (mMapCity != null) {
      mMapCity.setState(status);
      mMapCity.setCompleteCode(completeCode);
    }

    Message msg = new Message();
    msg.what = status;
    msg.obj = completeCode;
    handler.sendMessage(msg);
  }

  /**
   * 默认状态
   */
  private void displayDefault() {
    download_cancel.setVisibility(View.GONE);

    mDownloadProgress.setVisibility(View.VISIBLE);
    mDownloadImage.setVisibility(View.VISIBLE);
    mDownloadImage.setBackgroundResource(R.drawable.shape_black_stroke_offlinemap);
    mDownloadImage.setText(R.string.download);
    mDownloadImage.setTextColor(ResUtils.getColor(R.color.v4_text_common));
    // Bytes to megabytes, truncated to two decimals: 5,500,000 bytes gives 5.2452, then 524 after
    // the int cast, shown as 5.24 M.
    double city_size = ((int) (mMapCity.getSize() / 1024.0 / 1024.0 * 100)) / 100.0;
    mDownloadProgress.setText(String.valueOf(city_size) + " M");
    mDownloadProgress.setTextColor(getProgressColor());


    updateUnzipProgress(0);
    updateLoadProgress(0);
  }


  /**
   * 发现新版本的状态
   */
  private void displayHasNewVersion() {
    mDownloadProgress.setVisibility(View.VISIBLE);
    mDownloadImage.setVisibility(View.VISIBLE);
    mDownloadImage.setText(R.string.update1);
    mDownloadImage.setTextColor(ResUtils.getColor(R.color.v4_text_common));
    mDownloadProgress.setText(R.string.updated);
    mDownloadProgress.setTextColor(getProgressColor());
  }

  /**
   * 等待状态
   */
  private void displayWaitingStatus(int completeCode) {
    // The waiting view shows 0% and empties both bars, whatever completeCode holds.
    download_cancel.setVisibility(View.VISIBLE);
    download_cancel.setBackgroundResource(R.drawable.shape_black_stroke_offlinemap);

    mDownloadProgress.setVisibility(View.VISIBLE);
    mDownloadImage.setVisibility(View.VISIBLE);
    mDownloadImage.setBackgroundResource(R.drawable.shape_black_stroke_offlinemap);
    mDownloadImage.setText(R.string.wait);
    mDownloadImage.setTextColor(ResUtils.getColor(R.color.v4_text_common));
    mDownloadProgress.setTextColor(getProgressColor());
    mDownloadProgress.setText("0%");
    updateLoadProgress(0);
    updateUnzipProgress(0);

  }

  /**
   * 下载异常状态
   */
  private void displayExceptionStatus() {
    // The button returns to its download label; a tap in these states falls into onClick's default
    // branch and tries the download again.
    mDownloadProgress.setVisibility(View.VISIBLE);
    mDownloadImage.setVisibility(View.VISIBLE);
    mDownloadImage.setText(R.string.download);
    mDownloadImage.setBackgroundResource(R.drawable.shape_black_stroke_offlinemap);
    mDownloadImage.setTextColor(ResUtils.getColor(R.color.v4_text_common));
    mDownloadProgress.setTextColor(getProgressColor());
    mDownloadProgress.setText(R.string.downloaderror);

    updateLoadProgress(0);
    updateUnzipProgress(0);


  }

  /**
   * 暂停状态
   */
  private void displayPauseStatus(int completeCode) {
    // The city's stored percent takes precedence over the argument, which is used only while no
    // city is set.
    if (mMapCity != null) {
      completeCode = mMapCity.getcompleteCode();
    }

    download_cancel.setVisibility(View.VISIBLE);
    download_cancel.setBackgroundResource(R.drawable.shape_black_stroke_offlinemap);
    mDownloadProgress.setVisibility(View.VISIBLE);
    mDownloadImage.setVisibility(View.VISIBLE);
    mDownloadImage.setBackgroundResource(R.drawable.shape_black_stroke_offlinemap);
    mDownloadImage.setText(R.string.goon1);
    mDownloadImage.setTextColor(ResUtils.getColor(R.color.v4_text_common));
    mDownloadProgress.setTextColor(getProgressColor());
    mDownloadProgress.setText(completeCode + "%");

    updateLoadProgress(completeCode);
    updateUnzipProgress(0);
  }

  /**
   * 下载成功状态
   */
  private void displaySuccessStatus() {

    download_cancel.setVisibility(View.GONE);

    mDownloadProgress.setVisibility(View.VISIBLE);
    mDownloadImage.setVisibility(View.VISIBLE);
    mDownloadImage.setBackgroundResource(R.drawable.shape_black_stroke_offlinemap);
    mDownloadImage.setText(R.string.delete2);
    mDownloadImage.setTextColor(ResUtils.getColor(R.color.v4_text_common));
    mDownloadProgress.setText(R.string.downloaded);
    mDownloadProgress.setTextColor(getProgressColor());

    updateLoadProgress(0);
    updateUnzipProgress(0);


  }

  /**
   * 解压状态
   */
  private void displayUnZIPStatus(int completeCode) {
    // Both buttons are hidden while unzipping, so onClick gets no taps from them; the download bar
    // stays at 100 and the unzip bar follows completeCode.
    mDownloadProgress.setVisibility(View.VISIBLE);
    mDownloadImage.setVisibility(View.GONE);
    download_cancel.setVisibility(View.GONE);
    mDownloadProgress.setText(mContext.getString(R.string.jieya) + completeCode + "%");
    mDownloadProgress.setTextColor(getProgressColor());


    updateLoadProgress(100);//解压就说明下载完成
    updateUnzipProgress(completeCode);
  }

  private int getProgressColor() {
    return Color.rgb(180, 180, 180);
  }

  /**
   * 下载中状态
   */
  private void displyaLoadingStatus(int completeCode) {
    // A city is needed because the percent shown comes from mMapCity, which notifyViewDisplay has
    // just updated.
    if (mMapCity == null) {
      return;
    }

    download_cancel.setVisibility(View.VISIBLE);
    download_cancel.setBackgroundResource(R.drawable.shape_black_stroke_offlinemap);

    mDownloadProgress.setVisibility(View.VISIBLE);
    mDownloadProgress.setText(mMapCity.getcompleteCode() + "%");
    updateLoadProgress(mMapCity.getcompleteCode());

    mDownloadImage.setVisibility(View.VISIBLE);
    mDownloadImage.setBackgroundResource(R.drawable.shape_black_stroke_offlinemap);
    mDownloadImage.setText("暂停");
    mDownloadImage.setTextColor(ResUtils.getColor(R.color.v4_text_common));
    mDownloadProgress.setTextColor(getProgressColor());

  }

  /**
   * 暂停下载
   */
  private synchronized void pauseDownload() {
    // Calls pause and then restart on the shared manager; the method is synchronized on this row,
    // so it cannot overlap startDownload on the same row.
    amapManager.pause();
    amapManager.restart();
  }

  /**
   * 开始下载
   *
   * @return 是否成功开始下载
   */
  private synchronized boolean startDownload() {
    // Requires a city. A refusal by the manager is logged and shown as a toast, and false sends
    // onClick to the exception view.
    try {
      if (isProvince) {
        amapManager.downloadByProvinceName(mMapCity.getCity());
      } else {
        amapManager.downloadByCityName(mMapCity.getCity());
      }
      return true;
    } catch (AMapException e) {
      log.error("离线地图下载失败", e);
      ToastUtil.show(e.getErrorMessage());
      return false;
    }
  }

  @Override
  public void onClick(View v) {

    // The action button branches on the city's stored state: 0 pauses, 1 is ignored, 4 asks to
    // delete, and any other state starts a download and shows the waiting view, or the exception
    // view if the start fails.
    if (v.equals(mDownloadImage)) {

      if (mMapCity != null) {
        int status = mMapCity.getState();
        int completeCode = mMapCity.getcompleteCode();
        switch (status) {
          case 0: {
            //下载 => 暂停 , 刷新状态
            pauseDownload();
            displayPauseStatus(completeCode);
          }
          break;
          case 1: {
            //正在解压 => do nothing
          }
          break;
          case 4: {
            //下载成功 => 刪除,刷新状态
            showDeleteDialog(mMapCity.getCity());
          }
          break;
          // For example, a city in state 3 or 6 lands here and is downloaded by name.
          default: {
            //开始下载, 刷新状态
            if (startDownload()) {
              displayWaitingStatus(completeCode);
            } else {
              displayExceptionStatus();
            }
          }
          break;
        }
        Log.e("zxy-child", mMapCity.getCity() + " " + mMapCity.getState());
      }


    } else if (v.equals(download_cancel)) {
      // Assumes a city is set. State 4 offers delete or update, state 6 does nothing, and any
      // other state offers delete.
      if (mMapCity.getState() == 4) {
        showDeleteUpdateDialog(mMapCity.getCity());
      } else if (mMapCity.getState() != 6) {
        showDeleteDialog(mMapCity.getCity());
      }
    }
  }

  /**
   * 删除城市弹窗
   */
  public synchronized void showDeleteDialog(final String name) {

    // The list item has no listener; only the positive button removes the city by name, after
    // dismissing the dialog, and the negative button just closes it.
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
    builder.setTitle(name);
    builder.setItems(new String[]{mContext.getString(R.string.del_city)},
        null);
    builder.setPositiveButton(R.string.confirm,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            OfflineChildNew.this.dialog.dismiss();
            // Without a manager, the tap only closes the dialog.
            if (amapManager == null) {
              return;
            }
            amapManager.remove(name);
          }
        });
    builder.setNegativeButton(R.string.cancel, null);
    dialog = builder.create();
    dialog.show();
  }

  /**
   * 可更新弹窗
   */
  public void showDeleteUpdateDialog(final String name) {

    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
    builder.setTitle(name);
    // -1 preselects nothing. A tap acts at once and closes the dialog; a failed update is logged
    // and shown to the user, and the row keeps its downloaded map.
    builder.setSingleChoiceItems(new String[]{mContext.getString(R.string.delete),
            mContext.getString(R.string.check_update)}, -1,
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            OfflineChildNew.this.dialog.dismiss();
            if (amapManager == null) {
              return;
            }
            // which is the tapped item's index: 0 removes the city, 1 asks the manager to update
            // it by name.
            switch (which) {
              case 0: {
                amapManager.remove(name);
              }
              break;
              case 1: {
                try {
                  amapManager.updateOfflineCityByName(name);
                } catch (AMapException e) {
                  log.error("离线地图更新失败", e);
                  ToastUtil.show(e.getErrorMessage());
                }
              }
              break;
            }
          }
        });
    builder.setNegativeButton(R.string.cancel, null);
    dialog = builder.create();
    dialog.show();

  }

  private void updateLoadProgress(int complateCode) {
    RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) v_progress_mask
        .getLayoutParams());
    // Width is a share of the full screen width, not of the row: 50 on a 1080-pixel screen gives
    // about 540 pixels, and 100 gives the whole width.
    params.width = (int) (DensityUtil.getScreenW() * 0.01f * complateCode);
    v_progress_mask.setLayoutParams(params);
  }

  private void updateUnzipProgress(int complateCode) {
    RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) v_unzip_mask
        .getLayoutParams());
    params.width = (int) (DensityUtil.getScreenW() * 0.01f * complateCode);
    v_unzip_mask.setLayoutParams(params);
  }

  @Override
  public boolean onLongClick(View v) {
    // Returns false, so the long press is reported as not handled.
    return false;
  }

}
