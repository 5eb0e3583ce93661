/*
 * Collects values to add to a list field without duplicates. merge follows the same scheme as
 * AddOp, folding another AddUnique in by set union.
 */
package com.avos.avoscloud.ops;

import com.avos.avoscloud.PushUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class AddUniqueOp extends ListOp {
  /**
   * A set, so repeated constructor arguments are stored once.
   */
  private Set<Object> uniqueValues = new HashSet<Object>();

  public AddUniqueOp() {
    super();
  }

  public AddUniqueOp(String key, Object... Items) {
    super(key, OpType.AddUnique);
    if (Items != null) {
      for (Object item : Items) {
        uniqueValues.add(item);
      }
    }
  }

  @Override
  public Operation merge(Operation op) {
    checkKey(op);
    switch (op.getType()) {
      case Set: {
        break;
      }
      case Add: {
        op = new CompoundOp(key, this, op);
        break;
      }
      case AddUnique: {
        uniqueValues.addAll(op.cast(AddUniqueOp.class).uniqueValues);
        op = this;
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
  public Object apply(Object originalValue) {
    Set uniqueValues = new HashSet();
    if (originalValue != null) {
      uniqueValues.addAll((Collection) originalValue);
    }
    if (getUniqueValues() != null) {
      uniqueValues.addAll(getUniqueValues());
    }
    return new LinkedList(uniqueValues);
  }

  @Override
  public Map<String, Object> toMap() {
    return PushUtils.opMap(key, type.name(), encodeValues());
  }

  @Override
  public Object getValue() {
    return getUniqueValues();
  }

  public Set<Object> getUniqueValues() {
    return uniqueValues;
  }

  @Override
  public Collection getValues() {
    return getUniqueValues();
  }

}
