/*
 * Carries one list entry for the popups: display text, an optional second line, a value key, a
 * nullable checked flag, an icon id and an arbitrary attached object. It is Parcelable so a list
 * of entries can travel in a fragment's argument Bundle. The parcel form holds only the three
 * strings and the checked flag; icon and obj are not written, so after a round trip they come back
 * as 0 and null.
 */
package app.melvavan.effezzientordermodulelibrary.OrderModulePopUp;

import android.os.Parcel;
import android.os.Parcelable;

public class PopUpKeyValue implements Parcelable {

    private String DisplayMember;
    private String DisplayMember2;
    private String ValueMember;
    /**
     * Boxed so it can be null; the constructors without a checked argument leave it null.
     */
    private Boolean IsChecked;
    private int Icon;
    private Object obj;

    public PopUpKeyValue(String displayMember, String valueMember) {
        DisplayMember = displayMember;
        ValueMember = valueMember;
    }

    public PopUpKeyValue(String displayMember, String valueMember, int icon) {
        DisplayMember = displayMember;
        Icon = icon;
        ValueMember = valueMember;
    }

    public PopUpKeyValue(String displayMember, String valueMember, Boolean ischecked) {
        DisplayMember = displayMember;
        // Set to an empty string here, while the other constructors leave it null; both count as
        // empty for TextUtils.isEmpty in the adapters.
        DisplayMember2 = "";
        ValueMember = valueMember;
        IsChecked = ischecked;
    }

    public PopUpKeyValue(String displayMember, String valueMember, Boolean ischecked, Object obj) {
        DisplayMember = displayMember;
        ValueMember = valueMember;
        IsChecked = ischecked;
        this.obj = obj;
    }

    public PopUpKeyValue() {
    }

    public PopUpKeyValue(String displayMember, String displayMember2, String valueMember, Boolean ischecked) {
        DisplayMember = displayMember;
        DisplayMember2 = displayMember2;
        ValueMember = valueMember;
        IsChecked = ischecked;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public String getDisplayMember() {
        return DisplayMember;
    }

    public void setDisplayMember(String displayMember) {
        DisplayMember = displayMember;
    }

    public String getDisplayMember2() {
        return DisplayMember2;
    }

    public void setDisplayMember2(String displayMember) {
        DisplayMember2 = displayMember;
    }

    public String getValueMember() {
        return ValueMember;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setValueMember(String valueMember) {
        ValueMember = valueMember;
    }

    public Boolean getChecked() {
        return IsChecked;
    }

    public void setChecked(Boolean checked) {
        IsChecked = checked;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing either side alone
     * misreads the parcel.
     */
    protected PopUpKeyValue(Parcel in) {
        DisplayMember = in.readString();
        DisplayMember2 = in.readString();
        ValueMember = in.readString();
        byte IsCheckedVal = in.readByte();
        // Decodes the three-state byte: 0x02 gives null, 0x00 false, and any other value true.
        IsChecked = IsCheckedVal == 0x02 ? null : IsCheckedVal != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DisplayMember);
        dest.writeString(DisplayMember2);
        dest.writeString(ValueMember);
        // A tri-state byte is used because a plain boolean cannot carry null.
        if (IsChecked == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (IsChecked ? 0x01 : 0x00));
        }
    }

    /**
     * Parcelable requires this static CREATOR; Bundle uses it to rebuild the list in
     * getParcelableArrayList.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PopUpKeyValue> CREATOR = new Parcelable.Creator<PopUpKeyValue>() {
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
