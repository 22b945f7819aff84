/*
 * Hand-written message classes that encode and decode their fields in the Protocol Buffers wire
 * format through CodedInput and CodedOutput. Each class stores every field as a value plus a flag
 * that records whether the field was set explicitly, and only flagged fields are written or
 * counted toward the size. Decoding runs through mergeFromStream, which reads tags in a loop and
 * routes each known tag to its setter so that the flag is raised. The loop ends on a 0 tag, or on
 * an unknown tag that the inherited handler declines. Encoding goes through writeTo, and
 * getSerializedSize caches the result of computeSize in a per-instance field. CountMessage also
 * serves as the embedded sub-message in ContainerMessage, FullMessage and WrapperMessage.
 */
package unnamed;

/**
 * Acts only as a namespace: it declares no state or behavior of its own, and every message type is
 * a static nested class referenced as ProtoMessages.X.
 */
public final class ProtoMessages {
    /**
     * A bool at field 1 and int32 values at fields 3, 4 and 5. Field number 2 is neither read nor
     * written by this class, so a field 2 that arrives on the wire goes to parseUnknownField like
     * any other unmatched tag.
     */
    public static final class CountMessage extends ProtoMessage {
        private boolean active = false;
        /**
         * The value alone cannot tell an explicit false from a field that was never set, so
         * hasActive and writeTo consult this flag instead of comparing against the default.
         */
        private boolean activeSet;
        private int total = 0;
        private boolean totalSet;
        private int count = 0;
        private boolean countSet;
        private int limit = 0;
        private boolean limitSet;
        /**
         * Holds the cached encoded size, with -1 meaning not yet computed. A real size is never
         * negative, so getSerializedSize treats any value below zero as the signal to call
         * computeSize.
         */
        private int memoizedSize = -1;

        /**
         * Creates an empty instance and passes the bytes to the inherited mergeFrom(byte[]). That
         * method is typed to return ProtoMessage, so the result is cast back to CountMessage.
         */
        public static CountMessage parseFrom(byte[] data) {
            return (CountMessage) new CountMessage().mergeFrom(data);
        }

        public boolean hasActive() {
            return activeSet;
        }

        public boolean getActive() {
            return active;
        }

        /**
         * Raises the flag before storing the value. Even setActive(false) therefore makes
         * hasActive true and makes writeTo emit field 1 carrying false.
         */
        public CountMessage setActive(boolean value) {
            activeSet = true;
            active = value;
            return this;
        }

        public boolean hasTotal() {
            return totalSet;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Any int is accepted, including negatives. A stored 0 is still written, because presence
         * is decided by totalSet and not by the value.
         */
        public CountMessage setTotal(int value) {
            totalSet = true;
            total = value;
            return this;
        }

        public boolean hasCount() {
            return countSet;
        }

        public int getCount() {
            return count;
        }

        public CountMessage setCount(int value) {
            countSet = true;
            count = value;
            return this;
        }

        public boolean hasLimit() {
            return limitSet;
        }

        public int getLimit() {
            return limit;
        }

        public CountMessage setLimit(int value) {
            limitSet = true;
            limit = value;
            return this;
        }

        /**
         * Each tag under the wire format is (fieldNumber << 3) | wireType, and the switch matches
         * the whole tag. For example, 32 = (4 << 3) | 0 selects field 4 as a varint. Fields absent
         * from the stream keep whatever this instance already held. A field that appears twice
         * ends with the later value, because each occurrence calls the setter again.
         */
        public CountMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // No field key encodes to 0, so this value ends the loop and returns the message
                // with the fields gathered so far.
                case 0:
                    return this;
                // 8 = (1 << 3) | 0: field 1 as a varint, decoded as a bool to match writeBool(1,
                // ...) in writeTo.
                case 8: {
                    boolean value = input.readBool();
                    setActive(value);
                    break;
                }
                // 24 = (3 << 3) | 0: field 3 as a varint, the counterpart of writeInt32(3, ...)
                // below.
                case 24: {
                    int value = input.readInt32();
                    setTotal(value);
                    break;
                }
                case 32: {
                    int value = input.readInt32();
                    setCount(value);
                    break;
                }
                // 40 = (5 << 3) | 0: field 5 as a varint, the highest field number this class
                // knows.
                case 40: {
                    int value = input.readInt32();
                    setLimit(value);
                    break;
                }
                // Any unmatched tag lands here. That includes a known field number sent with a
                // different wire type: field 1 as length-delimited is tag 10, which matches no
                // case. When the inherited handler returns false, parsing stops and keeps what was
                // read.
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Emits only the fields whose flags are set, in ascending field number (1, 3, 4, 5), so an
         * untouched instance writes no bytes at all.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasActive()) {
                output.writeBool(1, getActive());
            }
            if (hasTotal()) {
                output.writeInt32(3, getTotal());
            }
            if (hasCount()) {
                output.writeInt32(4, getCount());
            }
            if (hasLimit()) {
                output.writeInt32(5, getLimit());
            }
        }

        /**
         * Adds up the same per-field sizes that writeTo produces, behind the same presence checks,
         * so the two methods must change together. Example under the standard encoding: with only
         * active set, the size is 1 tag byte plus 1 value byte, which is 2. The sum is also stored
         * in memoizedSize.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasActive()) {
                size += CodedOutput.computeBoolSize(1, getActive());
            }
            if (hasTotal()) {
                size += CodedOutput.computeInt32Size(3, getTotal());
            }
            if (hasCount()) {
                size += CodedOutput.computeInt32Size(4, getCount());
            }
            if (hasLimit()) {
                size += CodedOutput.computeInt32Size(5, getLimit());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Calls computeSize only when nothing has been cached yet; every later call returns the
         * stored value without re-walking the fields.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        /**
         * Connects the abstract base-class entry point to the typed parser, so a parse started
         * through the base type ends up in mergeFromStream.
         */
        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * A bool at field 1 and strings at fields 2, 3 and 4. The string fields start as non-null
     * empty values, so their getters never return null before anything is set or parsed.
     */
    public static final class FlagMessage extends ProtoMessage {
        private boolean flag = false;
        private boolean flagSet;
        private String title = "";
        private boolean titleSet;
        private String label = "";
        private boolean labelSet;
        private String summary = "";
        private boolean summarySet;
        private int memoizedSize = -1;

