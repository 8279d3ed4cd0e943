package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * The account data of the user info result. The field name NexonSN is spelled as the server
 * sends it.
 */
public class NXToyNexonUserInfo extends NXClassInfo {
	public long NexonSN;
}
