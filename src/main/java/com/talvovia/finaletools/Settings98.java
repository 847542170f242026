/*
 * Keeps four rows of six short settings values and moves them between this object and the Pdk it
 * was built with. load asks the Pdk to fill this object once per row and copies the six values out
 * into that row. save copies each row back in and asks the Pdk to store it. Both walk the rows in
 * order and stop at the first row the Pdk reports as failed.
 */
package com.talvovia.finaletools;

final class Settings98 extends SmartShapePlacementPrefs {

  private final Pdk fx;

  // one row of six values per inci
  private final short[][] allValues = {
      { 0, 0, 0, 0, 0, 0 },
      { 0, 0, 0, 0, 0, 0 },
      { 0, 0, 0, 0, 0, 0 },
      { 0, 0, 0, 0, 0, 0 } };

    private static final String[] messages;
	static {
		// messages are kept encoded: each chunk is prefixed by its length, the first one is 15 long
		final String encoded = "";
		final int[] mask = { 99, 57, 55, 22, 127, 80, 50 };
		String[] decoded = new String[2];
		int count = 0;
		int pos = 0;
		int chunkLength = 15;
		while (encoded.length() > 0) {
			char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				chars[j] = (char) (chars[j] ^ (55 ^ mask[j % 7]));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos >= encoded.length()) break;
			chunkLength = encoded.charAt(pos);
			pos++;
		}
		messages = decoded;
    }

    /**
     * Row count: load and save loop inci from 0 up to, but not including, this value, so it must
     * match the number of rows in allValues.
     */
    private static final short maxInci = 4;

  Settings98(Pdk fx) {
    super(fx, Extag.XOT_SETTINGS_98);
    this.fx = fx;
  }

  @Override
  boolean load() {
	final int[] bOut = Version.b();
    try {
      boolean result = false;
      for (short inci = 0; inci < maxInci; inci++) {
        // loadSettings has to run before getValues, since the values are read back from this
        // object only after the Pdk has filled it for this row.
        result = fx.loadSettings(this, inci);
        if (!result)
      	  return result;
        for (int i = 0; i < 6; i++) {
          allValues[inci][i] = getValues(i);
          if (bOut != null) break;
        }
        if (bOut != null) return result;
      }
      return result;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, messages[0]);
    }
  }

  @Override
  boolean save() {
	final int[] bOut = Version.b();
    try {
      boolean result = false;
      for (short inci = 0; inci < maxInci; inci++) {
        for (int i = 0; i < 6; i++) {
          setValues(i, allValues[inci][i]);
          if (bOut != null) break;
        }
        result = fx.saveSettings(this, inci);
        if (!result)
          return result;
        if (bOut != null) return result;
      }
      return result;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, messages[1]);
    }
  }
}
