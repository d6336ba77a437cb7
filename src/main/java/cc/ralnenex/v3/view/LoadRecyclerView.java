package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the paged list views (LoadListView and the list layouts). initRecycleView()
 * gives it a vertical LinearLayoutManager; setMyLayoutManager and setMyItemDecoration replace the
 * manager and the single decoration.
 */
public class LoadRecyclerView extends RecyclerView {
    private RecyclerView.Adapter myAdapter;
    private RecyclerView.LayoutManager myLayoutManager;
    private RecyclerView.ItemDecoration myItemDecoration;

    public LoadRecyclerView(Context context) {
        super(context);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initRecycleView() {
        setHasFixedSize(true);
        setMyLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setMyAdapter(RecyclerView.Adapter adapter) {
        myAdapter = adapter;
        setAdapter(adapter);
    }

    public RecyclerView.Adapter getMyAdapter() {
        return myAdapter;
    }

    public void setMyLayoutManager(RecyclerView.LayoutManager manager) {
        myLayoutManager = manager;
        setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getMyLayoutManager() {
        return myLayoutManager;
    }

    public void setMyItemDecoration(RecyclerView.ItemDecoration decor) {
        if (myItemDecoration != null) {
            removeItemDecoration(myItemDecoration);
        }
        myItemDecoration = decor;
        if (decor != null) {
            addItemDecoration(decor);
        }
    }
}
