/*
 * Base for operations that hold a collection, exposed by the subclass through getValues.
 * encodeValues copies it into a new list, converting AVObject and EncodableValue entries with
 * PushUtils.encode. fastjson ignores "parsedValues".
 */
package com.avos.avoscloud.ops;

import com.alibaba.fastjson.annotation.JSONType;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.EncodableValue;
import com.avos.avoscloud.PushUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

@JSONType(ignores = { "parsedValues" })
public abstract class CollectionOp extends BaseOp {
  public CollectionOp() {
  }

  public CollectionOp(String key, OpType type) {
    super(key, type);
  }

  // Replaces the contents in place in the subclass's own collection, so a set-backed subclass
  // drops duplicates.
  public void setValues(Collection values) {
    getValues().clear();
    getValues().addAll(values);
  }

  @Override
  public Object getValue() {
    return getValues();
  }

  public abstract Collection getValues();

  public List encodeValues() {
    List encodeValues = new LinkedList();
    for (Object o : getValues()) {
      if (o instanceof AVObject) {
        encodeValues.add(PushUtils.encode((AVObject) o));
      } else if (o instanceof EncodableValue) {
        encodeValues.add(PushUtils.encode((EncodableValue) o));
      } else {
        encodeValues.add(o);
      }
    }
    return encodeValues;
  }

}
