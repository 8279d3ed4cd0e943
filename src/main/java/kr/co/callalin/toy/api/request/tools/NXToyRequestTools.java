/*
 * Bundles the network, platform-info, crypt and result-maker objects that a request needs into one
 * holder. The constructor is package-private, so code outside this package gets an instance
 * through Builder. Builder.build refuses to create a holder until all four objects are set. After
 * construction, the getters return the same objects that were given to the builder, and the class
 * offers no way to replace them.
 */
package kr.co.callalin.toy.api.request.tools;

import kr.co.callalin.toy.api.request.tools.crypt.NXToyCrypt;
import kr.co.callalin.toy.api.request.tools.net.NXToyNetwork;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.request.tools.result.NXToyResultMaker;

public class NXToyRequestTools {

	/**
	 * 네트워크
	 */
	private NXToyNetwork network;
	/**
	 * 플랫폼정보
	 */
	private NXToyPlatformInfo platformInfo;
	/**
	 * 암호화
	 */
	private NXToyCrypt crypt;
	/** 작업결과 처리도구 */
	private NXToyResultMaker resultMaker;
	
	/**
	 * Makes no null checks of its own. Those checks happen only in Builder.build, so a caller
	 * inside the package can create a holder with null parts.
	 */
	NXToyRequestTools(NXToyNetwork network, NXToyPlatformInfo platformInfo, NXToyCrypt crypt, NXToyResultMaker resultMaker) {
		this.network = network;
		this.platformInfo = platformInfo;
		this.crypt = crypt;
		this.resultMaker = resultMaker;
	}

	public NXToyCrypt getCrypt() {
		return crypt;
	}
	
	public NXToyNetwork getNetwork() {
		return network;
	}
	
	public NXToyPlatformInfo getPlatformInfo() {
		return platformInfo;
	}

	public NXToyResultMaker getResultMaker() { return this.resultMaker; }

	/**
	 * Setters may be called in any order and more than once; the last value for each field wins. A
	 * null argument is accepted here and rejected only when build runs.
	 */
	public static class Builder {
		
		private NXToyNetwork network;
		private NXToyPlatformInfo platformInfo;
		private NXToyCrypt crypt;
		private NXToyResultMaker resultMaker;
		
		public Builder() {}
		
		/**
		 * Checks run in field order, so with nothing set the message is "need NXToyNetwork". The
		 * builder keeps its fields after building, so calling build again yields another holder
		 * that shares the same four objects.
		 */
		public NXToyRequestTools build() throws Exception {
			if (network == null)
				throw new Exception("need NXToyNetwork");
			if (platformInfo == null)
				throw new Exception("need NXToyPlatformInfo");
			if (crypt == null)
				throw new Exception("need NXToyCrypt");
			if (resultMaker == null)
				throw new Exception("need NXToyResultMaker");
			
			return new NXToyRequestTools(network, platformInfo, crypt, resultMaker);
		}
		
		public Builder setCrypt(NXToyCrypt crypt) {
			this.crypt = crypt;
			return this;
		}
		
		public Builder setNetwork(NXToyNetwork network) {
			this.network = network;
			return this;
		}
		
		public Builder setPlatformInfo(NXToyPlatformInfo platformInfo) {
			this.platformInfo = platformInfo;
			return this;
		}

		public Builder setResultMaker(NXToyResultMaker resultMaker) {
			this.resultMaker = resultMaker;
			return this;
		}
	}
}
