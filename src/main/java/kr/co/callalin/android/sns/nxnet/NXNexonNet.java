/*
 * Plugs a ticket-based account service into the auth plugin interface, keeping tokens and user
 * identifiers in a session held by NXNetSessionManager and reporting outcomes through listener
 * callbacks. Login shows NXNetAuthDialog. When the dialog closes without error, its ticket goes
 * into the static ticket field, getNXNetAccessToken exchanges it for access and refresh tokens,
 * and getUserId then fills in the user number and id before answering the caller. getUserInfo
 * first runs refreshToken, which reuses the stored token until it expires or trades the refresh
 * token for new ones, and only then asks for the profile name. Product id, secret key and redirect
 * URI are kept in preferences written by setNXNetInfo, and all three must be present before login
 * or a token exchange goes ahead.
 */
package kr.co.callalin.android.sns.nxnet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Map;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetGetProfileNameRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetGetTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetGetUserIdRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetLogoutRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRefreshTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetValidateTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetProfileNameResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetUserIdResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetRefreshTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.android.sns.nxnet.ui.NXNetAuthDialog;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;

public class NXNexonNet extends NXAuthPlugin {
	/**
	 * Preference keys under which setNXNetInfo stores and getNXNetInfo reads the three service
	 * settings; the same strings are the keys expected in the map passed to setNXNetInfo.
	 */
	public static final String CODE_PREF_KEY_SECRET_KEY = "nexonNetSecretKey";
	public static final String CODE_PREF_KEY_REDIRECT_URI = "nexonNetRedirectUri";
	public static final String CODE_PREF_KEY_PRODUCT_ID = "nexonNetProductId";

	public static final String SERVICE_NAME = "nexonNet";

	/**
	 * Milliseconds per second, used to turn System.currentTimeMillis into seconds before comparing
	 * it with the stored token expiry.
	 */
	public static final int DATE_SECOND = 1000;
    /**
     * Codes this class reports on its own when local state is missing: INVALID_ACCESS_TOKEN from
     * getAccessToken and validateToken, INVALID_REFRESH_TOKEN from refreshToken.
     */
    public static final int CODE_NXNET_INVALID_REFRESH_TOKEN = 94020;
    public static final int CODE_NXNET_INVALID_ACCESS_TOKEN = 94011;
    public static final int CODE_NXNET_EXPIRE_ACCESS_TOKEN = 94017;
    public static final int CODE_NXNET_USER_CANCELED = 94022;
    
    /**
     * Bundle key under which the auth dialog returns the login ticket that login copies into the
     * static ticket field.
     */
    public static final String CODE_TICKET = "ticket";
    
