/*
 * Stores twelve slur shape values, a default, an inset and a height for each of short, medium,
 * long and extra long slurs, in a two-row table with one getter and setter per value. load fills
 * the table from the Pdk one row at a time, and save writes it back the same way. Callers should
 * edit values after load and before save, since save sends whatever the table holds. Any exception
 * from the Pdk is rethrown as a DoletRuntimeException that carries a message from the static
 * table.
 */
package com.talvovia.finaletools;

final class Settings52 extends Settings
{
  /**
   * Number of rows that load and save move, and the upper bound of their row loops.
   */
  static private final short maxInci=2;
  /**
   * Row 0 holds short values in columns 0-2 and medium values in 3-5; row 1 holds long and extra
   * long in the same pattern. Each group is ordered default, inset, height.
   */
  private final short [][] allValues={{0,0,0,0,0,0},{0,0,0,0,0,0}};
  private final Pdk fx;
  
  private void setFlagBit(int inci,int idx,short mask,boolean val)
  {
    final int [] versionFlags=Version.b();
    if (val)
    {
      allValues[inci][idx]|=mask;
      if (versionFlags==null) return; 
    }
    allValues[inci][idx]&=~mask;
  }
  
  Settings52(Pdk inFx)
  {
    super(inFx,Extag.XOT_SETTINGS_52);
    fx=inFx;
  }
    
  short getSlurShortDef()
  {
    return allValues[0][0];
  }
  
  void setSlurShortDef(short v)
  {
    allValues[0][0]=v;
  }
  
  short getSlurShortInset()
  {
    return allValues[0][1];
  }
  
  void setSlurShortInset(short v)
  {
    allValues[0][1]=v;
  }
  
  short getSlurShortHeight()
  {
    return allValues[0][2];
  }
  
  void setSlurShortHeight(short v)
  {
    allValues[0][2]=v;
  }

  short getSlurMediumDef()
  {
    return allValues[0][3];
  }
  
  void setSlurMediumDef(short v)
  {
    allValues[0][3]=v;
  }
  
  short getSlurMediumInset()
  {
    return allValues[0][4];
  }
  
  void setSlurMediumInset(short v)
  {
    allValues[0][4]=v;
  }
  
  short getSlurMediumHeight()
  {
    return allValues[0][5];
  }
  
  void setSlurMediumHeight(short v)
  {
    allValues[0][5]=v;
  }
  
  /**
   * Long and extra long values live in row 1. For example, getSlurLongInset reads allValues[1][1],
   * and getSlurExtraLongHeight reads allValues[1][5].
   */
  short getSlurLongDef()
  {
    return allValues[1][0];
  }
  
  void setSlurLongDef(short v)
  {
    allValues[1][0]=v;
  }
  
  short getSlurLongInset()
  {
    return allValues[1][1];
  }
  
  void setSlurLongInset(short v)
  {
    allValues[1][1]=v;
  }
  
  short getSlurLongHeight()
  {
    return allValues[1][2];
  }
  
  void setSlurLongHeight(short v)
  {
    allValues[1][2]=v;
  }

  short getSlurExtraLongDef()
  {
    return allValues[1][3];
  }
  
  void setSlurExtraLongDef(short v)
  {
    allValues[1][3]=v;
  }
  
  short getSlurExtraLongInset()
  {
    return allValues[1][4];
  }
  
  void setSlurExtraLongInset(short v)
  {
    allValues[1][4]=v;
  }
  
  short getSlurExtraLongHeight()
  {
    return allValues[1][5];
  }
  
  void setSlurExtraLongHeight(short v)
  {
    allValues[1][5]=v;
  }
  
  boolean load()
  {        
    final int [] versionFlags=Version.b();
    try
    {
      boolean s=false;
      for (short i=0;i<maxInci;++i)
      {
        // The row index tells the Pdk which set to load into this object. A false result stops
        // loading at once, so later rows keep their previous values.
        s=fx.loadSettings(this,i);
        if (!s) return s;
        for (int j=0;j<6;++j)
        {
          // Copies the values the Pdk just loaded, through the inherited getValues, into row i
          // column by column.
          allValues[i][j]=getValues(j);
          if (versionFlags!=null) break;
        }
        if (versionFlags!=null) return s;
      }
      return s;
    }
    catch(Exception e)
    {
      // Wraps any failure during loading together with the first message-table entry.
      throw new DoletRuntimeException(e,messages[0]);
    }
  }
    
  boolean save()
  {        
    final int [] versionFlags=Version.b();
    try
    {
      boolean s=false;
      for (short i=0;i<maxInci;++i)
      {
        for (int j=0;j<6;++j)
        {
          // Every column of the row is staged through setValues before saveSettings is called, so
          // the Pdk saves the values of row i.
          setValues(j,allValues[i][j]);
          if (versionFlags!=null) break;
        }
        s=fx.saveSettings(this,i);
        // A failed save of row 0 returns false without attempting row 1.
        if (!s) return s;
        if (versionFlags!=null) return s;
      }
      return s;
    }
    catch(Exception e)
    {
      // Wraps any failure during saving together with the second message-table entry.
      throw new DoletRuntimeException(e,messages[1]);
    }
  }
  /**
   * Filled once by the static block below and indexed only by load (0) and save (1).
   */
  private static final String [] messages;
  // Decodes the message table: the first chunk is 15 chars long, each later chunk is preceded by its length char
  static {
    final String [] messageArrayReference=new String[2];
    int messageArrayIndex=0;
    final String messageString="";
    final int messageStringLength=messageString.length();
    int messageCharBlockSize=15;
    int messageCharOffset=-1;
    while (messageStringLength>0) {
      ++messageCharOffset;
      final char[] currentCharacterBlock=messageString.substring(messageCharOffset,messageCharOffset+messageCharBlockSize).toCharArray();
      int currentCharacterBlockIndex=0;
      do {
        int key2;
        switch (currentCharacterBlockIndex%7) {
          case 0:
            key2=87;
            break;
          case 1:
            key2=7;
            break;
          case 2:
            key2=59;
            break;
          case 3:
            key2=127;
            break;
          case 4:
            key2=82;
            break;
          case 5:
            key2=30;
            break;
          case 6:
          default:
            key2=25;
            break;
        }
        currentCharacterBlock[currentCharacterBlockIndex]=(char)(currentCharacterBlock[currentCharacterBlockIndex]^(77^key2));
        ++currentCharacterBlockIndex;
      } while (currentCharacterBlockIndex<currentCharacterBlock.length);
      messageArrayReference[messageArrayIndex++]=(new String(currentCharacterBlock)).intern();
      messageCharOffset+=messageCharBlockSize;
      if (messageCharOffset>=messageStringLength) break;
      messageCharBlockSize=messageString.charAt(messageCharOffset);
    }
    messages=messageArrayReference;
  }
}
