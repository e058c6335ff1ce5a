/*
 * A recipient passes between screens as a Parcelable. The parcel constructor and writeToParcel
 * keep the same order: id, then full name, then checked as one byte. CREATOR rebuilds a recipient
 * from that parcel. The checked flag is transient, so the JSON adapter skips it, while the parcel
 * keeps it.
 */
package com.dratelin.data.models.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.Objects;

/**
 * A user who can receive a message, as the users-by-role answer lists them; [checked] marks the
 * ones picked. A Java class, as its callers use both checked/isChecked and getChecked/setChecked.
 * Two recipients are the same when their ids are.
 */
public class RecipientByRole implements Parcelable {

    @Json(name = "id")
    private String id;

    @Json(name = "full_name")
    private String fullName;

    /**
     * Starts false after JSON parsing and after the public constructor; only setChecked or a
     * parcel changes it.
     */
    private transient boolean checked;

    public RecipientByRole(String id, String fullName) {
        this.id = id;
        this.fullName = fullName;
    }

    /**
     * Reads in writeToParcel's order; changing one without the other would mix up the fields.
     */
    protected RecipientByRole(Parcel in) {
        id = in.readString();
        fullName = in.readString();
        checked = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getFullName() {
        return fullName;
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Equality and hashCode use only the id, so a checked copy and an unchecked copy match, and
     * lists and sets see them as the same recipient. Two recipients with null ids are equal.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof RecipientByRole && Objects.equals(id, ((RecipientByRole) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fullName);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecipientByRole> CREATOR = new Creator<RecipientByRole>() {
        @Override
        public RecipientByRole createFromParcel(Parcel in) {
            return new RecipientByRole(in);
        }

        @Override
        public RecipientByRole[] newArray(int size) {
            return new RecipientByRole[size];
        }
    };
}
