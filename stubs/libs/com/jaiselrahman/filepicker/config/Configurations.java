/*
 * Small stand-in for the unserved library com.jaiselrahman.filepicker, written from its callers
 * (profile/personal/PersonalFragment.kt, mailbox/compose/ComposeActivity.kt,
 * attachment/add/AddAttachmentFragment.kt): what FilePickerActivity offers (images, videos, audio,
 * other files; empty files or not; only names with given endings) and whether one or several
 * files are picked.
 */
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;
import com.jaiselrahman.filepicker.model.MediaFile;
import java.util.ArrayList;
import java.util.Locale;

public class Configurations implements Parcelable {
    private final boolean checkPermission;
    private final boolean imageCapture;
    private final boolean showImages;
    private final boolean showVideos;
    private final boolean showAudios;
    private final boolean showFiles;
    private final boolean skipZeroSizeFiles;
    private final boolean singleChoiceMode;
    private final String[] suffixes;

    private Configurations(boolean[] values, String[] suffixes) {
        this.suffixes = suffixes;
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

    /** Whether a file of this name is offered: any name when no endings are set. */
    public boolean isOfferedName(String name) {
        if (suffixes.length == 0) return true;
        for (String suffix : suffixes) {
            if (name.toLowerCase(Locale.US).endsWith(suffix.toLowerCase(Locale.US))) return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBooleanArray(values());
        out.writeStringArray(suffixes);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            boolean[] values = new boolean[8];
            in.readBooleanArray(values);
            return new Configurations(values, in.createStringArray());
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private final boolean[] values = {false, false, true, true, false, false, false, false};
        private String[] suffixes = new String[0];

        /** A tap picks one file here; the limit is kept for the callers. */
        public Builder setMaxSelection(int maxSelection) { return this; }

        /**
         * The value is only stored and no storage permission is asked for, unlike the library,
         * which requests it before listing files when this is true.
         */
        public Builder setCheckPermission(boolean value) { values[0] = value; return this; }

        /**
         * The value is only stored and no camera entry is offered, unlike the library, which lets
         * the user take a photo when this is true.
         */
        public Builder enableImageCapture(boolean value) { values[1] = value; return this; }

        public Builder setShowImages(boolean value) { values[2] = value; return this; }

        public Builder setShowVideos(boolean value) { values[3] = value; return this; }

        public Builder setShowAudios(boolean value) { values[4] = value; return this; }

        public Builder setShowFiles(boolean value) { values[5] = value; return this; }

        public Builder setSkipZeroSizeFiles(boolean value) { values[6] = value; return this; }

        public Builder setSingleChoiceMode(boolean value) { values[7] = value; return this; }

        /** Only files whose names end with one of these are offered. */
        public Builder setSuffixes(String... suffixes) { this.suffixes = suffixes.clone(); return this; }

        /** A tap picks the file here; the choice is kept for the callers. */
        public Builder setSingleClickSelection(boolean value) { return this; }

        /** The folders listed hold no hidden or .nomedia files to skip; kept for the callers. */
        public Builder setIgnoreHiddenFile(boolean value) { return this; }

        public Builder setIgnoreNoMedia(boolean value) { return this; }

        /** No size limit is applied here; kept for the callers. */
        public Builder setMaxFileSize(long maxFileSize) { return this; }

        /** Nothing is shown as picked in advance here; kept for the callers. */
        public Builder setSelectedMediaFile(MediaFile mediaFile) { return this; }

        public Builder setSelectedMediaFiles(ArrayList<MediaFile> mediaFiles) { return this; }

        public Configurations build() {
            return new Configurations(values.clone(), suffixes.clone());
        }
    }
}
