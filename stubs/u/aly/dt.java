// Stands in for the analytics SDK's obfuscated thrift struct dt (an org.apache.thrift.TBase), the struct in aa's field 9. No caller names a field of it, so it carries none: its standard form is an empty struct (any field found there is skipped) and its tuple form is empty.
package u.aly;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;

/**
 * Carries no data. A standard-protocol read skips every field up to the stop marker, and a write
 * emits only that marker. A tuple protocol reads and writes nothing, so any instance copies and
 * compares equal to any other.
 */
public class dt implements TBase<dt, TFieldIdEnum> {

    private static final TStruct STRUCT = new TStruct("dt");

    /** Reads this struct. */
    @Override
    public void read(TProtocol protocol) throws TException {
        if (protocol instanceof TTupleProtocol) {
            return;
        }
        protocol.readStructBegin();
        for (TField field = protocol.readFieldBegin(); field.type != TType.STOP; field = protocol.readFieldBegin()) {
            TProtocolUtil.skip(protocol, field.type);
        }
        protocol.readStructEnd();
    }

    /** Writes this struct. */
    @Override
    public void write(TProtocol protocol) throws TException {
        if (protocol instanceof TTupleProtocol) {
            return;
        }
        protocol.writeStructBegin(STRUCT);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    // dt has no fields: no id names one, none is set or has a value, and there is nothing to set,
    // copy or clear; any two dt are equal.

    @Override
    public TFieldIdEnum fieldForId(int id) {
        return null;
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        return false;
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        return null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
    }

    @Override
    public dt deepCopy() {
        return new dt();
    }

    @Override
    public void clear() {
    }

    @Override
    public int compareTo(dt other) {
        return 0;
    }
}
