/*
 * Translates chord suffixes between stored chord-suffix and chord-playback records and MusicXML
 * harmony elements. Each load method first resets the instance. It then finds a chord name, which
 * is a kind plus optional "-degrees-" triples, either by normalising the suffix text and looking
 * it up in suffixMap or by matching the playback numbers in valMap. loadXml or loadStackedXml then
 * writes that name as a kind element followed by degree elements. The static computeSuffixString
 * rebuilds suffix text from a harmony element, stacked chords included, and createSuffix writes
 * that text into a new suffix record. Layout, chord font and alignment are static and shared, so
 * they must be set before XML is written or suffixes are created.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.ChordFont;
import com.talvovia.fonttools.FinaleFont;
import com.talvovia.fonttools.MusicFont;
import com.talvovia.util.StringHashSet;
import com.talvovia.util.StringStringHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One instance holds the result of one load at a time, and every load overwrites what the previous
 * one set. loadXml therefore has to follow the load whose result it should write. The static
 * tables are filled by the static blocks below and are afterwards only read, through get and
 * contains.
 */
final class Harmony
{
   /**
    * Wraps the playback numbers so that an int array can serve as a HashMap key. A bare int[]
    * would hash and compare by identity, so valMap.get would never find a freshly built array even
    * when its contents matched an entry.
    */
   private static final class HarmArray
   {
      /**
       * Nothing outside this class writes the array: the short constructor copies into a new array
       * and getValues hands out copies. The hash of a key held in valMap therefore cannot change
       * after insertion.
       */
      private final int[] values;
      
      /**
       * Widens each short into an int, keeping the order, so that a playback array compares equal
       * to the table entries built from int literals. An empty input gives a key of length zero,
       * which matches no table entry.
       */
      HarmArray(short[] values)
      {
         this.values = new int[values.length];
         for (int i = 0; i < values.length; i++)
         {
            this.values[i] = values[i];
         }
      }
      
      /**
       * The constructors taking one to eight values exist so the valMap table can be written as
       * literals. Order matters, because equals compares the values position by position.
       */
      HarmArray(int value1)
      {
         values = new int[1];
         values[0] = value1; 
      }      
      
      HarmArray(int value1, int value2)
      {
         values = new int[2];
         values[0] = value1; 
         values[1] = value2; 
      }      
      
      HarmArray(int value1, int value2, int value3)
      {
         values = new int[3];
         values[0] = value1; 
         values[1] = value2; 
         values[2] = value3; 
      }      
      
      HarmArray(int value1, int value2, int value3, int value4)
      {
         values = new int[4];
         values[0] = value1; 
         values[1] = value2; 
         values[2] = value3; 
         values[3] = value4; 
      }      
      
      HarmArray(int value1, int value2, int value3, int value4, int value5)
      {
         values = new int[5];
         values[0] = value1; 
         values[1] = value2; 
         values[2] = value3; 
         values[3] = value4; 
         values[4] = value5; 
      }      
      
      HarmArray(int value1, int value2, int value3, int value4, int value5, int value6)
      {
         values = new int[6];
         values[0] = value1; 
         values[1] = value2; 
         values[2] = value3; 
         values[3] = value4; 
         values[4] = value5; 
         values[5] = value6; 
      }      
      
      HarmArray(int value1, int value2, int value3, int value4, int value5, int value6, int value7)
      {
         values = new int[7];
         values[0] = value1; 
         values[1] = value2; 
         values[2] = value3; 
         values[3] = value4; 
         values[4] = value5; 
         values[5] = value6; 
         values[6] = value7; 
      }   
      
      HarmArray(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8)
      {
         values = new int[8];
         values[0] = value1; 
         values[1] = value2; 
         values[2] = value3; 
         values[3] = value4; 
         values[4] = value5; 
         values[5] = value6; 
         values[6] = value7; 
         values[7] = value8; 
      }   
      
      /**
       * Two keys are equal only when both are HarmArray and Arrays.equals finds the same length
       * and the same values in the same order. So (-8, -5) and (-5, -8) are different keys and
       * look up different entries.
       */
      @Override
      public boolean equals(Object o)
      {
         if (this == o)
         {
            return true;
         }
         if (o == null || getClass() != o.getClass())
         {
            return false;
         }

         HarmArray harmArray = (HarmArray)o;

         if (!Arrays.equals(values, harmArray.values))
         {
            return false;
         }
         return true;
      }

      /**
       * Seeds the result with the length, then folds in each value as 29 * result + value, which
       * agrees with equals. Example for (-8, -5): start at 2, then 29*2 - 8 = 50, then 29*50 - 5 =
       * 1445. Integer overflow simply wraps, which still gives a usable hash.
       */
      @Override
      public int hashCode()
      {
         int result = values.length;
         for (int value : values) 
         {
            result = 29 * result + value;
         }
         return result;
      }
      
      /**
       * Returns a fresh copy on each call. Callers may change the result without altering a key
       * that valMap holds.
       */
      int[] getValues()
      {
         int[] result = new int[values.length];
         System.arraycopy(values, 0, result, 0, values.length);
         return result;
      }
   }
   
   /**
    * Holds the playback numbers of the last playback load or default-triad load. It stays null
    * until one of those runs, and reset does not clear it, so getValues needs such a load first.
    */
   private HarmArray values = null;
   /**
    * A chord name in the form kind, then optionally "-degrees-" followed by type-value-alter
    * triples, e.g. "dominant-degrees-alter-5--1-add-9--1". A negative alter produces the double
    * hyphen. An empty name means nothing was recognised, and loadXml then writes only the font.
    */
   private String name = "";
   /**
    * The text written as the kind element's text attribute. checkSuffixName fills it from the part
    * of the suffix before a parenthesis or bracket; loadXml and loadUnknownXml may set it to the
    * whole suffix.
    */
   private String kindText = "";
   /**
    * The raw suffix text as read or passed in, left unnormalised. loadXml searches it for "3rd",
    * "5th", "(9)" and "+n" endings, and writes it verbatim as the kind text when the chord cannot
    * be rebuilt from its degrees.
    */
   private String suffixName = "";
   /**
    * The normalised form of suffixName built by checkSuffixName. It is the key for suffixMap and
    * for the three name sets. loadXml also searches it to recover how each degree was spelt, such
    * as "no", "omit" or "add".
    */
   private String lookupName = "";
   /**
    * Set when a lone "^" suffix is rewritten to "^7". It makes loadXml write an empty kind text.
    * reset() clears it.
    */
   private boolean bareTriangle = false;
   /**
    * True when the normalised text has a '+' anywhere or starts with -, ^, ° or ø. checkSuffixName
    * may clear it again when the first symbol comes after the degree parenthesis. loadXml turns it
    * into use-symbols="yes", except for dominant and suspended kinds.
    */
   private boolean useSymbols = false;
   /**
    * Set when the suffix contained a parenthesis. Brackets are only looked for when no parenthesis
    * was found, so after checkSuffixName at most one of parenthesesDegrees and bracketDegrees is
    * true.
    */
   private boolean parenthesesDegrees = false;
   private boolean bracketDegrees = false;
   private boolean stackDegrees = false;
   /**
    * Cleared for lookup names in suffixNoDegreeSet. loadXml then marks every degree
    * print-object="no" and skips all per-degree text attributes.
    */
   private boolean printDegrees = true;
   /**
    * Set for lookup names in suffixPlusMinusSet. Altered degrees then get plus-minus="yes" and are
    * searched for in lookupName as +n or -n rather than #n or bn.
    */
   private boolean plusMinus = false;
   /**
    * Set for lookup names in suffixMajorSymbolDegreesSet. Every degree that is not a subtract then
    * carries symbol="major", its value as text, and an empty type text.
    */
   private boolean majorSymbolDegrees = false;
   /**
    * True after a successful suffix-name lookup. It is also set by loadDefaultMajorMinor, even
    * though that reads no text. Playback loads leave it false.
    */
   private boolean loadedFromSuffix = false;
   private boolean useFont = false;

   /**
    * Both are handed to every ChordSuffix and ChordPlayback that the instance methods build.
    * createSuffix is static and takes its own pair instead.
    */
   private final Pdk fx;
   private final Version version;
   
   /**
    * Maps playback number arrays to chord names. Only loadFromPlayback(ChordPlayback) and
    * loadDefaultMajorMinor read it.
    */
   private static final Map<HarmArray, String> valMap = new HashMap<>();
   /**
    * Maps normalised suffix text, as produced by checkSuffixName, to chord names in the same
    * format as valMap's values.
    */
   private static final StringStringHashMap suffixMap = new StringStringHashMap();
   /**
    * The two kind tables run in the reverse direction to loadXml: they map kind names back to
    * plain text and to symbol text. Only computeSuffixString reads them.
    */
   private static final StringStringHashMap defaultKindText = new StringStringHashMap();
   private static final StringStringHashMap defaultKindSymbols = new StringStringHashMap();
   /**
    * Lookup names whose degrees are already implied by the kind text, such as "9sus4". loadXml
    * writes their degrees but hides them.
    */
   private static final StringHashSet suffixNoDegreeSet = new StringHashSet();
   private static final StringHashSet suffixPlusMinusSet = new StringHashSet();
   private static final StringHashSet suffixMajorSymbolDegreesSet = new StringHashSet();
   /**
    * Root spellings used to recognise Scandinavian and German note naming; isScandinavianStyle and
    * isGermanStyle read them.
    */
   private static final StringHashSet styleScandinavian = new StringHashSet();
   private static final StringHashSet styleGerman = new StringHashSet();
   
   /**
    * Shared by all instances. setLayout and setChordFont each recompute chordFontMatchesWordFont
    * from the current pair.
    */
   private static Layout layout = null;
   private static DefaultFontPrefs chordFont = null;
   /**
    * When false, addXmlFont writes the chord font attributes. It starts false and becomes true
    * whenever a setter sees a null layout or a null font. So both setters must run with non-null
    * values, or one of them with null, before addXmlFont is called.
    */
   private static boolean chordFontMatchesWordFont = false;
   /**
    * Horizontal alignment of the kind element: 2 writes halign="center", 0 writes halign="left",
    * and any other value writes no halign. It starts at 2.
    */
   private static short chordHAlign = 2;

