// Stands in for the analytics SDK's obfuscated thrift struct ag (an org.apache.thrift.TBase; the members it shares with the other record are in Record), read and written by the schemes ah (standard) and aj (tuple): field 1 ts (i64, required), 2 (string, required), 3 (am, optional).
package u.aly;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;

/**
 * Holds a long, a string and an am behind Record's by-id field access, switching on Field to test,
 * read or set each one. ts keeps its own flag because a primitive can't be null, and scheme(tuple)
 * picks the scheme that reads and writes it.
 */
public class ag extends Record<ag, ag.Field> {

    static final TStruct e = new TStruct("ag");
    static final TField f = new TField("ts", TType.I64, (short) 1);
    static final TField g = new TField("b", TType.STRING, (short) 2);
    static final TField h = new TField("c", TType.I32, (short) 3);

    public long a;
    public String b;
    public am c;
    /** Whether ts (a primitive, so not known from a null) has been set. */
    private boolean tsSet;

    /** Marks ts as set. */
    public void c() {
        tsSet = true;
    }

    /** Whether ts is set. */
    public boolean b() {
        return tsSet;
    }

    /** Whether c is set. */
    public boolean e() {
        return c != null;
    }

    /** Checks the required object field b; the schemes check ts themselves. */
    public void g() throws TException {
        if (b == null) {
            throw new TProtocolException("Required field 'b' was not present!");
        }
    }

    /** Marks b as set: an object field is set when not null, so there is nothing to record. */
    static void d() {
    }

    /** Marks c as set: as d(). */
    static void f() {
    }

    /** The fields ts, b and c, ids 1 to 3 in that order. */
    public enum Field implements Record.FieldId {
        TS, B, C;
    }

    public ag() {
        super(Field.class);
    }

    @Override
    ag newRecord() {
        return new ag();
    }

    /** The tuple scheme aj, or the standard scheme ah. */
    @Override
    IScheme<ag> scheme(boolean tuple) {
        return tuple ? new aj((byte) 0) : new ah((byte) 0);
    }

    @Override
    public boolean isSet(Field field) {
        return switch (field) {
            case TS -> b();
            case B -> b != null;
            case C -> e();
        };
    }

    @Override
    public Object getFieldValue(Field field) {
        return switch (field) {
            case TS -> a;
            case B -> b;
            case C -> c;
        };
    }

    /** A null value unsets the field. */
    @Override
    public void setFieldValue(Field field, Object value) {
        switch (field) {
            case TS -> { a = value != null ? (Long) value : 0; tsSet = value != null; }
            case B -> b = (String) value;
            case C -> c = (am) value;
        }
    }
}
