/* Part of the backend stand-in (see Backend): the endpoints of the main screen, push installation, feeds, product detail, questionnaire jobs. */
package backend;

class FindApi {

    static void register(final Backend backend) {
    }
}
