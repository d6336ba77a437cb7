/*
 * Describes one tab with a title, icon and description resource ids and its Fragment, and can
 * travel in a Parcel. Only the ids, title and descResId are parcelled. fragment is not, so a
 * TabItem rebuilt from a Parcel has a null fragment.
 */
package cc.ralnenex.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public class TabItem implements Parcelable {
    public final int iconResId;
    public final int iconSelectResId;
    public final int iconUnselectResId;
    public final String title;
    public int descResId;
    public Fragment fragment;

    /**
     * All three icon ids become 0, and descResId keeps its default of 0.
     */
    public TabItem(String title,Fragment fragment) {
        this.iconResId = 0;
        this.iconSelectResId = 0;
        this.iconUnselectResId=0;
        this.title = title;
        this.fragment = fragment;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is iconResId, unselect id, select id, title, descResId; the Parcel constructor
        // must read in that same order.
        dest.writeInt(this.iconResId);
        dest.writeInt(this.iconUnselectResId);
        dest.writeInt(this.iconSelectResId);
        dest.writeString(this.title);
        dest.writeInt(this.descResId);
    }

    protected TabItem(Parcel in) {
        this.iconResId = in.readInt();
        this.iconUnselectResId=in.readInt();
        this.iconSelectResId = in.readInt();
        this.title = in.readString();
        this.descResId = in.readInt();
    }

    public static final Parcelable.Creator<TabItem> CREATOR = new Parcelable.Creator<TabItem>() {
        @Override
        public TabItem createFromParcel(Parcel source) {
            return new TabItem(source);
        }

        @Override
        public TabItem[] newArray(int size) {
            return new TabItem[size];
        }
    };
}
