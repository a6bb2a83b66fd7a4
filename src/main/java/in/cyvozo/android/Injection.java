/*
 * Gives screens the one shared MoviesRepository, read from assets/shows.json on the first call and
 * reused after.
 */
package in.cyvozo.android;

import android.content.Context;

import in.cyvozo.android.data.MoviesRepository;

/**
 * Hands screens the app's data sources.
 */
public class Injection {

    public static MoviesRepository provideMoviesRepository(Context context) {
        return MoviesRepository.getInstance(context.getApplicationContext());
    }
}
