package com.talvovia.mxl;

/**
 * MXL exception class.
 */
public final class MxlException extends Exception {

  /**
   * Constructor
   */
  public MxlException(String s) {
    // Only the message is kept; any underlying cause is dropped by the callers that wrap
    // exceptions.
    super(s);
  }
}
