/*
 * An offer's id, matched against the ids in a show's offer list, with the name the list displays.
 */
package in.cyvozo.android.model;

/**
 * An offer that shows can carry.
 */
public class Offer {

    private final String id;
    private final String name;

    public Offer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
