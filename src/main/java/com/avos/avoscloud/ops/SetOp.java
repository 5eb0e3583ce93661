/*
 * An operation whose apply always yields null and whose toMap serializes as PushUtils.deleteOpMap
 * for its key. merge with a compound prepends this op so it runs before the others.
 */
package com.avos.avoscloud.ops;

import com.avos.avoscloud.PushUtils;

import java.util.Map;

public class SetOp extends BaseOp {

  public SetOp() {
    super();
  }

  public SetOp(String key) {
    super(key, OpType.Set);
  }

  @Override
  public Operation merge(Operation op) {
    checkKey(op);
    switch (op.getType()) {
      case Set: {
        break;
      }
      case Add: {
        break;
      }
      case AddUnique: {
        break;
      }
      case Remove: {
        // Remove, RemoveRelation, Delete and Null keep this operation. Set, Add, AddUnique,
        // Increment and AddRelation return the incoming one.
        op = this;
        break;
      }
      case Increment: {
        break;
      }
      case AddRelation: {
        break;
      }
      case RemoveRelation: {
        op = this;
        break;
      }
      case Compound: {
        // Prepending makes this op run before the compound's own operations.
        op.cast(CompoundOp.class).prepend(this);
        break;
      }
      case Delete: {
        op = this;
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
  public Object apply(Object originalValue) {
    // Always null, whatever the current value, so applying this op clears the field locally.
    return null;
  }

  @Override
  public Map<String, Object> toMap() {
    return PushUtils.deleteOpMap(key);
  }

  @Override
  public Object getValue() {
    return null;
  }
}
