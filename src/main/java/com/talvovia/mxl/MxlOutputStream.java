package com.talvovia.mxl;

import com.talvovia.util.StringStringHashMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageOutputStream;

/**
 * MxlOutputStream class for use when saving a file
 */
public final class MxlOutputStream extends ZipOutputStream {
  private final MxlContainer mxc;
  private final StringStringHashMap images = new StringStringHashMap();
  private final boolean saveSmz;

  /**
   * Constructor
   * 
   * @param mxc
   *          the MxlContainer to use
   * @param saveSmz
   *          true to save smz format (MIME type), false for normal MXL MIME type
   * @param out
   *          the output stream to be used
   */
  public MxlOutputStream(OutputStream out, MxlContainer mxc, boolean saveSmz) {
    super(out);
    this.mxc = mxc;
    this.saveSmz = saveSmz;
  }

  /*
   * Generate non-colliding image file name (internal). /param fileName the candidate file name /return the new file
   * name
   */
  private String getImageFileName(String fileName) {
    // Tries "a.png", then "a-1.png" through "a-9.png", then "a-x1.png" through "a-x9.png", adding
    // one "x" for each further round of nine.
    try {
      String newFileName = fileName;
      final int lastDot = fileName.lastIndexOf('.');
      String inBetween = "-";
      int counter = 1;
      int totalCounter = 1;
      while (true) { // check possible file names
        if (!images.containsKey(newFileName))
          break; // OK, this one isn't used
        if (lastDot < 0)
          newFileName = fileName + inBetween + counter;
        else
          newFileName = fileName.substring(0, lastDot) + inBetween + counter + fileName.substring(lastDot);
        if (++counter >= 10) { // time to go to next numbering decade
          counter = 1;
          inBetween += "x";
        }
        // After 1000 attempts the method gives up and returns "", which callers treat as a
        // failure.
        if (++totalCounter > 1000)
          return ""; // excessive, give up
      }
      return newFileName;
    } catch (final Exception e) {
      return "";
    }
  }

  /**
   * Put the mimetype entry in an MXL file
   */
  public void putMimetypeEntry() throws MxlException {
    try {
      final String mimetype = (saveSmz ? "application/vnd.makemusic.smartmusic-performance+zip"
          : "application/vnd.talvovia.musicxml");
      final byte[] data = mimetype.getBytes("UTF-8");
      ZipEntry ze;
      ze = new ZipEntry("mimetype");
      // A STORED entry needs its size, compressed size and CRC set before putNextEntry, or
      // ZipOutputStream rejects it.
      ze.setMethod(ZipEntry.STORED); // no compression for mimetype
      ze.setSize(data.length);
      ze.setCompressedSize(data.length);
      final CRC32 crc = new CRC32();
      crc.update(data);
      ze.setCrc(crc.getValue());
      // Callers must make this the first entry so that the uncompressed mimetype sits at the front
      // of the archive.
      this.putNextEntry(ze);
      this.write(data);
      this.flush();
      this.closeEntry();
    } catch (final Exception e) {
      throw new MxlException("Error while putting mimetype entry");
    }
  }

  /**
   * Put the container.xml entry
   */
  public void putContainerEntry() throws MxlException {
    try {
      mxc.putEntry(this);
    } catch (final Exception e) {
      throw new MxlException("Error while putting container entry");
    }
  }

  /**
   * Start the root score entry named in the container
   */
  public void putRootEntry() throws MxlException {
    try {
      // The entry is left open; the caller writes the score data and then closes the entry.
      this.putNextEntry(new ZipEntry(mxc.getRootName()));
    } catch (final Exception e) {
      throw new MxlException("Error while putting root entry");
    }
  }

  /**
   * Add image file to zip file
   * 
   * @param fileName
   *          the intended name for the image
   * @param mimeType
   *          the MIME type string
   * @param f
   *          the file with the source image
   * @return the actual zip entry name
   */
  public String addImage(String fileName, String mimeType, File f) throws MxlException {
    try {
      String newFileName = getImageFileName(fileName);
      if (newFileName.length() == 0)
        return "";
      // The name is recorded before writing, so the name stays reserved even if the copy later
      // fails.
      images.put(newFileName, mimeType); // save in images list
      // The images/ directory entry is written only once, when the first image is added.
      if (images.size() == 1) // first image?
        this.putNextEntry(new ZipEntry("images/")); // make image folder
      final String xmlPathName = "images/" + newFileName;
      this.putNextEntry(new ZipEntry(xmlPathName));
      InputStream in = new BufferedInputStream(new FileInputStream(f), 4096);
      try {
        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        while (true) {
          bytesRead = in.read(buffer);
          if (bytesRead < 0)
            break;
          write(buffer, 0, bytesRead);
        }
        this.flush();
        this.closeEntry();
      } finally {
        in.close();
      }
      return xmlPathName;
    } catch (final IOException e) {
      return "";
    } catch (final Exception e) {
      throw new MxlException("Error while adding image from file");
    }
  }

  /**
   * Add image from image buffer to zip file
   * 
   * @param fileName
   *          the intended name for the image
   * @param mimeType
   *          the MIME type string
   * @param image
   *          the image buffer
   * @return the actual zip entry name
   */
  public String addImage(String fileName, String mimeType, IIOImage image) throws MxlException {
    try {
      String newFileName = getImageFileName(fileName);
      if (newFileName.length() == 0)
        return "";
      images.put(newFileName, mimeType); // save in images list
      if (images.size() == 1) // first image?
        this.putNextEntry(new ZipEntry("images/")); // make image folder
      Iterator<ImageWriter> it = ImageIO.getImageWritersByMIMEType(mimeType);
      // If no writer supports the MIME type, the name is already reserved and the directory entry
      // may already be written, but no image entry is created.
      if (!it.hasNext())
        return "";
      ImageWriter writer = it.next();
      try {
        final String xmlPathName = "images/" + newFileName;
        this.putNextEntry(new ZipEntry(xmlPathName));
        // The image stream wraps this zip stream, so the image bytes go into the entry that is
        // currently open.
        final ImageOutputStream ios = ImageIO.createImageOutputStream(this);
        try {
          writer.setOutput(ios);
          JPEGImageWriteParam writeParam = null;
          if (mimeType.equals("image/jpeg")) {
            // The JPEG parameters are only used for image/jpeg; other types use the writer's defaults
            // because writeParam stays null.
            writeParam = new JPEGImageWriteParam(null);
            writeParam.setOptimizeHuffmanTables(true);
          }
          writer.write(image.getMetadata(), image, writeParam);
          ios.flush();
        } finally {
          ios.close();
        }
        this.flush();
        this.closeEntry();
        return xmlPathName;
      } finally {
        writer.dispose();
      }
    } catch (final IOException e) {
      return "";
    } catch (final Exception e) {
      throw new MxlException("Error while adding image");
    }
  }

}
