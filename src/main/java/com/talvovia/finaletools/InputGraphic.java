/*
 * Turns an image element of an imported score into a page or measure graphic. createFileData reads
 * the element's source and type, finds the image either inside the compressed archive or beside
 * the score file, and when needed rewrites it as TIFF or copies the archive entry into the
 * temporary folder. The resulting path and file type are then passed to a page graphic for
 * credit-image elements or a measure graphic for image elements, and any temporary copy is deleted
 * afterwards. A static map is shared by all instances and emptied by clear.
 */
package com.talvovia.finaletools;

import com.talvovia.mxl.MxlException;
import com.talvovia.mxl.MxlFile;
import com.talvovia.util.StringIntHashMap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.w3c.dom.Element;

final class InputGraphic {
    
    private final FileDesc fd;
    private final Pdk fx;
    private final Version version;
    private final Element input;
    private final FinaleFromXml importer;
    private short fileCmper = 0;
    private String xmlSource = "";
    private String finalePath = "";
    private File imageTempFile = null;
    /**
     * Replaced by the derived type on each successful createFileData call.
     */
    private short fileType = 9;
    
    private static final StringIntHashMap sourceImage = new StringIntHashMap();

    
    InputGraphic (Element input, FinaleFromXml importer, Pdk fx, Version version)
    {
        this.input = input;
        this.importer = importer;
        this.fx = fx;
        this.version = version;
        fd = new FileDesc (fx);
        fileCmper = -1;
    }
    
    /**
     * Sets finalePath, fileType and imageTempFile for the create methods; returns false on a
     * missing attribute, an unreadable source or any IOException, and wraps other exceptions.
     */
    private boolean createFileData()
    {
        try {
            xmlSource = input.getAttribute("source");
            if (xmlSource.length() == 0) return false;
            imageTempFile = null;
        
            String mimeType = input.getAttribute("type");
            if (mimeType.isEmpty()) return false;
            short tempFileType = FileType.getGraphicsValue(mimeType, version, fx.finalePlatform());
        
            MxlFile mxf = importer.getMxlFile();
            File inputFile = importer.getInputFile();
        
            ImageReader imageReader = null;
            ImageWriter imageWriter = null;
            Iterator<ImageReader> readerIterator = ImageIO.getImageReadersByMIMEType(mimeType);
            if (readerIterator.hasNext()) imageReader = readerIterator.next();
        
            //must convert to format readable by Finale
            boolean useImageReader = (imageReader != null) && (tempFileType == 0);
            // A temporary copy is needed when the image is re-encoded or when it lives inside the
            // archive; a plain file on disk that needs no conversion is referenced in place and
            // never deleted.
            boolean saveFile = useImageReader || (mxf != null);
        
            File imageInFile = new File(xmlSource);
            // A relative source names a file in the score's folder, not in the working folder.
            if (!imageInFile.isAbsolute())
                imageInFile = new File(inputFile.getAbsoluteFile().getParentFile(), xmlSource);
            File imageOutFile = null;
            if (saveFile) {
                File imagesFolder = importer.getFinaleTempDir();
                String imageFileName = imageInFile.getName();
                imageOutFile = new File(imagesFolder, imageFileName);
                // On a name clash the first character becomes X, so "logo.png" turns into
                // "Xogo.png" in the temporary folder.
                if ((imageOutFile == null) || imageOutFile.exists()){
                    imageFileName = 'X' + imageFileName.substring(1);
                    imageOutFile = new File(imagesFolder, imageFileName);
                }
                if (imageOutFile == null) return false;
                imageTempFile = imageOutFile;
            }
            else {
                imageOutFile = imageInFile;
            }
        
            if (useImageReader) {
                ImageInputStream imageInput = null;
                InputStream entryStream = null;
                // Archive images are read from the named entry's stream; the stream is closed here
                // if no image stream can be built on it.
                if (mxf != null) {
                    try {
                        entryStream = mxf.getInputStream(xmlSource);
                    }
                    catch (MxlException e) {
                        return false;
                    }
                    if (entryStream == null) return false;
                    imageInput = ImageIO.createImageInputStream(entryStream);
                    if (imageInput == null) {
                        entryStream.close();
                        return false;
                    }
                }
                else {
                    if (!imageInFile.exists()) return false;
                    imageInput = ImageIO.createImageInputStream(imageInFile);
                }
                imageReader.setInput(imageInput);
                BufferedImage image;
                try {
                    image = imageReader.read(0);
                }
                finally {
                    imageInput.close();
                    if (entryStream != null) entryStream.close();
                    imageReader.dispose();
                }
            
                // The decoded image is always written back out as TIFF, and file type 13 is
                // recorded for it.
                Iterator<ImageWriter> writerIterator = ImageIO.getImageWritersByMIMEType("image/tiff");
                if (writerIterator.hasNext()) imageWriter = writerIterator.next();
                if (imageWriter == null) return false;
                ImageOutputStream imageOutput = ImageIO.createImageOutputStream (imageOutFile);
                try {
                    imageWriter.setOutput(imageOutput);
                    imageWriter.write(image);
                    imageOutput.flush();
                }
                finally {
                    imageOutput.close();
                    imageWriter.dispose();
                }
                tempFileType = 13;
            }
            else if (saveFile) {
                // Without conversion, an archive image is extracted unchanged to the temporary
                // path.
                boolean saveOK = mxf.saveEntry(xmlSource, imageOutFile);
                if (!saveOK) return false;
            }
            finalePath = imageOutFile.getPath();
            fileType = tempFileType;
        }
        catch (IOException e) {
            return false;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "InputGraphic createFileData");
        }
        return true;
    }   
    
    boolean createPageGraphic (short page)
    {
        try {
            // Only credit-image elements become page graphics; any other tag returns false before
            // a file is touched.
            if (!input.getTagName().equals("credit-image")) return false;        
            boolean ok = createFileData();
            if (!ok) return false;
        
            PageGraphic pg = new PageGraphic(fx, version);
            pg.setGraphicCmper(fileCmper);
            pg.setFilePath(finalePath);
            pg.setFileType(fileType);
            boolean pgOK = pg.addCredit(input, page);
            // The temporary copy is removed whatever addCredit returned, and a failure to delete
            // is ignored.
            if (imageTempFile != null) {
                try {
                    imageTempFile.delete();
                }
                catch (Throwable t){}
            }
            return pgOK;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "InputGraphic createPageGraphic");
        }
    }
    
    boolean createMeasGraphic (short inst, short staff, short measure, int edus, String placement, int offset, PartFromXml part)
    {
        try {
            // Only image elements become measure graphics.
            if (!input.getTagName().equals("image")) return false;        
            boolean ok = createFileData();
            if (!ok) return false;
        
            MeasGraphic mg = new MeasGraphic(fx, version);
            mg.setGraphicCmper(fileCmper);
            mg.setFilePath(finalePath);
            mg.setFileType(fileType);
            boolean mgOK = mg.addDirection(input, inst, staff, measure, edus, placement, offset, part);
            if (imageTempFile != null) {
                try {
                    imageTempFile.delete();
                }
                catch (Throwable t){}
            }
            return mgOK;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "InputGraphic createMeasGraphic");
        }
    } 
    
    /**
     * Empties the static map shared by all instances.
     */
    static void clear() 
    { 
        try {
            sourceImage.clear();
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "InputGraphic clear");
        }
    }
}
