/*
 * Stand-in for Boxing (com.bilibili:boxing), which is not served: the picker configuration
 * (mode, crop option, camera icon, placeholder, most items to return), passed to the stand-in
 * BoxingActivity in the start intent. The activity uses the count; the icons are only kept, as
 * no picker UI is drawn here.
 */
package com.bilibili.boxing.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class BoxingConfig implements Parcelable {

    public enum Mode {
        SINGLE_IMG
    }

    private final Mode mode;
    private BoxingCropOption cropOption;
    private int cameraRes;
    private int mediaPlaceHolderRes;
    private int maxCount;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    protected BoxingConfig(Parcel in) {
        String modeName = in.readString();
        mode = modeName == null ? null : Mode.valueOf(modeName);
        cropOption = in.readParcelable(BoxingCropOption.class.getClassLoader());
        cameraRes = in.readInt();
        mediaPlaceHolderRes = in.readInt();
        maxCount = in.readInt();
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    /**
     * Single-image mode returns one item whatever count was set.
     */
    public int getMaxCount() {
        return mode == Mode.SINGLE_IMG ? 1 : maxCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode == null ? null : mode.name());
        dest.writeParcelable(cropOption, flags);
        dest.writeInt(cameraRes);
        dest.writeInt(mediaPlaceHolderRes);
        dest.writeInt(maxCount);
    }

    public static final Creator<BoxingConfig> CREATOR = new Creator<BoxingConfig>() {
        @Override
        public BoxingConfig createFromParcel(Parcel in) {
            return new BoxingConfig(in);
        }

        @Override
        public BoxingConfig[] newArray(int size) {
            return new BoxingConfig[size];
        }
    };
}
