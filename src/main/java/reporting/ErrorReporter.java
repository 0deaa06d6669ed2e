package reporting;

import android.util.Log;

/** The app's error report: writes the exception to the log. */
public final class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Log.e("ErrorReporter", "Reported error", throwable);
    }
}
