/*
 * Shows a list of strings as rows of item_record_title and reports taps on a row's text, with its
 * position, to the MyItemClickListener passed to setItemClickListener.
 */
package cc.ralnenex.v3.carcondition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;

import java.util.ArrayList;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.ViewHolder> {
    private String TAG = "PopupAdapter";

    private Context context;
    private MyItemClickListener mListener;
    int temp;
    ArrayList<Integer> mPonit;
    ArrayList<String> list;


    /**
     * Keeps references to the given lists, not copies, so the row count is whatever list.size() is
     * at the time it is read.
     */
    public PopupAdapter(Context context, ArrayList<String> list,ArrayList<Integer> point) {
        this.context = context;
        this.list = list;
        this.mPonit=point;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_title, parent, false);
        ViewHolder holder = new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.item_view.setText(list.get(position));
        // The position is fixed when the row is bound, but the listener is read at tap time, so a
        // listener set after binding still gets clicks.
        holder.item_view.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.onItemClick(view,position );
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_view;
        ImageView selected_point;

        public ViewHolder(View view) {
            super(view);
            item_view = view.findViewById(R.id.item_view);
            selected_point = view.findViewById(R.id.selected_point);
        }
    }

    /*点击监听器*/
    public interface MyItemClickListener {

        void onItemClick(View view, int position);
    }

    /*设置监听*/
    public void setItemClickListener(MyItemClickListener m) {
        mListener = m;
    }
}
