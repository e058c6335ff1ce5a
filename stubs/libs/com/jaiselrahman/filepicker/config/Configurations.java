/*
 * Small stand-in for the unserved library com.jaiselrahman.filepicker, written from its callers
 * (profile/personal/PersonalFragment.kt, mailbox/compose/ComposeActivity.kt): what FilePickerActivity offers (images, videos,
 * audio, other files; empty files or not) and whether one or several files are picked.
 */
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Configurations implements Parcelable {
    private final boolean checkPermission;
    private final boolean imageCapture;
    private final boolean showImages;
    private final boolean showVideos;
    private final boolean showAudios;
    private final boolean showFiles;
    private final boolean skipZeroSizeFiles;
    private final boolean singleChoiceMode;

    private Configurations(boolean[] values) {
        checkPermission = values[0];
        imageCapture = values[1];
        showImages = values[2];
        showVideos = values[3];
        showAudios = values[4];
        showFiles = values[5];
        skipZeroSizeFiles = values[6];
        singleChoiceMode = values[7];
    }

    private boolean[] values() {
        return new boolean[] {checkPermission, imageCapture, showImages, showVideos, showAudios, showFiles, skipZeroSizeFiles, singleChoiceMode};
    }

    public boolean isShowImages() { return showImages; }

    public boolean isShowVideos() { return showVideos; }

    public boolean isShowAudios() { return showAudios; }

    public boolean isShowFiles() { return showFiles; }

    public boolean isSkipZeroSizeFiles() { return skipZeroSizeFiles; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBooleanArray(values());
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            boolean[] values = new boolean[8];
            in.readBooleanArray(values);
            return new Configurations(values);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private final boolean[] values = {false, false, true, true, false, false, false, false};

        /** A tap picks one file here; the limit is kept for the callers. */
        public Builder setMaxSelection(int maxSelection) { return this; }

        public Builder setCheckPermission(boolean value) { values[0] = value; return this; }

        public Builder enableImageCapture(boolean value) { values[1] = value; return this; }

        public Builder setShowImages(boolean value) { values[2] = value; return this; }

        public Builder setShowVideos(boolean value) { values[3] = value; return this; }

        public Builder setShowAudios(boolean value) { values[4] = value; return this; }

        public Builder setShowFiles(boolean value) { values[5] = value; return this; }

        public Builder setSkipZeroSizeFiles(boolean value) { values[6] = value; return this; }

        public Builder setSingleChoiceMode(boolean value) { values[7] = value; return this; }

        public Configurations build() {
            return new Configurations(values.clone());
        }
    }
}
