/* Stand-in for LeanCloud's invite operation (com.avos.avoscloud.InviteTask), which no registry
 * serves: the "invite" of MemberTask. */
package com.avos.avoscloud;

import java.util.List;

class InviteTask extends MemberTask {
    InviteTask(ChatGroup group, List<String> members) {
        super(group, members, "invite");
    }
}
