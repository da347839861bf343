/*
 * Part of the stand-in backend server: the orders and logistics endpoints: orders, refunds and returns, shipments, traces, carriers (O1-O10).
 */
package stubs.backend;

final class Orders {

    private Orders() {
    }

    static void register(final BackendServer s) {
    }
}
