package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

import kr.co.callalin.toy.session.NXToySession;

/**
 * Email account operations, implemented straight on the Toy API (NXEmailManager) or through
 * OneID (NXOneIdManager). Each reports once to its listener.
 */
public interface NXToyEmailAdapter {
    void checkAccountRegistered(String id, Bundle resultData, NXToyEmailListener listener);

    void findPassword(String id, Bundle resultData, NXToyEmailListener listener);

    void queryNpsn(String id, String password, Bundle resultData, NXToyEmailListener listener);

    void setToySession(NXToySession session);

    void signIn(String id, String password, Bundle resultData, NXToyEmailListener listener);

    void signUp(String id, String password, Bundle resultData, NXToyEmailListener listener);
}
