/*
 * Part of the stand-in backend server: the goods endpoints: goods per shop, categories, freight templates, specs and colours (G1-G10).
 */
package stubs.backend;

final class Goods {

    private Goods() {
    }

    static void register(final BackendServer s) {
    }
}
