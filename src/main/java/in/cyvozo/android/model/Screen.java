/*
 * A screen of a theatre; MoviesRepository fills scheduleID with the screen table's id and name
 * with its label.
 */
package in.cyvozo.android.model;

/**
 * A theatre's screen.
 */
public class Screen {

    private final String scheduleID;
    private final String name;

    public Screen(String scheduleID, String name) {
        this.scheduleID = scheduleID;
        this.name = name;
    }

    public String getScheduleID() {
        return scheduleID;
    }

    public String getName() {
        return name;
    }
}
