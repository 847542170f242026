package com.talvovia.finaletools;

/**
* Lets you query and set current defaults for Lyrics.
* Use {@link Prefs#load()} and {@link Prefs#save()} to initialize and save changes, respectively.
*/
final class LyricPrefs extends Prefs
{
   /**
    * Creates an instance for the given version.
    */
   LyricPrefs(Pdk fx, Version version)
   {
      // The record tag selects which stored preference block load() and save() read and write;
      // every field below is its in-memory copy until save() is called.
      super(fx, Extag.PF_LYRIC_PREFS_26_2, version);
   }
      
   /**
    * Returns the hyphen char.
    */
   int getHyphenChar()
   {
      // The value is returned as stored; no character range or encoding is checked here.
      return hyphenChar;
   }
   /**Sets Hyphen char. */
   void setHyphenChar(int hyphenChar)
   {
      this.hyphenChar = hyphenChar;
   }
   /** Hyphen char. */
   private int hyphenChar = 0;
      
   /**
    * Returns the maximum amount of space seen as inter-word space, as compared with making a hyphen.
    */
   int getMaxHyphenSeparation()
   {
      return maxHyphenSeparation;
   }
   /**Sets Max hyphen separ. */
   void setMaxHyphenSeparation(int maxHyphenSeparation)
   {
      this.maxHyphenSeparation = maxHyphenSeparation;
   }
   /** Max hyphen separ. */
   private int maxHyphenSeparation = 0;
      
   /**
    * Returns word Extension vert offset.
    */
   short getWordExtVertOffset()
   {
      return wordExtVertOffset;
   }
   /**Sets Word Ext Vert offset. */
   void setWordExtVertOffset(short wordExtVertOffset)
   {
      this.wordExtVertOffset = wordExtVertOffset;
   }
   /** Word Ext Vert offset. */
   private short wordExtVertOffset = 0;
      
   /**
    * Returns word Extension horz offset.
    */
   short getWordExtHorzOffset()
   {
      return wordExtHorzOffset;
   }
   /**Sets Word Ext Horz offset. */
   void setWordExtHorzOffset(short wordExtHorzOffset)
   {
      this.wordExtHorzOffset = wordExtHorzOffset;
   }
   /** Word Ext Horz offset. */
   private short wordExtHorzOffset = 0;
      
   /**
    * Returns the Use smart word Extension.
    */
   boolean isUseSmartWordExtensions()
   {
      return useSmartWordExtensions;
   }
   /**Sets Use smart word ext. */
   void setUseSmartWordExtensions(boolean useSmartWordExtensions)
   {
      this.useSmartWordExtensions = useSmartWordExtensions;
   }
   /** Use smart word ext. */
   private boolean useSmartWordExtensions = false;
      
   /**
    * Returns the Use alternate hyphen font.
    */
   boolean isUseAlternateHyphenFont()
   {
      return useAlternateHyphenFont;
   }
   /**Sets Use alt hyphen font. */
   void setUseAlternateHyphenFont(boolean useAlternateHyphenFont)
   {
      this.useAlternateHyphenFont = useAlternateHyphenFont;
   }
   /** Use alt hyphen font. */
   private boolean useAlternateHyphenFont = false;
      
   /**
    * Returns the Alt hyphen font ID.
    */
   short getAlternateHyphenFontID()
   {
      return alternateHyphenFontID;
   }
   /**Sets Alt hyphen font ID. */
   void setAlternateHyphenFontID(short alternateHyphenFontID)
   {
      this.alternateHyphenFontID = alternateHyphenFontID;
   }
   /** Alt hyphen font ID. */
   private short alternateHyphenFontID = 0;
      
   /**
    * Returns the Alt hyphen font size.
    */
   short getAlternateHyphenFontSize()
   {
      return alternateHyphenFontSize;
   }
   /**Sets Alt hyphen font size. */
   void setAlternateHyphenFontSize(short alternateHyphenFontSize)
   {
      this.alternateHyphenFontSize = alternateHyphenFontSize;
   }
   /** Alt hyphen font size. */
   private short alternateHyphenFontSize = 0;
      
