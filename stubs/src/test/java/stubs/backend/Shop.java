/*
 * Part of the stand-in backend server: the shop profile and verification endpoints (P1-P8).
 */
package stubs.backend;

final class Shop {

    private Shop() {
    }

    static void register(final BackendServer s) {
    }
}
