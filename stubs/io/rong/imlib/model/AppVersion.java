/* Stand-in for RongCloud's app version record (io.rong.imlib.model.AppVersion), which can't be
 * had here: the app (package) and the version code of the push service it carries; parcelled as
 * that string, then that int. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersion implements Parcelable {
    public static final Parcelable.Creator<AppVersion> CREATOR = new AppVersionCreator();

    private final String appId;
    private final int pushVersionCode;

    public AppVersion(String appId, int pushVersionCode) {
        this.appId = appId;
        this.pushVersionCode = pushVersionCode;
    }

    AppVersion(Parcel in) {
        appId = in.readString();
        pushVersionCode = in.readInt();
    }

    public String getAppId() {
        return appId;
    }

    public int getPushVersionCode() {
        return pushVersionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
        out.writeInt(pushVersionCode);
    }
}
