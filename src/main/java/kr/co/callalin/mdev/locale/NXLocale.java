package kr.co.callalin.mdev.locale;

/**
 * The locales and countries the SDK knows. Codes look like "ko_KR" and "KR".
 */
public class NXLocale {

	public enum LOCALE {
		KO_KR("ko_KR"),
		EN_US("en_US"),
		JA_JP("ja_JP"),
		ZH_CN("zh_CN"),
		ZH_TW("zh_TW"),
		DE_DE("de_DE"),
		ES_ES("es_ES"),
		PT_BR("pt_BR"),
		RU_RU("ru_RU");

		private final String localeCode;

		LOCALE(String localeCode) {
			this.localeCode = localeCode;
		}

		public String getLocaleCode() {
			return localeCode;
		}
	}

	public enum COUNTRY {
		Korea("KR"),
		UnitedStates("US"),
		Japan("JP"),
		China("CN"),
		Taiwan("TW"),
		Germany("DE"),
		Spain("ES"),
		Brazil("BR"),
		Russia("RU");

		private final String countryCode;

		COUNTRY(String countryCode) {
			this.countryCode = countryCode;
		}

		public String getCountryCode() {
			return countryCode;
		}
	}

	/**
	 * The locale with this exact code. An unknown or null code gives KO_KR, the SDK's default.
	 */
	public static LOCALE getLocaleCode(String localeCode) {
		for (LOCALE locale : LOCALE.values()) {
			if (locale.getLocaleCode().equals(localeCode)) {
				return locale;
			}
		}
		return LOCALE.KO_KR;
	}

	/**
	 * The country with this exact code. An unknown or null code gives Korea, the SDK's default.
	 */
	public static COUNTRY getCountryCode(String countryCode) {
		for (COUNTRY country : COUNTRY.values()) {
			if (country.getCountryCode().equals(countryCode)) {
				return country;
			}
		}
		return COUNTRY.Korea;
	}
}
