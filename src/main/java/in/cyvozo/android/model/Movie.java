package in.cyvozo.android.model;

/**
 * A movie with the name the list shows.
 */
public class Movie {

    private final String id;
    private final String names;

    public Movie(String id, String names) {
        this.id = id;
        this.names = names;
    }

    public String getId() {
        return id;
    }

    public String getNames() {
        return names;
    }
}
