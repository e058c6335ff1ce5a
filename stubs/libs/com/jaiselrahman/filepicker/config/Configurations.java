/*
 * Stand-in for com.jaiselrahman:filepicker's Configurations (the library is not served): what the
 * picker shows, built with the Builder setters the app calls.
 */
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Configurations implements Parcelable {

    private final int maxSelection;
    private final boolean showFiles;
    private final boolean showImages;
    private final boolean showAudios;
    private final boolean showVideos;
    private final boolean skipZeroSizeFiles;

    private Configurations(Builder builder) {
        maxSelection = builder.maxSelection;
        showFiles = builder.showFiles;
        showImages = builder.showImages;
        showAudios = builder.showAudios;
        showVideos = builder.showVideos;
        skipZeroSizeFiles = builder.skipZeroSizeFiles;
    }

    protected Configurations(Parcel in) {
        maxSelection = in.readInt();
        showFiles = in.readByte() != 0;
        showImages = in.readByte() != 0;
        showAudios = in.readByte() != 0;
        showVideos = in.readByte() != 0;
        skipZeroSizeFiles = in.readByte() != 0;
    }

    /** At most this many files are picked; -1 for no limit. */
    public int getMaxSelection() {
        return maxSelection;
    }

    public boolean isShowFiles() {
        return showFiles;
    }

    public boolean isShowImages() {
        return showImages;
    }

    public boolean isShowAudios() {
        return showAudios;
    }

    public boolean isShowVideos() {
        return showVideos;
    }

    public boolean isSkipZeroSizeFiles() {
        return skipZeroSizeFiles;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxSelection);
        dest.writeByte((byte) (showFiles ? 1 : 0));
        dest.writeByte((byte) (showImages ? 1 : 0));
        dest.writeByte((byte) (showAudios ? 1 : 0));
        dest.writeByte((byte) (showVideos ? 1 : 0));
        dest.writeByte((byte) (skipZeroSizeFiles ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private int maxSelection = -1;
        private boolean showFiles;
        private boolean showImages = true;
        private boolean showAudios;
        private boolean showVideos = true;
        private boolean skipZeroSizeFiles;

        public Builder setMaxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }

        /** Permissions are the host's to ask; kept for the callers. */
        public Builder setCheckPermission(boolean checkPermission) {
            return this;
        }

        public Builder setShowFiles(boolean showFiles) {
            this.showFiles = showFiles;
            return this;
        }

        public Builder setShowImages(boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        public Builder setShowAudios(boolean showAudios) {
            this.showAudios = showAudios;
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            this.showVideos = showVideos;
            return this;
        }

        /** This picker has no camera; kept for the callers. */
        public Builder enableImageCapture(boolean enableImageCapture) {
            return this;
        }

        public Builder setSkipZeroSizeFiles(boolean skipZeroSizeFiles) {
            this.skipZeroSizeFiles = skipZeroSizeFiles;
            return this;
        }

        public Configurations build() {
            return new Configurations(this);
        }
    }
}