   /**
    * Returns the Alt hyphen font Efx.
    */
   short getAlternateHyphenFontEfx()
   {
      return alternateHyphenFontEfx;
   }
   /**Sets Alt hyphen font Efx. */
   void setAlternateHyphenFontEfx(short alternateHyphenFontEfx)
   {
      this.alternateHyphenFontEfx = alternateHyphenFontEfx;
   }
   /** Alt hyphen font Efx. */
   private short alternateHyphenFontEfx = 0;
      
   /**
    * Returns the Use smart hyphens.
    */
   boolean isUseSmartHyphens()
   {
      return useSmartHyphens;
   }
   /**Sets Use smart hyphens. */
   void setUseSmartHyphens(boolean useSmartHyphens)
   {
      this.useSmartHyphens = useSmartHyphens;
   }
   /** Use smart hyphens. */
   private boolean useSmartHyphens = false;
      
   /**
    * Returns the Smart hyphen start.
    */
   short getSmartHyphenStart()
   {
      return smartHyphenStart;
   }
   /**Sets Smart hyphen start. */
   void setSmartHyphenStart(short smartHyphenStart)
   {
      this.smartHyphenStart = smartHyphenStart;
   }
   /** Smart hyphen start. */
   private short smartHyphenStart = 0;
      
   /**
    * Returns the Word ext need underscore.
    */
   boolean isWordExtNeedUnderscore()
   {
      return wordExtNeedUnderscore;
   }
   /**Sets Word ext need undersc. */
   void setWordExtNeedUnderscore(boolean wordExtNeedUnderscore)
   {
      this.wordExtNeedUnderscore = wordExtNeedUnderscore;
   }
   /** Word ext need undersc. */
   private boolean wordExtNeedUnderscore = false;
      
   /**
    * Returns the Word ext min length.
    */
   short getWordExtWordExtMinLengthMinLength()
   {
      return wordExtMinLength;
   }
   /**Sets Word ext min length. */
   void setWordExtMinLength(short wordExtMinLength)
   {
      this.wordExtMinLength = wordExtMinLength;
   }
   /** Word ext min length. */
   private short wordExtMinLength = 0;
      
   /**
    * Returns the Word ext offset to notehead.
    */
   boolean isWordExtOffsetToNotehead()
   {
      return wordExtOffsetToNotehead;
   }
   /**Sets Word ext offset to note. */
   void setWordExtOffsetToNotehead(boolean wordExtOffsetToNotehead)
   {
      this.wordExtOffsetToNotehead = wordExtOffsetToNotehead;
   }
   /** Word ext offset to note. */
   private boolean wordExtOffsetToNotehead = false;
      
   /**
    * Returns the Lyric use edge punctuation.
    */
   boolean isLyricUseEdgePunctuation()
   {
      return lyricUseEdgePunctuation;
   }
   /**Sets Lyric use edge punct. */
   void setLyricUseEdgePunctuation(boolean lyricUseEdgePunctuation)
   {
      this.lyricUseEdgePunctuation = lyricUseEdgePunctuation;
   }
   /** Lyric use edge punct. */
   private boolean lyricUseEdgePunctuation = false;
      
   /**
    * Returns the Autonumber verses.
    */
   boolean isAutoNumberVerses()
   {
      return autoNumberVerses;
   }
   /**Sets Autonumber verses. */
   void setAutoNumberVerses(boolean autoNumberVerses)
   {
      this.autoNumberVerses = autoNumberVerses;
   }
   /** Autonumber verses. */
   private boolean autoNumberVerses = false;
      
   /**
    * Returns the Autonumber choruses.
    */
   boolean isAutoNumberChoruses()
   {
      return autoNumberChoruses;
   }
   /**Sets Autonumber choruses. */
   void setAutoNumberChoruses(boolean autoNumberChoruses)
   {
      this.autoNumberChoruses = autoNumberChoruses;
   }
   /** Autonumber choruses. */
   private boolean autoNumberChoruses = false;
      
   /**
    * Returns the Autonumber sections.
    */
   boolean isAutoNumberSections()
   {
      return autoNumberSections;
   }
   /**Sets Autonumber sections. */
   void setAutoNumberSections(boolean autoNumberSections)
   {
      this.autoNumberSections = autoNumberSections;
   }
   /** Autonumber sections. */
   private boolean autoNumberSections = false;
      
