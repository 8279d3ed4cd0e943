/*
 * Holds one shared platform description for the whole process. Until a caller supplies one, the
 * getter builds an anonymous instance that returns a fixed Korean locale and country and fixed
 * device strings.
 */
package kr.co.callalin.toy.api.request.tools.platforminfo;

import kr.co.callalin.mdev.locale.NXLocale;

public abstract class NXToyPlatformInfo
{
	private static NXToyPlatformInfo defaultPlatformInfo = null;
	public static NXToyPlatformInfo getDefaultPlatformInfo()
	{
		// The setter locks the same class object, so two first calls cannot build two defaults,
		// and a read cannot overlap a replacement.
		synchronized (NXToyPlatformInfo.class)
		{
			if(defaultPlatformInfo == null)
			{
				defaultPlatformInfo = new NXToyPlatformInfo()
				{
					@Override
					public final NXLocale.LOCALE getLocale() { return NXLocale.LOCALE.KO_KR; }
					@Override
					public final NXLocale.COUNTRY getCountry() { return NXLocale.COUNTRY.Korea; }
					@Override
					public final String getOS() { return "A"; }
					@Override
					public final String getUuid() { return "SS"; }
					@Override
					public final String getModel() { return "Android"; }
					@Override
					public final String getUuid2() {
						return "AA";
					}
				};
			}
			
			return defaultPlatformInfo;
		}
	}
	
	/**
	 * Later getter calls return this instance. Passing null makes the next get rebuild the fixed
	 * default.
	 */
	public static void setDefaultPlatformInfo(NXToyPlatformInfo defaultPlatformInfo)
	{
		synchronized (NXToyPlatformInfo.class)
		{
			NXToyPlatformInfo.defaultPlatformInfo = defaultPlatformInfo; 
		}
	}
	
	public abstract NXLocale.LOCALE getLocale();
	public abstract NXLocale.COUNTRY getCountry();
	public abstract String getOS();
	public abstract String getUuid();
	public abstract String getModel();
	public abstract String getUuid2();
}