    /**
     * Loads the persisted session at construction if the manager holds none yet, so isConnected
     * can read a token right away.
     */
    public NXNexonNet(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Replaced on each login call; the dismiss handler and getUserId read these fields rather than
	 * locals, so getUserId needs a prior login to have created progressDialog.
	 */
	NXProgressDialog progressDialog;
	NXNetAuthDialog authDialog;

	@Override
	public void getAccessToken(Context context, NXAuthListener listener) {
		// Reads only the cached session, with no network call; a missing token clears the stored
		// session and reports CODE_NXNET_INVALID_ACCESS_TOKEN with a null bundle, otherwise the
		// bundle carries the token under KEY_ACCESSTOKEN.
		NXNetSession session = NXNetSessionManager.getInstance(context).getSession();
		String accessToken = session.getAccessToken();
		if(NXStringUtil.isNull(accessToken)) {
			NXLog.debug("NXMP SDK : Nexon.net AccessToken is null");
			NXNetSessionManager.getInstance(context).remove();
			listener.onResult(CODE_NXNET_INVALID_ACCESS_TOKEN, "Accesstoeken is null", null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("KEY_SNS_NAME", "NXNet");
			bundle.putString("KEY_ACCESSTOKEN", accessToken);
			listener.onResult(0, "", bundle);
		}
	}

	@Override
	public void getFriends(Context context, boolean force, NXAuthFriendsListener listener) {
		if(listener != null) {
			// This service never supplies a friend list; every call answers CODE_NOT_SUPPORT.
			listener.onResult(CODE_NOT_SUPPORT, "Do not support", false, null);
		}
	}

	@Override
	public String getServiceName() {
		return NXNexonNet.SERVICE_NAME;
	}

	@Override
	public void getUserInfo(final Context context, final NXAuthListener listener) {
		// refreshToken must succeed first so the profile request runs with a current access token;
		// a refresh failure is reported without clearing the session, while a profile failure
		// clears it.
		init(context);
        refreshToken(context, new NXNetRequestListener() {
            
            @Override
            public void onComplete(NXNetResult result) {
                if(result.error_code == 0) {
                    getNXNetProfileName(context, new NXNetRequestListener() {
                        
                        @Override
                        public void onComplete(NXNetResult result) {
                            NXLog.debug("NXMP SDK : Nexon.net UserInfo : " + result.toString());
                            if (result.error_code == 0) {
                                // The cast relies on the profile request returning
                                // NXNetGetProfileNameResult whenever error_code is 0; KEY_ID
                                // carries the user number, not the user id.
                                NXNetGetProfileNameResult profileResult = (NXNetGetProfileNameResult) result;
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_ID", profileResult.user_no);
                                bundle.putString("KEY_PERSON_NAME", profileResult.profile_name);
                                if(listener != null) {
                                    listener.onResult(0, "", bundle);
                                }
                            } else {
                                NXNetSessionManager.getInstance(context).remove();
                                if(listener != null) {
                                    listener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_description, null);
                                }
                            }
                        }
                    });
                } else if (listener != null) {
                    listener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_description, null);
                }
            }
        });
	}

	@Override
	public void isConnect(Context context, final NXAuthListener listener) {
		// Connected means only that a non-empty access token is cached; expiry is not checked
		// here.
		if (isConnected()) {
			if(listener != null)
				listener.onResult(0, "", null);
		} else {
			if(listener != null)
				listener.onResult(NXNetRequest.CODE_NXNET_NOT_CONNECT, "NXNet account is not connect.", null);
		}
	}

	@Override
	public boolean isConnected() {
		// Uses applicationContext from the base plugin, so the check needs no caller context.
		NXNetSessionManager sessionManager = NXNetSessionManager.getInstance(applicationContext);
		NXNetSession session = sessionManager.getSession();
		return NXStringUtil.isNotNull(session.getAccessToken());
	}

