/* Stand-in for LeanCloud's kick operation (com.avos.avoscloud.KickTask), which no registry
 * serves: the "kick" of MemberTask. */
package com.avos.avoscloud;

import java.util.List;

class KickTask extends MemberTask {
    KickTask(ChatGroup group, List<String> members) {
        super(group, members, "kick");
    }
}
