/* Stand-in for LeanCloud's "session paused" signal (com.avos.avoscloud.PendingOperationException),
 * which no registry serves: the group operation that could not run, with its peers or message. */
package com.avos.avoscloud;

import java.util.List;

class PendingOperationException extends RuntimeException {
    GroupOperationType operationType;
    List<String> peerIds;
    String recordInfo;

    PendingOperationException() {
        super("Session is paused");
    }

    void setOperationType(GroupOperationType operationType) {
        this.operationType = operationType;
    }

    void setPeerIds(List<String> peerIds) {
        this.peerIds = peerIds;
    }

    void setRecordInfo(String recordInfo) {
        this.recordInfo = recordInfo;
    }
}
