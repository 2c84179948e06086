/*
 * Describes one photo that ORMLite stores in a PhotoInfo table and that Android components pass to
 * each other as a Parcelable. Equality and hashing use only path_absolute, so two records with the
 * same original path match in sets and lists whatever their id. Only the annotated fields are
 * stored in the table; image_id, net, path_thumbnail and checked live in memory and travel only by
 * parcel.
 */
package pelravex.com.huanzhe.photochosemodule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PhotoInfo")
public class PhotoInfo implements Parcelable {
    @DatabaseField(generatedId = true)
    public long   id;
    @DatabaseField(columnName = "path_absolute")
    public String path_absolute; // 原图路径

    public String   image_id;
    public boolean  net         = false;

    @DatabaseField
    public String path_compress; // 压缩图路径
    public String path_thumbnail;// 极小的压缩图好像直接在这儿

    @DatabaseField
    public String netUrl;

    @DatabaseField
    public long   compresssize; // 压缩图大小
    @DatabaseField(columnName = "size")
    public long   size;           // 原图大小

    public boolean checked;

    @DatabaseField
    public int uploadOk = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PhotoInfo photoInfo = (PhotoInfo) o;
        return path_absolute.equals(photoInfo.path_absolute);
    }

    @Override
    public int hashCode() {
        return path_absolute.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight fields are written here, and createFromParcel must read them in this same order
        // and with the same types, or values land in the wrong fields. id, netUrl and uploadOk are
        // not carried, so a parceled copy comes back with 0, null and 0.
        dest.writeString(this.image_id);
        dest.writeString(this.path_absolute);
        dest.writeString(this.path_thumbnail);
        dest.writeString(this.path_compress);
        dest.writeLong(this.size);
        dest.writeLong(this.compresssize);
        // Booleans go out as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(this.checked ? 1 : 0);
        dest.writeInt(this.net ? 1 : 0);
    }

    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            PhotoInfo p = new PhotoInfo();
            p.image_id = source.readString();
            p.path_absolute = source.readString();
            p.path_thumbnail = source.readString();
            p.path_compress = source.readString();
            p.size = source.readLong();
            p.compresssize = source.readLong();
            p.checked = source.readInt() == 1;
            p.net = source.readInt() == 1;
            return p;
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
