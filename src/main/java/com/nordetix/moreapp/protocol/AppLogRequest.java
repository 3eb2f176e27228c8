/*
 * Holds one AppLogRequest protobuf message, made either by the stream constructor, which reads
 * wire-format tags until the input ends, or by the nested Builder. The Builder's setters store a
 * value and a presence bit, and buildPartial copies them into a new message. Both paths fill the
 * same fields with the same bitField0_ layout, so has* gives the same answer however the message
 * was made. build adds a required-field check on top of buildPartial, and toBuilder and clone go
 * back through mergeFrom.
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
 * A log entry for an app shown or opened. Message AppLogRequest of the MoreAppProto file. Each field
 * has the has/get/set/clear methods that MoreAppProto's FieldAccessorTable looks up by name; through
 * them GeneratedMessage gives isInitialized (required fields), writeTo and equals.
 */
public final class AppLogRequest extends GeneratedMessage {

    @SuppressWarnings("unchecked")
    public static Parser<AppLogRequest> PARSER = new AppLogRequestParser();
    /**
     * Made with buildPartial, so no required-field check runs: every presence bit is 0, numbers
     * are 0 and strings are empty. Both the message and the builder return it from
     * getDefaultInstanceForType.
     */
    private static final AppLogRequest DEFAULT_INSTANCE = new Builder().buildPartial();

    /**
     * Assigned in both constructors; it keeps every field whose tag the parse loop does not
     * handle, and getUnknownFields returns it.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits are 0x1 id, 0x2 pack, 0x4 lang, 0x8 cid, 0x10 mac, 0x20 model, 0x40 brand and
     * 0x80 country. A bit stays set even when the stored value equals the default.
     */
    private int bitField0_;
    private int id_;
    /**
     * Getters return these defaults while the matching bit is clear, so an absent string reads as
     * empty rather than null.
     */
    private String pack_ = "";
    private String lang_ = "";
    private int cid_;
    private String mac_ = "";
    private String model_ = "";
    private String brand_ = "";
    private String country_ = "";

