package app.withdraw.dialog;

/**
 * Result of binding a wallet: the same two outcomes as ResultCallback, under the name the wallet
 * screens use.
 */
public interface WalletBindCallback extends ResultCallback {
}
