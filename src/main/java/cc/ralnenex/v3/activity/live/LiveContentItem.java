/*
 * Binds one live post into a list row: its text, address, and then either a quoted post or its own
 * media, plus sport stats for end-of-sport posts. bindView picks the path: a post with a reference
 * goes to bindRef; otherwise bindImages runs when there is no video and bindVideo when there is,
 * then bindLive if it is an end-of-sport post. Taps are reported through the default EventBus as
 * the nested event classes. A video is downloaded to external storage before it plays. While that
 * runs, the share button is disabled through the subject returned by observableShareBtnClickable;
 * cancelDownload disposes a download that is still running.
 */
package cc.ralnenex.v3.activity.live;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.LiveContentBinding;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.FileDownloader;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.MyGridViewAdapter;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.view.GridViewItem;

import app.config.UserSession;

import com.selrerix.helper.DisplayUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveContentItem extends BaseItem<LiveContentBinding> {
    /**
     * The directory is resolved once per instance. Each instance downloads to a file name of its
     * own, so two items never write or play the same file.
     */
    private static int items = 0;
    private final String savedPath = Environment.getExternalStorageDirectory().getPath() + "/qiji/";
    private final String savedfilename = "LiveVideo" + (++items) + ".mp4";

    private String imagePath;
    /**
     * Video size in pixels. -1 means unknown, and bindVideo treats any value of zero or less as
     * invalid.
     */
    private int width = -1;
    private int height = -1;
    /**
     * Thumbnail size used to shape the single image. While either is zero or less, bindImages
     * falls back to a 200 by 200 square.
     */
    private int thumbWidth = -1;
    private int thumbHeight = -1;
    private String thumbPath;
    /**
     * Non-null only while a download is running; the completion callback, the error callback and
     * cancelDownload each dispose it and set it to null.
     */
    private Disposable mDownloadSubscription;
    private ArrayList<String> imagePaths;
    private String refImagePath;
    private String refThumbPath;
    private int refWidth;
    private int refHeight;
    private String videoPath;
    private boolean hasRef;
    private boolean isEndSportLive;
    /**
     * A PublishSubject replays nothing, so an observer only sees values emitted after it
     * subscribed.
     */
    private PublishSubject<Boolean> mShareBtnEnableSubject;
    /**
     * The value 1 hides the equipment block in bindLive, whatever the equipment fields hold.
     */
    private int sportType;

    private String equipmentImage;
    private String equipmentName;
    private String refUser;
    private String refContent;
    /**
     * These may be null; bindLive then shows fixed zero texts in place of formatted values.
     */
    private Double distance;
    private Double sportTime;
    private Double avgSpeed;
    /**
     * Set before the first automatic download, so binding the same item again does not start a
     * second one.
     */
    private boolean isDownloadedVideo;
    private String address;
    private String content;
    private String postTime;

    public LiveContentItem() {
        // Created here so observableShareBtnClickable can be subscribed to before the item is ever
        // bound.
        mShareBtnEnableSubject = PublishSubject.create();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_live_detail_content;
    }

    private void bindVideo(final ViewHolder holder) {
        if (videoPath != null && videoPath.length() > 0) {
            holder.binding.rlMedia3.setVisibility(View.VISIBLE);
            // Grey placeholder until a thumbnail or image loads over it.
            holder.binding.aivPhoto.setImageResource(R.color.u2_gray_e1);

            // Preparing starts after the download completes and calls setVideoURI, so playback
            // begins as soon as the file is ready.
            holder.binding.videoView.setOnPreparedListener(mediaPlayer -> {
                holder.binding.videoView.start();
            });

            // Returning false reports the error as not handled, which leaves it to the VideoView's
            // default handling.
            holder.binding.videoView.setOnErrorListener((mediaPlayer, i, i1) -> false);

            // After playback the preview and logo return and sharing is enabled again. Tapping the
            // logo then starts a fresh download rather than replaying the saved file.
            holder.binding.videoView.setOnCompletionListener(mediaPlayer -> {
                holder.binding.progress.setVisibility(View.GONE);
                holder.binding.ivLogo.setVisibility(View.VISIBLE);
                holder.binding.videoView.setVisibility(View.GONE);
                holder.binding.rlMedia3.setVisibility(View.VISIBLE);
                publishShareBtnClickable(true);
            });

            // Without valid video sizes the preview is hidden and no automatic download is set
            // up. The logo tap still starts a download.
            if (width <= 0 || height <= 0) {
                holder.binding.aivPhoto.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.binding.aivPhoto.getLayoutParams();
                ViewGroup.LayoutParams videoParams = holder.binding.videoView.getLayoutParams();

                int screenWidth = CommonUtils.getDisplayMetrics(holder.binding.getRoot().getContext()).widthPixels;
                // Height keeps the video's aspect ratio at full screen width, e.g. a 720 by 1280
                // video on a 1080-pixel screen gives 1080 * 1280 / 720 = 1920.
                int imageHeight = (int) (screenWidth * (height * 1f / width * 1f));
                imageParams.width = screenWidth;
                imageParams.height = imageHeight;

                videoParams.width = screenWidth;
                videoParams.height = imageHeight;
                holder.binding.videoView.setLayoutParams(videoParams);
                holder.binding.aivPhoto.setLayoutParams(imageParams);

                holder.binding.aivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.binding.aivPhoto.setBackgroundColor(Color.rgb(225, 225, 225));

                // The thumbnail is preferred; the full image is used only when no thumbnail path
                // is set, and with neither the grey placeholder stays.
                if (thumbPath != null && thumbPath.length() > 0) {
                    holder.binding.aivPhoto.setVisibility(View.VISIBLE);
                    holder.binding.aivPhoto.loadFromUrl(thumbPath);
                } else if (imagePath != null && imagePath.length() > 0) {
                    holder.binding.aivPhoto.setVisibility(View.VISIBLE);
                    holder.binding.aivPhoto.loadFromUrl(imagePath);
                }

                if (!isDownloadedVideo) {
                    isDownloadedVideo = true;
                    downloadVideo(holder);
                }
            }
            holder.binding.ivLogo.setOnClickListener(view -> downloadVideo(holder));
        } else {
            holder.binding.rlMedia3.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one sized image or, when more than one path is set, a three-column grid. Tapping
     * either posts an event instead of opening anything here.
     */
    private void bindImages(final ViewHolder holder) {
        RelativeLayout rlImage = holder.binding.rlMedia2;
        ImageView aivPhoto = holder.binding.ivRole;
        holder.binding.ivPlay.setVisibility(View.GONE);
        holder.binding.llFooter.setVisibility(View.GONE);
        // The single image is hidden when no image path is set, and also whenever a video path is
        // set.
        if (TextUtils.isEmpty(imagePath) || ! TextUtils.isEmpty(videoPath)) {
            rlImage.setVisibility(View.GONE);
            aivPhoto.setVisibility(View.GONE);
        } else {
            // bigger always takes the height and smaller the width, whichever is actually larger.
            int bigger = 200;
            int smaller = 200;
            if (thumbWidth > 0 && thumbHeight > 0) {
                bigger = thumbHeight;
                smaller = thumbWidth;
            }
            holder.binding.rlMedia2.setVisibility(View.VISIBLE);
            aivPhoto.setVisibility(View.VISIBLE);
            aivPhoto.setImageResource(R.color.u2_gray_e1);

            if (isEndSportLive) {
                // ratio is height over width. With a 1080-pixel screen at density 3 the width is
                // 1080 - 96 = 984, and a 600 by 900 thumbnail (ratio 1.5) gives a height of 1476.
                double ratio = ((double) bigger) * 1.0 / ((double) smaller);
                LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) rlImage.getLayoutParams();
                ViewGroup.LayoutParams aivPhotoParams = aivPhoto.getLayoutParams();

                int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(32.0F);
                aivPhotoParams.width = width;
                aivPhotoParams.height = (int) (((float)width) * ((float)ratio));
                imageLayoutParams.width = width;
                imageLayoutParams.height = aivPhotoParams.height;
                rlImage.setLayoutParams(imageLayoutParams);
                aivPhoto.setLayoutParams(aivPhotoParams);
                aivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                aivPhoto.setOnClickListener(v -> EventBus.getDefault().post(new LiveClickEvent()));
                holder.binding.llFooter.setOnClickListener(v -> EventBus.getDefault().post(new LiveClickEvent()));
                PhotoTool.loadFit(aivPhoto, imagePath);
            } else {
                LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) rlImage.getLayoutParams();
                RelativeLayout.LayoutParams aivPhotoParams = (RelativeLayout.LayoutParams) aivPhoto.getLayoutParams();

                // 172dp in pixels
                int dp172 = DisplayUtils.dp2px(172.0F);
                // Landscape or square up to 2:1 keeps 172dp width. At density 3 (516 pixels) an
                // 800 by 600 thumbnail gives 516 wide by 600 * 516 / 800 = 387 high.
                if (smaller >= bigger && smaller <= 2 * bigger) {
                    aivPhotoParams.width = dp172;
                    aivPhotoParams.height = (int) (bigger * 1f * dp172 / smaller);
                    aivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                } else if (bigger > smaller && bigger <= 2 * smaller) {
                    aivPhotoParams.height = dp172;
                    aivPhotoParams.width = (int) (smaller * 1f * dp172 / bigger);
                    aivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    aivPhotoParams.height = dp172;
                    aivPhotoParams.width = dp172;
                    aivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.binding.ivPlay.setVisibility(View.VISIBLE);
                }

                // The container takes the image's size so nothing shows around it.
                imageLayoutParams.width = aivPhotoParams.width;
                imageLayoutParams.height = aivPhotoParams.height;
                rlImage.setLayoutParams(imageLayoutParams);
                aivPhoto.setLayoutParams(aivPhotoParams);
                aivPhoto.setOnClickListener(v -> EventBus.getDefault().post(new ImageClickEvent(imagePath, null)));
                // The 200 by 200 fallback lands in the first branch and comes out square, so it is
                // also loaded with the plain call.
                if (aivPhotoParams.height == aivPhotoParams.width) {
                    PhotoTool.load(aivPhoto, CommonUtils.getImageUrl(imagePath));
                } else {
                    PhotoTool.loadFit(aivPhoto, CommonUtils.getImageUrl(imagePath));
                }
            }
        }

        // The grid is hidden by default and sized to the screen width minus 32dp, matching the
        // end-of-sport image width.
        holder.binding.gridImages.setVisibility(View.GONE);
        LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) holder.binding.gridImages.getLayoutParams();
        gridParams.width = DisplayUtils.getScreenWidth() -  DisplayUtils.dp2px(32.0F);
        holder.binding.gridImages.setLayoutParams(gridParams);
        // A list of more than one path overrides the single image, which is hidden even if it was
        // just shown. A list of exactly one path leaves only the single image.
        if (imagePaths != null && imagePaths.size() > 1) {
            int picSize = imagePaths.size();
            rlImage.setVisibility(View.GONE);
            aivPhoto.setVisibility(View.GONE);
            holder.binding.gridImages.setVisibility(View.VISIBLE);
            holder.binding.gridImages.setNumColumns(3);
            if (picSize == 2 || picSize == 4) {
                holder.binding.gridImages.setNumColumns(3);
                Log.i("1233","livecolumns");
            }
            // Each grid entry is a map holding a GridViewItem under the key "item", in list order.
            List<HashMap<String, GridViewItem>> hListItems = new ArrayList<>();
            for (int i = 0; i < picSize; i++) {
                HashMap<String, GridViewItem> hMap = new HashMap<>();
                hMap.put("item", new GridViewItem(i, imagePaths.get(i)));
                hListItems.add(hMap);
            }
            MyGridViewAdapter myGridViewAdapter = new MyGridViewAdapter(holder.binding.getRoot().getContext(), hListItems, 3);
            holder.binding.gridImages.setAdapter(myGridViewAdapter);
            // The event carries the tapped path and the whole list, so a receiver can page through
            // all images.
            holder.binding.gridImages.setOnItemClickListener((parent, view, position, id) -> EventBus.getDefault().post(new ImageClickEvent(imagePaths.get(position), imagePaths)));
        }
    }

    /**
     * Downloads the video to the fixed file of this item and plays it once the file is complete.
     * It is called automatically from bindVideo and again on every logo tap.
     */
    private void downloadVideo(final ViewHolder holder) {
        // The share button stays disabled from here until playback completes or the download
        // fails.
        publishShareBtnClickable(false);
        holder.binding.progress.setVisibility(View.VISIBLE);
        holder.binding.ivLogo.setVisibility(View.GONE);
        // A new download of this item replaces the file left by its earlier one.
        mDownloadSubscription = FileDownloader.download(CommonUtils.getVideoUrl(RalnenexApplication.getAppContext(), videoPath), savedPath, savedfilename)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                }, throwable -> {
                    // On failure the logo comes back so the user can tap to retry.
                    LogUtils.e(throwable);
                    holder.binding.progress.setVisibility(View.GONE);
                    holder.binding.ivLogo.setVisibility(View.VISIBLE);
                    publishShareBtnClickable(true);
                    mDownloadSubscription.dispose();
                    mDownloadSubscription = null;
                }, () -> {
                    // The file is played from the same path and name it was saved under.
                    Uri uri = Uri.parse(savedPath + savedfilename);
                    holder.binding.rlMedia3.setVisibility(View.GONE);
                    holder.binding.videoView.setVisibility(View.VISIBLE);
                    // When nothing is playing, setting the URI prepares the player and the
                    // prepared listener starts it.
                    if (!holder.binding.videoView.isPlaying()) {
                        holder.binding.videoView.setVideoURI(uri);
                    } else {
                        holder.binding.videoView.start();
                    }
                    mDownloadSubscription.dispose();
                    mDownloadSubscription = null;
                });
    }

    private void bindRef(ViewHolder holder) {
        holder.binding.ivRole.setVisibility(View.GONE);
        holder.binding.llComments.setOnClickListener(v -> EventBus.getDefault().post(new RelayClickEvent()));
        holder.binding.llComments.setVisibility(View.VISIBLE);
        holder.binding.tvCount1.setText(MessageFormat.format("@{0}", refUser));
        if (TextUtils.isEmpty(refContent)) {
            holder.binding.tvUsername.setVisibility(View.GONE);
        } else {
            holder.binding.tvUsername.setText(refContent);
            holder.binding.tvUsername.setVisibility(View.VISIBLE);
        }
        holder.binding.aivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (refWidth > 0 && refHeight > 0) {
            String imagePath = null;
            // Integer division, so the thumbnail is chosen once the width is at least five times
            // the height (1000 by 200 gives 5), and also whenever UserSession.loaded is false.
            if (refWidth / refHeight > 4 || !UserSession.loaded) {
                imagePath = refThumbPath;
                ViewGroup.LayoutParams layoutParams = holder.binding.aivAvatar.getLayoutParams();
                float width = (float) (ScreenUtils.getScreenWidth() / 2);
                float finalHeight;
                float finalWidth;
                // The box is half the screen width. With a 1080-pixel screen (540) a 600 by 1200
                // image gives 270 by 540. A small portrait image such as 200 by 400 exceeds
                // neither side and is scaled up to 540 by 1080.
                if ((refHeight > width || refWidth > width) && refHeight > refWidth) {
                    finalWidth = (refWidth * width)/refHeight;
                    finalHeight = width;
                } else {
                    finalWidth = width;
                    finalHeight = (refHeight * width)/refWidth;
                }

                layoutParams.height = (int) finalHeight;
                layoutParams.width = (int) finalWidth;

                holder.binding.aivAvatar.setLayoutParams(layoutParams);
            } else {
                imagePath = refImagePath;
                ViewGroup.LayoutParams layoutParams = holder.binding.aivAvatar.getLayoutParams();
                // Width is (screen / 160) * 140 in integer steps: 1080 / 160 = 6, so 840 pixels,
                // and an 800 by 600 image gets a height of 600 * 840 / 800 = 630.
                layoutParams.height = (int) (refHeight * 1f * ((ScreenUtils.getScreenWidth() / 160) * 140) / refWidth);
                layoutParams.width = (ScreenUtils.getScreenWidth() / 160) * 140;
                holder.binding.aivAvatar.setLayoutParams(layoutParams);
            }
            holder.binding.aivAvatar.loadFromUrl(imagePath);
        } else {
            // Without both sizes the image is hidden and nothing is loaded.
            holder.binding.aivAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the footer with distance, duration and average speed, and shows the equipment block
     * when it applies.
     */
    private void bindLive(ViewHolder holder) {
        holder.binding.llFooter.setVisibility(View.VISIBLE);

        Typeface typeface = CommonUtils.getTypeface(1);
        holder.binding.tvReply.setTypeface(typeface);
        holder.binding.tvContent.setTypeface(typeface);
        holder.binding.tvFlag.setTypeface(typeface);

        if (distance != null) {
            holder.binding.tvReply.setText(String.format(UserSession.twoDecimalFormat, distance));
        } else {
            holder.binding.tvReply.setText("0.0");
        }
        if (sportTime != null) {
            // sportTime is read as hours with a fraction, and each part is truncated, not rounded.
            // For example 2.25 gives 2 hours and 0.25 * 60 = 15 minutes, shown as 02:15:00.
            int hour = sportTime.intValue();
            int minute = (int) ((sportTime - hour) * 60);
            int second = (int) ((((sportTime - hour) * 60) - minute) * 60);

            // Each part is padded to two digits, and hours above 99 keep all their digits.
            String h = hour > 9 ? hour + "" : "0" + hour;
            String m = minute > 9 ? minute + "" : "0" + minute;
            String s = second > 9 ? second + "" : "0" + second;

            String text = h + ":" + m + ":" + s;
            holder.binding.tvContent.setText(text);
        } else {
            holder.binding.tvContent.setText("00:00:00");
        }

        if (avgSpeed != null) {
            holder.binding.tvFlag.setText(String.format(UserSession.oneDecimalFormat, avgSpeed));
        } else {
            holder.binding.tvFlag.setText("0.00");
        }

        if (sportType == 1) {
            holder.binding.rlMedia1.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(equipmentName)) {
            holder.binding.rlMedia1.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(equipmentImage)){
                PhotoTool.loadCenterInside(holder.binding.aivCover, equipmentImage);
            }

            holder.binding.tvTime.setText(equipmentName);
        } else {
            holder.binding.rlMedia1.setVisibility(View.GONE);
        }
    }

    /**
     * Values sent with no observer are dropped, so an observer that subscribes later does not
     * learn the current state.
     */
    private void publishShareBtnClickable(boolean shareBtnClickable) {
        if (mShareBtnEnableSubject.hasObservers()) {
            mShareBtnEnableSubject.onNext(shareBtnClickable);
        }
    }

    @Override
    public void bindView(final ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        holder.binding.setLiveContent(this);
        // The holder is kept for this item alone, since the listeners and download callbacks set
        // here all capture it and update its views later.
        holder.setIsRecyclable(false);
        if (content != null && content.length() > 0) {
            holder.binding.tvCity.setVisibility(View.VISIBLE);
            // Text goes through LiveSubjectUtils, which sets it up as linked content rather than
            // plain text.
            LiveSubjectUtils.setLinkContent(holder.binding.tvCity, content, null);
        } else {
            holder.binding.tvCity.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(address)) {
            holder.binding.tvLikes.setVisibility(View.GONE);
        } else {
            holder.binding.tvLikes.setText(address);
            holder.binding.tvLikes.setVisibility(View.VISIBLE);
        }

        // A post with a reference shows only the quoted post: its own images, video and sport
        // stats are not bound.
        if (hasRef) {
            bindRef(holder);
        } else {
            if (TextUtils.isEmpty(videoPath)) {
                bindImages(holder);
            } else {
                bindVideo(holder);
            }
            if (isEndSportLive) {
                bindLive(holder);
            }
        }
    }

    @Override
    public void unbindView(final ViewHolder holder) {
        super.unbindView(holder);
        // Playback stops only if it is running. A running download is not cancelled here;
        // cancelDownload does that.
        if (holder.binding.videoView.isPlaying()) {
            holder.binding.videoView.pause();
            holder.binding.videoView.stopPlayback();
        }
    }

    /**
     * Emits false when a download starts, and true after a failed download or finished playback.
     */
    public io.reactivex.Observable<Boolean> observableShareBtnClickable() {
        return mShareBtnEnableSubject;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isHasRef() {
        return hasRef;
    }

    public void setHasRef(boolean hasRef) {
        this.hasRef = hasRef;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public String getRefImagePath() {
        return refImagePath;
    }

    public void setRefImagePath(String refImagePath) {
        this.refImagePath = refImagePath;
    }

    public int getRefWidth() {
        return refWidth;
    }

    public void setRefWidth(int refWidth) {
        this.refWidth = refWidth;
    }

    public int getRefHeight() {
        return refHeight;
    }

    public void setRefHeight(int refHeight) {
        this.refHeight = refHeight;
    }

    /**
     * Together with getSavedfilename this gives where the downloaded video is written.
     */
    public String getSavedPath() {
        return savedPath;
    }

    public String getSavedfilename() {
        return savedfilename;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public boolean isEndSportLive() {
        return isEndSportLive;
    }

    public void setEndSportLive(boolean endSportLive) {
        isEndSportLive = endSportLive;
    }

    public void setEquipmentImage(String equipmentImage) {
        this.equipmentImage = equipmentImage;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setSportTime(Double sportTime) {
        this.sportTime = sportTime;
    }

    public void setAvgSpeed(Double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getEquipmentImage() {
        return equipmentImage;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getSportTime() {
        return sportTime;
    }

    public Double getAvgSpeed() {
        return avgSpeed;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    /**
     * Disposing means neither the error nor the completion callback runs, so this call restores no
     * views and no share state.
     */
    public void cancelDownload() {
        if (mDownloadSubscription != null && !mDownloadSubscription.isDisposed()) {
            mDownloadSubscription.dispose();
            mDownloadSubscription = null;
        }
    }

    public String getRefContent() {
        return refContent;
    }

    public void setRefContent(String refContent) {
        this.refContent = refContent;
    }

    public String getRefUser() {
        return refUser;
    }

    public void setRefUser(String refUser) {
        this.refUser = refUser;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public String getRefThumbPath() {
        return refThumbPath;
    }

    public void setRefThumbPath(String refThumbPath) {
        this.refThumbPath = refThumbPath;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * Posted when the quoted post block is tapped.
     */
    public static class RelayClickEvent {

    }

    /**
     * Posted when the end-of-sport image or the footer is tapped.
     */
    public static class LiveClickEvent {

    }

    /**
     * The list is null when a single image was tapped, and set when the tap came from the grid.
     */
    public static class ImageClickEvent {
        private String clickImagePath;
        private ArrayList<String> imagePaths;

        public ImageClickEvent(String clickImagePath, ArrayList<String> imagePaths) {
            this.clickImagePath = clickImagePath;
            this.imagePaths = imagePaths;
        }

        public String getClickImagePath() {
            return clickImagePath;
        }

        public ArrayList<String> getImagePaths() {
            return imagePaths;
        }
    }
}
