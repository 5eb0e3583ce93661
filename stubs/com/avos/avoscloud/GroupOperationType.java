/* Stand-in for LeanCloud's group operation kinds (com.avos.avoscloud.GroupOperationType), which
 * no registry serves. */
package com.avos.avoscloud;

enum GroupOperationType {
    JOIN, SEND_MESSAGE, KICK, INVITE, QUIT
}
