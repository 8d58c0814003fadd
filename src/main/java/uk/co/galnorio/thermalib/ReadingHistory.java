/*
 * Declares package-private types for a cache of timestamped readings. These are bit flags for the
 * kinds of cache update, a retention rule made of a count, a unit and flags, single readings as
 * timestamp/value pairs, and series that support range selection, index access and copying.
 */
package uk.co.galnorio.thermalib;

import java.security.InvalidParameterException;

interface
ReadingHistory
{
    class
    ReadingCacheUpdateType
    {
        /**
         * Each value is a distinct power of two, so several update kinds can be OR-ed into one
         * value and tested with a bitwise AND.
         */
        public static final byte EXPIRY                     = 1;
        public static final byte INFILL                     = 2;
        public static final byte NEW                        = 4;
        public static final byte RETENTION_PERIOD_CHANGE    = 8;
    }

    enum
    ReadingRetentionUnit
    {
        MINUTES,
        POINTS;
    }

    class
    ReadingCacheBehavior
    {
        private
        int count;

        private
        ReadingRetentionUnit unit;

        private
        int flags;

        /**
         * count is meant to be read together with unit, so the same number means minutes under
         * MINUTES and readings under POINTS.
         */
        public
        ReadingCacheBehavior(int count, ReadingRetentionUnit unit, int flags)
        {
            this.count = count;
            this.unit = unit;
            this.flags = flags;
        }

        public
        ReadingRetentionUnit getUnit() { return unit; }

        public
        int getCount() { return count; }
    }

    interface
    TimestampedReading
    {
        public abstract long getTimeStamp();

        public abstract float getValue();
    }

    interface
    ReadingSeries
    {
        long getTimestampFrom();

        long getTimestampTo();

        /**
         * The count bounds the indices accepted by getReadingAt, 0 to getCount()-1, so an empty
         * series has no valid index.
         */
        int getCount();

        /**
         * Returns a ReadingSeries where
         *  ResultingSeries.getTimestampFrom() >= fromTimestamp
         * and
         *  ResultingSeries.getTimestampTo() <= toTimestamp
         */
        public abstract
        ReadingSeries getRangedSeries(long fromTimestamp, long toTimestamp, boolean requestedOnly)
            throws InvalidParameterException;

        /*
         * Works on linear absolute indices: the oldest value is at index 0 and the
         * newest value at index <count>-1.
         */
        public abstract
        TimestampedReading getReadingAt(int index)
            throws IndexOutOfBoundsException;

        /*
         * Returns a copy of this series.
         */
        public abstract
        ReadingSeries copy();
    }
}
