/*
 * Runs one chat group for a PushSession. The public operations join, invite, kick, leave and
 * sendMessage first pass through operate, which refuses when the session is not open and throws a
 * pending operation while it is paused. Every exception they raise is routed to onError. join,
 * invite and kick hand their work to task objects run by GroupAsyncTask with the session's peer
 * id, while leave and sendMessage build commands and pass them straight to PushService. Server
 * events enter through handleEvent, which looks up the command they answer in the group's
 * CommandCache and calls an on* callback; each callback broadcasts the buildParams JSON on the
 * group action with its own numeric code.
 */
package com.avos.avoscloud;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ChatGroup implements PushGroup {
  String               groupId;
  PushSession          session;
  /**
   * Starts out holding only the group id. This list, not the peers being targeted, is what operate
   * and the join and leave commands receive.
   */
  List<String>         members;
  String               sessionId;
  /**
   * Commands sent for this group, looked up by the id an incoming event carries. The cache is
   * keyed on the session id and the groupId argument exactly as passed.
   */
  CommandCache<com.avos.im.packet.GroupCommand> cache;

  public ChatGroup(String sessionId, String groupId, PushSession session) {
    super();
    this.session = session;
    // A null or blank id is stored as the empty string. buildParams then leaves it out, and it is
    // also the first entry of members.
    if (!PushUtils.isBlank(groupId)) {
      this.groupId = groupId;
    } else {
      this.groupId = "";
    }

    members = new LinkedList<String>();
    members.add(this.groupId);
    this.sessionId = sessionId;
    this.cache =
        new CommandCache<com.avos.im.packet.GroupCommand>(sessionId + ":" + groupId,
            com.avos.im.packet.GroupCommand.class);

  }

  // Fails when the session is not open; while the session is paused the operation is thrown as a pending one.
  private void operate(int action, List<String> fromPeerIds, String recordInfo) {
    if (!session.opened.get()) {
      throw new IllegalStateException(
          "Please open session first before Group operation");
    } else if (session.paused.get()) {
      PendingOperationException groupTask = new PendingOperationException();
      // Maps the action code to an operation type: 10010 join, 10011 send, 10012 kick, 10013
      // invite, 10014 quit. Only the send case carries recordInfo; the others carry peer ids. A
      // code outside these still throws, with no type set.
      switch (action) {
        case 10010:
          groupTask.setOperationType(GroupOperationType.JOIN);
          groupTask.setPeerIds(fromPeerIds);
          break;
        case 10011:
          groupTask.setOperationType(GroupOperationType.SEND_MESSAGE);
          groupTask.setRecordInfo(recordInfo);
          break;
        case 10012:
          groupTask.setOperationType(GroupOperationType.KICK);
          groupTask.setPeerIds(fromPeerIds);
          break;
        case 10013:
          groupTask.setOperationType(GroupOperationType.INVITE);
          groupTask.setPeerIds(fromPeerIds);
          break;
        case 10014:
          groupTask.setOperationType(GroupOperationType.QUIT);
          groupTask.setPeerIds(fromPeerIds);
          break;

      }
      // Each public caller catches this and passes it to onError. A paused session therefore
      // reports the operation through the error broadcast instead of running it.
      throw groupTask;
    }
  }

  /**
   * Builds the JSON that every broadcast carries: sessionId always, groupId only when it is
   * non-blank. With sessionId s1 and groupId g1 the object holds both keys; with an empty groupId
   * it holds only sessionId s1. The message callbacks also derive their MessageStore key from this
   * string.
   */
  private String buildParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("sessionId", sessionId);
    if (!PushUtils.isBlank(groupId)) {
      params.put("groupId", groupId);
    }
    return JSON.toJSONString(params);
  }

  public void join() {
    try {
      operate(10010, members, null);
      JoinTask join = new JoinTask(this);
      // Only the gate check runs here. The join command itself is built later, in
      // JoinTask.onRequestCreated, once the request exists.
      new GroupAsyncTask(join).execute(session.getPeerId());
    } catch (Exception e) {
      this.onError(PushConfig.applicationContext, this, e);
    }
  }

  public void onJoined(final Context context, final PushGroup group) {
    BroadcastHelper.send(buildParams(),
        "com.avoscloud.group.action",
        null,
        30001);
  }

  /**
   * Stores the message JSON in MessageStore under the params cache key and a fresh random tag,
   * then broadcasts only the tag. A receiver has to read the message back from the store using
   * both.
   */
  public void onMessageSent(final Context context, final PushGroup pushGroup,
      final AVMessage avMessage) {

    String groupMessage = buildParams();
    String tag = UUID.randomUUID().toString();

    MessageStore.getInstance().put(
        PushUtils.cacheKey(groupMessage),
        tag,
        JSON.toJSONString(avMessage));

    BroadcastHelper.send(groupMessage,
        "com.avoscloud.group.action",
        tag,
        30009);
  }

  public void onJoinedByPeer(final Context context, final PushGroup pushGroup,
      final String byPeerId) {
    BroadcastHelper.send(buildParams(),
        "com.avoscloud.group.action",
        byPeerId,
        30013);
  }

  public void onOperationRejected(final Context context, final PushGroup group,
      final String operation, final List<String> memberIds) {
    // The extra is a second JSON object naming the operation and the peer ids. Both are null when
    // handleEvent found no cached command.
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("groupOperation", operation);
    params.put("GROUP_PARAM_FROMPEERID", memberIds);
    BroadcastHelper.send(buildParams(),
        "com.avoscloud.group.action",
        JSON.toJSONString(params),
        30006);
  }

  public void onError(final Context context, final PushGroup group, Throwable throwable) {
    // The throwable itself is the broadcast extra, including a PendingOperationException raised by
    // operate.
    BroadcastHelper.send(buildParams(), "com.avoscloud.group.action", throwable, 30008);
  }

  public void onInvited(Context context, PushGroup aVGroup, List<String> targetIds) {
    BroadcastHelper.send(buildParams(),
        "com.avoscloud.group.action",
        JSON.toJSONString(targetIds),
        30002);
  }

  public void kick(List<String> members) {
    try {
      // The gate check gets the group's own member list; the peers to remove go only to KickTask.
      operate(10012, this.members, null);
      KickTask kickTask = new KickTask(this, members);
      new GroupAsyncTask(kickTask).execute(session.getPeerId());
    } catch (Exception e) {
      onError(PushConfig.applicationContext, this, e);
    }
  }

  /**
   * Dispatches a server event on its "op" value; an op not listed here is ignored.
   */
  public void handleEvent(Map<String, Object> params) {

    String op = (String) params.get("op");
    com.avos.im.packet.GroupCommand home = null;

    // "i" is a command id and finds the cached command this event answers. Without one, "invited",
    // "kicked" and "reject" pass null peer ids (and operation).
    if (params.containsKey("i")) {
      String i = String.valueOf(params.get("i"));
      home = this.cache.get(i);
    }
    if ("joined".equals(op)) {
      String byPeerId = (String) params.get("byPeerId");
      // The joiner is compared with this session id. A match means our own join; anything else
      // means another peer joined.
      if (this.sessionId.equals(byPeerId)) {
        onJoined(PushConfig.applicationContext, this);
      } else {
        onJoinedByPeer(PushConfig.applicationContext, this, byPeerId);
      }
    } else if ("invited".equals(op)) {
      onInvited(PushConfig.applicationContext, this, home == null ? null : home.getPeerIds());
    } else if ("kicked".equals(op)) {
      onKicked(PushConfig.applicationContext, this, home == null ? null : home.getPeerIds());
    } else if ("reject".equals(op)) {
      List<String> fromPeers = home == null ? null : home.getPeerIds();
      String operation = home == null ? null : home.getOperation();
      this.onOperationRejected(PushConfig.applicationContext, this, operation, fromPeers);
    } else if ("left".equals(op)) {
      // Pending commands are dropped before onQuit removes the group from the session, so no later
      // event can be matched to them.
      cache.clear();
      onQuit(PushConfig.applicationContext, this);
    } else if ("members-joined".equals(op)) {
      // The peer list is taken from "roomPeerIds" as given, through an unchecked cast; a missing
      // key passes null on.
      List<String> joinMembers = (List<String>) params.get("roomPeerIds");
      this.onMembersJoined(PushConfig.applicationContext, this, joinMembers);
    } else if ("members-left".equals(op)) {
      List<String> leftMembers = (List<String>) params.get("roomPeerIds");
      this.onMembersLeft(PushConfig.applicationContext, this, leftMembers);
    }

  }
  
  public void leave() {
    try {
      operate(10014, members, null);
      int timestamp = PushUtils.nextId();
      com.avos.im.packet.GroupCommand room = com.avos.im.packet.GroupCommand.create(this.sessionId, this.groupId,
          members, "leave", null, timestamp);
      // The command is cached before it is sent, so an event answering it can be found by its id.
      this.cache.add(room);
      PushService.sendCommand(room);
    } catch (Exception e) {
      this.onError(PushConfig.applicationContext, this, e);
    }
  }

  public void onQuit(Context context, PushGroup aVGroup) {
    // Removes the group from the session's groups by the argument's group id, then broadcasts.
    session.groups.remove(aVGroup.getGroupId());
    BroadcastHelper.send(buildParams(),
        "com.avoscloud.group.action",
        null,
        30004);
  }

  public void onMessageAcknowledged(final Context context, final PushGroup pushGroup,
      final AVMessage avMessage) {
    // Follows the same store-and-tag pattern as onMessageSent, under its own broadcast code.
    String groupMessage = buildParams();
    String tag = UUID.randomUUID().toString();

    MessageStore.getInstance().put(
        PushUtils.cacheKey(groupMessage),
        tag,
        JSON.toJSONString(avMessage));

    BroadcastHelper.send(groupMessage,
        "com.avoscloud.group.action",
        tag,
        30010);
  }

  public void onKicked(Context context, PushGroup aVGroup, List<String> bySelfPeerIds) {
    BroadcastHelper.send(buildParams(),
        "com.avoscloud.group.action",
        JSON.toJSONString(bySelfPeerIds),
        30003);
  }

  public void invite(final List<String> memberIds) {
    try {
      operate(10013, members, null);
      InviteTask inviteRoomTask = new InviteTask(this,
          memberIds);
      new GroupAsyncTask(inviteRoomTask).execute(session.getPeerId());
    } catch (Exception e) {
      this.onError(PushConfig.applicationContext, this, e);
    }
  }

  @Override
  public String getGroupId() {
    return groupId;
  }

  public void onMessage(Context context, PushGroup aVGroup, AVMessage avMessage) {

    // Incoming messages are handled the same way: the message JSON is stored under a random tag,
    // and only the tag is broadcast.
    String groupMessage = buildParams();
    String tag = UUID.randomUUID().toString();

    MessageStore.getInstance().put(
        PushUtils.cacheKey(groupMessage),
        tag,
        JSON.toJSONString(avMessage));

    BroadcastHelper.send(groupMessage,
        "com.avoscloud.group.action",
        tag,
        30005);
  }

  public void onMembersJoined(Context context, PushGroup aVGroup, List<String> joinPeerIds) {
    BroadcastHelper.send(buildParams(),
        "com.avoscloud.group.action",
        JSON.toJSONString(joinPeerIds),
        30011);
  }

  public void onMembersLeft(Context context, PushGroup aVGroup, List<String> leftPeerIds) {
    BroadcastHelper.send(buildParams(),
        "com.avoscloud.group.action",
        JSON.toJSONString(leftPeerIds),
        30012);
  }

  public void sendMessage(AVMessage avMessage) {
    try {
      operate(10011, members, null);

      // One id from PushUtils.nextId serves as the command id and, as a string, as the pending
      // message's key.
      int timestamp = PushUtils.nextId();

      com.avos.im.packet.MessageCommand message = new com.avos.im.packet.MessageCommand();
      message.setAppId(PushConfig.appId);
      message.setPeerId(this.sessionId);
      message.setMessage(avMessage.getMessage());
      message.setTransient(avMessage.isTransient());
      message.setGroupId(this.groupId);
      message.setId(timestamp);

      // The limit counts UTF-8 bytes, not characters: 5000 bytes passes, 5001 fails, and 2000
      // three-byte characters (6000 bytes) fail. The check comes after building but before
      // sending, so an oversized message is never sent and shows up through onError.
      if (message.getMessage().getBytes("utf-8").length > 5000) {
        throw new RuntimeException("Message exceeds message length maximum limit");
      }
      PushService.sendCommand(message);
      // Only non-transient messages are tracked as pending with the session.
      if (!avMessage.isTransient()) {
        this.session.addPendingMessage(PendingMessage.create(
            avMessage.getMessage(),
            null,
            this.groupId,
            String.valueOf(timestamp),
            false,
            null));
      }
    } catch (Exception e) {
      // Also catches the checked exception that getBytes with a named charset declares.
      this.onError(PushConfig.applicationContext, this, e);
    }
  }
}
