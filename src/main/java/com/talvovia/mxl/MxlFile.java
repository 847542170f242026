package com.talvovia.mxl;

import com.talvovia.finaletools.ErrorReport;
import com.talvovia.finaletools.Pdk;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.EntityResolver;

/**
 * MXL file processing
 */

public final class MxlFile extends ZipFile {
  private Document manifestXml = null;
  private Document metadataXml = null;
  private Document containerXml = null;
  private final Pdk fx;
  private final ErrorReport errorReport;
  private final String fileName;
  private static DOMImplementationRegistry registry = null;
  private static DOMImplementationLS lsImpl = null;
  private static EntityResolver er = null;
  private static LSResourceResolver lsRr = null;
  private static DocumentBuilderFactory docFactory = null;
  private static DocumentBuilder parser = null;
  private static SchemaFactory schemaFactory = null;
  private static Schema containerSchema = null;
  private static Schema manifestSchema = null;
  private static Schema metadataSchema = null;
  private static Validator containerValidator = null;
  private static Validator manifestValidator = null;
  private static Validator metadataValidator = null;

  /**
   * Constructors for MxlFile, mostly the same as for ZipFile
   * 
   * @param file
   *          the file to be used
   * @param fx
   *          the PDK Interface class reference; can be null
   * @param errorReport
   *          error report class for logging errors; can be null
   */
  public MxlFile(File file, Pdk fx, ErrorReport errorReport) throws IOException {
    // Opening the zip file happens in the superclass, so a missing or non-zip file throws
    // IOException before the fields are set.
    super(file);
    this.fx = fx;
    this.errorReport = errorReport;
    fileName = file.getName();
  }

  /**
   * Constructor for MxlFile without PDK interface or error report
   * 
   * @param file
   *          the file to be used
   */
  public MxlFile(File file) throws IOException {
    super(file);
    fx = null;
    errorReport = null;
    fileName = file.getName();
  }

  /**
   * Constructor for MxlFile without PDK interface or error report
   * 
   * @param file
   *          the file to be used
   * @param mode
   *          the open mode
   */
  public MxlFile(File file, int mode) throws IOException {
    super(file, mode);
    fx = null;
    errorReport = null;
    fileName = file.getName();
  }

  /**
   * Constructor for MxlFile without PDK interface or error report
   * 
   * @param name
   *          the file to be used
   */
  public MxlFile(String name) throws IOException {
    super(name);
    fx = null;
    errorReport = null;
    // The name is stored as given, path included, unlike the File constructors, which keep only
    // the last path element.
    fileName = name;
  }

  /**
   * Get input stream for first score
   */
  public InputStream getInputStream() throws MxlException {
    try {
      // The root entry name comes from container.xml each time, so every call parses it again.
      MxlContainer mxc = MxlContainer.create(this);
      // If the container named no root or a missing one, ze is null and the failure is reported as
      // an MxlException.
      ZipEntry ze = getEntry(mxc.getRootName());
      return getInputStream(ze);
    } catch (final Exception e) {
      throw new MxlException("MXL error getting root input stream");
    }
  }

  /**
   * Get input stream for entry name
   * 
   * @param entryName
   *          the name of the entry
   * @return an InputStream for the entry
   */
  public InputStream getInputStream(String entryName) throws MxlException {
    try {
      final ZipEntry ze = getEntry(entryName);
      if (ze == null) {
        // This MxlException is caught just below and replaced with the generic input stream
        // message.
        throw new MxlException("Can't find entry name");
      }
      return getInputStream(ze);
    } catch (final Exception e) {
      throw new MxlException("MXL error getting input stream");
    }
  }

  /**
   * Save an entry in the zip file to the disk file
   * 
   * @param entryName
   *          the name of the zipfile entry
   * @param file
   *          the file object to be created
   * @return true if all is OK, false otherwise
   */
  public boolean saveEntry(String entryName, File file) throws MxlException {
    InputStream in = null;
    OutputStream out = null;
    ZipEntry ze = null;
    try {
      // A missing entry makes getInputStream fail, so the method returns false rather than
      // throwing.
      ze = getEntry(entryName);
      in = new BufferedInputStream(getInputStream(ze), 4096);
      out = new FileOutputStream(file);
      byte[] buffer = new byte[1024];
      int bytesRead = 0;
      while (true) {
        bytesRead = in.read(buffer);
        if (bytesRead < 0)
          break;
        out.write(buffer, 0, bytesRead);
      }
      return true;
    } catch (final Exception e) {
      return false;
    } finally {
      // The output is flushed and closed before the input; close errors are ignored so that both
      // streams get released.
      if (out != null) {
        try {
          out.flush();
        } catch (IOException e) {
        }
        try {
          out.close();
        } catch (IOException e) {
        }
      }
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }
  }

}
