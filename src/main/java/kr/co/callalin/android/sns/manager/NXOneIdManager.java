/*
 * Implements the e-mail account operations by chaining asynchronous requests whose listeners call
 * back into this manager. signIn, signUp and queryNpsn first create a session token, and their
 * session listeners then sign in with the e-mail and password. After that, SignInListener either
 * logs in to the toy service or queries the NPSN, using the user id and access token read from the
 * shared session. checkAccountRegistered and findPassword are single requests. setToySession must
 * run before a chain reaches loginToy or queryNpsnByNXOneIdInfo, because those two build their
 * requests from that session.
 */
package kr.co.callalin.android.sns.manager;

import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdCreateSessionRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdFindPasswordRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdSignInRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdSignUpEnableRequest;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

public class NXOneIdManager implements NXToyEmailAdapter {
    public Context mContext;
    /**
     * Set only through setToySession and read only by the two toy-service requests; it stays null
     * until then.
     */
    private NXToySession session;

    public NXOneIdManager(Context context)
    {
        mContext = context;
    }

    /**
     * First step of the signIn, signUp and queryNpsn chains. The given listener is wrapped in
     * CreateSessionListener, which stores the token before calling it.
     */
    private void getSessionToken(NXToyEmailListener listener)
    {
        NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(mContext);
        Bundle bundle = new Bundle();
        NXOneIdCreateSessionRequest r = new NXOneIdCreateSessionRequest(mContext, sessionManager.getSession());
        r.setListener(new CreateSessionListener(this, sessionManager, listener, bundle));
        r.execAsync();
    }

    final void loginToy(String userId, String accessToken, NXToyEmailListener result) {
        Bundle bundle = new Bundle();
        NXToyLoginRequest request = (NXToyLoginRequest) NXToyRequestFactory.createRequest(NXToyRequestType.LoginWithNXOneId, session);
        // queryNpsnByNXOneIdInfo passes the same three arguments, including the constant 6, to its
        // request.
        request.set(userId, accessToken, 6);
        request.setListener(new LoginToyListener(this, bundle, result));
        request.execAsync();
    }

    final void queryNpsnByNXOneIdInfo(String userId, String accessToken, NXToyEmailListener result) {
        NXToyGetNpsnRequest request = (NXToyGetNpsnRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetNpsnWithNXOneId, session);
        request.set(userId, accessToken, 6);
        request.setListener(new QueryNpsnListener(this, result));
        request.execAsync();
    }

    /**
     * A mode of "getNpsn" makes SignInListener query the NPSN after a successful sign-in, and any
     * other value leads to loginToy. The empty bundle created here is the one returned on sign-in
     * failure.
     */
    final void signInNXOneId(String id, String password, String mode, NXToyEmailListener listener) {
        NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(mContext);
        Bundle bundle = new Bundle();
        NXOneIdSignInRequest request = new NXOneIdSignInRequest(mContext, sessionManager.getSession());
        request.setListener(new SignInListener(this, mode, sessionManager, listener, bundle));
        request.setEmail(id);
        request.setPassword(password);
        request.execAsync();
    }

    @Override
    public void checkAccountRegistered(String id, Bundle resultData, NXToyEmailListener listener) {
        Bundle bundle = new Bundle();
        // Built with a null session, unlike the other requests in this class.
        NXOneIdSignUpEnableRequest r = new NXOneIdSignUpEnableRequest(mContext, null);
        r.setListener(new CheckAccountRegisteredListener(this, bundle, listener));
        r.setEmail(id);
        r.execAsync();
    }

    @Override
    public void findPassword(String id, Bundle resultData, NXToyEmailListener listener) {
        Bundle bundle = new Bundle();
        NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(mContext);
        NXOneIdFindPasswordRequest r = new NXOneIdFindPasswordRequest(mContext, sessionManager.getSession());
        r.setListener(new FindPasswordListener(this, listener, bundle));
        r.setEmail(id);
        r.execAsync();
    }

    @Override
    public void queryNpsn(String id, String password, Bundle resultData, NXToyEmailListener listener) {
        getSessionToken(new QueryNpsnSessionListener(this, id, password, listener));
    }

    @Override
    public void setToySession(NXToySession nxToySession) {
        this.session = nxToySession;
    }

    @Override
    public void signIn(String id, String password, Bundle resultData, NXToyEmailListener listener) {
        // signIn and signUp both pass the id and password on after the token step. Their session
        // listeners then both call signInNXOneId with an empty mode.
        getSessionToken(new SignInSessionListener(this, id, password, listener));
    }

    @Override
    public void signUp(String id, String password, Bundle resultedDate, NXToyEmailListener listener) {
        getSessionToken(new SignUpSessionListener(this, id, password, listener));
    }
}
