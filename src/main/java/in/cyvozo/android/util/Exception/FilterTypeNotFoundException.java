package in.cyvozo.android.util.Exception;

/**
 * Thrown when a filter screen is started with a "filter_type" it does not know.
 */
public class FilterTypeNotFoundException extends RuntimeException {

    public FilterTypeNotFoundException(int filterType) {
        super("Unknown filter type: " + filterType);
    }
}
