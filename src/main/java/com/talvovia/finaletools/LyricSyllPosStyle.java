package com.talvovia.finaletools;

/**
* Provides access to a consolidated set of lyric syllable alignment fields from both
* {@link LyricPrefs} and {@link Settings87}.
*/
final class LyricSyllPosStyle
{
   /**
    * Loads the values from a {@link LyricPrefs} instance.
    */
   void load(LyricPrefs lyricPrefs)
   {
      // Both overloads copy the same eleven fields, so a caller can read either source through one
      // interface; a later load call overwrites every field.
      wordExtensionSyllFlags = lyricPrefs.getWordExtensionSyllFlags();
      wordExtensionSyllAlign = lyricPrefs.getWordExtensionSyllAlign();
      wordExtensionSyllJusti = lyricPrefs.getWordExtensionSyllJusti();
   
      firstSyllFlags = lyricPrefs.getFirstSyllFlags();
      firstSyllAlign = lyricPrefs.getFirstSyllAlign();
      firstSyllJusti = lyricPrefs.getFirstSyllJusti();
   
      startSysSyllFlags = lyricPrefs.getStartSysSyllFlags();
      startSysSyllAlign = lyricPrefs.getStartSysSyllAlign();
      startSysSyllJusti = lyricPrefs.getStartSysSyllJusti();
   
      // Other syllables have only alignment and justification here; there is no flags field to
      // copy for them.
      othersSyllAlign = lyricPrefs.getOthersSyllAlign();
      othersSyllJusti = lyricPrefs.getOthersSyllJusti();
   }
   
   /**
    * Loads the values from a {@link Settings87} instance.
    */
   void load(Settings87 settings87)
   {
      // This overload replaces all values loaded earlier, including any that came from a
      // LyricPrefs instance.
      wordExtensionSyllFlags = settings87.getWordExtensionSyllFlags();
      wordExtensionSyllAlign = settings87.getWordExtensionSyllAlign();
      wordExtensionSyllJusti = settings87.getWordExtensionSyllJusti();
   
      firstSyllFlags = settings87.getFirstSyllFlags();
      firstSyllAlign = settings87.getFirstSyllAlign();
      firstSyllJusti = settings87.getFirstSyllJusti();
   
      startSysSyllFlags = settings87.getStartSysSyllFlags();
      startSysSyllAlign = settings87.getStartSysSyllAlign();
      startSysSyllJusti = settings87.getStartSysSyllJusti();

      othersSyllAlign = settings87.getOthersSyllAlign();
      othersSyllJusti = settings87.getOthersSyllJusti();  
   }
   
   /**
    * Returns the Word Extension Syll flags.
    */
   short getWordExtensionSyllFlags()
   {
      return wordExtensionSyllFlags;
   }
   
   /**
    * Returns the Word Extension Syll alignment.
    */
   short getWordExtensionSyllAlign()
   {
      return wordExtensionSyllAlign;
   }
   
   /**
    * Returns the Word Extension Syll justification.
    */
   short getWordExtensionSyllJusti()
   {
      return wordExtensionSyllJusti;
   }
      
   /**
    * Returns the First Syll flags.
    */
   short getFirstSyllFlags()
   {
      return firstSyllFlags;
   }
   
   /**
    * Returns the First Syll alignment.
    */
   short getFirstSyllAlign()
   {
      return firstSyllAlign;
   }
   
   /**
    * Returns the First Syll justification.
    */
   short getFirstSyllJusti()
   {
      return firstSyllJusti;
   }
      
   /**
    * Returns the Start system Syll flags.
    */
   short getStartSysSyllFlags()
   {
      return startSysSyllFlags;
   }
   
   
   /**
    * Returns the Start system Syll alignment.
    */
   short getStartSysSyllAlign()
   {
      return startSysSyllAlign;
   }
   
   
   /**
    * Returns the Start system Syll justification.
    */
   short getStartSysSyllJusti()
   {
      return startSysSyllJusti;
   }

   /**
    * Returns the Other syllables alignment.
    */
   short getOthersSyllAlign()
   {
      return othersSyllAlign;
   }
      
   /**
    * Returns the Other syllables justification.
    */
   short getOthersSyllJusti()
   {
      return othersSyllJusti;
   }
   
   /**
    * Indicates whether to use alignment and justification within the syllable flags for Word extension
    */
   boolean isWordExtensionUseAlignJusti()
   {
      // These tests work on the copied flags, so they reflect the source as it was at the last
      // load, not later changes to that source.
      return ((getWordExtensionSyllFlags() & USE_ALIGN_JUSTI) != 0);
   }
   
   /*
    * Indicates whether to use alignment and justification within the syllable flags for First syllable
    */
   boolean isFirstSyllUseAlignJusti()
   {
      return ((getFirstSyllFlags() & USE_ALIGN_JUSTI) != 0);
   }  
   
   /*
    * Indicates whether to use alignment and justification within the syllable flags for a 
    * First syllable following a system start.
    */
   boolean isStartSysUseAlignJusti()
   {
      return ((getStartSysSyllFlags() & USE_ALIGN_JUSTI) != 0);
   }
     
   /* Flag 0x8000 set means to use the alignment and justification we defined rather than the
    * from syllable, system break, and "other syllable" locations.
    */
   private static final short USE_ALIGN_JUSTI = (short)0x8000; 	    
      
   /**
    * Before any load call every value is zero, so all three use-alignment tests return false.
    */
   private short wordExtensionSyllFlags = 0;
   private short wordExtensionSyllAlign = 0;
   private short wordExtensionSyllJusti = 0;
   
   private short firstSyllFlags = 0;
   private short firstSyllAlign = 0;
   private short firstSyllJusti = 0;
   
   private short startSysSyllFlags = 0;
   private short startSysSyllAlign = 0;
   private short startSysSyllJusti = 0;
      
   private short othersSyllAlign = 0;
   private short othersSyllJusti = 0;   
}
