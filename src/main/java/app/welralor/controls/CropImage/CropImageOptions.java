package app.welralor.controls.CropImage;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the crop screen saves the cropped picture: the image format and the compression quality
 * (0-100). Sent to the crop screen as a parcel.
 */
public class CropImageOptions implements Parcelable {

    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
    }

    /**
     * Throws IllegalArgumentException when an option is out of range.
     */
    public void validate() {
        if (outputCompressFormat == null) {
            throw new IllegalArgumentException("Cannot set output format to null");
        }
        if (outputCompressQuality < 0 || outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set output quality outside 0-100");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
