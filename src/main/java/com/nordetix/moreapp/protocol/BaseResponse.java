/*
 * Holds one protobuf message with an int status_ and a String message_, each paired with a
 * presence bit in bitField0_. Encoded bytes enter through PARSER, which leads to the stream
 * constructor that fills fields tag by tag. Values made in code go through Builder, whose
 * buildPartial copies its fields into a new instance. Both paths use the same bits, 0x1 for status
 * and 0x2 for message, so a has-method tells whether a field was read or set, not whether it
 * differs from its default.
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
 * A plain answer: a status and an optional message. Message BaseResponse of the MoreAppProto file.
 * Each field has the has/get/set/clear methods that MoreAppProto's FieldAccessorTable looks up by
 * name; through them GeneratedMessage gives isInitialized (required fields), writeTo and equals.
 */
public final class BaseResponse extends GeneratedMessage {

    /**
     * Returned by getParserForType for every instance, so generic decoding of this type runs
     * through this one object.
     */
    @SuppressWarnings("unchecked")
    public static Parser<BaseResponse> PARSER = new BaseResponseParser();
    /**
     * Made with buildPartial, so no required-field check runs; both has-methods on it return
     * false, status is 0 and message is empty.
     */
    private static final BaseResponse DEFAULT_INSTANCE = new Builder().buildPartial();

    private final UnknownFieldSet unknownFields;
    /**
     * A field set to its default still keeps its bit: after setStatus(0), hasStatus is true and
     * getStatus is 0.
     */
    private int bitField0_;
    private int status_;
    private String message_ = "";

    /** Called by BaseResponseParser: reads fields up to the end, keeping unknown ones. */
    BaseResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag gives 0 at the end of input; any other tag is the field number shifted
                // left by 3, ORed with the wire type.
                int tag = input.readTag();
                switch (tag) {
                case 0: done = true; break;
                // Tag 8 is (1<<3)|0, field 1 as a varint. A second field 1 in the input overwrites
                // status_, so the last value wins.
                case 8: bitField0_ |= 0x1; status_ = input.readInt32(); break;
                // Tag 18 is (2<<3)|2, field 2 length-delimited. Field 2 sent with another wire
                // type, such as tag 16, reaches default and is kept as unknown.
                case 18: bitField0_ |= 0x2; message_ = input.readString(); break;
                // parseUnknownField returns false on an end-group tag, which ends the loop as tag
                // 0 does.
                default: done = !parseUnknownField(input, unknownFields, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs in finally so the final field is assigned on every path, including the error
            // paths that hand out this partial object.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    private BaseResponse(Builder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
        bitField0_ = builder.bitField0_;
        status_ = builder.status_;
        message_ = builder.message_;
    }

    public static Descriptor getDescriptor() {
        return MoreAppProto.BaseResponseDescriptor;
    }

    /**
     * Binds the shared MoreAppProto table to this class and its Builder on first use; message and
     * builder both call it.
     */
    static FieldAccessorTable accessorTable() {
        return MoreAppProto.BaseResponseFieldAccessorTable.ensureFieldAccessorsInitialized(BaseResponse.class,
                Builder.class);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return accessorTable();
    }

    @Override
    public BaseResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<BaseResponse> getParserForType() {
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
        return newBuilder().mergeFrom(this);
    }

    public boolean hasStatus() { return (bitField0_ & 0x1) != 0; }
    public int getStatus() { return status_; }
    public boolean hasMessage() { return (bitField0_ & 0x2) != 0; }
    public String getMessage() { return message_; }

    public static final class Builder extends GeneratedMessage.Builder<Builder> {

        private int bitField0_;
        private int status_;
        private String message_ = "";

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
        public BaseResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public BaseResponse build() {
            BaseResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BaseResponse buildPartial() {
            BaseResponse result = new BaseResponse(this);
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            status_ = 0;
            message_ = "";
            return this;
        }

        public boolean hasStatus() { return (bitField0_ & 0x1) != 0; }
        public int getStatus() { return status_; }
        public boolean hasMessage() { return (bitField0_ & 0x2) != 0; }
        public String getMessage() { return message_; }
        /**
         * Each setter sets the bit before onChanged, which tells a parent builder, if there is
         * one, that this builder changed.
         */
        public Builder setStatus(int value) { bitField0_ |= 0x1; status_ = value; onChanged(); return this; }
        /**
         * Clearing drops the bit and restores the default, so hasStatus becomes false and
         * getStatus returns 0.
         */
        public Builder clearStatus() { bitField0_ &= ~0x1; status_ = 0; onChanged(); return this; }
        public Builder setMessage(String value) { bitField0_ |= 0x2; message_ = value; onChanged(); return this; }
        public Builder clearMessage() { bitField0_ &= ~0x2; message_ = ""; onChanged(); return this; }
    }
}