   /**
    * Returns the Lyric autonumber type.
    * @see com.talvovia.finaletools.LyricPrefs.AutoNumberType
    */
   short getLyricAutoNumType()
   {
      return lyricAutoNumType;
   }
   /**Sets Lyric autonum type. */
   void setLyricAutoNumType(short lyricAutoNumType)
   {
      this.lyricAutoNumType = lyricAutoNumType;
   }
   /** Lyric autonum type. */
   private short lyricAutoNumType = 0;
      
   /**
    * Returns the Word ext line width.
    */
   short getWordExtLineWidth()
   {
      return wordExtLineWidth;
   }
   /**Sets Word ext line width. */
   void setWordExtLineWidth(short wordExtLineWidth)
   {
      this.wordExtLineWidth = wordExtLineWidth;
   }
   /** Word ext line width. */
   private short wordExtLineWidth = 0;
      
   /**
    * Returns the Punctuation to ignore.
    */
   String getLyricPunctuationToIgnore()
   {
      return lyricPunctuationToIgnore;
   }
   /**Sets Punct to ignore. */
   void setLyricPunctuationToIgnore(String lyricPunctuationToIgnore)
   {
      this.lyricPunctuationToIgnore = lyricPunctuationToIgnore;
   }
   /** Punct to ignore. */
   private String lyricPunctuationToIgnore = "";
      
   /**
    * Returns the Word Extension Syll flags.
    */
   short getWordExtensionSyllFlags()
   {
      return wordExtensionSyllFlags;
   }
   /**Sets Word ext Syll flags. */
   void setWordExtensionSyllFlags(short wordExtensionSyllFlags)
   {
      this.wordExtensionSyllFlags = wordExtensionSyllFlags;
   }
   /** Word extension flags. */
   private short wordExtensionSyllFlags = 0;
      
   /**
    * Returns the Word Extension Syll alignment.
    */
   short getWordExtensionSyllAlign()
   {
      return wordExtensionSyllAlign;
   }
   /**Sets Word ext Syll alignment. */
   void setWordExtensionSyllAlign(short wordExtensionSyllAlign)
   {
      this.wordExtensionSyllAlign = wordExtensionSyllAlign;
   }
   /** Word extension alignment. */
   private short wordExtensionSyllAlign = 0;
      
   /**
    * Returns the Word Extension Syll justification.
    */
   short getWordExtensionSyllJusti()
   {
      return wordExtensionSyllJusti;
   }
   /**Sets Word ext Syll justification. */
   void setWordExtensionSyllJusti(short wordExtensionSyllJusti)
   {
      this.wordExtensionSyllJusti = wordExtensionSyllJusti;
   }
   /** Word extension justification. */
   private short wordExtensionSyllJusti = 0;
      
   /**
    * Returns the First Syll flags.
    */
   short getFirstSyllFlags()
   {
      return firstSyllFlags;
   }
   /**Sets First Syll flags. */
   void setFirstSyllFlags(short firstSyllFlags)
   {
      this.firstSyllFlags = firstSyllFlags;
   }
   /** First Syll flags. */
   private short firstSyllFlags = 0;
      
   /**
    * Returns the First Syll alignment.
    */
   short getFirstSyllAlign()
   {
      return firstSyllAlign;
   }
   /**Sets First Syll alignment. */
   void setFirstSyllAlign(short firstSyllAlign)
   {
      this.firstSyllAlign = firstSyllAlign;
   }
   /** First Syll alignment. */
   private short firstSyllAlign = 0;
      
   /**
    * Returns the First Syll justification.
    */
   short getFirstSyllJusti()
   {
      return firstSyllJusti;
   }
   /**Sets First Syll justification. */
   void setFirstSyllJusti(short firstSyllJusti)
   {
      this.firstSyllJusti = firstSyllJusti;
   }
   /** First Syll justification. */
   private short firstSyllJusti = 0;
      
   /**
    * Returns the Start system Syll flags.
    */
   short getStartSysSyllFlags()
   {
      return startSysSyllFlags;
   }
   /**Sets Start system Syll flags. */
   void setStartSysSyllFlags(short startSysSyllFlags)
   {
      this.startSysSyllFlags = startSysSyllFlags;
   }
   /** Start system Syll flags. */
   private short startSysSyllFlags = 0;
      
