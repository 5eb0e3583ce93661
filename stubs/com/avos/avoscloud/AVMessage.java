/* Stand-in for LeanCloud's chat message (com.avos.avoscloud.AVMessage), which no registry serves:
 * its text and whether it is transient (not kept, not acknowledged). */
package com.avos.avoscloud;

public class AVMessage {
    private final String message;
    private final boolean isTransient;

    public AVMessage(String message, boolean isTransient) {
        this.message = message;
        this.isTransient = isTransient;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTransient() {
        return isTransient;
    }
}
