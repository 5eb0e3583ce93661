/*
 * Parcelable.Creator for Conversation. createFromParcel and newArray delegate to public helpers
 * that call Conversation's Parcel constructor or allocate an array of the requested size with
 * every slot null.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ConversationCreator implements Parcelable.Creator<Conversation> {
    public Conversation readConversation(Parcel parcel) {
        return new Conversation(parcel);
    }

    public Conversation[] newConversationArray(int size) {
        return new Conversation[size];
    }

    @Override
    public Conversation createFromParcel(Parcel parcel) {
        return readConversation(parcel);
    }

    @Override
    public Conversation[] newArray(int size) {
        return newConversationArray(size);
    }
}
