/*
 * Unchecked exception that pairs a failing step's label with its cause and renders both through
 * the localized DoletFinaleError message pattern.
 */
package com.talvovia.finaletools;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

final class DoletRuntimeException extends RuntimeException {
	private final Throwable cause;
	private final String source;

	DoletRuntimeException(Throwable t, String source) {
		// Wrapping another DoletRuntimeException copies its source and cause, so nested wrapping
		// keeps the innermost label instead of stacking labels.
		if (t instanceof DoletRuntimeException) {
			final DoletRuntimeException dt = (DoletRuntimeException) t;
			this.source = dt.getSource();
			this.cause = dt.getCause();
		} else {
			this.source = source;
			this.cause = t;
		}
	}

	@Override
	public Throwable getCause(){
		return cause;
	}
	
	public String getSource(){
		return source;
	}
	
	@Override
	public String getMessage() {
		final ResourceBundle messages = ResourceBundle.getBundle("com.talvovia.finaletools.Messages", Locale.getDefault());
		final String message =  messages.getString("DoletFinaleError");
		// The source fills pattern argument 0 and the cause's message fills argument 1; toString
		// differs only in using the cause's toString.
		final Object [] arguments = {source, cause.getMessage()};
		return MessageFormat.format(message, arguments);
	}
	
	@Override
	public String toString() {
		final ResourceBundle messages = ResourceBundle.getBundle("com.talvovia.finaletools.Messages", Locale.getDefault());
		final String message =  messages.getString("DoletFinaleError");
		final Object [] arguments = {source, cause.toString()};
		return MessageFormat.format(message, arguments);
	}
}
