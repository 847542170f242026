/*
 * Receives warnings, errors and fatal errors raised while an XSL transform runs and passes them to
 * the ErrorReport given at construction. Warnings and errors are logged as information, and fatal
 * errors are logged as errors. All three handlers share one counter, so the five-message cap
 * applies to all kinds together. The fifth logged message is followed by a NoMoreTransformErrors
 * entry, and any message after that is counted but dropped. Each entry carries the locator's line
 * number, or 1 when there is no locator, and then the exception text.
 */
package com.talvovia.finaletools;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.TransformerException;

//----------------------------------------------------------------
//    TransformErrorListener - an ErrorListener for errors logged during xsl transforms
//----------------------------------------------------------------
final class TransformErrorListener implements ErrorListener {
    private final ErrorReport errorReport;
    /**
     * Counts every call to any handler, including suppressed ones; it is never reset, so the cap
     * lasts for the listener's whole lifetime.
     */
    private int messageCount = 0;
    private static final int MESSAGE_MAX = 5;

    TransformErrorListener(final ErrorReport errorReport) {
        this.errorReport = errorReport;
    }

    //----------------------------------------------------------------
    //    w a r n i n g
    //----------------------------------------------------------------
    public void warning(final TransformerException exception) throws TransformerException {
        // The count rises before the accessExternalDTD filter below, so a suppressed warning still
        // takes one of the five slots; if it is the fifth, the NoMoreTransformErrors note is
        // skipped as well.
        messageCount++;
        if (messageCount <= MESSAGE_MAX) {
            short flags = 48;
            int lineNumber = 1;
            final SourceLocator locator = exception.getLocator();
            if(locator != null)
                lineNumber = locator.getLineNumber();
            final Object [] arguments = {lineNumber, exception.getMessage()};
            // warnings about the accessExternalDTD property are not reported
            if (exception.getMessage().indexOf("http://javax.xml.XMLConstants/property/accessExternalDTD") >= 0)
                return;
            errorReport.logInformation(flags, "TransformWarning", arguments);
            if (messageCount == MESSAGE_MAX)
                errorReport.logInformation(flags, "NoMoreTransformErrors", arguments);
        }
    }

    //----------------------------------------------------------------
    //    e r r o r
    //----------------------------------------------------------------
    public void error(final TransformerException exception) throws TransformerException {
        messageCount++;
        if (messageCount <= MESSAGE_MAX) {
            short flags = 48;
            int lineNumber = 1;
            final SourceLocator locator = exception.getLocator();
            if(locator != null)
                lineNumber = locator.getLineNumber();
            final Object [] arguments = {lineNumber, exception.getMessage()};
            // Example: the first four calls log only their own message, the fifth adds the
            // NoMoreTransformErrors note, and a sixth logs nothing.
            errorReport.logInformation(flags, "TransformError", arguments);
            if (messageCount == MESSAGE_MAX)
                errorReport.logInformation(flags, "NoMoreTransformErrors", arguments);
        }
    }

    //----------------------------------------------------------------
    //    f a t a l E r r o r
    //----------------------------------------------------------------
    public void fatalError(final TransformerException exception) throws TransformerException {
        messageCount++;
        if (messageCount <= MESSAGE_MAX) {
            short flags = 48;
            int lineNumber = 1;
            final SourceLocator locator = exception.getLocator();
            if(locator != null)
                lineNumber = locator.getLineNumber();
            final Object [] arguments = {lineNumber, exception.getMessage()};
            // Fatal errors, and the cap note that follows one, go to logError rather than
            // logInformation.
            errorReport.logError(flags, "TransformFatalError", arguments);
            if (messageCount == MESSAGE_MAX)
                errorReport.logError(flags, "NoMoreTransformErrors", arguments);
        }
    }
}
