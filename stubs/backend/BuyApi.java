/* Part of the backend stand-in (see Backend): the endpoints of the buying and payment jobs. */
package backend;

class BuyApi {

    static void register(final Backend backend) {
    }
}
