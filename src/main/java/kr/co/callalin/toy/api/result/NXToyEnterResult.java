/*
 * Reply to entering the service: country, maintenance entries, base plates, an end banner, terms,
 * service settings and a token check, each read from the JSON body by field name.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBanner;
import kr.co.callalin.toy.api.result.model.NXToyBasePlate;
import kr.co.callalin.toy.api.result.model.NXToyMaintenance;
import kr.co.callalin.toy.api.result.model.NXToyService;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.api.result.model.NXToyValidateToken;

public class NXToyEnterResult extends NXToyResult {
	public ResultSet result;

	public NXToyEnterResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String country;
		/**
		 * A list, so more than one maintenance entry can come back; each carries emrType and
		 * emrPass.
		 */
		public List<NXToyMaintenance> maintenance;
		public List<NXToyBasePlate> basePlate;
		public NXToyBanner endBanner;
		public List<NXToyTerm> termsAgree;
		public NXToyService service;
		public NXToyValidateToken validateToken;
	}
}
