/*
 * Checked base exception that carries only a message; the cancellation exception extends it.
 */
package com.talvovia.finaletools;

class DoletException extends Exception {
	DoletException(String message) {
		super(message);
	}
}
