/*
 * Feeds a list of update entries into list rows. Each row shows a title, an icon and a progress
 * bar whose text, colour and drawable depend on the entry's status code. The adapter keeps the
 * caller's list and reads it on every bind, so changes appear once the list view is refreshed.
 * Tapping a row's bar reaches the registered listener only while that entry's status is 1.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.UpdateRoutes;
import cc.ralnenex.view.MeasureProgressBar;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceUpdateAdapter extends BaseAdapter {

    private List<UpdateRoutes> datas;
    private Context mContext;
    private OnUpdateListener onUpdateListener;

    public DeviceUpdateAdapter(List<UpdateRoutes> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Rows are recycled. A row is inflated only when convertView is null, and its child views are
     * kept in a Holder tag so later binds skip the lookups.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UpdateRoutes myHold = datas.get(position);
        Holder holder = null;
        View view;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_device_update, null);
            holder.tvProgress = view.findViewById(R.id.tvProgress);
            holder.ivIcon = view.findViewById(R.id.iv_icon);
            holder.progressBar = view.findViewById(R.id.progress_bar);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        final Holder finalHolder = holder;
        finalHolder.tvProgress.setText(datas.get(position).getTitle());
        int device = datas.get(position).getIcon();
        finalHolder.ivIcon.setImageResource(device);
        int status = datas.get(position).getStatus();
        // Status 0 and any unknown code show the up-to-date text, 1 offers an update, 2 shows the
        // entry's progress, and 3 shows completion. Codes 0, 3 and default also clear the progress
        // drawable.
        switch (status) {
            case 0:
                finalHolder.progressBar.setText("已是最新版本");
                finalHolder.progressBar.setPaintColor(R.color.black);
                finalHolder.progressBar.setProgressDrawable(null);
                break;
            case 1:
                finalHolder.progressBar.setText("更新");
                finalHolder.progressBar.setPaintColor(R.color.white);
                finalHolder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.shape_update_status_0));
                break;
            case 2:
                // Status 2 sets no text, so the bar keeps whatever text it already has.
                finalHolder.progressBar.setPaintColor(R.color.white);
                // With Schedulers.immediate the subscriber runs at once on the calling thread. The
                // progress is therefore set before the drawable below. The value is cast to int.
                Observable.just(myHold)
                        .observeOn(Schedulers.immediate())
                        .subscribe(new Action1<UpdateRoutes>() {
                            @Override
                            public void call(UpdateRoutes myHold) {
                                finalHolder.progressBar.setProgress((int) datas.get(position).getProgress());
                            }
                        });
                finalHolder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.main_pb_bg));
                break;
            case 3:
                finalHolder.progressBar.setText("更新完成");
                finalHolder.progressBar.setPaintColor(R.color.black);
                finalHolder.progressBar.setProgressDrawable(null);
                break;
            default:
                finalHolder.progressBar.setText("已是最新版本");
                finalHolder.progressBar.setPaintColor(R.color.black);
                finalHolder.progressBar.setProgressDrawable(null);
                break;
        }
        // A new listener is attached on each bind and replaces the one from the row's earlier
        // position. It checks the status at click time, not at bind time.
        finalHolder.progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas.get(position).getStatus() == 1) {
                    if (null != onUpdateListener)
                        onUpdateListener.onClick(position, view);
                }
            }
        });
        return view;
    }

    /**
     * Only one listener is held. A later call replaces it, and null stops click forwarding.
     */
    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    class Holder {
        TextView tvProgress;
        MeasureProgressBar progressBar;
        ImageView ivIcon;
    }

    public interface OnUpdateListener {
        void onClick(int position, View view);
    }
}
