package kr.co.callalin.npaccount.listener;

/**
 * Result of NPGcmUtil's registration: a ConnectionResult code, SUCCESS when registered.
 */
public interface NPGCMListener {
    void onResult(int result);
}
