/* Stand-in for RongCloud's contact notification (io.rong.message.ContactNotificationMessage),
 * which can't be had here: the operation on the contact and its message, parcelled as two
 * strings. */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactNotificationMessage implements Parcelable {
    public static final Parcelable.Creator<ContactNotificationMessage> CREATOR = new ContactNotificationMessageCreator();

    private final String operation;
    private final String message;

    ContactNotificationMessage(Parcel in) {
        operation = in.readString();
        message = in.readString();
    }

    public String getOperation() {
        return operation;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(operation);
        out.writeString(message);
    }
}
