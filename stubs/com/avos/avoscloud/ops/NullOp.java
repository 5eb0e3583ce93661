/* Stand-in for LeanCloud's empty field operation (com.avos.avoscloud.ops.NullOp), which no
 * registry serves: merging with it keeps the other operation; it leaves a value as it is. */
package com.avos.avoscloud.ops;

import java.util.Collections;
import java.util.Map;

public class NullOp extends BaseOp {
    public static final NullOp INSTANCE = new NullOp();

    private NullOp() {
        super(null, OpType.Null);
    }

    @Override
    public Operation merge(Operation op) {
        return op;
    }

    @Override
    public Map<String, Object> toMap() {
        return Collections.emptyMap();
    }

    @Override
    public Object getValue() {
        return null;
    }
}
