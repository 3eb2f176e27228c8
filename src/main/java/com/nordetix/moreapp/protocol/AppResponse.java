/*
 * Holds the AppResponse protobuf message: a status, a message text and a repeated list of
 * AppResponseAdInfo entries. The stream constructor reads tags, parses each list entry with
 * AppResponseAdInfo.PARSER and freezes the list at the end. The Builder gathers entries in an
 * ArrayList, and buildPartial copies that list into an unmodifiable one on the new message. Status
 * and message carry presence bits; the list has no bit, and its size stands for presence.
 */
package com.nordetix.moreapp.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * The more-apps list answer: a status, an optional message and the apps. Message AppRespone of the
 * MoreAppProto file. Each field has the has/get/set/clear methods that MoreAppProto's
 * FieldAccessorTable looks up by name; through them GeneratedMessage gives isInitialized (required
 * fields), writeTo and equals.
 */
public final class AppResponse extends GeneratedMessage {

    @SuppressWarnings("unchecked")
    public static Parser<AppResponse> PARSER = new AppResponseParser();
    /**
     * Its list is the copy of an empty builder list, so getAdInfoesCount is 0.
     */
    private static final AppResponse DEFAULT_INSTANCE = new Builder().buildPartial();

    private final UnknownFieldSet unknownFields;
    /**
     * Only 0x1 for status and 0x2 for message are used.
     */
    private int bitField0_;
    private int status_;
    private String message_ = "";
    /**
     * Starts as the shared empty list, so a message without entries allocates no list.
     */
    private List<AppResponseAdInfo> adInfoes_ = Collections.emptyList();

    /** Called by AppResponseParser: reads fields up to the end, keeping unknown ones. */
    AppResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Tracks whether the first entry has replaced the empty list, so later entries are
        // appended to the same ArrayList.
        boolean listMade = false;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0: done = true; break;
                // 8 = (1 << 3) | 0, field 1 as a varint.
                case 8: bitField0_ |= 0x1; status_ = input.readInt32(); break;
                case 18: bitField0_ |= 0x2; message_ = input.readString(); break;
                // 26 = (3 << 3) | 2: each repeated field-3 entry is one length-delimited
                // AppResponseAdInfo.
                case 26:
                    if (!listMade) {
                        adInfoes_ = new ArrayList<AppResponseAdInfo>();
                        listMade = true;
                    }
                    // readMessage limits reading to the entry's length, so the nested parse stops
                    // at its end. Entries keep wire order, and duplicates stay.
                    adInfoes_.add(input.readMessage(AppResponseAdInfo.PARSER, extensionRegistry));
                    break;
                // Unhandled tags are kept; an end-group tag stops the loop.
                default: done = !parseUnknownField(input, unknownFields, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The list is wrapped only when it was created here; otherwise the field still holds
            // the shared empty list.
            if (listMade) {
                adInfoes_ = Collections.unmodifiableList(adInfoes_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    private AppResponse(Builder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
        bitField0_ = builder.bitField0_;
        status_ = builder.status_;
        message_ = builder.message_;
        // The copy detaches the message from later additions to the builder's list.
        adInfoes_ = Collections.unmodifiableList(new ArrayList<AppResponseAdInfo>(builder.adInfoes_));
    }

    public static Descriptor getDescriptor() {
        return MoreAppProto.AppResponseDescriptor;
    }

    static FieldAccessorTable accessorTable() {
        return MoreAppProto.AppResponseFieldAccessorTable.ensureFieldAccessorsInitialized(AppResponse.class,
                Builder.class);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return accessorTable();
    }

    @Override
    public AppResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<AppResponse> getParserForType() {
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
    /**
     * Returns the unmodifiable list, so callers cannot change the message through it.
     */
    public List<AppResponseAdInfo> getAdInfoesList() { return adInfoes_; }
    public int getAdInfoesCount() { return adInfoes_.size(); }
    /**
     * An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
     */
    public AppResponseAdInfo getAdInfoes(int index) { return adInfoes_.get(index); }

    public static final class Builder extends GeneratedMessage.Builder<Builder> {

        private int bitField0_;
        private int status_;
        private String message_ = "";
        /**
         * A fresh, mutable ArrayList for each builder.
         */
        private List<AppResponseAdInfo> adInfoes_ = new ArrayList<AppResponseAdInfo>();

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
        public AppResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public AppResponse build() {
            AppResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AppResponse buildPartial() {
            // The entries are copied during construction, not shared with the builder.
            AppResponse result = new AppResponse(this);
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Goes through buildPartial, so the clone's list is independent of this one.
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            status_ = 0;
            message_ = "";
            // A new list rather than clear(), so an earlier getAdInfoesList view keeps its
            // contents.
            adInfoes_ = new ArrayList<AppResponseAdInfo>();
            return this;
        }

        public boolean hasStatus() { return (bitField0_ & 0x1) != 0; }
        public int getStatus() { return status_; }
        public boolean hasMessage() { return (bitField0_ & 0x2) != 0; }
        public String getMessage() { return message_; }
        /**
         * Read-only view of the live builder list; later adds on the builder show through it.
         */
        public List<AppResponseAdInfo> getAdInfoesList() { return Collections.unmodifiableList(adInfoes_); }
        public int getAdInfoesCount() { return adInfoes_.size(); }
        public AppResponseAdInfo getAdInfoes(int index) { return adInfoes_.get(index); }
        public Builder setStatus(int value) { bitField0_ |= 0x1; status_ = value; onChanged(); return this; }
        public Builder clearStatus() { bitField0_ &= ~0x1; status_ = 0; onChanged(); return this; }
        public Builder setMessage(String value) { bitField0_ |= 0x2; message_ = value; onChanged(); return this; }
        public Builder clearMessage() { bitField0_ &= ~0x2; message_ = ""; onChanged(); return this; }
        /**
         * ArrayList.set throws when index is not already an existing position.
         */
        public Builder setAdInfoes(int index, AppResponseAdInfo value) { adInfoes_.set(index, value); onChanged(); return this; }
        /**
         * Appends in call order and keeps duplicates. clearAdInfoes swaps in a new empty list.
         */
        public Builder addAdInfoes(AppResponseAdInfo value) { adInfoes_.add(value); onChanged(); return this; }
        public Builder clearAdInfoes() { adInfoes_ = new ArrayList<AppResponseAdInfo>(); onChanged(); return this; }
    }
}
