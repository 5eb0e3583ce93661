/*
 * Writes an AVObject to fastjson as a JSON object built by hand. The object holds a type tag, id,
 * timestamps and class name, then the server data and, only when it is not empty, the pending
 * operation queue. Each of those two parts is rendered by its own JSON.toJSONString call and
 * written as raw JSON text.
 */
package com.avos.avoscloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

class AVObjectSerializer implements ObjectSerializer
{
  /**
   * Shared stateless instance, so one serializer can be registered and reused.
   */
  public static final AVObjectSerializer INSTANCE = new AVObjectSerializer();

  @Override
  public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
    SerializeWriter out = serializer.getWriter();
    AVObject avObject = (AVObject)object;
    // 123 is the char code of '{', which opens the object; 44 below is ',' and 125 is '}'.
    out.write(123);

    // The first field uses a space as its separator, so no comma comes before it.
    out.writeFieldValue(' ', "@type", avObject.getClass().getName());
    out.writeFieldValue(',', "objectId", avObject.getObjectId());
    out.writeFieldValue(',', "updatedAt", PushUtils.getUpdatedAt(avObject));
    out.writeFieldValue(',', "createdAt", PushUtils.getCreatedAt(avObject));
    String cName = PushUtils.getClassName(avObject.getClass());

    // Falls back to the instance's own class name when PushUtils has none for the Java class.
    if (cName == null) cName = avObject.getClassName();
    out.writeFieldValue(',', "className", cName);

    out.write(44);
    out.writeFieldName("serverData");
    // WriteClassName keeps type tags in the nested output, and DisableCircularReferenceDetect
    // writes repeated objects out in full instead of as references.
    out.write(JSON.toJSONString(avObject.serverData, AVSerializeFilter.INSTANCE, new SerializerFeature[] { SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect }));

    if (!avObject.operationQueue.isEmpty()) {
      out.write(44);
      out.writeFieldName("operationQueue");
      out.write(JSON.toJSONString(avObject.operationQueue, AVSerializeFilter.INSTANCE, new SerializerFeature[] { SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect }));
    }

    out.write(125);
  }
}
