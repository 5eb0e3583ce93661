/*
 * Shared base for field operations, holding the key and the type. The default merge queues later
 * operations in ops, flattening a compound's contents, and the default apply runs the queued
 * operations in order over the value.
 */
package com.avos.avoscloud.ops;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class BaseOp implements Operation {
  protected String key;

  protected OpType type;

  /**
   * Stays null until the first merge; iterator throws UnsupportedOperationException while it is
   * null.
   */
  protected LinkedList<Operation> ops = null;

  public BaseOp() {
  }

  public BaseOp(String key, OpType type) {
    this.key = key;
    this.type = type;
  }

  @Override
  public Operation merge(Operation op) {
    checkKey(op);
    if (ops == null) {
      ops = new LinkedList<Operation>();
    }
    if (op.getType() == OpType.Compound) {
      ops.addAll(op.cast(CompoundOp.class).ops);
    } else {
      ops.add(op);
    }
    return this;
  }

  @Override
  public <T extends Operation> T cast(Class<T> klass) {
    // Throws ClassCastException when this op is not an instance of klass.
    return (T) klass.cast(this);
  }

  @Override
  public Object apply(Object value) {
    if (ops != null) {
      for (Operation op : ops) {
        value = op.apply(value);
      }
    }
    return value;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public OpType getType() {
    return type;
  }

  public void checkKey(Operation op) {
    // NullOp.INSTANCE passes for any key; any other op must share this key or
    // IllegalArgumentException is thrown.
    if (op != NullOp.INSTANCE && !op.getKey().equals(key)) {
      throw new IllegalArgumentException("invalid key");
    }
  }

  @Override
  public Iterator<Operation> iterator() {
    if (ops == null) {
      throw new UnsupportedOperationException();
    }
    return ops.iterator();
  }
}
