/*
 * Carries five fields, aid_, plat_, lang_, ver_ and state_, as one protobuf message whose presence
 * is tracked by bits 0x1 through 0x10 of bitField0_ in field order. Decoding runs through PARSER
 * into the stream constructor, which reads tags until the input ends. Building runs through
 * Builder, which keeps its own copies of the fields and bits and hands them to the private
 * constructor in buildPartial. The built message has no setters, so a change means toBuilder, a
 * setter, then build again. Generic protobuf code reaches each field by name through the table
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
 * A request for the more-apps html page. Message HtmlReq of the MoreAppProto file. Each field has the
 * has/get/set/clear methods that MoreAppProto's FieldAccessorTable looks up by name; through them
 * GeneratedMessage gives isInitialized (required fields), writeTo and equals.
 */
public final class HtmlRequest extends GeneratedMessage {

    @SuppressWarnings("unchecked")
    public static Parser<HtmlRequest> PARSER = new HtmlRequestParser();
    /**
     * Built with buildPartial, so it holds zeros, an empty lang_ and no has-bits, and no
     * required-field check runs.
     */
    private static final HtmlRequest DEFAULT_INSTANCE = new Builder().buildPartial();

    private final UnknownFieldSet unknownFields;
    /**
     * Bit n-1 marks field n: aid 0x1, plat 0x2, lang 0x4, ver 0x8, state 0x10.
     */
    private int bitField0_;
    private int aid_;
    private int plat_;
    private String lang_ = "";
    private int ver_;
    private int state_;

    /** Called by HtmlRequestParser: reads fields up to the end, keeping unknown ones. */
    HtmlRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        // Unknown fields go into this local builder so that a later writeTo can send them out
        // again unchanged.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0: done = true; break;
                case 8: bitField0_ |= 0x1; aid_ = input.readInt32(); break;
                case 16: bitField0_ |= 0x2; plat_ = input.readInt32(); break;
                // Tag 26 is (3<<3)|2, field 3 as a length-delimited string; the int fields use
                // varint tags 8, 16, 32 and 40, that is field number times 8.
                case 26: bitField0_ |= 0x4; lang_ = input.readString(); break;
                case 32: bitField0_ |= 0x8; ver_ = input.readInt32(); break;
                // Repeating a field in the input overwrites the earlier value, so state_ ends with
                // the last one read.
                case 40: bitField0_ |= 0x10; state_ = input.readInt32(); break;
                // Any other tag, including a known field number with an unexpected wire type, is
                // stored as unknown; an end-group tag makes parseUnknownField return false and
                // stops the loop.
                default: done = !parseUnknownField(input, unknownFields, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Must run even on failure, since the partial object attached to the exception above
            // would otherwise carry no unknownFields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    private HtmlRequest(Builder builder) {
        super(builder);
        // Takes the builder's unknown fields and plain values; since Strings are immutable and the
        // rest are ints, later builder changes do not reach this object.
        unknownFields = builder.getUnknownFields();
        bitField0_ = builder.bitField0_;
        aid_ = builder.aid_;
        plat_ = builder.plat_;
        lang_ = builder.lang_;
        ver_ = builder.ver_;
        state_ = builder.state_;
    }

    public static Descriptor getDescriptor() {
        return MoreAppProto.HtmlRequestDescriptor;
    }

    static FieldAccessorTable accessorTable() {
        return MoreAppProto.HtmlRequestFieldAccessorTable.ensureFieldAccessorsInitialized(HtmlRequest.class,
                Builder.class);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return accessorTable();
    }

    @Override
    public HtmlRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<HtmlRequest> getParserForType() {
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
        // Copies through the generic mergeFrom, which takes only fields whose has-method is true,
        // together with the unknown fields.
        return newBuilder().mergeFrom(this);
    }

    public boolean hasAid() { return (bitField0_ & 0x1) != 0; }
    public int getAid() { return aid_; }
    public boolean hasPlat() { return (bitField0_ & 0x2) != 0; }
    public int getPlat() { return plat_; }
    public boolean hasLang() { return (bitField0_ & 0x4) != 0; }
    public String getLang() { return lang_; }
    public boolean hasVer() { return (bitField0_ & 0x8) != 0; }
    public int getVer() { return ver_; }
    public boolean hasState() { return (bitField0_ & 0x10) != 0; }
    public int getState() { return state_; }

    public static final class Builder extends GeneratedMessage.Builder<Builder> {

        private int bitField0_;
        private int aid_;
        private int plat_;
        private String lang_ = "";
        private int ver_;
        private int state_;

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
        public HtmlRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public HtmlRequest build() {
            // buildPartial does the copy; the isInitialized check below throws if a field the
            // descriptor marks required has no has-bit.
            HtmlRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public HtmlRequest buildPartial() {
            HtmlRequest result = new HtmlRequest(this);
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields held by the base builder; the lines below
            // reset this class's own fields and bits.
            super.clear();
            bitField0_ = 0;
            aid_ = 0;
            plat_ = 0;
            lang_ = "";
            ver_ = 0;
            state_ = 0;
            return this;
        }

        public boolean hasAid() { return (bitField0_ & 0x1) != 0; }
        public int getAid() { return aid_; }
        public boolean hasPlat() { return (bitField0_ & 0x2) != 0; }
        public int getPlat() { return plat_; }
        public boolean hasLang() { return (bitField0_ & 0x4) != 0; }
        public String getLang() { return lang_; }
        public boolean hasVer() { return (bitField0_ & 0x8) != 0; }
        public int getVer() { return ver_; }
        public boolean hasState() { return (bitField0_ & 0x10) != 0; }
        public int getState() { return state_; }
        /**
         * Setters mark the bit, store the value and call onChanged, which notifies a parent
         * builder when one was given.
         */
        public Builder setAid(int value) { bitField0_ |= 0x1; aid_ = value; onChanged(); return this; }
        public Builder clearAid() { bitField0_ &= ~0x1; aid_ = 0; onChanged(); return this; }
        public Builder setPlat(int value) { bitField0_ |= 0x2; plat_ = value; onChanged(); return this; }
        public Builder clearPlat() { bitField0_ &= ~0x2; plat_ = 0; onChanged(); return this; }
        public Builder setLang(String value) { bitField0_ |= 0x4; lang_ = value; onChanged(); return this; }
        public Builder clearLang() { bitField0_ &= ~0x4; lang_ = ""; onChanged(); return this; }
        public Builder setVer(int value) { bitField0_ |= 0x8; ver_ = value; onChanged(); return this; }
        public Builder clearVer() { bitField0_ &= ~0x8; ver_ = 0; onChanged(); return this; }
        public Builder setState(int value) { bitField0_ |= 0x10; state_ = value; onChanged(); return this; }
        /**
         * Setting then clearing state leaves bitField0_ as before: setState(3) ORs in 0x10,
         * clearState ANDs with ~0x10.
         */
        public Builder clearState() { bitField0_ &= ~0x10; state_ = 0; onChanged(); return this; }
    }
}
