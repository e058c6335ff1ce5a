/*
 * Small stand-in for the unserved library com.jaiselrahman.filepicker, written from its callers
 * (profile/personal/PersonalFragment.kt so far): a picked file, handed back by FilePickerActivity.
 */
package com.jaiselrahman.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaFile implements Parcelable {
    private final long id;
    private final String name;
    private final String path;
    private final Uri uri;
    private final long size;
    private final String mimeType;

    public MediaFile(long id, String name, String path, Uri uri, long size, String mimeType) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.uri = uri;
        this.size = size;
        this.mimeType = mimeType;
    }

    public long getId() { return id; }

    public String getName() { return name; }

    public String getPath() { return path; }

    public Uri getUri() { return uri; }

    public long getSize() { return size; }

    public String getMimeType() { return mimeType; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(path);
        out.writeParcelable(uri, flags);
        out.writeLong(size);
        out.writeString(mimeType);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in.readLong(), in.readString(), in.readString(),
                in.readParcelable(Uri.class.getClassLoader()), in.readLong(), in.readString());
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
