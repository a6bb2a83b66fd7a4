package in.cyvozo.android.model;

import java.util.ArrayList;

/**
 * A theatre with its screens that have a matching show.
 */
public class TheatreScreen {

    private final Theatre theatre;
    private final ArrayList<Screen> screens;

    public TheatreScreen(Theatre theatre, ArrayList<Screen> screens) {
        this.theatre = theatre;
        this.screens = screens;
    }

    public Theatre getTheatre() {
        return theatre;
    }

    public ArrayList<Screen> getScreens() {
        return screens;
    }
}
