package in.cyvozo.android.data;

import android.content.Context;

import in.cyvozo.android.model.BaseFilterModel;
import in.cyvozo.android.model.MultipleFilter;

import java.util.ArrayList;

/**
 * Loads the plain lists of booking languages, payment modes and movie languages from the
 * repository, each entry a BaseFilterModel with the same string as its id and its label.
 */
public class GetData {

    public interface LoadFilterModelsCallback {
        void onLoaded(ArrayList<BaseFilterModel> baseFilterModels);
    }

    private static GetData INSTANCE;

    private final MoviesRepository repository;

    private GetData(MoviesRepository repository) {
        this.repository = repository;
    }

    public static GetData getInstance(MoviesRepository repository) {
        if (INSTANCE == null) {
            INSTANCE = new GetData(repository);
        }
        return INSTANCE;
    }

    public void fetchABLanguages(LoadFilterModelsCallback callback) {
        callback.onLoaded(models(repository.getNames("bookingLanguages")));
    }

    public void fetchOfferPayments(Context context, LoadFilterModelsCallback callback) {
        callback.onLoaded(models(repository.getNames("paymentModes")));
    }

    /** The languages of the movies that have a show matching every selection of the filter. */
    public void fetchLanguages(MultipleFilter filter, LoadFilterModelsCallback callback) {
        callback.onLoaded(models(repository.getLanguages(filter)));
    }

    private static ArrayList<BaseFilterModel> models(ArrayList<String> names) {
        ArrayList<BaseFilterModel> models = new ArrayList<BaseFilterModel>();
        for (String name : names) {
            models.add(new BaseFilterModel(name, name, false));
        }
        return models;
    }
}
