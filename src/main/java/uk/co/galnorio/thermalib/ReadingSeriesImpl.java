/*
 * Keeps a series of readings, treated as ordered by timestamp, as a half-open window [startOffset,
 * endOffset) over an internal store, so copies, ranged views and removals from the front mostly
 * move two offsets and trim storage rather than rearranging readings. The store is a plain list
 * or, by default, a BlockStore of fixed-size blocks. Whenever trim frees slots before the window,
 * it returns their number and the caller shifts both offsets back by it. updatedWith merges an
 * update by cutting this series just before the update's first timestamp, padding the kept
 * readings with alignHigh so they end on a block boundary, and appending the update's blocks.
 * BlockStore also keeps static counters shared by all instances and logs them through the shared
 * Logger.
 */
package uk.co.galnorio.thermalib;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

class ReadingSeriesImpl implements MutableReadingSeries {

    /**
     * Shared by every instance and used by BlockStore for debug and statistics logging.
     */
    static Logger log = new Logger();

    /**
     * Selects which InternalReadingStore createStore builds: Basic is the list-backed ReadingList,
     * Optim1 the block-based BlockStore.
     */
    private static enum StoreType {
        Basic,
        Optim1;
    }

    /**
     * Read only by createStore, so every store this class creates is a BlockStore; the combine
     * path of updatedWith casts to BlockStore and depends on that.
     */
    private StoreType storeType = StoreType.Optim1;

    /* ------------------------------------------------
     * Members
     */
    private InternalReadingStore store;    // Contains all readings.
    /**
     * Together with endOffset this bounds the window of store slots that belong to this series;
     * the count is their difference, and an empty series has both at 0 and a null store.
     */
    private int startOffset;
    private int endOffset;

    ReadingSeriesImpl() {
        store = null;
        startOffset = 0;
        endOffset = 0;
    }

    // ===== Start ReadingHistory.ReadingSeries implementation

    public ReadingSeriesImpl copyTrimmed() {
        ReadingSeriesImpl trimmed;
        // An empty series has no store to copy, so a fresh empty one is returned.
        if (getCount() == 0) {  // Empty series
            trimmed = new ReadingSeriesImpl();
        } else {
            InternalReadingStore storeCopy = store.copy();
            // In the copy, trim drops whole blocks outside the window and reports how many slots
            // it removed at the front, and both offsets move back by that amount. With block size
            // 3, 3 blocks and window [7, 9), two blocks go, 6 slots are reported, and the copy's
            // window becomes [1, 3).
            int unusedStartSlots = storeCopy.trim(startOffset, endOffset);
            trimmed = new ReadingSeriesImpl(startOffset - unusedStartSlots, endOffset - unusedStartSlots, storeCopy);
        }
        return trimmed;
    }

    @Override
    public ReadingHistory.ReadingSeries copy() {
        // Returns a new trimmed series, never this instance.
        return copyTrimmed();
    }

    @Override
    public long getTimestampFrom() {
        // An empty series reports 0 for both ends of its time range.
        return getCount() == 0 ? 0 : store.getReading(startOffset).getTimeStamp();
    }

    @Override
    public long getTimestampTo() {
        return getCount() == 0 ? 0 : store.getReading(endOffset - 1).getTimeStamp();
    }

    @Override
    public int getCount() {
        return endOffset - startOffset;
    }

    @Override
    public ReadingHistory.TimestampedReading getReadingAt(int indexInSubset) {
        // The index is relative to the window, so it is checked against the count before
        // startOffset turns it into a store slot.
        if (indexInSubset < 0 || indexInSubset >= getCount()) {
            throw new IndexOutOfBoundsException(String.format("Index: %d, Size: %d", indexInSubset, getCount()));
        }
        return store.getReading(startOffset + indexInSubset);
    }

