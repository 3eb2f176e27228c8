package u.aly;

/**
 * Reads and writes ag entry by entry: id 1 fills a, id 2 fills b, id 3 fills c.
 */
final class ah extends gc {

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
	public final void a(ds tprotocol, ct tbase)
			throws cx {
		ag struct = (ag) tbase;
		tprotocol.d();
		do {
			dp field = tprotocol.f();
			if (field.b == 0) {
				break;
			}
			switch (field.c) {
			case 1:
				if (field.b == 10) {
					struct.a = tprotocol.n();
					struct.c();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 2:
				if (field.b == 11) {
					struct.b = tprotocol.p();
					ag.d();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 3:
				if (field.b == 8) {
					// am.a returns null for any code other than 1 or 2, leaving c null.
					struct.c = am.a(tprotocol.m());
					ag.f();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			default:
				fw.a(tprotocol, field.b);
				break;
			}
		} while (true);
		tprotocol.e();
		// struct.b() decides whether the required 'ts' entry was seen; without it reading fails
		// with fu.
		if (!struct.b())
			throw new fu(
					(new StringBuilder())
							.append("Required field 'ts' was not found in serialized data! Struct: ")
							.append(toString()).toString());
		else {
			struct.g();
			return;
		}
	}

	@Override
	public final void b(ds tprotocol, ct tbase)
			throws cx {
		ag struct = (ag) tbase;
		struct.g();
		fy tstruct = ag.e;
		tprotocol.a();
		// Entry 1 is always written; b only when non-null, and c only when non-null and e() holds.
		tprotocol.a(ag.f);
		tprotocol.a(struct.a);
		if (struct.b != null) {
			tprotocol.a(ag.g);
			tprotocol.a(struct.b);
		}
		if (struct.c != null
				&& struct.e()) {
			tprotocol.a(ag.h);
			tprotocol.a(struct.c.a());
		}
		tprotocol.c();
		tprotocol.b();
	}
}
