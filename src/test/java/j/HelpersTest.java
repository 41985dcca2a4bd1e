/*
 * Checks the small helper types in package j through their public results only: dotted printing,
 * ordering and range of a packed version, equality of a pair, success and failure values, a lazy
 * value and suppressed exceptions.
 */
package j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The small helpers in j. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void packedVersionChecksItsRangeOrdersAndPrints() {
        assertEquals("1.3.70", new e_2(1, 3, 70).toString());
        // The first part decides the order, so 2.0.0 comes after 1.255.255.
        assertTrue(new e_2(2, 0, 0).compareTo(new e_2(1, 255, 255)) > 0);
        assertEquals(new e_2(1, 3, 70), e_2.i);
        // Per this assertion, 256 is out of range for a part, while 255 is accepted above.
        assertThrows(IllegalArgumentException.class, () -> new e_2(1, 256, 0));
    }

    @Test
    public void pairHoldsBothValuesAndComparesBoth() {
        k<Integer, String> pair = new k<>(1, "x");
        assertEquals("(1, x)", pair.toString());
        assertEquals(new k<>(1, "x"), pair);
        // Equal pairs must also have equal hash codes.
        assertEquals(new k<>(1, "x").hashCode(), pair.hashCode());
        assertNotEquals(new k<>(1, "y"), pair);
    }

    @Test
    public void resultTellsSuccessFromFailureAndRethrowsTheFailure() {
        Object success = l.a("value");
        assertTrue(l.d(success));
        // For a success value, l.b returns null, and m.b returns without throwing.
        assertNull(l.b(success));
        m.b(success);

        IllegalStateException problem = new IllegalStateException("boom");
        Object failure = m.a(problem);
        assertTrue(l.c(failure));
        assertSame(problem, l.b(failure));
        // m.b throws the stored exception object itself, not a wrapper.
        assertSame(problem, assertThrows(IllegalStateException.class, () -> m.b(failure)));
    }

    @Test
    public void lazyValueIsComputedOnceAndRetriedAfterAFailure() {
        int[] calls = {0};
        // The supplier fails on its first call only, so the test can tell whether a failure is
        // cached.
        kotlin.Lazy<String> lazy = h_2.a(() -> {
            calls[0]++;
            if (calls[0] == 1) {
                throw new IllegalStateException("first try fails");
            }
            return "value";
        });
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        // The failure is thrown to the caller and not kept, so the second call runs the supplier
        // again.
        assertThrows(IllegalStateException.class, lazy::getValue);
        assertEquals("value", lazy.getValue());
        assertEquals("value", lazy.getValue());
        // Two calls in all: the failed one and the one that succeeded. The third getValue reused
        // the stored value.
        assertEquals(2, calls[0]);
        assertTrue(lazy.isInitialized());
    }

    @Test
    public void addSuppressedAttachesTheException() {
        Exception main = new Exception("main");
        Exception other = new Exception("other");
        b.a(main, other);
        // The second exception ends up as the only suppressed exception on the first.
        assertArrayEquals(new Throwable[]{other}, main.getSuppressed());
    }
}
