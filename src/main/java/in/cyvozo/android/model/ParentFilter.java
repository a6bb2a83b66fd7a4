package in.cyvozo.android.model;

import java.util.ArrayList;

/**
 * The selected ids of one filter dimension. Booking languages, payment modes and movie languages
 * each keep theirs on one lasting instance; the show dimensions are held by a MultipleFilter.
 */
public class ParentFilter {

    private static final ParentFilter LANGUAGE_INSTANCE = new ParentFilter();
    private static final ParentFilter PAYMENT_MODE_INSTANCE = new ParentFilter();
    private static final ParentFilter AB_LANGUAGE_INSTANCE = new ParentFilter();

    private ArrayList<String> selectedFilters = new ArrayList<String>();

    public static ParentFilter getLanguageInstance() {
        return LANGUAGE_INSTANCE;
    }

    public static ParentFilter getPaymentModeInstance() {
        return PAYMENT_MODE_INSTANCE;
    }

    public static ParentFilter getABLanguageInstance() {
        return AB_LANGUAGE_INSTANCE;
    }

    public ArrayList<String> getSelectedFilters() {
        return selectedFilters;
    }

    public void setSelectedFilters(ArrayList<String> selectedFilters) {
        this.selectedFilters = selectedFilters;
    }

    public boolean isFilterSelected(String id) {
        return selectedFilters.contains(id);
    }

    public void removeAllFilters() {
        selectedFilters = new ArrayList<String>();
    }
}
