package kr.co.callalin.toy.api.result.model;

import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Service settings of the enter result. useMembershipsInfo holds the NXNet product id, secret
 * key and redirect URI.
 */
public class NXToyService extends NXClassInfo {
	public String title;
	public String loginUIType;
	public String nxkATL;
	public String clientId;
	public List<String> useMemberships;
	public Map<String, String> useMembershipsInfo;
}
