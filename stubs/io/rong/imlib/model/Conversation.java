/* Stand-in for RongCloud's conversation (io.rong.imlib.model.Conversation), which can't be had
 * here: the id of the other side, parcelled as one string. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Conversation implements Parcelable {
    public static final Parcelable.Creator<Conversation> CREATOR = new ConversationCreator();

    private final String targetId;

    Conversation(Parcel in) {
        targetId = in.readString();
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(targetId);
    }
}
