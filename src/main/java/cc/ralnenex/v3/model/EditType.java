/*
 * Holds the text and limits for one editable value (title, type, message, hint, current and
 * default content, extra info, maxCount, maxLength, inputType) so they can be passed between
 * components as a Parcelable. All fields are public and mutable. The Parcel constructor reads them
 * in exactly the order writeToParcel writes them: two ints, seven strings, then one int.
 */
package cc.ralnenex.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EditType implements Parcelable {

    /**
     * These defaults, 0 and 3, apply only to the no-argument constructor; the Parcel constructor
     * overwrites both with the values that were written.
     */
    public int maxCount = 0;
    public int maxLength = 3;
    public String title;
    public String type;
    public String message;

    public String hint;
    public String content;
    public String defaultContent;
    public String info;
    public int inputType;


    public EditType() {

    }


    /**
     * Parcel stores no field names, so any change in this order without the same change in
     * writeToParcel silently moves values into the wrong fields.
     */
    protected EditType(Parcel in) {
        maxCount = in.readInt();
        maxLength = in.readInt();
        title = in.readString();
        type = in.readString();
        message = in.readString();
        hint = in.readString();
        content = in.readString();
        defaultContent = in.readString();
        info = in.readString();
        inputType = in.readInt();
    }

    public static final Creator<EditType> CREATOR = new Creator<EditType>() {
        @Override
        public EditType createFromParcel(Parcel in) {
            return new EditType(in);
        }

        @Override
        public EditType[] newArray(int size) {
            return new EditType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxCount);
        dest.writeInt(maxLength);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(message);
        dest.writeString(hint);
        dest.writeString(content);
        dest.writeString(defaultContent);
        dest.writeString(info);
        dest.writeInt(inputType);
    }
}
