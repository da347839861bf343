/*
 * Part of the stand-in backend server: the system notices (M1-M4; the chat itself is the in-process chat stand-in).
 */
package stubs.backend;

final class Messages {

    private Messages() {
    }

    static void register(final BackendServer s) {
    }
}
