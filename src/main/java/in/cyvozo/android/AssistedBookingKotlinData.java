package in.cyvozo.android;

/**
 * State of the assisted booking flow that lasts across screens, reached through
 * Companion_2.getInstance().
 */
public class AssistedBookingKotlinData {

    /** True once a filter screen has saved a selection. */
    private boolean fromMultipleFilter;

    public void setFromMultipleFilter(boolean fromMultipleFilter) {
        this.fromMultipleFilter = fromMultipleFilter;
    }

    public static final class Companion_2 {

        private static final AssistedBookingKotlinData INSTANCE = new AssistedBookingKotlinData();

        public static AssistedBookingKotlinData getInstance() {
            return INSTANCE;
        }
    }
}
