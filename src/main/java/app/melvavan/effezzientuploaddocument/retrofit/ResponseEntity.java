/*
 * Describes one file from the media upload response: its original and stored names, MIME type,
 * byte size, server path, public URL, an action string and a local absolute path. Gson parses it,
 * and it is passed between Android components as a Parcelable. Both constructors fix PublicUrl to
 * an empty string and Action to "Add", and the longer one also records the local path.
 * writeToParcel and the Parcel constructor must stay in step, reading the fields in the same order
 * they are written.
 */
package app.melvavan.effezzientuploaddocument.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseEntity extends BaseEntity implements Parcelable
{
    @SerializedName("OriginalName")
    @Expose
    private String OriginalName;

    @SerializedName("MimeType")
    @Expose
    private String MimeType;

    @SerializedName("Size")
    @Expose
    private long Size;

    @SerializedName("FileName")
    @Expose
    private String FileName;

    @SerializedName("Path")
    @Expose
    private String Path;

    @SerializedName("PublicUrl")
    @Expose
    private String PublicUrl;

    @Expose
    @SerializedName("Action")
    private String Action;

    @SerializedName("fileAbsolutePath")
    @Expose
    private String fileAbsolutePath;

    /**
     * With this constructor, fileAbsolutePath stays null.
     */
    public ResponseEntity(String originalName, String mimeType, long size, String fileName, String path)
    {
        OriginalName = originalName;
        MimeType = mimeType;
        Size = size;
        FileName = fileName;
        Path = path;
        PublicUrl = "";
        Action = "Add";
    }

    public ResponseEntity(String originalName, String mimeType, long size, String fileName, String path, String fileAbsolutePath)
    {
        OriginalName = originalName;
        MimeType = mimeType;
        Size = size;
        FileName = fileName;
        Path = path;
        PublicUrl = "";
        Action = "Add";
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public String getOriginalName()
    {
        return OriginalName;
    }

    public String getMimeType()
    {
        return MimeType;
    }

    public long getSize()
    {
        return Size;
    }

    public String getFileName()
    {
        return FileName;
    }

    public String getPath()
    {
        return Path;
    }

    public String getFileAbsolutePath()
    {
        return fileAbsolutePath;
    }

    /**
     * Size is printed inside quotes like the strings, while PublicUrl, Action and the inherited
     * fields are left out.
     */
    @NonNull
    @Override
    public String toString()
    {
        return "ResponseEntity{" +
                "OriginalName='" + OriginalName + '\'' +
                ", MimeType='" + MimeType + '\'' +
                ", Size='" + Size + '\'' +
                ", FileName='" + FileName + '\'' +
                ", Path='" + Path + '\'' +
                ", fileAbsolutePath='" + fileAbsolutePath + '\'' +
                '}';
    }

    /**
     * Reads back exactly the six fields that writeToParcel writes, in the same order. PublicUrl,
     * Action and the BaseEntity fields are not carried, so on a copy they keep their Java defaults
     * of null, false or 0.
     */
    protected ResponseEntity(Parcel in)
    {
        OriginalName = in.readString();
        MimeType = in.readString();
        Size = in.readLong();
        FileName = in.readString();
        Path = in.readString();
        fileAbsolutePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(OriginalName);
        dest.writeString(MimeType);
        dest.writeLong(Size);
        dest.writeString(FileName);
        dest.writeString(Path);
        dest.writeString(fileAbsolutePath);
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    /**
     * Android finds this static field by the exact name CREATOR and uses it to rebuild instances
     * and typed arrays from a Parcel.
     */
    public static final Creator<ResponseEntity> CREATOR = new Creator<ResponseEntity>()
    {
        @Override
        public ResponseEntity createFromParcel(Parcel in)
        {
            return new ResponseEntity(in);
        }

        @Override
        public ResponseEntity[] newArray(int size)
        {
            return new ResponseEntity[size];
        }
    };
}
