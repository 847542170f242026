/*
 * Converts between 16-byte Finale instrument UUIDs and their 36-character hex text, and maps
 * MusicXML instrument names to solo and ensemble UUIDs and to General MIDI program numbers. A
 * string table decoded at class load supplies the tag, attribute and preference names, file names,
 * error messages and fixed UUID strings, including the set of multi-staff instruments.
 * initializeMaps must run before the name lookups return results. It reads the install path from
 * preferences, parses either the instrument file (for FIN_2012 and later) or the General MIDI file
 * into the shared static maps, then locks them and marks itself done. Name lookups try the solo
 * and ensemble maps in an order the caller picks and fall back to a default instrument UUID.
 */
package com.talvovia.finaletools;

import com.talvovia.util.StringHashSet;
import com.talvovia.util.StringIntHashMap;
import com.talvovia.util.StringStringHashMap;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The InstUUID class maps MusicXML instrument names to Finale instrument UUIDs
 * and General MIDI program numbers, and back.
 */
final class InstUUID
{
   /**
    * Runs before the static block at the end of the class, since static initializers run in
    * textual order and that block reads strings to fill multiStaffInst.
    */
   static
   {
      String[] decoded = new String[48];
      // Every slot starts as an empty string, so a slot that no chunk reaches is never null.
      java.util.Arrays.fill(decoded, "");
      int count = decodeStrings("", 95, decoded, 0);
      // The second call uses its own key and writes from the index where the first call stopped,
      // so both sets share one array.
      decodeStrings("", 36, decoded, count);
      strings = decoded;
   }

   // Decodes the chunks of p_data into p_out, starting at index p_start. The first
   // chunk is 36 chars long, each later chunk is preceded by a char holding its length.
   // Returns the next free index of p_out.
   private static int decodeStrings(
      String p_data,
      int p_key,
      String[] p_out,
      int p_start)
   {
      // pos starts one before the data because each pass first steps over a length char; on the
      // first pass there is none, and the step lands on index 0.
      int count = p_start;
      int end = p_data.length();
      int pos = -1;
      // The first chunk has no length prefix, so its length is fixed here; '$' is 36.
      int len = '$';
      // Empty data yields no chunks, and p_start comes back unchanged.
      if (end == 0)
         return count;
      while (true)
      {
         pos++;
         char[] chars = p_data.substring(pos, pos + len).toCharArray();
         int j = 0;
         do
         {
            int mask;
            // The mask cycles through seven values by position within the chunk, so the chunk's
            // 8th char reuses the 1st char's mask.
            switch (j % 7)
            {
               case 0:
                  mask = 116;
                  break;
               case 1:
                  mask = 64;
                  break;
               case 2:
                  mask = 9;
                  break;
               case 3:
                  mask = 60;
                  break;
               case 4:
                  mask = 38;
                  break;
               case 5:
                  mask = 100;
                  break;
               default:
                  mask = 71;
                  break;
            }
            // Each char is XORed with both the call's key and the positional mask.
            chars[j] = (char)(chars[j] ^ (p_key ^ mask));
            j++;
         }
         while (j < chars.length);
         // Interning lets equal decoded strings share one instance.
         p_out[count++] = new String(chars).intern();
         // Jumps to the char just past the chunk; if that lies at or beyond the end, decoding is
         // done, otherwise that char gives the next chunk's length.
         if ((pos += len) >= end)
            return count;
         len = p_data.charAt(pos);
      }
   }

   /**
    * All members are static, so no instances are made.
    */
   private InstUUID()
   {
   }

   public static String uuidToString(
      byte[] p_Uuid)
   {
      try
      {
         StringBuffer sb = new StringBuffer(UUID_STRING_SIZE);
         // Any array that is not exactly 16 bytes gives an empty string rather than an error.
         if (p_Uuid.length != INST_UUID_SIZE)
            return "";
         for (int i = 0; i < INST_UUID_SIZE; i++)
         {
            byte b = p_Uuid[i];
            // Masking with 0xFF makes negative bytes print as 80..ff, and toHexString writes
            // lowercase; for example byte 0x0A gives "a", which the next step pads to "0a".
            String byteStr = Integer.toHexString(b & 0xFF);
            if (byteStr.length() == 1)
               sb.append('0');
            sb.append(byteStr);
            if (hyphensAfter[i])
               sb.append('-');
         }
         return sb.toString();
      }
      catch (Exception suppressed)
      {
         // Any failure, such as a null array, is rethrown wrapped in the runtime exception type.
         throw new DoletRuntimeException(suppressed, strings[36]);
      }
   }

