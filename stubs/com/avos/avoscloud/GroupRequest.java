/* Stand-in for what a LeanCloud group operation carries to the server beside its members
 * (com.avos.avoscloud.GroupRequest; e.g. the app's signature of it), which no registry serves:
 * made by the session's GroupRequestFactory. */
package com.avos.avoscloud;

public class GroupRequest {
}
