/* Stand-in for LeanCloud's data object (com.avos.avoscloud.AVObject), which no registry serves:
 * class name, id, times, the server's field values and the field operations not yet saved, as
 * AVObjectSerializer and the field operations read them. */
package com.avos.avoscloud;

import com.avos.avoscloud.ops.Operation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AVObject {
    final Map<String, Object> serverData = new HashMap<String, Object>();
    final Map<String, Operation> operationQueue = new LinkedHashMap<String, Operation>();
    String className;
    String objectId;
    String createdAt;
    String updatedAt;

    public AVObject(String className) {
        this.className = className;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getClassName() {
        return className;
    }
}
