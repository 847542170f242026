package com.talvovia.fonttools;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The <code>FinaleFontRuntimeException</code> class provides a
 * thin wrapper for <code>Throwable</code> objects representing errors
 * which occurred in the extraction/translation of data from Finale
 * fonts. Instances of this class are thrown when such an error occurs.
 * The <code>getMessage()</code> and <code>toString()</code> methods
 * of this class are overridden to provide more relevant information
 * about any such errors.
 *
 */
final class FinaleFontRuntimeException
        extends RuntimeException {

    /**
     * When wrapping another FinaleFontRuntimeException, its source and cause are copied and the
     * new source argument is dropped, so nesting never stacks wrappers and the innermost source is
     * reported.
     */
    FinaleFontRuntimeException(final Throwable t, final String source) {

        if (t instanceof FinaleFontRuntimeException) {

            final FinaleFontRuntimeException dt = (FinaleFontRuntimeException)t;

            this.source = dt.getSource();
            // This stores the inner exception's cause, not the inner exception itself, so getCause
            // returns the root error.
            this.cause = dt.getCause();
        }
        else {

            this.source = source;
            // getMessage and toString dereference cause, so passing null here leads to a
            // NullPointerException later.
            this.cause = t;
        }
    }

    @Override
    public Throwable getCause() {

        return cause;
    }

    public String getSource() {

        return source;
    }

    @Override
    public String getMessage() {

        // The bundle is looked up on every call in the default locale; a missing bundle or key
        // throws MissingResourceException from inside getMessage.
        final ResourceBundle messages
                = ResourceBundle.getBundle("com.talvovia.finaletools.Messages", Locale.getDefault());

        final String message = messages.getString("DoletFinaleError");

        // Fills placeholder {0} with the source and {1} with the cause's message; toString uses
        // the cause's toString instead.
        final Object[] arguments = {source, cause.getMessage()};

        return MessageFormat.format(message, arguments);
    }

    @Override
    public String toString() {

        final ResourceBundle messages
                = ResourceBundle.getBundle("com.talvovia.finaletools.Messages", Locale.getDefault());

        final String message = messages.getString("DoletFinaleError");

        final Object[] arguments = {source, cause.toString()};

        return MessageFormat.format(message, arguments);
    }

    private final Throwable cause;
    private final String    source;
}
