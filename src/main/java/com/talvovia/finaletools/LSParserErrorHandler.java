package com.talvovia.finaletools;

import org.w3c.dom.DOMError;
import org.w3c.dom.DOMErrorHandler;
import org.w3c.dom.DOMLocator;

/**
 * Special DOMErrorHandler designed for the LSParser.
 */
public final class LSParserErrorHandler implements DOMErrorHandler {

	/**
	 * ErrorReport member object.
	 */
	private final ErrorReport errorReport;

	/**
	 * The filename member object.
	 */
	private final String fileName;

	/**
	 * The number of messages so far.
	 */
	private int messageCount = 0;

	/**
	 * The maximum number of messages to report.
	 */
	private static final int MESSAGE_MAX = 5;

	/**
	 * Constructor.
	 * @param errReport0 the ErrorReport object allows the error handler to
	 * communicate to the user.
	 * @param fileName0 the name of the file being processed.
	 */
	public LSParserErrorHandler(final ErrorReport errReport0,
			final String fileName0) {
		this.errorReport = errReport0;
		this.fileName = fileName0;
	}

	/**
	 * Called when the processor encounters an error.
	 * @param error the error object.
	 * @return returns true if the processor should continue processing, false
	 * if it should not.
	 */
	@Override
	public boolean handleError(final DOMError error) {
		try {
			final short severity = error.getSeverity();
			final DOMLocator locator = error.getLocation();

			// Fatal errors are always logged, whatever the count, and parsing stops at once.
			if (severity == DOMError.SEVERITY_FATAL_ERROR) {
				// Count the message.
				messageCount++;

				// A fatal error on the first line is reported as the
				// file not being XML at all.
				if (locator.getLineNumber() == 1) {
					final Object[] msgParams = { fileName };
					errorReport.logError((short) 16, "NotXML", msgParams);
				} else {
					final Object[] msgParams = { fileName,
							locator.getLineNumber(), error.getMessage() };
					errorReport.logError((short) 16, "ParserFatalError",
							msgParams);
				}
				return false;
			} else if (severity == DOMError.SEVERITY_ERROR
					|| severity == DOMError.SEVERITY_WARNING) {

				// Count the message
				messageCount++;

				// And then show the message to the user only if we haven't
				// already shown MESSAGE_MAX messages.
				if (messageCount <= LSParserErrorHandler.MESSAGE_MAX) {
					final short flags = 48;
					final Object[] msgParams = { fileName,
							locator.getLineNumber(), error.getMessage() };
					if (severity == DOMError.SEVERITY_ERROR) {
						errorReport.logInformation(flags, "ParserError",
								msgParams);
					} else {
						errorReport.logInformation(flags, "ParserWarning",
								msgParams);
					}

					// At the last allowed message, alert the user that no more
					// warnings/errors will be reported.
					if (messageCount == LSParserErrorHandler.MESSAGE_MAX) {
						errorReport.logInformation(flags, "NoMoreParserErrors",
								msgParams);
					}
				}
				// Returning true lets parsing continue past non-fatal problems.
				return true;
			} else {
				return true;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"LSParserErrorHandler handleError");
		}
	}
}
