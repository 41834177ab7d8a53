package rm.aa.adremover;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the class names of the views to hide, filled by RMApplication from its rule asset.
 */
public class AdFilterManager {
    private static AdFilterManager instance;
    public final List<String> rules = new ArrayList<>();

    public static synchronized AdFilterManager getInstance() {
        if (instance == null) {
            instance = new AdFilterManager();
        }
        return instance;
    }
}