   // returns null if the string does not have the length of a UUID string
   public static byte[] stringToUuid(
      String str)
   {
      try
      {
         // The length is the only check before parsing; 32 hex digits plus 4 hyphens make 36.
         if (str.length() != UUID_STRING_SIZE)
            return null;
         byte[] p_Uuid = new byte[INST_UUID_SIZE];
         int j = 0;
         for (int i = 0; i < INST_UUID_SIZE; i++)
         {
            // Two hex digits become one byte; "ff" parses to 255, and the cast stores it as -1.
            // Upper- and lowercase digits are both accepted.
            p_Uuid[i] = (byte)Integer.parseInt(str.substring(j, j + 2), 16);
            j += 2;
            // A hyphen after a byte pair is stepped over; a non-hex char at any position makes
            // parseInt throw, and that is rethrown below.
            if (j < UUID_STRING_SIZE && str.charAt(j) == '-')
               j++;
         }
         return p_Uuid;
      }
      catch (Exception suppressed)
      {
         throw new DoletRuntimeException(suppressed, strings[1]);
      }
   }

   public static boolean isEnsembleUuid(
      String p_Uuid)
   {
      return finaleEnsembleToXml.containsKey(p_Uuid);
   }

   public static boolean isSoloUuid(
      String p_Uuid)
   {
      return finaleSoloToXml.containsKey(p_Uuid);
   }

   public static boolean isEnsembleXml(
      String p_XmlName)
   {
      return xmlToFinaleEnsemble.containsKey(p_XmlName);
   }

   public static boolean isSoloXml(
      String p_XmlName)
   {
      return xmlToFinaleSolo.containsKey(p_XmlName);
   }

   public static boolean isMultiStaffInst(
      byte[] p_Uuid)
   {
      // A wrong-length array turns into an empty string here and is then looked up like any other
      // key.
      return multiStaffInst.contains(uuidToString(p_Uuid));
   }

   public static byte[] uuidDefaultInstrument()
   {
      return stringToUuid(strings[37]);
   }
   
   /**
    * An empty lookup result counts as no match. The next map is tried, then the name without its
    * last dot part, and last the default instrument.
    */
   public static byte[] uuidFromXml(String p_XmlName, boolean p_moreVerbose)
   {
      try
      {
         String val = "";

         // p_moreVerbose only sets which map is tried first: ensemble first when true, solo first
         // when false.
         if (p_moreVerbose)
         {
            val = xmlToFinaleEnsemble.get(p_XmlName);
            // The instrument file could be for Solo or Ensemble staff, use alternative lookup as well
            if (val.length() == 0)
               val = xmlToFinaleSolo.get(p_XmlName);
         }
         else
         {
            val = xmlToFinaleSolo.get(p_XmlName);
            // The instrument file could be for Solo or Ensemble staff, use alternative lookup as well
            if (val.length() == 0)
               val = xmlToFinaleEnsemble.get(p_XmlName);
         }

         // Fall back to the name without its last dot-separated part
         if (val.length() == 0)
         {
            // For example, "brass.trumpet.bflat" is retried as "brass.trumpet"; ext > 0 means a
            // name with no dot, or with only a leading dot, is not shortened.
            int ext = p_XmlName.lastIndexOf('.');
            if (ext > 0)
            {
               String p_XmlNameRoot = p_XmlName.substring(0, ext);
               if (p_moreVerbose)
               {
                  val = xmlToFinaleEnsemble.get(p_XmlNameRoot);
                  if (val.length() == 0)
                     val = xmlToFinaleSolo.get(p_XmlNameRoot);
               }
               else
               {
                  val = xmlToFinaleSolo.get(p_XmlNameRoot);
                  if (val.length() == 0)
                     val = xmlToFinaleEnsemble.get(p_XmlNameRoot);
               }
            }
         }
        if (val.length() > 0)
            return stringToUuid(val);
         else
            return uuidDefaultInstrument();
      }
      catch (Exception suppressed)
      {
         throw new DoletRuntimeException(suppressed, strings[42]);
      }
   }

   public static String xmlFromUuidEnsemble(
      String p_Uuid)
   {
      return finaleEnsembleToXml.get(p_Uuid);
   }

   public static String xmlFromUuidSolo(
      String p_Uuid)
   {
      return finaleSoloToXml.get(p_Uuid);
   }

   public static boolean isGmXml(
      String p_XmlName)
   {
      return xmlToGm.containsKey(p_XmlName);
   }

   public static short gmFromXml(
      String p_XmlName)
   {
      // The stored program number is narrowed to short.
      return (short)xmlToGm.get(p_XmlName);
   }

