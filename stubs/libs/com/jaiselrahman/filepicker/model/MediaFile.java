/*
 * Stand-in for com.jaiselrahman:filepicker's MediaFile (the library is not served): a picked file,
 * with only the members the app reads (id, name, path, uri, size and size in MB, MIME type).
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

    protected MediaFile(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
        mimeType = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    /** The size in megabytes (of 1,000,000 bytes). */
    public double getSizeInMB() {
        return size / 1_000_000.0;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
