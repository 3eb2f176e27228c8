// Stands in for the analytics SDK's obfuscated thrift protocol (org.apache.thrift.protocol.TProtocol): hands each call on to a libthrift protocol, e.g. TBinaryProtocol or TCompactProtocol.
package u.aly;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public class ds {

    private static final TStruct STRUCT = new TStruct();

    final TProtocol protocol;

    public ds(TProtocol protocol) {
        this.protocol = protocol;
    }

    /** readStructBegin */
    public void d() throws cx {
        try {
            protocol.readStructBegin();
        } catch (TException e) {
            throw new cx(e);
        }
    }

    /** readFieldBegin; type 0 marks the end of the struct. */
    public dp f() throws cx {
        try {
            TField field = protocol.readFieldBegin();
            return new dp(field.name, field.type, field.id);
        } catch (TException e) {
            throw new cx(e);
        }
    }

    /** readStructEnd */
    public void e() throws cx {
        try {
            protocol.readStructEnd();
        } catch (TException e) {
            throw new cx(e);
        }
    }

    public long n() throws cx {
        try {
            return protocol.readI64();
        } catch (TException e) {
            throw new cx(e);
        }
    }

    public String p() throws cx {
        try {
            return protocol.readString();
        } catch (TException e) {
            throw new cx(e);
        }
    }

    public int m() throws cx {
        try {
            return protocol.readI32();
        } catch (TException e) {
            throw new cx(e);
        }
    }

    public boolean j() throws cx {
        try {
            return protocol.readBool();
        } catch (TException e) {
            throw new cx(e);
        }
    }

    /** writeStructBegin */
    public void a() throws cx {
        try {
            protocol.writeStructBegin(STRUCT);
        } catch (TException e) {
            throw new cx(e);
        }
    }

    /** writeFieldBegin */
    public void a(dp field) throws cx {
        try {
            protocol.writeFieldBegin(new TField(field.a, field.b, field.c));
        } catch (TException e) {
            throw new cx(e);
        }
    }

    public void a(long value) throws cx {
        try {
            protocol.writeI64(value);
        } catch (TException e) {
            throw new cx(e);
        }
    }

    public void a(String value) throws cx {
        try {
            protocol.writeString(value);
        } catch (TException e) {
            throw new cx(e);
        }
    }

    public void a(int value) throws cx {
        try {
            protocol.writeI32(value);
        } catch (TException e) {
            throw new cx(e);
        }
    }

    public void a(boolean value) throws cx {
        try {
            protocol.writeBool(value);
        } catch (TException e) {
            throw new cx(e);
        }
    }

    /** writeFieldStop */
    public void c() throws cx {
        try {
            protocol.writeFieldStop();
        } catch (TException e) {
            throw new cx(e);
        }
    }

    /** writeStructEnd */
    public void b() throws cx {
        try {
            protocol.writeStructEnd();
        } catch (TException e) {
            throw new cx(e);
        }
    }
}
