/* Stand-in for LeanCloud's connection listener (com.avos.avoscloud.ConnectionListener), which no
 * registry serves: told when a connection attempt or connection ends. */
package com.avos.avoscloud;

interface ConnectionListener {
    void onClose(int code, String reason);
}
