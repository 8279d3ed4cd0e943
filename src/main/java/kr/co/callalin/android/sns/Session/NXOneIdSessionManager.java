/*
 * Keeps one shared login session in memory and mirrors it as JSON under the key "nxOneId" in the
 * private preferences file "NXOneIdPref". The singleton reads the stored JSON once when it is
 * built, falling back to parsing "{}" when nothing has been saved yet. setSession and remove
 * replace the in-memory session and write it back straight away. load, save and remove all lock on
 * the class object.
 */
package kr.co.callalin.android.sns.Session;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.callalin.mdev.util.NXJsonUtil;

public class NXOneIdSessionManager {
	
	/**
	 * volatile lets the double-checked locking in getInstance hand other threads a fully
	 * constructed manager.
	 */
	private static volatile NXOneIdSessionManager instance = null;
	private SharedPreferences pref;
	private NXOneIdSession session;
	
	protected Context applicationContext;

	
	private NXOneIdSessionManager(Context applicationContext){
		this.applicationContext = applicationContext;
		
		load();
	}

	/**
	 * Only the first caller's context is kept. Contexts passed after the instance exists are
	 * ignored.
	 */
	public static NXOneIdSessionManager getInstance(Context context){
		if(instance == null){
			synchronized (NXOneIdSessionManager.class) {
				if(instance == null){
					instance = new NXOneIdSessionManager(context);
				}
			}
		}

		return instance;
	}	
		
	protected SharedPreferences.Editor getEditor(){
		return getPref().edit();
	}

	protected SharedPreferences getPref(){
		if (pref == null){
			synchronized (NXOneIdSessionManager.class) {				
				pref = applicationContext.getSharedPreferences("NXOneIdPref", Context.MODE_PRIVATE);
			}
		}

		return pref;
	}

	/**
	 * Creates a blank session only when load left the field null. That blank session stays unsaved
	 * until save runs.
	 */
	public NXOneIdSession getSession() {
		if(session == null){
			session = new NXOneIdSession();
		}
		return session;
	}
			
	public void load() {
		synchronized (NXOneIdSessionManager.class) {
			String json = getPref().getString("nxOneId", "{}");
			NXOneIdSession availAbleSessions = NXJsonUtil.fromObject(json, NXOneIdSession.class);	
			
			session = availAbleSessions;
		}
	}

	public void remove() {
		synchronized (NXOneIdSessionManager.class) {
			session = new NXOneIdSession();
			save();
		}
	}
	
	public void save() {
		synchronized (NXOneIdSessionManager.class) {
			String availabelSessionJson = NXJsonUtil.toJsonString(session);
			
			// commit writes synchronously, so the JSON is on disk before save returns.
			getEditor().putString("nxOneId", availabelSessionJson).commit();
		}
	}


	public void setSession(NXOneIdSession session) {
		this.session = session;
		save();
	}	
	
}
