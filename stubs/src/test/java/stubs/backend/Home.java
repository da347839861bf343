/*
 * Part of the stand-in backend server: the home figures, banners, buyers' purchase requests and quotes (H1-H5).
 */
package stubs.backend;

final class Home {

    private Home() {
    }

    static void register(final BackendServer s) {
    }
}
