/*
 * Reads and writes the META-INF/container.xml entry of an MXL zip archive. On reading,
 * create(MxlFile) parses that entry with a DOM LS parser, and the private constructor walks
 * container, rootfiles and rootfile to take the full-path and media-type attributes. On saving,
 * create(File, boolean) derives a root entry name, and putEntry builds the DOM through createXml
 * when no document is held, then serializes it into the zip stream. rootName links the two paths:
 * MxlFile and MxlOutputStream call getRootName to find or start the score entry.
 */
package com.talvovia.mxl;

import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSParser;
import org.w3c.dom.ls.LSResourceResolver;
import org.w3c.dom.ls.LSSerializer;

/**
 * Class that processes the MXL Container file META-INF/container.xml
 */

public final class MxlContainer {
  /**
   * Stays empty when the read path finds no matching rootfile element, so getRootName can return
   * "".
   */
  private String rootName = "";
  private String mediaType = "";
  /**
   * Null on instances made for saving until putEntry calls createXml; on read instances it holds
   * the parsed document, or null if getFirstChild failed.
   */
  private Document document = null;
  private boolean saveSmz = false;

  /**
   * Private constructor for use when saving a file
   */
  private MxlContainer(String rootName, boolean saveSmz) {
    this.rootName = rootName;
    this.saveSmz = saveSmz;
  }

  /**
   * Private constructor for use when reading a file
   */
  private MxlContainer(Document document) {
    try {
      this.document = document;
      Element docRoot = document.getDocumentElement();
      // Only the first element child is checked at each level; if any name does not match,
      // rootName and mediaType keep their empty defaults.
      if (docRoot.getNodeName().equals("container")) {
        Element rootfiles = MxlContainer.getFirstChild(docRoot);
        if (rootfiles.getNodeName().equals("rootfiles")) {
          Element rootfile = MxlContainer.getFirstChild(rootfiles);
          if (rootfile.getNodeName().equals("rootfile")) {
            rootName = rootfile.getAttribute("full-path");
            mediaType = rootfile.getAttribute("media-type");
          }
        }
      }
    } catch (MxlException e) {
      // A null document makes a later putEntry build a fresh container from rootName instead of
      // reusing the parsed one.
      this.document = null;
    }
  }

  /**
   * Return the root name
   */
  public String getRootName() {
    return rootName;
  }

  /**
   * Create a new MxlContainer to save the score to which file f refers
   * 
   * @param f
   *          the file to be saved
   * @param saveSmz
   *          true if saving is to smp dat file, false if to MusicXML file
   * @return a new MxlContainer instance
   * @throws MxlException
   */
  public static MxlContainer create(File f, boolean saveSmz) throws MxlException {
    try {
      String newRoot = "";
      // A null file leaves the name empty, which falls through to the default names below.
      if (f != null) {
        newRoot = f.getName(); // includes extension
      }
      // For example, "Song.smz" becomes "Song.dat" and "Song.xml" becomes "smp.dat"; without
      // saveSmz, "Song.mxl" becomes "Song.musicxml" and any other name becomes "score.musicxml".
      if (saveSmz) {
        if (newRoot.endsWith(".smz")) {
          final int extStart = newRoot.lastIndexOf(".smz");
          newRoot = newRoot.substring(0, extStart) + ".dat";
        } else {
          newRoot = "smp.dat";
        }
      } else {
        if (newRoot.endsWith(".mxl")) {
          final int extStart = newRoot.lastIndexOf(".mxl");
          newRoot = newRoot.substring(0, extStart) + ".musicxml";
        } else {
          newRoot = "score.musicxml";
        }
      }
      return new MxlContainer(newRoot, saveSmz);
    } catch (final Exception e) {
      throw new MxlException("Error creating MXL container");
    }
  }

