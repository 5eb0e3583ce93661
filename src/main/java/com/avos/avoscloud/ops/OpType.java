/*
 * The kinds of field operation; every merge method switches on these.
 */
package com.avos.avoscloud.ops;

public enum OpType {
  Set,
  Increment,
  AddUnique,
  Add,
  Remove,
  AddRelation,
  RemoveRelation,
  Delete,
  Null,
  Compound
}
