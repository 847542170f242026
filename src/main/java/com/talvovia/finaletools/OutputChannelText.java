/*
 * Wraps output channel text records tagged Extag.XOT_OUTPUT_CHANNEL_TEXT and provides a static
 * routine that steps forward from a cmper, deleting each record it reaches.
 */
package com.talvovia.finaletools;

final class OutputChannelText extends OtherString {
     
    static private String message = "".intern();
    
    public OutputChannelText (Pdk fx, Version version) {
      super(fx, Extag.XOT_OUTPUT_CHANNEL_TEXT, version);
    }
    

    // deletes every output channel text after the given cmper
    static public void deleteAfter(Pdk pdk, Version version, short cmper) {
        try {
	        OutputChannelText agent = new OutputChannelText(pdk, version);
	        boolean done = false; 
	        short priorCmper = cmper;
	        
	        while (!done) { 
	            if (!agent.next(priorCmper)) done = true;
	            else {
	                // Saves the cmper before deleting so the following next call resumes from this
	                // record.
	                priorCmper = agent.getCmper();
	                agent.delete();
	            }
	        }
        } catch (Exception ex) {
            // Any exception raised while stepping or deleting is wrapped with the shared message.
            throw new DoletRuntimeException (ex, message);
        }
    }
}
