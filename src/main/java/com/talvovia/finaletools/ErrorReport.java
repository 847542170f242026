package com.talvovia.finaletools;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * Provides ErrorReport Class functionality with methods for the
 * Error Report System.
 */
public final class
ErrorReport {

	//
	// Public Properties for ErrorReport
	//
	private String logFile = "";
	/**
	 * Substituted into every file log line; it names only what is being processed and is never
	 * opened here.
	 */
	private String sourceFile = "";

	/**
	 * When true, messages go to the log file and dialogs are used only to report failures of that
	 * file.
	 */
	private boolean useFile = false;
	/**
	 * Suppresses every dialog, so with useFile false nothing is reported at all.
	 */
	private boolean noDialogs = false;

	//
	// Internal variables
	//
	private final Pdk fx;

	/**
	 * Null until openFile succeeds; the log methods assume it is set whenever useFile is true.
	 */
	private BufferedWriter out = null;

	/**
	 * Makes sure a failing log file raises at most one dialog per open; openFile clears it again.
	 */
	private boolean ioErrorWarned = false;


	/**
	 * Class Constructor.
	 *
	 * @param newFx The Pdk object that this ErrorReport depends on
	 */
	public ErrorReport(Pdk newFx) {
		fx = newFx;
	}

	/**
	 * Gets the name of the log file
	 *
	 * @return the filename of the log file
	 */
	public String
	getLogFile() {
		return logFile;
	}

	/**
	 * Sets the name of the log file
	 *
	 * @param newLogFile the new name of the log file
	 */
	public void
	setLogFile(String newLogFile) {
		logFile = newLogFile;
	}

	/**
	 * Gets the name of the sourcefile
	 *
	 * @return the filename of the source file
	 */
	public String
	getSourceFile() {
		return sourceFile;
	}

	/**
	 * Sets the name of the source file
	 *
	 * @param newSourceFile the new name of the source file
	 */
	public void
	setSourceFile(String newSourceFile) {
		sourceFile = newSourceFile;
	}

	/**
	 * Checks if logging to file
	 *
	 * @return true if logging to the file
	 */
	public boolean
	isUseFile() {
		return useFile;
	}

	/**
	 * Sets if logging to a file
	 *
	 * @param newUseFile Whether to log to a file
	 */
	public void
	setUseFile(boolean newUseFile) {
		useFile = newUseFile;
	}

	/**
	 * Checks if no dialogs
	 *
	 * @return true if no dialogs
	 */
	public boolean
	isNoDialogs() {
		return noDialogs;
	}

	/**
	 * Sets if no dialogs
	 *
	 * @param newNoDialogs Whether to not show dialogs
	 */
	public void
	setNoDialogs(boolean newNoDialogs) {
		noDialogs = newNoDialogs;
	}

	/**
	 * Formats an ErrorReport message using given key and arguments.
	 *
	 * @param errorKey String used to get the correct error from resource
	 *                 bundle.
	 *
	 * @param errorArguments Array of objects, used as arguments for the
	 *                       internationalized message.
	 */
	public String
	formatMessage(String errorKey, Object[] errorArguments) {
		return fx.formatMessage(errorKey, errorArguments);
	}

	/**
	 * Logs a success message by printing to the log
	 */
	public void
	logSuccess() {
		// The success line is written only to the file; without a file there is no dialog.
		if (useFile) {
			try {
				Object[] arguments = { IsoDate.nowTime(), sourceFile };
				final String corrected = fx.formatMessage("ErrorReportSuccess", arguments);
				out.write(corrected);
				out.newLine();
				// Only the success line flushes, so error and information lines stay buffered
				// until the next success or close.
				out.flush();
			} catch (IOException e) {
				// Write errors after the first are silently dropped, so a broken file cannot bring
				// up a dialog per line.
				if (!ioErrorWarned) {
					if (!noDialogs) {
						Object[] errorArguments = { sourceFile };
						fx.alertMessage("ErrorReportSuccessIO", errorArguments);
					}
					// Set even when dialogs are suppressed, so later failures stay quiet either
					// way.
					ioErrorWarned = true;
				}
			}
		}
	}

	/**
	 * Logs an error, using MessageBox for Error if need be.
	 *
	 * @param message The message to log
	 */
	public void
	logError(String message) {
		// The file and the dialog are exclusive: with useFile on, no dialog is shown for the
		// message itself.
		if (useFile) {
			try {
				Object[] arguments = { IsoDate.nowTime(), sourceFile, message };
				final String corrected = fx.formatMessage("ErrorReportError", arguments);
				out.write(corrected);
				out.newLine();
			} catch (IOException e) {
				if (ioErrorWarned == false) {
					if (!noDialogs) {
						Object[] errorArguments = { sourceFile };
						fx.alertMessage("ErrorReportErrorIO", errorArguments);
					}
					ioErrorWarned = true;
				}
			}
		} else
			if (!noDialogs) {
				fx.alertMessage(message);
			}
	}

	/**
	 * Logs an error to the log file, or in a MessageBox of given type
	 * when not logging to a file.
	 *
	 * @param wtype The desired message box type
	 *
	 * @param message The message to log
	 */
	public void
	logError(short wtype, String message) {
		// wtype matters only for a dialog; the file line comes out the same whatever the type.
		if (useFile)
			logError(message);
		else
			if (!noDialogs)
				fx.alertMessage(wtype, message);
	}

	/**
	 * Logs an error message with the selected formatting
	 *
	 * @param errorKey the key of the selected message
	 *
	 * @param arguments an array of arguments for substitution
	 *                  into the message
	 */
	public void
	logError(String errorKey, Object[] arguments) {
		// Formatting happens before the branch, so a bad key or arguments fail in either mode.
		String justIcaseItFails = fx.formatMessage(errorKey, arguments);
		if (useFile)
			logError(justIcaseItFails);
		else
			if (!noDialogs)
				fx.alertMessage(justIcaseItFails);
	}

	/**
	 * Logs an error message with the selected formatting and MesageBox type
	 *
	 * @param wtype The desired MessageBox type
	 *
	 * @param errorKey the key of the selected message
	 *
	 * @param arguments an array of arguments for substitution
	 *                  into the message
	 */
	public void
	logError(short wtype, String errorKey, Object[] arguments) {
		String justIcaseItFails = fx.formatMessage(errorKey, arguments);
		if (useFile)
			logError(justIcaseItFails);
		else
			if (!noDialogs)
				fx.alertMessage(wtype, justIcaseItFails);
	}

	/**
	 * Logs an information message
	 *
	 * @param message the message to be logged.
	 */
	public void
	logInformation(String message) {
		// Like logError but with the information template; the same ioErrorWarned flag governs
		// both.
		if (useFile) {
			try {
				Object[] arguments = { IsoDate.nowTime(), sourceFile, message };
				final String corrected = fx.formatMessage("ErrorReportInformation", arguments);
				out.write(corrected);
				out.newLine();
			} catch (IOException e) {
				if (ioErrorWarned == false) {
					if (!noDialogs) {
						Object[] errorArguments = { sourceFile };
						fx.alertMessage("ErrorReportInformationIO", errorArguments);
					}
					ioErrorWarned = true;
				}
			}
		} else
			if (!noDialogs) {
				fx.alertMessage(message);
			}
	}

	/**
	 * Logs an information message (using a MessageBox if needed)
	 *
	 * @param wtype The MessageBox type
	 *
	 * @param message the message to be logged.
	 */
	public void
	logInformation(short wtype, String message) {
		// wtype is dropped when writing to the file.
		if (useFile)
			logInformation(message);
		else
			if (!noDialogs)
				fx.alertMessage(wtype, message);
	}

	/**
	 * Logs an information message.
	 *
	 * @param errorKey the Key of the message to be logged
	 *
	 * @param arguments the values to substitute in the message
	 */
	public void
	logInformation(String errorKey, Object[] arguments) {
		// Formatting happens before the branch, so a bad key fails even when nothing is shown.
		String justIcaseItFails = fx.formatMessage(errorKey, arguments);
		if (useFile)
			logInformation(justIcaseItFails);
		else
			if (!noDialogs)
				fx.alertMessage(justIcaseItFails);
	}

	/**
	 * Logs an information message.
	 *
	 * @param wtype The MessageBox type
	 *
	 * @param errorKey the Key of the message to be logged
	 *
	 * @param arguments the values to substitute in the message
	 */
	public void
	logInformation(short wtype, String errorKey, Object[] arguments) {
		String justIcaseItFails = fx.formatMessage(errorKey, arguments);
		if (useFile)
			logInformation(justIcaseItFails);
		else
			if (!noDialogs)
				fx.alertMessage(wtype, justIcaseItFails);
	}

	/**
	 * Logs that processing instructions were encountered
	 */
	public void
	logProcessingInstructions() {
		// Logged only in file mode; in dialog mode the count is ignored.
		if (useFile) {
			int instructions = DomTools.getProcessingInstructionCount();
			if (instructions > 0) {
				// A count of exactly one uses a separate key with no arguments; zero logs nothing.
				if (instructions == 1) {
					logInformation("ProcessingInstructionLogged", null);
				} else {
					Object[] arguments = { instructions };
					logInformation("ProcessingInstructionsLogged", arguments);
				}
			}
		}
	}

	/**
	 * Opens log file to prepare for logging.
	 *
	 * @return true if the file was opened successfully
	 */
	public boolean
	openFile() {
		// The file is opened in append mode, so repeated runs add to one log.
		if (useFile) {
			try {
				out = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(logFile, true),"UTF-8"));
				// Each new open may warn once again about I/O failures.
				ioErrorWarned = false;
				return true;
			} catch (FileNotFoundException e) {
				if (!noDialogs) {
					Object[] arguments = { logFile };
					fx.alertMessage("ErrorReportBatchLogOpen", arguments);
				}
				// A failed open switches to dialog mode for later calls, so the log methods never
				// touch a null writer.
				useFile = false;
			} catch (UnsupportedEncodingException e) {
				if (!noDialogs) {
					fx.alertMessage("ErrorReportBatchLogUTF8", null);
				}
				useFile = false;
			}
		}
		// Also returned when useFile was already off, so false does not always mean an open
		// failed.
		return false;
	}

	/**
	 * Closes log file to end logging.
	 */
	public void
	closeFile() {
		// The writer stays non-null after closing; logging with useFile still true would then fail
		// and raise at most one warning.
		if (useFile) {
			try {
				out.close();
			} catch (IOException e) {
				if (ioErrorWarned == false) {
					if (!noDialogs) {
						fx.alertMessage("ErrorReportBatchLogClose", null);
					}
					ioErrorWarned = true;
				}
			}
		}
	}
}
