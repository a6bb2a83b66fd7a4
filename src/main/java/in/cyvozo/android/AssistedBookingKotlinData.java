package in.cyvozo.android;

/**
 * State of the assisted booking flow that lasts across screens, reached through
 * Companion.getInstance().
 */
public class AssistedBookingKotlinData {

    /** True once a filter screen has saved a selection. */
    private boolean fromMultipleFilter;

    public void setFromMultipleFilter(boolean fromMultipleFilter) {
        this.fromMultipleFilter = fromMultipleFilter;
    }

    public static final class Companion {

        private static final AssistedBookingKotlinData INSTANCE = new AssistedBookingKotlinData();

        public static AssistedBookingKotlinData getInstance() {
            return INSTANCE;
        }
    }
}
