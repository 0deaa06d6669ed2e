package registry;

import java.util.HashSet;

/** Entries the browser screen has RegistryLoadTask load when it starts; kept for the process. */
public final class Registry {
    public static HashSet<String> entries = new HashSet<>();
}
