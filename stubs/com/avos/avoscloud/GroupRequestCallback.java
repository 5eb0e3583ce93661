/* Stand-in for LeanCloud's two-step group operation (com.avos.avoscloud.GroupRequestCallback),
 * which no registry serves: GroupAsyncTask makes the request off the main thread, then hands it
 * (or the error) to onRequestCreated on the main thread. */
package com.avos.avoscloud;

abstract class GroupRequestCallback {
    public abstract GroupRequest createRequest();

    public abstract void onRequestCreated(GroupRequest request, PushException e);
}
