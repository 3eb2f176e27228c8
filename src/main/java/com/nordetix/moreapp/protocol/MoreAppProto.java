/*
 * Holds the protobuf file descriptor for this package's messages and, for each message type, its
 * Descriptor and reflection FieldAccessorTable. A static initializer passes an encoded descriptor
 * string to FileDescriptor.internalBuildGeneratedFileFrom, which parses it and calls back the
 * assigner. The assigner first stores the built FileDescriptor, then looks up each message type by
 * its position in that file. Because Java runs the static initializer before any static field is
 * read, every field here is populated before outside code can observe it.
 */
package com.nordetix.moreapp.protocol;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class MoreAppProto {

	/**
	 * Stays null until the assigner runs; getDescriptor reads this field, so the assigner must set
	 * it before its own getDescriptor calls.
	 */
	static FileDescriptor fileDescriptor = null;
	/**
	 * Each Descriptor and FieldAccessorTable pair below is written once by the assigner and never
	 * reassigned in this class.
	 */
	static Descriptor AppRequestDescriptor;
	static FieldAccessorTable AppRequestFieldAccessorTable;

	static Descriptor AppResponseDescriptor;
	static FieldAccessorTable AppResponseFieldAccessorTable;

	static Descriptor AppResponseAdInfoDescriptor;
	static FieldAccessorTable AppResponseAdInfoFieldAccessorTable;

	static Descriptor AppLogRequestDescriptor;
	static FieldAccessorTable AppLogRequestFieldAccessorTable;

	static Descriptor InstallLogRequestDescriptor;
	static FieldAccessorTable InstallLogRequestFieldAccessorTable;

	static Descriptor BaseResponseDescriptor;
	static FieldAccessorTable BaseResponseFieldAccessorTable;

    static Descriptor HtmlRequestDescriptor;
    static FieldAccessorTable HtmlRequestFieldAccessorTable;

    static Descriptor HtmlResponseDescriptor;
    static FieldAccessorTable HtmlResponseFieldAccessorTable;

	static {
		// The encoded data lists the message types in a fixed order; the get(0) through get(6)
		// lookups in the assigner depend on that order, so reordering messages in this data would
		// shift every lookup.
		String[] descriptorData = { "\n\031proto/moreapp_proto.proto\022$com.nordetix.moreapp.protocol.buffer\"O\n\nAppRequest\022\n\n\002id\030\001 \002(\005\022\f\n\004pack\030\002 \002(\t\022\f\n\004lang\030\003 \002(\t\022\013\n\003num\030\004 \002(\005\022\f\n\004type\030\005 \002(\005\"\305\001\n\nAppRespone\022\016\n\006status\030\001 \002(\005\022\017\n\007message\030\002 \001(\t\022I\n\badInfoes\030\003 \003(\01327.com.nordetix.moreapp.protocol.buffer.AppRespone.AdInfo\032K\n\006AdInfo\022\n\n\002id\030\001 \002(\005\022\f\n\004name\030\002 \002(\t\022\f\n\004pack\030\003 \002(\t\022\f\n\004icon\030\004 \002(\t\022\013\n\003url\030\005 \002(\t\"\200\001\n\rAppLogRequest\022\n\n\002id\030\001 \002(\005\022\f\n\004pack\030\002 \002(\t\022\f\n\004lang\030\003 \001(\t\022\013\n\003cid\030\004 \001(\005\022\013\n\003mac\030\005 \001(\t\022\r\n\005model\030\006 \001(\t\022\r\n\005brand\030\007 \001(\t\022\017\n\007country\030\b \001(\t\"\370\001\n\021InstallLogRequest\022\n\n\002id\030\001 \002(\005\022\013\n\003ver\030\002 \001(\t\022\013\n\003pac\030\003 \002(\t\022\n\n\002on\030\004 \001(\t\022\n\n\002ov\030\005 \001(\t\022\013\n\003oid\030\006 \001(\t\022\013\n\003bra\030\007 \001(\t\022\013\n\003mod\030\b \001(\t\022\013\n\003siz\030\t \001(\t\022\013\n\003lan\030\n \001(\t\022\013\n\003tid\030\013 \001(\t\022\n\n\002tn\030\f \001(\t\022\n\n\002cn\030\r \001(\t\022\013\n\003cid\030\016 \001(\t\022\013\n\003lon\030\017 \001(\t\022\013\n\003lat\030\020 \001(\t\022\013\n\003mac\030\021 \001(\t\022\013\n\003cou\030\022 \001(\t\"/\n\fBaseResponse\022\016\n\006status\030\001 \002(\005\022\017\n\007message\030\002 \001(\t\"N\n\007HtmlReq\022\013\n\003aid\030\001 \002(\005\022\f\n\004plat\030\002 \002(\005\022\f\n\004lang\030\003 \002(\t\022\013\n\003ver\030\004 \002(\005\022\r\n\005state\030\005 \002(\005\"L\n\007HtmlRes\022\f\n\004stat\030\001 \002(\005\022\f\n\004mess\030\002 \001(\t\022\013\n\003url\030\003 \002(\t\022\013\n\003len\030\004 \002(\t\022\013\n\003max\030\005 \002(\005B3\n$com.nordetix.moreapp.protocol.bufferB\013MoreAppInfo" };
		// The library invokes this callback once, after it has built the FileDescriptor from
		// descriptorData.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {

			public ExtensionRegistry assignDescriptors(FileDescriptor fileDescriptor) {
				// This must come first, because every lookup below goes through getDescriptor,
				// which reads this field.
				MoreAppProto.fileDescriptor = fileDescriptor;
				MoreAppProto.AppRequestDescriptor = MoreAppProto.getDescriptor().getMessageTypes().get(0);
				// A FieldAccessorTable matches names to the descriptor's fields by position, so
				// each array must list its field names in field order.
				MoreAppProto.AppRequestFieldAccessorTable = new FieldAccessorTable(MoreAppProto.AppRequestDescriptor,
						new String[] { "Id", "Pack", "Lang", "Num", "Type", });

				MoreAppProto.AppResponseDescriptor = MoreAppProto.getDescriptor().getMessageTypes().get(1);
				MoreAppProto.AppResponseFieldAccessorTable = new FieldAccessorTable(MoreAppProto.AppResponseDescriptor,
						new String[] { "Status", "Message", "AdInfoes", });

				// AdInfo is nested inside the second message type rather than declared at top
				// level, so it is reached through getNestedTypes and does not count toward the
				// top-level indexes.
				MoreAppProto.AppResponseAdInfoDescriptor = MoreAppProto.AppResponseDescriptor
						.getNestedTypes().get(0);
				MoreAppProto.AppResponseAdInfoFieldAccessorTable = new FieldAccessorTable(
						MoreAppProto.AppResponseAdInfoDescriptor, new String[] { "Id", "Name", "Pack", "Icon", "Url", });

				MoreAppProto.AppLogRequestDescriptor = MoreAppProto.getDescriptor().getMessageTypes()
						.get(2);
				MoreAppProto.AppLogRequestFieldAccessorTable = new FieldAccessorTable(
						MoreAppProto.AppLogRequestDescriptor, new String[] { "Id", "Pack", "Lang", "Cid", "Mac",
								"Model", "Brand", "Country", });

				MoreAppProto.InstallLogRequestDescriptor = MoreAppProto.getDescriptor()
						.getMessageTypes().get(3);
				// There are eighteen names, one per field, in field order; a field added to the
				// message needs its name at the matching position here.
				MoreAppProto.InstallLogRequestFieldAccessorTable = new FieldAccessorTable(
						MoreAppProto.InstallLogRequestDescriptor, new String[] { "Id", "Ver", "Pac", "On", "Ov", "Oid",
								"Bra", "Mod", "Siz", "Lan", "Tid", "Tn", "Cn", "Cid", "Lon", "Lat", "Mac", "Cou", });

				MoreAppProto.BaseResponseDescriptor = MoreAppProto.getDescriptor().getMessageTypes()
						.get(4);
				MoreAppProto.BaseResponseFieldAccessorTable = new FieldAccessorTable(
						MoreAppProto.BaseResponseDescriptor, new String[] { "Status", "Message", });

                MoreAppProto.HtmlRequestDescriptor = MoreAppProto.getDescriptor().getMessageTypes().get(5);
                MoreAppProto.HtmlRequestFieldAccessorTable = new FieldAccessorTable(
                    MoreAppProto.HtmlRequestDescriptor, new String[] { "Aid", "Plat", "Lang", "Ver", "State",});

                MoreAppProto.HtmlResponseDescriptor = MoreAppProto.getDescriptor().getMessageTypes().get(6);
                MoreAppProto.HtmlResponseFieldAccessorTable = new FieldAccessorTable(
                    MoreAppProto.HtmlResponseDescriptor, new String[] { "Stat", "Mess", "Url", "Len", "Max",});

                // Returning null tells the library that no extension registry is needed for these
                // types.
                return null;
            }
        };
        // The empty array declares that this file depends on no other descriptor files.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    /**
     * Any call here first forces the static initializer to run, so the result is already set once
     * class initialization has succeeded.
     */
    public static FileDescriptor getDescriptor() {
        return MoreAppProto.fileDescriptor;
    }
}
