package app.welralor.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The order module's label/value pair with an optional object behind it (the entity a list row
 * came from, or the picked File). It can be put in a Bundle as a parcel or as a serializable; in
 * both forms only the label and the value travel, and the object comes back null.
 */
public class KeyValueEntity extends app.melvavan.effezzientordermodulelibrary.common.KeyValueEntity implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private transient Object obj;

    public KeyValueEntity() {
    }

    public KeyValueEntity(String displayMember, String valueMember) {
        super(displayMember, valueMember);
    }

    public KeyValueEntity(String displayMember, String valueMember, Object obj) {
        super(displayMember, valueMember);
        this.obj = obj;
    }

    protected KeyValueEntity(Parcel in) {
        setDisplayMember(in.readString());
        setValueMember(in.readString());
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDisplayMember());
        dest.writeString(getValueMember());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KeyValueEntity> CREATOR = new Creator<KeyValueEntity>() {
        @Override
        public KeyValueEntity createFromParcel(Parcel in) {
            return new KeyValueEntity(in);
        }

        @Override
        public KeyValueEntity[] newArray(int size) {
            return new KeyValueEntity[size];
        }
    };

    // The two strings live in the (not serializable) superclass, so they are written by hand.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(getDisplayMember());
        out.writeObject(getValueMember());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        setDisplayMember((String) in.readObject());
        setValueMember((String) in.readObject());
    }
}
