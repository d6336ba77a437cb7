/*
 * Groups Tags under a heading Tag so that the heading and its items can be read through one index.
 * Index 0 is the heading and index i is item i-1.
 */
package cc.ralnenex.v3.adapter;

import cc.ralnenex.entity.Tag;

import java.util.ArrayList;
import java.util.List;

public class Category {
    private Tag mCategoryName;
    private List<Tag> mCategoryItem = new ArrayList<>();

    public Category(Tag name) {
        mCategoryName = name;
    }

    public Tag getmCategoryName() {
        return mCategoryName;
    }

    public void addItem(Tag item){
        mCategoryItem.add(item);
    }

    public Tag getItem(int index){
        if(index==0){
            return mCategoryName;
        }
        // Example: with two items, getItemCount returns 3 and getItem(2) returns the second item.
        // An index past the end throws IndexOutOfBoundsException.
        return mCategoryItem.get(index-1);
    }

    public int getItemCount(){
        return mCategoryItem.size()+1;
    }
}
