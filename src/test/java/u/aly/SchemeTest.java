/*
 * Round-trips the records aa and ag through Thrift's binary, compact and tuple protocols, and also
 * feeds the readers hand-written bytes. Each test writes into a TMemoryBuffer and reads from that
 * same buffer. A read consumes exactly what the write before it produced, so the empty buffer can
 * carry the next protocol in the loop.
 */
package u.aly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class SchemeTest {

    /** Some fields left unset, so presence matters. */
    private static aa record() {
        // The fields c, e, f, g, k, l, m, o and p stay unset. h is the empty string, which counts
        // as set because only null marks an object field unset. j and n are primitives, so t() and
        // B() record them in isset, where s() and A() read them.
        aa s = new aa();
        s.a = "key";
        s.b = "channel";
        s.d = "1.0";
        s.h = "";
        s.i = new dt();
        s.j = true;
        s.t();
        s.n = 1234567890123L;
        s.B();
        s.q = "last";
        return s;
    }

    private static Object[] values(aa s) {
        // Primitives are compared through their set flags as well as their values, since a value
        // such as false or 0 alone cannot show whether the field was sent. For i only its presence
        // is compared.
        return new Object[] { s.a, s.b, s.c, s.d, s.e, s.f, s.g, s.h, s.i != null, s.j, s.s(), s.k, s.u(), s.l, s.m,
                s.n, s.A(), s.o, s.p, s.q };
    }

    @Test
    public void aaReadsBackInStandardAndTupleForm() throws Exception {
        // 64 is only the starting capacity; TMemoryBuffer grows as the writes need.
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        TProtocol[] protocols = { new TBinaryProtocol(buffer), new TCompactProtocol(buffer) };
        // Binary and compact both use ab, the scheme aa.scheme returns for any non-tuple protocol.
        // Each pass leaves the buffer empty for the next.
        for (TProtocol protocol : protocols) {
            new ab((byte) 0).write(protocol, record());
            aa read = new aa();
            new ab((byte) 0).read(protocol, read);
            assertArrayEquals(values(record()), values(read));
        }
        // The same, now empty, buffer serves the tuple protocol, for which aa.scheme picks ad.
        TTupleProtocol tuple = new TTupleProtocol(buffer);
        new ad((byte) 0).write(tuple, record());
        aa read = new aa();
        new ad((byte) 0).read(tuple, read);
        assertArrayEquals(values(record()), values(read));
    }

    @Test
    public void agReadsBackInStandardAndTupleForm() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        ag sent = new ag();
        sent.a = 1400000000000L;
        sent.b = "device";
        sent.c = am.ALIEN;
        new ah((byte) 0).write(new TBinaryProtocol(buffer), sent);
        ag read = new ag();
        new ah((byte) 0).read(new TBinaryProtocol(buffer), read);
        assertArrayEquals(new Object[] { 1400000000000L, "device", am.ALIEN, true },
                new Object[] { read.a, read.b, read.c, read.b() });

        // The second round clears c before the tuple write and expects it to come back null, so an
        // unset field must stay unset.
        sent.c = null;
        new aj((byte) 0).write(new TTupleProtocol(buffer), sent);
        read = new ag();
        new aj((byte) 0).read(new TTupleProtocol(buffer), read);
        assertArrayEquals(new Object[] { 1400000000000L, "device", null }, new Object[] { read.a, read.b, read.c });
    }

    @Test
    public void unknownAndMistypedFieldsAreSkipped() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        TProtocol out = new TBinaryProtocol(buffer);
        out.writeStructBegin(new TStruct());
        // Field id 40 lies beyond aa's ids 1 to 17. The read is expected to pass over it, not
        // stop.
        out.writeFieldBegin(new TField("unknown", TType.STRING, (short) 40));
        out.writeString("not aa's");
        // Id 1 is aa's string field a, but it is sent here as I32; the read must leave a null.
        out.writeFieldBegin(new TField("a", TType.I32, (short) 1));
        out.writeI32(5);
        // aa.u_3 is the matching header for b (id 2, string), so this value is expected to land in
        // b.
        out.writeFieldBegin(aa.u_3);
        out.writeString("channel");
        // aa.B is the header for i (id 9, struct). The test checks only that i arrives, via q(),
        // which tests i != null.
        out.writeFieldBegin(aa.B);
        out.writeStructBegin(new TStruct());
        out.writeFieldBegin(new TField("inner", TType.I64, (short) 3));
        out.writeI64(9L);
        // No writeFieldEnd calls are made. TBinaryProtocol writes nothing for writeFieldEnd, so
        // the bytes are the same as with them.
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeFieldStop();
        out.writeStructEnd();
        aa read = new aa();
        new ab((byte) 0).read(new TBinaryProtocol(buffer), read);
        assertEquals(null, read.a);
        assertEquals("channel", read.b);
        assertEquals(true, read.q());
    }

    @Test
    public void agWithoutTsIsRefused() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        TProtocol out = new TBinaryProtocol(buffer);
        out.writeStructBegin(new TStruct());
        // The bytes carry only the ag.g field, so the read is expected to fail for lack of the
        // field named ts.
        out.writeFieldBegin(ag.g);
        out.writeString("device");
        out.writeFieldStop();
        out.writeStructEnd();
        try {
            new ah((byte) 0).read(new TBinaryProtocol(buffer), new ag());
            fail("read an ag without ts");
        } catch (TProtocolException e) {
            assertEquals(true, e.getMessage().startsWith("Required field 'ts' was not found"));
        }
    }
}
