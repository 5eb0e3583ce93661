/*
 * Collects AVObjects to add to a relation field under one key. They are held in a HashSet, so
 * objects that are equal collapse into one. apply leaves the local value as it is, so the change
 * only shows through toMap, built by PushUtils.relationOpMap.
 */
package com.avos.avoscloud.ops;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.PushUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AddRelationOp extends ListOp {
  private Set<AVObject> relations = new HashSet<AVObject>();

  public AddRelationOp() {
    super();
  }

  public AddRelationOp(String key, AVObject... objects) {
    super(key, OpType.AddRelation);
    if (objects != null) {
      for (AVObject o : objects) {
        relations.add(o);
      }
    }
  }

  @Override
  public Operation merge(Operation op) {
    checkKey(op);
    switch (op.getType()) {
      // Set and Delete return the later op and drop this one. Another AddRelation is folded in by
      // set union, and the other list kinds are wrapped with this op first in a CompoundOp.
      case Set: {
        break;
      }
      case RemoveRelation: {
        op = new CompoundOp(key, this, op);
        break;
      }
      case Add: {
        op = new CompoundOp(key, this, op);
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
      case AddRelation: {
        relations.addAll(op.cast(AddRelationOp.class).relations);
        op = this;
        break;
      }
      case Increment: {
        throw new UnsupportedOperationException("Could not increment an non-numberic value.");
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
    return originalValue;
  }

  @Override
  public Map<String, Object> toMap() {
    return PushUtils.relationOpMap(key, type.name(), getRelations());
  }

  @Override
  public Object getValue() {
    return getRelations();
  }

  public Set<AVObject> getRelations() {
    return relations;
  }

  @Override
  public Collection getValues() {
    return getRelations();
  }
}
