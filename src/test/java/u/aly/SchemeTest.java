package u.aly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class SchemeTest {

    /** Some fields left unset, so presence matters. */
    private static aa record() {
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
        return new Object[] { s.a, s.b, s.c, s.d, s.e, s.f, s.g, s.h, s.i != null, s.j, s.s(), s.k, s.u(), s.l, s.m,
                s.n, s.A(), s.o, s.p, s.q };
    }

    @Test
    public void aaReadsBackInStandardAndTupleForm() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        ds[] protocols = { new ds(new TBinaryProtocol(buffer)), new ds(new TCompactProtocol(buffer)) };
        for (ds protocol : protocols) {
            new ab((byte) 0).b(protocol, record());
            aa read = new aa();
            new ab((byte) 0).a(protocol, read);
            assertArrayEquals(values(record()), values(read));
        }
        fz tuple = new fz(new TTupleProtocol(buffer));
        new ad((byte) 0).b(tuple, record());
        aa read = new aa();
        new ad((byte) 0).a(tuple, read);
        assertArrayEquals(values(record()), values(read));
    }

    @Test
    public void agReadsBackInStandardAndTupleForm() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        ag sent = new ag();
        sent.a = 1400000000000L;
        sent.b = "device";
        sent.c = am.ALIEN;
        new ah((byte) 0).b(new ds(new TBinaryProtocol(buffer)), sent);
        ag read = new ag();
        new ah((byte) 0).a(new ds(new TBinaryProtocol(buffer)), read);
        assertArrayEquals(new Object[] { 1400000000000L, "device", am.ALIEN, true },
                new Object[] { read.a, read.b, read.c, read.b() });

        sent.c = null;
        new aj((byte) 0).b(new fz(new TTupleProtocol(buffer)), sent);
        read = new ag();
        new aj((byte) 0).a(new fz(new TTupleProtocol(buffer)), read);
        assertArrayEquals(new Object[] { 1400000000000L, "device", null }, new Object[] { read.a, read.b, read.c });
    }

    @Test
    public void unknownAndMistypedFieldsAreSkipped() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        ds out = new ds(new TBinaryProtocol(buffer));
        out.a();
        out.a(new dp("unknown", (byte) 11, (short) 40));
        out.a("not aa's");
        out.a(new dp("a", (byte) 8, (short) 1));
        out.a(5);
        out.a(aa.u_3);
        out.a("channel");
        out.a(aa.B);
        out.a();
        out.a(new dp("inner", (byte) 10, (short) 3));
        out.a(9L);
        out.c();
        out.b();
        out.c();
        out.b();
        aa read = new aa();
        new ab((byte) 0).a(new ds(new TBinaryProtocol(buffer)), read);
        assertEquals(null, read.a);
        assertEquals("channel", read.b);
        assertEquals(true, read.q());
    }

    @Test
    public void agWithoutTsIsRefused() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        ds out = new ds(new TBinaryProtocol(buffer));
        out.a();
        out.a(ag.g);
        out.a("device");
        out.c();
        out.b();
        try {
            new ah((byte) 0).a(new ds(new TBinaryProtocol(buffer)), new ag());
            fail("read an ag without ts");
        } catch (fu e) {
            assertEquals(true, e.getMessage().startsWith("Required field 'ts' was not found"));
        }
    }
}
