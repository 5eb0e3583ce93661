/*
 * Collects values to append to a list field under one key. ListOp.apply appends them to a copy of
 * the current list, and merge combines this op with a later one on the same key.
 */
package com.avos.avoscloud.ops;

import com.avos.avoscloud.PushUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddOp extends ListOp {

  /**
   * Keeps insertion order and keeps duplicates; null varargs leave it empty.
   */
  private List<Object> values = new LinkedList<Object>();

  public AddOp() {
    super();
  }

  public AddOp(String key, Object... Items) {
    super(key, OpType.Add);
    if (Items != null) {
      for (Object item : Items) {
        values.add(item);
      }
    }
  }

  /**
   * Here this op is the earlier one and op the later one. Add+Add folds the later values into this
   * op: Add("tags","a") merged with Add("tags","b") gives this op holding [a, b]. Set and Delete
   * return the later op and drop this one. Null keeps this op, and a compound gets this op
   * prepended so it runs first.
   */
  @Override
  public Operation merge(Operation op) {
    checkKey(op);
    switch (op.getType()) {
      case Set: {
        break;
      }
      case Add: {
        values.addAll(op.cast(AddOp.class).values);
        op = this;
        break;
      }
      case AddUnique: {
        op = new CompoundOp(key, this, op);
        break;
      }
      case Remove: {
        op = new CompoundOp(key, this, op);
        break;
      }
      case Increment: {
        throw new UnsupportedOperationException("Could not increment an non-numberic value.");
      }
      case AddRelation: {
        op = new CompoundOp(key, this, op);
        break;
      }
      case RemoveRelation: {
        op = new CompoundOp(key, this, op);
        break;
      }
      case Compound: {
        op.cast(CompoundOp.class).prepend(this);
        break;
      }
      case Delete: {
        break;
      }
      case Null: {
        op = this;
        break;
      }
      default: {
        throw new IllegalStateException("Unknow op type " + op.getType());
      }
    }
    return op;
  }

  @Override
  public Map<String, Object> toMap() {
    return PushUtils.opMap(key, type.name(), encodeValues());
  }

  @Override
  public Object getValue() {
    return getList();
  }

  public List<Object> getList() {
    return values;
  }

  @Override
  public Collection getValues() {
    return getList();
  }

}
