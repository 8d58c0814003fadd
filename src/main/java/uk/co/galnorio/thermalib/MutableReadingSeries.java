package uk.co.galnorio.thermalib;

/**
 * A reading series the library fills: readings are appended at the end, dropped from the start,
 * or merged with a newer series.
 */
interface MutableReadingSeries extends ReadingHistory.ReadingSeries {
    void addReading(ReadingHistory.TimestampedReading reading);

    void removeInitialReadings(int numReadingsToRemove);

    /**
     * Returns a new series holding this one's readings older than the update, followed by the
     * update's readings.
     */
    ReadingHistory.ReadingSeries updatedWith(ReadingHistory.ReadingSeries updatedSeries);
}
