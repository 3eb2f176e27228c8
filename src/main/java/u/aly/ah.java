/*
 * Thrift standard-scheme serializer for ag with three fields: a long at id 1, a string at id 2,
 * and an am value at id 3 sent as its i32 code. read() keeps entries whose id and type match,
 * skips the rest, and then checks that the required field was seen. write() always sends id 1 and
 * sends ids 2 and 3 only when present.
 */
package u.aly;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class ah extends StandardScheme<ag> {

	private ah() {
	}

	ah(byte b) {
		this();
	}

	private void bjjlliiaiijk() {
	}

	private void gllbcnnhhikkd() {
	}

	private void idttgkiiqqdkkllaauueo() {
	}

	private void kbiieejkkhf() {
	}

	@Override
	public final void read(TProtocol tprotocol, ag struct)
			throws TException {
		tprotocol.readStructBegin();
		do {
			TField field = tprotocol.readFieldBegin();
			if (field.type == TType.STOP) {
				break;
			}
			switch (field.id) {
			case 1:
				if (field.type == TType.I64) {
					struct.a = tprotocol.readI64();
					struct.c();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 2:
				if (field.type == TType.STRING) {
					struct.b = tprotocol.readString();
					ag.d();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 3:
				if (field.type == TType.I32) {
					// am.a maps codes 1 and 2 to LEGIT and ALIEN. Any other code gives null, which
					// is stored as is.
					struct.c = am.a(tprotocol.readI32());
					ag.f();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			default:
				TProtocolUtil.skip(tprotocol, field.type);
				break;
			}
		} while (true);
		tprotocol.readStructEnd();
		// struct.b() decides whether the required 'ts' entry was seen; without it reading fails
		// with TProtocolException.
		if (!struct.b())
			throw new TProtocolException(
					(new StringBuilder())
							.append("Required field 'ts' was not found in serialized data! Struct: ")
							.append(toString()).toString());
		else {
			struct.g();
			return;
		}
	}

	@Override
	public final void write(TProtocol tprotocol, ag struct)
			throws TException {
		struct.g();
		tprotocol.writeStructBegin(ag.e);
		// Field id 1 is written with no presence check, since read() refuses data without it.
		tprotocol.writeFieldBegin(ag.f);
		tprotocol.writeI64(struct.a);
		if (struct.b != null) {
			tprotocol.writeFieldBegin(ag.g);
			tprotocol.writeString(struct.b);
		}
		// The am field needs both a non-null value and a true e(). Its numeric code from a() is
		// what goes on the wire.
		if (struct.c != null
				&& struct.e()) {
			tprotocol.writeFieldBegin(ag.h);
			tprotocol.writeI32(struct.c.a());
		}
		tprotocol.writeFieldStop();
		tprotocol.writeStructEnd();
	}
}
