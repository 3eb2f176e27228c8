/*
 * Holds one AppRequest protobuf message, made either by parsing through the package-private stream
 * constructor or by filling a Builder and calling build or buildPartial. Both routes record field
 * values together with presence bits in bitField0_, which has* reads. The builder keeps its own
 * copy of every field, and a built message is detached from it. Descriptor and accessor-table
 * lookups go through static fields of MoreAppProto.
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
 * A request for the more-apps list. Message AppRequest of the MoreAppProto file. Each field has the
 * has/get/set/clear methods that MoreAppProto's FieldAccessorTable looks up by name; through them
 * GeneratedMessage gives isInitialized (required fields), writeTo and equals.
 */
public final class AppRequest extends GeneratedMessage {

    @SuppressWarnings("unchecked")
    public static Parser<AppRequest> PARSER = new AppRequestParser();
    /**
     * Every bit is clear and every value is 0 or empty. Because buildPartial skips the required
     * check, this instance exists even when the schema has required fields.
     */
    private static final AppRequest DEFAULT_INSTANCE = new Builder().buildPartial();

    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits are 0x1 id, 0x2 pack, 0x4 lang, 0x8 num and 0x10 type.
     */
    private int bitField0_;
    private int id_;
    private String pack_ = "";
    private String lang_ = "";
    private int num_;
    private int type_;

    /** Called by AppRequestParser: reads fields up to the end, keeping unknown ones. */
    AppRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag value of 0 means the end of the input or of the enclosing length limit.
                int tag = input.readTag();
                switch (tag) {
                case 0: done = true; break;
                // 8 = (1 << 3) | 0: field 1, varint. Setting the bit before reading matches the
                // order the Builder setters use.
                case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
                case 18: bitField0_ |= 0x2; pack_ = input.readString(); break;
                case 26: bitField0_ |= 0x4; lang_ = input.readString(); break;
                // 32 = (4 << 3) | 0, field 4 as a varint; a second occurrence replaces num_.
                case 32: bitField0_ |= 0x8; num_ = input.readInt32(); break;
                // 40 = (5 << 3) | 0, field 5 as a varint.
                case 40: bitField0_ |= 0x10; type_ = input.readInt32(); break;
                // Anything else is kept in unknownFields; only an end-group tag makes
                // parseUnknownField return false and end the loop.
                default: done = !parseUnknownField(input, unknownFields, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly read message to the protocol error before rethrowing it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain IOException is wrapped, so callers only ever see
            // InvalidProtocolBufferException from parsing.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Done in finally, so the final field is set whether parsing finished or failed.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Takes the builder's unknown fields, bits and values as they are at this moment.
     */
    private AppRequest(Builder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
        bitField0_ = builder.bitField0_;
        id_ = builder.id_;
        pack_ = builder.pack_;
        lang_ = builder.lang_;
        num_ = builder.num_;
        type_ = builder.type_;
    }

    public static Descriptor getDescriptor() {
        return MoreAppProto.AppRequestDescriptor;
    }

    /**
     * Ties MoreAppProto's accessor table to this class and Builder before the table is used for
     * reflection.
     */
    static FieldAccessorTable accessorTable() {
        return MoreAppProto.AppRequestFieldAccessorTable.ensureFieldAccessorsInitialized(AppRequest.class,
                Builder.class);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return accessorTable();
    }

    @Override
    public AppRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<AppRequest> getParserForType() {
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
        // A new builder seeded from this message through mergeFrom; edits on it leave this message
        // unchanged.
        return newBuilder().mergeFrom(this);
    }

    /**
     * A has* result comes only from the bit, so a field set to 0 or "" still reports as present.
     */
    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasPack() { return (bitField0_ & 0x2) != 0; }
    public String getPack() { return pack_; }
    public boolean hasLang() { return (bitField0_ & 0x4) != 0; }
    public String getLang() { return lang_; }
    public boolean hasNum() { return (bitField0_ & 0x8) != 0; }
    public int getNum() { return num_; }
    public boolean hasType() { return (bitField0_ & 0x10) != 0; }
    public int getType() { return type_; }

    /**
     * Holds the same fields and bits as the message; buildPartial copies them out.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {

        private int bitField0_;
        private int id_;
        private String pack_ = "";
        private String lang_ = "";
        private int num_;
        private int type_;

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
        public AppRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public AppRequest build() {
            AppRequest result = buildPartial();
            // The required-field test runs on the built result, not on the builder.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AppRequest buildPartial() {
            // Builds the message before onBuilt runs, so the copy reflects the builder's state at
            // this moment.
            AppRequest result = new AppRequest(this);
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Round-trips through a partial message, so a builder missing required fields can
            // still be cloned.
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public Builder clear() {
            // After super.clear resets the base state, every bit and value returns to its starting
            // default.
            super.clear();
            bitField0_ = 0;
            id_ = 0;
            pack_ = "";
            lang_ = "";
            num_ = 0;
            type_ = 0;
            return this;
        }

        public boolean hasId() { return (bitField0_ & 0x1) != 0; }
        public int getId() { return id_; }
        public boolean hasPack() { return (bitField0_ & 0x2) != 0; }
        public String getPack() { return pack_; }
        public boolean hasLang() { return (bitField0_ & 0x4) != 0; }
        public String getLang() { return lang_; }
        public boolean hasNum() { return (bitField0_ & 0x8) != 0; }
        public int getNum() { return num_; }
        public boolean hasType() { return (bitField0_ & 0x10) != 0; }
        public int getType() { return type_; }
        /**
         * Setters set a bit and a value and call onChanged; clearers unset the bit and put back 0
         * or "". For example, setNum(3) makes hasNum true and getNum 3, and clearNum makes them
         * false and 0.
         */
        public Builder setId(int value) { bitField0_ |= 0x1; id_ = value; onChanged(); return this; }
        public Builder clearId() { bitField0_ &= ~0x1; id_ = 0; onChanged(); return this; }
        public Builder setPack(String value) { bitField0_ |= 0x2; pack_ = value; onChanged(); return this; }
        public Builder clearPack() { bitField0_ &= ~0x2; pack_ = ""; onChanged(); return this; }
        public Builder setLang(String value) { bitField0_ |= 0x4; lang_ = value; onChanged(); return this; }
        public Builder clearLang() { bitField0_ &= ~0x4; lang_ = ""; onChanged(); return this; }
        public Builder setNum(int value) { bitField0_ |= 0x8; num_ = value; onChanged(); return this; }
        public Builder clearNum() { bitField0_ &= ~0x8; num_ = 0; onChanged(); return this; }
        public Builder setType(int value) { bitField0_ |= 0x10; type_ = value; onChanged(); return this; }
        public Builder clearType() { bitField0_ &= ~0x10; type_ = 0; onChanged(); return this; }
    }
}
