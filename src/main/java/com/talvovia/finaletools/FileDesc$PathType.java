package com.talvovia.finaletools;

/**
 * This interface specifies the possible types of the path: NONE, DOS_PATH for
 * Windows, MAC_FSSPEC for Macintosh
 */
interface FileDesc$PathType {

	/**
	 * No path type
	 */
	 short NONE = 0;

    /**
     * This value is for the Windows version
     */
	 short DOS_PATH = 1;

    /**
     * This value is for the Mac version
     */
	 short MAC_FSSPEC = 2;

}
