/*
 * Fixes the shared stem-modification fields to the ED_CUSTOM_STEM_MODS_DOWN tag.
 */
package com.talvovia.finaletools;

final class CustomStemModsDown extends CustomStemMods {
   CustomStemModsDown(Pdk fx) {
      super(fx, Extag.ED_CUSTOM_STEM_MODS_DOWN);
   }
}
