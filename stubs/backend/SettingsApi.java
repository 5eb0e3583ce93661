/* Part of the backend stand-in (see Backend): the endpoints of the me tab, avatar, pay password, cards, trade records, invite code jobs. */
package backend;

class SettingsApi {

    static void register(final Backend backend) {
    }
}
