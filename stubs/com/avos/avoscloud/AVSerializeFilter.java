/* Stand-in for LeanCloud's serialization filter (com.avos.avoscloud.AVSerializeFilter), which no
 * registry serves: objects met among the values are written as pointers (PushUtils.encode). */
package com.avos.avoscloud;

import com.alibaba.fastjson.serializer.ValueFilter;

class AVSerializeFilter implements ValueFilter {
    static final AVSerializeFilter INSTANCE = new AVSerializeFilter();

    @Override
    public Object process(Object object, String name, Object value) {
        return value instanceof AVObject ? PushUtils.encode((AVObject) value) : value;
    }
}
