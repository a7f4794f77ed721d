package de.galdetix.coreware.util;

/**
 * Result codes of the core functions. Callers compare them with == and !=.
 */
public enum RErrcode {
	/** The call succeeded. */
	OK,
	/** A file could not be opened. */
	CANNOT_OPEN_FILE,
	/** A file could not be read. */
	CANNOT_READ_FILE,
	/** A file could not be closed. */
	CANNOT_CLOSE_FILE
}
