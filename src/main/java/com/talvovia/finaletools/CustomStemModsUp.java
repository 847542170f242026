/*
 * Fixes the shared stem-modification fields to the ED_CUSTOM_STEM_MODS_UP tag.
 */
package com.talvovia.finaletools;

final class CustomStemModsUp extends CustomStemMods {
   CustomStemModsUp(Pdk fx) {
      super(fx, Extag.ED_CUSTOM_STEM_MODS_UP);
   }
}
