/*
 * Static fan-out logging: each level method passes the message to every logger in one shared
 * static map. setLogger adds loggers under a key, and initDefaultLogger installs one that writes
 * to standard output with a level prefix. With nothing registered, a level call is silently
 * dropped.
 */
package kr.co.callalin.mdev.log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NXLog {
	private static HashMap<String, NXLogger> loggerMap = new HashMap<String, NXLogger>();
	private static NXLog instance = null;

	/**
	 * Re-creates the map if it is null so that the level methods below always have something to
	 * iterate.
	 */
	private static void check() {
		if (loggerMap == null) {
			loggerMap = new HashMap<String, NXLogger>();
		}
	}

	public static void debug(String log) {
		check();
		// HashMap iteration order is unspecified, so registered loggers receive each message in no
		// fixed order.
		Iterator<Map.Entry<String, NXLogger>> it = loggerMap.entrySet().iterator();

		while (it.hasNext()) {
			it.next().getValue().debug(log);
		}
	}

	public static void error(String log) {
		check();
		Iterator<Map.Entry<String, NXLogger>> it = loggerMap.entrySet().iterator();

		while (it.hasNext()) {
			it.next().getValue().error(log);
		}
	}

	public static void info(String log) {
		check();
		Iterator<Map.Entry<String, NXLogger>> it = loggerMap.entrySet().iterator();

		while (it.hasNext()) {
			it.next().getValue().info(log);
		}
	}

	public static void initDefaultLogger() {
		// Registered under "Default", so calling this twice replaces the earlier console logger
		// rather than adding a second one.
		NXLog.setLogger("Default", new NXLogger() {

			@Override
			public final void debug(String log) {
				System.out.print("[Debug] ");
				System.out.println(log);
			}

			@Override
			public final void error(String log) {
				System.out.print("[Error] ");
				System.out.println(log);
			}

			@Override
			public final void info(String log) {
				System.out.print("[Info] ");
				System.out.println(log);
			}

			@Override
			public final void verbose(String log) {
				System.out.print("[Verbose] ");
				System.out.println(log);
			}

			@Override
			public final void warning(String log) {
				System.out.print("[Warning] ");
				System.out.println(log);
			}
		});
	}

	/**
	 * A key that is already present is overwritten, so each key holds at most one logger.
	 */
	public static void setLogger(String key, NXLogger logger) {
		loggerMap.put(key, logger);
	}

	public static void verbose(String log) {
		check();
		Iterator<Map.Entry<String, NXLogger>> it = loggerMap.entrySet().iterator();

		while (it.hasNext()) {
			it.next().getValue().verbose(log);
		}
	}

	public static void warning(String log) {
		check();
		Iterator<Map.Entry<String, NXLogger>> it = loggerMap.entrySet().iterator();

		while (it.hasNext()) {
			it.next().getValue().warning(log);
		}
	}
}
