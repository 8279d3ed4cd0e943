package kr.co.callalin.android.sns;

/**
 * A user in a plugin's friend list.
 */
public class NXAuthUser {
}
