/*
 * Holds the reply carrying stat_, mess_, url_, len_ and max_ as one protobuf message, with one
 * presence bit per field in bitField0_, 0x1 up to 0x10 in field order. The stream constructor
 * fills it from wire tags via PARSER, while Builder gathers values in code and buildPartial copies
 * them over through the private constructor; no other path sets the fields. A field read or set
 * with its default value still counts as present, so callers use the has-methods rather than
 * compare with 0 or an empty string. Field access by name for generic code goes through the table
 * from accessorTable.
 */
package com.nordetix.moreapp.protocol;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * The more-apps html page answer. Message HtmlRes of the MoreAppProto file. Each field has the
 * has/get/set/clear methods that MoreAppProto's FieldAccessorTable looks up by name; through them
 * GeneratedMessage gives isInitialized (required fields), writeTo and equals.
 */
public final class HtmlResponse extends GeneratedMessage {

    /**
     * getParserForType returns this one parser for every instance.
     */
    @SuppressWarnings("unchecked")
    public static Parser<HtmlResponse> PARSER = new HtmlResponseParser();
    /**
     * Uses buildPartial, so no required check runs; every getter on it returns 0 or an empty
     * string and every has-method false.
     */
    private static final HtmlResponse DEFAULT_INSTANCE = new Builder().buildPartial();

    private final UnknownFieldSet unknownFields;
    private int bitField0_;
    private int stat_;
    private String mess_ = "";
    private String url_ = "";
    private String len_ = "";
    private int max_;

    /** Called by HtmlResponseParser: reads fields up to the end, keeping unknown ones. */
    HtmlResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag decodes the varint key: the field number times 8 plus the wire type, or
                // 0 once the input is used up.
                int tag = input.readTag();
                switch (tag) {
                case 0: done = true; break;
                case 8: bitField0_ |= 0x1; stat_ = input.readInt32(); break;
                // Tag 18 is (2<<3)|2: field 2, length-delimited, read as a string; tags 26 and 34
                // follow the same rule for fields 3 and 4.
                case 18: bitField0_ |= 0x2; mess_ = input.readString(); break;
                case 26: bitField0_ |= 0x4; url_ = input.readString(); break;
                case 34: bitField0_ |= 0x8; len_ = input.readString(); break;
                // Tag 40 is (5<<3)|0, field 5 as a varint; if it appears twice, max_ keeps the
                // later value.
                case 40: bitField0_ |= 0x10; max_ = input.readInt32(); break;
                // Sending field 5 as a string, tag 42, matches no case and lands in the unknown
                // set, leaving hasMax false.
                default: done = !parseUnknownField(input, unknownFields, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The finally block also runs on error, so the partial message attached above has its
            // unknownFields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    private HtmlResponse(Builder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
        bitField0_ = builder.bitField0_;
        stat_ = builder.stat_;
        mess_ = builder.mess_;
        url_ = builder.url_;
        len_ = builder.len_;
        max_ = builder.max_;
    }

    public static Descriptor getDescriptor() {
        return MoreAppProto.HtmlResponseDescriptor;
    }

    static FieldAccessorTable accessorTable() {
        return MoreAppProto.HtmlResponseFieldAccessorTable.ensureFieldAccessorsInitialized(HtmlResponse.class,
                Builder.class);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return accessorTable();
    }

    @Override
    public HtmlResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<HtmlResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The generic mergeFrom used here copies set fields only, so has-bits and values carry
        // over together.
        return newBuilder().mergeFrom(this);
    }

    public boolean hasStat() { return (bitField0_ & 0x1) != 0; }
    public int getStat() { return stat_; }
    public boolean hasMess() { return (bitField0_ & 0x2) != 0; }
    public String getMess() { return mess_; }
    public boolean hasUrl() { return (bitField0_ & 0x4) != 0; }
    public String getUrl() { return url_; }
    public boolean hasLen() { return (bitField0_ & 0x8) != 0; }
    public String getLen() { return len_; }
    public boolean hasMax() { return (bitField0_ & 0x10) != 0; }
    public int getMax() { return max_; }

    public static final class Builder extends GeneratedMessage.Builder<Builder> {

        private int bitField0_;
        private int stat_;
        private String mess_ = "";
        private String url_ = "";
        private String len_ = "";
        private int max_;

        private Builder() {
        }

        private Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return accessorTable();
        }

        @Override
        public HtmlResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public HtmlResponse build() {
            HtmlResponse result = buildPartial();
            // Fails the build when a field the descriptor marks required has no has-bit;
            // buildPartial alone never checks.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public HtmlResponse buildPartial() {
            // The new message takes its own copies, so the builder can be changed or reused after
            // this.
            HtmlResponse result = new HtmlResponse(this);
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields in the base builder; this method then zeroes
            // each field and all bits.
            super.clear();
            bitField0_ = 0;
            stat_ = 0;
            mess_ = "";
            url_ = "";
            len_ = "";
            max_ = 0;
            return this;
        }

        public boolean hasStat() { return (bitField0_ & 0x1) != 0; }
        public int getStat() { return stat_; }
        public boolean hasMess() { return (bitField0_ & 0x2) != 0; }
        public String getMess() { return mess_; }
        public boolean hasUrl() { return (bitField0_ & 0x4) != 0; }
        public String getUrl() { return url_; }
        public boolean hasLen() { return (bitField0_ & 0x8) != 0; }
        public String getLen() { return len_; }
        public boolean hasMax() { return (bitField0_ & 0x10) != 0; }
        public int getMax() { return max_; }
        /**
         * Every setter ORs in its bit and then calls onChanged, which passes the change on to a
         * parent builder when there is one.
         */
        public Builder setStat(int value) { bitField0_ |= 0x1; stat_ = value; onChanged(); return this; }
        public Builder clearStat() { bitField0_ &= ~0x1; stat_ = 0; onChanged(); return this; }
        public Builder setMess(String value) { bitField0_ |= 0x2; mess_ = value; onChanged(); return this; }
        public Builder clearMess() { bitField0_ &= ~0x2; mess_ = ""; onChanged(); return this; }
        public Builder setUrl(String value) { bitField0_ |= 0x4; url_ = value; onChanged(); return this; }
        /**
         * clearUrl ANDs with ~0x4, so only url's bit drops; the other fields and bits are
         * untouched.
         */
        public Builder clearUrl() { bitField0_ &= ~0x4; url_ = ""; onChanged(); return this; }
        public Builder setLen(String value) { bitField0_ |= 0x8; len_ = value; onChanged(); return this; }
        public Builder clearLen() { bitField0_ &= ~0x8; len_ = ""; onChanged(); return this; }
        public Builder setMax(int value) { bitField0_ |= 0x10; max_ = value; onChanged(); return this; }
        /**
         * Example: setMax(0) leaves hasMax true with getMax 0; only clearMax makes hasMax false
         * again.
         */
        public Builder clearMax() { bitField0_ &= ~0x10; max_ = 0; onChanged(); return this; }
    }
}
