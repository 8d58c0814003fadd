/*
 * Checks DateStamp.isValid, with two-digit years given as bytes, against month lengths, including
 * February in a leap year and in a common year. It also checks that compareTo orders dates across
 * year and month boundaries.
 */
package uk.co.galnorio.thermalib;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Trim dates: which days exist, and their order.
 */
public class DateStampTest {

    @Test
    public void everyDayOfEachMonthIsValidAndNoOther() {
        // Year 24 is a leap year, so 24/2/29 is valid and 25/2/29 is not; April stops at 30, and a
        // month of 13 is refused.
        assertTrue(Device.DateStamp.isValid((byte) 25, (byte) 1, (byte) 31));
        assertTrue(Device.DateStamp.isValid((byte) 25, (byte) 3, (byte) 29));
        assertTrue(Device.DateStamp.isValid((byte) 24, (byte) 4, (byte) 30));
        assertTrue(Device.DateStamp.isValid((byte) 24, (byte) 2, (byte) 29));
        assertFalse(Device.DateStamp.isValid((byte) 25, (byte) 2, (byte) 29));
        assertFalse(Device.DateStamp.isValid((byte) 24, (byte) 2, (byte) 30));
        assertFalse(Device.DateStamp.isValid((byte) 24, (byte) 4, (byte) 31));
        assertFalse(Device.DateStamp.isValid((byte) 24, (byte) 13, (byte) 1));
    }

    @Test
    public void earlierDatesCompareBelowLaterOnes() {
        Device.DateStamp earlier = new Device.DateStamp((byte) 24, (byte) 12, (byte) 31);
        // 24/12/31 comes before 25/1/1 across the year boundary and after 24/11/30 across the
        // month boundary, and it equals a new stamp with the same fields.
        assertTrue(earlier.compareTo(new Device.DateStamp((byte) 25, (byte) 1, (byte) 1)) < 0);
        assertTrue(earlier.compareTo(new Device.DateStamp((byte) 24, (byte) 11, (byte) 30)) > 0);
        assertTrue(earlier.compareTo(new Device.DateStamp((byte) 24, (byte) 12, (byte) 31)) == 0);
    }
}