    @Override
    public ReadingHistory.ReadingSeries updatedWith(ReadingHistory.ReadingSeries updatedSeriesParam) {
        // Only ReadingSeriesImpl arguments are handled; any other implementation fails this cast
        // with ClassCastException.
        ReadingSeriesImpl updatedSeries = (ReadingSeriesImpl)updatedSeriesParam;
        ReadingSeriesImpl newSeries;

        if (updatedSeries.getCount() == 0) {  // Case 2: Nothing to save.
            newSeries = this.copyTrimmed();
        } else if (this.getCount() == 0 || updatedSeries.getTimestampFrom() <= this.getTimestampFrom()) { // Case 3: This is empty or all updates are before this. We choose updated series.
            newSeries = updatedSeries.copyTrimmed();
        } else { // Case 1: Need to combine.
            long saveFrom = updatedSeries.getTimestampFrom();

            // We will update a trimmed copy of this. After trimming,
            // we must update the endOffset, below.
            newSeries = this.copyTrimmed();

            // Drops readings from the end of the copy until the last one is older than the
            // update's first timestamp. The earlier branch guarantees the first reading is older
            // than saveFrom, so the loop stops with at least one reading left.
            while (newSeries.getTimestampTo() >= saveFrom) {
                newSeries.endOffset -= 1;
            }
            // After copyTrimmed the window starts inside the first block, so this trim only
            // removes trailing blocks past the shortened endOffset and returns 0, which is why its
            // result is not used.
            newSeries.store.trim(newSeries.startOffset, newSeries.endOffset);
            // Alignment pushes the kept readings forward so that endOffset falls on a block
            // boundary, and the store's last block then ends exactly where the update's first
            // block will be appended.
            newSeries.trimAndAlign();

            BlockStore newStore = (BlockStore) newSeries.store.copy();
            // Taken before appending, so it counts only the blocks that hold this series' kept
            // readings.
            int newStoreInitialBlockCount = newStore.getBlockCount();
            // The update is copied reading by reading into a new store with the same block size,
            // so its readings begin at slot 0 of a fresh block.
            BlockStore updateStore = new BlockStore(newStore.blockSize);
            for (int i = 0; i < updatedSeries.getCount(); ++i) {
                updateStore.addReading(updatedSeries.getReadingAt(i));
            }
            newStore.appendStore(updateStore);
            // The update's blocks follow the existing ones, so its slot n becomes
            // initialBlockCount * blockSize + n. With 2 blocks of 3 and an update of 4 readings,
            // endOffset becomes 10.
            newSeries.endOffset = newStoreInitialBlockCount * newStore.blockSize + updatedSeries.getCount();
            // appendStore adds blocks only, so the count that getReading checks indices against is
            // raised here by the number of appended readings.
            newStore.count = newStore.count + updatedSeries.getCount();
            newSeries.store = newStore;

        }
        return newSeries;
    }

    /**
     * Brings the store and offsets into the block-aligned layout updatedWith needs. First, trim
     * removes whole unused blocks and both offsets shift back; then alignHigh pads the front and
     * both offsets move forward by the pad.
     */
    public void trimAndAlign() {
        System.out.printf("trimAndAlignInternalStore()\n", toString());
        logState("BEFORE TRIM");
        shiftOffsets(-store.trim(startOffset, endOffset));
        logState("AFTER TRIM, BEFORE ALIGN");
        int align = store.alignHigh(startOffset, endOffset);
        startOffset += align;
        endOffset += align;
        logState("AFTER ALIGN");
    }

    private void logState(String prefix) {
        System.out.printf("%s: %s\n", prefix, toString());
    }


    @Override
    public ReadingHistory.ReadingSeries getRangedSeries(long fromDate, long toDate, boolean includeOuterPoints) {
        // A bound of 0 means unbounded: fromDate 0 keeps readings from the start and toDate 0
        // keeps them to the end, which is also why the order check is skipped when toDate is 0.
        if (fromDate < 0) {
            throw new InvalidParameterException(String.format("getRangedSeries: timeFrom=%d (< 0)", fromDate));
        } else if (toDate < 0) {
            throw new InvalidParameterException(String.format("getRangedSeries: timeTo=%d (< 0)", toDate));
        } else if (toDate != 0 && fromDate > toDate) {
            throw new InvalidParameterException(String.format("getRangedSeries: timeFrom(%d) > timeTo(%d)", fromDate, toDate));
        }


        ReadingSeriesImpl series = new ReadingSeriesImpl();
        if (getCount() != 0) {
            int i = 0;
            int from = -1;
            int to = -1;
            int size = getCount();
            // Scans inward from both ends, one step from each per iteration: from becomes the
            // first store slot after fromDate and to the last slot before toDate, and equal
            // timestamps count only with includeOuterPoints. For timestamps 10, 20, 30, 40 with
            // fromDate 15 and toDate 35, from and to land on 20 and 30, giving a two-reading
            // series.
            while (i < size && (from == -1 || to == -1)) {
                // Look forward:
                int forwardIndex = startOffset + i;
                if (to == -1 || forwardIndex <= to) {
                    long fstamp = store.getReading(forwardIndex).getTimeStamp();
                    if (from == -1) {
                        if (fromDate == 0 ||
                                fstamp > fromDate ||
                                (includeOuterPoints && fstamp == fromDate)
                                ) {
                            from = forwardIndex;
                        }
                    }
                } else {
                    break;  // Indexes passed each other
                }

                // Look backward:
                int backwardIndex = startOffset + size - (i + 1);
                if (from == -1 || backwardIndex >= from) {
                    long bstamp = store.getReading(backwardIndex).getTimeStamp();
                    if (to == -1) {
                        if (toDate == 0 ||
                                bstamp < toDate ||
                                (includeOuterPoints && bstamp == toDate)
                                ) {
                            to = backwardIndex;
                        }
                    }
                } else {
                    break;  // Indexes passed each other
                }

                ++i;
            }
            // If no reading falls in the range, or the bounds cross, the empty series created
            // above is returned.
            if (from != -1 && to != -1 && from <= to) {
                // The result uses a copy of this series' store; only its offsets differ.
                series = new ReadingSeriesImpl(from, to + 1, store.copy());
            }
        }
        return series;
    }

