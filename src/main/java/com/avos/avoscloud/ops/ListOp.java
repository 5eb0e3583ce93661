/*
 * apply returns a new list with the original contents followed by this op's values, leaving the
 * original untouched. For example, [a] with values [b] gives [a, b].
 */
package com.avos.avoscloud.ops;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public abstract class ListOp extends CollectionOp {
  public ListOp() {
  }

  public ListOp(String key, OpType type) {
    super(key, type);
  }

  @Override
  public Object apply(Object originalValue) {
    List value = new LinkedList();
    if (originalValue != null) {
      value.addAll((Collection) originalValue);
    }
    if (getValues() != null) {
      value.addAll(getValues());
    }
    return value;
  }
}
