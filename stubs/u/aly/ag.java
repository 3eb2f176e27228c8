// Stands in for the analytics SDK's obfuscated thrift struct ag (an org.apache.thrift.TBase), read and written by the schemes ah (standard) and aj (tuple): field 1 ts (i64, required), 2 (string, required), 3 (am, optional).
package u.aly;

import java.util.Locale;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.TupleScheme;

public class ag implements TBase<ag, ag.Field> {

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
    public enum Field implements TFieldIdEnum {
        TS, B, C;

        @Override
        public short getThriftFieldId() {
            return (short) (ordinal() + 1);
        }

        @Override
        public String getFieldName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** The tuple scheme aj for a tuple protocol, else the standard scheme ah. */
    private static IScheme<ag> scheme(TProtocol protocol) {
        return TupleScheme.class.equals(protocol.getScheme()) ? new aj((byte) 0) : new ah((byte) 0);
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        scheme(protocol).read(protocol, this);
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        scheme(protocol).write(protocol, this);
    }

    @Override
    public Field fieldForId(int id) {
        return id >= 1 && id <= Field.values().length ? Field.values()[id - 1] : null;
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

    @Override
    public ag deepCopy() {
        ag copy = new ag();
        for (Field field : Field.values()) {
            if (isSet(field)) {
                copy.setFieldValue(field, getFieldValue(field));
            }
        }
        return copy;
    }

    @Override
    public void clear() {
        for (Field field : Field.values()) {
            setFieldValue(field, null);
        }
    }

    /** Field by field: an unset field sorts before a set one, set values compare as values. */
    @Override
    public int compareTo(ag other) {
        for (Field field : Field.values()) {
            int result = Boolean.compare(isSet(field), other.isSet(field));
            if (result == 0 && isSet(field)) {
                result = TBaseHelper.compareTo(getFieldValue(field), other.getFieldValue(field));
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