        public static FlagMessage parseFrom(byte[] data) {
            return (FlagMessage) new FlagMessage().mergeFrom(data);
        }

        public boolean hasFlag() {
            return flagSet;
        }

        public boolean getFlag() {
            return flag;
        }

        public FlagMessage setFlag(boolean value) {
            flagSet = true;
            flag = value;
            return this;
        }

        public boolean hasTitle() {
            return titleSet;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Marks title as present even when the value equals the initial default, so writeTo will
         * still emit field 2 for it.
         */
        public FlagMessage setTitle(String value) {
            titleSet = true;
            title = value;
            return this;
        }

        public boolean hasLabel() {
            return labelSet;
        }

        public String getLabel() {
            return label;
        }

        public FlagMessage setLabel(String value) {
            labelSet = true;
            label = value;
            return this;
        }

        public boolean hasSummary() {
            return summarySet;
        }

        public String getSummary() {
            return summary;
        }

        public FlagMessage setSummary(String value) {
            summarySet = true;
            summary = value;
            return this;
        }

        /**
         * Uses the same tag-dispatch loop as CountMessage, but three of the four tags are
         * length-delimited (wire type 2) because they carry strings.
         */
        public FlagMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 8 = (1 << 3) | 0: field 1 as a varint, read as a bool.
                case 8: {
                    boolean value = input.readBool();
                    setFlag(value);
                    break;
                }
                // 18 = (2 << 3) | 2: field 2 as a length-delimited value, read as a string.
                case 18: {
                    String value = input.readString();
                    setTitle(value);
                    break;
                }
                case 26: {
                    String value = input.readString();
                    setLabel(value);
                    break;
                }
                // 34 = (4 << 3) | 2: field 4, the last string; when this tag appears again, the
                // new value replaces summary.
                case 34: {
                    String value = input.readString();
                    setSummary(value);
                    break;
                }
                // Unknown tags, and known field numbers carried with the wrong wire type, go to
                // the inherited handler. A false result ends parsing early.
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Writes flag, title, label and summary as fields 1 to 4, skipping every field whose flag
         * is clear.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasFlag()) {
                output.writeBool(1, getFlag());
            }
            if (hasTitle()) {
                output.writeString(2, getTitle());
            }
            if (hasLabel()) {
                output.writeString(3, getLabel());
            }
            if (hasSummary()) {
                output.writeString(4, getSummary());
            }
        }

        /**
         * A string field costs its tag byte, plus a varint length, plus the encoded bytes. Under
         * the standard encoding, title "abc" adds 1 + 1 + 3 = 5. The total is cached before it is
         * returned.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasFlag()) {
                size += CodedOutput.computeBoolSize(1, getFlag());
            }
            if (hasTitle()) {
                size += CodedOutput.computeStringSize(2, getTitle());
            }
            if (hasLabel()) {
                size += CodedOutput.computeStringSize(3, getLabel());
            }
            if (hasSummary()) {
                size += CodedOutput.computeStringSize(4, getSummary());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Relies on the cache that computeSize fills; the first call pays for the computation and
         * later calls reuse memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * Strings at fields 1 and 2, plus an embedded CountMessage at field 3. nested starts out null,
     * and hasNested stays false until a sub-message is set or parsed.
     */
    public static final class ContainerMessage extends ProtoMessage {
        private String title = "";
        private boolean titleSet;
        private String summary = "";
        private boolean summarySet;
        /**
         * null until set, so getNested returns null exactly when hasNested is false and no value
         * has been stored.
         */
        private CountMessage nested = null;
        private boolean nestedSet;
        private int memoizedSize = -1;

        public static ContainerMessage parseFrom(byte[] data) {
            return (ContainerMessage) new ContainerMessage().mergeFrom(data);
        }

        public boolean hasTitle() {
            return titleSet;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Records presence regardless of content, so a parsed field 1 always reads back as
         * present.
         */
        public ContainerMessage setTitle(String value) {
            titleSet = true;
            title = value;
            return this;
        }

        public boolean hasSummary() {
            return summarySet;
        }

        public String getSummary() {
            return summary;
        }

        public ContainerMessage setSummary(String value) {
            summarySet = true;
            summary = value;
            return this;
        }

        public boolean hasNested() {
            return nestedSet;
        }

        public CountMessage getNested() {
            return nested;
        }

        /**
         * Throws NullPointerException before touching either field, so a rejected call leaves
         * nested and nestedSet unchanged. The instance is kept by reference, so changes made to it
         * later are seen by writeTo.
         */
        public ContainerMessage setNested(CountMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            nestedSet = true;
            nested = value;
            return this;
        }

        /**
         * Mixes string tags with one embedded-message tag. All three known fields are
         * length-delimited, so every known tag ends in wire type 2.
         */
        public ContainerMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 10 = (1 << 3) | 2: field 1 as a length-delimited string.
                case 10: {
                    String value = input.readString();
                    setTitle(value);
                    break;
                }
                case 18: {
                    String value = input.readString();
                    setSummary(value);
                    break;
                }
                // 26 = (3 << 3) | 2: a fresh CountMessage is filled by readMessage and then
                // replaces any earlier nested value. A repeated field 3 therefore keeps only the
                // last sub-message; it does not combine the two.
                case 26: {
                    CountMessage value = new CountMessage();
                    input.readMessage(value);
                    setNested(value);
                    break;
                }
                // Tags the class does not recognize go to the inherited handler, and parsing ends
                // when it returns false.
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Writes the two strings first and the sub-message last, as field 3; an unset nested is
         * skipped, so writeMessage never receives the null default.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasTitle()) {
                output.writeString(1, getTitle());
            }
            if (hasSummary()) {
                output.writeString(2, getSummary());
            }
            if (hasNested()) {
                output.writeMessage(3, getNested());
            }
        }

