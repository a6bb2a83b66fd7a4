package in.cyvozo.android.model;

import java.util.ArrayList;

/**
 * A time band, such as "Morning", with its showtimes that have a matching show.
 */
public class TimeShowTimes {

    private final BaseFilterModel time;
    private final ArrayList<ShowTime> showTimes;

    public TimeShowTimes(BaseFilterModel time, ArrayList<ShowTime> showTimes) {
        this.time = time;
        this.showTimes = showTimes;
    }

    public BaseFilterModel getTime() {
        return time;
    }

    public ArrayList<ShowTime> getShowTimes() {
        return showTimes;
    }
}
