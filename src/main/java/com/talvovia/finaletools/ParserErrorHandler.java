package com.talvovia.finaletools;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Class for XML parser "error handler"
 */
public final class ParserErrorHandler implements ErrorHandler
{
	/**
	 * Counters start at zero and only grow; one handler instance should serve a single parse so
	 * the five-message cap and isValid apply per file.
	 */
	private final ErrorReport errorReport;
	private final String filePath;
	private final boolean silent;
	private int messageCount;
	private int errorCount;
	private int fatalErrorCount;
		
	/**
	 * Warnings and errors share this cap through messageCount; fatal errors bypass it but still
	 * increment the count.
	 */
	private static final int MESSAGE_MAX = 5;
	
	/**
	 * Constructs a ParserErrorHandler, which will give a maximum of five
	 * warning and error messages in total; fatal errors are always reported.
	 * 
	 * @param pErrorReport The parent ErrorReport object
	 * @param pFilePath The path of the file being parsed
	 */
	public ParserErrorHandler(ErrorReport pErrorReport, String pFilePath)
	{
		messageCount = 0;
		errorCount = 0;
		fatalErrorCount = 0;
		errorReport = pErrorReport;
		filePath = pFilePath;
		silent = false;
	}
	
	/**
	 * @return true if no errors or fatal errors had been encountered.
	 */
	public boolean isValid()
	{
		// Warnings never affect validity, so a file with only warnings is still valid.
		return errorCount == 0 && fatalErrorCount == 0;
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
	 */
	@Override
	public void warning(SAXParseException pSAXParseException) throws SAXException
	{
		++messageCount;
		
		if (messageCount <= MESSAGE_MAX && !silent)
		{
			short severity = 48;
			Object[] args = {filePath, pSAXParseException.getLineNumber(), pSAXParseException.getLocalizedMessage()};
			errorReport.logInformation(severity, "ParserWarning", args);
			// Fires exactly once, on the fifth counted message, after that message itself has been
			// logged.
			if (messageCount == MESSAGE_MAX)
				errorReport.logInformation(severity, "NoMoreParserErrors", args);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
	 */
	@Override
	public void error(SAXParseException pSAXParseException) throws SAXException
	{
		++messageCount;
		// errorCount grows even past the cap, so isValid stays accurate when messages are
		// suppressed.
		++errorCount;
		
		if (messageCount <= MESSAGE_MAX && !silent)
		{
			short severity = 48;
			Object[] args = {filePath, pSAXParseException.getLineNumber(), pSAXParseException.getLocalizedMessage()};
			errorReport.logInformation(severity, "ParserError", args);
			if (messageCount == MESSAGE_MAX)
				errorReport.logInformation(severity, "NoMoreParserErrors", args);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
	 */
	@Override
	public void fatalError(SAXParseException pSAXParseException) throws SAXException
	{
		++messageCount;
		++fatalErrorCount;

		if (!silent)
		{
			short severity = 16;

			// A fatal error on line 1 is reported as the file not being XML at all, without the
			// parser's message.
			if (pSAXParseException.getLineNumber() == 1)
			{
				Object[] args = {filePath};
				errorReport.logError(severity, "NotXML", args);
			}
			else
			{
				Object[] args = {filePath, pSAXParseException.getLineNumber(), pSAXParseException.getLocalizedMessage()};
				errorReport.logError(severity, "ParserFatalError", args);
			}
		}
	}
}
