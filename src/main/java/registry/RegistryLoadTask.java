package registry;

import android.content.Context;

import java.util.HashSet;

/**
 * Started by the browser screen with the application context. What it loads into
 * Registry.entries is not in the code; it only makes sure the set exists.
 */
public final class RegistryLoadTask {
    public final Context context;

    public RegistryLoadTask(Context context) {
        this.context = context;
    }

    public void execute() {
        if (Registry.entries == null) {
            Registry.entries = new HashSet<>();
        }
    }
}
