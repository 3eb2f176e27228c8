/*
 * Carries one protobuf message with an int id_ and seventeen String fields, from ver_ through
 * cou_, with one presence bit per field in bitField0_. Bytes come in through PARSER into the
 * stream constructor, which reads tags until the input runs out. Values set in code collect in
 * Builder and reach a message only through buildPartial, which hands them to the private
 * constructor. The eighteen fields use bits 0x1 up to 0x20000, field n taking 1<<(n-1), and the
 * stream constructor, has-methods, setters and clearers all agree on that mapping. Generic
 * reflective work such as toBuilder goes through the accessor table from accessorTable, which
 * finds the has/get/set/clear methods by name.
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
 * A log entry for an installed app. Message InstallLogRequest of the MoreAppProto file. Each field has
 * the has/get/set/clear methods that MoreAppProto's FieldAccessorTable looks up by name; through them
 * GeneratedMessage gives isInitialized (required fields), writeTo and equals.
 */
public final class InstallLogRequest extends GeneratedMessage {

    /**
     * Every instance returns this same parser from getParserForType.
     */
    @SuppressWarnings("unchecked")
    public static Parser<InstallLogRequest> PARSER = new InstallLogRequestParser();
    /**
     * Built with buildPartial, so no required-field check runs; it has no has-bits, id_ 0 and
     * every String empty.
     */
    private static final InstallLogRequest DEFAULT_INSTANCE = new Builder().buildPartial();

    private final UnknownFieldSet unknownFields;
    /**
     * 18 bits are in use, the highest 0x20000 for cou_; an int has room for 32 such bits.
     */
    private int bitField0_;
    private int id_;
    /**
     * Strings start empty rather than null, so a getter on a field that was never set returns a
     * non-null value.
     */
    private String ver_ = "";
    private String pac_ = "";
    private String on_ = "";
    private String ov_ = "";
    private String oid_ = "";
    private String bra_ = "";
    private String mod_ = "";
    private String siz_ = "";
    private String lan_ = "";
    private String tid_ = "";
    private String tn_ = "";
    private String cn_ = "";
    private String cid_ = "";
    private String lon_ = "";
    private String lat_ = "";
    private String mac_ = "";
    private String cou_ = "";

