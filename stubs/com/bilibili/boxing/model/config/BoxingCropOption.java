/*
 * Stand-in for Boxing (com.bilibili:boxing), which is not served: the crop option of a
 * BoxingConfig, holding the destination uri the caller names. No crop runs here.
 */
package com.bilibili.boxing.model.config;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class BoxingCropOption implements Parcelable {

    private final Uri destination;

    public BoxingCropOption(Uri destination) {
        this.destination = destination;
    }

    protected BoxingCropOption(Parcel in) {
        destination = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getDestination() {
        return destination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(destination, flags);
    }

    public static final Creator<BoxingCropOption> CREATOR = new Creator<BoxingCropOption>() {
        @Override
        public BoxingCropOption createFromParcel(Parcel in) {
            return new BoxingCropOption(in);
        }

        @Override
        public BoxingCropOption[] newArray(int size) {
            return new BoxingCropOption[size];
        }
    };
}