   /**
    * Returns the Start system Syll alignment.
    */
   short getStartSysSyllAlign()
   {
      return startSysSyllAlign;
   }
   /**Sets Start system Syll align. */
   void setStartSysSyllAlign(short startSysSyllAlign)
   {
      this.startSysSyllAlign = startSysSyllAlign;
   }
   /** Start system Syll alignment. */
   private short startSysSyllAlign = 0;
      
   /**
    * Returns the Start system Syll justification.
    */
   short getStartSysSyllJusti()
   {
      return startSysSyllJusti;
   }
   /**Sets Start system Syll justi. */
   void setStartSysSyllJusti(short startSysSyllJusti)
   {
      this.startSysSyllJusti = startSysSyllJusti;
   }
   /** Start system Syll justification. */
   private short startSysSyllJusti = 0;
      
   /**
    * Returns the Other syllables alignment.
    */
   short getOthersSyllAlign()
   {
      return othersSyllAlign;
   }
   /**Sets Other syllables alignment. */
   void setOthersSyllAlign(short othersSyllAlign)
   {
      this.othersSyllAlign = othersSyllAlign;
   }
   /** Other syllables alignment. */
   private short othersSyllAlign = 0;
      
   /**
    * Returns the Other syllables justification.
    */
   short getOthersSyllJusti()
   {
      return othersSyllJusti;
   }
   /**Sets Other syllables justifi. */
   void setOthersSyllJusti(short othersSyllJusti)
   {
      this.othersSyllJusti = othersSyllJusti;
   }
   /** Other syllables justification. */
   private short othersSyllJusti = 0;
      
   /**
    * Returns the System start offset.
    */
   short getSysStartOffset()
   {
      return sysStartOffset;
   }
   /**Sets System start offset. */
   void setSysStartOffset(short sysStartOffset)
   {
      this.sysStartOffset = sysStartOffset;
   }
   /** System start offset. */
   private short sysStartOffset = 0;
      
   /**
    * Returns the System end offset.
    */
   short getSysEndOffset()
   {
      return sysEndOffset;
   }
   /**Sets System end offset. */
   void setSysEndOffset(short sysEndOffset)
   {
      this.sysEndOffset = sysEndOffset;
   }
   /** System end offset. */
   private short sysEndOffset = 0;
      
   /**
    * Returns the Note offset.
    */
   short getNoteOffset()
   {
      return noteOffset;
   }
   /**Sets Note offset. */
   void setNoteOffset(short noteOffset)
   {
      this.noteOffset = noteOffset;
   }
   /** Note offset. */
   private short noteOffset = 0;
      
   /**
    * Returns the Dot note offset.
    */
   short getDotNoteOffset()
   {
      return dotNoteOffset;
   }
   /**Sets Dot note offset. */
   void setDotNoteOffset(short dotNoteOffset)
   {
      this.dotNoteOffset = dotNoteOffset;
   }
   /** Dot note offset. */
   private short dotNoteOffset = 0;
      
   /**
    * Returns the Duration offset.
    */
   short getDurationOffset()
   {
      return durationOffset;
   }
   /**Sets Duration offset. */
   void setDurationOffset(short durationOffset)
   {
      this.durationOffset = durationOffset;
   }
   /** Duration offset. */
   private short durationOffset = 0;
      
   /**
    * Indicates whether to use alignment and justification within the syllable flags for Word extension
    */
   boolean isWordExtensionUseAlignJusti()
   {
      // Only the high bit 0x8000 is tested, so any other bits stored in the flags short do not
      // affect the result.
      return ((getWordExtensionSyllFlags() & USE_ALIGN_JUSTI) != 0);
   }
   
   /**
    * Tells whether to use alignment and justification we defined within the syllable flags for 
    * Word extension.
    */
   void setWordExtensionUseAlignJusti(boolean value)
   {
      if (value)
      {
         // Setting only the high bit leaves every other bit of the stored flags unchanged.
         this.wordExtensionSyllFlags |= USE_ALIGN_JUSTI;
      }
      else
      {
         // Clearing with the complement of 0x8000 keeps the other fifteen bits intact, so a flags
         // value of 0x8003 becomes 0x0003.
         this.wordExtensionSyllFlags &= ~USE_ALIGN_JUSTI;
      }
   }
   
