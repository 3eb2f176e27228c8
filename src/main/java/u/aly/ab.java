/*
 * Thrift standard-scheme serializer for aa, mapping field ids 1 to 17 onto struct fields a to q.
 * read() walks tagged entries until a STOP entry, keeps those whose id and type match, then calls
 * struct.I(). write() calls struct.I() first and emits only fields whose value is non-null and
 * whose boolean check on aa returns true, ending with a field stop.
 */
package u.aly;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reads and writes aa entry by entry; an entry whose field.type code differs from the expected
 * one goes to TProtocolUtil.skip and is not stored.
 */
final class ab extends StandardScheme<aa> {

	private ab() {
	}

	/**
	 * The byte argument is ignored. Because the no-argument constructor is private, this
	 * package-visible constructor is how other classes in the package create the scheme.
	 */
	ab(byte b) {
		this();
	}

	private void bhhkkcjjiia() {
	}

	private void ccciibbeec() {
	}

	private void niieeffnncccaai() {
	}

	private void rmdqddlloollrrmppkk() {
	}

	@Override
	public final void read(TProtocol tprotocol, aa struct)
			throws TException {
		tprotocol.readStructBegin();
		// Reading stops at the first entry whose field.type is TType.STOP; ids 1 to 17 in field.id
		// fill struct.a to struct.q, and any other id goes to TProtocolUtil.skip.
		do {
			// readFieldBegin supplies the id and wire type of the next entry. The type decides
			// both the STOP test and which reader runs.
			TField field = tprotocol.readFieldBegin();
			if (field.type == TType.STOP) {
				break;
			}
			switch (field.id) {
			case 1:
				if (field.type == TType.STRING) {
					struct.a = tprotocol.readString();
					// After each stored value the matching aa method is called. These are static
					// calls for the object fields and instance calls on struct for j, k and n.
					aa.b();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 2: 
				if (field.type == TType.STRING) {
					struct.b = tprotocol.readString();
					aa.d();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 3: 
				if (field.type == TType.STRING) {
					struct.c = tprotocol.readString();
					aa.f();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 4: 
				if (field.type == TType.STRING) {
					struct.d = tprotocol.readString();
					aa.h();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 5: 
				if (field.type == TType.STRING) {
					struct.e = tprotocol.readString();
					aa.j();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 6:
				if (field.type == TType.STRING) {
					struct.f = tprotocol.readString();
					aa.l();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 7:
				if (field.type == TType.STRING) {
					struct.g = tprotocol.readString();
					aa.n();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 8:
				if (field.type == TType.STRING) {
					struct.h = tprotocol.readString();
					aa.p();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 9:
				// Only id 9 holds a nested dt, read by its own read method; ids 10 and 11 use
				// readBool(), id 14 uses readI64(), and the rest use readString().
				if (field.type == TType.STRUCT) {
					// A fresh dt is created for every id 9 entry, so a repeated entry replaces the
					// earlier object rather than merging into it.
					struct.i = new dt();
					struct.i.read(tprotocol);
					aa.r();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 10:
				if (field.type == TType.BOOL) {
					struct.j = tprotocol.readBool();
					struct.t();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 11:
				if (field.type == TType.BOOL) {
					struct.k = tprotocol.readBool();
					struct.v();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 12:
				if (field.type == TType.STRING) {
					struct.l = tprotocol.readString();
					aa.x();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 13:
				if (field.type == TType.STRING) {
					struct.m = tprotocol.readString();
					aa.z();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 14:
				if (field.type == TType.I64) {
					struct.n = tprotocol.readI64();
					struct.B();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 15:
				if (field.type == TType.STRING) {
					struct.o = tprotocol.readString();
					aa.D();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 16:
				if (field.type == TType.STRING) {
					struct.p = tprotocol.readString();
					aa.F();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			case 17:
				if (field.type == TType.STRING) {
					struct.q = tprotocol.readString();
					aa.H();
				} else {
					TProtocolUtil.skip(tprotocol, field.type);
				}
				break;

			default:
				// Unknown ids are skipped by their type, so data carrying extra fields still
				// reads.
				TProtocolUtil.skip(tprotocol, field.type);
				break;
			}
		} while (true);
		tprotocol.readStructEnd();
		// struct.I() runs only after the struct end, so it follows every field read in this pass.
		struct.I();
	}

	@Override
	public final void write(TProtocol tprotocol, aa struct)
			throws TException {
		// struct.I() runs before the struct header is written, mirroring its call at the end of
		// read().
		struct.I();
		// aa.s and the constants aa.t through aa.J are the struct and field headers passed to the
		// protocol, in id order 1 to 17.
		tprotocol.writeStructBegin(aa.s);
		// Object fields need both a non-null value and a true check. A null value is left out even
		// when its check returns true.
		if (struct.a != null && struct.a()) {
			tprotocol.writeFieldBegin(aa.t);
			tprotocol.writeString(struct.a);
		}
		if (struct.b != null && struct.c()) {
			tprotocol.writeFieldBegin(aa.u_3);
			tprotocol.writeString(struct.b);
		}
		if (struct.c != null && struct.e()) {
			tprotocol.writeFieldBegin(aa.v);
			tprotocol.writeString(struct.c);
		}
		if (struct.d != null && struct.g()) {
			tprotocol.writeFieldBegin(aa.w);
			tprotocol.writeString(struct.d);
		}
		if (struct.e != null && struct.i()) {
			tprotocol.writeFieldBegin(aa.x);
			tprotocol.writeString(struct.e);
		}
		if (struct.f != null && struct.k()) {
			tprotocol.writeFieldBegin(aa.y);
			tprotocol.writeString(struct.f);
		}
		if (struct.g != null && struct.m()) {
			tprotocol.writeFieldBegin(aa.z);
			tprotocol.writeString(struct.g);
		}
		if (struct.h != null && struct.o()) {
			tprotocol.writeFieldBegin(aa.A);
			tprotocol.writeString(struct.h);
		}
		if (struct.i != null && struct.q()) {
			tprotocol.writeFieldBegin(aa.B);
			struct.i.write(tprotocol);
		}
		// The boolean and long fields j, k and n have no null test and depend only on their checks
		// s(), u() and A().
		if (struct.s()) {
			tprotocol.writeFieldBegin(aa.C);
			tprotocol.writeBool(struct.j);
		}
		if (struct.u()) {
			tprotocol.writeFieldBegin(aa.D);
			tprotocol.writeBool(struct.k);
		}
		if (struct.l != null && struct.w()) {
			tprotocol.writeFieldBegin(aa.E);
			tprotocol.writeString(struct.l);
		}
		if (struct.m != null && struct.y()) {
			tprotocol.writeFieldBegin(aa.F);
			tprotocol.writeString(struct.m);
		}
		if (struct.A()) {
			tprotocol.writeFieldBegin(aa.G);
			tprotocol.writeI64(struct.n);
		}
		if (struct.o != null && struct.C()) {
			tprotocol.writeFieldBegin(aa.H);
			tprotocol.writeString(struct.o);
		}
		if (struct.p != null && struct.E()) {
			tprotocol.writeFieldBegin(aa.I);
			tprotocol.writeString(struct.p);
		}
		if (struct.q != null && struct.G()) {
			tprotocol.writeFieldBegin(aa.J);
			tprotocol.writeString(struct.q);
		}
		// writeFieldStop ends the field list; read() stops on this STOP entry.
		tprotocol.writeFieldStop();
		tprotocol.writeStructEnd();
	}
}
