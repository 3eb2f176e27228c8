/*
 * Checks the generated protocol classes against their own descriptor. One test pins every message
 * and field name. Another builds wire bytes by hand from each descriptor, and expects the matching
 * parser to read every field back and to serialize the same bytes again. A third drops one
 * required field and expects the parse to fail. valueOf gives each field its value, and both write
 * and the assertions use it, so the bytes written and the values expected always agree.
 */
package com.nordetix.moreapp.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import org.junit.Test;

public class MoreAppProtoTest {

    private static final Parser<?>[] PARSERS = { AppRequest.PARSER, AppResponse.PARSER, AppResponseAdInfo.PARSER,
            AppLogRequest.PARSER, InstallLogRequest.PARSER, BaseResponse.PARSER, HtmlRequest.PARSER,
            HtmlResponse.PARSER };

    @Test
    public void descriptorHoldsTheSevenMessages() {
        // Traced through names: AppRespone has a nested type, so its own field list is followed by
        // "AdInfo id name pack icon url;" and not by a ";" of its own. That one semicolon ends
        // both the nested and the outer type.
        assertEquals("AppRequest id pack lang num type; AppRespone status message adInfoes AdInfo id name pack icon url;"
                + " AppLogRequest id pack lang cid mac model brand country; InstallLogRequest id ver pac on ov oid bra"
                + " mod siz lan tid tn cn cid lon lat mac cou; BaseResponse status message; HtmlReq aid plat lang ver"
                + " state; HtmlRes stat mess url len max;", names(MoreAppProto.getDescriptor().getMessageTypes()));
    }

    @Test
    public void eachParserReadsItsMessageFromBytes() throws Exception {
        for (Parser<?> parser : PARSERS) {
            // parsePartialFrom skips the required-field check, so empty bytes still give a default
            // instance, and the loop takes its descriptor from that instance.
            Descriptor d = ((Message) parser.parsePartialFrom(ByteString.EMPTY)).getDescriptorForType();
            // No field is skipped, so every field is present, and so is every field of each nested
            // message.
            byte[] bytes = write(d, null);
            // parseFrom, unlike parsePartialFrom, enforces required fields, so a successful parse
            // also shows that the written bytes are complete.
            Message m = (Message) parser.parseFrom(bytes);
            for (FieldDescriptor f : d.getFields()) {
                Object value = m.getField(f);
                // The test relies on every repeated field being a message field. write treats any
                // field that is neither int32 nor string as a message and sends it twice, so two
                // elements are expected. The check then moves to the second field of the second
                // element.
                if (f.isRepeated()) {
                    assertEquals(d.getName(), 2, ((List<?>) value).size());
                    value = ((Message) ((List<?>) value).get(1)).getField(f.getMessageType().getFields().get(1));
                    f = f.getMessageType().getFields().get(1);
                }
                // Under valueOf, an int32 field numbered 3 must read back as 33, and a string
                // field named pack with number 2 must read back as "pack-2".
                assertEquals(d.getName() + "." + f.getName(), valueOf(f), value);
            }
            // Written back through the field accessors: the same bytes.
            assertArrayEquals(d.getName(), bytes, m.toByteArray());
        }
    }

    @Test
    public void bytesWithoutARequiredFieldAreRefused() throws Exception {
        for (Parser<?> parser : PARSERS) {
            Descriptor d = ((Message) parser.parsePartialFrom(ByteString.EMPTY)).getDescriptorForType();
            // The last field is dropped if it is required, otherwise the first, which is then
            // taken to be required. Every other field is still written, so exactly one name can be
            // missing.
            FieldDescriptor required = d.getFields().get(d.getFields().size() - 1).isRequired()
                    ? d.getFields().get(d.getFields().size() - 1) : d.getFields().get(0);
            try {
                parser.parseFrom(write(d, required));
                fail(d.getName() + " parsed without " + required.getName());
            } catch (InvalidProtocolBufferException e) {
                // With a single required field absent, the message lists just that name after the
                // colon, for example "Message missing required fields: x" for a field named x.
                assertEquals("Message missing required fields: " + required.getName(), e.getMessage());
            }
        }
    }

    /**
     * Recursive. Each type adds its name and field names, then either ";" or its nested types'
     * list, whose final ";" also closes the outer type. trim drops the leading space.
     */
    private static String names(List<Descriptor> types) {
        String names = "";
        for (Descriptor d : types) {
            names += " " + d.getName();
            for (FieldDescriptor f : d.getFields()) {
                names += " " + f.getName();
            }
            names += d.getNestedTypes().isEmpty() ? ";" : " " + names(d.getNestedTypes());
        }
        return names.trim();
    }

    private static Object valueOf(FieldDescriptor f) {
        // Int32 fields get their number times 11 and all others the string name-number. Message
        // fields also get a string here, but it is never compared, because the read test steps
        // into the nested message first.
        return f.getType() == FieldDescriptor.Type.INT32 ? (Object) (f.getNumber() * 11) : f.getName() + "-" + f.getNumber();
    }

    /** Every field of d but skip; a repeated message field twice. */
    private static byte[] write(Descriptor d, FieldDescriptor skip) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (FieldDescriptor f : d.getFields()) {
            if (f == skip) {
                continue;
            }
            if (f.getType() == FieldDescriptor.Type.INT32) {
                out.writeInt32(f.getNumber(), (Integer) valueOf(f));
            } else if (f.getType() == FieldDescriptor.Type.STRING) {
                out.writeString(f.getNumber(), (String) valueOf(f));
            } else {
                // The nested message is encoded recursively with nothing skipped, then embedded as
                // length-delimited bytes under the outer field number.
                ByteString nested = ByteString.copyFrom(write(f.getMessageType(), null));
                out.writeBytes(f.getNumber(), nested);
                // This second copy gives the repeated field two elements, which the read test
                // counts and then indexes at 1.
                out.writeBytes(f.getNumber(), nested);
            }
        }
        // CodedOutputStream buffers internally, so without this flush the byte array could miss
        // the tail of the message.
        out.flush();
        return bytes.toByteArray();
    }
}
