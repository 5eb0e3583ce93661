/* Stand-in for LeanCloud's push start listener (com.avos.avoscloud.PushListener), which no
 * registry serves. */
package com.avos.avoscloud;

interface PushListener {
    void onComplete(Object result, PushException e);
}