        /**
         * The sub-message contributes its own encoded size, plus a tag and a length prefix,
         * through computeMessageSize. That is why nested is only consulted once hasNested is true.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasTitle()) {
                size += CodedOutput.computeStringSize(1, getTitle());
            }
            if (hasSummary()) {
                size += CodedOutput.computeStringSize(2, getSummary());
            }
            if (hasNested()) {
                size += CodedOutput.computeMessageSize(3, getNested());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Computes the size once and then returns the cached figure on every later call.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * Ten fields numbered 1 to 10 without gaps: a uint32, several strings, two int32 values and an
     * embedded CountMessage at field 9. There is no parseFrom factory here, so decoding starts
     * from an instance the caller creates.
     */
    public static final class FullMessage extends ProtoMessage {
        /**
         * Field 1 travels as uint32 but is kept in a Java int, so any value above
         * Integer.MAX_VALUE can only be held in its negative two's-complement form.
         */
        private int number = 0;
        private boolean numberSet;
        private String title = "";
        private boolean titleSet;
        private String summary = "";
        private boolean summarySet;
        private String alias = "";
        private boolean aliasSet;
        private int level = 0;
        private boolean levelSet;
        private String label = "";
        private boolean labelSet;
        private String description = "";
        private boolean descriptionSet;
        private String comment = "";
        private boolean commentSet;
        private CountMessage nested = null;
        private boolean nestedSet;
        private int rank = 0;
        private boolean rankSet;
        private int memoizedSize = -1;

        public boolean hasNumber() {
            return numberSet;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Accepts any int; its bit pattern is written as uint32 by writeTo.
         */
        public FullMessage setNumber(int value) {
            numberSet = true;
            number = value;
            return this;
        }

        public boolean hasTitle() {
            return titleSet;
        }

        public String getTitle() {
            return title;
        }

        public FullMessage setTitle(String value) {
            titleSet = true;
            title = value;
            return this;
        }

        public boolean hasSummary() {
            return summarySet;
        }

        public String getSummary() {
            return summary;
        }

        public FullMessage setSummary(String value) {
            summarySet = true;
            summary = value;
            return this;
        }

        public boolean hasAlias() {
            return aliasSet;
        }

        public String getAlias() {
            return alias;
        }

        public FullMessage setAlias(String value) {
            aliasSet = true;
            alias = value;
            return this;
        }

        public boolean hasLevel() {
            return levelSet;
        }

        public int getLevel() {
            return level;
        }

        public FullMessage setLevel(int value) {
            levelSet = true;
            level = value;
            return this;
        }

        public boolean hasLabel() {
            return labelSet;
        }

        public String getLabel() {
            return label;
        }

        public FullMessage setLabel(String value) {
            labelSet = true;
            label = value;
            return this;
        }

        public boolean hasDescription() {
            return descriptionSet;
        }

        public String getDescription() {
            return description;
        }

        public FullMessage setDescription(String value) {
            descriptionSet = true;
            description = value;
            return this;
        }

        public boolean hasComment() {
            return commentSet;
        }

        public String getComment() {
            return comment;
        }

        public FullMessage setComment(String value) {
            commentSet = true;
            comment = value;
            return this;
        }

        public boolean hasNested() {
            return nestedSet;
        }

        public CountMessage getNested() {
            return nested;
        }

        /**
         * Guards against null in the same way as the other setNested methods, throwing before the
         * flag is raised so that presence and value stay consistent.
         */
        public FullMessage setNested(CountMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            nestedSet = true;
            nested = value;
            return this;
        }

        public boolean hasRank() {
            return rankSet;
        }

        public int getRank() {
            return rank;
        }

        public FullMessage setRank(int value) {
            rankSet = true;
            rank = value;
            return this;
        }

        /**
         * Handles ten known tags. The integer fields use varint wire type 0 and every string or
         * sub-message uses wire type 2; the tags rise by field number from 8 up to 80.
         */
        public FullMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 8 = (1 << 3) | 0: field 1, decoded with readUInt32 to mirror writeUInt32 in
                // writeTo. Field 5 uses readInt32 instead.
                case 8: {
                    int value = input.readUInt32();
                    setNumber(value);
                    break;
                }
                case 18: {
                    String value = input.readString();
                    setTitle(value);
                    break;
                }
                case 26: {
                    String value = input.readString();
                    setSummary(value);
                    break;
                }
                case 34: {
                    String value = input.readString();
                    setAlias(value);
                    break;
                }
                // 40 = (5 << 3) | 0: level, a signed int32 varint.
                case 40: {
                    int value = input.readInt32();
                    setLevel(value);
                    break;
                }
                case 50: {
                    String value = input.readString();
                    setLabel(value);
                    break;
                }
                case 58: {
                    String value = input.readString();
                    setDescription(value);
                    break;
                }
                case 66: {
                    String value = input.readString();
                    setComment(value);
                    break;
                }
                // 74 = (9 << 3) | 2: a new CountMessage is filled and stored, replacing any nested
                // value that was set before.
                case 74: {
                    CountMessage value = new CountMessage();
                    input.readMessage(value);
                    setNested(value);
                    break;
                }
                // 80 = (10 << 3) | 0: rank, the highest field number here, which still fits a
                // one-byte tag because 80 is below 128.
                case 80: {
                    int value = input.readInt32();
                    setRank(value);
                    break;
                }
                // Any other tag goes to the inherited handler, and parsing stops when it returns
                // false.
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Walks fields 1 to 10 in order. Each write is guarded by its has method, so only
         * explicitly set fields reach the output.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasNumber()) {
                output.writeUInt32(1, getNumber());
            }
            if (hasTitle()) {
                output.writeString(2, getTitle());
            }
            if (hasSummary()) {
                output.writeString(3, getSummary());
            }
            if (hasAlias()) {
                output.writeString(4, getAlias());
            }
            if (hasLevel()) {
                output.writeInt32(5, getLevel());
            }
            if (hasLabel()) {
                output.writeString(6, getLabel());
            }
            if (hasDescription()) {
                output.writeString(7, getDescription());
            }
            if (hasComment()) {
                output.writeString(8, getComment());
            }
            if (hasNested()) {
                output.writeMessage(9, getNested());
            }
            if (hasRank()) {
                output.writeInt32(10, getRank());
            }
        }

