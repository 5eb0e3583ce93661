/*
 * Parcelable.Creator for CommandNotificationMessage. createFromParcel delegates to
 * readCommandNotification, which calls the message's Parcel constructor. newArray delegates to
 * newCommandNotificationArray, which returns an array of the requested size with every slot null.
 */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

final class CommandNotificationMessageCreator implements Parcelable.Creator<CommandNotificationMessage> {
    public CommandNotificationMessage readCommandNotification(Parcel parcel) {
        return new CommandNotificationMessage(parcel);
    }

    public CommandNotificationMessage[] newCommandNotificationArray(int size) {
        return new CommandNotificationMessage[size];
    }

    @Override
    public CommandNotificationMessage createFromParcel(Parcel parcel) {
        return readCommandNotification(parcel);
    }

    @Override
    public CommandNotificationMessage[] newArray(int size) {
        return newCommandNotificationArray(size);
    }
}
