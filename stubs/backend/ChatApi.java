/* Part of the backend stand-in (see Backend): the endpoints of the chat token, chat logs jobs. */
package backend;

class ChatApi {

    static void register(final Backend backend) {
    }
}
