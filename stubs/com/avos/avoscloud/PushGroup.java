/* Stand-in for LeanCloud's chat group type (com.avos.avoscloud.PushGroup), which no registry
 * serves. */
package com.avos.avoscloud;

interface PushGroup {
    String getGroupId();
}
