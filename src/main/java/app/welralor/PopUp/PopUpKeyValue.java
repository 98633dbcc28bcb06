/*
 * Carries one selectable entry for the popup lists: a label, up to two extra labels, a value,
 * optional checked and disabled flags, an icon id and an arbitrary attached object. The
 * constructors fill different subsets and leave the other fields null or zero. It implements
 * Parcelable so that lists of it can travel in a Bundle. Only the four strings and the two flags
 * are written, and each Boolean is packed into one byte so that null survives the round trip.
 */
package app.welralor.PopUp;

import android.os.Parcel;
import android.os.Parcelable;

public class PopUpKeyValue implements Parcelable {
    /**
     * DisplayMember is the label that is shown and filtered on, and ValueMember is the key used
     * for selection. DisplayMember2 appears as a second line in the check list when it is
     * non-empty.
     */
    private String DisplayMember, DisplayMember2, DisplayMember3, ValueMember;
    /**
     * Boxed so it can be null, but the check list unboxes it, so entries shown there need it set.
     */
    private Boolean IsChecked;
    /**
     * Null and false both leave the checkbox enabled in the check list adapter.
     */
    private Boolean IsDisabled;
    /**
     * obj and Icon are not written to a Parcel, so an instance rebuilt from one has obj null and
     * Icon 0.
     */
    private Object obj;
    private int Icon;

    public PopUpKeyValue(){

    }

    /**
     * Leaves IsChecked null, so an item built this way needs setChecked before it is shown in the
     * check list.
     */
    public PopUpKeyValue(String DisplayMember, String ValueMember){
        this.DisplayMember = DisplayMember;
        this.ValueMember = ValueMember;
    }

    public PopUpKeyValue(String DisplayMember, String ValueMember, int Icon){
        this.DisplayMember = DisplayMember;
        this.Icon = Icon;
        this.ValueMember = ValueMember;
    }

    public PopUpKeyValue(String DisplayMember, String ValueMember, Boolean IsChecked, Boolean IsDisabled){
        this.DisplayMember = DisplayMember;
        this.ValueMember = ValueMember;
        this.IsChecked = IsChecked;
        this.IsDisabled = IsDisabled;
    }

    /**
     * Unlike the other constructors, this one sets DisplayMember2 to an empty string instead of
     * leaving it null; the adapter treats both cases the same.
     */
    public PopUpKeyValue(String DisplayMember, String ValueMember, Boolean IsChecked) {
        this.DisplayMember = DisplayMember;
        this.DisplayMember2 = "";
        this.ValueMember = ValueMember;
        this.IsChecked = IsChecked;
    }

    public PopUpKeyValue(String DisplayMember, String ValueMember, Boolean IsChecked, Object obj) {
        this.DisplayMember = DisplayMember;
        this.ValueMember = ValueMember;
        this.IsChecked = IsChecked;
        this.obj = obj;
    }

    public PopUpKeyValue(String DisplayMember, String ValueMember, Boolean IsChecked, Boolean IsDisabled, Object obj) {
        this.DisplayMember = DisplayMember;
        this.ValueMember = ValueMember;
        this.IsChecked = IsChecked;
        this.IsDisabled = IsDisabled;
        this.obj = obj;
    }

    public PopUpKeyValue(String DisplayMember, String DisplayMember2, String ValueMember, Boolean IsChecked) {
        this.DisplayMember = DisplayMember;
        this.DisplayMember2 = DisplayMember2;
        this.ValueMember = ValueMember;
        this.IsChecked = IsChecked;
    }

    public PopUpKeyValue(String DisplayMember, String DisplayMember2, String DisplayMember3, String ValueMember, Boolean IsChecked) {
        this.DisplayMember = DisplayMember;
        this.DisplayMember2 = DisplayMember2;
        this.DisplayMember3 = DisplayMember3;
        this.ValueMember = ValueMember;
        this.IsChecked = IsChecked;
    }

    public PopUpKeyValue(String DisplayMember, String DisplayMember2, String DisplayMember3, String ValueMember, Boolean IsChecked, Object obj) {
        this.DisplayMember = DisplayMember;
        this.DisplayMember2 = DisplayMember2;
        this.DisplayMember3 = DisplayMember3;
        this.ValueMember = ValueMember;
        this.IsChecked = IsChecked;
        this.obj = obj;
    }

    public PopUpKeyValue(String DisplayMember, String DisplayMember2, String ValueMember, Boolean IsChecked, Object obj) {
        this.DisplayMember = DisplayMember;
        this.DisplayMember2 = DisplayMember2;
        this.ValueMember = ValueMember;
        this.IsChecked = IsChecked;
        this.obj = obj;
    }

    public int getIcon() {
        return Icon;
    }
    public void setIcon(int icon) {
        this.Icon = icon;
    }

    public Boolean getDisabled() {
        return IsDisabled;
    }
    public void setDisabled(Boolean disabled) {
        IsDisabled = disabled;
    }

    public String getDisplayMember() {
        return DisplayMember;
    }
    public void setDisplayMember(String DisplayMember) {
        this.DisplayMember = DisplayMember;
    }

    public String getDisplayMember2() {
        return DisplayMember2;
    }
    public void setDisplayMember2(String displayMember2) {
        DisplayMember2 = displayMember2;
    }

    public String getDisplayMember3() {
        return DisplayMember3;
    }
    public void setDisplayMember3(String displayMember3) {
        DisplayMember3 = displayMember3;
    }

    public String getValueMember() {
        return ValueMember;
    }
    public Object getObj() {
        return obj;
    }
    public void setObj(Object obj) {this.obj = obj; }
    public void setValueMember(String ValueMember) {
        this.ValueMember = ValueMember;
    }

    public Boolean getChecked() {
        return IsChecked;
    }
    public void setChecked(Boolean checked) {
        IsChecked = checked;
    }

    // a byte of 2 marks a null Boolean
    protected PopUpKeyValue(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them. Changing one side without
        // the other shifts every later field.
        DisplayMember = in.readString();
        DisplayMember2 = in.readString();
        DisplayMember3 = in.readString();
        ValueMember = in.readString();
        byte tmpIsChecked = in.readByte();
        // Decodes 0 as false, 1 as true and 2 as null; any other nonzero byte also reads as true.
        IsChecked = tmpIsChecked == 2 ? null : tmpIsChecked != 0;
        byte tmpIsDisabled = in.readByte();
        IsDisabled = tmpIsDisabled == 2 ? null : tmpIsDisabled != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DisplayMember);
        dest.writeString(DisplayMember2);
        dest.writeString(DisplayMember3);
        dest.writeString(ValueMember);
        // Example: IsChecked true and IsDisabled null write the bytes 1 then 2, which the Parcel
        // constructor turns back into true and null.
        if (IsChecked == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (IsChecked ? 1 : 0));
        }
        if (IsDisabled == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (IsDisabled ? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Used to rebuild items whenever a Bundle or Parcel holding them is read back, one object per
     * createFromParcel call.
     */
    public static final Creator<PopUpKeyValue> CREATOR = new Creator<PopUpKeyValue>() {
        @Override
        public PopUpKeyValue createFromParcel(Parcel in) {
            return new PopUpKeyValue(in);
        }

        @Override
        public PopUpKeyValue[] newArray(int size) {
            return new PopUpKeyValue[size];
        }
    };
}
