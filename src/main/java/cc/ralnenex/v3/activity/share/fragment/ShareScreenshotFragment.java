/*
 * Shows a saved screenshot at a reduced size and shares it as an image. Glide loads the file from
 * mScreenshotPath, and when it is ready the image view is given the scaled size of the drawable.
 * The share button opens the share dialog, which calls share(type). That sends TYPE_IMAGE with the
 * raw path to the base class.
 */
package cc.ralnenex.v3.activity.share.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentShareScreenshotBinding;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.v3.biz.SportDetailBiz;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ShareScreenshotFragment extends ShareBaseFragment<FragmentShareScreenshotBinding> {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Glide.with(view).load("file://" + mScreenshotPath).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                mDataBinding.ivScreenshot.setImageDrawable(drawable);
                ViewGroup.LayoutParams layoutParams = mDataBinding.ivScreenshot.getLayoutParams();
                // Both sides are scaled by the same factor and truncated, for example 1080 x 1920
                // becomes 675 x 1201.
                layoutParams.width = (int) (drawable.getIntrinsicWidth()*0.6258f);
                layoutParams.height = (int) (drawable.getIntrinsicHeight()*0.6258f);
                mDataBinding.ivScreenshot.setLayoutParams(layoutParams);
            }
        });

        mDataBinding.btnShareScreenshot.setOnClickListener(v -> {
            // The dialog result goes straight to share(IRSDK.IRType) through a method reference.
            SportDetailBiz.showShareDialog(getContext(), this::share);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super has already passed the result to one handler by request code; here both handlers
        // get every result as well.
        IRSDK.handleSinaShareNewIntent(data);
        IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void share(IRSDK.IRType type) {
        // Because the path has no scheme, getRealFilePath returns it through uri.getPath().
        share(type, TYPE_IMAGE, mScreenshotPath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_screenshot;
    }
}
