package blob.tempo;

public final class TempoMath {
    // returns a note length in ms
    public static float noteLength( float tempo, int denom) {
        // At tempo 120 with denom 4: 60000 / 120 * 4 / 4 = 500 ms.
        return 60000.0f / tempo * 4.0f / denom;
    }

    // per-second rate of the given interval, divided by 24 and scaled to a minute
    public static float framesPerMinute(float intervalMs) {
        return 1000.0f / intervalMs / 24 * 60;
    }
}
