// Part of the stand-ins for the analytics SDK's thrift structs aa and ag: the TBase members they share. Each record
// names its fields in an enum, in id order, and reads and writes field values through isSet, getFieldValue and
// setFieldValue.
package u.aly;

import java.util.Locale;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.TupleScheme;

abstract class Record<T extends Record<T, F>, F extends Enum<F> & Record.FieldId> implements TBase<T, F> {

    /** A field enum constant: its id is its position plus 1, its name the constant in lower case. */
    interface FieldId extends TFieldIdEnum {

        int ordinal();

        String name();

        @Override
        default short getThriftFieldId() {
            return (short) (ordinal() + 1);
        }

        @Override
        default String getFieldName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final F[] fields;

    Record(Class<F> fieldType) {
        fields = fieldType.getEnumConstants();
    }

    /** A new, empty record of this type. */
    abstract T newRecord();

    /** The standard scheme, or with tuple the tuple scheme, of this record type. */
    abstract IScheme<T> scheme(boolean tuple);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        scheme(TupleScheme.class.equals(protocol.getScheme())).read(protocol, self());
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        scheme(TupleScheme.class.equals(protocol.getScheme())).write(protocol, self());
    }

    @Override
    public F fieldForId(int id) {
        return id >= 1 && id <= fields.length ? fields[id - 1] : null;
    }

    @Override
    public T deepCopy() {
        T copy = newRecord();
        for (F field : fields) {
            if (isSet(field)) {
                Object value = getFieldValue(field);
                copy.setFieldValue(field, value instanceof TBase ? ((TBase<?, ?>) value).deepCopy() : value);
            }
        }
        return copy;
    }

    @Override
    public void clear() {
        for (F field : fields) {
            setFieldValue(field, null);
        }
    }

    /** Field by field: an unset field sorts before a set one, set values compare as values. */
    @Override
    public int compareTo(T other) {
        for (F field : fields) {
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
