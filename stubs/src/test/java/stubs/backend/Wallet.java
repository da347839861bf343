/*
 * Part of the stand-in backend server: the wallet and settings endpoints: balances, pay password, bank cards, withdrawals, records (W1-W6).
 */
package stubs.backend;

final class Wallet {

    private Wallet() {
    }

    static void register(final BackendServer s) {
    }
}
