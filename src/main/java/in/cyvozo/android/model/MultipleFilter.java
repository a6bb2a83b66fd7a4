/*
 * Holds one ParentFilter of selected ids per show dimension and passes itself to the data source
 * for each query, so every answer reflects all current selections. The seven instances are fixed
 * for the object's life; selections change through their setSelectedFilters and removeAllFilters.
 * With MoviesRepository as the source, an empty selection matches every show and the queried
 * dimension's own selection is ignored, so its values stay listed while the other selections
 * narrow them.
 */
package in.cyvozo.android.model;

import in.cyvozo.android.data.JtMovieDataSource;

/**
 * The selections of the seven show dimensions. Each getValid method asks the data source for the
 * values of its dimension that have a show matching the selections of the other dimensions.
 */
public class MultipleFilter {

    /**
     * Any JtMovieDataSource; IntentBundleUtils gives the app's MoviesRepository.
     */
    private final JtMovieDataSource dataSource;
    private final ParentFilter offerInstance = new ParentFilter();
    private final ParentFilter movieInstance = new ParentFilter();
    private final ParentFilter theatreInstance = new ParentFilter();
    private final ParentFilter screenInstance = new ParentFilter();
    private final ParentFilter dateInstance = new ParentFilter();
    private final ParentFilter timeInstance = new ParentFilter();
    private final ParentFilter showTimeInstance = new ParentFilter();

    public MultipleFilter(JtMovieDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public ParentFilter getOfferInstance() {
        return offerInstance;
    }

    public ParentFilter getMovieInstance() {
        return movieInstance;
    }

    public ParentFilter getTheatreInstance() {
        return theatreInstance;
    }

    public ParentFilter getScreenInstance() {
        return screenInstance;
    }

    public ParentFilter getDateInstance() {
        return dateInstance;
    }

    public ParentFilter getTimeInstance() {
        return timeInstance;
    }

    public ParentFilter getShowTimeInstance() {
        return showTimeInstance;
    }

    public void getValidOffers(JtMovieDataSource.LoadOffersCallback callback) {
        dataSource.getOffers(this, callback);
    }

    public void getValidDates(JtMovieDataSource.LoadDatesCallback callback) {
        dataSource.getDates(this, callback);
    }

    /**
     * Time bands arrive with their showtimes; the time and showtime selections are both ignored
     * when matching.
     */
    public void getValidTimeWithShowTimes(JtMovieDataSource.LoadTimesShowTimesCallback callback) {
        dataSource.getTimesShowTimes(this, callback);
    }

    public void getValidTheatersWithScreens(JtMovieDataSource.LoadTheatresScreensCallback callback) {
        dataSource.getTheatresScreens(this, callback);
    }

    public void getValidMovies(JtMovieDataSource.LoadMoviesCallback callback) {
        dataSource.getMovies(this, callback);
    }
}
