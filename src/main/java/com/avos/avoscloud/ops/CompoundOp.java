/*
 * Holds an ordered list of operations on one key. apply feeds each result into the next, and
 * prepend puts an earlier op at the front, as the merge methods of the other ops do. toMap is
 * unsupported.
 */
package com.avos.avoscloud.ops;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CompoundOp extends CollectionOp {
  public CompoundOp() {
    super();
  }

  public CompoundOp(String key, Operation... operations) {
    super(key, OpType.Compound);
    // Creates ops at construction, unlike BaseOp, where it stays null until a merge.
    this.ops = new LinkedList<Operation>();
    if (operations != null) {
      for (Operation op : operations) {
        ops.add(op);
      }
    }
  }

  @Override
  public Object apply(Object originalValue) {
    Object value = originalValue;
    for (Operation op : ops) {
      value = op.apply(value);
    }
    return value;
  }

  @Override
  public Map<String, Object> toMap() {
    throw new UnsupportedOperationException();
  }

  public void prepend(Operation op) {
    ops.addFirst(op);
  }

  @Override
  public Object getValue() {
    return getOperations();
  }

  public List<Operation> getOperations() {
    return ops;
  }

  @Override
  public Collection getValues() {
    return getOperations();
  }
}
