/*
 * Caches child-view lookups for one item view by storing this holder in the view's tag.
 * getViewHolder returns that holder, and get finds each child once and reuses it on later binds.
 */
package cc.ralnenex.v3.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;

public class ViewHolder
{
    private SparseArray<View> viewHolder;
    private View view;
 
    private ViewHolder(View view)
    {
        this.view = view;
        viewHolder = new SparseArray<>();
        view.setTag(viewHolder);
    }
 
    public static ViewHolder getViewHolder(View view)
    {
        // The tag must be null or a ViewHolder, or this cast fails. The constructor leaves the
        // SparseArray in the tag, so the next setTag is what lets later calls on this view find
        // the holder.
        ViewHolder viewholder = (ViewHolder) view.getTag();
        if (viewholder == null) {
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        }
        return viewholder;
    }
    
    public <T extends View> T get(int id){
    	View v=viewHolder.get(id);
    	// A null lookup is stored as null, so it is searched again on the next call.
    	if(v==null){
    		v=view.findViewById(id);
    		viewHolder.put(id, v);
    	}
    	return (T)v;
    }
    
    public TextView getTextView(int id){
    	return (TextView) get(id);
    }
    
    public Button getButton(int id){
    	return (Button) get(id);
    }
    
    public AsynImageView getImageView(int id){
    	return (AsynImageView) get(id);
    }

    public void setTextView(int id, CharSequence text) {
        getTextView(id).setText(text);
    }

    public View getConvertView(){
        return view;
    }
}
