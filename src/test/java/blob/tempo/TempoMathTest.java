/*
 * Pins TempoMath.noteLength(60, 8) to 500 and framesPerMinute(25) to 100, each within 0.001.
 */
package blob.tempo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

final class TempoMathTest {
    @Test
    void noteLengthAndFramesPerMinute() {
        assertEquals(500.0f, TempoMath.noteLength(60, 8), 1e-3f);
        assertEquals(100.0f, TempoMath.framesPerMinute(25), 1e-3f);
    }
}
