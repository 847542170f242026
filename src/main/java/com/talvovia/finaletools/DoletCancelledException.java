/*
 * Checked exception whose message is always "User cancelled".
 */
package com.talvovia.finaletools;

final class DoletCancelledException extends DoletException {
    DoletCancelledException() {
        super("User cancelled");
    }
}
