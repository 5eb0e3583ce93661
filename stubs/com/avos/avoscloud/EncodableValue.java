/* Stand-in for a LeanCloud value with its own wire form (com.avos.avoscloud.EncodableValue),
 * which no registry serves: PushUtils.encode gives what encode() returns. */
package com.avos.avoscloud;

public interface EncodableValue {
    Object encode();
}
