/*
 * Handles a closed push connection: code 15 reports a connect failure to the manager's listener,
 * and any other code makes the manager connect again.
 */
package com.avos.avoscloud;

class PushConnectionListener
  implements ConnectionListener
{
  final String channel;
  final String data;
  final PushConnectionManager owner;

  PushConnectionListener(PushConnectionManager owner, String channel, String data)
  {
    this.owner = owner;
    this.channel = channel;
    this.data = data;
  }

  @Override
  public void onClose(int code, String reason) {
    if (code == 15) {
      if (this.owner.listener != null)
        this.owner.listener.onComplete(null, new PushException(100, "Failed to connect to server"));
    }
    else this.owner.connect(this.channel, this.data, reason);
  }
}
