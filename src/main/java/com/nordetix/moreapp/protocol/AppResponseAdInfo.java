/*
 * Holds one AppResponseAdInfo protobuf message: an id and four strings for one app in the list.
 * AppResponse's parser creates these through PARSER for each length-delimited list entry, while
 * code that builds a response makes them with the Builder. Presence of each field is recorded in
 * bitField0_, and both creation routes write the same bits. Built messages copy the builder's
 * values and never change afterwards.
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
 * One app of an {@link AppResponse}. Message AppRespone.AdInfo of the MoreAppProto file. Each field
 * has the has/get/set/clear methods that MoreAppProto's FieldAccessorTable looks up by name; through
 * them GeneratedMessage gives isInitialized (required fields), writeTo and equals.
 */
public final class AppResponseAdInfo extends GeneratedMessage {

    @SuppressWarnings("unchecked")
    public static Parser<AppResponseAdInfo> PARSER = new AdInfoParser();
    /**
     * Zero presence bits, id 0 and empty strings; made without the required-field check.
     */
    private static final AppResponseAdInfo DEFAULT_INSTANCE = new Builder().buildPartial();

    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits are 0x1 id, 0x2 name, 0x4 pack, 0x8 icon and 0x10 url.
     */
    private int bitField0_;
    private int id_;
    private String name_ = "";
    private String pack_ = "";
    private String icon_ = "";
    private String url_ = "";

    /** Called by AdInfoParser: reads fields up to the end, keeping unknown ones. */
    AppResponseAdInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Inside an AppResponse, the entry's length limit makes readTag return 0 at the
                // end of the entry, not of the whole stream.
                int tag = input.readTag();
                switch (tag) {
                case 0: done = true; break;
                // 8 = (1 << 3) | 0, field 1 as a varint.
                case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
                case 18: bitField0_ |= 0x2; name_ = input.readString(); break;
                // 26 = (3 << 3) | 2, field 3 length-delimited; a later copy of the tag overwrites
                // pack_.
                case 26: bitField0_ |= 0x4; pack_ = input.readString(); break;
                // 34 = (4 << 3) | 2, field 4 as a string.
                case 34: bitField0_ |= 0x8; icon_ = input.readString(); break;
                // 42 = (5 << 3) | 2, field 5 as a string.
                case 42: bitField0_ |= 0x10; url_ = input.readString(); break;
                // Unrecognised tags are kept in unknownFields; an end-group tag ends the loop.
                default: done = !parseUnknownField(input, unknownFields, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The unfinished entry rides along with the error; the enclosing AppResponse parse
            // then fails as well.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Assigned in finally, so even a failed parse leaves the final field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Takes a snapshot of the builder's bits and values; the message has no setters, so they stay
     * fixed.
     */
    private AppResponseAdInfo(Builder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
        bitField0_ = builder.bitField0_;
        id_ = builder.id_;
        name_ = builder.name_;
        pack_ = builder.pack_;
        icon_ = builder.icon_;
        url_ = builder.url_;
    }

    public static Descriptor getDescriptor() {
        return MoreAppProto.AppResponseAdInfoDescriptor;
    }

    static FieldAccessorTable accessorTable() {
        // Both internalGetFieldAccessorTable overrides call this, binding MoreAppProto's table to
        // this class and its Builder.
        return MoreAppProto.AppResponseAdInfoFieldAccessorTable.ensureFieldAccessorsInitialized(AppResponseAdInfo.class,
                Builder.class);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return accessorTable();
    }

    @Override
    public AppResponseAdInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<AppResponseAdInfo> getParserForType() {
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
        // Copies this entry into a new builder through mergeFrom.
        return newBuilder().mergeFrom(this);
    }

    /**
     * has* tests the bit alone, so an explicit empty name still reports as present.
     */
    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasName() { return (bitField0_ & 0x2) != 0; }
    public String getName() { return name_; }
    public boolean hasPack() { return (bitField0_ & 0x4) != 0; }
    public String getPack() { return pack_; }
    public boolean hasIcon() { return (bitField0_ & 0x8) != 0; }
    public String getIcon() { return icon_; }
    public boolean hasUrl() { return (bitField0_ & 0x10) != 0; }
    public String getUrl() { return url_; }

    /**
     * Mirrors the message's fields and bits; a message gets them only through buildPartial.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {

        private int bitField0_;
        private int id_;
        private String name_ = "";
        private String pack_ = "";
        private String icon_ = "";
        private String url_ = "";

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
        public AppResponseAdInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public AppResponseAdInfo build() {
            AppResponseAdInfo result = buildPartial();
            // Throws when a required field is unset; buildPartial returns the message regardless.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AppResponseAdInfo buildPartial() {
            // The new message copies the current values, so later setter calls do not affect it.
            AppResponseAdInfo result = new AppResponseAdInfo(this);
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // The snapshot is merged into a new builder, leaving this builder untouched.
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public Builder clear() {
            // Clears the base state first, then zeroes every bit and restores 0 and "" defaults.
            super.clear();
            bitField0_ = 0;
            id_ = 0;
            name_ = "";
            pack_ = "";
            icon_ = "";
            url_ = "";
            return this;
        }

        public boolean hasId() { return (bitField0_ & 0x1) != 0; }
        public int getId() { return id_; }
        public boolean hasName() { return (bitField0_ & 0x2) != 0; }
        public String getName() { return name_; }
        public boolean hasPack() { return (bitField0_ & 0x4) != 0; }
        public String getPack() { return pack_; }
        public boolean hasIcon() { return (bitField0_ & 0x8) != 0; }
        public String getIcon() { return icon_; }
        public boolean hasUrl() { return (bitField0_ & 0x10) != 0; }
        public String getUrl() { return url_; }
        /**
         * Setters set the bit, store the value and call onChanged; clearers drop the bit and
         * restore the default. For example, after setUrl and then clearUrl, hasUrl is false and
         * getUrl is "".
         */
        public Builder setId(int value) { bitField0_ |= 0x1; id_ = value; onChanged(); return this; }
        public Builder clearId() { bitField0_ &= ~0x1; id_ = 0; onChanged(); return this; }
        public Builder setName(String value) { bitField0_ |= 0x2; name_ = value; onChanged(); return this; }
        public Builder clearName() { bitField0_ &= ~0x2; name_ = ""; onChanged(); return this; }
        public Builder setPack(String value) { bitField0_ |= 0x4; pack_ = value; onChanged(); return this; }
        public Builder clearPack() { bitField0_ &= ~0x4; pack_ = ""; onChanged(); return this; }
        public Builder setIcon(String value) { bitField0_ |= 0x8; icon_ = value; onChanged(); return this; }
        public Builder clearIcon() { bitField0_ &= ~0x8; icon_ = ""; onChanged(); return this; }
        public Builder setUrl(String value) { bitField0_ |= 0x10; url_ = value; onChanged(); return this; }
        public Builder clearUrl() { bitField0_ &= ~0x10; url_ = ""; onChanged(); return this; }
    }
}