   /*
    * Indicates whether to use alignment and justification within the syllable flags for First syllable
    */
   boolean isFirstSyllUseAlignJusti()
   {
      // This reads the same high bit as the word extension test, but from the first syllable
      // flags.
      return ((getFirstSyllFlags() & USE_ALIGN_JUSTI) != 0);
   }
   
   /**
    * Tells whether to use the alignment and justification we defined within the syllable flags.
    */  
   void setFirstSyllUseAlignJusti(boolean value)
   {
      if (value)
      {
         // Only the 0x8000 bit changes; firstSyllAlign and firstSyllJusti themselves are left
         // untouched.
         this.firstSyllFlags |= USE_ALIGN_JUSTI;
      }
      else
      {
         // Clearing the bit keeps the stored alignment and justification values, so setting the
         // flag again later brings them back into use.
         this.firstSyllFlags &= ~USE_ALIGN_JUSTI;
      }
   }
   
   /*
    * Indicates whether to use alignment and justification within the syllable flags for a 
    * First syllable following a system start.
    */
   boolean isStartSysUseAlignJusti()
   {
      // This tests the flags for a syllable at the start of a system, independently of the first
      // syllable flags.
      return ((getStartSysSyllFlags() & USE_ALIGN_JUSTI) != 0);
   }
   
   /**
    * Tells whether to use the alignment and justification we defined within the syllable flags.
    */  
   void setStartSysUseAlignJusti(boolean value)
   {
      if (value)
      {
         // Only the high bit changes; the other start system bits are kept.
         this.startSysSyllFlags |= USE_ALIGN_JUSTI;
      }
      else
      {
         // For example, a value of 0x8001 becomes 0x0001 after this line.
         this.startSysSyllFlags &= ~USE_ALIGN_JUSTI;
      }
   }
   
   /**
    * Sets the other syllables alignment and justification to center and turns off the
    * defined alignment and justification flags.
    * @param nfx Pass the {@link Pdk} instance.
    * @param version Pass the {@link Version} instance.
    * @return false if the preferences could not be loaded or saved.
    */
   static boolean setCenterDefaults(Pdk nfx, Version version)
   {
      try
      {
         // A fresh instance is built here so that this static helper does not depend on, or
         // change, any LyricPrefs object held by a caller.
         LyricPrefs lyricPrefs = new LyricPrefs(nfx, version);
         
         // The stored values must be loaded first; otherwise save() would write the zero and false
         // field defaults over every lyric preference, not just the ones changed below.
         boolean ok = lyricPrefs.load();   
         if (!ok)
         {
            // Nothing is saved when loading fails, so the stored preferences stay as they were.
            return false;
         }
                  
         // Clearing all three flags stops the first, start system and word extension syllables
         // from using their own alignment, so the values set next govern placement.
         lyricPrefs.setStartSysUseAlignJusti(false);
         lyricPrefs.setFirstSyllUseAlignJusti(false);
         lyricPrefs.setWordExtensionUseAlignJusti(false);

         // The value 1 is written for both alignment and justification; the method's documentation
         // calls the result center.
         lyricPrefs.setOthersSyllAlign((short)1);
         lyricPrefs.setOthersSyllJusti((short)1); 
        
         return lyricPrefs.save();
      }
      catch (Exception e)
      {
         // Every checked or runtime exception from loading, setting or saving is wrapped in one
         // unchecked exception carrying this method name.
         throw new DoletRuntimeException(e, "LyricPrefs setCenterDefaults");
      }
   }

   
   /**
    * Auto-number type.
    */
   interface AutoNumberType
   {
   /**
    * Auto-number type.
    * Values are for use with {@link #getLyricAutoNumType() lyricAutoNumType}.
    */
      static final short STAGGER = 0
      , ALIGN = 1;
   }


   /* Flag 0x8000 set means to use the alignment and justification we defined rather than the
    * from syllable, system break, and "other syllable" locations.
    */
   private static final short USE_ALIGN_JUSTI = (short)0x8000; 	    
}
