/*
 * InstDefinitionName is the string record type for instrument-definition names, built on
 * OtherString with its own extag. Its deleteAfter removes stored name records one after another,
 * using the same stepping pattern as InstDefinition.
 */
package com.talvovia.finaletools;

final class InstDefinitionName extends OtherString {
	/**
	 * The message given to DoletRuntimeException when deleteAfter fails.
	 */
	private static final String text;

	static {
		// XOR-masked message string
		char[] cs = "".toCharArray();
		int index = 0;
		while (index < cs.length) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 53;
				break;
			case 1:
				mask = 30;
				break;
			case 2:
				mask = 46;
				break;
			case 3:
				mask = 67;
				break;
			case 4:
				mask = 28;
				break;
			case 5:
				mask = 33;
				break;
			default:
				mask = 124;
				break;
			}
			cs[index] ^= 0x13 ^ mask;
			index++;
		}
		text = (new String(cs)).intern();
	}

	InstDefinitionName(Pdk fx, Version version) {
		super(fx, Extag.OT_INST_DEFINITION_NAME, version);
	}

	/**
	 * Steps forward with next from cmper, taking each found record's cmper as the new starting
	 * point before deleting it, until next reports no more records.
	 */
	public static void deleteAfter(Pdk fx, Version version, short cmper) {
		int[] is = Version.b();
		try {
			InstDefinitionName instance = new InstDefinitionName(fx, version);
			boolean stop = false;
			do {
				if (stop)
					break;
				if (!(instance.next(cmper))) {
					stop = true;
					if (is == null)
						continue;
				}
				cmper = instance.getCmper();
				instance.delete();
			} while (is == null);
		} catch (Exception exception) {
			throw new DoletRuntimeException(exception, text);
		}
	}
}