    // ===== End ReadingHistory.ReadingSeries implementation

    // ===== Start ReadingHistory.ReadingSeries internal API
    private ReadingSeriesImpl(int startOffset, int endOffset, InternalReadingStore internalStore) {
        this();
        this.store = internalStore;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public void addReading(ReadingHistory.TimestampedReading reading) {

        // The first reading of an empty series gets a fresh store from createStore.
        if (getCount() == 0) {
            store = createStore();
            startOffset = 0;
            endOffset = 1;
        } else {
            // Otherwise the reading goes to the end of the store and the window widens by one
            // slot.
            ++endOffset;
        }
        store.addReading(reading);
    }

    /**
     * The default branch is reached only by a StoreType value without a case here.
     */
    private InternalReadingStore createStore() {
        InternalReadingStore ret;
        switch (storeType) {
            case Basic:
                ret = new ReadingList();
                break;
            case Optim1:
                ret = new BlockStore(BlockStore.defaultBlockSize);
                break;
            default:
                throw new InternalError("Store Type Not Implemented");
        }
        return ret;
    }

    @Override
    public void removeInitialReadings(int numReadingsToRemove) {
        if (numReadingsToRemove < 0) {
            throw new IllegalArgumentException("ReadingSeriesImpl.removeReading. size="
                    + getCount() + ", count=" + numReadingsToRemove);
        } else if (numReadingsToRemove >= getCount()) {
            reset();
        } else {
            startOffset += numReadingsToRemove;
            shiftOffsets(-store.trim(startOffset, endOffset));
        }
    }

    // ===== End ReadingHistory.ReadingSeries internal API


    // ===== Start ReadingHistory.ReadingSeries Helper Methods

    private void shiftOffsets(int shift) {
        startOffset += shift;
        endOffset += shift;
    }


    private void reset() {
        this.store = null;
        this.startOffset = 0;
        this.endOffset = 0;
    }


    @Override
    public String toString() {
        // String.valueOf prints null for a series that has no store.
        return String.format("startOffset=%d, endOffset=%d, blocks=%s", startOffset, endOffset, String.valueOf(store));
    }


    // ===== End ReadingHistory.ReadingSeries Helper Methods

    // ===== Start Internal Store - Initially Array, and then other optimised versions

    static interface InternalReadingStore {

        InternalReadingStore copy();

        void addReading(ReadingHistory.TimestampedReading reading);

        /**
         * Removes storage outside [startOffset, endOffset) and returns how many slots were removed
         * from the front, which the caller subtracts from its offsets.
         */
        int trim(int startOffset, int endOffset);

        /**
         * Returns how far the content was shifted forward; the caller adds it to both offsets.
         */
        int alignHigh(int startOffset, int endOffset);

        /**
         * The index is an absolute store slot, not one relative to a series window.
         */
        ReadingHistory.TimestampedReading getReading(int indexInStore);
    }


    /**
     * Store for StoreType.Basic: one list entry per reading, so trim removes exactly the readings
     * outside the window and alignHigh never shifts anything.
     */
    private static class ReadingList extends ArrayList<ReadingHistory.TimestampedReading> implements InternalReadingStore {


        @Override
        public void addReading(ReadingHistory.TimestampedReading reading) {
            add(reading);
        }


        @Override
        public ReadingHistory.TimestampedReading getReading(int indexInStore) {
            return get(indexInStore);
        }

        @Override
        public InternalReadingStore copy() {
            return (ReadingList)clone();
        }

        @Override
        public void trimToSize() {
            super.trimToSize();
        }

        @Override
        public int trim(int start, int end) {
            // The tail is removed first so that end still refers to the same positions; removing
            // the head first would shift them.
            if (end < size()) {
                removeRange(end, size());
            }
            if (start > 0) {
                removeRange(0, start);
            }
            // Every slot before start was removed, so returning start brings the caller's window
            // start to 0.
            return start;
        }

        @Override
        public int alignHigh(int startOffset, int endOffset) {
            return 0;
        }
    }


    /**
     * Slot n lives in block n / blockSize at position n % blockSize; trimming and copying work on
     * whole blocks.
     */
    private static class BlockStore implements InternalReadingStore {

        /**
         * Block size for stores made by createStore, and the initial capacity of every
         * ReadingBlock.
         */
        static int defaultBlockSize = 3;

        /**
         * Counters shared by all BlockStore instances, used only for the statistics updateStats
         * logs.
         */
        static private int blockCount = 0;
        static private int blockListCount = 0;
        static private int shiftCount = 0;
        static private long lastStatsTime = 0;
        static private long statsIntervalMillis = 1;

        /**
         * Logs the counters at most once per statsIntervalMillis of wall-clock time.
         */
        private static void updateStats() {
            long now = System.currentTimeMillis();
            if (now - lastStatsTime >= statsIntervalMillis) {
                lastStatsTime = now;
                log.info("ReadingCache", String.format("STATS:\n\tBlockCount : %d\n\tBlockListCount : %d\n\tShiftCount=%d", blockCount, blockListCount, shiftCount));
            }
        }


        BlockList blocks;
        /**
         * Slots the store treats as usable, including null padding added by alignHigh; getReading
         * rejects indices at or beyond it.
         */
        private int count = 0;
        private final int blockSize;


        private BlockStore(int blockSize) {
            this.blockSize = blockSize;
        }

        /**
         * Used by copy to wrap an existing block list without adding readings.
         */
        private BlockStore(int blockSize, BlockList blockList, int count) {
            log.debug("ReadingSeries", String.format("Create internal list with blocksize %d, %d-element blockilst, %d elements used",
                    blockSize, blockList.size(), count));
            this.blockSize = blockSize;
            this.blocks = blockList;
            this.count = count;
        }

        @Override
        public InternalReadingStore copy() {
            // The list of blocks and its last block are new; the other ReadingBlock objects are
            // shared with the original. clone skips the BlockList constructor, so blockListCount
            // is not increased.
            BlockList blocksCopy = (BlockList) this.blocks.clone();
            if (!blocksCopy.isEmpty()) {
                ReadingBlock lastCopy = new ReadingBlock();
                lastCopy.addAll(blocksCopy.get(blocksCopy.size() - 1));
                blocksCopy.set(blocksCopy.size() - 1, lastCopy);
            }
            return new BlockStore(this.blockSize, blocksCopy, this.count);
        }

        @Override
        public void addReading(ReadingHistory.TimestampedReading reading) {
            // The block list is created on the first reading.
            if (blocks == null) {
                blocks = new BlockList();
            }
            appendToBlocks(blocks, reading);
            ++count;
        }

        private void appendToBlocks(List<ReadingBlock> blocks, ReadingHistory.TimestampedReading reading) {
            ReadingBlock lastBlock = blocks.size() > 0 ? blocks.get(blocks.size() - 1) : null;
            // A new block is started only when the last one is full, so blocks fill to blockSize
            // before another is added.
            if (lastBlock == null || lastBlock.size() == blockSize) {
                lastBlock = new ReadingBlock();
                this.blocks.add(lastBlock);
            }
            lastBlock.add(reading);
            log.debug("ReadingSeries", String.format("Added reading %s to blocklist at block %d", reading.toString(), this.blocks.size() - 1));
        }

        private static class BlockList extends ArrayList<ReadingBlock> {

            private BlockList() {
                log.debug("ReadingSeries", "Created BlockList");
                ++blockListCount;
                updateStats();
            }

            /**
             * Exposes the protected ArrayList.removeRange to trim.
             */
            private void removeBlockRange(int startBlock, int endBlockEx) {
                this.removeRange(startBlock, endBlockEx);
            }
        }


        private static class ReadingBlock extends ArrayList<ReadingHistory.TimestampedReading> {

            private ReadingBlock() {
                super(defaultBlockSize);
                log.debug("ReadingSeries", "Created ReadingBlock of size " + defaultBlockSize);
                ++blockCount;
                updateStats();
            }
        }

        /**
         * A store that never received a reading has no block list and counts as 0 blocks.
         */
        private int getBlockCount() {
            return blocks == null ? 0 : blocks.size();
        }


        /**
         * The other store's block objects are added as they are, not copied, and count is left for
         * the caller to adjust.
         */
        void appendStore(InternalReadingStore other) {
            String blocksString = blocks.toString();
            String otherBlocksString = ((BlockStore) other).toString();
            blocks.addAll(((BlockStore) other).blocks);
            log.debug("ReadingSeries", String.format("appended blocklist %s to blocklist %s resulting in blocklist %s",
                    otherBlocksString, blocksString, blocks.toString()));
        }

        @Override
        public String toString() {
            return blocks.toString();
        }


        @Override
        public int alignHigh(int startOffset, int endOffset) {
            log.debug("ReadingSeries", String.format("alignHigh(%d, %d), before align = %s",
                    startOffset, endOffset, blocks.toString()));
            BlockList newBlocks = new BlockList();
            // numSpaces is how many slots are missing after endOffset in its block. With blockSize
            // 3 and endOffset 4, 4 % 3 is 1, so numSpaces is 2; for a multiple of blockSize the
            // outer % gives 0 and nothing changes.
            int numSpaces = (blockSize - (endOffset % blockSize)) % blockSize;
            if (numSpaces > 0) {
                // Rebuilds each block shifted forward by numSpaces: block 0 starts with numSpaces
                // nulls, each later block starts with the tail of the previous old block, and each
                // then takes the head of its own. With numSpaces 2, old slot 3 moves to slot 5,
                // and the block count stays the same.
                for (int i = 0; i < blocks.size(); ++i) {
                    ReadingBlock newBlock = new ReadingBlock();
                    if (i == 0) {
                        for (int j = 0; j < numSpaces; ++j) {
                            newBlock.add(null);
                        }
                    } else {
                        newBlock.addAll(blocks.get(i - 1).subList(blockSize - numSpaces, blockSize));
                    }
                    newBlock.addAll(blocks.get(i).subList(0, blockSize - numSpaces));
                    newBlocks.add(newBlock);
                }
                blocks = newBlocks;
                // The padding occupies slots, so count grows by it to keep getReading's bound
                // matching the shifted layout.
                count += numSpaces;

            }
            log.debug("ReadingSeries", String.format("alignHigh(%d, %d), shift size = %d, after align = %s",
                    startOffset, endOffset, numSpaces, blocks.toString()));

            return numSpaces;
        }

        @Override
        public int trim(int startOffset, int endOffset) {
            log.debug("ReadingSeries", String.format("trim(%d,%d), before = %s",
                    startOffset, endOffset, blocks.toString()));
            // Both divisions round down, so only blocks lying wholly outside the window are
            // removed. With 4 blocks of 3 and window [4, 7), startBlock is 1 and endBlock is (12 -
            // 7) / 3 = 1: the first and last blocks go and 3 front slots are reported.
            int startBlock = startOffset / blockSize;
            int endBlock = (blocks.size() * blockSize - endOffset) / blockSize;  // Number of unused blocks at the end.
            if (endBlock > 0) {
                blocks.removeBlockRange(blocks.size() - endBlock, blocks.size());
            }
            int unusedStartSlots = 0;
            if (startBlock > 0) {
                blocks.removeBlockRange(0, startBlock);
                unusedStartSlots = startBlock * blockSize;
            }
            log.debug("ReadingSeries", String.format("trim(%d,%d), %d unused slots removed from start, after = %s",
                    startOffset, endOffset, unusedStartSlots, blocks.toString()));
            return unusedStartSlots;
        }

        @Override
        public ReadingHistory.TimestampedReading getReading(int indexInStore) {
            checkIndex(indexInStore);
            // With blockSize 3, slot 7 is in block 2 at position 1.
            ReadingBlock block = blocks.get(indexInStore / blockSize);
            return block.get(indexInStore % blockSize);
        }

        private void checkIndex(int index)
        {
            if (index < 0 || index >= count) {
                throw new IndexOutOfBoundsException(String.format("index=%d, storeCount=%d", index, count));
            }
        }

    }   // private static class BlockStore implements InternalReadingStore


    // ===== End Internal Store
}
