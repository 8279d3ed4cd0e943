package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

/**
 * Login data: a token, a long npSN, umKey, an int new-user flag and terms to agree.
 */
public class NXToyLoginResult$ResultSet extends NXClassInfo
{
	final NXToyLoginResult owner;
	public NXToyLoginResult$ResultSet(NXToyLoginResult owner) {
		this.owner = owner;
	}
	
	public String npToken;
	public long npSN;
	public String umKey;
	public int isNewUser;
	public List<NXToyTerm> termsAgree;
}
