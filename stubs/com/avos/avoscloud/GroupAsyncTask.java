/* Stand-in for LeanCloud's group request task (com.avos.avoscloud.GroupAsyncTask), which no
 * registry serves: runs the callback's createRequest in the background (argument: the peer id)
 * and reports the request, or a PushException for what it threw. */
package com.avos.avoscloud;

import android.os.AsyncTask;

class GroupAsyncTask extends AsyncTask<String, Void, GroupRequest> {
    private final GroupRequestCallback callback;
    private PushException error;

    GroupAsyncTask(GroupRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    protected GroupRequest doInBackground(String... peerIds) {
        try {
            return callback.createRequest();
        } catch (Exception e) {
            error = new PushException(0, String.valueOf(e.getMessage()));
            return null;
        }
    }

    @Override
    protected void onPostExecute(GroupRequest request) {
        callback.onRequestCreated(request, error);
    }
}