    /** Called by InstallLogRequestParser: reads fields up to the end, keeping unknown ones. */
    InstallLogRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        // Unknown fields collect in this local builder and are fixed into the message in the
        // finally block.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input; otherwise it is (field number << 3) |
                // wire type.
                int tag = input.readTag();
                switch (tag) {
                case 0: done = true; break;
                // Only field 1 is a varint: tag 8 is (1<<3)|0.
                case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
                // Tag 18 is (2<<3)|2; each following String field adds 8, so field n has tag 8n+2.
                case 18: bitField0_ |= 0x2; ver_ = input.readString(); break;
                case 26: bitField0_ |= 0x4; pac_ = input.readString(); break;
                case 34: bitField0_ |= 0x8; on_ = input.readString(); break;
                // Tags 34, 42 and 50 follow the 8n+2 rule for fields 4, 5 and 6, which set bits
                // 0x8, 0x10 and 0x20.
                case 42: bitField0_ |= 0x10; ov_ = input.readString(); break;
                case 50: bitField0_ |= 0x20; oid_ = input.readString(); break;
                case 58: bitField0_ |= 0x40; bra_ = input.readString(); break;
                case 66: bitField0_ |= 0x80; mod_ = input.readString(); break;
                case 74: bitField0_ |= 0x100; siz_ = input.readString(); break;
                // Field 10, tag 82, sets bit 0x200; in this switch the bit for field n is always 1
                // << (n - 1).
                case 82: bitField0_ |= 0x200; lan_ = input.readString(); break;
                case 90: bitField0_ |= 0x400; tid_ = input.readString(); break;
                case 98: bitField0_ |= 0x800; tn_ = input.readString(); break;
                // A field repeated in the input overwrites the earlier one, so cn_ keeps the last
                // string read.
                case 106: bitField0_ |= 0x1000; cn_ = input.readString(); break;
                case 114: bitField0_ |= 0x2000; cid_ = input.readString(); break;
                case 122: bitField0_ |= 0x4000; lon_ = input.readString(); break;
                // Tag 130 is (16<<3)|2; from here on the key takes two bytes on the wire, but
                // readTag returns the decoded int, so the case value stays 8n+2.
                case 130: bitField0_ |= 0x8000; lat_ = input.readString(); break;
                case 138: bitField0_ |= 0x10000; mac_ = input.readString(); break;
                // Field 18, tag 146, is the last known one, matching bit 0x20000.
                case 146: bitField0_ |= 0x20000; cou_ = input.readString(); break;
                // Any other tag, such as field 1 sent length-delimited as tag 10, is kept as
                // unknown; an end-group tag stops the loop since parseUnknownField then returns
                // false.
                default: done = !parseUnknownField(input, unknownFields, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message rides on the exception, so a caller can see the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures become InvalidProtocolBufferException with the same message text.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // In finally so unknownFields is set before an exception leaves, including for the
            // partial message attached above.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    private InstallLogRequest(Builder builder) {
        super(builder);
        // Reuses the builder's unknown-field set; the rest are ints and immutable Strings, so this
        // object is unaffected by later builder changes.
        unknownFields = builder.getUnknownFields();
        bitField0_ = builder.bitField0_;
        id_ = builder.id_;
        ver_ = builder.ver_;
        pac_ = builder.pac_;
        on_ = builder.on_;
        ov_ = builder.ov_;
        oid_ = builder.oid_;
        bra_ = builder.bra_;
        mod_ = builder.mod_;
        siz_ = builder.siz_;
        lan_ = builder.lan_;
        tid_ = builder.tid_;
        tn_ = builder.tn_;
        cn_ = builder.cn_;
        cid_ = builder.cid_;
        lon_ = builder.lon_;
        lat_ = builder.lat_;
        mac_ = builder.mac_;
        cou_ = builder.cou_;
    }

    public static Descriptor getDescriptor() {
        return MoreAppProto.InstallLogRequestDescriptor;
    }

    static FieldAccessorTable accessorTable() {
        // Called by both the message and its Builder, binding the accessors to this pair of
        // classes the first time.
        return MoreAppProto.InstallLogRequestFieldAccessorTable.ensureFieldAccessorsInitialized(InstallLogRequest.class,
                Builder.class);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return accessorTable();
    }

    @Override
    public InstallLogRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<InstallLogRequest> getParserForType() {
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
        // The generic mergeFrom copies only the fields whose has-bit is set, plus unknown fields,
        // so a new builder from this matches it in value and presence.
        return newBuilder().mergeFrom(this);
    }

    /**
     * Each has-method tests one bit; a field sent with its default, such as an empty oid, still
     * reads as present.
     */
    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasVer() { return (bitField0_ & 0x2) != 0; }
    public String getVer() { return ver_; }
    public boolean hasPac() { return (bitField0_ & 0x4) != 0; }
    public String getPac() { return pac_; }
    public boolean hasOn() { return (bitField0_ & 0x8) != 0; }
    public String getOn() { return on_; }
    public boolean hasOv() { return (bitField0_ & 0x10) != 0; }
    public String getOv() { return ov_; }
    public boolean hasOid() { return (bitField0_ & 0x20) != 0; }
    public String getOid() { return oid_; }
    public boolean hasBra() { return (bitField0_ & 0x40) != 0; }
    public String getBra() { return bra_; }
    public boolean hasMod() { return (bitField0_ & 0x80) != 0; }
    public String getMod() { return mod_; }
    public boolean hasSiz() { return (bitField0_ & 0x100) != 0; }
    public String getSiz() { return siz_; }
    public boolean hasLan() { return (bitField0_ & 0x200) != 0; }
    public String getLan() { return lan_; }
    public boolean hasTid() { return (bitField0_ & 0x400) != 0; }
    public String getTid() { return tid_; }
    public boolean hasTn() { return (bitField0_ & 0x800) != 0; }
    public String getTn() { return tn_; }
    /**
     * Bits 0x1000 to 0x20000 belong to fields 13 to 18; the has-methods mirror the bits the stream
     * constructor sets.
     */
    public boolean hasCn() { return (bitField0_ & 0x1000) != 0; }
    public String getCn() { return cn_; }
    public boolean hasCid() { return (bitField0_ & 0x2000) != 0; }
    public String getCid() { return cid_; }
    public boolean hasLon() { return (bitField0_ & 0x4000) != 0; }
    public String getLon() { return lon_; }
    public boolean hasLat() { return (bitField0_ & 0x8000) != 0; }
    public String getLat() { return lat_; }
    public boolean hasMac() { return (bitField0_ & 0x10000) != 0; }
    public String getMac() { return mac_; }
    public boolean hasCou() { return (bitField0_ & 0x20000) != 0; }
    public String getCou() { return cou_; }

    public static final class Builder extends GeneratedMessage.Builder<Builder> {

        private int bitField0_;
        private int id_;
        private String ver_ = "";
        private String pac_ = "";
        private String on_ = "";
        private String ov_ = "";
        private String oid_ = "";
        private String bra_ = "";
        private String mod_ = "";
        private String siz_ = "";
        private String lan_ = "";
        private String tid_ = "";
        private String tn_ = "";
        private String cn_ = "";
        private String cid_ = "";
        private String lon_ = "";
        private String lat_ = "";
        private String mac_ = "";
        private String cou_ = "";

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
        public InstallLogRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public InstallLogRequest build() {
            InstallLogRequest result = buildPartial();
            // isInitialized checks has-bits against any fields the descriptor marks required and
            // throws through newUninitializedMessageException if one is missing.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public InstallLogRequest buildPartial() {
            InstallLogRequest result = new InstallLogRequest(this);
            // onBuilt is GeneratedMessage.Builder's hook after a build, tied to its bookkeeping
            // with a parent builder.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Clones via a partial build merged into a fresh builder, so the copy gets the set
            // fields and unknown fields but no parent.
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields in the base builder; the lines below reset the
            // eighteen fields and all their bits.
            super.clear();
            bitField0_ = 0;
            id_ = 0;
            ver_ = "";
            pac_ = "";
            on_ = "";
            ov_ = "";
            oid_ = "";
            bra_ = "";
            mod_ = "";
            siz_ = "";
            lan_ = "";
            // Resetting to empty strings, not null, keeps getters on a cleared builder returning
            // non-null values.
            tid_ = "";
            tn_ = "";
            cn_ = "";
            cid_ = "";
            lon_ = "";
            lat_ = "";
            mac_ = "";
            cou_ = "";
            return this;
        }

        /**
         * The builder's has/get pairs read its own bitField0_ and values, which buildPartial
         * copies as they stand.
         */
        public boolean hasId() { return (bitField0_ & 0x1) != 0; }
        public int getId() { return id_; }
        public boolean hasVer() { return (bitField0_ & 0x2) != 0; }
        public String getVer() { return ver_; }
        public boolean hasPac() { return (bitField0_ & 0x4) != 0; }
        public String getPac() { return pac_; }
        public boolean hasOn() { return (bitField0_ & 0x8) != 0; }
        public String getOn() { return on_; }
        public boolean hasOv() { return (bitField0_ & 0x10) != 0; }
        public String getOv() { return ov_; }
        public boolean hasOid() { return (bitField0_ & 0x20) != 0; }
        public String getOid() { return oid_; }
        public boolean hasBra() { return (bitField0_ & 0x40) != 0; }
        public String getBra() { return bra_; }
        public boolean hasMod() { return (bitField0_ & 0x80) != 0; }
        public String getMod() { return mod_; }
        public boolean hasSiz() { return (bitField0_ & 0x100) != 0; }
        public String getSiz() { return siz_; }
        public boolean hasLan() { return (bitField0_ & 0x200) != 0; }
        public String getLan() { return lan_; }
        public boolean hasTid() { return (bitField0_ & 0x400) != 0; }
        public String getTid() { return tid_; }
        public boolean hasTn() { return (bitField0_ & 0x800) != 0; }
        public String getTn() { return tn_; }
        public boolean hasCn() { return (bitField0_ & 0x1000) != 0; }
        public String getCn() { return cn_; }
        public boolean hasCid() { return (bitField0_ & 0x2000) != 0; }
        public String getCid() { return cid_; }
        public boolean hasLon() { return (bitField0_ & 0x4000) != 0; }
        public String getLon() { return lon_; }
        public boolean hasLat() { return (bitField0_ & 0x8000) != 0; }
        public String getLat() { return lat_; }
        public boolean hasMac() { return (bitField0_ & 0x10000) != 0; }
        public String getMac() { return mac_; }
        public boolean hasCou() { return (bitField0_ & 0x20000) != 0; }
        public String getCou() { return cou_; }
        /**
         * Setters OR in their bit, store the value and call onChanged, which tells a parent
         * builder, if there is one, about the change.
         */
        public Builder setId(int value) { bitField0_ |= 0x1; id_ = value; onChanged(); return this; }
        public Builder clearId() { bitField0_ &= ~0x1; id_ = 0; onChanged(); return this; }
        public Builder setVer(String value) { bitField0_ |= 0x2; ver_ = value; onChanged(); return this; }
        public Builder clearVer() { bitField0_ &= ~0x2; ver_ = ""; onChanged(); return this; }
        public Builder setPac(String value) { bitField0_ |= 0x4; pac_ = value; onChanged(); return this; }
        public Builder clearPac() { bitField0_ &= ~0x4; pac_ = ""; onChanged(); return this; }
        public Builder setOn(String value) { bitField0_ |= 0x8; on_ = value; onChanged(); return this; }
        public Builder clearOn() { bitField0_ &= ~0x8; on_ = ""; onChanged(); return this; }
        public Builder setOv(String value) { bitField0_ |= 0x10; ov_ = value; onChanged(); return this; }
        public Builder clearOv() { bitField0_ &= ~0x10; ov_ = ""; onChanged(); return this; }
        public Builder setOid(String value) { bitField0_ |= 0x20; oid_ = value; onChanged(); return this; }
        public Builder clearOid() { bitField0_ &= ~0x20; oid_ = ""; onChanged(); return this; }
        public Builder setBra(String value) { bitField0_ |= 0x40; bra_ = value; onChanged(); return this; }
        public Builder clearBra() { bitField0_ &= ~0x40; bra_ = ""; onChanged(); return this; }
        /**
         * setMod and clearMod touch only bit 0x80: for bitField0_ 0x85, clearMod leaves 0x05.
         */
        public Builder setMod(String value) { bitField0_ |= 0x80; mod_ = value; onChanged(); return this; }
        public Builder clearMod() { bitField0_ &= ~0x80; mod_ = ""; onChanged(); return this; }
        public Builder setSiz(String value) { bitField0_ |= 0x100; siz_ = value; onChanged(); return this; }
        public Builder clearSiz() { bitField0_ &= ~0x100; siz_ = ""; onChanged(); return this; }
        public Builder setLan(String value) { bitField0_ |= 0x200; lan_ = value; onChanged(); return this; }
        public Builder clearLan() { bitField0_ &= ~0x200; lan_ = ""; onChanged(); return this; }
        public Builder setTid(String value) { bitField0_ |= 0x400; tid_ = value; onChanged(); return this; }
        public Builder clearTid() { bitField0_ &= ~0x400; tid_ = ""; onChanged(); return this; }
        public Builder setTn(String value) { bitField0_ |= 0x800; tn_ = value; onChanged(); return this; }
        public Builder clearTn() { bitField0_ &= ~0x800; tn_ = ""; onChanged(); return this; }
        /**
         * For a new builder, setCn("a") then setCid("b") gives bitField0_ 0x3000.
         */
        public Builder setCn(String value) { bitField0_ |= 0x1000; cn_ = value; onChanged(); return this; }
        public Builder clearCn() { bitField0_ &= ~0x1000; cn_ = ""; onChanged(); return this; }
        public Builder setCid(String value) { bitField0_ |= 0x2000; cid_ = value; onChanged(); return this; }
        public Builder clearCid() { bitField0_ &= ~0x2000; cid_ = ""; onChanged(); return this; }
        /**
         * Setting lon does not set lat; each has its own bit, 0x4000 and 0x8000, and its own
         * has-method.
         */
        public Builder setLon(String value) { bitField0_ |= 0x4000; lon_ = value; onChanged(); return this; }
        public Builder clearLon() { bitField0_ &= ~0x4000; lon_ = ""; onChanged(); return this; }
        public Builder setLat(String value) { bitField0_ |= 0x8000; lat_ = value; onChanged(); return this; }
        public Builder clearLat() { bitField0_ &= ~0x8000; lat_ = ""; onChanged(); return this; }
        public Builder setMac(String value) { bitField0_ |= 0x10000; mac_ = value; onChanged(); return this; }
        public Builder clearMac() { bitField0_ &= ~0x10000; mac_ = ""; onChanged(); return this; }
        /**
         * Example: setCou("x") ORs 0x20000 into bitField0_; clearCou ANDs with ~0x20000 and puts
         * back the empty string.
         */
        public Builder setCou(String value) { bitField0_ |= 0x20000; cou_ = value; onChanged(); return this; }
        public Builder clearCou() { bitField0_ &= ~0x20000; cou_ = ""; onChanged(); return this; }
    }
}
