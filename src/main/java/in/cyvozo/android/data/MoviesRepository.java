package in.cyvozo.android.data;

import android.content.Context;

import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.BaseFilterModel;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.model.Screen;
import in.cyvozo.android.model.ShowTime;
import in.cyvozo.android.model.Theatre;
import in.cyvozo.android.model.TheatreScreen;
import in.cyvozo.android.model.TimeShowTimes;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The show data of assets/shows.json: shows naming by id their offers (a list), movie, theatre,
 * screen, date, time band and showtime, and per dimension a table (its name plus "s") of id and
 * label entries in list order. A value is valid when a show carries it and matches the
 * selections of the other dimensions; a dimension with no selection matches every show.
 */
public class MoviesRepository implements JtMovieDataSource {

    private static final String[] DIMENSIONS = {"offer", "movie", "theatre", "screen", "date", "time", "showtime"};

    private static MoviesRepository INSTANCE;

    private final JSONObject data;

    private MoviesRepository(JSONObject data) {
        this.data = data;
    }

    public static MoviesRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MoviesRepository(CyvozoApplication.readAsset(context, "shows.json"));
        }
        return INSTANCE;
    }

    /** A plain list of the data file, such as "bookingLanguages" or "paymentModes". */
    public ArrayList<String> getNames(String list) {
        return strings(data.optJSONArray(list));
    }

    /** The languages, each once, of the movies that have a show matching every selection. */
    public ArrayList<String> getLanguages(MultipleFilter filter) {
        ArrayList<String> languages = new ArrayList<>();
        for (JSONObject movie : carried("movie", shows(filter))) {
            if (!languages.contains(movie.optString("language"))) languages.add(movie.optString("language"));
        }
        return languages;
    }

    @Override
    public void getOffers(MultipleFilter filter, LoadOffersCallback callback) {
        ArrayList<Offer> offers = map(carried("offer", shows(filter, "offer")), o -> new Offer(o.optString("id"), o.optString("label")));
        if (offers.isEmpty()) callback.onOffersNotAvailable(); else callback.onOffersLoaded(offers);
    }

    @Override
    public void getDates(MultipleFilter filter, LoadDatesCallback callback) {
        ArrayList<FilterDate> dates = map(carried("date", shows(filter, "date")), d -> new FilterDate(d.optString("id"), d.optString("label")));
        if (dates.isEmpty()) callback.onDatesNotAvailable(); else callback.onDatesLoaded(dates);
    }

    @Override
    public void getMovies(MultipleFilter filter, LoadMoviesCallback callback) {
        ArrayList<Movie> movies = map(carried("movie", shows(filter, "movie")), m -> new Movie(m.optString("id"), m.optString("label")));
        if (movies.isEmpty()) callback.onMoviesNotAvailable(); else callback.onMoviesLoaded(movies);
    }

    @Override
    public void getTimesShowTimes(MultipleFilter filter, LoadTimesShowTimesCallback callback) {
        ArrayList<TimeShowTimes> times = new ArrayList<>();
        pairs(filter, "time", "showtime").forEach((time, showTimes) -> times.add(new TimeShowTimes(
                new BaseFilterModel(time.optString("id"), time.optString("label"), false),
                map(showTimes, s -> new ShowTime(s.optString("id"), s.optString("label"))))));
        if (times.isEmpty()) callback.onTimeNotAvailable(); else callback.onTimesShowTimesLoaded(times);
    }

    @Override
    public void getTheatresScreens(MultipleFilter filter, LoadTheatresScreensCallback callback) {
        ArrayList<TheatreScreen> theatres = new ArrayList<>();
        pairs(filter, "theatre", "screen").forEach((theatre, screens) -> theatres.add(new TheatreScreen(
                new Theatre(theatre.optString("id"), theatre.optString("label")),
                map(screens, s -> new Screen(s.optString("id"), s.optString("label"))))));
        if (theatres.isEmpty()) callback.onTheatreNotAvailable(); else callback.onTheatresScreenLoaded(theatres);
    }

    /** The shows that match every selection of the filter, leaving out the dimensions named free. */
    private ArrayList<JSONObject> shows(MultipleFilter filter, String... free) {
        ParentFilter[] selections = {filter.getOfferInstance(), filter.getMovieInstance(), filter.getTheatreInstance(),
                filter.getScreenInstance(), filter.getDateInstance(), filter.getTimeInstance(), filter.getShowTimeInstance()};
        ArrayList<JSONObject> shows = new ArrayList<>();
        JSONArray all = data.optJSONArray("shows");
        for (int i = 0; i < all.length(); i++) {
            boolean matches = true;
            for (int d = 0; d < DIMENSIONS.length; d++) {
                ArrayList<String> selected = selections[d].getSelectedFilters();
                matches &= Arrays.asList(free).contains(DIMENSIONS[d]) || selected.isEmpty()
                        || !Collections.disjoint(selected, ids(all.optJSONObject(i), DIMENSIONS[d]));
            }
            if (matches) shows.add(all.optJSONObject(i));
        }
        return shows;
    }

    /** Each parent value the matching shows carry, with the child values of its own shows. */
    private LinkedHashMap<JSONObject, ArrayList<JSONObject>> pairs(MultipleFilter filter, String parent, String child) {
        LinkedHashMap<JSONObject, ArrayList<JSONObject>> pairs = new LinkedHashMap<>();
        ArrayList<JSONObject> shows = shows(filter, parent, child);
        for (JSONObject entry : carried(parent, shows)) {
            pairs.put(entry, carried(child, shows.stream().filter(show -> carries(show, parent, entry)).collect(Collectors.toList())));
        }
        return pairs;
    }

    /** The entries of a dimension's table, in its order, that at least one of the shows carries. */
    private ArrayList<JSONObject> carried(String dimension, List<JSONObject> shows) {
        ArrayList<JSONObject> entries = new ArrayList<>();
        JSONArray table = data.optJSONArray(dimension + "s");
        for (int i = 0; i < table.length(); i++) {
            JSONObject entry = table.optJSONObject(i);
            if (shows.stream().anyMatch(show -> carries(show, dimension, entry))) entries.add(entry);
        }
        return entries;
    }

    /** Whether a show carries a table entry: offers are a list, the other dimensions one id. */
    private static boolean carries(JSONObject show, String dimension, JSONObject entry) {
        return ids(show, dimension).contains(entry.optString("id"));
    }

    private static List<String> ids(JSONObject show, String dimension) {
        JSONArray list = show.optJSONArray(dimension);
        return list == null ? Collections.singletonList(show.optString(dimension)) : strings(list);
    }

    private static <T> ArrayList<T> map(List<JSONObject> entries, Function<JSONObject, T> model) {
        return entries.stream().map(model).collect(Collectors.toCollection(ArrayList::new));
    }

    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.optString(i));
        }
        return strings;
    }
}
