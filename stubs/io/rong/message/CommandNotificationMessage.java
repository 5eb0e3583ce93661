/* Stand-in for RongCloud's command notification (io.rong.message.CommandNotificationMessage),
 * which can't be had here: a command name and its data, parcelled as two strings. */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

public class CommandNotificationMessage implements Parcelable {
    public static final Parcelable.Creator<CommandNotificationMessage> CREATOR = new CommandNotificationMessageCreator();

    private final String name;
    private final String data;

    CommandNotificationMessage(Parcel in) {
        name = in.readString();
        data = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(data);
    }
}
