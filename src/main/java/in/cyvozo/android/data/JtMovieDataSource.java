/*
 * Declares the queries a MultipleFilter forwards, each taking the filter whose selections narrow
 * the shows. Every callback pairs a loaded method for a non-empty list with a NotAvailable method
 * for an empty one.
 */
package in.cyvozo.android.data;

import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.TheatreScreen;
import in.cyvozo.android.model.TimeShowTimes;

import java.util.ArrayList;

/**
 * Where the show dimensions' valid values come from. Each method answers through its callback:
 * the loaded list, or NotAvailable when no value has a matching show.
 */
public interface JtMovieDataSource {

    interface LoadOffersCallback {
        void onOffersLoaded(ArrayList<Offer> offers);

        void onOffersNotAvailable();
    }

    interface LoadDatesCallback {
        void onDatesLoaded(ArrayList<FilterDate> dates);

        void onDatesNotAvailable();
    }

    /**
     * Time bands, each with its showtimes, built the same way as theatres with their screens.
     */
    interface LoadTimesShowTimesCallback {
        void onTimesShowTimesLoaded(ArrayList<TimeShowTimes> timesShowTimes);

        void onTimeNotAvailable();
    }

    /**
     * Theatres, each with its screens; MoviesRepository ignores the theatre and screen selections
     * here, so every theatre with a matching show stays listed.
     */
    interface LoadTheatresScreensCallback {
        void onTheatresScreenLoaded(ArrayList<TheatreScreen> theatresScreens);

        void onTheatreNotAvailable();
    }

    interface LoadMoviesCallback {
        void onMoviesLoaded(ArrayList<Movie> movies);

        void onMoviesNotAvailable();
    }

    /**
     * MoviesRepository ignores the offer selection for this query and calls back before returning.
     */
    void getOffers(MultipleFilter filter, LoadOffersCallback callback);

    void getDates(MultipleFilter filter, LoadDatesCallback callback);

    void getTimesShowTimes(MultipleFilter filter, LoadTimesShowTimesCallback callback);

    void getTheatresScreens(MultipleFilter filter, LoadTheatresScreensCallback callback);

    void getMovies(MultipleFilter filter, LoadMoviesCallback callback);
}
