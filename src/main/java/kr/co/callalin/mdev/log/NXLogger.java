package kr.co.callalin.mdev.log;

/**
 * One log destination. NXLog hands every call to each registered logger.
 */
public interface NXLogger {
	void debug(String log);

	void error(String log);

	void info(String log);

	void verbose(String log);

	void warning(String log);
}
