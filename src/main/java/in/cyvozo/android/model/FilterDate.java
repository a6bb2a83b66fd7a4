package in.cyvozo.android.model;

/**
 * A show date with the label the list shows.
 */
public class FilterDate {

    private final String id;
    private final String label;

    public FilterDate(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