    /** Called by AppLogRequestParser: reads fields up to the end, keeping unknown ones. */
    AppLogRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input, or the current length limit, is used up.
                int tag = input.readTag();
                switch (tag) {
                case 0: done = true; break;
                // A tag is the field number shifted left 3 bits, ORed with the wire type: 8 =
                // 1<<3|0, which is field 1 as a varint.
                case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
                // 18 = 2<<3|2, field 2 length-delimited. If a tag comes twice, the later value
                // overwrites the earlier, so the last one read wins.
                case 18: bitField0_ |= 0x2; pack_ = input.readString(); break;
                case 26: bitField0_ |= 0x4; lang_ = input.readString(); break;
                // 32 = 4<<3|0, field 4 as a varint; 42 through 66 are fields 5 to 8, all
                // length-delimited strings.
                case 32: bitField0_ |= 0x8; cid_ = input.readInt32(); break;
                case 42: bitField0_ |= 0x10; mac_ = input.readString(); break;
                case 50: bitField0_ |= 0x20; model_ = input.readString(); break;
                case 58: bitField0_ |= 0x40; brand_ = input.readString(); break;
                case 66: bitField0_ |= 0x80; country_ = input.readString(); break;
                // Unhandled tags are stored in unknownFields. parseUnknownField returns false on
                // an end-group tag, and that stops the loop.
                default: done = !parseUnknownField(input, unknownFields, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can see which
            // fields were read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so the final unknownFields is assigned on every
            // path, including for the unfinished message attached above.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Copies the builder's values one field at a time, so later builder changes never reach this
     * message.
     */
    private AppLogRequest(Builder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
        bitField0_ = builder.bitField0_;
        id_ = builder.id_;
        pack_ = builder.pack_;
        lang_ = builder.lang_;
        cid_ = builder.cid_;
        mac_ = builder.mac_;
        model_ = builder.model_;
        brand_ = builder.brand_;
        country_ = builder.country_;
    }

    public static Descriptor getDescriptor() {
        return MoreAppProto.AppLogRequestDescriptor;
    }

    /**
     * Both internalGetFieldAccessorTable overrides come here, and ensureFieldAccessorsInitialized
     * binds MoreAppProto's table to this class and its Builder.
     */
    static FieldAccessorTable accessorTable() {
        return MoreAppProto.AppLogRequestFieldAccessorTable.ensureFieldAccessorsInitialized(AppLogRequest.class,
                Builder.class);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return accessorTable();
    }

    @Override
    public AppLogRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<AppLogRequest> getParserForType() {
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
        // Merges this message into an empty builder, so the builder can be edited without touching
        // this instance.
        return newBuilder().mergeFrom(this);
    }

    /**
     * Each getter returns its field even when has* is false; the value is then the default.
     */
    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasPack() { return (bitField0_ & 0x2) != 0; }
    public String getPack() { return pack_; }
    public boolean hasLang() { return (bitField0_ & 0x4) != 0; }
    public String getLang() { return lang_; }
    public boolean hasCid() { return (bitField0_ & 0x8) != 0; }
    public int getCid() { return cid_; }
    public boolean hasMac() { return (bitField0_ & 0x10) != 0; }
    public String getMac() { return mac_; }
    public boolean hasModel() { return (bitField0_ & 0x20) != 0; }
    public String getModel() { return model_; }
    public boolean hasBrand() { return (bitField0_ & 0x40) != 0; }
    public String getBrand() { return brand_; }
    public boolean hasCountry() { return (bitField0_ & 0x80) != 0; }
    public String getCountry() { return country_; }

    /**
     * The mutable counterpart, with the same fields and the same bit layout. Its values reach a
     * message only through buildPartial.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {

        private int bitField0_;
        private int id_;
        private String pack_ = "";
        private String lang_ = "";
        private int cid_;
        private String mac_ = "";
        private String model_ = "";
        private String brand_ = "";
        private String country_ = "";

        private Builder() {
        }

        /**
         * Used for a builder nested inside a parent builder; onChanged then notifies that parent.
         */
        private Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return accessorTable();
        }

        @Override
        public AppLogRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public AppLogRequest build() {
            // Checks isInitialized after building, so a missing required field throws here instead
            // of being returned.
            AppLogRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AppLogRequest buildPartial() {
            AppLogRequest result = new AppLogRequest(this);
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Takes a snapshot with buildPartial, which skips the required-field check, and merges
            // it into a fresh builder.
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public Builder clear() {
            // super.clear resets the base builder state, including unknown fields; the lines below
            // restore each field and drop every presence bit.
            super.clear();
            bitField0_ = 0;
            id_ = 0;
            pack_ = "";
            lang_ = "";
            cid_ = 0;
            mac_ = "";
            model_ = "";
            brand_ = "";
            country_ = "";
            return this;
        }

        public boolean hasId() { return (bitField0_ & 0x1) != 0; }
        public int getId() { return id_; }
        public boolean hasPack() { return (bitField0_ & 0x2) != 0; }
        public String getPack() { return pack_; }
        public boolean hasLang() { return (bitField0_ & 0x4) != 0; }
        public String getLang() { return lang_; }
        public boolean hasCid() { return (bitField0_ & 0x8) != 0; }
        public int getCid() { return cid_; }
        public boolean hasMac() { return (bitField0_ & 0x10) != 0; }
        public String getMac() { return mac_; }
        public boolean hasModel() { return (bitField0_ & 0x20) != 0; }
        public String getModel() { return model_; }
        public boolean hasBrand() { return (bitField0_ & 0x40) != 0; }
        public String getBrand() { return brand_; }
        public boolean hasCountry() { return (bitField0_ & 0x80) != 0; }
        public String getCountry() { return country_; }
        /**
         * Each setter turns its bit on, stores the value and calls onChanged. Each clearer turns
         * the bit off and restores the default; for example, after clearCid, bitField0_ & 0x8 is 0
         * and cid_ is 0.
         */
        public Builder setId(int value) { bitField0_ |= 0x1; id_ = value; onChanged(); return this; }
        public Builder clearId() { bitField0_ &= ~0x1; id_ = 0; onChanged(); return this; }
        public Builder setPack(String value) { bitField0_ |= 0x2; pack_ = value; onChanged(); return this; }
        public Builder clearPack() { bitField0_ &= ~0x2; pack_ = ""; onChanged(); return this; }
        public Builder setLang(String value) { bitField0_ |= 0x4; lang_ = value; onChanged(); return this; }
        public Builder clearLang() { bitField0_ &= ~0x4; lang_ = ""; onChanged(); return this; }
        public Builder setCid(int value) { bitField0_ |= 0x8; cid_ = value; onChanged(); return this; }
        public Builder clearCid() { bitField0_ &= ~0x8; cid_ = 0; onChanged(); return this; }
        public Builder setMac(String value) { bitField0_ |= 0x10; mac_ = value; onChanged(); return this; }
        public Builder clearMac() { bitField0_ &= ~0x10; mac_ = ""; onChanged(); return this; }
        public Builder setModel(String value) { bitField0_ |= 0x20; model_ = value; onChanged(); return this; }
        public Builder clearModel() { bitField0_ &= ~0x20; model_ = ""; onChanged(); return this; }
        public Builder setBrand(String value) { bitField0_ |= 0x40; brand_ = value; onChanged(); return this; }
        public Builder clearBrand() { bitField0_ &= ~0x40; brand_ = ""; onChanged(); return this; }
        public Builder setCountry(String value) { bitField0_ |= 0x80; country_ = value; onChanged(); return this; }
        public Builder clearCountry() { bitField0_ &= ~0x80; country_ = ""; onChanged(); return this; }
    }
}
