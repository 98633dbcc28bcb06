/*
 * Unchecked exception for invalid configuration, optionally carrying a cause, so callers need not
 * declare it.
 */
package de.torvitor.util;

public class IllegalConfigurationException extends RuntimeException {

    public IllegalConfigurationException(String message) {
        super(message);
    }

	public IllegalConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}


}
