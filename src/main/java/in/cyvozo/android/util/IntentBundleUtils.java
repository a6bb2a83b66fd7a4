package in.cyvozo.android.util;

import android.content.Context;
import android.content.Intent;

import in.cyvozo.android.Injection;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.ParentFilter;

import java.util.ArrayList;

/**
 * Reads filters out of Intents.
 */
public class IntentBundleUtils {

    /**
     * Builds a MultipleFilter on the app's repository from the seven string-list extras that
     * BaseFilterActivity.startActivityIntent writes. A missing extra is no selection.
     */
    public static MultipleFilter getIntentToFilters(Context context, Intent intent) {
        MultipleFilter filter = new MultipleFilter(Injection.provideMoviesRepository(context));
        select(filter.getOfferInstance(), intent, "offer");
        select(filter.getMovieInstance(), intent, "movie");
        select(filter.getTheatreInstance(), intent, "theatre");
        select(filter.getScreenInstance(), intent, "screen");
        select(filter.getDateInstance(), intent, "date");
        select(filter.getTimeInstance(), intent, "time");
        select(filter.getShowTimeInstance(), intent, "showtime");
        return filter;
    }

    private static void select(ParentFilter dimension, Intent intent, String key) {
        ArrayList<String> ids = intent.getStringArrayListExtra(key);
        if (ids != null) {
            dimension.setSelectedFilters(ids);
        }
    }
}
