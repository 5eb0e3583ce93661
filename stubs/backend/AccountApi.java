/* Part of the backend stand-in (see Backend): the endpoints of the login, register, profile, password reset, real-name, update check, feedback jobs. */
package backend;

class AccountApi {

    static void register(final Backend backend) {
    }
}
