package com.talvovia.fonttools;

/**
 * Registers glyph code points into the lookup maps: names and parents are keyed by code point, and
 * symbols maps a name back to its code point. Each code is written into names, parents and symbols
 * together, so all three maps stay aligned for that code.
 */
final class SmuflFont
          extends MusicFont
{

        /**
         * Registers the harp group. Only the four pedal glyphs get a name and a "direction-type"
         * parent. The rest are known only by their SMuFL name, so looking them up by name in
         * symbols finds nothing.
         */
        private void initializeHarpTechniques()
        {
           // Any failure while filling the maps is rethrown unchecked and tagged with this
           // method's name. A partly filled table never passes silently.
           try
           {
             // Each pedal entry writes four things in order: name, parent, reverse symbol and
             // SMuFL data. A new entry should write all four, or lookups by code and by name will
             // disagree.
             names.put(59008, "harp-pedals raised");
             parents.put(59008, "direction-type");
             symbols.put("harp-pedals raised", 59008 );
             addSmuflData(59008, "harpPedalRaised", "other-notation");

             names.put(59009, "harp-pedals centered");
             parents.put(59009, "direction-type");
             symbols.put("harp-pedals centered", 59009 );
             addSmuflData(59009, "harpPedalCentered", "other-notation");

             names.put(59010, "harp-pedals lowered");
             parents.put(59010, "direction-type");
             symbols.put("harp-pedals lowered", 59010 );
             addSmuflData(59010, "harpPedalLowered", "other-notation");

             names.put(59011, "harp-pedals divider");
             parents.put(59011, "direction-type");
             symbols.put("harp-pedals divider", 59011 );
             addSmuflData(59011, "harpPedalDivider", "other-notation");

             // From here to the end of the method, the codes carry SMuFL data only, under
             // "other-technical" instead of "other-notation". Adding a name here would also need
             // parents and symbols entries to keep the maps aligned.
             addSmuflData(59012, "harpSalzedoSlideWithSuppleness", "other-technical");
             addSmuflData(59013, "harpSalzedoOboicFlux", "other-technical");
             addSmuflData(59014, "harpSalzedoThunderEffect", "other-technical");
             addSmuflData(59015, "harpSalzedoWhistlingSounds", "other-technical");
             addSmuflData(59016, "harpSalzedoMetallicSounds", "other-technical");
             addSmuflData(59017, "harpSalzedoTamTamSounds", "other-technical");
             addSmuflData(59018, "harpSalzedoPlayUpperEnd", "other-technical");
             addSmuflData(59019, "harpSalzedoTimpanicSounds", "other-technical");
             addSmuflData(59020, "harpSalzedoMuffleTotally", "other-technical");
             addSmuflData(59021, "harpSalzedoFluidicSoundsLeft", "other-technical");
             addSmuflData(59022, "harpSalzedoFluidicSoundsRight", "other-technical");
             addSmuflData(59023, "harpMetalRod", "other-technical");
             addSmuflData(59024, "harpTuningKey", "other-technical");
             addSmuflData(59025, "harpTuningKeyHandle", "other-technical");
             addSmuflData(59026, "harpTuningKeyShank", "other-technical");
             addSmuflData(59027, "harpTuningKeyGlissando", "other-technical");
             addSmuflData(59028, "harpStringNoiseStem", "other-technical");
             addSmuflData(59029, "harpSalzedoAeolianAscending", "other-technical");
             addSmuflData(59030, "harpSalzedoAeolianDescending", "other-technical");
             addSmuflData(59031, "harpSalzedoDampLowStrings", "other-technical");
             addSmuflData(59032, "harpSalzedoDampBothHands", "other-technical");
             addSmuflData(59033, "harpSalzedoDampBelow", "other-technical");
             addSmuflData(59034, "harpSalzedoDampAbove", "other-technical");
             addSmuflData(59035, "harpSalzedoMetallicSoundsOneString", "other-technical");
             addSmuflData(59036, "harpSalzedoIsolatedSounds", "other-technical");
             addSmuflData(59037, "harpSalzedoSnareDrum", "other-technical");
           }
           catch (Exception e)
           {
              // The label names this class and method, so a failure report points at the group
              // that broke.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeHarpTechniques");
           }
        }

        /**
         * Registers the tuned mallet group. This group writes the SMuFL maps directly rather than
         * through addSmuflData. Code points are not contiguous: 59042, 59043, 59045 and 59048 are
         * not registered here.
         */
        private void initializeTunedMalletPercussionPictograms()
        {
           try
           {
             // Several codes in this method share one display name. Only the first code with a
             // given name writes it into symbols, so a lookup of "pitched glockenspiel" returns
             // 59040 and never 59050.
             names.put(59040, "pitched glockenspiel");
             parents.put(59040, "percussion");
             symbols.put("pitched glockenspiel", 59040 );
             smuflNames.put(59040, "pictGlsp");
             smuflParents.put(59040, "other-notation");
             // smuflSymbols is keyed by the SMuFL name, which stays unique even where the display
             // name repeats.
             smuflSymbols.put("pictGlsp",59040);

             names.put(59041, "pitched xylophone");
             parents.put(59041, "percussion");
             symbols.put("pitched xylophone", 59041 );
             smuflNames.put(59041, "pictXyl");
             smuflParents.put(59041, "other-notation");
             smuflSymbols.put("pictXyl",59041);

             // Shares its display name with 59041. Its symbols entry is left out on purpose:
             // adding one would repoint "pitched xylophone" from 59041 to 59044, because a later
             // put replaces the earlier value.
             names.put(59044, "pitched xylophone");
             parents.put(59044, "percussion");
             smuflNames.put(59044, "pictXylTrough");
             smuflParents.put(59044, "other-notation");
             smuflSymbols.put("pictXylTrough",59044);

             names.put(59046, "pitched marimba");
             parents.put(59046, "percussion");
             symbols.put("pitched marimba", 59046 );
             smuflNames.put(59046, "pictMar");
             smuflParents.put(59046, "other-notation");
             smuflSymbols.put("pictMar",59046);

             names.put(59047, "pitched vibraphone");
             parents.put(59047, "percussion");
             symbols.put("pitched vibraphone", 59047 );
             smuflNames.put(59047, "pictVib");
             smuflParents.put(59047, "other-notation");
             smuflSymbols.put("pictVib",59047);

             // The display name "pitched mallet" and the SMuFL name "pictEmptyTrap" differ. The
             // mapping rests on the code point, not on the names.
             names.put(59049, "pitched mallet");
             parents.put(59049, "percussion");
             symbols.put("pitched mallet", 59049 );
             smuflNames.put(59049, "pictEmptyTrap");
             smuflParents.put(59049, "other-notation");
             smuflSymbols.put("pictEmptyTrap",59049);

             // Codes 59050 to 59053 repeat the names of 59040, 59041, 59046 and 59047. Each one is
             // reachable by code and by SMuFL name, but not by display name, because its symbols
             // write is left out.
             names.put(59050, "pitched glockenspiel");
             parents.put(59050, "percussion");
             smuflNames.put(59050, "pictGlspSmithBrindle");
             smuflParents.put(59050, "other-notation");
             smuflSymbols.put("pictGlspSmithBrindle",59050);

             // No symbols entry, for the same reason as 59044: "pitched xylophone" must keep
             // resolving to 59041.
             names.put(59051, "pitched xylophone");
             parents.put(59051, "percussion");
             smuflNames.put(59051, "pictXylSmithBrindle");
             smuflParents.put(59051, "other-notation");
             smuflSymbols.put("pictXylSmithBrindle",59051);

             // No symbols entry, so "pitched marimba" keeps resolving to 59046.
             names.put(59052, "pitched marimba");
             parents.put(59052, "percussion");
             smuflNames.put(59052, "pictMarSmithBrindle");
             smuflParents.put(59052, "other-notation");
             smuflSymbols.put("pictMarSmithBrindle",59052);

             // No symbols entry, so "pitched vibraphone" keeps resolving to 59047.
             names.put(59053, "pitched vibraphone");
             parents.put(59053, "percussion");
             smuflNames.put(59053, "pictVibSmithBrindle");
             smuflParents.put(59053, "other-notation");
             smuflSymbols.put("pictVibSmithBrindle",59053);

             // From here on every display name is unique, so each code also gets its symbols entry
             // again.
             names.put(59054, "metal crotale");
             parents.put(59054, "percussion");
             symbols.put("metal crotale", 59054 );
             smuflNames.put(59054, "pictCrotales");
             smuflParents.put(59054, "other-notation");
             smuflSymbols.put("pictCrotales",59054);

             names.put(59055, "pitched steel drums");
             parents.put(59055, "percussion");
             symbols.put("pitched steel drums", 59055 );
             smuflNames.put(59055, "pictSteelDrums");
             smuflParents.put(59055, "other-notation");
             smuflSymbols.put("pictSteelDrums",59055);

             names.put(59056, "pitched celesta");
             parents.put(59056, "percussion");
             symbols.put("pitched celesta", 59056 );
             smuflNames.put(59056, "pictCelesta");
             smuflParents.put(59056, "other-notation");
             smuflSymbols.put("pictCelesta",59056);

             names.put(59057, "pitched lithophone");
             parents.put(59057, "percussion");
             symbols.put("pitched lithophone", 59057 );
             smuflNames.put(59057, "pictLithophone");
             smuflParents.put(59057, "other-notation");
             smuflSymbols.put("pictLithophone",59057);

             names.put(59058, "pitched tubaphone");
             parents.put(59058, "percussion");
             symbols.put("pitched tubaphone", 59058 );
             smuflNames.put(59058, "pictTubaphone");
             smuflParents.put(59058, "other-notation");
             smuflSymbols.put("pictTubaphone",59058);
           }
           catch (Exception e)
           {
              // The label names the method so a failure can be traced to this group.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeTunedMalletPercussionPictograms");
           }
        }

        /**
         * Registers the chimes group. The first three codes are fully named under "percussion".
         * Codes 59075 to 59080 carry SMuFL data only and cannot be found by display name.
         */
        private void initializeChimesPictograms()
        {
           try
           {
             names.put(59072, "pitched tubular chimes");
             parents.put(59072, "percussion");
             symbols.put("pitched tubular chimes", 59072 );
             addSmuflData(59072, "pictTubularBells", "other-notation");

             names.put(59073, "glass wind chimes");
             parents.put(59073, "percussion");
             symbols.put("glass wind chimes", 59073 );
             addSmuflData(59073, "pictWindChimesGlass", "other-notation");

             names.put(59074, "pitched chimes");
             parents.put(59074, "percussion");
             symbols.put("pitched chimes", 59074 );
             addSmuflData(59074, "pictChimes", "other-notation");

             // No display name is registered for these codes. Giving one a name means also adding
             // matching parents and symbols entries.
             addSmuflData(59075, "pictBambooChimes", "other-notation");
             addSmuflData(59076, "pictShellChimes", "other-notation");
             addSmuflData(59077, "pictGlassTubeChimes", "other-notation");
             addSmuflData(59078, "pictGlassPlateChimes", "other-notation");
             addSmuflData(59079, "pictMetalTubeChimes", "other-notation");
             addSmuflData(59080, "pictMetalPlateChimes", "other-notation");
           }
           catch (Exception e)
           {
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeChimesPictograms");
           }
        }

        /**
         * Registers the drum group, 59088 to 59108 with no gaps. Every code has a unique display
         * name, so each one gets all three plain maps and all three SMuFL maps.
         */
        private void initializeDrumsPictograms()
        {
           try
           {
             // Display names here start with a material or kind word, such as "membrane", "wood"
             // or "metal". A lookup through symbols must use the full string as written, including
             // its case, for example "membrane Chinese tomtom".
             names.put(59088, "timpani");
             parents.put(59088, "percussion");
             symbols.put("timpani", 59088 );
             smuflNames.put(59088, "pictTimpani");
             smuflParents.put(59088, "other-notation");
             smuflSymbols.put("pictTimpani",59088);

             names.put(59089, "membrane snare drum");
             parents.put(59089, "percussion");
             symbols.put("membrane snare drum", 59089 );
             smuflNames.put(59089, "pictSnareDrum");
             smuflParents.put(59089, "other-notation");
             smuflSymbols.put("pictSnareDrum",59089);

             names.put(59090, "membrane snare drum snares off");
             parents.put(59090, "percussion");
             symbols.put("membrane snare drum snares off", 59090 );
             smuflNames.put(59090, "pictSnareDrumSnaresOff");
             smuflParents.put(59090, "other-notation");
             smuflSymbols.put("pictSnareDrumSnaresOff",59090);

             names.put(59091, "membrane military drum");
             parents.put(59091, "percussion");
             symbols.put("membrane military drum", 59091 );
             smuflNames.put(59091, "pictSnareDrumMilitary");
             smuflParents.put(59091, "other-notation");
             smuflSymbols.put("pictSnareDrumMilitary",59091);

             names.put(59092, "membrane bass drum");
             parents.put(59092, "percussion");
             symbols.put("membrane bass drum", 59092 );
             smuflNames.put(59092, "pictBassDrum");
             smuflParents.put(59092, "other-notation");
             smuflSymbols.put("pictBassDrum",59092);

             names.put(59093, "membrane bass drum on side");
             parents.put(59093, "percussion");
             symbols.put("membrane bass drum on side", 59093 );
             smuflNames.put(59093, "pictBassDrumOnSide");
             smuflParents.put(59093, "other-notation");
             smuflSymbols.put("pictBassDrumOnSide",59093);

             names.put(59094, "membrane tenor drum");
             parents.put(59094, "percussion");
             symbols.put("membrane tenor drum", 59094 );
             smuflNames.put(59094, "pictTenorDrum");
             smuflParents.put(59094, "other-notation");
             smuflSymbols.put("pictTenorDrum",59094);

             names.put(59095, "membrane tomtom");
             parents.put(59095, "percussion");
             symbols.put("membrane tomtom", 59095 );
             smuflNames.put(59095, "pictTomTom");
             smuflParents.put(59095, "other-notation");
             smuflSymbols.put("pictTomTom",59095);

             names.put(59096, "membrane Chinese tomtom");
             parents.put(59096, "percussion");
             symbols.put("membrane Chinese tomtom", 59096 );
             smuflNames.put(59096, "pictTomTomChinese");
             smuflParents.put(59096, "other-notation");
             smuflSymbols.put("pictTomTomChinese",59096);

             names.put(59097, "membrane Japanese tomtom");
             parents.put(59097, "percussion");
             symbols.put("membrane Japanese tomtom", 59097 );
             smuflNames.put(59097, "pictTomTomJapanese");
             smuflParents.put(59097, "other-notation");
             smuflSymbols.put("pictTomTomJapanese",59097);

             names.put(59098, "membrane Indo-American tomtom");
             parents.put(59098, "percussion");
             symbols.put("membrane Indo-American tomtom", 59098 );
             smuflNames.put(59098, "pictTomTomIndoAmerican");
             smuflParents.put(59098, "other-notation");
             smuflSymbols.put("pictTomTomIndoAmerican",59098);

             names.put(59099, "membrane tambourine");
             parents.put(59099, "percussion");
             symbols.put("membrane tambourine", 59099 );
             smuflNames.put(59099, "pictTambourine");
             smuflParents.put(59099, "other-notation");
             smuflSymbols.put("pictTambourine",59099);

             names.put(59100, "membrane timbales");
             parents.put(59100, "percussion");
             symbols.put("membrane timbales", 59100 );
             smuflNames.put(59100, "pictTimbales");
             smuflParents.put(59100, "other-notation");
             smuflSymbols.put("pictTimbales",59100);

             names.put(59101, "membrane bongos");
             parents.put(59101, "percussion");
             symbols.put("membrane bongos", 59101 );
             smuflNames.put(59101, "pictBongos");
             smuflParents.put(59101, "other-notation");
             smuflSymbols.put("pictBongos",59101);

             names.put(59102, "membrane conga drum");
             parents.put(59102, "percussion");
             symbols.put("membrane conga drum", 59102 );
             smuflNames.put(59102, "pictConga");
             smuflParents.put(59102, "other-notation");
             smuflSymbols.put("pictConga",59102);

             names.put(59103, "wood log drum");
             parents.put(59103, "percussion");
             symbols.put("wood log drum", 59103 );
             smuflNames.put(59103, "pictLogDrum");
             smuflParents.put(59103, "other-notation");
             smuflSymbols.put("pictLogDrum",59103);

             names.put(59104, "wood slit drum");
             parents.put(59104, "percussion");
             symbols.put("wood slit drum", 59104 );
             smuflNames.put(59104, "pictSlitDrum");
             smuflParents.put(59104, "other-notation");
             smuflSymbols.put("pictSlitDrum",59104);

             // Sits under "metal" while its neighbours are "membrane" or "wood". The prefix is
             // part of the lookup key, so changing it changes how the entry is found.
             names.put(59105, "metal brake drum");
             parents.put(59105, "percussion");
             symbols.put("metal brake drum", 59105 );
             smuflNames.put(59105, "pictBrakeDrum");
             smuflParents.put(59105, "other-notation");
             smuflSymbols.put("pictBrakeDrum",59105);

             names.put(59106, "membrane goblet drum");
             parents.put(59106, "percussion");
             symbols.put("membrane goblet drum", 59106 );
             smuflNames.put(59106, "pictGobletDrum");
             smuflParents.put(59106, "other-notation");
             smuflSymbols.put("pictGobletDrum",59106);

             names.put(59107, "membrane tabla");
             parents.put(59107, "percussion");
             symbols.put("membrane tabla", 59107 );
             smuflNames.put(59107, "pictTabla");
             smuflParents.put(59107, "other-notation");
             smuflSymbols.put("pictTabla",59107);

             names.put(59108, "membrane cuica");
             parents.put(59108, "percussion");
             symbols.put("membrane cuica", 59108 );
             smuflNames.put(59108, "pictCuica");
             smuflParents.put(59108, "other-notation");
             smuflSymbols.put("pictCuica",59108);
           }
           catch (Exception e)
           {
              // The label names the method so a failure can be traced to this group.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeDrumsPictograms");
           }
        }

        /**
         * Registers the wooden struck or scraped group, 59120 to 59132 with no gaps. All display
         * names are unique, so every code gets a symbols entry.
         */
        private void initializeWoodenStruckOrScrapedPercussionPictograms()
        {
           try
           {
             // The doubled "wood wood block" is the real key in symbols. Callers must look it up
             // with exactly this text.
             names.put(59120, "wood wood block");
             parents.put(59120, "percussion");
             symbols.put("wood wood block", 59120 );
             smuflNames.put(59120, "pictWoodBlock");
             smuflParents.put(59120, "other-notation");
             smuflSymbols.put("pictWoodBlock",59120);

             names.put(59121, "wood temple block");
             parents.put(59121, "percussion");
             symbols.put("wood temple block", 59121 );
             smuflNames.put(59121, "pictTempleBlocks");
             smuflParents.put(59121, "other-notation");
             smuflSymbols.put("pictTempleBlocks",59121);

             names.put(59122, "wood claves");
             parents.put(59122, "percussion");
             symbols.put("wood claves", 59122 );
             smuflNames.put(59122, "pictClaves");
             smuflParents.put(59122, "other-notation");
             smuflSymbols.put("pictClaves",59122);

             names.put(59123, "wood guiro");
             parents.put(59123, "percussion");
             symbols.put("wood guiro", 59123 );
             smuflNames.put(59123, "pictGuiro");
             smuflParents.put(59123, "other-notation");
             smuflSymbols.put("pictGuiro",59123);

             names.put(59124, "wood ratchet");
             parents.put(59124, "percussion");
             symbols.put("wood ratchet", 59124 );
             smuflNames.put(59124, "pictRatchet");
             smuflParents.put(59124, "other-notation");
             smuflSymbols.put("pictRatchet",59124);

             // The display name says "rattle" while the SMuFL name says "Ratchet". Either one
             // resolves to 59125, each through its own map.
             names.put(59125, "wood football rattle");
             parents.put(59125, "percussion");
             symbols.put("wood football rattle", 59125 );
             smuflNames.put(59125, "pictFootballRatchet");
             smuflParents.put(59125, "other-notation");
             smuflSymbols.put("pictFootballRatchet",59125);

             names.put(59126, "wood whip");
             parents.put(59126, "percussion");
             symbols.put("wood whip", 59126 );
             smuflNames.put(59126, "pictWhip");
             smuflParents.put(59126, "other-notation");
             smuflSymbols.put("pictWhip",59126);

             names.put(59127, "wood board clapper");
             parents.put(59127, "percussion");
             symbols.put("wood board clapper", 59127 );
             smuflNames.put(59127, "pictBoardClapper");
             smuflParents.put(59127, "other-notation");
             smuflSymbols.put("pictBoardClapper",59127);

             names.put(59128, "wood castanets");
             parents.put(59128, "percussion");
             symbols.put("wood castanets", 59128 );
             smuflNames.put(59128, "pictCastanets");
             smuflParents.put(59128, "other-notation");
             smuflSymbols.put("pictCastanets",59128);

             names.put(59129, "wood castanets with handle");
             parents.put(59129, "percussion");
             symbols.put("wood castanets with handle", 59129 );
             smuflNames.put(59129, "pictCastanetsWithHandle");
             smuflParents.put(59129, "other-notation");
             smuflSymbols.put("pictCastanetsWithHandle",59129);

             names.put(59130, "wood quijada");
             parents.put(59130, "percussion");
             symbols.put("wood quijada", 59130 );
             smuflNames.put(59130, "pictQuijada");
             smuflParents.put(59130, "other-notation");
             smuflSymbols.put("pictQuijada",59130);

             names.put(59131, "wood bamboo scraper");
             parents.put(59131, "percussion");
             symbols.put("wood bamboo scraper", 59131 );
             smuflNames.put(59131, "pictBambooScraper");
             smuflParents.put(59131, "other-notation");
             smuflSymbols.put("pictBambooScraper",59131);

             names.put(59132, "wood reco-reco");
             parents.put(59132, "percussion");
             symbols.put("wood reco-reco", 59132 );
             smuflNames.put(59132, "pictRecoReco");
             smuflParents.put(59132, "other-notation");
             smuflSymbols.put("pictRecoReco",59132);
           }
           catch (Exception e)
           {
              // The label names the method so a failure can be traced to this group.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeWoodenStruckOrScrapedPercussionPictograms");
           }
        }

        /**
         * Registers the metallic struck group with only two codes. Each gets a display name, a
         * "percussion" parent and SMuFL data through addSmuflData.
         */
        private void initializeMetallicStruckPercussionPictograms()
        {
           try
           {
             names.put(59136, "metal triangle");
             parents.put(59136, "percussion");
             symbols.put("metal triangle", 59136 );
             addSmuflData(59136, "pictTriangle", "other-notation");
             // The display name starts with "effect" rather than "metal", even though this method
             // registers metallic glyphs. Lookups must use that prefix.
             names.put(59137, "effect anvil");
             parents.put(59137, "percussion");
             symbols.put("effect anvil", 59137 );
             addSmuflData(59137, "pictAnvil", "other-notation");
           }
           catch (Exception e)
           {
              // The label names the method so a failure can be traced to this group.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeMetallicStruckPercussionPictograms");
           }
        }

}
