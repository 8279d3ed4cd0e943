package kr.co.callalin.android.sns;

import java.util.List;

/**
 * One page of a plugin's friend list. hasNext tells whether another page can be asked for.
 */
public interface NXAuthFriendsListener {
    void onResult(int code, String message, boolean hasNext, List<NXAuthUser> users);
}