  /**
   * Create a new MxlContainer to read mf using the DOM L and S 3.0 library
   * 
   * @param mf
   *          MxlFile to read
   * @return a new MxlContainer instance
   */
  public static MxlContainer create(MxlFile mf) throws MxlException {
    try {
      final ZipEntry ze = mf.getEntry("META-INF/container.xml");
      // This sets a JVM-wide system property, so every later DOMImplementationRegistry lookup in
      // the process uses this source.
      System.setProperty(DOMImplementationRegistry.PROPERTY,
          "org.apache.xerces.dom.DOMImplementationSourceImpl");
      final DOMImplementationRegistry domRegistry = DOMImplementationRegistry.newInstance();
      final DOMImplementationLS domLS = (DOMImplementationLS) domRegistry.getDOMImplementation("LS 3.0");
      final LSParser parser = domLS.createLSParser(DOMImplementationLS.MODE_SYNCHRONOUS, null);
      final DOMConfiguration config = parser.getDomConfig();
      config.setParameter("validate", Boolean.FALSE);
      // external entities and DTDs resolve to empty input
      config.setParameter("resource-resolver", new LSResourceResolver() {
        public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId,
            String baseURI) {
          LSInput empty = domLS.createLSInput();
          empty.setStringData("");
          return empty;
        }
      });
      LSInput input = domLS.createLSInput();
      final InputStream in = mf.getInputStream(ze);
      // The finally block closes the entry stream even when parse throws; the returned Document is
      // already built and does not depend on the stream.
      try {
        input.setByteStream(in);
        final Document doc = parser.parse(input);
        return new MxlContainer(doc);
      } finally {
        in.close();
      }
    } catch (final Exception e) {
      throw new MxlException("Error creating MXL container from MxlFile");
    }
  }

  /*
   * Create container.xml using the JAXP library
   */
  private void createXml() throws MxlException {
    try {
      System.setProperty("javax.xml.parsers.DocumentBuilderFactory",
          "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl");
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setValidating(false);
      factory.setNamespaceAware(false);
      final DocumentBuilder builder = factory.newDocumentBuilder();
      final DOMImplementation impl = builder.getDOMImplementation();
      // The root element is created without a namespace, so its plain node name "container"
      // matches the name checks in the reading constructor.
      this.document = impl.createDocument(null, "container", null);
      final Element rootElement = document.getDocumentElement();
      final Element rootfiles = document.createElement("rootfiles");
      final Element rootfile = document.createElement("rootfile");
      rootfile.setAttribute("full-path", rootName);
      if (saveSmz) {
        rootfile.setAttribute("media-type", "application/vnd.makemusic.smartmusic.smpdata.1");
      } else {
        rootfile.setAttribute("media-type", "application/vnd.talvovia.musicxml+xml");
      }
      rootfiles.appendChild(rootfile);
      rootElement.appendChild(rootfiles);
    } catch (final Exception e) {
      throw new MxlException("MXL error creating XML container file");
    }
  }

  /*
   * Put container.xml entry to MxlOutputStream (internal)
   */
  public void putEntry(MxlOutputStream mxlOut) throws MxlException {
    try {
      // Read instances reuse their parsed document, so it is written back as it was read; only
      // save instances build a new one.
      if (document == null) {
        createXml();
      }
      System.setProperty(DOMImplementationRegistry.PROPERTY,
          "org.apache.xerces.dom.DOMImplementationSourceImpl");
      final DOMImplementationRegistry domRegistry = DOMImplementationRegistry.newInstance();
      final DOMImplementationLS domLS = (DOMImplementationLS) domRegistry.getDOMImplementation("LS 3.0");
      final LSSerializer serializer = domLS.createLSSerializer();
      final DOMConfiguration config = serializer.getDomConfig();
      config.setParameter("format-pretty-print", Boolean.TRUE);
      final LSOutput output = domLS.createLSOutput();
      output.setEncoding("UTF-8");
      // The directory entry comes first. Each putNextEntry closes the entry before it, and
      // closeEntry ends container.xml so the caller can start the next entry, such as the root
      // score.
      ZipEntry ze = new ZipEntry("META-INF/");
      mxlOut.putNextEntry(ze);
      ze = new ZipEntry("META-INF/container.xml");
      mxlOut.putNextEntry(ze);
      output.setByteStream(mxlOut);
      serializer.write(document, output);
      mxlOut.flush();
      mxlOut.closeEntry();
    } catch (MxlException e) {
      throw e;
    } catch (final Exception e) {
      throw new MxlException("MXL error putting entry");
    }
  }

  /*
   * Return first Element child of element (internal)
   */
  private static Element getFirstChild(Element element) throws MxlException {
    try {
      // Text and comment nodes, such as whitespace between tags, are skipped; the method returns
      // null when there is no element child.
      final NodeList nodes = element.getChildNodes();
      final int len = nodes.getLength();
      for (int i = 0; i < len; i++) {
        final Node n = nodes.item(i);
        if (n.getNodeType() == Node.ELEMENT_NODE) {
          return (Element) n;
        }
      }
      return null;
    } catch (final Exception e) {
      throw new MxlException("MXL error getting first child");
    }
  }

}
