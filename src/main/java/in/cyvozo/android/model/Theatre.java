package in.cyvozo.android.model;

/**
 * A theatre with its name and area as the list shows them.
 */
public class Theatre {

    private final String objectID;
    private final String theatreAreaDisplay;

    public Theatre(String objectID, String theatreAreaDisplay) {
        this.objectID = objectID;
        this.theatreAreaDisplay = theatreAreaDisplay;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getTheatreAreaDisplay() {
        return theatreAreaDisplay;
    }
}
