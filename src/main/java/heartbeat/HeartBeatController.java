package heartbeat;

import androidx.annotation.NonNull;

/**
 * Exposes an interface for interacting with the heartbeat controller.
 */
public interface HeartBeatController {

    /** The type of heartbeat being requested. */
    public enum HeartBeatType {
        /** No heartbeat should be produced. */
        NONE(0),
        /** A heartbeat unique to this SDK should be produced. */
        SDK(1),
        /** A global heartbeat unique to the application should be produced. */
        GLOBAL(2),
        /** A combined heartbeat unique to this SDK and the application should be produced. */
        COMBINED(3);

        /**
         * The numeric code from getValue. COMBINED's 3 is SDK's 1 plus GLOBAL's 2, and NONE is 0.
         */
        private final int value;

        private HeartBeatType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Resolves the type of heartbeat to be produced for a given request.
     *
     * @param sdk The SDK to resolve the heartbeat type for.
     * @return The heartbeat type to produce for the provided request.
     */
    @NonNull
    HeartBeatType resolveType(@NonNull String sdk);
}
