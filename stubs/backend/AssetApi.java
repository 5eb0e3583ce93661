/* Part of the backend stand-in (see Backend): the endpoints of the asset tab, recharge, withdraw, redeem, bookkeeping jobs. */
package backend;

class AssetApi {

    static void register(final Backend backend) {
    }
}
