package de.galdetix.coreware.util;

/**
 * The message log. Every line goes to standard error: a line of a level such as ERROR names
 * its source class, and println(String) adds a continuation line to it.
 */
public enum RMsgLog {
	ERROR;

	/** Writes a line like "ERROR GMLScanner: Colon expected". */
	public void println(Class<?> source, String message) {
		RMsgLog.println(name() + " " + source.getSimpleName() + ": " + message);
	}

	/** Writes a continuation line as it is. */
	public static void println(String message) {
		System.err.println(message);
	}
}