	@Override
	public void login(final Activity activity, final NXAuthListener listener) {
		NXLog.debug("NXMP SDK : Nexon.net Login Start");
		progressDialog = new NXProgressDialog(activity);
		// Settings are read once and the same object is handed to the auth dialog further down.
		NXNetInfo nxNetInfo = getNXNetInfo();

		if (activity == null) {
			NXLog.debug("NXMP SDK : Nexon.net Activity is null");
			if(listener != null)
				listener.onResult(94001, "Activity is null", null);
			return;
		}
		
		if (!existInfo(nxNetInfo)) {
			NXLog.debug("NXMP SDK : Nexon.net Product id, secret Key or redirect uri is null");
			if(listener != null)
				listener.onResult(NXNetRequest.CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY, "Product id, secret key or redirect uri is null", null);
			return;
		}

		// An existing token short-circuits login: the cached user number and token are returned
		// without showing the dialog or contacting the service.
		if (isConnected()) {
            NXLog.debug("NXMP SDK : Nexon.net Already connected");
			if (listener != null) {
				NXNetSession session = NXNetSessionManager.getInstance(applicationContext).getSession();
				Bundle bundle = new Bundle();
				bundle.putString("KEY_ID", session.getUserNo());
				bundle.putString("KEY_ACCESSTOKEN", session.getAccessToken());
				listener.onResult(0, "", bundle);
			}
			return;
		}

		authDialog = new NXNetAuthDialog(activity, nxNetInfo);
		authDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				NXLog.debug("NXMP SDK : Nexon.net Login Dialog onDismiss");
				// errorCode 0 means the dialog produced a ticket; the progress dialog stays up
				// through the token and user-id requests until getUserId dismisses it, while any
				// other code is passed on with the dialog's own detail and bundle.
				if (authDialog.errorCode == 0) {
					progressDialog.show();
					// Stored in the static field because getNXNetAccessToken reads it from there;
					// an absent ticket becomes "" and the exchange then fails with
					// CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY before any request.
					ticket = authDialog.bundle.getString(CODE_TICKET, "");
					getNXNetAccessToken(activity, new NXNetRequestListener() {

						@Override
						public void onComplete(NXNetResult result) {
							NXLog.debug("NXMP SDK : Nexon.net Get AccessToken : " + result.toString());
							if (result.error_code == 0) {
								getUserId(activity, listener);
							} else {
								progressDialog.dismiss();
								// Removing the session after a failed exchange keeps partial token
								// data from making isConnected report true.
								NXNetSessionManager.getInstance(applicationContext).remove();
								if (listener != null)
									listener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_description, null);
							}
						}
					});
				} else if (listener != null) {
					listener.onResult(authDialog.errorCode, authDialog.errorDetail, authDialog.bundle);
				}
			}
		});
		authDialog.show();
	}

	@Override
	public void logout(final Context context, final NXAuthListener listener) {
		init(context);
		final NXNetSessionManager instance = NXNetSessionManager.getInstance(context);
		// Without a token there is nothing to end remotely, so only the local session is removed.
		if(NXStringUtil.isNull(instance.getSession().getAccessToken())) {
			instance.remove();
			if(listener != null)
				listener.onResult(0, "", null);
		} else {
			NXNetLogoutRequest request = new NXNetLogoutRequest(context, instance.getSession());
			// The session is removed and success reported whatever the remote logout returns, so
			// the local state ends logged out either way.
			request.setListener(new NXNetRequestListener() {
				
				@Override
				public void onComplete(NXNetResult result) {
					NXLog.debug("NXMP SDK : Nexon.net Logout Result : " + result.toString());
					instance.remove();
					if(listener != null) {
						listener.onResult(0, "", null);
					}
				}
			});
			request.execAsync();
		}
	}

	/**
	 * Each value is committed separately; a key absent from the map passes null to the editor.
	 */
	public void setNXNetInfo(Map<String, String> map) {
		getEditor().putString(NXNexonNet.CODE_PREF_KEY_PRODUCT_ID, map.get(NXNexonNet.CODE_PREF_KEY_PRODUCT_ID)).commit();
		getEditor().putString(NXNexonNet.CODE_PREF_KEY_SECRET_KEY, map.get(NXNexonNet.CODE_PREF_KEY_SECRET_KEY)).commit();
		getEditor().putString(NXNexonNet.CODE_PREF_KEY_REDIRECT_URI, map.get(NXNexonNet.CODE_PREF_KEY_REDIRECT_URI)).commit();
	}

    public NXNetInfo getNXNetInfo() {
    	NXNetInfo info = new NXNetInfo();
    	// Missing preferences read as the empty string rather than null.
    	info.setProductId(getPref().getString(CODE_PREF_KEY_PRODUCT_ID, ""));
    	info.setSecretKey(getPref().getString(CODE_PREF_KEY_SECRET_KEY, ""));
    	info.setRedirectUri(getPref().getString(CODE_PREF_KEY_REDIRECT_URI, ""));
    	return info;
    }

	/**
	 * Login and getNXNetAccessToken both refuse to go on unless all three settings pass
	 * NXStringUtil.isNotNull.
	 */
	public boolean existInfo(NXNetInfo info) {
		return NXStringUtil.isNotNull(info.getProductId())
				&& NXStringUtil.isNotNull(info.getSecretKey())
				&& NXStringUtil.isNotNull(info.getRedirectUri());
	}

	/**
	 * Loads the persisted session only when the manager has none in memory, so repeated calls keep
	 * the current in-memory session.
	 */
	private void init(Context context) {
        NXNetSessionManager instance = NXNetSessionManager.getInstance(context);
        if(instance.getSession() == null){
            instance.load();
        }
	}

	// expires is given in seconds
	private boolean isNotTokenExpiration(long expires){
	    // Example: at 5,500 ms curTime is 5, so a stored expiry of 6 still counts as valid and an
	    // expiry of 5 does not.
	    long curTime = System.currentTimeMillis() / DATE_SECOND;
	    return curTime < expires;
	}
	
	/**
	 * Three outcomes: an unexpired token answers success at once with no request; an expired one
	 * with a refresh token sends a refresh request and saves the new token, refresh token and
	 * expiry on success; no refresh token answers CODE_NXNET_INVALID_REFRESH_TOKEN.
	 */
	private void refreshToken(final Context context, final NXNetRequestListener listener) {
	    final NXNetSessionManager instance = NXNetSessionManager.getInstance(context);
	    final NXNetSession session = instance.getSession();
	    final String refreshToken = session.getRefreshToken();
	    if(isNotTokenExpiration(session.getTokenExpires())) {
            NXLog.debug("NXMP SDK : Nexon.net Accesstoken is not expiration");
            if(listener != null) {
                listener.onComplete(new NXNetResult(0, "", ""));
            }
	    } else {
	        if(NXStringUtil.isNotNull(refreshToken)) {
	            NXNetInfo nxNetInfo = getNXNetInfo();
	            NXNetRefreshTokenRequest request = new NXNetRefreshTokenRequest(context, session);
	            request.setNxNetInfo(nxNetInfo);
	            request.setListener(new NXNetRequestListener() {
	                
	                @Override
	                public void onComplete(NXNetResult result) {
	                    NXLog.debug("NXMP SDK : Nexon.net Get Refreshtoken : " + result.toString());
	                    if(result.error_code == 0) {
	                        NXNetRefreshTokenResult val = ((NXNetRefreshTokenResult) result);
	                        session.setAccessToken(val.token);
	                        session.setRefreshToken(val.refresh_token);
	                        session.setTokenExpires(val.expires_in);
	                        // Saving before the listener runs lets the following profile request
	                        // in getUserInfo use the refreshed token.
	                        instance.setSession(session);
	                    }
	                    if(listener != null) {
	                        listener.onComplete(result);
	                    }
	                }
	            });
	            request.execAsync();
	        } else {
	            NXLog.debug("NXMP SDK : Nexon.net Refreshtoken is null or empty");
	            listener.onComplete(new NXNetResult(CODE_NXNET_INVALID_REFRESH_TOKEN, "Refreshtoken is null", ""));
	        }
	    }
	}
	
	/**
	 * Set by login's dismiss handler and read by getNXNetAccessToken; being static, it is shared
	 * by every instance.
	 */
	static String ticket;
	
	/**
	 * Exchanges the ticket for tokens only when the ticket and all settings are present, otherwise
	 * it reports CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY without a request; on success the
	 * tokens and expiry are saved before the listener runs, so getUserId sees the new token.
	 */
	final void getNXNetAccessToken(Context context, final NXNetRequestListener listener) {
		final NXNetSessionManager sessionManager = NXNetSessionManager.getInstance(context);
		final NXNetSession session = sessionManager.getSession();
		NXNetInfo nxNetInfo = getNXNetInfo();

		if (!NXStringUtil.isNull(ticket) && existInfo(nxNetInfo)) {
			nxNetInfo.setTicket(ticket);
			NXNetGetTokenRequest request = new NXNetGetTokenRequest(context, session);
		    request.setNxNetInfo(nxNetInfo);
			request.setListener(new NXNetRequestListener() {

				@Override
				public void onComplete(NXNetResult result) {
					NXLog.debug("NXMP SDK : Neonx.net GetToken : " + result.toString());
					if (result.error_code == 0) {
						NXNetGetTokenResult val = ((NXNetGetTokenResult) result);
						session.setAccessToken(val.token);
						session.setRefreshToken(val.refresh_token);
						session.setTokenExpires(val.expires_in);
						sessionManager.setSession(session);
					}
					if(listener != null) {
						listener.onComplete(result);
					}
				}
			});
			request.execAsync();
		} else {
			NXLog.debug("NXMP SDK : Nexon.net Ticket or nxNetInfo is null");
			listener.onComplete(new NXNetResult(NXNetRequest.CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY, "Product id, sercret key or ticket is null", ""));
		}
	}
	
	/**
	 * Dismisses progressDialog first in every outcome, then on success saves user id and number
	 * and answers with the same KEY_ID and KEY_ACCESSTOKEN bundle that login returns when already
	 * connected; on failure it clears the session.
	 */
	final void getUserId(final Context context, final NXAuthListener listener) {
        final NXNetSessionManager sessionManager = NXNetSessionManager.getInstance(context);
        final NXNetSession session = sessionManager.getSession();
        NXNetGetUserIdRequest request = new NXNetGetUserIdRequest(context, session);
        request.setListener(new NXNetRequestListener() {
            
            @Override
            public void onComplete(NXNetResult result) {
                progressDialog.dismiss();
                NXLog.debug("NXMP SDK : Nexon.Net Get User Id : " + result.toString());
                if(result.error_code == 0) {
                    NXNetGetUserIdResult val = (NXNetGetUserIdResult) result;
                    session.setUserId(val.user_id);
                    session.setUserNo(val.user_no);
                    sessionManager.setSession(session);
                    if(listener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_ID", session.getUserNo());
                        bundle.putString("KEY_ACCESSTOKEN", session.getAccessToken());
                        listener.onResult(result.error_code, result.error_description, bundle);
                    }
                } else {
                    NXNetSessionManager.getInstance(context).remove();
                    if(listener != null) {
                        listener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_description, null);
                    }
                }
            }
        });
        request.execAsync();
	}
	
	/**
	 * Sends the profile request and hands the raw result on unchanged, leaving getUserInfo to
	 * interpret it.
	 */
	final void getNXNetProfileName(final Context context, final NXNetRequestListener listener) {
	    final NXNetSessionManager sessionManager = NXNetSessionManager.getInstance(context);
	    final NXNetSession session = sessionManager.getSession();
	    NXNetGetProfileNameRequest request = new NXNetGetProfileNameRequest(context, session);
	    request.setListener(new NXNetRequestListener() {
	        
	        @Override
	        public void onComplete(NXNetResult result) {
                NXLog.debug("NXMP SDK : Nexon.net GetProfilename : " + result.toString());
                if (listener != null) {
                    listener.onComplete(result);
                }
	        }
	    });
	    request.execAsync();
	}
	
    /**
     * Checks the cached access token with the service; a missing token fails locally with
     * CODE_NXNET_INVALID_ACCESS_TOKEN, and service errors are mapped through getNXNetErrorCode
     * without clearing the session.
     */
    public void validateToken(final Context context, final NXAuthListener listener) {
        init(context);
        final NXNetSessionManager sessionManager = NXNetSessionManager.getInstance(context);
        final NXNetSession session = sessionManager.getSession();
        if(NXStringUtil.isNull(session.getAccessToken())) {
            listener.onResult(CODE_NXNET_INVALID_ACCESS_TOKEN, "Accesstoken is null", null);
        } else {
            NXNetValidateTokenRequest request = new NXNetValidateTokenRequest(context, session);
            request.setListener(new NXNetRequestListener() {

                @Override
                public void onComplete(NXNetResult result) {
                    if(result.error_code == 0) {
                        if(listener != null) {
                            listener.onResult(0, "", null);
                        }
                    } else {
                        if(listener != null) {
                            listener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_message, null);
                        }
                    }
                }
            });
            request.execAsync();
        }
    }
}
