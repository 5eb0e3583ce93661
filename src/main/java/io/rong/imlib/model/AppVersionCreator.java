/*
 * Parcelable.Creator for AppVersion. createFromParcel and newArray delegate to public helpers that
 * call AppVersion's Parcel constructor or allocate an array of the requested size with every slot
 * null.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AppVersionCreator implements Parcelable.Creator<AppVersion> {
    public AppVersion readAppVersion(Parcel parcel) {
        return new AppVersion(parcel);
    }

    public AppVersion[] newAppVersionArray(int size) {
        return new AppVersion[size];
    }

    @Override
    public AppVersion createFromParcel(Parcel parcel) {
        return readAppVersion(parcel);
    }

    @Override
    public AppVersion[] newArray(int size) {
        return newAppVersionArray(size);
    }
}