   /**
    * Returns false on a wrong root tag or any parse or read failure. Entries added before a
    * failure stay in xmlToGm.
    */
   private static boolean initializeGmMap(Pdk p_pdk,
      ErrorReport p_report,
      String p_xmlPath)
   {
      boolean rtn = true;
      try
      {
         // Parse the General MIDI file and create a map of instrument XML names to
         // General MIDI program numbers.

         Document xmlDoc;

         InputSource xmlPtr = new InputSource(p_xmlPath);
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setNamespaceAware(false);
         // A validating parser sends its problems to the handler, which records them in p_report
         // for this file; the entity resolver gets the pdk.
         factory.setValidating(true);
         DocumentBuilder docBuilder = factory.newDocumentBuilder();
         ParserErrorHandler errHandler = new ParserErrorHandler(p_report, p_xmlPath);
         ParserEntityResolver entRes = new ParserEntityResolver(p_pdk);
         docBuilder.setErrorHandler(errHandler);
         docBuilder.setEntityResolver(entRes);
         xmlDoc = docBuilder.parse(xmlPtr);

         Element xmlDocRoot = xmlDoc.getDocumentElement();
         if (!xmlDocRoot.getTagName().equals(strings[4]))
            return false;

         NodeList instNodes = xmlDocRoot.getElementsByTagName(strings[40]);
         // Each instrument element gives its name from an attribute and a program number from the
         // text of its first matching child.
         for (int i = 0, count = instNodes.getLength(); i < count; i++)
         {
            Element instNode = (Element)instNodes.item(i);
            String xmlName = instNode.getAttribute(strings[28]);
            Element mmNode = DomTools.getFirstChild(instNode, strings[22]);
            if (mmNode != null)
            {
               String midiName = DomTools.getText(mmNode).trim();
               if (midiName.startsWith(""))
               {
                  // One leading character is dropped before the rest is read as a number; text
                  // that does not parse skips the entry, and only numbers above zero are stored.
                  midiName = midiName.substring(1);
                  short midiProgramNum = 0;
                  try
                  {
                     midiProgramNum = Short.parseShort(midiName);
                  }
                  catch (NumberFormatException e)
                  {
                     continue;
                  }
                  if (midiProgramNum > 0)
                     xmlToGm.put(xmlName, midiProgramNum);
               }
            }
         }
      }
      catch (ParserConfigurationException e)
      {
         rtn = false;
      }
      catch (SAXException se)
      {
         rtn = false;

      }
      catch (IOException ioExcept)
      {
         rtn = false;
      }
      catch (Exception dlrte)
      {
         rtn = false;
      }
      return rtn;
   }

   // static to only load these tables once
   public static boolean initializeMaps(
      Pdk p_pdk,
      ErrorReport p_report,
      Version p_version)
   {
      boolean rtn = true;
      try
      {
         // Only a call that reaches the end sets the flag, so a call that returns false leaves it
         // unset and a later call runs again.
         if (mapsInitialized)
            return true;

         // The preferences value points to the XML files in the app installation.
         String path = p_pdk.getPreferences().get(strings[11], "");
         if (path.length() == 0)
            return false;
         
         int i, count;
         // If the separator is not found, sepPos is -1 and substring throws; the catch below turns
         // that into false.
         int sepPos = path.lastIndexOf(strings[9]);
         // Both data files are looked for in the same directory as the preference path.
         String instrXmlFile = path.substring(0, sepPos) + strings[26];
         String instrGmXmlFile = path.substring(0, sepPos) + strings[34];

         if (p_version.GE(Version.FIN_2012))
         {
            // Parse the instrument file and create maps of xml names to solo and
            // ensemble UUIDs. There can be more than one xml name for a UUID; the
            // UUID to xml name maps keep the first entry for a UUID unless a later
            // entry is marked as preferred.

            Document xmlDoc;

            InputSource xmlPtr = new InputSource(instrXmlFile);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setValidating(true);
            DocumentBuilder docBuilder = factory.newDocumentBuilder();
            ParserErrorHandler errHandler = new ParserErrorHandler(p_report, instrXmlFile);
            ParserEntityResolver entRes = new ParserEntityResolver(p_pdk);
            docBuilder.setErrorHandler(errHandler);
            docBuilder.setEntityResolver(entRes);
            xmlDoc = docBuilder.parse(xmlPtr);

            Element xmlDocRoot = xmlDoc.getDocumentElement();
            if (!xmlDocRoot.getTagName().equals(strings[15]))
               return false;

            NodeList ensmbleNodes = xmlDocRoot.getElementsByTagName(strings[13]);
            boolean preferNameMatches;
            String xmlName, instUuid, ensembleUuid;
            Element soloNameNode, ensembleNameNode;
            for (i = 0, count = ensmbleNodes.getLength(); i < count; i++)
            {
               Element ensmbleNode = (Element)ensmbleNodes.item(i);
               // The preference flag is reset for each entry; once the solo node clears it, it
               // stays cleared for the ensemble node of the same entry.
               preferNameMatches = ensmbleNode.getAttribute(strings[29]).equals(strings[18]);
               xmlName = ensmbleNode.getAttribute(strings[27]);
               soloNameNode = DomTools.getFirstChild(ensmbleNode, strings[33]);
               ensembleNameNode = DomTools.getFirstChild(ensmbleNode, strings[47]);
               if (soloNameNode != null)
               {
                  instUuid = DomTools.getText(soloNameNode).trim();
                  // The name-to-UUID map keeps the last entry with a given name, because later
                  // puts overwrite.
                  xmlToFinaleSolo.put(xmlName, instUuid);
                  if (preferNameMatches && soloNameNode.getAttribute(strings[14]).equals(strings[2]))
                     preferNameMatches = false;

                  // The reverse map keeps the first name seen for a UUID unless this entry is
                  // still preferred. For example, entries A then B with the same solo UUID leave
                  // A, unless B is preferred, which replaces A with B.
                  if (preferNameMatches || !finaleSoloToXml.containsKey(instUuid))
                     finaleSoloToXml.put(instUuid, xmlName);
               }
               if (ensembleNameNode != null)
               {
                  ensembleUuid = DomTools.getText(ensembleNameNode).trim();
                  xmlToFinaleEnsemble.put(xmlName, ensembleUuid);

                  if (preferNameMatches && ensembleNameNode.getAttribute(strings[14]).equals(strings[16]))
                     preferNameMatches = false;

                  if (preferNameMatches || !finaleEnsembleToXml.containsKey(ensembleUuid))
                     finaleEnsembleToXml.put(ensembleUuid, xmlName);
               }
            }
         }
         else
         {
            InstUUID.initializeGmMap(p_pdk, p_report, instrGmXmlFile);
         }
         // All five maps are locked even when one of them was not filled in this branch.
         xmlToFinaleSolo.lock();
         xmlToFinaleEnsemble.lock();
         finaleSoloToXml.lock();
         finaleEnsembleToXml.lock();
         xmlToGm.lock();
         mapsInitialized = true;
         return mapsInitialized;
      }
      catch (ParserConfigurationException e)
      {
         rtn = false;
      }
      catch (SAXException se)
      {
         rtn = false;
      }
      catch (IOException ioExcept)
      {
         rtn = false;
      }
      catch (Exception dlrte)
      {
         rtn = false;
      }

      return rtn;
   }

