package in.cyvozo.android.model;

/**
 * A showtime with the time the list shows.
 */
public class ShowTime {

    private final String id;
    private final String display;

    public ShowTime(String id, String display) {
        this.id = id;
        this.display = display;
    }

    public String getId() {
        return id;
    }

    public String getDisplay() {
        return display;
    }
}