   /**
    * Most chords are entered twice, once with a leading -12 and once without. Either playback form
    * therefore yields the same name. Names without a "-degrees-" part give a bare kind in loadXml.
    */
   static         // Finale values
   {
      valMap.put(new HarmArray(-8, -5), "major");
      // loadDefaultMajorMinor builds exactly this key for the uppercase case. The lookup therefore
      // gives "major" without any playback record.
      valMap.put(new HarmArray(-12, -8, -5), "major");
      valMap.put(new HarmArray(-8, -6), "major-degrees-alter-5--1");
      valMap.put(new HarmArray(-12, -8, -6), "major-degrees-alter-5--1");
      valMap.put(new HarmArray(-6, 4), "major-degrees-alter-5--1");
      valMap.put(new HarmArray(-10, -8, -5), "major-degrees-add-2-0");
      valMap.put(new HarmArray(-12, -10, -8, -5), "major-degrees-add-2-0");
      valMap.put(new HarmArray(-10, -9, -5), "minor-degrees-add-2-0");
      valMap.put(new HarmArray(-12, -10, -9, -5), "minor-degrees-add-2-0");
      valMap.put(new HarmArray(-8, -7, -5), "major-degrees-add-4-0");
      valMap.put(new HarmArray(-12, -8, -7, -5), "major-degrees-add-4-0");
      valMap.put(new HarmArray(-9, -7, -5), "minor-degrees-add-4-0");
      valMap.put(new HarmArray(-12, -9, -7, -5), "minor-degrees-add-4-0");
      valMap.put(new HarmArray(-8, -5, 2), "major-degrees-add-9-0");
      valMap.put(new HarmArray(-12, -8, -5, 2), "major-degrees-add-9-0");
      valMap.put(new HarmArray(-8, -6, 9), "major-degrees-add-13-0");
      valMap.put(new HarmArray(-12, -8, -6, 9), "major-degrees-add-13-0");
      valMap.put(new HarmArray(-9, -5), "minor");
      // loadDefaultMajorMinor builds this key for the lowercase case and gets "minor".
      valMap.put(new HarmArray(-12, -9, -5), "minor");
      valMap.put(new HarmArray(-10, -9, -5), "minor-degrees-add-2-0");
      valMap.put(new HarmArray(-12, -10, -9, -5), "minor-degrees-add-2-0");
      valMap.put(new HarmArray(-9, -5, 2), "minor-degrees-add-9-0");
      valMap.put(new HarmArray(-12, -9, -5, 2), "minor-degrees-add-9-0");
      valMap.put(new HarmArray(-8, -4), "augmented");
      valMap.put(new HarmArray(-12, -8, -4), "augmented");
      valMap.put(new HarmArray(-9, -6), "diminished");
      valMap.put(new HarmArray(-12, -9, -6), "diminished");
      valMap.put(new HarmArray(-9, -6, -1), "diminished-degrees-add-7-1");
      valMap.put(new HarmArray(-12, -9, -6, -1), "diminished-degrees-add-7-1");
      valMap.put(new HarmArray(-10, -5), "suspended-second");
      valMap.put(new HarmArray(-12, -10, -5), "suspended-second");
      valMap.put(new HarmArray(-10, -5, -2), "suspended-second-degrees-add-7-0");
      valMap.put(new HarmArray(-12, -10, -5, -2), "suspended-second-degrees-add-7-0");
      valMap.put(new HarmArray(-7, -5), "suspended-fourth");
      valMap.put(new HarmArray(-12, -7, -5), "suspended-fourth");
      valMap.put(new HarmArray(-7, -5, -2), "suspended-fourth-degrees-add-7-0");
      valMap.put(new HarmArray(-12, -7, -5, -2), "suspended-fourth-degrees-add-7-0");
      valMap.put(new HarmArray(-12, -10, -7, -5, -2), "suspended-fourth-degrees-add-2-0-add-7-0");
      valMap.put(new HarmArray(-12, -10, -7, -2), "suspended-fourth-degrees-add-2-0-subtract-5-0-add-7-0");
      valMap.put(new HarmArray(-7, -5, -2, 2), "suspended-fourth-degrees-add-7-0-add-9-0");
      valMap.put(new HarmArray(-12, -7, -5, -2, 2), "suspended-fourth-degrees-add-7-0-add-9-0");
      valMap.put(new HarmArray(-7, -5, -2, 1), "suspended-fourth-degrees-add-7-0-add-9--1");
      valMap.put(new HarmArray(-12, -7, -5, -2, 1), "suspended-fourth-degrees-add-7-0-add-9--1");      
      valMap.put(new HarmArray(-7, -5, -2, 9), "suspended-fourth-degrees-add-7-0-add-13-0");
      valMap.put(new HarmArray(-12, -7, -5, -2, 9), "suspended-fourth-degrees-add-7-0-add-13-0");
      valMap.put(new HarmArray(-7, -5, -2, 5, 9), "suspended-fourth-degrees-add-7-0-add-11-0-add-13-0");
      valMap.put(new HarmArray(-12, -7, -5, -2, 5, 9), "suspended-fourth-degrees-add-7-0-add-11-0-add-13-0");
      valMap.put(new HarmArray(-7, -5, -2, 2, 5), "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0");
      valMap.put(new HarmArray(-12, -7, -5, -2, 2, 5), "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0");
      valMap.put(new HarmArray(-7, -5, -2, 2, 6), "suspended-fourth-degrees-add-7-0-add-9-0-add-11-1");
      valMap.put(new HarmArray(-12, -7, -5, -2, 2, 6), "suspended-fourth-degrees-add-7-0-add-9-0-add-11-1");
      valMap.put(new HarmArray(-7, -5, -2, 2, 5, 9), "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0-add-13-0");
      valMap.put(new HarmArray(-12, -7, -5, -2, 2, 5, 9), "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0-add-13-0");
      valMap.put(new HarmArray(-7, -5, -2, 1, 5, 9), "suspended-fourth-degrees-add-7-0-add-9--1-add-11-0-add-13-0");
      valMap.put(new HarmArray(-12, -7, -5, -2, 1, 5, 9), "suspended-fourth-degrees-add-7-0-add-9--1-add-11-0-add-13-0");
      valMap.put(new HarmArray(-9, -6, -3), "diminished-seventh");
      valMap.put(new HarmArray(-12, -9, -6, -3), "diminished-seventh");
      // A few chords also have keys in other forms, such as this one without the -12 and with a
      // different last value. Each form has to be listed separately, because keys match only
      // element for element.
      valMap.put(new HarmArray(-6, -3, 3), "diminished-seventh");
      valMap.put(new HarmArray(-8, -4, -2), "augmented-seventh");
      valMap.put(new HarmArray(-12, -8, -4, -2), "augmented-seventh");
      valMap.put(new HarmArray(-9, -6, -2), "half-diminished");
      valMap.put(new HarmArray(-12, -9, -6, -2), "half-diminished");
      valMap.put(new HarmArray(-9, -6, -2, 2), "half-diminished-degrees-add-9-0");
      valMap.put(new HarmArray(-12, -9, -6, -2, 2), "half-diminished-degrees-add-9-0");
      valMap.put(new HarmArray(-9, -5, -1), "major-minor");
      valMap.put(new HarmArray(-12, -9, -5, -1), "major-minor");
      valMap.put(new HarmArray(-9, -5, -1, 2), "major-minor-degrees-add-9-0");
      valMap.put(new HarmArray(-12, -9, -5, -1, 2), "major-minor-degrees-add-9-0");
      valMap.put(new HarmArray(-9, -4, -1), "major-minor-degrees-alter-5-1");
      valMap.put(new HarmArray(-12, -9, -4, -1), "major-minor-degrees-alter-5-1");
      valMap.put(new HarmArray(-8, -5, -3), "major-sixth");
      valMap.put(new HarmArray(-12, -8, -5, -3), "major-sixth");
      valMap.put(new HarmArray(-8, -5, -3, 2), "major-sixth-degrees-add-9-0");
      valMap.put(new HarmArray(-12, -8, -5, -3, 2), "major-sixth-degrees-add-9-0");
      valMap.put(new HarmArray(-9, -5, -3), "minor-sixth");
      valMap.put(new HarmArray(-12, -9, -5, -3), "minor-sixth");
      valMap.put(new HarmArray(-9, -5, -3, 2), "minor-sixth-degrees-add-9-0");
      valMap.put(new HarmArray(-12, -9, -5, -3, 2), "minor-sixth-degrees-add-9-0");
      valMap.put(new HarmArray(-8, -5, -2), "dominant");
      valMap.put(new HarmArray(-12, -8, -5, -2), "dominant");
      valMap.put(new HarmArray(-5, -2, 4), "dominant");
      valMap.put(new HarmArray(-8, -6, -2), "dominant-degrees-alter-5--1");
      valMap.put(new HarmArray(-12, -8, -6, -2), "dominant-degrees-alter-5--1");
      valMap.put(new HarmArray(-8, -5, -2, 1), "dominant-degrees-add-9--1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 1), "dominant-degrees-add-9--1");
      valMap.put(new HarmArray(-8, -4, -2, 1), "dominant-degrees-alter-5-1-add-9--1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 1), "dominant-degrees-alter-5-1-add-9--1");
      valMap.put(new HarmArray(-8, -6, -2, 1), "dominant-degrees-alter-5--1-add-9--1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 1), "dominant-degrees-alter-5--1-add-9--1");
      valMap.put(new HarmArray(-8, -5, -2, 8), "dominant-degrees-add-13--1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 8), "dominant-degrees-add-13--1");
      valMap.put(new HarmArray(-8, -5, -2, 3), "dominant-degrees-add-9-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 3), "dominant-degrees-add-9-1");
      valMap.put(new HarmArray(-8, -4, -2, 3), "dominant-degrees-alter-5-1-add-9-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 3), "dominant-degrees-alter-5-1-add-9-1");
      valMap.put(new HarmArray(-8, -6, -2, 3), "dominant-degrees-alter-5--1-add-9-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 3), "dominant-degrees-alter-5--1-add-9-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 1, 3), "dominant-degrees-add-9--1-add-9-1");
      valMap.put(new HarmArray(-8, -5, -2, 1, 3), "dominant-degrees-add-9--1-add-9-1");
      valMap.put(new HarmArray(-12, -8, -2, 1, 3), "dominant-degrees-subtract-5-0-add-9--1-add-9-1");
      valMap.put(new HarmArray(-8, -2, 1, 3), "dominant-degrees-subtract-5-0-add-9--1-add-9-1");
      valMap.put(new HarmArray(-8, -5, -2, 1, 6), "dominant-degrees-add-9--1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 1, 6), "dominant-degrees-add-9--1-add-11-1");
      valMap.put(new HarmArray(-8, -6, -5, -2, 1), "dominant-degrees-add-9--1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -6, -5, -2, 1), "dominant-degrees-add-9--1-add-11-1");
      valMap.put(new HarmArray(-8, -4, -2, 1, 6), "dominant-degrees-alter-5-1-add-9--1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 1, 6), "dominant-degrees-alter-5-1-add-9--1-add-11-1");
      valMap.put(new HarmArray(-8, -6, -2, 1, 6), "dominant-degrees-alter-5--1-add-9--1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 1, 6), "dominant-degrees-alter-5--1-add-9--1-add-11-1");
      valMap.put(new HarmArray(-8, -5, -2, 3, 6), "dominant-degrees-add-9-1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 3, 6), "dominant-degrees-add-9-1-add-11-1");
      valMap.put(new HarmArray(-8, -4, -2, 3, 6), "dominant-degrees-alter-5-1-add-9-1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 3, 6), "dominant-degrees-alter-5-1-add-9-1-add-11-1");
      valMap.put(new HarmArray(-8, -6, -2, 3, 6), "dominant-degrees-alter-5--1-add-9-1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 3, 6), "dominant-degrees-alter-5--1-add-9-1-add-11-1");
      valMap.put(new HarmArray(-8, -5, -2, 6), "dominant-degrees-add-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 6), "dominant-degrees-add-11-1");
      valMap.put(new HarmArray(-8, -4, -2, 6), "dominant-degrees-alter-5-1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 6), "dominant-degrees-alter-5-1-add-11-1");
      valMap.put(new HarmArray(-8, -6, -2, 6), "dominant-degrees-alter-5--1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 6), "dominant-degrees-alter-5--1-add-11-1");
      valMap.put(new HarmArray(-8, -5, -1), "major-seventh");
      valMap.put(new HarmArray(-12, -8, -5, -1), "major-seventh");
      valMap.put(new HarmArray(-5, -1, 3), "major-seventh");
      valMap.put(new HarmArray(-8, -4, -1), "major-seventh-degrees-alter-5-1");
      valMap.put(new HarmArray(-12, -8, -4, -1), "major-seventh-degrees-alter-5-1");
      valMap.put(new HarmArray(-8, -6, -1), "major-seventh-degrees-alter-5--1");
      valMap.put(new HarmArray(-12, -8, -6, -1), "major-seventh-degrees-alter-5--1");
      valMap.put(new HarmArray(-8, -5, -1, 1), "major-seventh-degrees-add-9--1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 1), "major-seventh-degrees-add-9--1");
      valMap.put(new HarmArray(-8, -5, -1, 3), "major-seventh-degrees-add-9-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 3), "major-seventh-degrees-add-9-1");
      valMap.put(new HarmArray(-8, -5, -1, 1, 6), "major-seventh-degrees-add-9--1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 1, 6), "major-seventh-degrees-add-9--1-add-11-1");
      valMap.put(new HarmArray(-8, -5, -1, 3, 6), "major-seventh-degrees-add-9-1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 3, 6), "major-seventh-degrees-add-9-1-add-11-1");
      valMap.put(new HarmArray(-8, -5, -1, 6), "major-seventh-degrees-add-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 6), "major-seventh-degrees-add-11-1");
      valMap.put(new HarmArray(-9, -5, -2), "minor-seventh");
      valMap.put(new HarmArray(-12, -9, -5, -2), "minor-seventh");
      valMap.put(new HarmArray(-5, -2, 3), "minor-seventh");
      valMap.put(new HarmArray(-9, -5, -2, 1), "minor-seventh-degrees-add-9--1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 1), "minor-seventh-degrees-add-9--1");
      valMap.put(new HarmArray(-9, -7, -2), "minor-seventh-degrees-add-4-0-subtract-5-0");
      valMap.put(new HarmArray(-12, -9, -7, -2), "minor-seventh-degrees-add-4-0-subtract-5-0");
      valMap.put(new HarmArray(-9, -5, -2, 3), "minor-seventh-degrees-add-9-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 3), "minor-seventh-degrees-add-9-1");
      valMap.put(new HarmArray(-9, -5, -2, 1, 6), "minor-seventh-degrees-add-9--1-add-11-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 1, 6), "minor-seventh-degrees-add-9--1-add-11-1");
      valMap.put(new HarmArray(-9, -5, -2, 3, 6), "minor-seventh-degrees-add-9-1-add-11-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 3, 6), "minor-seventh-degrees-add-9-1-add-11-1");
      valMap.put(new HarmArray(-9, -5, -2, 6), "minor-seventh-degrees-add-11-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 6), "minor-seventh-degrees-add-11-1");
      // Here neither key contains -12. Both forms map to the same name, so either array finds it.
      valMap.put(new HarmArray(-14, -9, -4, -2), "minor-seventh-degrees-alter-5-1");
      valMap.put(new HarmArray(-2, 3, 8, 10), "minor-seventh-degrees-alter-5-1");
      valMap.put(new HarmArray(-8, -5, -2, 2), "dominant-ninth");
      valMap.put(new HarmArray(-12, -8, -5, -2, 2), "dominant-ninth");
      valMap.put(new HarmArray(-8, -4, -2, 2), "dominant-ninth-degrees-alter-5-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 2), "dominant-ninth-degrees-alter-5-1");
      valMap.put(new HarmArray(-4, -2, 2), "dominant-ninth-degrees-alter-5-1");
      valMap.put(new HarmArray(-4, -2, 2, 8), "dominant-ninth-degrees-alter-5-1");
      valMap.put(new HarmArray(-8, -6, -2, 2), "dominant-ninth-degrees-alter-5--1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 2), "dominant-ninth-degrees-alter-5--1");
      valMap.put(new HarmArray(-8, -5, -2, 2, 8), "dominant-ninth-degrees-add-13--1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 2, 8), "dominant-ninth-degrees-add-13--1"); 
      valMap.put(new HarmArray(-8, -5, -2, 2, 6), "dominant-ninth-degrees-add-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 2, 6), "dominant-ninth-degrees-add-11-1");
      valMap.put(new HarmArray(-8, -4, -2, 2, 6), "dominant-ninth-degrees-alter-5-1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 2, 6), "dominant-ninth-degrees-alter-5-1-add-11-1");
      valMap.put(new HarmArray(-8, -6, -2, 2, 6), "dominant-ninth-degrees-alter-5--1-add-11-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 2, 6), "dominant-ninth-degrees-alter-5--1-add-11-1");
      valMap.put(new HarmArray(-8, -5, -1, 2), "major-ninth");
      valMap.put(new HarmArray(-12, -8, -5, -1, 2), "major-ninth");
      valMap.put(new HarmArray(-9, -5, -2, 2), "minor-ninth");
      valMap.put(new HarmArray(-12, -9, -5, -2, 2), "minor-ninth");
      valMap.put(new HarmArray(-8, -5, -2, 2, 5), "dominant-11th");
      valMap.put(new HarmArray(-12, -8, -5, -2, 2, 5), "dominant-11th");
      valMap.put(new HarmArray(-8, -4, -2, 2, 5), "dominant-11th-degrees-alter-5-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 2, 5), "dominant-11th-degrees-alter-5-1");
      valMap.put(new HarmArray(-8, -6, -2, 2, 5), "dominant-11th-degrees-alter-5--1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 2, 5), "dominant-11th-degrees-alter-5--1");
      valMap.put(new HarmArray(-8, -5, -2, 2, 5, 8), "dominant-11th-degrees-add-13--1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 2, 5, 8), "dominant-11th-degrees-add-13--1"); 
      valMap.put(new HarmArray(-8, -5, -2, 1, 5), "dominant-11th-degrees-alter-9--1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 1, 5), "dominant-11th-degrees-alter-9--1");
      valMap.put(new HarmArray(-8, -4, -2, 1, 5), "dominant-11th-degrees-alter-5-1-alter-9--1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 1, 5), "dominant-11th-degrees-alter-5-1-alter-9--1");
      valMap.put(new HarmArray(-8, -6, -2, 1, 5), "dominant-11th-degrees-alter-5--1-alter-9--1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 1, 5), "dominant-11th-degrees-alter-5--1-alter-9--1");
      valMap.put(new HarmArray(-8, -5, -2, 1, 5, 8), "dominant-11th-degrees-alter-9--1-add-13--1"); 
      valMap.put(new HarmArray(-12, -8, -5, -2, 1, 5, 8), "dominant-11th-degrees-alter-9--1-add-13--1"); 
      valMap.put(new HarmArray(-8, -5, -2, 3, 5), "dominant-11th-degrees-alter-9-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 3, 5), "dominant-11th-degrees-alter-9-1");
      valMap.put(new HarmArray(-8, -4, -2, 3, 5), "dominant-11th-degrees-alter-5-1-alter-9-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 3, 5), "dominant-11th-degrees-alter-5-1-alter-9-1");
      valMap.put(new HarmArray(-8, -6, -2, 3, 5), "dominant-11th-degrees-alter-5--1-alter-9-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 3, 5), "dominant-11th-degrees-alter-5--1-alter-9-1");
      valMap.put(new HarmArray(-8, -5, -2, 5), "dominant-11th-degrees-subtract-9-0");
      valMap.put(new HarmArray(-12, -8, -5, -2, 5), "dominant-11th-degrees-subtract-9-0");
      valMap.put(new HarmArray(-8, -4, -2, 5), "dominant-11th-degrees-alter-5-1-subtract-9-0");
      valMap.put(new HarmArray(-12, -8, -4, -2, 5), "dominant-11th-degrees-alter-5-1-subtract-9-0");
      valMap.put(new HarmArray(-8, -6, -2, 5), "dominant-11th-degrees-alter-5--1-subtract-9-0");
      valMap.put(new HarmArray(-12, -8, -6, -2, 5), "dominant-11th-degrees-alter-5--1-subtract-9-0");
      valMap.put(new HarmArray(-8, -5, -1, 2, 5), "major-11th");
      valMap.put(new HarmArray(-12, -8, -5, -1, 2, 5), "major-11th");
      valMap.put(new HarmArray(-8, -5, -1, 2, 6), "major-11th-degrees-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 2, 6), "major-11th-degrees-alter-11-1");
      valMap.put(new HarmArray(-8, -5, -1, 1, 5), "major-11th-degrees-alter-9--1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 1, 5), "major-11th-degrees-alter-9--1");
      valMap.put(new HarmArray(-8, -5, -1, 3, 5), "major-11th-degrees-alter-9-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 3, 5), "major-11th-degrees-alter-9-1");
      valMap.put(new HarmArray(-8, -5, -1, 5), "major-11th-degrees-subtract-9-0");
      valMap.put(new HarmArray(-12, -8, -5, -1, 5), "major-11th-degrees-subtract-9-0");
      valMap.put(new HarmArray(-9, -5, -2, 2, 5), "minor-11th");
      valMap.put(new HarmArray(-12, -9, -5, -2, 2, 5), "minor-11th");
      valMap.put(new HarmArray(-9, -5, -2, 2, 6), "minor-11th-degrees-alter-11-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 2, 6), "minor-11th-degrees-alter-11-1");
      valMap.put(new HarmArray(-9, -5, -2, 1, 5), "minor-11th-degrees-alter-9--1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 1, 5), "minor-11th-degrees-alter-9--1");
      valMap.put(new HarmArray(-9, -5, -2, 3, 5), "minor-11th-degrees-alter-9-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 3, 5), "minor-11th-degrees-alter-9-1");
      valMap.put(new HarmArray(-9, -5, -2, 5), "minor-11th-degrees-subtract-9-0");
      valMap.put(new HarmArray(-12, -9, -5, -2, 5), "minor-11th-degrees-subtract-9-0");
      valMap.put(new HarmArray(-8, -5, -2, 2, 5, 9), "dominant-13th");
      valMap.put(new HarmArray(-12, -8, -5, -2, 2, 5, 9), "dominant-13th");
      valMap.put(new HarmArray(-8, -4, -2, 2, 5, 9), "dominant-13th-degrees-alter-5-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 2, 5, 9), "dominant-13th-degrees-alter-5-1");
      valMap.put(new HarmArray(-8, -5, -2, 2, 6, 9), "dominant-13th-degrees-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 2, 6, 9), "dominant-13th-degrees-alter-11-1");
      valMap.put(new HarmArray(-8, -4, -2, 2, 6, 9), "dominant-13th-degrees-alter-5-1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 2, 6, 9), "dominant-13th-degrees-alter-5-1-alter-11-1");
      valMap.put(new HarmArray(-8, -6, -2, 2, 6, 9), "dominant-13th-degrees-alter-5--1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 2, 6, 9), "dominant-13th-degrees-alter-5--1-alter-11-1");
      valMap.put(new HarmArray(-8, -5, -2, 1, 5, 9), "dominant-13th-degrees-alter-9--1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 1, 5, 9), "dominant-13th-degrees-alter-9--1");
      valMap.put(new HarmArray(-8, -5, -2, 1, 5, 9), "dominant-13th-degrees-alter-9--1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 1, 5, 9), "dominant-13th-degrees-alter-9--1");
      valMap.put(new HarmArray(-8, -5, -2, 1, 6, 9), "dominant-13th-degrees-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 1, 6, 9), "dominant-13th-degrees-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-8, -4, -2, 1, 6, 9), "dominant-13th-degrees-alter-5-1-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 1, 6, 9), "dominant-13th-degrees-alter-5-1-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-8, -6, -2, 1, 6, 9), "dominant-13th-degrees-alter-5--1-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 1, 6, 9), "dominant-13th-degrees-alter-5--1-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-8, -5, -2, 3, 5, 9), "dominant-13th-degrees-alter-9-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 3, 5, 9), "dominant-13th-degrees-alter-9-1");
      valMap.put(new HarmArray(-8, -4, -2, 3, 5, 9), "dominant-13th-degrees-alter-5-1-alter-9-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 3, 5, 9), "dominant-13th-degrees-alter-5-1-alter-9-1");
      valMap.put(new HarmArray(-8, -6, -2, 3, 5, 9), "dominant-13th-degrees-alter-5--1-alter-9-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 3, 5, 9), "dominant-13th-degrees-alter-5--1-alter-9-1");
      valMap.put(new HarmArray(-8, -5, -2, 3, 6, 9), "dominant-13th-degrees-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -2, 3, 6, 9), "dominant-13th-degrees-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-8, -4, -2, 3, 6, 9), "dominant-13th-degrees-alter-5-1-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -4, -2, 3, 6, 9), "dominant-13th-degrees-alter-5-1-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-8, -6, -2, 3, 6, 9), "dominant-13th-degrees-alter-5--1-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -6, -2, 3, 6, 9), "dominant-13th-degrees-alter-5--1-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-8, -5, -2, 2, 9), "dominant-13th-degrees-subtract-11-0");
      valMap.put(new HarmArray(-12, -8, -5, -2, 2, 9), "dominant-13th-degrees-subtract-11-0");
      valMap.put(new HarmArray(-10, -8, -5, -3, -2), "dominant-13th-degrees-subtract-11-0");
      valMap.put(new HarmArray(-12, -10, -8, -5, -3, -2), "dominant-13th-degrees-subtract-11-0");
      valMap.put(new HarmArray(-8, -4, -2, 2, 9), "dominant-13th-degrees-alter-5-1-subtract-11-0");
      valMap.put(new HarmArray(-12, -8, -4, -2, 2, 9), "dominant-13th-degrees-alter-5-1-subtract-11-0");
      valMap.put(new HarmArray(-10, -8, -4, -3, -2), "dominant-13th-degrees-alter-5-1-subtract-11-0");
      valMap.put(new HarmArray(-12, -10, -8, -4, -3, -2), "dominant-13th-degrees-alter-5-1-subtract-11-0");
      valMap.put(new HarmArray(-8, -6, -2, 2, 9), "dominant-13th-degrees-alter-5--1-subtract-11-0");
      valMap.put(new HarmArray(-12, -8, -6, -2, 2, 9), "dominant-13th-degrees-alter-5--1-subtract-11-0");
      valMap.put(new HarmArray(-10, -8, -6, -3, -2), "dominant-13th-degrees-alter-5--1-subtract-11-0");
      valMap.put(new HarmArray(-12, -10, -8, -6, -3, -2), "dominant-13th-degrees-alter-5--1-subtract-11-0");
      valMap.put(new HarmArray(-8, -5, -2, 9), "dominant-13th-degrees-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-12, -8, -5, -2, 9), "dominant-13th-degrees-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-8, -4, -2, 9), "dominant-13th-degrees-alter-5-1-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-12, -8, -4, -2, 9), "dominant-13th-degrees-alter-5-1-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-8, -6, -2, 9), "dominant-13th-degrees-alter-5--1-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-12, -8, -6, -2, 9), "dominant-13th-degrees-alter-5--1-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-14, -10, -8, -3), "dominant-13th-degrees-subtract-5-0-subtract-11-0");
      valMap.put(new HarmArray(-2, 2, 4, 9), "dominant-13th-degrees-subtract-5-0-subtract-11-0");
      valMap.put(new HarmArray(-8, -5, -1, 2, 5, 9), "major-13th");
      valMap.put(new HarmArray(-12, -8, -5, -1, 2, 5, 9), "major-13th");
      valMap.put(new HarmArray(-8, -5, -1, 2, 6, 9), "major-13th-degrees-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 2, 6, 9), "major-13th-degrees-alter-11-1");
      valMap.put(new HarmArray(-8, -5, -1, 1, 5, 9), "major-13th-degrees-alter-9--1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 1, 5, 9), "major-13th-degrees-alter-9--1");
      valMap.put(new HarmArray(-8, -5, -1, 1, 6, 9), "major-13th-degrees-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 1, 6, 9), "major-13th-degrees-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-8, -5, -1, 3, 5, 9), "major-13th-degrees-alter-9-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 3, 5, 9), "major-13th-degrees-alter-9-1");
      valMap.put(new HarmArray(-8, -5, -1, 3, 6, 9), "major-13th-degrees-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-12, -8, -5, -1, 3, 6, 9), "major-13th-degrees-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-8, -5, -1, 2, 9), "major-13th-degrees-subtract-11-0");
      valMap.put(new HarmArray(-12, -8, -5, -1, 2, 9), "major-13th-degrees-subtract-11-0");
      valMap.put(new HarmArray(-8, -5, -1, 9), "major-13th-degrees-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-12, -8, -5, -1, 9), "major-13th-degrees-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-9, -5, -2, 2, 5, 9), "minor-13th");
      valMap.put(new HarmArray(-12, -9, -5, -2, 2, 5, 9), "minor-13th");
      valMap.put(new HarmArray(-9, -5, -2, 2, 6, 9), "minor-13th-degrees-alter-11-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 2, 6, 9), "minor-13th-degrees-alter-11-1");
      valMap.put(new HarmArray(-9, -5, -2, 1, 5, 9), "minor-13th-degrees-alter-9--1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 1, 5, 9), "minor-13th-degrees-alter-9--1");
      valMap.put(new HarmArray(-9, -5, -2, 1, 6, 9), "minor-13th-degrees-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 1, 6, 9), "minor-13th-degrees-alter-9--1-alter-11-1");
      valMap.put(new HarmArray(-9, -5, -2, 3, 5, 9), "minor-13th-degrees-alter-9-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 3, 5, 9), "minor-13th-degrees-alter-9-1");
      valMap.put(new HarmArray(-9, -5, -2, 3, 6, 9), "minor-13th-degrees-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-12, -9, -5, -2, 3, 6, 9), "minor-13th-degrees-alter-9-1-alter-11-1");
      valMap.put(new HarmArray(-9, -5, -2, 2, 9), "minor-13th-degrees-subtract-11-0");
      valMap.put(new HarmArray(-12, -9, -5, -2, 2, 9), "minor-13th-degrees-subtract-11-0");
      valMap.put(new HarmArray(-9, -5, -2, 9), "minor-13th-degrees-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-12, -9, -5, -2, 9), "minor-13th-degrees-subtract-9-0-subtract-11-0");
      valMap.put(new HarmArray(-12, -5), "power");
      // A playback array holding the single value -5 matches this one-argument key. The form with
      // a leading -12 is the entry above.
      valMap.put(new HarmArray(-5), "power");
   }
   
   /**
    * Keys are suffixes as checkSuffixName leaves them. Whitespace is removed and the text
    * lowercased, except where an uppercase M marks major. A leading maj/ma/M becomes ^, min/mi/m
    * becomes -, aug becomes + and dim becomes °, and parentheses and brackets are dropped. A key
    * can only be hit if that process produces it.
    */
   static
   {
      ///////////////////////////

      suffixMap.put("^", "major");
      // Typed "Maj triad" loses its space to give "Majtriad", is lowercased because of the leading
      // "Ma", and the major pattern rewrites "maj" to give "^triad". Typed "major triad" reaches
      // the same key.
      suffixMap.put("triad", "major");
      suffixMap.put("^triad", "major");
      suffixMap.put("b5", "major-degrees-alter-5--1");
      suffixMap.put("^b5", "major-degrees-alter-5--1");
      suffixMap.put("^triadb5", "major-degrees-alter-5--1");
      suffixMap.put("^^7", "major-degrees-add-7-1");
      suffixMap.put("b9", "major-degrees-add-9--1");
      suffixMap.put("^b9", "major-degrees-add-9--1");
      suffixMap.put("b13", "major-degrees-add-13--1");
      suffixMap.put("^b13", "major-degrees-add-13--1");
      suffixMap.put("#9", "major-degrees-add-9-1");
      suffixMap.put("^#9", "major-degrees-add-9-1");
      suffixMap.put("#11", "major-degrees-add-11-1");
      suffixMap.put("^#11", "major-degrees-add-11-1");
      suffixMap.put("#5", "major-degrees-alter-5-1");
      suffixMap.put("^#5", "major-degrees-alter-5-1");
      suffixMap.put("^+4+5", "major-degrees-add-4-1-alter-5-1");
      suffixMap.put("^+5+4", "major-degrees-add-4-1-alter-5-1");
      suffixMap.put("add2", "major-degrees-add-2-0");
      suffixMap.put("^add2", "major-degrees-add-2-0");
      suffixMap.put("2", "major-degrees-add-2-0");
      suffixMap.put("^2", "major-degrees-add-2-0");
      suffixMap.put("omit5", "major-degrees-subtract-5-0");
      suffixMap.put("^omit5", "major-degrees-subtract-5-0");
      suffixMap.put("no5", "major-degrees-subtract-5-0");
      suffixMap.put("^no5", "major-degrees-subtract-5-0");
      suffixMap.put("2add4", "other-degrees-add-2-0-add-3-0-add-4-0-add-5-0"); // (2 3 4 5)
      suffixMap.put("24", "other-degrees-add-2-0-add-3-0-add-4-0-add-5-0"); // (2 3 4 5)
      suffixMap.put("2add6", "other-degrees-add-2-0-add-3-0-add-5-0-add-6-0"); // (2 3 5 6)
      suffixMap.put("26", "other-degrees-add-2-0-add-3-0-add-5-0-add-6-0"); // (2 3 5 6)
      suffixMap.put("add4", "major-degrees-add-4-0");
      suffixMap.put("^add4", "major-degrees-add-4-0");
      suffixMap.put("^+4", "major-degrees-add-4-0");
      suffixMap.put("4", "major-degrees-add-4-0");
      suffixMap.put("^4", "major-degrees-add-4-0");
      suffixMap.put("#4", "major-degrees-add-4-1");
      suffixMap.put("add9", "major-degrees-add-9-0");
      suffixMap.put("add9omit3", "major-degrees-subtract-3-0-add-9-0");
      suffixMap.put("add9addb13", "major-degrees-add-9-0-add-13--1");
      suffixMap.put("^add9", "major-degrees-add-9-0");
      suffixMap.put("add11", "major-degrees-add-11-0");
      suffixMap.put("^add11", "major-degrees-add-11-0");
      suffixMap.put("add#11", "major-degrees-add-11-1");
      suffixMap.put("^add#11", "major-degrees-add-11-1");
      suffixMap.put("add13", "major-degrees-add-13-0");
      suffixMap.put("^add13", "major-degrees-add-13-0");
      suffixMap.put("#9b5", "major-degrees-add-9-1-alter-5--1");
      suffixMap.put("b5#9", "major-degrees-alter-5--1-add-9-1");
      suffixMap.put("#9b13", "major-degrees-add-9-1-add-13--1");
      suffixMap.put("b13#9", "major-degrees-add-13--1-add-9-1");
      suffixMap.put("b9b13", "major-degrees-add-9--1-add-13--1");
      suffixMap.put("b13b9", "major-degrees-add-13--1-add-9--1");
      suffixMap.put("no3", "major-degrees-subtract-3-0");
      suffixMap.put("no3rd", "major-degrees-subtract-3-0");
      suffixMap.put("omit3", "major-degrees-subtract-3-0");

      ///////////////////////////

      suffixMap.put("-", "minor");
      // Keys from here on start with "-", which the minor pattern produces from a leading "m",
      // "mi", "min" or "minor". For example "min" becomes "-" and looks up minor.
      suffixMap.put("-triad", "minor");
      suffixMap.put("-2", "minor-degrees-add-2-0");
      suffixMap.put("-4", "minor-degrees-add-4-0");
      suffixMap.put("-b6", "minor-degrees-add-6--1");
      suffixMap.put("-b5", "minor-degrees-alter-5--1");
      suffixMap.put("-add2", "minor-degrees-add-2-0");
      suffixMap.put("-add4", "minor-degrees-add-4-0");
      suffixMap.put("-add6", "minor-degrees-add-6-0");
      suffixMap.put("-add9", "minor-degrees-add-9-0");
      suffixMap.put("-add11", "minor-degrees-add-11-0");
      suffixMap.put("-add13", "minor-degrees-add-13-0");
      suffixMap.put("-omit5", "minor-degrees-subtract-5-0");
      suffixMap.put("-no5", "minor-degrees-subtract-5-0");

      ///////////////////////////

      suffixMap.put("+", "augmented");
      // A typed "+" and a leading "aug" both arrive as "+". A '+' anywhere in the suffix also sets
      // useSymbols.
      suffixMap.put("+^7", "augmented-degrees-add-7-1");
      suffixMap.put("+^9", "augmented-degrees-add-7-1-add-9-0");
      suffixMap.put("+maj7", "augmented-degrees-add-7-1");
      suffixMap.put("+maj9", "augmented-degrees-add-7-1-add-9-0");
      suffixMap.put("+ma7", "augmented-degrees-add-7-1");
      suffixMap.put("+ma9", "augmented-degrees-add-7-1-add-9-0");
      suffixMap.put("+add#9addb9", "augmented-degrees-add-9-1-add-9--1");  // (#9 b9)
      suffixMap.put("+addb9add#9", "augmented-degrees-add-9--1-add-9-1");  // (b9 #9)
      suffixMap.put("2+", "other-degrees-add-2-0-add-3-0-add-5-1"); // (2 3 +5)
      suffixMap.put("+add2", "augmented-degrees-add-2-0");

      ///////////////////////////

      suffixMap.put("sus2", "suspended-second");
      // Bare digits stay as typed, so "2no3" matches literally. It is also in suffixNoDegreeSet,
      // so its subtracted third is written but hidden.
      suffixMap.put("2no3", "suspended-second");
      suffixMap.put("2no3rd", "suspended-second");
      suffixMap.put("6sus2", "suspended-second-degrees-add-6-0");
      suffixMap.put("7sus2", "suspended-second-degrees-add-7-0");
      suffixMap.put("^7sus2", "suspended-second-degrees-add-7-1");
      suffixMap.put("sus2sus4", "suspended-second-degrees-add-4-0");
      suffixMap.put("569", "suspended-second-degrees-add-6-0");
      suffixMap.put("2#4", "suspended-second-degrees-add-4-1");
      suffixMap.put("sus2#11", "suspended-second-degrees-add-11-1");


      suffixMap.put("sus", "suspended-fourth");
      suffixMap.put("sus4", "suspended-fourth");
      // Typed "msus4" arrives as "-sus4" because the minor pattern rewrites the leading m. The
      // table treats it as plain sus4.
      suffixMap.put("-sus4", "suspended-fourth");
      suffixMap.put("5sus4", "suspended-fourth");
      suffixMap.put("4sus", "suspended-fourth");
      suffixMap.put("2sus", "suspended-fourth-degrees-add-2-0");
      suffixMap.put("2sus6", "suspended-fourth-degrees-add-2-0-add-6-0");
      suffixMap.put("6sus", "suspended-fourth-degrees-add-6-0");
      suffixMap.put("6sus4", "suspended-fourth-degrees-add-6-0");
      suffixMap.put("69sus", "suspended-fourth-degrees-add-6-0-add-9-0");
      suffixMap.put("69sus4", "suspended-fourth-degrees-add-6-0-add-9-0");
      suffixMap.put("96sus", "suspended-fourth-degrees-add-6-0-add-9-0");
      suffixMap.put("96sus4", "suspended-fourth-degrees-add-6-0-add-9-0");
      suffixMap.put("7sus", "suspended-fourth-degrees-add-7-0");
      suffixMap.put("sus7", "suspended-fourth-degrees-add-7-0"); // (7 4)
      suffixMap.put("7sus4", "suspended-fourth-degrees-add-7-0");
      suffixMap.put("7sus4-3", "suspended-fourth-degrees-add-7-0");  
      suffixMap.put("74", "suspended-fourth-degrees-add-7-0");
      suffixMap.put("^7sus4", "suspended-fourth-degrees-add-7-1");
      suffixMap.put("^74", "suspended-fourth-degrees-add-7-1");
      suffixMap.put("7susadd3", "suspended-fourth-degrees-add-3-0-add-7-0");  
      suffixMap.put("7sus4add3", "suspended-fourth-degrees-add-3-0-add-7-0");  
      suffixMap.put("-7sus", "suspended-fourth-degrees-add-7-0");
      suffixMap.put("-7sus4", "suspended-fourth-degrees-add-7-0");
      suffixMap.put("sus+7", "suspended-fourth-degrees-add-7-1");  
      suffixMap.put("sus#7", "suspended-fourth-degrees-add-7-1");  
      suffixMap.put("susb9", "suspended-fourth-degrees-add-9--1");
      suffixMap.put("sus4b9", "suspended-fourth-degrees-add-9--1");
      suffixMap.put("7susb9", "suspended-fourth-degrees-add-7-0-add-9--1");  
      suffixMap.put("7sus9", "suspended-fourth-degrees-add-7-0-add-9-0");  
      suffixMap.put("7sus#9", "suspended-fourth-degrees-add-7-0-add-9-1");  
      suffixMap.put("sus79", "suspended-fourth-degrees-add-7-0-add-9-0");  
      suffixMap.put("sus7b9", "suspended-fourth-degrees-add-7-0-add-9--1");  
      suffixMap.put("sus7#9", "suspended-fourth-degrees-add-7-0-add-9-1");  
      suffixMap.put("7sus+9", "suspended-fourth-degrees-add-7-0-add-9-1");  
      suffixMap.put("7sus4b9", "suspended-fourth-degrees-add-7-0-add-9--1");  
      suffixMap.put("7susb9add3", "suspended-fourth-degrees-add-3-0-add-7-0-add-9--1");  
      suffixMap.put("7sus4b9add3", "suspended-fourth-degrees-add-3-0-add-7-0-add-9--1");
      suffixMap.put("7susadd10", "suspended-fourth-degrees-add-7-0-add-10-0");
      suffixMap.put("7sus4add10", "suspended-fourth-degrees-add-7-0-add-10-0");
      suffixMap.put("7sus13", "suspended-fourth-degrees-add-7-0-add-13-0");
      suffixMap.put("7susb13", "suspended-fourth-degrees-add-7-0-add-13--1");
      suffixMap.put("9sus", "suspended-fourth-degrees-add-7-0-add-9-0");
      suffixMap.put("^7susb5", "suspended-fourth-degrees-alter-5--1-add-7-0");
      suffixMap.put("sus9", "suspended-fourth-degrees-add-7-0-add-9-0");// (9 4)
      suffixMap.put("9sus4", "suspended-fourth-degrees-add-7-0-add-9-0");// (9 4)
      suffixMap.put("9sus13", "suspended-fourth-degrees-add-7-0-add-9-0-add-13-0");// (9 4 13)
      suffixMap.put("9susb13", "suspended-fourth-degrees-add-7-0-add-9-0-add-13--1");// (9 4 b13)
      suffixMap.put("94", "suspended-fourth-degrees-add-7-0-add-9-0");// (9 4)
      suffixMap.put("^9sus", "suspended-fourth-degrees-add-7-1-add-9-0");// (9+ 4)
      suffixMap.put("^9sus4", "suspended-fourth-degrees-add-7-1-add-9-0");// (9+ 4)
      suffixMap.put("^94", "suspended-fourth-degrees-add-7-1-add-9-0");// (9+ 4)
      suffixMap.put("9sus#11", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-1"); // (9 4 #11)
      suffixMap.put("9sus4#11", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-1"); // (9 4 #11)
      suffixMap.put("11sus", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0"); // (11 9 4) 
      suffixMap.put("11sus4", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0"); // (11 9 4)   
      suffixMap.put("114", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0"); // (11 9 4)     
      suffixMap.put("13sus", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0-add-13-0"); // (13 11 9 4)
      suffixMap.put("sus13", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0-add-13-0"); // (13 11 9 4)
      suffixMap.put("13sus4", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0-add-13-0"); // (13 11 9 4)
      suffixMap.put("134", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0-add-13-0"); // (13 11 9 4)
      suffixMap.put("13susb9", "suspended-fourth-degrees-add-7-0-add-9--1-add-11-0-add-13-0"); // (13 b9 11 4)
      suffixMap.put("13sus4b9", "suspended-fourth-degrees-add-7-0-add-9--1-add-11-0-add-13-0"); // (13 b9 11 4)
      suffixMap.put("13sus9", "suspended-fourth-degrees-add-7-0-add-9-0-add-11-0-add-13-0"); // (13 9 11 4)
      suffixMap.put("13sus#9", "suspended-fourth-degrees-add-7-0-add-9-1-add-11-0-add-13-0"); // (13 #9 11 4)

      ///////////////////////////

      suffixMap.put("°", "diminished");
      // A leading "dim" or a leading lowercase "o" both become "°". For example "o^7" becomes
      // "°^7", and "dimmaj7" becomes "°maj7".
      suffixMap.put("°^7", "diminished-degrees-add-7-1");
      suffixMap.put("°maj7", "diminished-degrees-add-7-1");
      suffixMap.put("°add2", "diminished-degrees-add-2-0");

      ///////////////////////////

      suffixMap.put("°7", "diminished-seventh");
      // Typed "dim7" and "o7" both arrive as "°7". The literal "7°" key needs the degree sign
      // typed after the 7.
      suffixMap.put("7°", "diminished-seventh");
      suffixMap.put("°7b9", "diminished-seventh-degrees-add-9--1");
      suffixMap.put("7°b9", "diminished-seventh-degrees-add-9--1");
      suffixMap.put("°7#9", "diminished-seventh-degrees-add-9-1");
      suffixMap.put("7°#9", "diminished-seventh-degrees-add-9-1");
      suffixMap.put("°79", "diminished-seventh-degrees-add-9-0");
      suffixMap.put("7°9", "diminished-seventh-degrees-add-9-0");
      suffixMap.put("°7add9", "diminished-seventh-degrees-add-9-0");
      suffixMap.put("7°add9", "diminished-seventh-degrees-add-9-0");
      // Typed "om7" has its o turned into ° and keeps the "m7" text. The minor pattern only acts
      // at the start of the string, so the m here is never rewritten.
      suffixMap.put("°m7", "diminished-seventh-degrees-alter-7-2");
      suffixMap.put("°7^7", "diminished-seventh-degrees-alter-7-2");
      suffixMap.put("°7maj7", "diminished-seventh-degrees-alter-7-2");
      suffixMap.put("°7addmaj7", "diminished-seventh-degrees-add-7-1");
      suffixMap.put("7°^7", "diminished-seventh-degrees-alter-7-2");
      suffixMap.put("°7b13", "diminished-seventh-degrees-add-13--1");
      suffixMap.put("7°b13", "diminished-seventh-degrees-add-13--1");
      suffixMap.put("°7b13b9", "diminished-seventh-degrees-add-9--1-add-13--1");
      suffixMap.put("°7b9b13", "diminished-seventh-degrees-add-9--1-add-13--1");
      suffixMap.put("7°b13b9", "diminished-seventh-degrees-add-9--1-add-13--1");
      suffixMap.put("7°b9b13", "diminished-seventh-degrees-add-9--1-add-13--1");

      ///////////////////////////

      suffixMap.put("-^7b5", "diminished-degrees-add-7-1");
      // "-M7b5" is what "mM7b5" becomes: with a lowercase m first and no vowel after the M, the
      // text keeps its case, and only the leading m is rewritten.
      suffixMap.put("-M7b5", "diminished-degrees-add-7-1");

      ///////////////////////////

      suffixMap.put("+7", "augmented-seventh");
      // Typed "aug7" becomes "+7". "7aug" keeps its literal "aug", because the aug pattern is
      // anchored at the start.
      suffixMap.put("7+", "augmented-seventh");
      suffixMap.put("7aug", "augmented-seventh");
      suffixMap.put("+79", "augmented-seventh-degrees-add-9-0");
      suffixMap.put("+7b9", "augmented-seventh-degrees-add-9--1");
      suffixMap.put("7+b9", "augmented-seventh-degrees-add-9--1");
      suffixMap.put("+7#9", "augmented-seventh-degrees-add-9-1");
      suffixMap.put("7+#9", "augmented-seventh-degrees-add-9-1");
      suffixMap.put("+7#11", "augmented-seventh-degrees-add-11-1");
      suffixMap.put("7+#11", "augmented-seventh-degrees-add-11-1");
      suffixMap.put("+7b5b9", "augmented-seventh-degrees-alter-5--1-add-9--1"); // (-5 9)
      suffixMap.put("7+b5b9", "augmented-seventh-degrees-alter-5--1-add-9--1");  // (-5 9)
      suffixMap.put("+7b9b5", "augmented-seventh-degrees-alter-5--1-add-9--1"); // (-5 9)
      suffixMap.put("7+b9b5", "augmented-seventh-degrees-alter-5--1-add-9--1");  // (-5 9)
      suffixMap.put("+7b5#9", "augmented-seventh-degrees-alter-5--1-add-9-1"); // (-5 9)
      suffixMap.put("7+b5#9", "augmented-seventh-degrees-alter-5--1-add-9-1");  // (-5 9)
      suffixMap.put("+7#9b5", "augmented-seventh-degrees-alter-5--1-add-9-1"); // (-5 9)
      suffixMap.put("7+#9b5", "augmented-seventh-degrees-alter-5--1-add-9-1");  // (-5 9)
      suffixMap.put("+7b9#9", "augmented-seventh-degrees-add-9--1-add-9-1"); // (9 9)
      suffixMap.put("7+b9#9", "augmented-seventh-degrees-add-9--1-add-9-1");  // (9 9)
      suffixMap.put("+7#9b9", "augmented-seventh-degrees-add-9--1-add-9-1"); // (9 9)
      suffixMap.put("7+#9b9", "augmented-seventh-degrees-add-9--1-add-9-1");  // (9 9)
      suffixMap.put("+7#11b9", "augmented-seventh-degrees-add-9--1-add-11-1");
      suffixMap.put("7+#11b9", "augmented-seventh-degrees-add-9--1-add-11-1");
      suffixMap.put("+7b9#11", "augmented-seventh-degrees-add-9--1-add-11-1");
      suffixMap.put("7+b9#11", "augmented-seventh-degrees-add-9--1-add-11-1");
      suffixMap.put("+7#11#9", "augmented-seventh-degrees-add-9-1-add-11-1");
      suffixMap.put("7+#11#9", "augmented-seventh-degrees-add-9-1-add-11-1");
      suffixMap.put("+7#9#11", "augmented-seventh-degrees-add-9-1-add-11-1");
      suffixMap.put("7+#9#11", "augmented-seventh-degrees-add-9-1-add-11-1");
      suffixMap.put("+7b5b9#9", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("+7b5#9b9", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("+7b9b5#9", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("+7b9#9b5", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("+7#9b5b9", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("+7#9b9b5", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("7+b5b9#9", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("7+b5#9b9", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("7+b9b5#9", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("7+b9#9b5", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("7+#9b5b9", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("7+#9b9b5", "augmented-seventh-degrees-alter-5--1-add-9--1-add-9-1"); // (-5 9 9)
      suffixMap.put("7+11", "augmented-seventh-degrees-add-11-0");

      suffixMap.put("+#9", "augmented-seventh-degrees-add-9-1");
      suffixMap.put("+b9", "augmented-seventh-degrees-add-9--1");
      suffixMap.put("+9", "augmented-seventh-degrees-add-9-0");
      suffixMap.put("9+", "augmented-seventh-degrees-add-9-0");
      suffixMap.put("9aug", "augmented-seventh-degrees-add-9-0");
      suffixMap.put("+9#11", "augmented-seventh-degrees-add-9-0-add-11-1");
      suffixMap.put("9+#11", "augmented-seventh-degrees-add-9-0-add-11-1");
      suffixMap.put("+7^7", "augmented-seventh-degrees-alter-7-1");
      suffixMap.put("7+^7", "augmented-seventh-degrees-alter-7-1");
      suffixMap.put("+7maj7", "augmented-seventh-degrees-alter-7-1");
      suffixMap.put("7+maj7", "augmented-seventh-degrees-alter-7-1");
      suffixMap.put("+7ma7", "augmented-seventh-degrees-alter-7-1");
      suffixMap.put("7+ma7", "augmented-seventh-degrees-alter-7-1");   
      suffixMap.put("+7M7", "augmented-seventh-degrees-alter-7-1");
      suffixMap.put("7+M7", "augmented-seventh-degrees-alter-7-1");

      ///////////////////////////

      suffixMap.put("ø", "half-diminished");
      // A leading ø always sets useSymbols. In loadXml, lookup names starting with "ø7" also get
      // kind text "7".
      suffixMap.put("ø7", "half-diminished");

      // The dim pattern only matches at the start, so this key keeps its literal "dim".
      suffixMap.put("½dim", "half-diminished");
      suffixMap.put("ø9", "half-diminished-degrees-add-9-0");
      suffixMap.put("ø79", "half-diminished-degrees-add-9-0");
      suffixMap.put("øb9", "half-diminished-degrees-add-9--1");
      suffixMap.put("ø7b9", "half-diminished-degrees-add-9--1");
      suffixMap.put("ø7add11", "half-diminished-degrees-add-11-0");
      suffixMap.put("ø13", "half-diminished-degrees-add-13-0");
      suffixMap.put("øb13", "half-diminished-degrees-add-13--1");
      suffixMap.put("ø713", "half-diminished-degrees-add-13-0");
      suffixMap.put("ø7b13", "half-diminished-degrees-add-13--1");

      ///////////////////////////

      suffixMap.put("-^7", "major-minor");
      // Minor-major spellings land here. For example "mmaj7" is lowercased and the minor pattern
      // rewrites only its first m, giving "-maj7".
      suffixMap.put("-^", "major-minor");
      suffixMap.put("-+7", "major-minor");
      suffixMap.put("-maj7", "major-minor");
      suffixMap.put("-ma7", "major-minor");
      suffixMap.put("-m7", "major-minor");
      suffixMap.put("-^7#5", "major-minor-degrees-alter-5-1");
      suffixMap.put("-^#5", "major-minor-degrees-alter-5-1");
      suffixMap.put("-+7#5", "major-minor-degrees-alter-5-1");
      suffixMap.put("-maj7#5", "major-minor-degrees-alter-5-1");
      suffixMap.put("-ma7#5", "major-minor-degrees-alter-5-1");
      suffixMap.put("-M7#5", "major-minor-degrees-alter-5-1");
      suffixMap.put("-9^7", "major-minor-degrees-add-9-0");
      suffixMap.put("-9maj7", "major-minor-degrees-add-9-0");
      suffixMap.put("-9ma7", "major-minor-degrees-add-9-0");
      suffixMap.put("-9m7", "major-minor-degrees-add-9-0");
      suffixMap.put("-maj9", "major-minor-degrees-add-9-0");
      suffixMap.put("-ma9", "major-minor-degrees-add-9-0");
      suffixMap.put("-^9", "major-minor-degrees-add-9-0");
      suffixMap.put("-M9", "major-minor-degrees-add-9-0");
      suffixMap.put("-11^7", "major-minor-degrees-add-9-0-add-11-0"); // (-11 9)
      suffixMap.put("-11maj7", "major-minor-degrees-add-9-0-add-11-0");     // (-11 9)
      suffixMap.put("-11ma7", "major-minor-degrees-add-9-0-add-11-0");      // (-11 9)
      suffixMap.put("-11m7", "major-minor-degrees-add-9-0-add-11-0");      // (-11 9)
      suffixMap.put("-maj11", "major-minor-degrees-add-11-0");
      suffixMap.put("-ma11", "major-minor-degrees-add-11-0");
      suffixMap.put("-^11", "major-minor-degrees-add-11-0");
      suffixMap.put("-M11", "major-minor-degrees-add-11-0");
      suffixMap.put("-9^7#11", "major-minor-degrees-add-9-0-add-11-1"); // (9 #11)
      suffixMap.put("-9maj7#11", "major-minor-degrees-add-9-0-add-11-1"); // (9 #11)
      suffixMap.put("-9ma7#11", "major-minor-degrees-add-9-0-add-11-1"); // (9 #11)
      suffixMap.put("-9M7#11", "major-minor-degrees-add-9-0-add-11-1"); // (9 #11)
      suffixMap.put("-9#11^7", "major-minor-degrees-add-9-0-add-11-1"); // (9 #11)
      suffixMap.put("-9#11maj7", "major-minor-degrees-add-9-0-add-11-1"); // (9 #11)
      suffixMap.put("-9#11ma7", "major-minor-degrees-add-9-0-add-11-1"); // (9 #11)
      suffixMap.put("-9#11m7", "major-minor-degrees-add-9-0-add-11-1"); // (9 #11)
      suffixMap.put("-maj13", "major-minor-degrees-add-13-0");
      suffixMap.put("-ma13", "major-minor-degrees-add-13-0");
      suffixMap.put("-M13", "major-minor-degrees-add-13-0");
      suffixMap.put("-^13", "major-minor-degrees-add-13-0");
      suffixMap.put("-^b13", "major-minor-degrees-add-13--1");

      ///////////////////////////

      suffixMap.put("6", "major-sixth");
      // "6" and "^6" both mean major-sixth. The forms "69", "6/9" and "96" are also in
      // suffixNoDegreeSet, so their added 9 is hidden.
      suffixMap.put("^6", "major-sixth");
      suffixMap.put("69", "major-sixth-degrees-add-9-0");
      suffixMap.put("6/9", "major-sixth-degrees-add-9-0");
      suffixMap.put("96", "major-sixth-degrees-add-9-0");
      suffixMap.put("9/6", "major-sixth-degrees-add-9-0");
      suffixMap.put("6add9", "major-sixth-degrees-add-9-0");
      suffixMap.put("^6add9", "major-sixth-degrees-add-9-0");
      suffixMap.put("^69", "major-sixth-degrees-add-9-0");
      suffixMap.put("^6/9", "major-sixth-degrees-add-9-0");
      suffixMap.put("^96", "major-sixth-degrees-add-9-0");
      suffixMap.put("^9/6", "major-sixth-degrees-add-9-0");
      suffixMap.put("69b5", "major-sixth-degrees-add-9-0-alter-5--1"); // (-5 9)
      suffixMap.put("96b5", "major-sixth-degrees-add-9-0-alter-5--1"); // (-5 9)
      suffixMap.put("69#11", "major-sixth-degrees-add-9-0-add-11-1");
      suffixMap.put("96#11", "major-sixth-degrees-add-9-0-add-11-1");
      suffixMap.put("^69#11", "major-sixth-degrees-add-9-0-add-11-1");
      suffixMap.put("^96#11", "major-sixth-degrees-add-9-0-add-11-1");

      ///////////////////////////

      suffixMap.put("-6", "minor-sixth");
      // The minor pattern turns "m6" and "min6" into "-6".
      suffixMap.put("-69", "minor-sixth-degrees-add-9-0");
      suffixMap.put("-6/9", "minor-sixth-degrees-add-9-0");
      suffixMap.put("-6^", "minor-sixth-degrees-add-7-1");
      suffixMap.put("-96", "minor-sixth-degrees-add-9-0");
      suffixMap.put("-9/6", "minor-sixth-degrees-add-9-0");
      suffixMap.put("-6add9", "minor-sixth-degrees-add-9-0");
      suffixMap.put("-69#11", "minor-sixth-degrees-add-9-0-add-11-1");
      suffixMap.put("-96#11", "minor-sixth-degrees-add-9-0-add-11-1");

      ///////////////////////////

      suffixMap.put("7", "dominant");
      // The bare dominant. Keys below list every order of the alterations separately, because the
      // lookup is an exact string match.
      suffixMap.put("7b5", "dominant-degrees-alter-5--1");
      suffixMap.put("7-5", "dominant-degrees-alter-5--1");
      suffixMap.put("7/6", "dominant-degrees-add-6-0");
      suffixMap.put("7b6", "dominant-degrees-add-6--1");
      suffixMap.put("79", "dominant-degrees-add-9-0");
      suffixMap.put("7add9", "dominant-degrees-add-9-0");
      suffixMap.put("7b9", "dominant-degrees-add-9--1");
      suffixMap.put("7-9", "dominant-degrees-add-9--1");
      suffixMap.put("79b5", "dominant-degrees-alter-5--1-add-9-0"); // (9 -5)
      suffixMap.put("79#5", "dominant-degrees-alter-5-1-add-9-0"); // (9 +5)
      suffixMap.put("7b13", "dominant-degrees-add-13--1");
      suffixMap.put("7-13", "dominant-degrees-add-13--1");
      suffixMap.put("7#4", "dominant-degrees-add-4-1");
      suffixMap.put("7+4", "dominant-degrees-add-4-1");
      suffixMap.put("7#5", "dominant-degrees-alter-5-1");
      suffixMap.put("7+5", "dominant-degrees-alter-5-1");
      suffixMap.put("7#9", "dominant-degrees-add-9-1");
      // "10" is also in suffixNoDegreeSet, so its #9 degree is exported but hidden, and the kind
      // text comes from the suffix itself.
      suffixMap.put("10", "dominant-degrees-add-9-1");
      suffixMap.put("7+9", "dominant-degrees-add-9-1");
      suffixMap.put("7#11", "dominant-degrees-add-11-1");
      suffixMap.put("711", "dominant-degrees-add-11-0");
      suffixMap.put("713", "dominant-degrees-add-13-0");
      suffixMap.put("713b5", "dominant-degrees-alter-5--1-add-13-0");
      suffixMap.put("7b513", "dominant-degrees-alter-5--1-add-13-0");
      suffixMap.put("713b9", "dominant-degrees-add-9--1-add-13-0");
      suffixMap.put("7b913", "dominant-degrees-add-9--1-add-13-0");
      suffixMap.put("7b5b9", "dominant-degrees-alter-5--1-add-9--1"); // (-5 b9)
      suffixMap.put("7b9b5", "dominant-degrees-alter-5--1-add-9--1"); // (-5 b9)
      suffixMap.put("7b5b13", "dominant-degrees-alter-5--1-add-13--1");
      suffixMap.put("7b13b5", "dominant-degrees-alter-5--1-add-13--1");
      suffixMap.put("7b9/b5", "dominant-degrees-alter-5--1-add-9--1"); // (-5 b9)
      suffixMap.put("7b5b9omit3", "dominant-degrees-subtract-3-0-alter-5--1-add-9--1"); // (-5 b9)
      suffixMap.put("7b9b5omit3", "dominant-degrees-subtract-3-0-alter-5--1-add-9--1"); // (-5 b9)
      suffixMap.put("7#5b5", "dominant-degrees-alter-5-1-add-5--1"); // (+5 -5)
      suffixMap.put("7b5#5", "dominant-degrees-alter-5-1-add-5--1"); // (+5 -5)
      suffixMap.put("7#5b9", "dominant-degrees-alter-5-1-add-9--1"); // (+5 b9)
      suffixMap.put("7b9#5", "dominant-degrees-alter-5-1-add-9--1"); // (+5 b9)
      suffixMap.put("7b5#9", "dominant-degrees-alter-5--1-add-9-1"); // (-5 #9)
      suffixMap.put("7#9b5", "dominant-degrees-alter-5--1-add-9-1"); // (-5 #9)
      suffixMap.put("7#5#9", "dominant-degrees-alter-5-1-add-9-1"); // (+5, #9
      suffixMap.put("7#9#5", "dominant-degrees-alter-5-1-add-9-1"); // (+5, #9
      suffixMap.put("7b9#9", "dominant-degrees-add-9--1-add-9-1"); // (b9, #9)
      suffixMap.put("7#9b9", "dominant-degrees-add-9--1-add-9-1"); // (b9, #9)
      suffixMap.put("7b5#11", "dominant-degrees-alter-5--1-add-11-1"); // (-5 #11)
      suffixMap.put("7#11b5", "dominant-degrees-alter-5--1-add-11-1"); // (-5 #11)
      suffixMap.put("7#5#11", "dominant-degrees-alter-5-1-add-11-1");
      suffixMap.put("7#11#5", "dominant-degrees-alter-5-1-add-11-1");
      suffixMap.put("7b9b13", "dominant-degrees-add-9--1-add-13--1");   // (b13 b9)
      suffixMap.put("7b13b9", "dominant-degrees-add-9--1-add-13--1");   // (b13 b9)
      suffixMap.put("7b9b13omit3", "dominant-degrees-add-9--1-add-13--1-subtract-3-0");   // (b13 b9)
      suffixMap.put("7b13b9omit3", "dominant-degrees-add-9--1-add-13--1-subtract-3-0");   // (b13 b9)
      suffixMap.put("7n9b13", "dominant-degrees-add-9-0-add-13--1");   // (9 b13)
      suffixMap.put("7b13n9", "dominant-degrees-add-9-0-add-13--1");   // (9 b13)
      suffixMap.put("79#11", "dominant-degrees-add-9-0-add-11-1");   // (9 #11)
      suffixMap.put("7#119", "dominant-degrees-add-9-0-add-11-1");   // (9 #11)
      suffixMap.put("7b9#11", "dominant-degrees-add-9--1-add-11-1");   // (b9 #11)
      suffixMap.put("7#11b9", "dominant-degrees-add-9--1-add-11-1");   // (b9 #11)
      suffixMap.put("7#11#9", "dominant-degrees-add-9-1-add-11-1");   //  (#9 #11)
      suffixMap.put("7#9#11", "dominant-degrees-add-9-1-add-11-1");   //  (#9 #11)
      suffixMap.put("7913", "dominant-degrees-add-9-0-add-13-0");
      suffixMap.put("7139", "dominant-degrees-add-9-0-add-13-0");
      suffixMap.put("79b13", "dominant-degrees-add-9-0-add-13--1");
      suffixMap.put("7b139", "dominant-degrees-add-9-0-add-13--1");
      suffixMap.put("7#913", "dominant-degrees-add-9-1-add-13-0");
      suffixMap.put("713#9", "dominant-degrees-add-9-1-add-13-0");
      suffixMap.put("7#9b13", "dominant-degrees-add-9-1-add-13--1");
      suffixMap.put("7+9b13", "dominant-degrees-add-9-1-add-13--1");
      suffixMap.put("7b13#9", "dominant-degrees-add-9-1-add-13--1");
      suffixMap.put("7b13#11", "dominant-degrees-add-11-1-add-13--1");
      suffixMap.put("7#11b13", "dominant-degrees-add-11-1-add-13--1");
      suffixMap.put("7b5#9b9", "dominant-degrees-alter-5--1-add-9-1-add-9--1"); // (-5 #9 b9)
      suffixMap.put("7b5b9#9", "dominant-degrees-alter-5--1-add-9-1-add-9--1"); // (-5 #9 b9)
      suffixMap.put("7#9b9b5", "dominant-degrees-alter-5--1-add-9-1-add-9--1"); // (-5 #9 b9)
      suffixMap.put("7b9#9b5", "dominant-degrees-alter-5--1-add-9-1-add-9--1"); // (-5 #9 b9)
      suffixMap.put("7#9b5b9", "dominant-degrees-alter-5--1-add-9-1-add-9--1"); // (-5 #9 b9)
      suffixMap.put("7b9b5#9", "dominant-degrees-alter-5--1-add-9-1-add-9--1"); // (-5 #9 b9)
      suffixMap.put("7b5b9#11", "dominant-degrees-alter-5--1-add-9--1-add-11-1"); // (-5 b9 #11)
      suffixMap.put("7b5#11b9", "dominant-degrees-alter-5--1-add-9--1-add-11-1"); // (-5 b9 #11)
      suffixMap.put("7b9#11b5", "dominant-degrees-alter-5--1-add-9--1-add-11-1"); // (-5 b9 #11)
      suffixMap.put("7b9b5#11", "dominant-degrees-alter-5--1-add-9--1-add-11-1"); // (-5 b9 #11)
      suffixMap.put("7#11b9b5", "dominant-degrees-alter-5--1-add-9--1-add-11-1"); // (-5 b9 #11)
      suffixMap.put("7#11b5b9", "dominant-degrees-alter-5--1-add-9--1-add-11-1"); // (-5 b9 #11)
      suffixMap.put("7b5#9#11", "dominant-degrees-alter-5--1-add-9-1-add-11-1"); // (-5 #9 #11)
      suffixMap.put("7b5#11#9", "dominant-degrees-alter-5--1-add-9-1-add-11-1"); // (-5 #9 #11)
      suffixMap.put("7#9#11b5", "dominant-degrees-alter-5--1-add-9-1-add-11-1"); // (-5 #9 #11)
      suffixMap.put("7#9b5#11", "dominant-degrees-alter-5--1-add-9-1-add-11-1"); // (-5 #9 #11)
      suffixMap.put("7#11#9b5", "dominant-degrees-alter-5--1-add-9-1-add-11-1"); // (-5 #9 #11)
      suffixMap.put("7#11b5#9", "dominant-degrees-alter-5--1-add-9-1-add-11-1"); // (-5 #9 #11)
      suffixMap.put("7#5b9#11", "dominant-degrees-alter-5-1-add-9--1-add-11-1"); // (+5 b9 #11)
      suffixMap.put("7#5#11b9", "dominant-degrees-alter-5-1-add-9--1-add-11-1"); // (+5 b9 #11)
      suffixMap.put("7b9#5#11", "dominant-degrees-alter-5-1-add-9--1-add-11-1"); // (+5 b9 #11)
      suffixMap.put("7b9#11#5", "dominant-degrees-alter-5-1-add-9--1-add-11-1"); // (+5 b9 #11)
      suffixMap.put("7#11b9#5", "dominant-degrees-alter-5-1-add-9--1-add-11-1"); // (+5 b9 #11)
      suffixMap.put("7#11#5b9", "dominant-degrees-alter-5-1-add-9--1-add-11-1"); // (+5 b9 #11)
      suffixMap.put("7#5b9b5", "dominant-degrees-alter-5-1-add-5--1-add-9--1"); // (+5 -5 b9)
      suffixMap.put("7#5b5b9", "dominant-degrees-alter-5-1-add-5--1-add-9--1"); // (+5 -5 b9)
      suffixMap.put("7b9#5b5", "dominant-degrees-alter-5-1-add-5--1-add-9--1"); // (+5 -5 b9)
      suffixMap.put("7b5b9#5", "dominant-degrees-alter-5--1-add-5-1-add-9--1"); // (-5 +5 b9)
      suffixMap.put("7b5#5b9", "dominant-degrees-alter-5--1-add-5-1-add-9--1"); // (-5 +5 b9)
      suffixMap.put("7b9b5#5", "dominant-degrees-alter-5--1-add-5-1-add-9--1"); // (-5 +5 b9)
      suffixMap.put("7#5#9b5", "dominant-degrees-alter-5-1-add-5--1-add-9-1"); // (+5 -5 #9)
      suffixMap.put("7#5b5#9", "dominant-degrees-alter-5-1-add-5--1-add-9-1"); // (+5 -5 #9)
      suffixMap.put("7#9#5b5", "dominant-degrees-alter-5-1-add-5--1-add-9-1"); // (+5 -5 #9)
      suffixMap.put("7b5#9#5", "dominant-degrees-alter-5--1-add-5-1-add-9-1"); // (-5 +5 #9)
      suffixMap.put("7b5#5#9", "dominant-degrees-alter-5--1-add-5-1-add-9-1"); // (-5 +5 #9)
      suffixMap.put("7#9b5#5", "dominant-degrees-alter-5--1-add-5-1-add-9-1"); // (-5 +5 #9)
      suffixMap.put("7#5b5#9b9", "dominant-degrees-alter-5-1-add-5--1-add-9--1-add-9-1"); // (+5 -5 b9 #9)
      suffixMap.put("7#9b9#5b5", "dominant-degrees-alter-5-1-add-5--1-add-9--1-add-9-1"); // (+5 -5 b9 #9)
      suffixMap.put("7b5#5b9#9", "dominant-degrees-alter-5--1-add-5-1-add-9--1-add-9-1"); // (-5 +5 b9 #9)
      suffixMap.put("7b9#9b5#5", "dominant-degrees-alter-5--1-add-5-1-add-9--1-add-9-1"); // (-5 +5 b9 #9)
      suffixMap.put("7#5#9#11", "dominant-degrees-alter-5-1-add-9-1-add-11-1");// (+5 #9 #11)
      suffixMap.put("7#5#11#9", "dominant-degrees-alter-5-1-add-9-1-add-11-1");// (+5 #9 #11)
      suffixMap.put("7#9#5#11", "dominant-degrees-alter-5-1-add-9-1-add-11-1");// (+5 #9 #11)
      suffixMap.put("7#9#11#5", "dominant-degrees-alter-5-1-add-9-1-add-11-1");// (+5 #9 #11)
      suffixMap.put("7#11#9#5", "dominant-degrees-alter-5-1-add-9-1-add-11-1");// (+5 #9 #11)
      suffixMap.put("7#11#5#9", "dominant-degrees-alter-5-1-add-9-1-add-11-1");// (+5 #9 #11)
      suffixMap.put("7#11#9b9", "dominant-degrees-add-9-1-add-9--1-add-11-1");// (#9 b9 #11)
      suffixMap.put("7#11b9#9", "dominant-degrees-add-9-1-add-9--1-add-11-1");// (#9 b9 #11)
      suffixMap.put("7b9#11#9", "dominant-degrees-add-9-1-add-9--1-add-11-1");// (#9 b9 #11)
      suffixMap.put("7b9#11#9", "dominant-degrees-add-9-1-add-9--1-add-11-1");// (#9 b9 #11)
      suffixMap.put("7#9#11b9", "dominant-degrees-add-9-1-add-9--1-add-11-1");// (#9 b9 #11)
      suffixMap.put("7#9#11b9", "dominant-degrees-add-9-1-add-9--1-add-11-1");// (#9 b9 #11)
      suffixMap.put("7b13b9#11", "dominant-degrees-add-9--1-add-11-1-add-13--1");// (b9 #11 b13)
      suffixMap.put("7b13#11b9", "dominant-degrees-add-9--1-add-11-1-add-13--1");// (b9 #11 b13)
      suffixMap.put("7b9b13#11", "dominant-degrees-add-9--1-add-11-1-add-13--1");// (b9 #11 b13)
      suffixMap.put("7b9b13#11", "dominant-degrees-add-9--1-add-11-1-add-13--1");// (b9 #11 b13)
      suffixMap.put("7#11b13b9", "dominant-degrees-add-9--1-add-11-1-add-13--1");// (b9 #11 b13)
      suffixMap.put("7#11b13b9", "dominant-degrees-add-9--1-add-11-1-add-13--1");// (b9 #11 b13)
      suffixMap.put("7b13#9#11", "dominant-degrees-add-9-1-add-11-1-add-13--1");// (#9 #11 b13)
      suffixMap.put("7b13#11#9", "dominant-degrees-add-9-1-add-11-1-add-13--1");// (#9 #11 b13)
      suffixMap.put("7#9b13#11", "dominant-degrees-add-9-1-add-11-1-add-13--1");// (#9 #11 b13)
      suffixMap.put("7#9#11b13", "dominant-degrees-add-9-1-add-11-1-add-13--1");// (#9 #11 b13)
      suffixMap.put("7#11#9b13", "dominant-degrees-add-9-1-add-11-1-add-13--1");// (#9 #11 b13)
      suffixMap.put("7#11b13#9", "dominant-degrees-add-9-1-add-11-1-add-13--1");// (#9 #11 b13)
      suffixMap.put("7b13#11b9#9", "dominant-degrees-add-9--1-add-9-1-add-11-1-add-13--1"); // (b9 +9 #11 b13)
      suffixMap.put("7b13#11#9b9", "dominant-degrees-add-9--1-add-9-1-add-11-1-add-13--1"); // (b9 #9 #11 b13)
      // All three alt spellings are in suffixNoDegreeSet. Their five degrees are exported hidden,
      // and loadXml writes the whole suffix as the kind text.
      suffixMap.put("7alt",
              "dominant-degrees-subtract-5-0-add-9--1-add-9-1-add-11-1-add-13--1"); // (-5 b9 #9 #11 b13)
      suffixMap.put("alt7",
              "dominant-degrees-subtract-5-0-add-9--1-add-9-1-add-11-1-add-13--1"); // (-5 b9 #9 #11 b13)
      suffixMap.put("alt",
              "dominant-degrees-subtract-5-0-add-9--1-add-9-1-add-11-1-add-13--1"); // (-5 b9 #9 #11 b13)
      suffixMap.put("713#11", "dominant-degrees-add-11-1-add-13-0");// (#11 13)
      suffixMap.put("713b9b5", "dominant-degrees-alter-5--1-add-9--1-add-13-0");    // (-5 b9 13)
      suffixMap.put("7no3", "dominant-degrees-subtract-3-0");
      suffixMap.put("7no3rd", "dominant-degrees-subtract-3-0");
      suffixMap.put("7omit3", "dominant-degrees-subtract-3-0");
      suffixMap.put("7omit5", "dominant-degrees-subtract-5-0");
      suffixMap.put("7no5th", "dominant-degrees-subtract-5-0");
      suffixMap.put("7add4", "dominant-degrees-add-4-0");  // (4 7)

      ///////////////////////////

      suffixMap.put("^7", "major-seventh");
      // Typed "maj7", "ma7" and "M7" all normalise to "^7". The major pattern turns only the
      // leading letters into the triangle.
      suffixMap.put("^7#5", "major-seventh-degrees-alter-5-1");
      suffixMap.put("^7+5", "major-seventh-degrees-alter-5-1");
      suffixMap.put("^7b5", "major-seventh-degrees-alter-5--1");
      suffixMap.put("^7/6", "major-seventh-degrees-add-6-0");
      suffixMap.put("^7#9", "major-seventh-degrees-add-9-1");
      suffixMap.put("^79", "major-seventh-degrees-add-9-0");
      suffixMap.put("^7b9", "major-seventh-degrees-add-9--1");
      suffixMap.put("^79b5", "major-seventh-degrees-alter-5--1-add-9-0"); // (9 -5)
      suffixMap.put("^79#5", "major-seventh-degrees-alter-5-1-add-9-0"); // (9 +5)
      suffixMap.put("^7#59", "major-seventh-degrees-alter-5-1-add-9-0"); // (9 +5)
      suffixMap.put("^7b9b5", "major-seventh-degrees-alter-5--1-add-9--1"); // (-5 b9)
      suffixMap.put("^7b5b9", "major-seventh-degrees-alter-5--1-add-9--1"); // (-5 b9)
      suffixMap.put("^7b9#5", "major-seventh-degrees-alter-5-1-add-9--1");  // (+5 b9)
      suffixMap.put("^7#5b9", "major-seventh-degrees-alter-5-1-add-9--1");  // (+5 b9)
      suffixMap.put("^7#5#11", "major-seventh-degrees-alter-5-1-add-11-1");  // (+5 #11)
      suffixMap.put("^7#11#5", "major-seventh-degrees-alter-5-1-add-11-1");  // (+5 #11)
      suffixMap.put("^7#11", "major-seventh-degrees-add-11-1");
      suffixMap.put("^7add#11", "major-seventh-degrees-add-11-1");      // (#11 maj7)
      suffixMap.put("^7b9#11", "major-seventh-degrees-add-9--1-add-11-1"); // (#11 b9 maj7)
      suffixMap.put("^7#11b9", "major-seventh-degrees-add-9--1-add-11-1"); // (#11 b9 maj7)
      suffixMap.put("^7#9#11", "major-seventh-degrees-add-9-1-add-11-1"); // (#11 #9 maj7)
      suffixMap.put("^7#11#9", "major-seventh-degrees-add-9-1-add-11-1"); // (#11 #9 maj7)
      suffixMap.put("^7no5", "major-seventh-degrees-subtract-5-0");
      suffixMap.put("^7add9", "major-seventh-degrees-add-9-0");
      suffixMap.put("^7add13", "major-seventh-degrees-add-13-0");    
      suffixMap.put("^713", "major-seventh-degrees-add-13-0");            // (13 maj7)
      suffixMap.put("^713b5", "major-seventh-degrees-alter-5--1-add-13-0");   // (-5 13 maj7)
      suffixMap.put("^7b513", "major-seventh-degrees-alter-5--1-add-13-0");   // (-5 13 maj7)
      suffixMap.put("^713#5", "major-seventh-degrees-alter-5-1-add-13-0");  // (+5 13 maj7)
      suffixMap.put("^7#513", "major-seventh-degrees-alter-5-1-add-13-0");  // (+5 13 maj7)
      suffixMap.put("^713#11", "major-seventh-degrees-add-11-1-add-13-0");     // (#11 13 maj7)
      suffixMap.put("^7#1113", "major-seventh-degrees-add-11-1-add-13-0");     // (#11 13 maj7)
      suffixMap.put("^7b13", "major-seventh-degrees-add-13--1");       // (b13 maj7)
      suffixMap.put("^7b13b5", "major-seventh-degrees-alter-5--1-add-13--1");       // (-5 b13 maj7)
      suffixMap.put("^7b5b13", "major-seventh-degrees-alter-5--1-add-13--1");       // (-5 b13 maj7)    
      suffixMap.put("^7#4", "major-seventh-degrees-add-4-1");
      suffixMap.put("^7+4", "major-seventh-degrees-add-4-1"); // (+4 maj7)
      suffixMap.put("^7+11", "major-seventh-degrees-add-11-1");   // (+11 maj7)    
      suffixMap.put("^7#4#5", "major-seventh-degrees-add-4-1-alter-5-1");

      suffixMap.put("5+7",
              "other-degrees-add-5-0-add-7-1"); // (5 +7)

      ///////////////////////////

      suffixMap.put("-7", "minor-seventh");
      // Typed "m7", "mi7" and "min7" all become "-7".
      suffixMap.put("-7add4", "minor-seventh-degrees-add-4-0");  // (4 -7)
      suffixMap.put("-74", "minor-seventh-degrees-add-4-0");  // (4 -7)
      suffixMap.put("-79", "minor-seventh-degrees-add-9-0"); // (9 -7)
      suffixMap.put("-7add9", "minor-seventh-degrees-add-9-0"); // (9 -7)
      suffixMap.put("-711", "minor-seventh-degrees-add-11-0"); // (11 -7)
      suffixMap.put("-7add11", "minor-seventh-degrees-add-11-0"); // (11 -7)
      suffixMap.put("-713", "minor-seventh-degrees-add-13-0"); // (13 -7)
      suffixMap.put("-7add13", "minor-seventh-degrees-add-13-0"); // (13 -7)
      suffixMap.put("-7b5", "minor-seventh-degrees-alter-5--1");
      suffixMap.put("-7-5", "minor-seventh-degrees-alter-5--1");
      suffixMap.put("-7#5", "minor-seventh-degrees-alter-5-1");
      suffixMap.put("-7no5", "minor-seventh-degrees-subtract-5-0");
      suffixMap.put("-7omit5", "minor-seventh-degrees-subtract-5-0");
      suffixMap.put("-7b6", "minor-seventh-degrees-add-6--1");
      suffixMap.put("-7b9", "minor-seventh-degrees-add-9--1");
      suffixMap.put("-7#9", "minor-seventh-degrees-add-9-1");
      suffixMap.put("-7#11", "minor-seventh-degrees-add-11-1");
      suffixMap.put("-79b5", "minor-seventh-degrees-alter-5--1-add-9--0"); // (-5 9 -7)
      suffixMap.put("-713b5", "minor-seventh-degrees-alter-5--1-add-13--0"); // (-5 13 -7)
      suffixMap.put("-7b513", "minor-seventh-degrees-alter-5--1-add-13--0"); // (-5 13 -7)
      suffixMap.put("-7b13", "minor-seventh-degrees-add-13--1"); // (b13 -7)
      suffixMap.put("-7b13b5", "minor-seventh-degrees-alter-5--1-add-13--1"); // (-5 b13 -7)
      suffixMap.put("-7b5b13", "minor-seventh-degrees-alter-5--1-add-13--1"); // (-5 b13 -7)
      suffixMap.put("-7b5add2", "minor-seventh-degrees-alter-5--1-add-2-0");
      suffixMap.put("-7b9b5", "minor-seventh-degrees-alter-5--1-add-9--1"); // (-5 b9 -7)
      suffixMap.put("-7b5b9", "minor-seventh-degrees-alter-5--1-add-9--1"); // (-5 b9 -7)
      suffixMap.put("-7b9#5", "minor-seventh-degrees-alter-5-1-add-9--1"); // (+5 b9 -7)
      suffixMap.put("-7#5b9", "minor-seventh-degrees-alter-5-1-add-9--1"); // (+5 b9 -7)
      suffixMap.put("-7b9#11", "minor-seventh-degrees-add-9--1-add-11-1");
      suffixMap.put("-7#11b9", "minor-seventh-degrees-add-9--1-add-11-1");
      suffixMap.put("-7#9#11", "minor-seventh-degrees-add-9-1-add-11-1");
      suffixMap.put("-7#11#9", "minor-seventh-degrees-add-9-1-add-11-1");
      suffixMap.put("-7add11omit5", // (-5 11 -7)
              "minor-seventh-degrees-subtract-5-0-add-11-0");

      ///////////////////////////

      suffixMap.put("9", "dominant-ninth");
      // The "9+5" spelling is also in suffixPlusMinusSet, so its raised fifth is written with a
      // plus sign.
      suffixMap.put("9#5", "dominant-ninth-degrees-alter-5-1");
      suffixMap.put("9+5", "dominant-ninth-degrees-alter-5-1");
      suffixMap.put("9b5", "dominant-ninth-degrees-alter-5--1");
      suffixMap.put("9#11", "dominant-ninth-degrees-add-11-1"); 
      suffixMap.put("913", "dominant-ninth-degrees-add-13-0"); // (13 9)
      suffixMap.put("9b13", "dominant-ninth-degrees-add-13--1"); // (b13 9)
      suffixMap.put("9b5#11", "dominant-ninth-degrees-alter-5--1-add-11-1"); 
      suffixMap.put("9#11b5", "dominant-ninth-degrees-alter-5--1-add-11-1");
      suffixMap.put("9b13#11", "dominant-ninth-degrees-add-11-1-add-13--1");  // (b13 #11 9)
      suffixMap.put("9#11b13", "dominant-ninth-degrees-add-11-1-add-13--1");// (b13 #11 9)
      suffixMap.put("9#5#11", "dominant-ninth-degrees-alter-5-1-add-11-1");
      suffixMap.put("9#11#5", "dominant-ninth-degrees-alter-5-1-add-11-1");
      suffixMap.put("9#1113", "dominant-ninth-degrees-add-11-1-add-13-0");     // (#11 13 9)


      // Typed "maj9" and "M9" both become "^9".
      suffixMap.put("^9", "major-ninth");
      suffixMap.put("^9#5", "major-ninth-degrees-alter-5-1");
      suffixMap.put("^9b5", "major-ninth-degrees-alter-5--1");
      suffixMap.put("^9#5b5", "major-ninth-degrees-alter-5-1-add-5--1");  // (+5 -5 maj9)
      suffixMap.put("^9b5#5", "major-ninth-degrees-alter-5--1-add-5-1");  // (-5 +5 maj9)
      suffixMap.put("^9add6", "major-ninth-degrees-add-6-0"); // (6 M9)
      suffixMap.put("^9#11", "major-ninth-degrees-add-11-1");
      suffixMap.put("^913", "major-ninth-degrees-add-13-0"); // (13 M9)
      suffixMap.put("^9b13", "major-ninth-degrees-add-13--1"); // (b13 M9)
      suffixMap.put("^913#11", "major-ninth-degrees-add-11-1-add-13-0"); // (13 #11 M9)
      suffixMap.put("ma913#11", "major-ninth-degrees-add-11-1-add-13-0"); // (13 #11 M9)

      // Typed "m9" becomes "-9", the minor ninth. "mmaj9" becomes "-maj9" and is a major-minor
      // entry above.
      suffixMap.put("-9", "minor-ninth");
      suffixMap.put("-9b5", "minor-ninth-degrees-alter-5--1");
      suffixMap.put("-9#5", "minor-ninth-degrees-alter-5-1");
      suffixMap.put("-9b5#5", "minor-ninth-degrees-alter-5--1-add-5-1");  // (-5 +5 -9)
      suffixMap.put("-9#5b5", "minor-ninth-degrees-alter-5-1-add-5--1"); // (+5 -5 -9)
      suffixMap.put("-9#11", "minor-ninth-degrees-add-11-1");
      suffixMap.put("-911", "minor-ninth-degrees-add-11-0"); // (11 -9)
      suffixMap.put("-9add4", "minor-ninth-degrees-add-4-0"); // (4 -9)
      suffixMap.put("-94", "minor-ninth-degrees-add-4-0"); // (4 -9)

      ///////////////////////////

      suffixMap.put("11", "dominant-11th");
      // Names ending in "omit3" are exported as a subtract-3 degree. loadXml finds "omit" before
      // the 3 in the lookup name and writes it as the type text.
      suffixMap.put("11omit3", "dominant-11th-degrees-subtract-3-0");
      suffixMap.put("11#5", "dominant-11th-degrees-alter-5-1");
      suffixMap.put("11b5", "dominant-11th-degrees-alter-5--1");
      suffixMap.put("11b9", "dominant-11th-degrees-alter-9--1");
      suffixMap.put("11#9", "dominant-11th-degrees-alter-9-1");
      suffixMap.put("11b13", "dominant-11th-degrees-add-13--1");    // (b13 11)
      suffixMap.put("11b5b9", "dominant-11th-degrees-alter-5--1-alter-9--1");  // (-5 b9 11)
      suffixMap.put("11b9b5", "dominant-11th-degrees-alter-5--1-alter-9--1");  // (-5 b9 11)
      suffixMap.put("11b5#9", "dominant-11th-degrees-alter-5--1-alter-9-1"); // (-5 #9 11)
      suffixMap.put("11#9b5", "dominant-11th-degrees-alter-5--1-alter-9-1"); // (-5 #9 11)
      suffixMap.put("11#5b9", "dominant-11th-degrees-alter-5-1-alter-9--1"); // (+5 b9 11)
      suffixMap.put("11b9#5", "dominant-11th-degrees-alter-5-1-alter-9--1"); // (+5 b9 11)
      suffixMap.put("11#5#9", "dominant-11th-degrees-alter-5-1-alter-9-1"); // (+5 #9 11)
      suffixMap.put("11#9#5", "dominant-11th-degrees-alter-5-1-alter-9-1"); // (+5 #9 11)
      suffixMap.put("11#9b9", "dominant-11th-degrees-alter-9-1-add-9--1"); // (#9 b9 11)
      suffixMap.put("11b9#9", "dominant-11th-degrees-alter-9--1-add-9-1"); // (#9 b9 11)
      suffixMap.put("11b9b13", "dominant-11th-degrees-alter-9--1-add-13--1"); 
      suffixMap.put("11b13b9", "dominant-11th-degrees-alter-9--1-add-13--1"); 

      // The major 11th chords use the same "^" prefix as the other major chords.
      suffixMap.put("^11", "major-11th");
      suffixMap.put("^11b9", "major-11th-degrees-alter-9--1");
      suffixMap.put("^11#9", "major-11th-degrees-alter-9-1");
      suffixMap.put("-11", "minor-11th");
      suffixMap.put("-11b5", "minor-11th-degrees-alter-5--1");
      suffixMap.put("-11#5", "minor-11th-degrees-alter-5-1");
      suffixMap.put("-11b9", "minor-11th-degrees-alter-9--1");
      suffixMap.put("-11#9", "minor-11th-degrees-alter-9-1");
      suffixMap.put("-11b9b5", "minor-11th-degrees-alter-5--1-alter-9--1"); // (-5 b9 -11)
      suffixMap.put("-11b5b9", "minor-11th-degrees-alter-5--1-alter-9--1"); // (-5 b9 -11)
      suffixMap.put("-11b13", "minor-11th-degrees-add-13--1"); // (b13 -11)

      ///////////////////////////

      suffixMap.put("13", "dominant-13th");
      // In names ending in "alter-…", the 13th chord's own degree is altered rather than added.
      // The sus hiding in loadXml only applies to add degrees with alter 0.
      suffixMap.put("13b5", "dominant-13th-degrees-alter-5--1");
      suffixMap.put("13#5", "dominant-13th-degrees-alter-5-1");
      suffixMap.put("13b9", "dominant-13th-degrees-alter-9--1");
      suffixMap.put("139", "dominant-13th-degrees-add-9-0");
      suffixMap.put("13#9", "dominant-13th-degrees-alter-9-1");
      suffixMap.put("13#11", "dominant-13th-degrees-alter-11-1");
      suffixMap.put("13b5b9", "dominant-13th-degrees-alter-5--1-alter-9--1"); // (-5 b9 13)
      suffixMap.put("13b9b5", "dominant-13th-degrees-alter-5--1-alter-9--1"); // (-5 b9 13)
      suffixMap.put("13b5#9", "dominant-13th-degrees-alter-5--1-alter-9-1"); // (-5 #9 13)
      suffixMap.put("13#9b5", "dominant-13th-degrees-alter-5--1-alter-9-1"); // (-5 #9 13)
      suffixMap.put("13b5#11", "dominant-13th-degrees-alter-5--1-alter-11-1"); // (-5 #11 13)
      suffixMap.put("13#11b5", "dominant-13th-degrees-alter-5--1-alter-11-1"); // (-5 #11 13)
      suffixMap.put("13#5#9", "dominant-13th-degrees-alter-5-1-alter-9-1");
      suffixMap.put("13#9#5", "dominant-13th-degrees-alter-5-1-alter-9-1");
      suffixMap.put("13#5#11", "dominant-13th-degrees-alter-5-1-alter-11-1");
      suffixMap.put("13#11#5", "dominant-13th-degrees-alter-5-1-alter-11-1");
      suffixMap.put("13b9#11", "dominant-13th-degrees-alter-9--1-alter-11-1"); // (b9 #11 13
      suffixMap.put("13#11b9", "dominant-13th-degrees-alter-9--1-alter-11-1"); // (b9 #11 13
      suffixMap.put("13#9#11", "dominant-13th-degrees-alter-9-1-alter-11-1"); // (#9 #11 13)
      suffixMap.put("13#11#9", "dominant-13th-degrees-alter-9-1-alter-11-1"); // (#9 #11 13)
      suffixMap.put("13b5b9#11", "dominant-13th-degrees-alter-5--1-alter-9--1-alter-11-1"); // (-5 b9 #11 13)
      suffixMap.put("13b5#11b9", "dominant-13th-degrees-alter-5--1-alter-9--1-alter-11-1"); // (-5 b9 #11 13)              
      suffixMap.put("13b9b5#11", "dominant-13th-degrees-alter-5--1-alter-9--1-alter-11-1"); // (-5 b9 #11 13)              
      suffixMap.put("13b9#11b5", "dominant-13th-degrees-alter-5--1-alter-9--1-alter-11-1"); // (-5 b9 #11 13)  
      suffixMap.put("13#11b5b9", "dominant-13th-degrees-alter-5--1-alter-9--1-alter-11-1"); // (-5 b9 #11 13)
      suffixMap.put("13#11b9b5", "dominant-13th-degrees-alter-5--1-alter-9--1-alter-11-1"); // (-5 b9 #11 13)
      suffixMap.put("13b5#9#11", "dominant-13th-degrees-alter-5--1-alter-9-1-alter-11-1"); // (-5 #9 #11 13)
      suffixMap.put("13b5#11#9", "dominant-13th-degrees-alter-5--1-alter-9-1-alter-11-1"); // (-5 #9 #11 13)
      suffixMap.put("13#9b5#11", "dominant-13th-degrees-alter-5--1-alter-9-1-alter-11-1"); // (-5 #9 #11 13)
      suffixMap.put("13#9#11b5", "dominant-13th-degrees-alter-5--1-alter-9-1-alter-11-1"); // (-5 #9 #11 13)
      suffixMap.put("13#11b5#9", "dominant-13th-degrees-alter-5--1-alter-9-1-alter-11-1"); // (-5 #9 #11 13)
      suffixMap.put("13#11#9b5", "dominant-13th-degrees-alter-5--1-alter-9-1-alter-11-1"); // (-5 #9 #11 13)
      suffixMap.put("13#5b9#11", "dominant-13th-degrees-alter-5-1-alter-9--1-alter-11-1"); // (+5 b9 #11 13)
      suffixMap.put("13#5#11b9", "dominant-13th-degrees-alter-5-1-alter-9--1-alter-11-1"); // (+5 b9 #11 13)
      suffixMap.put("13b9#5#11", "dominant-13th-degrees-alter-5-1-alter-9--1-alter-11-1"); // (+5 b9 #11 13)
      suffixMap.put("13b9#11#5", "dominant-13th-degrees-alter-5-1-alter-9--1-alter-11-1"); // (+5 b9 #11 13)
      suffixMap.put("13#11#5b9", "dominant-13th-degrees-alter-5-1-alter-9--1-alter-11-1"); // (+5 b9 #11 13)
      suffixMap.put("13#11b9#5", "dominant-13th-degrees-alter-5-1-alter-9--1-alter-11-1"); // (+5 b9 #11 13)
      suffixMap.put("13#5#9#11", "dominant-13th-degrees-alter-5-1-alter-9-1-alter-11-1"); // (+5 #9 #11 13)
      suffixMap.put("13#5#11#9", "dominant-13th-degrees-alter-5-1-alter-9-1-alter-11-1"); // (+5 #9 #11 13)
      suffixMap.put("13#9#5#11", "dominant-13th-degrees-alter-5-1-alter-9-1-alter-11-1"); // (+5 #9 #11 13)
      suffixMap.put("13#9#11#5", "dominant-13th-degrees-alter-5-1-alter-9-1-alter-11-1"); // (+5 #9 #11 13)
      suffixMap.put("13#11#5#9", "dominant-13th-degrees-alter-5-1-alter-9-1-alter-11-1"); // (+5 #9 #11 13)
      suffixMap.put("13#11#9#5", "dominant-13th-degrees-alter-5-1-alter-9-1-alter-11-1"); // (+5 #9 #11 13)
      suffixMap.put("13#11#9b9", "dominant-13th-degrees-alter-9-1-add-9--1-alter-11-1"); // (#9 b9 #11 13)
      suffixMap.put("13#9#11b9", "dominant-13th-degrees-alter-9-1-add-9--1-alter-11-1"); // (#9 b9 #11 13)
      suffixMap.put("13#9#11b9", "dominant-13th-degrees-alter-9-1-add-9--1-alter-11-1"); // (#9 b9 #11 13)
      suffixMap.put("13#11b9#9", "dominant-13th-degrees-alter-9--1-add-9-1-alter-11-1"); // (b9 #9 #11 13)
      suffixMap.put("13b9#11#9", "dominant-13th-degrees-alter-9--1-add-9-1-alter-11-1"); // (b9 #9 #11 13)
      suffixMap.put("13b9#11#9", "dominant-13th-degrees-alter-9--1-add-9-1-alter-11-1"); // (b9 #9 #11 13)

      suffixMap.put("^13", "major-13th");
      suffixMap.put("^13no3", "major-13th-degrees-subtract-3-0");
      suffixMap.put("^13omit11", "major-13th-degrees-subtract-11-0");
      suffixMap.put("^13b5", "major-13th-degrees-alter-5--1");
      suffixMap.put("^13b9", "major-13th-degrees-alter-9--1");
      suffixMap.put("^13#9", "major-13th-degrees-alter-9-1");
      suffixMap.put("^13#11", "major-13th-degrees-alter-11-1");
      suffixMap.put("^13b9#11", "major-13th-degrees-alter-9--1-alter-11-1"); // ((b9 #11 maj13)
      suffixMap.put("^13#11b9", "major-13th-degrees-alter-9--1-alter-11-1"); // ((b9 #11 maj13)
      suffixMap.put("^13#9#11", "major-13th-degrees-alter-9-1-alter-11-1"); // (#9 #11 maj13)
      suffixMap.put("^13#11#9", "major-13th-degrees-alter-9-1-alter-11-1"); // (#9 #11 maj13)

      suffixMap.put("-13", "minor-13th");
      suffixMap.put("-13omit11", "minor-13th-degrees-subtract-11-0");
      suffixMap.put("-13b5", "minor-13th-degrees-alter-5--1");
      suffixMap.put("-13#5", "minor-13th-degrees-alter-5-1");
      suffixMap.put("-13^7", "minor-13th-degrees-alter-7-1");
      suffixMap.put("-13maj7", "minor-13th-degrees-alter-7-1");
      suffixMap.put("-13ma7", "minor-13th-degrees-alter-7-1");
      suffixMap.put("-13b9", "minor-13th-degrees-alter-9--1");
      suffixMap.put("-13#9", "minor-13th-degrees-alter-9-1");
      suffixMap.put("-13#11", "minor-13th-degrees-alter-11-1");
      suffixMap.put("-13b9#11", "minor-13th-degrees-alter-9--1-alter-11-1");
      suffixMap.put("-13#11b9", "minor-13th-degrees-alter-9--1-alter-11-1");
      suffixMap.put("-13#9#11", "minor-13th-degrees-alter-9-1-alter-11-1");
      suffixMap.put("-13#11#9", "minor-13th-degrees-alter-9-1-alter-11-1");

      ///////////////////////////

      suffixMap.put("ped", "pedal");
      // "ped" and "pedal" give the pedal kind. The entries with the kind "none" are for text that
      // names no chord.
      suffixMap.put("pedal", "pedal");
      suffixMap.put("5", "power");
      suffixMap.put("N.C.", "none");
      suffixMap.put("NC", "none");
      suffixMap.put("n.c.", "none");
      suffixMap.put("nc", "none");

      ///////////////////////////// modes

      suffixMap.put("ionian", "major-seventh");
      suffixMap.put("dorian", "minor-seventh");
      suffixMap.put("phrygian", "minor-seventh");
      suffixMap.put("lydian", "major-seventh");
      // Typed "Mixolydian" starts with "Mi", so it is lowercased. The minor pattern then rewrites
      // its leading "mi", giving "-xolydian". The key is stored in that rewritten form so that the
      // mode is found.
      suffixMap.put("-xolydian", "dominant");
      suffixMap.put("aeolian", "minor-seventh");
      suffixMap.put("locrian", "diminished");

      ////////////////////////////////////////
      
      suffixMap.put("cluster", "none");    
      
      // Locked once filled; after this block the table is only used through get.
      suffixMap.lock();
   }

   /**
    * Membership is tested only in loadFromSuffixName, against the normalised lookup name. An entry
    * spelt differently from what checkSuffixName produces is never seen.
    */
   static
   {
      suffixNoDegreeSet.add("4");
      suffixNoDegreeSet.add("2");
      suffixNoDegreeSet.add("-4");
      suffixNoDegreeSet.add("-2");
      suffixNoDegreeSet.add("69");
      suffixNoDegreeSet.add("6/9");
      suffixNoDegreeSet.add("96");
      suffixNoDegreeSet.add("^69");
      suffixNoDegreeSet.add("^96");
      suffixNoDegreeSet.add("-69");
      suffixNoDegreeSet.add("-6/9");
      suffixNoDegreeSet.add("-96");
      suffixNoDegreeSet.add("7/6");
      suffixNoDegreeSet.add("^7/6");
      suffixNoDegreeSet.add("2sus");
      suffixNoDegreeSet.add("2sus6");
      suffixNoDegreeSet.add("2no3");
      suffixNoDegreeSet.add("2no3rd");
      suffixNoDegreeSet.add("7sus");
      suffixNoDegreeSet.add("sus7");
      suffixNoDegreeSet.add("alt");
      suffixNoDegreeSet.add("7alt");
      suffixNoDegreeSet.add("alt7");
      suffixNoDegreeSet.add("10");
      suffixNoDegreeSet.add("7sus4");
      suffixNoDegreeSet.add("7sus4-3");
      suffixNoDegreeSet.add("^7sus4");
      suffixNoDegreeSet.add("-7sus");
      suffixNoDegreeSet.add("-7sus4");
      suffixNoDegreeSet.add("6sus2");
      suffixNoDegreeSet.add("7sus2");
      suffixNoDegreeSet.add("^7sus2");
      suffixNoDegreeSet.add("sus2sus4");
      suffixNoDegreeSet.add("9sus");
      suffixNoDegreeSet.add("sus9");
      suffixNoDegreeSet.add("9sus4");
      suffixNoDegreeSet.add("^9sus");
      suffixNoDegreeSet.add("^9sus4");
      suffixNoDegreeSet.add("11sus");
      suffixNoDegreeSet.add("11sus4");
      suffixNoDegreeSet.add("13sus");
      suffixNoDegreeSet.add("713sus");
      suffixNoDegreeSet.add("913sus");
      suffixNoDegreeSet.add("sus13");
      suffixNoDegreeSet.add("13sus4");
      suffixNoDegreeSet.add("6sus");
      suffixNoDegreeSet.add("6sus4");
      suffixNoDegreeSet.add("69sus");
      suffixNoDegreeSet.add("69sus4");
      suffixNoDegreeSet.add("96sus");
      suffixNoDegreeSet.add("96sus4");
      suffixNoDegreeSet.add("2add4");
      suffixNoDegreeSet.add("24");
      suffixNoDegreeSet.add("2add6");
      suffixNoDegreeSet.add("26");
      suffixNoDegreeSet.add("2+");
      suffixNoDegreeSet.add("5+7");
      suffixNoDegreeSet.add("+9");
      suffixNoDegreeSet.add("9+");
      suffixNoDegreeSet.lock();
   }

   /**
    * Tested once per load, on the normalised name. loadXml then applies plus and minus signs to
    * each altered degree, except a flat 13 that is not the first degree.
    */
   static
   {  // lookup names whose altered degrees print with plus-minus signs
      suffixPlusMinusSet.add("sus+7");
      suffixPlusMinusSet.add("^+4");
      suffixPlusMinusSet.add("^+4+5");
      suffixPlusMinusSet.add("^+5+4");
      suffixPlusMinusSet.add("7+4");
      suffixPlusMinusSet.add("^7+4");
      suffixPlusMinusSet.add("^7+11");
      suffixPlusMinusSet.add("7+5");
      suffixPlusMinusSet.add("7+9");
      suffixPlusMinusSet.add("7sus+9");
      suffixPlusMinusSet.add("7+9sus");
      suffixPlusMinusSet.add("7+9b13");
      suffixPlusMinusSet.add("^7+5");
      suffixPlusMinusSet.add("9+5");
      suffixPlusMinusSet.add("7-5");
      suffixPlusMinusSet.add("7-9");
      suffixPlusMinusSet.add("7-13");
      suffixPlusMinusSet.add("-7-5");
      suffixPlusMinusSet.lock();
   }

   /**
    * Keyed by normalised lookup names. For example typed "dim^7" arrives as "°^7" and is found
    * here.
    */
   static
   {  // lookup names whose degrees print with the major triangle symbol
      suffixMajorSymbolDegreesSet.add("^^7"); 
      suffixMajorSymbolDegreesSet.add("+^7"); 
      suffixMajorSymbolDegreesSet.add("7^7"); 
      suffixMajorSymbolDegreesSet.add("°^7"); 
      suffixMajorSymbolDegreesSet.add("°7^7"); 
      suffixMajorSymbolDegreesSet.add("7°^7"); 
      suffixMajorSymbolDegreesSet.add("+7^7"); 
      suffixMajorSymbolDegreesSet.add("7+^7"); 
      suffixMajorSymbolDegreesSet.add("-13^7");
      suffixMajorSymbolDegreesSet.lock();
   }

   /**
    * Used when an imported kind has neither a usable symbol nor text, e.g. "minor-seventh" gives
    * "m7". The "min(maj7)" value is cut at its parenthesis when degrees follow, so the degree text
    * can replace the part in parentheses.
    */
   static
   {
      defaultKindText.put("major", "");
      defaultKindText.put("minor", "m");
      defaultKindText.put("augmented", "aug");
      defaultKindText.put("diminished", "dim");
      defaultKindText.put("dominant", "7");
      defaultKindText.put("major-seventh", "maj7");
      defaultKindText.put("minor-seventh", "m7");
      defaultKindText.put("augmented-seventh", "aug7");
      defaultKindText.put("diminished-seventh", "dim7");
      defaultKindText.put("half-diminished", "ø");
      defaultKindText.put("major-minor", "min(maj7)");
      defaultKindText.put("major-sixth", "6");
      defaultKindText.put("minor-sixth", "m6");
      defaultKindText.put("dominant-ninth", "9");
      defaultKindText.put("major-ninth", "maj9");
      defaultKindText.put("minor-ninth", "m9");
      defaultKindText.put("dominant-11th", "11");
      defaultKindText.put("major-11th", "maj11");
      defaultKindText.put("minor-11th", "m11");
      defaultKindText.put("dominant-13th", "13");
      defaultKindText.put("major-13th", "maj13");
      defaultKindText.put("minor-13th", "m13");
      defaultKindText.put("suspended-second", "sus2");
      defaultKindText.put("suspended-fourth", "sus4");
      defaultKindText.put("pedal", "ped");
      defaultKindText.put("power", "5");
      defaultKindText.put("none", "N.C.");
      defaultKindText.put("Neapolitan", "N");
      defaultKindText.put("Italian", "It");
      defaultKindText.put("French", "Fr");
      defaultKindText.put("German", "Ge");
      defaultKindText.put("Tristan", "Tristan");
      defaultKindText.lock();

      // When the kind has a non-empty text attribute, computeSuffixString keeps only the first
      // character of a longer symbol. For example "^7" with text "9" gives "^9", and "-" with text
      // "7" gives "-7".
      defaultKindSymbols.put("major", "^");
      defaultKindSymbols.put("minor", "-");
      defaultKindSymbols.put("augmented", "+");
      defaultKindSymbols.put("diminished", "°");
      defaultKindSymbols.put("dominant", "7");
      defaultKindSymbols.put("major-seventh", "^7");
      defaultKindSymbols.put("minor-seventh", "-7");
      defaultKindSymbols.put("augmented-seventh", "+7");
      defaultKindSymbols.put("diminished-seventh", "°7");
      defaultKindSymbols.put("half-diminished", "ø");
      defaultKindSymbols.put("major-minor", "-");
      defaultKindSymbols.put("major-sixth", "^6");
      defaultKindSymbols.put("minor-sixth", "-6");
      defaultKindSymbols.put("dominant-ninth", "9");
      defaultKindSymbols.put("major-ninth", "^9");
      defaultKindSymbols.put("minor-ninth", "-9");
      defaultKindSymbols.put("dominant-11th", "11");
      defaultKindSymbols.put("major-11th", "^11");
      defaultKindSymbols.put("minor-11th", "-11");
      defaultKindSymbols.put("dominant-13th", "13");
      defaultKindSymbols.put("major-13th", "^13");
      defaultKindSymbols.put("minor-13th", "-13");
      defaultKindSymbols.put("suspended-second", "sus2");
      defaultKindSymbols.put("suspended-fourth", "sus4");
      defaultKindSymbols.put("pedal", "ped");
      defaultKindSymbols.put("power", "5");
      defaultKindSymbols.put("none", "N.C.");
      defaultKindSymbols.put("Neapolitan", "N");
      defaultKindSymbols.put("Italian", "It");
      defaultKindSymbols.put("French", "Fr");
      defaultKindSymbols.put("German", "Ge");
      defaultKindSymbols.put("Tristan", "Tristan");
      defaultKindSymbols.lock();
   }

   static
   {
      // Only "H" marks Scandinavian naming.
      styleScandinavian.add("H");
      styleScandinavian.lock();
   }

   static
   {
      // German spellings of altered roots, matched exactly against the root text.
      styleGerman.add("Ces");
      styleGerman.add("Cis");
      styleGerman.add("Des");
      styleGerman.add("Dis");
      styleGerman.add("Es");
      styleGerman.add("Eis");
      styleGerman.add("Fes");
      styleGerman.add("Fis");
      styleGerman.add("Ges");
      styleGerman.add("Gis");
      styleGerman.add("As");
      styleGerman.add("Ais");
      styleGerman.lock();
   }
   
   // regex stuff for dealing with harmonies and parsing text
   private static final Pattern parenPattern = Pattern.compile("[\\(\\)]");
   /**
    * Tried only when no parenthesis was found; its first match marks where the degrees start.
    */
   private static final Pattern bracketPattern = Pattern.compile("[\\[\\]]");
   /**
    * Every whitespace character is removed first, so "maj 7" and "maj7" normalise alike.
    */
   private static final Pattern whitespacePattern = Pattern.compile("\\s");
   /**
    * Tested before majorPattern so that "madd…" and "maug…" are not read as "ma" plus the rest.
    * They fall through to the minor rewrite instead, e.g. "madd9" becomes "-add9".
    */
   private static final Pattern notMajorPattern = Pattern.compile("\\A(madd|maug)");
   /**
    * Alternatives are tried left to right, so "major" wins over "maj", and "maj" over "ma". The
    * bare uppercase "M" only survives to this point when checkSuffixName did not lowercase, e.g.
    * "M7" becomes "^7".
    */
   private static final Pattern majorPattern = Pattern.compile("\\A(major|maj|ma|mj|M)");
   /**
    * Anchored at the start, with the longest alternatives first, so "minor7" becomes "-7" rather
    * than "-inor7".
    */
   private static final Pattern minorPattern = Pattern.compile("\\A(minor|min|mi|m)");
   private static final Pattern augPattern = Pattern.compile("\\Aaug");
   private static final Pattern dimPattern = Pattern.compile("\\Adim");
   /**
    * Matches a leading 7, 9, 11 or 13 followed by "sus" and an optional 2 or 4. Group 1 is the top
    * number, which decides which added degrees loadXml hides.
    */
   private static final Pattern susPattern = Pattern.compile("\\A(7|9|11|13)sus(2|4)?");
   /**
    * A whole-string match of a parenthesised group followed by one or two digits, such as "(b9)7".
    * The two groups are swapped to give "7(b9)".
    */
   private static final Pattern kindAfterDegreesPattern = Pattern.compile("\\A(\\([^\\)]+\\))(\\d{1,2})\\z");
   /**
    * A whole-string match such as "7(b9)sus" or "^9(#11)sus". It is rebuilt as the number, then
    * "sus", then the group, giving "7sus(b9)".
    */
   private static final Pattern susAfterDegreesPattern = Pattern.compile("\\A(\\^?\\d{1,2})(\\([^\\)]+\\))sus\\z");
   /**
    * find() is used, so a '+' anywhere or a leading -, ^, ° or ø is enough. The minus only counts
    * at the start, where it means minor, not a flattened degree.
    */
   private static final Pattern symbolPattern = Pattern.compile("[\\+]|\\A[\\-\\^°ø]");

   /**
    * Only stores the handles. Nothing is loaded until a load method runs.
    */
   Harmony(Pdk fx, Version version)
   {
      this.fx = fx;
      this.version = version;
   }
   
   String getName()
   {
      return name;
   }
   
   String getSuffixName()
   {
      return suffixName;
   }
   
   /**
    * Needs a prior playback load or default-triad load, because values starts null. Returns a
    * copy.
    */
   int[] getValues()
   {
      return values.getValues();
   }
   
   boolean isLoadedFromSuffix()
   {
      return loadedFromSuffix;
   }

   static Layout getLayout()
   {
      return layout;
   }

   /**
    * Recomputes the font flag from the new layout and the current chord font. If either is null
    * the flag becomes true, which keeps addXmlFont from touching them.
    */
   static void setLayout(Layout layout)
   {
      Harmony.layout = layout;
      if (layout != null && chordFont != null)
      {
         chordFontMatchesWordFont = chordFont.fontMatches(layout.getWordFont());
      }
      else
      {
         chordFontMatchesWordFont = true;
      }
   }

   static DefaultFontPrefs getChordFont()
   {
      return chordFont;
   }

   /**
    * Does the same recomputation as setLayout from the other side, so the flag is right whichever
    * setter runs last.
    */
   static void setChordFont(DefaultFontPrefs chordFont)
   {
      Harmony.chordFont = chordFont;
      if (layout != null && chordFont != null)
      {
         chordFontMatchesWordFont = chordFont.fontMatches(layout.getWordFont());
      }
      else
      {
         chordFontMatchesWordFont = true;
      }
   }
   
   static short getChordHAlign()
   {
      return chordHAlign;
   }

   /**
    * Stored as given. The XML writers act only on 0 and 2; other values leave halign off.
    */
   static void setChordHAlign(short chordHAlign)
   {
      Harmony.chordHAlign = chordHAlign;
   }

   /**
    * An exact membership test on the root text: "Fis" counts as German and "F#" does not.
    */
   static boolean isGermanStyle(String pitchText)
   {
      return styleGerman.contains(pitchText);
   }

   static boolean isScandinavianStyle (String pitchText)
   {
      return styleScandinavian.contains(pitchText);
   }
   
   /**
    * Clears the per-load state but not values or useFont. Those keep whatever the previous load
    * left.
    */
   private void reset()
   {
      name = "";
      suffixName = "";
      kindText = "";
      useSymbols = false;
      parenthesesDegrees = false;
      bracketDegrees = false;
      stackDegrees = false;
      printDegrees = true;
      plusMinus = false;
      loadedFromSuffix = false;
      lookupName = "";
      bareTriangle = false;
      majorSymbolDegrees = false;
   }
   
   /**
    * Returns the lookup key. As side effects it sets useSymbols, bareTriangle and the parenthesis
    * and bracket flags, and possibly kindText. The order is fixed: the case test reads the
    * original first letters, the symbol test runs before the word rewrites, and parentheses are
    * stripped last. Trace for " Maj7 (#11)": it becomes "Maj7(#11)", then "maj7(#11)", then
    * "^7(#11)", then "^7#11", with kindText "Maj7".
    */
   private String checkSuffixName()
   {  // Normalizes the suffix name into the form used as key of the suffix
      // lookup table, and records how the degrees and kind text are written.
      try
      {
         String newName = suffixName;
         Matcher matcher;

         // first, remove all white space
         matcher = whitespacePattern.matcher(newName);
         // Removing whitespace first lets all the later anchored patterns see the real first
         // letters.
         newName = matcher.replaceAll("");

         // String length and token length differences, if any, only occur with
         // some unicode characters.
         String noWhitespaceName = newName;
         // The first three code points are read from the whitespace-free text before any case
         // change. A missing one counts as 0, so short names need no further bounds checks.
         int char1 = newName.length() > 0 ? newName.codePointAt(0) : 0;
         int offset = Character.charCount(char1);
         int char2 = newName.length() > offset ? newName.codePointAt(offset) : 0;
         offset += Character.charCount(char2);
         int char3 = newName.length() > offset ? newName.codePointAt(offset) : 0;

         // 2nd, convert name to lowercase only if it does not imply a major triad
         if (char1 == 'M' || char2 == 'M')
         {
            // Lowercases when the name starts "Ma", "MA", "Mi", "MI", "Mj" or "MJ", since those
            // spell a word such as "Maj" or "Min". "M7" keeps its M, so the major pattern's "M"
            // can mark it as major, while "m7" is later read as minor.
            if (char1 == 'M' &&
               (char2 == 'a' || char2 == 'A' || char2 == 'i' || char2 == 'I' ||
                  char2 == 'j' || char2 == 'J'))
            {
               newName = newName.toLowerCase();
            }
            else if ((char2 == 'M' &&
               (char3 == 'a' || char3 == 'A' || char3 == 'i' ||
                  char3 == 'I')) || char2 == 'j' || char2 == 'J')
            {
               // Covers "mMa…" and "mMi…", e.g. "mMaj7" becomes "mmaj7" and then "-maj7", a
               // major-minor entry. "mM7" keeps its case and reaches the lookup as "-M7".
               newName = newName.toLowerCase();
            }
         }
         else
         {
            // With no M in the first two code points, everything is lowercased, so "Dim7" and
            // "dim7" both become "°7".
            newName = newName.toLowerCase();
         }

         // 3rd, change lowercase o to ° (Unicode)
         if (char1 == 'o')
         {
            // Only applies when the original first code point is a lowercase 'o'. The first 'o' in
            // the string is that leading one, e.g. "o7" becomes "°7".
            newName = newName.replaceFirst("o", "°");
         }

         // 4th, note whether the suffix uses symbols
         matcher = symbolPattern.matcher(newName);
         // Tested before the word rewrites below, so "maj7" never counts as symbolic while "^7" or
         // "+5" does.
         useSymbols = matcher.find();
         // A lone triangle becomes "^7", so it is looked up as major-seventh rather than as the
         // plain "^" key.
         if (useSymbols && newName.equals("^"))
         {
            newName = "^7";
            bareTriangle = true;
         }

         // 5th, change the ma/mi/m tokens to standard abbreviations
         int degreeStart = -1;
         boolean majorFound = false;
         // When notMajorPattern hits, majorFound stays false and the name goes on to the minor
         // rewrite.
         matcher = notMajorPattern.matcher(newName);
         if (!matcher.find())
         {
            matcher = majorPattern.matcher(newName);
            majorFound = matcher.find();
         }
         // Only one rewrite applies, tried in the order major, minor, aug, dim. Each replaces just
         // the anchored leading match.
         if (majorFound)
         {
            newName = matcher.replaceFirst("^");
         }
         else
         {
            matcher = minorPattern.matcher(newName);
            if (matcher.find())
            {
               newName = matcher.replaceFirst("-");
            }
            else
            {
               matcher = augPattern.matcher(newName);
               if (matcher.find())
               {
                  newName = matcher.replaceFirst("+");
               }
               else
               {
                  matcher = dimPattern.matcher(newName);
                  if (matcher.find())
                  {
                     newName = matcher.replaceFirst("°");
                  }
               }
            }
         }

         // Now check for a string like "(9)7" i.e. the kind after the degrees.
         // Convert it to the equivalent of "7(9)", etc.
         boolean newNameSwapped = false;
         String swappedName = "";
         matcher = kindAfterDegreesPattern.matcher(newName);
         if (matcher.matches())
         {
            // Group 2 is the trailing number and group 1 the parenthesised part, so "(b9)7"
            // becomes "7(b9)". swappedName keeps this form for the kindText search below.
            newName = matcher.group(2) + matcher.group(1);
            newNameSwapped = true;
            swappedName = newName;
         }
         else
         {   // move degrees placed before "sus" behind it, e.g. "7(b9)sus"
            matcher = susAfterDegreesPattern.matcher(newName);
            if (matcher.matches())
            {
               // For example "7(b9)sus" becomes "7sus(b9)", and after the parentheses are removed
               // it matches the key "7susb9".
               newName = matcher.group(1) + "sus" + matcher.group(2);
               newNameSwapped = true;
               swappedName = newName;
            }
         }
         
         // Next, convert en dash to hyphen; otherwise, regex won't find it
         newName = newName.replace('–', '-');
         
         // Next, find the start of the degree analysis portion of the name.
         // First check for parentheses, and then for brackets where needed.
         matcher = parenPattern.matcher(newName);
         // degreeStart is the index of the first parenthesis in the rewritten name, taken before
         // any parenthesis is removed; for "^7(#11)" it is 2.
         parenthesesDegrees = matcher.find();
         if (parenthesesDegrees)
         {
            degreeStart = matcher.start();
            // Removes every parenthesis, including nested or unbalanced ones, so "^7(#11)" becomes
            // "^7#11".
            newName = matcher.replaceAll("");
         }
         else
         {
            matcher = bracketPattern.matcher(newName);
            bracketDegrees = matcher.find();
            if (bracketDegrees)
            {
               degreeStart = matcher.start();
               newName = matcher.replaceAll("");
            }
         }
         // At this point the degree start position has been found (if any) and
         // the degree indicators have been removed from the newName.

         // If needed, extract kindText from the initial portion of the suffix
         // name, if needed.
         if ((degreeStart >= 0 && degreeStart < newName.length()))
         {
            // find the characters in the suffix name that indicate the start
            // of the degrees
            String kindTextSearch = newNameSwapped ? swappedName : noWhitespaceName;
            // Entered only when the degree mark opened before the end of the stripped name. The
            // mark is found again in the unnormalised or swapped text, because kindText has to
            // keep that spelling. For "Maj7(#11)" the parenthesis is at 4, not at 2 as in
            // "^7(#11)".
            degreeStart = -1;
            matcher = parenPattern.matcher(kindTextSearch);
            boolean textParenthesesDegrees = matcher.find();
            if (textParenthesesDegrees)
            {
               degreeStart = matcher.start();
            }
            else
            {
               matcher = bracketPattern.matcher(kindTextSearch);
               boolean textBracketDegrees = matcher.find();
               if (textBracketDegrees)
               {
                  degreeStart = matcher.start();
               }
            }
            // Decides whether the kind part is textual. In "^7(#11)" the symbol at 0 comes before
            // the parenthesis at 2, so kindText stays empty. In "maj7(+11)" the '+' at 5 follows
            // the parenthesis at 4, so kindText becomes "maj7" and useSymbols is cleared.
            int symbolStart = -1;
            if (useSymbols)
            {  // look for the start of symbolic lookup with ^,-,+
               matcher = symbolPattern.matcher(kindTextSearch);
               boolean textSymbolDegrees = matcher.find();
               if (textSymbolDegrees)
               {
                  symbolStart = matcher.start();
               }
            }
            if ((degreeStart >= 0 && (!useSymbols || symbolStart > degreeStart)))
            {  // set kindText with the contents before the degree start position
               kindText = kindTextSearch.substring(0, degreeStart);
               if (symbolStart > degreeStart)
               {
                  useSymbols = false; // this is a textual suffix
               }
            }
         }
         
         // All parentheses or brackets are gone and at most one leading word has been replaced by
         // its symbol.
         return newName;
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony checkSuffixName");
      }
   }
   
   /**
    * Callers reset first; this method only sets fields. It returns false and leaves name empty
    * when the lookup misses, so callers can fall back. The three set tests use the normalised
    * name, e.g. "7sus4" clears printDegrees.
    */
   private boolean loadFromSuffixName()
   {
      try
      { 
         lookupName = checkSuffixName();
         if (!lookupName.isEmpty())
         {
            // When lookupName is empty, name keeps reset's empty value, so an all-whitespace
            // suffix counts as not found.
            name = suffixMap.get(lookupName);
         }
         // Any miss means no predefined kind. The parse flags set by checkSuffixName are left in
         // place for a caller that does not reload.
         if (name.isEmpty())
         {  // cannot find lookup name, not a predefined suffix
            return false;
         }
         // The three flags are independent; a name can be in several sets at once.
         if (suffixNoDegreeSet.contains(lookupName))
         {
            printDegrees = false;
         }
         if (suffixPlusMinusSet.contains(lookupName))
         {
            plusMinus = true;
         }
         if (suffixMajorSymbolDegreesSet.contains(lookupName))
         {
            majorSymbolDegrees = true;
         }
         loadedFromSuffix = true;
         return true;
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony loadFromSuffixOrPlayback");
      }
   }

   /**
    * Looks up the record with the given number and names the chord from its playback values alone.
    * Both resets clear every parse flag from an earlier text lookup, because the chord now comes
    * from numbers. suffixName is saved and restored around them so loadXml can still search the
    * original text.
    */
   private boolean loadFromPlayback(short cmper)
   {
      try
      {
         String oldSuffixName = suffixName;
         reset();
         // A failed load leaves the instance reset apart from suffixName and values, and the
         // method returns false.
         ChordPlayback playback = new ChordPlayback(fx);
         boolean playbackOK = playback.load(cmper, (short) 0);
         if (playbackOK)
         {
            boolean loadOK = loadFromPlayback(playback);
            suffixName = oldSuffixName;
            return loadOK;
         }
         suffixName = oldSuffixName;
         return false; // no suffix or playback to load
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony loadFromPlayback");
      }
   }

   /**
    * Values are kept even when no table entry matches, so getValues still reports them. valMap.get
    * gives null on a miss, and that is turned back into "" so loadXml sees an unrecognised chord.
    */
   private boolean loadFromPlayback(ChordPlayback playback)
   {
      try
      {
         reset();
         // Reads the values of the record the playback object already points to. Zero values mean
         // nothing to match.
         short[] playbackValues = playback.getAll(playback.getCmper());
         if (playbackValues.length <= 0)
         {
            return false;
         }
         // The key is built from the record's own order of values, so a table entry only matches
         // when its values come in the same order.
         values = new HarmArray(playbackValues);
         name = valMap.get(values);
         if (name != null)
         {  // found a predefined chord type
            return true;
         }
         name = "";
         return false;  // cannot find chord playback lookup name, so not a predefined suffix
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony loadFromFinalePlayback");
      }
   }

   /**
    * Fills values with the plain triad key and names it from valMap: lowercase gives (-12, -9, -5)
    * and "minor", otherwise (-12, -8, -5) and "major". It does not reset, so callers do that
    * first. loadedFromSuffix becomes true although no text was read.
    */
   private void loadDefaultMajorMinor(boolean lowercase)
   {
      try
      {
         if (lowercase)
         {
            values = new HarmArray(-12, -9, -5);
         }
         else
         {
            values = new HarmArray(-12, -8, -5);
         }
         name = valMap.get(values);
         loadedFromSuffix = true;
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony loadDefaultMajorMinor");
      }
   }

   /**
    * Text such as "7sus4" hits suffixMap directly. Text with no table entry makes the playback
    * values of the same record decide, and the text is then kept only for loadXml's spelling
    * checks.
    */
   boolean loadFromFinale(ChordSuffix suffix)
   {  // tries the suffix name first, then the suffix playback values
      try
      {
         reset();

         // Read before the lookup. The playback fallback restores it after its resets.
         suffixName = suffix.getAllInciString();
         
         boolean loadedOK = loadFromSuffixName();
         if (!loadedOK)
         {
            // Reached only when the text lookup missed. Any flags the text parse set are cleared
            // by the playback load.
            loadedOK = loadFromPlayback(suffix.getCmper());
         }         
         return loadedOK;
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony loadFromFinaleSuffix");
      }
   }
   
   /**
    * No text lookup happens here. suffixName survives from whatever the previous load left,
    * because loadFromPlayback restores it.
    */
   boolean loadFromFinalePlayback(short cmper)
   {  // loads only from the playback values, ignoring any suffix name
      return loadFromPlayback(cmper);
   }
   
   /**
    * Reads a suffix only when it is shown and its number is positive. Otherwise, or when the
    * record cannot be loaded, it uses a plain triad and returns true. A record that is found but
    * has unknown text returns false, with no playback fallback, unlike loadFromFinale.
    */
   boolean loadFromFinaleSuffix(short cmper, boolean lowercase, boolean isShowSuffix)
   {
      try
      {
         reset();

         boolean suffixFound = false;

         ChordSuffix suffix = new ChordSuffix(fx, version);
         // A number of 0 or below, or a hidden suffix, skips the record entirely.
         if (isShowSuffix && cmper > 0)
         {
            suffixFound = suffix.load(cmper, (short) 0);
         }
         if (suffixFound)
         {
            suffixName = suffix.getAllInciString(cmper);
            return loadFromSuffixName();
         }
         // The case flag chooses between the major and minor triad keys.
         loadDefaultMajorMinor(lowercase);
         return true;
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony loadFromFinaleCmper");
      }
   }
   
   /**
    * An empty stacked suffix means a plain triad in the case given by lowercase. Any other text
    * needs a table hit; there is no playback fallback here.
    */
   boolean loadFromStackedChordWorkaround(String stackedSuffixName, boolean lowercase)
   {
      try
      {
         reset();

         suffixName = stackedSuffixName;

         boolean loadedOK = false;
         // The empty check comes before normalisation, so a suffix made only of spaces reaches the
         // text lookup and fails there.
         if (suffixName.isEmpty())
         {  // add major or minor triad
            loadDefaultMajorMinor(lowercase);
            loadedOK = true;
         }
         else
         {  // try to load the stacked chord suffix name
            loadedOK = loadFromSuffixName();
         }
         return loadedOK;
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony loadFromStackedChordWorkaround");
      }
   }

   /**
    * Writes font attributes only when the chord font differs from the word font. It needs the
    * layout and chord font set through the setters.
    */
   static void addXmlFont(Element xmlHarmony)
   {
      if (!chordFontMatchesWordFont)
      {
         // The scale factor from Position is applied to the font attributes written onto the
         // harmony element.
         double scaling = Position.getPageAndSystemScalingFactor();
         layout.getWordFont().addFontAttributes(xmlHarmony, scaling, chordFont);
      }
   }

   /**
    * Used for chords the tables could not name. It writes kind "none" with the raw suffix as its
    * text, so the chord text still reaches the output. It overwrites name and kindText on the
    * instance.
    */
   void loadUnknownXml(Element xmlHarmony)
   {
      try
      {
         name = "none";
         kindText = suffixName;

         Document doc = xmlHarmony.getOwnerDocument();
         Element xmlKind = DomTools.createTextElement(doc, "kind", name);
         // Uses the same alignment rule as loadXml: 2 is center, 0 is left, and any other value
         // writes no attribute.
         if (chordHAlign == 2)
         {
            xmlKind.setAttribute("halign", "center");
         }
         else if (chordHAlign == 0)
         {
            xmlKind.setAttribute("halign", "left");
         }

         if (!kindText.isEmpty())
         {
            DomTools.setTextAttribute(xmlKind, "text", kindText, false);
         }

         xmlHarmony.appendChild(xmlKind);
         addXmlFont(xmlHarmony);
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony loadUnknownXml");
      }
   }
   
   /**
    * The root must be appended before loadXml adds the kind and its degrees, so it precedes them
    * in document order. An alter of 0 writes no root-alter. Passing true to loadXml leaves halign
    * off the kind.
    */
   void loadStackedXml(Element xmlHarmony, String stackRootStep, int stackRootAlter)
   {
      try
      {
         Document doc = xmlHarmony.getOwnerDocument();
         // Stacked chords need to write the root element manually and use the stacked root step value
         Element root = doc.createElement("root");
         Element rootStep = DomTools.createTextElement(doc, "root-step", stackRootStep);
         root.appendChild(rootStep);

         // Only a non-zero alter is written; the alter value is not checked against any range
         // here.
         if (stackRootAlter != 0)
         {
            Element rootAlter = DomTools.createTextElement(doc, "root-alter", stackRootAlter);
            root.appendChild(rootAlter);
         }
         xmlHarmony.appendChild(root);
         // The kind and degrees of the stacked chord follow the root written above.
         loadXml(xmlHarmony, true);
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony loadStackedXml");
      }
   }

   /**
    * Writes one kind element, then one degree element per type-value-alter triple in name, then
    * the font. Text and attributes on the kind are chosen from the load flags so that
    * computeSuffixString can rebuild the suffix. Trace for "-7add11omit5": kind "minor-seventh",
    * then subtract 5 with type text "omit", then add 11 with type text "add".
    */
   void loadXml(Element xmlHarmony, boolean stackedChord)
   {
      try
      {
         // Nothing was recognised, so only the font goes out and no kind is written.
         if (name.isEmpty())
         {
            addXmlFont(xmlHarmony);
            return;
         }
         
         // The text "(9)" normalises to "9", which is the dominant-ninth key. Here it is replaced
         // by a major triad with an added 9.
         if (parenthesesDegrees && suffixName.equals("(9)"))
         {  // special case
            name = "major-degrees-add-9-0";
         }
         
         // -1 means there are no degrees. 0 would mean the name starts with the marker and has no
         // kind.
         int degStart = name.indexOf("-degrees-");

         Document doc = xmlHarmony.getOwnerDocument();
         
         String kind = "";
         if (degStart < 0) // no degrees, whole name is kind
         {
            kind = name;
         }
         else if (degStart > 0)
         {  // extract kind from before and ignore it from whole name
            kind = name.substring(0, degStart);
         }
         else
         {
            // A name with degrees but no kind writes only the font.
            addXmlFont(xmlHarmony);
            return;
         }

         // The kind element's text is the kind part alone, e.g. "dominant" for
         // "dominant-degrees-add-9--1".
         Element xmlKind = DomTools.createTextElement(doc, "kind", kind);
         // Stacked chords leave halign off their kind elements.
         if (!stackedChord)
         {
            if (chordHAlign == 2)
            {
               xmlKind.setAttribute("halign", "center");
            }
            else if (chordHAlign == 0)
            {
               xmlKind.setAttribute("halign", "left");
            }
         }
         // A parenthesised or bracketed suffix whose name has no degree part cannot give its
         // degrees back, so the whole suffix becomes the text.
         if ((parenthesesDegrees || bracketDegrees) && degStart < 0)
         {
            kindText = suffixName;
         }

         // The major-minor and other kinds never use kindText, use-symbols, or the parenthesis and
         // bracket attributes. They get the whole suffix as their text when the degrees cannot
         // rebuild it.
         if (kind.equals("major-minor") || kind.equals("other"))
         {
            if (kind.equals("other"))
            {
               useSymbols = false; // symbols not allowed in this case
            }
            // With symbols on, or with shown degrees, a major-minor kind gets no text at all.
            if (!useSymbols && (degStart < 0 || !printDegrees))
            {  // add text representing whole chord because it cannot be reconstructed
               if (!suffixName.isEmpty())
               {
                  DomTools.setTextAttribute(xmlKind, "text", suffixName, true);
               }
            }
         }
         else
         {
            // Clearing useSymbols for dominant and suspended kinds also changes which text branch
            // applies below.
            if (useSymbols)
            {
               if (kind.startsWith("dominant") || kind.startsWith("suspended"))
               {  // some symbols are not predefined for 7 chords
                  useSymbols = false; 
               }
               else
               {
                  xmlKind.setAttribute("use-symbols", "yes");
               }
               // Lookup names starting with "ø7" get kind text "7" next to the symbol. This is set
               // directly, so the later hasAttribute("text") checks see it.
               if (lookupName.startsWith("ø7")) // exception for ø7
               {
                  xmlKind.setAttribute("text", "7");
               }
            }
            
            // kindText is written after two rewrites. For example "^7" becomes "maj7" and a bare
            // "^" becomes "maj".
            if (!kindText.isEmpty())
            {  // if kindText is set then make it the kind text
               // Typed "major triad(b5)" keeps "majortriad" as its kindText, because whitespace is
               // removed before the text before the parenthesis is taken. Here it gets its space
               // back.
               if (kindText.equals("majortriad"))
               {  // special case
                  kindText = "major triad";
               }
               else if (kindText.startsWith("^"))
               {  // convert ^ symbol to maj
                  if (kindText.length() > 1)
                  {
                     kindText = "maj" + kindText.substring(1);  // ^7 -> maj7
                  }
                  else
                  {
                     kindText = "maj";  // ^ -> maj
                  }
               }
               DomTools.setTextAttribute(xmlKind, "text", kindText, false);
            }
            else if (!(degStart >= 0 && printDegrees) && !useSymbols) 
            {  // not degrees appended to kind and not symbolic chord, add text representing whole chord
               // Reached when degrees are hidden or absent and the suffix is textual. For example
               // "alt" writes the text "alt" over a dominant kind whose degrees are hidden.
               DomTools.setTextAttribute(xmlKind, "text", suffixName, true);
            }
            else if (bareTriangle)
            {
               // Only reached when there is no kindText and no whole-suffix text, as with a typed
               // "^".
               DomTools.setTextAttribute(xmlKind, "text", "", true);
            }
            
            // Written only when degrees exist; otherwise the whole suffix already went into the
            // text.
            if (parenthesesDegrees && degStart >= 0)
            {
               xmlKind.setAttribute("parentheses-degrees", "yes");
            }
            else if (bracketDegrees && degStart >= 0)
            {
               xmlKind.setAttribute("bracket-degrees", "yes");
            }
         }

         // susStartDegree stays 0 unless the lookup name, after at most one leading ^ or -, starts
         // with a sus pattern like "13sus". It then marks which added degrees the degree loop
         // hides.
         int susStartDegree = 0;
         String susKind = "";
         if (printDegrees)
         {  
            String susLookup = lookupName;
            String susStart = "";
            // Only one leading prefix is stripped, so "^9sus" is tested as "9sus".
            if (susLookup.startsWith("^") || susLookup.startsWith("-"))
            {
               susStart = susLookup.substring(0, 1);
               susLookup = susLookup.substring(1);
            }
            // find() with an anchored pattern, so the sus text must be at the very start of the
            // stripped name.
            Matcher matcher = susPattern.matcher(susLookup);
            if (matcher.find())  // if a suspended suffix pattern, is set kind text
            {
               String susGroupResult = matcher.group(1);
               try
               {
                  susStartDegree = Integer.parseInt(susGroupResult);
               }
               catch (NumberFormatException e)
               {                  
                  susStartDegree = 0;
               }
               // Always positive after a match, because group 1 is one of 7, 9, 11 or 13.
               if (susStartDegree > 0)
               {
                  susKind = matcher.group(0);
                  // The sus text goes on the kind only if no text is set yet, and either no prefix
                  // was stripped or symbols are on. For example "13susb9" writes "13sus" as its
                  // text.
                  if (!susKind.isEmpty() && (susStart.isEmpty() || useSymbols) && !xmlKind.hasAttribute("text"))
                  {
                     DomTools.setTextAttribute(xmlKind, "text", susKind, false);
                  }
               }                
            }
         }
         else if (useSymbols && (!xmlKind.hasAttribute("text")) && 
                 (lookupName.equals("+9") || lookupName.equals("9+")))
         {  // ADD9 symbolic text get special treatment with lookupName
            // "+9" and "9+" are in suffixNoDegreeSet, so the degree loop writes nothing visible.
            // The 9 therefore has to come from the kind text.
            xmlKind.setAttribute("text", "9");
         }

         // The kind is appended before any degree, so the degrees follow it in document order.
         // computeSuffixString relies on that when it scans the siblings after each kind.
         xmlHarmony.appendChild(xmlKind);
         addXmlFont(xmlHarmony);
         
         // No "-degrees-" marker means there are no triples to parse, so the method ends after the
         // kind.
         if (degStart < 0) 
         {  // no degrees
            return;
         }

         // Skips the nine characters of "-degrees-". Each pass reads the type up to the next
         // hyphen, the value up to the one after that, and the alter up to the hyphen found after
         // valStart+1, so a leading minus in the alter is kept. Trace for "add-9--1": type "add",
         // value "9", no hyphen after, so alter is "-1" and the loop is done.
         degStart += 9;
         boolean done = false;
         int numDegrees = 0;
         while (!done)
         {
            // get "add-9-0", "subtract-3-0", or "alter-5--1" string tokens per MusicXML degree element schema
            int hyphen = name.indexOf("-", degStart);
            // name always comes from the tables and the "(9)" replacement, which all keep the
            // type-value-alter layout this parse needs.
            String type = name.substring(degStart, hyphen);
            int valStart = hyphen + 1;

            hyphen = name.indexOf("-", valStart);
            String value = name.substring(valStart, hyphen);
            valStart = hyphen + 1;

            // if done, get last char range, otherwise get middle char range for alter
            hyphen = name.indexOf("-", valStart + 1);
            String alter = "";
            // No hyphen left means this is the last triple. Otherwise degStart moves past it:
            // "alter-5--1-add-9-0" yields alter "-1", and the next pass starts at "add".
            if (hyphen < 0)
            {
               alter = name.substring(valStart);
               done = true;
            }
            else
            {
               alter = name.substring(valStart, hyphen);
               degStart = hyphen + 1;
            }

            // Counts the degrees written so far. It drives the flat-13 plus-minus exception and
            // the single-altered-7th case.
            numDegrees++;

            Element degree = doc.createElement("degree");

            // Hidden degrees still carry value, alter and type, so the chord's pitches stay
            // complete in the output.
            if (!printDegrees)
            {
               degree.setAttribute("print-object", "no");
            }

            Element degreeValue = DomTools.createTextElement(doc, "degree-value", value);
            
            // Set by the sus check below. When set, both the value text and the type text become
            // empty.
            boolean doNotPrint = false;  // used for flagging removed suspension degrees
            
            if (printDegrees)
            {
               // Reuses the suffix's own wording: "no3rd" gives value text "3rd", and "7no5th"
               // gives "5th".
               if (type.equals("subtract"))
               {  // check for alternative degree text such as "3rd" or "5th"
                  if (value.equals("3") && suffixName.contains("3rd"))
                  {
                     degreeValue.setAttribute("text", "3rd");
                  }
                  else if (value.equals("5") && suffixName.contains("5th"))
                  {
                     degreeValue.setAttribute("text", "5th");
                  }
               }
               else 
               {
                  // For example "°^7" yields the 7th degree with symbol="major", text "7", and an
                  // empty type text.
                  if (majorSymbolDegrees)
                  {  // the degree is printed with the major symbol
                     degreeValue.setAttribute("symbol", "major");
                     degreeValue.setAttribute("text", value);
                  }
                  // Hides unaltered added degrees that the sus text already names. The switch
                  // falls through from the top number down to 7. For "13susb9", degrees add 7, 11
                  // and 13 get empty text, while b9 is altered and still prints, so the output
                  // reads "13sus" plus "b9".
                  if (susStartDegree > 0 && type.equals("add") && alter.equals("0"))
                  {  // remove any suspension degree substring, if it is within the suspension
                     // range -- attempt to retain sus suffixes
                     switch (susStartDegree)
                     {
                        // The missing breaks are intended: each case tests its own number and then
                        // falls into the lower ones.
                        case 13:
                           doNotPrint = value.equals("13");
                        case 11:
                           if (!doNotPrint)
                           {
                              doNotPrint = value.equals("11");
                           }
                        case 9:
                           if (!doNotPrint)
                           {
                              doNotPrint = value.equals("9");
                           }
                        case 7:
                           if (!doNotPrint)
                           {
                              doNotPrint = value.equals("7");
                           }
                        default: break;
                     }
                     // Setting the text to empty rather than print-object no keeps the degree in
                     // the chord's pitch content.
                     if (doNotPrint)
                     {  // found the degree value within the suspension range, don't print it
                        degreeValue.setAttribute("text", "");
                     }
                  }
               }
            }
            
            degree.appendChild(degreeValue);

            // The alter is written as parsed, e.g. "-1", "0" or "1".
            Element degreeAlter = DomTools.createTextElement(doc, "degree-alter", alter);
            boolean thisPlusMinus = false;  // set when this degree uses the plus-minus signs
            // Only altered degrees of a shown, plus-minus suffix take part.
            if (printDegrees && !alter.equals("0") && plusMinus)
            {
               // A flat 13 after the first degree keeps the b spelling. For "7+9b13", the #9 gets
               // plus-minus="yes" and the +, while b13 gets plus-minus="no".
               if (alter.equals("-1") && value.equals("13") && numDegrees > 1)
               {  // handle Finale special plus-minus text and set it to no
                  degreeAlter.setAttribute("plus-minus", "no");
               }
               else
               {
                  degreeAlter.setAttribute("plus-minus", "yes");
                  thisPlusMinus = true;
               }
            }
            
            // alterHow rebuilds the degree's spelling, such as "+9", "#11" or "b13", so it can be
            // searched for in lookupName below.
            String alterHow = "";
            if (alter.equals("1"))
            {
               alterHow = thisPlusMinus ? "+" : "#";
            }
            else if (alter.equals("-1"))
            {
               alterHow = thisPlusMinus ? "-" : "b";
            }

            degree.appendChild(degreeAlter);

            Element degreeType = DomTools.createTextElement(doc, "degree-type", type);
            if (printDegrees)
            {
               // Type-text choice: the sus and major-symbol cases blank it; otherwise the word
               // written before the degree in the lookup name decides.
               if (doNotPrint)
               {
                  degreeType.setAttribute("text", ""); // do not print suspension degree in some cases
               }
               else if (majorSymbolDegrees)
               {
                  degreeType.setAttribute("text", ""); // symbol replaces the "add" string
               }
               else
               {
                  // For "-7add11omit5", subtract 5 looks for "5", finds it at 11, and the text
                  // before it ends in "omit". Add 11 finds "11" at 5, after "-7add", and gets
                  // "add".
                  String typeTextTarget = alterHow + value;                      
                  int typeIndex = lookupName.indexOf(typeTextTarget);
                  // indexOf gives the first occurrence. Requiring an index above 0 excludes a
                  // match at the very start, where no word can come before it.
                  if (typeIndex > 0)
                  {
                     String beforeThisAlter = lookupName.substring(0, typeIndex);
                     // A subtract preceded by neither word gets no type text.
                     if (type.equals("subtract"))
                     {
                        if (beforeThisAlter.endsWith("no"))
                        {
                           degreeType.setAttribute("text", "no");
                        }
                        else if (beforeThisAlter.endsWith("omit"))
                        {
                           degreeType.setAttribute("text", "omit");
                        }
                     }
                     else if (type.equals("add"))
                     {
                        // Only "add" written directly before the degree yields the add text.
                        if (beforeThisAlter.endsWith("add"))
                        {
                           degreeType.setAttribute("text", "add");
                        }
                        else if (value.equals("9") && suffixName.equals("(9)"))
                        {  // special case, don't print "add" for (9)
                           degreeType.setAttribute("text", "");
                        }
                        else if (alter.equals("0") && done)
                        {  // a last unaltered degree written after "+" uses "+" as its add text
                           // For example a suffix ending in "+9" gets "+" as the add text of its
                           // last unaltered 9.
                           String testEnd = "+" + value;  // e.g., +9 uses "+" for the add symbol
                           if (suffixName.endsWith(testEnd))
                           {
                              degreeType.setAttribute("text", "+");
                           }
                        }
                     }
                  }
                  else if (value.equals("7"))
                  {  // check for special case where 7 for maj7 is skipped
                     // Reached when the spelt degree is missing or sits at position 0. An added 7
                     // spelt "maj7" after "add", as in "°7addmaj7", gets type text "add" and value
                     // text "maj7".
                     if (type.equals("add"))
                     {
                        // Only "maj7" written after the start counts.
                        int newTypeIndex = lookupName.indexOf("maj7");
                        if (newTypeIndex > 0)
                        {
                           String beforeThisAlter = lookupName.substring(0, newTypeIndex);
                           if (beforeThisAlter.endsWith("add"))
                           {                              
                              degreeType.setAttribute("text", "add");
                              if (!thisPlusMinus && !degreeValue.hasAttribute("text") &&
                                               !degreeValue.hasAttribute("symbol"))
                              {
                                 degreeValue.setAttribute("text", "maj7");
                              }
                           }
                        }
                     }
                     else if (type.equals("alter") && numDegrees == 1 && done)
                     {
                        // A single altered 7th, as in "-13maj7", gets the value text "maj7" when a
                        // 7 appears after position 0. "#7" is not in that lookup name, which is
                        // why this path is reached.
                        int newTypeIndex = lookupName.indexOf(value);
                        if (newTypeIndex > 0)
                        {
                           if (!thisPlusMinus && !degreeValue.hasAttribute("text") &&
                              !degreeValue.hasAttribute("symbol"))
                           {
                              degreeValue.setAttribute("text", "maj7");
                           }
                        }
                     }
                  }
               }
            }

            // Value, alter and type are appended in that order inside each degree.
            degree.appendChild(degreeType);
            xmlHarmony.appendChild(degree);
         }
      }
      catch (Exception exc)
      {
         throw new DoletRuntimeException(exc, "Harmony loadXml");
      }
   }

   /**
    * Example: kinds dominant and minor, a second root E and no bass give "7" + "/" + "Em", which
    * is "7/Em". The recursion stops at the first missing root or kind, and a bass element stops it
    * too.
    */
   static String computeSuffixString(Element element, int whichKind)
   {  // Returns the non-Finale suffix string consisting of Unicode compatible characters.
      // Returns an empty string if the Nth kind cannot be found.
      // Converts a harmony element into suffix string -- this is somewhat complicated because
      // a harmony can either have a "kind" text, symbol encoding, or degree analysis (and combos).
      // MusicXML allows stacked harmonies, so each element must be the Nth iteration.
      try
      {
         // A missing element gives "" at once.
         if (element == null)
         {
            return "";
         }
         
         // the root text is only added for stacked chords
         String rootText = "";
         
         // Only stacked kinds carry their root. An alter of 1 or -1 is written as # or b; other
         // alter values add nothing.
         if (whichKind > 1)
         {
            Element root = DomTools.getNthChild(element, "root", whichKind);
            if (root == null)
            {
               return "";
            }
            Element rootStep = DomTools.getFirstChild(root, "root-step");
            Element rootAlter = DomTools.getFirstChild(root, "root-alter");
            if (rootStep == null)
            {
               return "";
            }
            rootText = DomTools.getText(rootStep);
            // Without a root-alter, the step letter alone is the root text.
            if (rootAlter != null)
            {
               int rootAlterValue = DomTools.getIntText(rootAlter);
               if (rootAlterValue == 1)
               {
                  rootText += "#";
               }
               else if (rootAlterValue == -1)
               {
                  rootText += "b";
               }
            }
         }

         // The Nth kind pairs with the Nth root read above.
         Element kind = DomTools.getNthChild(element, "kind", whichKind);
         if (kind == null)
         {
            return "";
         }

         String importKindText = "";
         // A kind with use-symbols starts from its symbol, e.g. "major-seventh" gives "^7".
         if (kind.getAttribute("use-symbols").equals("yes"))
         {
            importKindText = defaultKindSymbols.get(DomTools.getText(kind)); // this could be an empty string
         }
         
         // The text attribute refines the symbol, or stands alone when there is no symbol.
         if (kind.hasAttribute("text"))
         {
            String kindTextAttr = kind.getAttribute("text");
            if (!kindTextAttr.isEmpty())
            {
               // For example "^7" with text "9" gives "^9". A one-character symbol such as "-"
               // with text "7" takes the else branch and gives "-7".
               if (importKindText.length() > 1)
               {
                  // keep only the leading symbol character and append the text
                  importKindText = importKindText.substring(0, 1) + kindTextAttr;
               }
               else
               {
                  importKindText += kindTextAttr;
               }
            }
            else if (importKindText.startsWith("^"))
            {
               // For example a major kind with symbols and an empty text gives just "^".
               importKindText = importKindText.substring(0, 1); // keep only the ^ symbol for empty text
            }
         }
         
         boolean usingDefaultKindText = false;
         // Reached without symbols, or when the symbol step left nothing. For example a plain
         // "minor-seventh" gives "m7".
         if (importKindText.isEmpty())
         {
            importKindText = defaultKindText.get(DomTools.getText(kind));  // this could also be an empty string
            usingDefaultKindText = true;
         }

         List<Element> degreeList = new ArrayList<>();

         boolean checkForDegrees = true;
         // A bass only stops the stacked recursion below. The degree scan itself goes on past it.
         boolean hasBass = false;  // default, bass element was not found
         // get all the degree children between this kind and the next root
         Element next = DomTools.nextElementSibling(kind);  // start with the next sibling
         // Collects every degree sibling after this kind up to the next root or function, so a
         // later stacked kind keeps its own degrees.
         while (checkForDegrees)
         {
            if (next == null)  // no more sibling nodes available
            {
               checkForDegrees = false;
               continue;  // ends the loop
            }
            
            String nextTag = next.getTagName();

            if (nextTag.equals("degree"))
            {  // collect all the available degrees
               degreeList.add(next);
            }
            else if (nextTag.equals("root") || nextTag.equals("function"))
            {
               // A root or function starts the next stacked chord.
               checkForDegrees = false;  // the degree stack is finished
            }
            else if (nextTag.equals("bass"))
            {
               // A bass does not stop the scan, so degrees written after it are still collected.
               hasBass = true;  // a bass stops the search for stacked chords below
            }
            next = DomTools.nextElementSibling(next);   
         }

         StringBuilder degreeTextBuilder = new StringBuilder("");
         int len = degreeList.size();
         // With no degrees, the kind text alone (after any root) is the result.
         if (len > 0)
         {
            Degree[] degrees = new Degree[len];
            for (int i = 0; i < len; i++)
            {
               Element e = degreeList.get(i);
               degrees[i] = new Degree(e);
               // Hidden degrees, such as those loadXml marks for suffixNoDegreeSet names, add no
               // text.
               if (degrees[i].isPrintObject()) // only append degree text if print-object "yes"
               {
                  degreeTextBuilder.append(degrees[i].toSuffixString());
               }
            }
         }
         
         String suffixText = rootText + importKindText;
         String degreeText = degreeTextBuilder.toString();
         
         // The parentheses and bracket choice only matters when there is degree text to wrap.
         if (!degreeText.isEmpty())
         {
            // For example "min(maj7)" is cut to "min" before the degree text is added.
            if (usingDefaultKindText)
            {  // remove anything in parentheses, this is done to handle "majorminor" case
               int parenIndex = importKindText.indexOf('(');
               if (parenIndex > 0)
               {
                  importKindText = importKindText.substring(0, parenIndex);
               }
            }
            // The parentheses-degrees and bracket-degrees attributes that loadXml writes decide
            // how the degrees are wrapped.
            if (kind.getAttribute("parentheses-degrees").equals("yes"))
            {  
               suffixText = rootText + importKindText + '(' + degreeText + ')';
            }
            else if (kind.getAttribute("bracket-degrees").equals("yes"))
            {  
               suffixText = rootText + importKindText + '[' + degreeText + ']';
            }
            else
            {  
               suffixText = rootText + importKindText + degreeText;
            }
         }
         
         // look for next stacked chord
         if (!hasBass)
         {
            // whichKind + 1 selects the next kind and root pair. A missing one returns "", which
            // ends the chain.
            String stackedSuffixText = computeSuffixString(element, whichKind + 1);
            // only append stack chord if one was found
            if (!stackedSuffixText.isEmpty())
            {
               // append the next stacked chord suffix
               suffixText += "/" + stackedSuffixText;
            }
         }
         // The result has no whitespace unless the kind or text attributes contain some.
         return suffixText;
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony computeSuffixString");
      }
   }
   
   /**
    * Builds a new chord suffix record from the suffix string of the harmony's first kind and
    * returns its number. It returns -1 when the string is empty or the first create fails. Each
    * character becomes one symbol placed xdisp further right; a b or # is not written itself but
    * flags the next symbol. setChordFont must have run, since chordFont is used at once.
    */
   static short createSuffix(Pdk fx, Element element, Version version)
   {
      try
      {
         // Stacked chords arrive joined with "/", and that "/" is written as an ordinary symbol.
         String suffixString = computeSuffixString(element, 1);
         // Versions before FIN_2012 store a short native symbol; later ones store the full code
         // point.
         boolean useNative = version.LT(Version.FIN_2012);

         int length = suffixString.length();
         short cmper = -1;
         ChordSuffix suffix = new ChordSuffix(fx, version);

         // Both lookups use the chord font's name. Either may give null, and a null result turns
         // its path off.
         MusicFont chordMusicFont = MusicFont.getFont(chordFont.getFontName());
         ChordFont chordChordFont = ChordFont.getFont(chordFont.getFontName());
         // The music-font path is chosen from the two MusicFont lookups and takes precedence over
         // the chord-font path in the loop.
         boolean isMusicFont = (chordMusicFont != null && !MusicFont.hasFont(chordFont.getFontName()));
         boolean isChordFont = (chordChordFont != null);
         short chordFontNumber = chordFont.getFont();

         // Use JazzCord when a music text font cannot show the suffix as plain text.
         boolean useJazzCord = false;
         // When the text converted for the music text font differs from the original, that font
         // cannot show the suffix as plain text.
         if (FinaleFont.isMusicTextFont(chordFont.getFontName()))
         {
            String testSuffix = MusicText.convertMusicTextToText(suffixString, chordFont.getFontName());
            useJazzCord = !(testSuffix.equals(suffixString));
         }
         if (useJazzCord)
         {
            chordChordFont = ChordFont.getFont("JazzCord");
            isChordFont = (chordChordFont != null);
            if (isChordFont)
            {
               chordFontNumber = FontInfo.fontNameToNum(fx, version, "JazzCord");
            }
         }

         // The running horizontal offset. It grows only after a symbol is created, so a skipped b
         // or # takes up no space.
         short xdisp = 0;
         boolean prefixSharp = false;
         boolean prefixFlat = false;
         boolean wholeStringMatch = false; // special case for Jazz and other chord fonts, use string instead of char
         // Advances by code point, so a character outside the basic plane is one symbol.
         for (int offset = 0; offset < length; )
         {
            int suffixCodePoint = suffixString.codePointAt(offset);
            boolean musicFontChar = false;
            boolean textFontChar = false;
            int thisSymbol = suffixCodePoint;
            // Defaults to the code point itself; the font branches below may replace both values.
            short nativeChar = (short) thisSymbol;

            // Font lookups use a single UTF-16 unit at offset. Only '^' and '-' get special
            // treatment when neither font path applies.
            if (isMusicFont)
            {
               String musicCharLookup = suffixString.substring(offset, offset + 1);
               if (chordMusicFont.hasChordSymbol(musicCharLookup))
               {
                  thisSymbol = chordMusicFont.getChordSymbol(musicCharLookup);
                  if (useNative)
                  {
                     nativeChar = (short) thisSymbol;
                  }
               }
            }
            else if (isChordFont)
            {  // do the whole string for the first character
               // A chord font holding a glyph for the whole suffix writes it as one symbol. The
               // loop then ends after this pass.
               if (offset == 0 && chordChordFont.hasChordSymbol(suffixString))
               {
                  thisSymbol = chordChordFont.getChordSymbol(suffixString);
                  if (useNative)
                  {
                     nativeChar = (short) thisSymbol;
                  }
                  // the whole string is written as one symbol
                  wholeStringMatch = true;
               }
               // otherwise substitute single characters where the chord font has them
               if (!wholeStringMatch)
               {
                  // Per-character substitution; characters the chord font lacks keep their own
                  // code point.
                  String chordCharLookup = suffixString.substring(offset, offset + 1);
                  if (chordChordFont.hasChordSymbol(chordCharLookup))
                  {
                     thisSymbol = chordChordFont.getChordSymbol(chordCharLookup);
                     if (useNative)
                     {
                        nativeChar = (short) thisSymbol;
                     }
                  }
               }
            }
            else if (suffixCodePoint == '^')
            {
               // '^' and '-' are marked musicFontChar, which writes them at double size in font 0
               // below.
               thisSymbol = 177;
               if (useNative)
               {
                  nativeChar = (short) thisSymbol;
               }
               musicFontChar = true;
            }
            else if (suffixCodePoint == '-')
            {
               thisSymbol = 45;
               if (useNative)
               {
                  nativeChar = (short) thisSymbol;
               }
               musicFontChar = true;
            }

            // Uses the same version split as useNative: the short symbol or the full code point.
            if (version.LT(Version.FIN_2012))
            {
               suffix.setSymbolNative(nativeChar);
            }
            else
            {
               suffix.setSymbol(thisSymbol);
            }
            suffix.setXdisp(xdisp);
            // For a musicFontChar, the size doubles and the vertical offset equals that size. With
            // chord size 10 the symbol has size 20 and ydisp 20, and the following xdisp step uses
            // 20.
            if (musicFontChar)
            {
               suffix.setSize((short) (chordFont.getSize() * 2));
               suffix.setFont((short) 0);
               suffix.setYdisp(suffix.getSize());
            }
            else
            {
               suffix.setSize(chordFont.getSize());
               suffix.setFont(chordFontNumber);
               suffix.setYdisp((short) 0);
            }
            suffix.setEfx(chordFont.getEfx());
            // The flag comes from the previous character. "7b9" writes '7' with flag 0; the 'b' is
            // not created; '9' is created with flag 128, and a '#' would give 64 instead.
            short suffixFlag = 0;
            if (prefixFlat)
            {
               suffixFlag = 128;
            }
            else if (prefixSharp)
            {
               suffixFlag = 64;
            }
            suffix.setFlag(suffixFlag);
            // A b or # sets a prefix only when it is not the last character and no prefix is
            // pending. A trailing "b", or a "b" right after a prefix, is written as an ordinary
            // symbol.
            if (offset < length - 1  && !prefixSharp && !prefixFlat)
            {
               if (suffixCodePoint == 'b')
               {
                  prefixFlat = true;
               }
               else if (suffixCodePoint == '#')
               {
                  prefixSharp = true;
               }
            }
            else
            {
               prefixFlat = false;
               prefixSharp = false;
            }
            
            // A pending prefix skips creation, so the b or # itself never becomes a symbol.
            if (!prefixFlat && !prefixSharp)
            {
               boolean ok = false;
               // A new record is made for the symbol at offset 0, or at offset 1 when a prefix at
               // 0 flagged it. Every later symbol is added to that record's number.
               if (offset == 0 || (suffixFlag != 0 && offset == 1))
               {  // the first symbol creates a new suffix
                  ok = suffix.create((short) -1, (short) -1);
                  if (ok)
                  {
                     cmper = suffix.getCmper();
                  }
               }
               else
               {  // later symbols are added to that suffix
                  ok = suffix.create(cmper, (short) -1);
               }
               // A failed create stops the loop. cmper keeps whatever the first create returned,
               // or -1 if it failed.
               if (!ok)
               {
                  break;
               }
               // Advance per created symbol: M or m moves 3×size, i moves 1×size, a flagged symbol
               // 4×size, anything else 2×size. For "m7" with size 10 and no special font, '7' sits
               // at 30 and xdisp ends at 50.
               if (suffixCodePoint == 'M' || suffixCodePoint == 'm')
               {
                  xdisp += suffix.getSize() * 3;
               }
               else if (suffixCodePoint == 'i')
               {
                  xdisp += suffix.getSize();
               }
               else if (suffixFlag != 0) // flat or sharp
               {
                  xdisp += suffix.getSize() * 4;
               }
               else
               {
                  xdisp += suffix.getSize() * 2;
               }
            }
            // The skip is by code point, matching the read at the top of the loop.
            offset += Character.charCount(suffixCodePoint);
            // After a whole-string glyph no other character is written.
            if (wholeStringMatch)
            {
               break;
            }
         }
         // The number of the record made for the first created symbol.
         return cmper;
      }
      catch (Exception e)
      {
         throw new DoletRuntimeException(e, "Harmony createSuffix");
      }
   }
}