        /**
         * Mirrors writeTo field by field, using the uint32, string, int32 and message size
         * helpers. Example under the standard encoding: with only rank = 1 set, the size is 1 tag
         * byte plus 1 value byte, which is 2.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasNumber()) {
                size += CodedOutput.computeUInt32Size(1, getNumber());
            }
            if (hasTitle()) {
                size += CodedOutput.computeStringSize(2, getTitle());
            }
            if (hasSummary()) {
                size += CodedOutput.computeStringSize(3, getSummary());
            }
            if (hasAlias()) {
                size += CodedOutput.computeStringSize(4, getAlias());
            }
            if (hasLevel()) {
                size += CodedOutput.computeInt32Size(5, getLevel());
            }
            if (hasLabel()) {
                size += CodedOutput.computeStringSize(6, getLabel());
            }
            if (hasDescription()) {
                size += CodedOutput.computeStringSize(7, getDescription());
            }
            if (hasComment()) {
                size += CodedOutput.computeStringSize(8, getComment());
            }
            if (hasNested()) {
                size += CodedOutput.computeMessageSize(9, getNested());
            }
            if (hasRank()) {
                size += CodedOutput.computeInt32Size(10, getRank());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Returns the cached size, and computes it first only if no size has been stored yet.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * Six strings at fields 1 to 6, with no non-string fields and no parseFrom factory. Every
     * field starts as a non-null default with its flag clear.
     */
    public static final class LabelMessage extends ProtoMessage {
        private String first = "";
        private boolean firstSet;
        private String second = "";
        private boolean secondSet;
        private String third = "";
        private boolean thirdSet;
        private String fourth = "";
        private boolean fourthSet;
        private String fifth = "";
        private boolean fifthSet;
        private String sixth = "";
        private boolean sixthSet;
        private int memoizedSize = -1;

        public boolean hasFirst() {
            return firstSet;
        }

        public String getFirst() {
            return first;
        }

        /**
         * Marks field 1 present for any value given, so writeTo will emit it even if the value
         * matches the initial default.
         */
        public LabelMessage setFirst(String value) {
            firstSet = true;
            first = value;
            return this;
        }

        public boolean hasSecond() {
            return secondSet;
        }

        public String getSecond() {
            return second;
        }

        public LabelMessage setSecond(String value) {
            secondSet = true;
            second = value;
            return this;
        }

        public boolean hasThird() {
            return thirdSet;
        }

        public String getThird() {
            return third;
        }

        public LabelMessage setThird(String value) {
            thirdSet = true;
            third = value;
            return this;
        }

        public boolean hasFourth() {
            return fourthSet;
        }

        public String getFourth() {
            return fourth;
        }

        public LabelMessage setFourth(String value) {
            fourthSet = true;
            fourth = value;
            return this;
        }

        public boolean hasFifth() {
            return fifthSet;
        }

        public String getFifth() {
            return fifth;
        }

        public LabelMessage setFifth(String value) {
            fifthSet = true;
            fifth = value;
            return this;
        }

        public boolean hasSixth() {
            return sixthSet;
        }

        public String getSixth() {
            return sixth;
        }

        public LabelMessage setSixth(String value) {
            sixthSet = true;
            sixth = value;
            return this;
        }

