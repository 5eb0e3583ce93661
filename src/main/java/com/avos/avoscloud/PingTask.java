/*
 * Runs on the handler that schedulePing posts to, and starts PushService with the ping action
 * through the manager's context.
 */
package com.avos.avoscloud;

import android.content.Intent;

class PingTask
  implements Runnable
{
  final PushConnectionManager manager;

  PingTask(PushConnectionManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void run() {
    // The intent is stored on the manager's shared field, so each run replaces it.
    this.manager.pingIntent = new Intent(this.manager.context, PushService.class);
    this.manager.pingIntent.setAction("com.avoscloud.ping.action");
    if (this.manager.context != null)
      this.manager.context.startService(this.manager.pingIntent);
  }
}
