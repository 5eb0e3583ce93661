/*
 * The contract for one change to a keyed field: merge with a later op, apply to a value, serialize
 * through toMap.
 */
package com.avos.avoscloud.ops;

import java.util.Map;

public interface Operation extends Iterable<Operation> {
  Operation merge(Operation op);

  <T extends Operation> T cast(Class<T> klass);

  Object apply(Object originalValue);

  String getKey();

  OpType getType();

  Map<String, Object> toMap();

  Object getValue();
}