   // Byte positions after which a hyphen is written in the string form of a UUID
   static final boolean[] hyphensAfter = {
      false, false, false, true, false, true, false, true,
      false, true, false, false, false, false, false, false };

   static final int INST_UUID_SIZE = 16;
   /**
    * 32 hex digits plus 4 hyphens.
    */
   static final int UUID_STRING_SIZE = 36;
   private static final StringStringHashMap xmlToFinaleSolo = new StringStringHashMap();
   private static final StringStringHashMap finaleSoloToXml = new StringStringHashMap();
   private static final StringStringHashMap xmlToFinaleEnsemble = new StringStringHashMap();
   private static final StringStringHashMap finaleEnsembleToXml = new StringStringHashMap();
   private static final StringIntHashMap xmlToGm = new StringIntHashMap();
   private static final StringHashSet multiStaffInst;
   /**
    * Guards initializeMaps so the maps are filled only once.
    */
   private static boolean mapsInitialized = false;
   /**
    * Assigned by the first static block, which runs before any other code reads it.
    */
   private static final String[] strings;
   static
   {
      // Holds UUID strings in the lowercase hyphenated form that uuidToString produces, since
      // isMultiStaffInst compares against that output.
      multiStaffInst = new StringHashSet();
      multiStaffInst.add(strings[35]);
      multiStaffInst.add(strings[8]);
      multiStaffInst.add(strings[30]);
      multiStaffInst.add(strings[38]);
      multiStaffInst.add(strings[3]);
      multiStaffInst.add(strings[43]);
      multiStaffInst.add(strings[31]);
      multiStaffInst.add(strings[23]);
      multiStaffInst.add(strings[39]);
      multiStaffInst.add(strings[19]);
      multiStaffInst.add(strings[6]);
      multiStaffInst.add(strings[45]);
      multiStaffInst.add(strings[46]);
      multiStaffInst.add(strings[17]);
      multiStaffInst.add(strings[10]);
      multiStaffInst.add(strings[21]);
      multiStaffInst.add(strings[24]);
      multiStaffInst.add(strings[5]);
      multiStaffInst.add(strings[0]);
      multiStaffInst.add(strings[44]);
      multiStaffInst.add(strings[32]);
      multiStaffInst.add(strings[41]);
      multiStaffInst.add(strings[20]);
      multiStaffInst.add(strings[25]);
      multiStaffInst.add(strings[7]);
      multiStaffInst.add(strings[12]);
      // Locked once all entries are added.
      multiStaffInst.lock();
   }
}