        /**
         * All six known tags carry wire type 2 and advance by 8 per field number, from 10 for
         * field 1 to 50 for field 6.
         */
        public LabelMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 10 = (1 << 3) | 2: first.
                case 10: {
                    String value = input.readString();
                    setFirst(value);
                    break;
                }
                case 18: {
                    String value = input.readString();
                    setSecond(value);
                    break;
                }
                case 26: {
                    String value = input.readString();
                    setThird(value);
                    break;
                }
                case 34: {
                    String value = input.readString();
                    setFourth(value);
                    break;
                }
                case 42: {
                    String value = input.readString();
                    setFifth(value);
                    break;
                }
                // 50 = (6 << 3) | 2: sixth, the last field the class recognizes.
                case 50: {
                    String value = input.readString();
                    setSixth(value);
                    break;
                }
                // Tags outside 10 to 50 in steps of 8 go to the inherited handler, and a false
                // result ends the parse.
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Writes first through sixth as fields 1 to 6, omitting any field whose flag is clear.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasFirst()) {
                output.writeString(1, getFirst());
            }
            if (hasSecond()) {
                output.writeString(2, getSecond());
            }
            if (hasThird()) {
                output.writeString(3, getThird());
            }
            if (hasFourth()) {
                output.writeString(4, getFourth());
            }
            if (hasFifth()) {
                output.writeString(5, getFifth());
            }
            if (hasSixth()) {
                output.writeString(6, getSixth());
            }
        }

        /**
         * Adds a string size for each present field. Under the standard encoding, first "ab" and
         * second "c" give (1 + 1 + 2) + (1 + 1 + 1) = 7.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasFirst()) {
                size += CodedOutput.computeStringSize(1, getFirst());
            }
            if (hasSecond()) {
                size += CodedOutput.computeStringSize(2, getSecond());
            }
            if (hasThird()) {
                size += CodedOutput.computeStringSize(3, getThird());
            }
            if (hasFourth()) {
                size += CodedOutput.computeStringSize(4, getFourth());
            }
            if (hasFifth()) {
                size += CodedOutput.computeStringSize(5, getFifth());
            }
            if (hasSixth()) {
                size += CodedOutput.computeStringSize(6, getSixth());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Uses memoizedSize when it is already non-negative, and otherwise computes and caches it.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * An int32 code at field 1 and a string label at field 2, with a parseFrom factory for
     * decoding raw bytes.
     */
    public static final class IdentifiedMessage extends ProtoMessage {
        private int code = 0;
        private boolean codeSet;
        private String label = "";
        private boolean labelSet;
        private int memoizedSize = -1;

        public static IdentifiedMessage parseFrom(byte[] data) {
            return (IdentifiedMessage) new IdentifiedMessage().mergeFrom(data);
        }

        public boolean hasCode() {
            return codeSet;
        }

        public int getCode() {
            return code;
        }

        /**
         * Stores any int; a negative code is still flagged and written as an int32.
         */
        public IdentifiedMessage setCode(int value) {
            codeSet = true;
            code = value;
            return this;
        }

        public boolean hasLabel() {
            return labelSet;
        }

        public String getLabel() {
            return label;
        }

        public IdentifiedMessage setLabel(String value) {
            labelSet = true;
            label = value;
            return this;
        }

        /**
         * Only tags 8 and 18 are recognized. Everything else is handed to parseUnknownField, and
         * parsing ends when that returns false.
         */
        public IdentifiedMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 8 = (1 << 3) | 0: code as a varint int32.
                case 8: {
                    int value = input.readInt32();
                    setCode(value);
                    break;
                }
                // 18 = (2 << 3) | 2: label as a length-delimited string.
                case 18: {
                    String value = input.readString();
                    setLabel(value);
                    break;
                }
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Writes code before label, and skips either one if its flag is clear.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasCode()) {
                output.writeInt32(1, getCode());
            }
            if (hasLabel()) {
                output.writeString(2, getLabel());
            }
        }

        /**
         * Example under the standard encoding: code = 5 and label "ab" give (1 tag + 1 varint) +
         * (1 tag + 1 length + 2 bytes) = 6, which is also stored in memoizedSize.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasCode()) {
                size += CodedOutput.computeInt32Size(1, getCode());
            }
            if (hasLabel()) {
                size += CodedOutput.computeStringSize(2, getLabel());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Computes on the first call and returns the cached figure from then on.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * Strings at fields 1 and 2, int64 values at fields 3 and 4, a bool at field 5 and an int32 at
     * field 6. This class and EnumMessage are the only ones here with a parseFrom factory that are
     * not embedded anywhere.
     */
    public static final class RecordMessage extends ProtoMessage {
        private String name = "";
        private boolean nameSet;
        private String label = "";
        private boolean labelSet;
        /**
         * The first of two 64-bit fields; both are read and written as signed int64 varints.
         */
        private long sequence = 0L;
        private boolean sequenceSet;
        private long offset = 0L;
        private boolean offsetSet;
        private boolean enabled = false;
        private boolean enabledSet;
        private int priority = 0;
        private boolean prioritySet;
        private int memoizedSize = -1;

        public static RecordMessage parseFrom(byte[] data) {
            return (RecordMessage) new RecordMessage().mergeFrom(data);
        }

        public boolean hasName() {
            return nameSet;
        }

        public String getName() {
            return name;
        }

        public RecordMessage setName(String value) {
            nameSet = true;
            name = value;
            return this;
        }

        public boolean hasLabel() {
            return labelSet;
        }

        public String getLabel() {
            return label;
        }

        public RecordMessage setLabel(String value) {
            labelSet = true;
            label = value;
            return this;
        }

        public boolean hasSequence() {
            return sequenceSet;
        }

        public long getSequence() {
            return sequence;
        }

        /**
         * Accepts the full long range, and presence is recorded even for 0.
         */
        public RecordMessage setSequence(long value) {
            sequenceSet = true;
            sequence = value;
            return this;
        }

        public boolean hasOffset() {
            return offsetSet;
        }

        public long getOffset() {
            return offset;
        }

        public RecordMessage setOffset(long value) {
            offsetSet = true;
            offset = value;
            return this;
        }

        public boolean hasEnabled() {
            return enabledSet;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public RecordMessage setEnabled(boolean value) {
            enabledSet = true;
            enabled = value;
            return this;
        }

        public boolean hasPriority() {
            return prioritySet;
        }

        public int getPriority() {
            return priority;
        }

        public RecordMessage setPriority(int value) {
            prioritySet = true;
            priority = value;
            return this;
        }

        /**
         * The string tags use wire type 2, and the int64, bool and int32 tags use wire type 0. The
         * numeric tag values overlap with other classes, but they are interpreted only within this
         * switch.
         */
        public RecordMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    String value = input.readString();
                    setName(value);
                    break;
                }
                case 18: {
                    String value = input.readString();
                    setLabel(value);
                    break;
                }
                // 24 = (3 << 3) | 0: sequence, read with readInt64 to match writeInt64(3, ...).
                case 24: {
                    long value = input.readInt64();
                    setSequence(value);
                    break;
                }
                // 32 = (4 << 3) | 0: offset, also a signed int64.
                case 32: {
                    long value = input.readInt64();
                    setOffset(value);
                    break;
                }
                // 40 = (5 << 3) | 0: enabled as a bool varint.
                case 40: {
                    boolean value = input.readBool();
                    setEnabled(value);
                    break;
                }
                // 48 = (6 << 3) | 0: priority as an int32 varint.
                case 48: {
                    int value = input.readInt32();
                    setPriority(value);
                    break;
                }
                // Unrecognized tags go to the inherited handler, and a false result ends parsing
                // with the fields read so far.
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Emits the six fields in field-number order, each one only when its flag is set.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasName()) {
                output.writeString(1, getName());
            }
            if (hasLabel()) {
                output.writeString(2, getLabel());
            }
            if (hasSequence()) {
                output.writeInt64(3, getSequence());
            }
            if (hasOffset()) {
                output.writeInt64(4, getOffset());
            }
            if (hasEnabled()) {
                output.writeBool(5, getEnabled());
            }
            if (hasPriority()) {
                output.writeInt32(6, getPriority());
            }
        }

        /**
         * Uses computeInt64Size for fields 3 and 4, matching the writeInt64 calls in writeTo, and
         * caches the total in memoizedSize.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasName()) {
                size += CodedOutput.computeStringSize(1, getName());
            }
            if (hasLabel()) {
                size += CodedOutput.computeStringSize(2, getLabel());
            }
            if (hasSequence()) {
                size += CodedOutput.computeInt64Size(3, getSequence());
            }
            if (hasOffset()) {
                size += CodedOutput.computeInt64Size(4, getOffset());
            }
            if (hasEnabled()) {
                size += CodedOutput.computeBoolSize(5, getEnabled());
            }
            if (hasPriority()) {
                size += CodedOutput.computeInt32Size(6, getPriority());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Returns the cached size, and computes it only while the cache still holds a negative
         * value.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * A bytes field at 1 and an embedded CountMessage at 2. The bytes start as
     * ImmutableBytes.EMPTY and the sub-message starts as null.
     */
    public static final class WrapperMessage extends ProtoMessage {
        private ImmutableBytes value = ImmutableBytes.EMPTY;
        private boolean valueSet;
        private CountMessage nested = null;
        private boolean nestedSet;
        private int memoizedSize = -1;

        public static WrapperMessage parseFrom(byte[] data) {
            return (WrapperMessage) new WrapperMessage().mergeFrom(data);
        }

        public boolean hasValue() {
            return valueSet;
        }

        public ImmutableBytes getValue() {
            return value;
        }

        /**
         * The parameter shadows the field, so this.value is needed to assign the field; the flag
         * is raised whatever value is passed.
         */
        public WrapperMessage setValue(ImmutableBytes value) {
            valueSet = true;
            this.value = value;
            return this;
        }

        public boolean hasNested() {
            return nestedSet;
        }

        public CountMessage getNested() {
            return nested;
        }

        /**
         * Rejects null before changing any state, so a failed call leaves hasNested unchanged.
         */
        public WrapperMessage setNested(CountMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            nestedSet = true;
            nested = value;
            return this;
        }

        /**
         * Both known tags are length-delimited. Tag 18 here means an embedded message, whereas in
         * the string-only classes it means a string.
         */
        public WrapperMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 10 = (1 << 3) | 2: field 1 read as raw bytes.
                case 10: {
                    ImmutableBytes value = input.readBytes();
                    setValue(value);
                    break;
                }
                // 18 = (2 << 3) | 2: a new CountMessage is filled by readMessage and then replaces
                // any earlier nested value.
                case 18: {
                    CountMessage value = new CountMessage();
                    input.readMessage(value);
                    setNested(value);
                    break;
                }
                // Other tags are passed to parseUnknownField, and parsing stops when it returns
                // false.
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Writes the bytes field before the sub-message. An unset nested is skipped, so the null
         * default never reaches writeMessage.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasValue()) {
                output.writeBytes(1, getValue());
            }
            if (hasNested()) {
                output.writeMessage(2, getNested());
            }
        }

        /**
         * Adds computeBytesSize for field 1 and computeMessageSize for field 2, each only when
         * present, and caches the total.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasValue()) {
                size += CodedOutput.computeBytesSize(1, getValue());
            }
            if (hasNested()) {
                size += CodedOutput.computeMessageSize(2, getNested());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Serves the cached size when one exists, and otherwise computes and stores it.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * Three strings at fields 1 to 3 that use tags 10, 18 and 26. This is the same layout as the
     * first three fields of LabelMessage, so those three fields decode identically in either
     * class.
     */
    public static final class TextMessage extends ProtoMessage {
        private String first = "";
        private boolean firstSet;
        private String second = "";
        private boolean secondSet;
        private String third = "";
        private boolean thirdSet;
        private int memoizedSize = -1;

        public static TextMessage parseFrom(byte[] data) {
            return (TextMessage) new TextMessage().mergeFrom(data);
        }

        public boolean hasFirst() {
            return firstSet;
        }

        public String getFirst() {
            return first;
        }

        /**
         * Marks field 1 present whatever the value, so writeTo will emit it.
         */
        public TextMessage setFirst(String value) {
            firstSet = true;
            first = value;
            return this;
        }

        public boolean hasSecond() {
            return secondSet;
        }

        public String getSecond() {
            return second;
        }

        public TextMessage setSecond(String value) {
            secondSet = true;
            second = value;
            return this;
        }

        public boolean hasThird() {
            return thirdSet;
        }

        public String getThird() {
            return third;
        }

        public TextMessage setThird(String value) {
            thirdSet = true;
            third = value;
            return this;
        }

        /**
         * Recognizes only the three string tags; every other tag is handed to the inherited
         * handler.
         */
        public TextMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    String value = input.readString();
                    setFirst(value);
                    break;
                }
                case 18: {
                    String value = input.readString();
                    setSecond(value);
                    break;
                }
                // 26 = (3 << 3) | 2: third. A repeated occurrence overwrites the earlier value.
                case 26: {
                    String value = input.readString();
                    setThird(value);
                    break;
                }
                // A false return from parseUnknownField ends the loop and keeps the fields decoded
                // so far.
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Writes first, second and third in order, omitting any whose flag is clear.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasFirst()) {
                output.writeString(1, getFirst());
            }
            if (hasSecond()) {
                output.writeString(2, getSecond());
            }
            if (hasThird()) {
                output.writeString(3, getThird());
            }
        }

        /**
         * Sums the string sizes of the present fields. An untouched instance has size 0, and that
         * 0 is cached too.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasFirst()) {
                size += CodedOutput.computeStringSize(1, getFirst());
            }
            if (hasSecond()) {
                size += CodedOutput.computeStringSize(2, getSecond());
            }
            if (hasThird()) {
                size += CodedOutput.computeStringSize(3, getThird());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * A cached 0 counts as a valid size, because only negative values trigger recomputation.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * A single bytes field at number 1 that starts as ImmutableBytes.EMPTY. It uses the same tag,
     * 10, as WrapperMessage's first field.
     */
    public static final class EnumMessage extends ProtoMessage {
        private ImmutableBytes value = ImmutableBytes.EMPTY;
        private boolean valueSet;
        private int memoizedSize = -1;

        public static EnumMessage parseFrom(byte[] data) {
            return (EnumMessage) new EnumMessage().mergeFrom(data);
        }

        public boolean hasValue() {
            return valueSet;
        }

        public ImmutableBytes getValue() {
            return value;
        }

        /**
         * Uses this.value because the parameter shares the field's name; the flag is raised for
         * any argument.
         */
        public EnumMessage setValue(ImmutableBytes value) {
            valueSet = true;
            this.value = value;
            return this;
        }

        /**
         * Tag 10, which is field 1 length-delimited, is the only recognized tag. Everything else
         * goes to parseUnknownField.
         */
        public EnumMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    ImmutableBytes value = input.readBytes();
                    setValue(value);
                    break;
                }
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Writes field 1 only when it has been set or parsed; otherwise the output is empty.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasValue()) {
                output.writeBytes(1, getValue());
            }
        }

        /**
         * The result is either 0 or the bytes-field size, and it is cached in memoizedSize.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasValue()) {
                size += CodedOutput.computeBytesSize(1, getValue());
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }

    /**
     * Eleven fields numbered 1 to 11: int32 values, a uint64 at field 2 and several strings. It is
     * also the only class here with a method that clears a field. There is no parseFrom factory.
     */
    public static final class ExtendedMessage extends ProtoMessage {
        private int number = 0;
        private boolean numberSet;
        /**
         * Field 2 travels as uint64 but is kept in a Java long, so values above Long.MAX_VALUE can
         * only be held in negative two's-complement form.
         */
        private long timestamp = 0L;
        private boolean timestampSet;
        private String summary = "";
        private boolean summarySet;
        private String alias = "";
        private boolean aliasSet;
        private String comment = "";
        private boolean commentSet;
        private String label = "";
        private boolean labelSet;
        private String description = "";
        private boolean descriptionSet;
        /**
         * Starts at 1 while levelSet is false. getLevel therefore returns 1 even though hasLevel
         * reports false and writeTo omits field 8, and a parsed message without field 8 also reads
         * back 1.
         */
        private int level = 1;
        private boolean levelSet;
        private int rank = 0;
        private boolean rankSet;
        private int priority = 0;
        private boolean prioritySet;
        private String nickname = "";
        private boolean nicknameSet;
        private int memoizedSize = -1;

        public boolean hasNumber() {
            return numberSet;
        }

        public int getNumber() {
            return number;
        }

        public ExtendedMessage setNumber(int value) {
            numberSet = true;
            number = value;
            return this;
        }

        public boolean hasTimestamp() {
            return timestampSet;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public ExtendedMessage setTimestamp(long value) {
            timestampSet = true;
            timestamp = value;
            return this;
        }

        public boolean hasSummary() {
            return summarySet;
        }

        public String getSummary() {
            return summary;
        }

        public ExtendedMessage setSummary(String value) {
            summarySet = true;
            summary = value;
            return this;
        }

        public boolean hasAlias() {
            return aliasSet;
        }

        public String getAlias() {
            return alias;
        }

        public ExtendedMessage setAlias(String value) {
            aliasSet = true;
            alias = value;
            return this;
        }

        public boolean hasComment() {
            return commentSet;
        }

        public String getComment() {
            return comment;
        }

        public ExtendedMessage setComment(String value) {
            commentSet = true;
            comment = value;
            return this;
        }

        /**
         * Resets both the flag and the value, so after this call hasLabel is false, getLabel
         * returns the initial default, and writeTo and computeSize skip field 6.
         */
        public ExtendedMessage clearLabel() {
            labelSet = false;
            label = "";
            return this;
        }

        public boolean hasLabel() {
            return labelSet;
        }

        public String getLabel() {
            return label;
        }

        public ExtendedMessage setLabel(String value) {
            labelSet = true;
            label = value;
            return this;
        }

        public boolean hasDescription() {
            return descriptionSet;
        }

        public String getDescription() {
            return description;
        }

        public ExtendedMessage setDescription(String value) {
            descriptionSet = true;
            description = value;
            return this;
        }

        public boolean hasLevel() {
            return levelSet;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Raises the flag even when the value equals the initial 1, so field 8 is then written
         * explicitly.
         */
        public ExtendedMessage setLevel(int value) {
            levelSet = true;
            level = value;
            return this;
        }

        public boolean hasRank() {
            return rankSet;
        }

        public int getRank() {
            return rank;
        }

        public ExtendedMessage setRank(int value) {
            rankSet = true;
            rank = value;
            return this;
        }

        public boolean hasPriority() {
            return prioritySet;
        }

        public int getPriority() {
            return priority;
        }

        public ExtendedMessage setPriority(int value) {
            prioritySet = true;
            priority = value;
            return this;
        }

        public boolean hasNickname() {
            return nicknameSet;
        }

        public String getNickname() {
            return nickname;
        }

        public ExtendedMessage setNickname(String value) {
            nicknameSet = true;
            nickname = value;
            return this;
        }

        /**
         * Handles eleven tags, from 8 for field 1 up to 90 for field 11. The integer fields use
         * varint wire type 0 and the strings use wire type 2.
         */
        public ExtendedMessage mergeFromStream(CodedInput input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 8 = (1 << 3) | 0: number as a signed int32 varint.
                case 8: {
                    int value = input.readInt32();
                    setNumber(value);
                    break;
                }
                // 16 = (2 << 3) | 0: timestamp, read with readUInt64 to match writeUInt64(2, ...).
                case 16: {
                    long value = input.readUInt64();
                    setTimestamp(value);
                    break;
                }
                case 26: {
                    String value = input.readString();
                    setSummary(value);
                    break;
                }
                case 34: {
                    String value = input.readString();
                    setAlias(value);
                    break;
                }
                case 42: {
                    String value = input.readString();
                    setComment(value);
                    break;
                }
                case 50: {
                    String value = input.readString();
                    setLabel(value);
                    break;
                }
                case 58: {
                    String value = input.readString();
                    setDescription(value);
                    break;
                }
                // 64 = (8 << 3) | 0: level. Once this tag has been seen, hasLevel becomes true and
                // the parsed value replaces the initial 1.
                case 64: {
                    int value = input.readInt32();
                    setLevel(value);
                    break;
                }
                case 72: {
                    int value = input.readInt32();
                    setRank(value);
                    break;
                }
                case 80: {
                    int value = input.readInt32();
                    setPriority(value);
                    break;
                }
                // 90 = (11 << 3) | 2: nickname. Because 90 is below 128, the tag still fits in one
                // byte.
                case 90: {
                    String value = input.readString();
                    setNickname(value);
                    break;
                }
                // Any other tag goes to the inherited handler, and a false result ends parsing
                // with the fields collected so far.
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Writes fields 1 to 11 in ascending order, each behind its presence check. A level that
         * was never set is not written even though getLevel reports 1.
         */
        @Override
        public void writeTo(CodedOutput output) throws java.io.IOException {
            if (hasNumber()) {
                output.writeInt32(1, getNumber());
            }
            if (hasTimestamp()) {
                output.writeUInt64(2, getTimestamp());
            }
            if (hasSummary()) {
                output.writeString(3, getSummary());
            }
            if (hasAlias()) {
                output.writeString(4, getAlias());
            }
            if (hasComment()) {
                output.writeString(5, getComment());
            }
            if (hasLabel()) {
                output.writeString(6, getLabel());
            }
            if (hasDescription()) {
                output.writeString(7, getDescription());
            }
            if (hasLevel()) {
                output.writeInt32(8, getLevel());
            }
            if (hasRank()) {
                output.writeInt32(9, getRank());
            }
            if (hasPriority()) {
                output.writeInt32(10, getPriority());
            }
            if (hasNickname()) {
                output.writeString(11, getNickname());
            }
        }

        /**
         * Mirrors writeTo, using computeUInt64Size for field 2 and the int32 and string helpers
         * for the rest, and stores the sum in memoizedSize.
         */
        @Override
        public int computeSize() {
            int size = 0;
            if (hasNumber()) {
                size += CodedOutput.computeInt32Size(1, getNumber());
            }
            if (hasTimestamp()) {
                size += CodedOutput.computeUInt64Size(2, getTimestamp());
            }
            if (hasSummary()) {
                size += CodedOutput.computeStringSize(3, getSummary());
            }
            if (hasAlias()) {
                size += CodedOutput.computeStringSize(4, getAlias());
            }
            if (hasComment()) {
                size += CodedOutput.computeStringSize(5, getComment());
            }
            if (hasLabel()) {
                size += CodedOutput.computeStringSize(6, getLabel());
            }
            if (hasDescription()) {
                size += CodedOutput.computeStringSize(7, getDescription());
            }
            if (hasLevel()) {
                size += CodedOutput.computeInt32Size(8, getLevel());
            }
            if (hasRank()) {
                size += CodedOutput.computeInt32Size(9, getRank());
            }
            if (hasPriority()) {
                size += CodedOutput.computeInt32Size(10, getPriority());
            }
            if (hasNickname()) {
                size += CodedOutput.computeStringSize(11, getNickname());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Returns the cached size, and computes it first only while memoizedSize is still
         * negative.
         */
        @Override
        public int getSerializedSize() {
            if (memoizedSize < 0) {
                computeSize();
            }
            return memoizedSize;
        }

        @Override
        public ProtoMessage mergeFrom(CodedInput input) {
            return mergeFromStream(input);
        }
    }
}
