package com.talvovia.finaletools;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Parses a small MusicXML document before a large import or export, so that the
 * XML parser and the partwise DTD are loaded, and a lack of memory shows up before
 * the edit starts. The caller reclaims the memory afterwards.
 */
final class DummyParse
{
    private final Pdk fx;
    private final ErrorReport errorReport;

    /**
     * @param fx the Pdk in use
     * @param errorReport receives the parser's messages
     */
    DummyParse(Pdk fx, ErrorReport errorReport)
    {
        this.fx = fx;
        this.errorReport = errorReport;
    }

    /**
     * Run the dummy parse. An OutOfMemoryError is left to the caller.
     */
    void run()
    {
        try
        {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<!DOCTYPE score-partwise PUBLIC \"-//Talvovia//DTD MusicXML 3.1 Partwise//EN\""
                + " \"http://www.musicxml.org/dtds/partwise.dtd\">"
                + "<score-partwise version=\"3.1\"><part-list><score-part id=\"P1\"><part-name/>"
                + "</score-part></part-list><part id=\"P1\"><measure number=\"1\"/></part>"
                + "</score-partwise>";
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setValidating(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new ParserErrorHandler(errorReport,
                fx.getPreferences().get("PartwiseDtd", "")));
            builder.setEntityResolver(new ParserEntityResolver(fx));
            builder.parse(new InputSource(new StringReader(xml)));
        }
        catch (SAXParseException e)
        {
            // Reported through the error handler
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "DummyParse run");
        }
    }
}
