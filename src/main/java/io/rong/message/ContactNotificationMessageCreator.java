/*
 * Parcelable.Creator for ContactNotificationMessage. createFromParcel delegates to
 * readContactNotification, which calls the message's Parcel constructor. newArray delegates to
 * newContactNotificationArray, which returns an array of the requested size with every slot null.
 */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactNotificationMessageCreator implements Parcelable.Creator<ContactNotificationMessage> {
    public ContactNotificationMessage readContactNotification(Parcel parcel) {
        return new ContactNotificationMessage(parcel);
    }

    public ContactNotificationMessage[] newContactNotificationArray(int size) {
        return new ContactNotificationMessage[size];
    }

    @Override
    public ContactNotificationMessage createFromParcel(Parcel parcel) {
        return readContactNotification(parcel);
    }

    @Override
    public ContactNotificationMessage[] newArray(int size) {
        return newContactNotificationArray(size);
    }
}
