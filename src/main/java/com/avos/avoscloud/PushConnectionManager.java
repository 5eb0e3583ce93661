/*
 * Keeps one push connection for the process. getInstance builds the manager once and copies stored
 * sessions into a static map. startConnection starts the reconnector, and the close listener calls
 * connect, which builds a fresh socket client. processMessage picks the channel for each incoming
 * message, drops messages that have expired or that the filter rejects, then sends a broadcast or
 * shows a notification. keepAlive pings an idle socket or checks for silence, then schedulePing
 * queues the ping task again in 60 seconds.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.avos.push.notification.NotificationHandler;
import com.avos.push.packet.MessageFilter;
import com.avos.push.packet.PushPacket;

import java.net.URI;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

class PushConnectionManager
{
  /**
   * Created once; later getInstance calls ignore their arguments and return the first manager.
   */
  private static PushConnectionManager instance = null;
  final Context context;
  private final NotificationHandler notifier;
  private final MessageFilter messageFilter;
  private PushSocketClient socketClient;
  final ReconnectManager reconnector;
  /**
   * Static and keyed by session id. getSession also locks it so that checking for a key and adding
   * it happen as one step.
   */
  static final Map<String, PushSession> sessions = Collections.synchronizedMap(new HashMap());
  PushListener listener;
  /**
   * Milliseconds; reset at each connect, and keepAlive and checkPong measure idle time from it.
   */
  volatile long lastActivityTime = System.currentTimeMillis();
  /**
   * Set when connect starts an attempt; while it is true, checkPong does not act on silence.
   */
  AtomicBoolean connecting = new AtomicBoolean(false);
  Runnable pingTask = new PingTask(this);
  Intent pingIntent;

  private PushConnectionManager(Context context, NotificationHandler notifier, String data, String clientId) {
    this.context = context;
    this.notifier = notifier;
    this.messageFilter = new MessageFilter("com.avos.push.message");
    this.reconnector = new ReconnectManager(context, clientId, new PushConnectionListener(this, data, clientId));
    // Runs while socketClient is still null, so every recovered session is created with its
    // connection marked as not open.
    recoverSessions();
  }

  public static synchronized PushConnectionManager getInstance(Context context, NotificationHandler notifier, String data, String clientId) {
    if (instance == null) {
      instance = new PushConnectionManager(context, notifier, data, clientId);
    }
    return instance;
  }

  private void notifyChannel(String channel, String message)
  {
    Intent intent = buildIntent(channel, message, null);
    this.notifier.showNotification(channel, message, intent);
  }

  final synchronized void connect(String data, String clientId, String pushURL)
  {
    // A client that exists and is not closed is left in place, so calling this again while one is
    // live does nothing.
    if ((this.socketClient == null) || (this.socketClient.isClosed()))
    {
      this.connecting.set(true);
      lastActivityTime = System.currentTimeMillis();
      this.socketClient = new PushSocketClient(this, URI.create(pushURL));
      this.socketClient.setData(data);
      this.socketClient.setClientId(clientId);
      try
      {
        if (PushConfig.isDebug()) {
          Log.d("AVPushConnectionManager", "About to connect to server.");
        }
        this.socketClient.connect();
      } catch (Exception e) {
        closeSocket();
        this.reconnector.stop();
        this.reconnector.cancel();
        Log.e("AVPushConnectionManager", "Create socket client failed.", e);
      }
    }
  }

  private Intent buildIntent(String channel, String message, String action)
  {
    Intent intent = new Intent();
    if (action != null) {
      intent.setAction(action);
    }
    // Channel and data are each written under three key prefixes, so a receiver reading any one of
    // them gets the same values.
    intent.putExtra("com.avoscloud.push", 1);

    intent.putExtra("com.avos.avoscloud.Channel", channel);

    intent.putExtra("com.avoscloud.Channel", channel);

    intent.putExtra("com.parse.Channel", channel);

    intent.putExtra("com.avos.avoscloud.Data", message);

    intent.putExtra("com.avoscloud.Data", message);

    intent.putExtra("com.parse.Data", message);
    return intent;
  }

  private String getChannel(String message)
  {
    String channel = PushUtils.extractKey(message, "_channel");
    return channel;
  }

  private void sendActionBroadcast(String channel, String message, String action)
  {
    Intent intent = buildIntent(channel, message, action);
    // Limits the broadcast to receivers in this app's own package.
    intent.setPackage(this.context.getPackageName());
    if (PushConfig.isDebug()) {
      Log.d("AVPushConnectionManager", "action: " + intent.getAction());
    }
    this.context.sendBroadcast(intent);
    if (PushConfig.isDebug())
      Log.d("AVPushConnectionManager", "sent broadcast");
  }

  private String getAction(String message)
  {
    String action = PushUtils.extractKey(message, "action");
    return action;
  }

  final void processMessage(String channel, String message, String correlationId) {
    try {
      String messageChannel = getChannel(message);
      // The message's _channel wins only if the notifier knows it. For example, if _channel is
      // "news" and the notifier has no "news", the channel passed in is kept.
      if ((messageChannel != null) && (this.notifier.containsChannel(messageChannel))) {
        channel = messageChannel;
      }
      Date timeout = getExpiration(message);
      // An expiration time earlier than now drops the message before the duplicate filter sees its
      // correlation id.
      if ((timeout != null) && (timeout.before(new Date()))) {
        Log.d("AVPushConnectionManager", "message expired:" + message);
      } else {
        // Messages the filter rejects for their correlation id are dropped without logging.
        if (!this.messageFilter.accept(correlationId)) return;

        String action = getAction(message);
        // A message with an action key becomes an app-local broadcast with that action; otherwise
        // it becomes a notification.
        if (action != null)
          sendActionBroadcast(channel, message, action);
        else
          notifyChannel(channel, message);
      }
    }
    catch (Exception e) {
      // Any failure while handling one message is logged and swallowed, so the caller never sees
      // it.
      Log.e("AVPushConnectionManager", "Process notification failed.", e);
    }
  }

  private Date getExpiration(String message)
  {
    String timeout = "";
    try {
      JSONObject json = new JSONObject(message);
      timeout = json.getString("_expiration_time");
    } catch (JSONException e) {
      // no valid expiration time: the message does not expire
    }
    return PushUtils.isEmpty(timeout) ? null : PushUtils.parseDate(timeout);
  }

  private void recoverSessions() {
    List sessions = SessionStore.getSessions();
    // Each stored record gets a session, found or newly created, that is marked connected and
    // given the record's saved token.
    for (SessionRecord rec : (List<SessionRecord>) sessions) {
      PushSession session = getSession(rec.getSessionId());
      session.connected.set(true);
      session.token = rec.token;
    }
    PushLogger.log(sessions.size() + " sessions recovered");
  }

  final void schedulePing() {
    // Removing the pending post first means only one ping task is ever waiting; 60000 ms is one
    // minute.
    PushConfig.handler.removeCallbacks(this.pingTask);
    PushConfig.handler.postDelayed(this.pingTask, 60000L);
  }

  public PushSession getSession(String sessionId) {
    PushSession session = null;
    try {
      synchronized (sessions) {
        if (!sessions.containsKey(sessionId)) {
          session = new PushSession(sessionId, new SessionCallback(this));
          sessions.put(sessionId, session);
          // A new session is told whether the socket is open right now.
          session.getCallback().setConnectionOpen((this.socketClient != null) && (this.socketClient.isOpen()));
        } else {
          session = sessions.get(sessionId);
        }
      }
    }
    catch (Exception e)
    {
      // Any failure returns null instead of throwing.
      session = null;
    }

    return session;
  }

  public synchronized void startConnection() {
    startConnection(null);
  }

  public synchronized void closeConnection(int code, String reason) { if (this.socketClient != null)
      try {
        this.socketClient.close(code, reason);
        this.socketClient = null;
      } catch (Exception e) {
        Log.e("AVPushConnectionManager", "Close socket client failed.", e);
      }
      finally {
        // socketClient is cleared whether close succeeds or throws, so the next connect builds a
        // new client.
        this.socketClient = null;
      }
  }

  public synchronized void sendPacket(PushPacket packet) {
    // Packets sent while the socket is not open are silently dropped.
    if ((this.socketClient != null) && (this.socketClient.isOpen()))
      this.socketClient.send(packet);
  }

  public synchronized void startConnection(PushListener listener)
  {
    // An open connection returns at once, without storing the listener passed in.
    if ((this.socketClient != null) && (this.socketClient.isOpen())) {
      PushLogger.log("push connection is open");
      return;
    }if (listener != null) {
      // A null argument keeps the listener already stored.
      this.listener = listener;
    }
    this.reconnector.start(0);
  }

  public void removeSession(String sessionId)
  {
    // The session is removed first, then its callback is closed.
    PushSession session = sessions.remove(sessionId);
    if ((session != null) && (session.getCallback() != null))
      session.getCallback().close();
  }

  public boolean isConnected()
  {
    return (this.socketClient != null) && (this.socketClient.isOpen());
  }

  public void disconnect() {
    closeSocket();
  }

  public synchronized void closeSocket() {
    if (this.socketClient != null)
      try {
        this.socketClient.close();
        this.socketClient = null;
      } catch (Exception e) {
        Log.e("AVPushConnectionManager", "Close socket client failed.", e);
      }
      finally {
        this.socketClient = null;
      }
  }

  // Pings an open connection that has been idle for two to three minutes,
  // otherwise checks whether the server stopped answering.
  protected synchronized void keepAlive()
  {
    long inActivity = System.currentTimeMillis() - this.lastActivityTime;
    // Idle time decides the branch. At 150000 ms with an open socket, a single ping frame is sent.
    // At 90000 ms or 200000 ms, checkPong runs instead.
    if ((inActivity > 120000L) && (inActivity <= 180000L) && (this.socketClient != null) && (this.socketClient.isOpen()))
    {
      org.java_websocket.framing.FramedataImpl1 packet = new org.java_websocket.framing.FramedataImpl1(org.java_websocket.framing.Framedata.Opcode.PING);
      packet.setFin(true);
      this.socketClient.sendFrame(packet);
      if (PushConfig.isDebug())
        PushLogger.log("ping");
    }
    else
    {
      checkPong();
    }

    // Rescheduled on every path, so the ping cycle keeps running.
    schedulePing();
  }

  protected boolean checkPong()
  {
    long now = System.currentTimeMillis();
    if (PushConfig.isDebug()) {
      PushLogger.log("check pong resp: " + (now - this.lastActivityTime) / 1000L + "-" + this.lastActivityTime);
    }

    // Acts only when no connect is in progress, the network is up and there has been silence for
    // more than 180000 ms (three minutes).
    if ((!this.connecting.get()) && (PushUtils.isNetworkAvailable(this.context)) && (now - this.lastActivityTime > 180000L))
    {
      this.reconnector.stop();
      if ((this.socketClient != null) && (this.socketClient.isOpen()))
        closeConnection(3000, "No response for ping");
      else {
        this.reconnector.start(0);
      }
      return false;
    }

    // If there is no stale silence to act on, the result is whether the socket is currently open.
    return isConnected();
  }

  public void restart() {
    // The old socket is dropped before the reconnector starts, so connect sees no live client and
    // builds a new one.
    closeSocket();
    this.reconnector.start(0);
  }
}
