/*
 * Shows a non-cancellable, wrap-sized progress dialog whose spinner uses a double-bounce drawable.
 * showWithRetryTimer starts a one-second tick stream; when the stream completes, it toasts the
 * message stored by setRetryMessage and dismisses the dialog, disposing the stream. Tapping the
 * message text calls retryListener only when that text equals a fixed retry label. Callers
 * therefore set that label through setMessage and assign retryListener before the user can tap.
 */
package cc.ralnenex.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LoadingDialog implements View.OnClickListener
{
    /**
     * Set only by showWithRetryTimer, and dismissDialog disposes it, so the dialog must be shown
     * with the timer before dismissDialog is called.
     */
    private Disposable subscription;
    private Context context;
    private Dialog dialog;
    private ProgressBar spinner;
    private TextView messageView;
    private View contentView;
    public RetryListener retryListener;
    private int messageResId;

    public LoadingDialog(Context context)
    {
        this.context = context;
        initDialog();
    }

    public void dismissDialog()
    {
        dialog.dismiss();
        subscription.dispose();
    }

    public void initDialog()
    {
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_progress);

        contentView = View.inflate(context, R.layout.dialog_progress, null);

        // Neither a back press nor an outside tap closes the dialog, so only dismissDialog or the
        // timer ends it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);

        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        messageView = (TextView) contentView.findViewById(R.id.tvContent);
        messageView.setOnClickListener(this);
        spinner = (ProgressBar) contentView.findViewById(R.id.spin_kit);
    }

    public LoadingDialog setMessage(@StringRes int resid)
    {
        messageView.setText(resid);
        return this;
    }

    public LoadingDialog setRetryMessage(@StringRes int resid)
    {
        // Stored for the toast shown when the timer runs out; it is not displayed inside the
        // dialog.
        messageResId=resid;
        return this;
    }

    public LoadingDialog showWithRetryTimer()
    {
        dialog.show();
        com.github.ybq.android.spinkit.style.DoubleBounce doubleBounce = new com.github.ybq.android.spinkit.style.DoubleBounce();
        spinner.setIndeterminateDrawable(doubleBounce);

        // Emits 20 ticks, 0 to 19, the first at once and then one per second, so completion comes
        // about 19 seconds after show; observeOn puts the toast and the dismiss on the main
        // thread.
        subscription = io.reactivex.Flowable.intervalRange(0L, 20L, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> { })
                .doOnComplete(() ->
                {
                    ToastUtils.show(messageResId);
                    dismissDialog();
                })
                .subscribe();
        return this;
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.tvContent)
        {
            if(messageView.getText().toString().equals("重试")) retryListener.onRetry();
        }
    }
}
