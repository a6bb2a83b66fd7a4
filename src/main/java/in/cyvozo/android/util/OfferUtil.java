/*
 * Keeps the user's chosen offer on one instance made when the class loads and shared by every
 * caller, so the choice lasts across screens while the process runs.
 */
package in.cyvozo.android.util;

/**
 * The offer the user has chosen, kept on one lasting instance.
 */
public class OfferUtil {

    private static final OfferUtil INSTANCE = new OfferUtil();

    /**
     * Null until a caller sets it, as are both name fields.
     */
    private String selectedOfferId;
    private String selectedOfferName;
    private String homeOfferSelectedName;
    /**
     * Starts false; setting it leaves the stored id and names as they are.
     */
    private boolean offerApplied;

    public static OfferUtil getInstance() {
        return INSTANCE;
    }

    public String getSelectedOfferId() {
        return selectedOfferId;
    }

    public void setSelectedOfferId(String selectedOfferId) {
        this.selectedOfferId = selectedOfferId;
    }

    public void setSelectedOfferName(String selectedOfferName) {
        this.selectedOfferName = selectedOfferName;
    }

    public void setHomeOfferSelectedName(String homeOfferSelectedName) {
        this.homeOfferSelectedName = homeOfferSelectedName;
    }

    public boolean isOfferApplied() {
        return offerApplied;
    }

    public void setOfferApplied(boolean offerApplied) {
        this.offerApplied = offerApplied;
    }
}
