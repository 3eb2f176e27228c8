package u.aly;

/**
 * Reads and writes aa entry by entry; an entry whose field.b code differs from the expected one
 * goes to fw.a and is not stored.
 */
final class ab extends gc {

	private ab() {
	}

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
	public final void a(ds tprotocol, ct tbase)
			throws cx {
		aa struct = (aa) tbase;
		tprotocol.d();
		// Reading stops at the first entry whose field.b is 0; ids 1 to 17 in field.c fill
		// struct.a to struct.q, and any other id goes to fw.a.
		do {
			dp field = tprotocol.f();
			if (field.b == 0) {
				break;
			}
			switch (field.c) {
			case 1:
				if (field.b == 11) {
					struct.a = tprotocol.p();
					aa.b();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 2: 
				if (field.b == 11) {
					struct.b = tprotocol.p();
					aa.d();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 3: 
				if (field.b == 11) {
					struct.c = tprotocol.p();
					aa.f();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 4: 
				if (field.b == 11) {
					struct.d = tprotocol.p();
					aa.h();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 5: 
				if (field.b == 11) {
					struct.e = tprotocol.p();
					aa.j();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 6:
				if (field.b == 11) {
					struct.f = tprotocol.p();
					aa.l();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 7:
				if (field.b == 11) {
					struct.g = tprotocol.p();
					aa.n();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 8:
				if (field.b == 11) {
					struct.h = tprotocol.p();
					aa.p();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 9:
				// Only id 9 holds a nested dt, read by its own a method; ids 10 and 11 use j(), id
				// 14 uses n(), and the rest use p().
				if (field.b == 12) {
					struct.i = new dt();
					struct.i.a(tprotocol);
					aa.r();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 10:
				if (field.b == 2) {
					struct.j = tprotocol.j();
					struct.t();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 11:
				if (field.b == 2) {
					struct.k = tprotocol.j();
					struct.v();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 12:
				if (field.b == 11) {
					struct.l = tprotocol.p();
					aa.x();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 13:
				if (field.b == 11) {
					struct.m = tprotocol.p();
					aa.z();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 14:
				if (field.b == 10) {
					struct.n = tprotocol.n();
					struct.B();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 15:
				if (field.b == 11) {
					struct.o = tprotocol.p();
					aa.D();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 16:
				if (field.b == 11) {
					struct.p = tprotocol.p();
					aa.F();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			case 17:
				if (field.b == 11) {
					struct.q = tprotocol.p();
					aa.H();
				} else {
					fw.a(tprotocol, field.b);
				}
				break;

			default:
				fw.a(tprotocol, field.b);
				break;
			}
		} while (true);
		// struct.I() runs only after the loop has consumed every entry.
		tprotocol.e();
		struct.I();
	}

	@Override
	public final void b(ds tprotocol, ct tbase)
			throws cx {
		aa struct = (aa) tbase;
		// struct.I() runs before anything is written.
		struct.I();
		fy tstruct = aa.s;
		tprotocol.a();
		// Each entry is written only when its presence check holds; the object entries must also
		// be non-null, while j, k and n need only the check.
		if (struct.a != null && struct.a()) {
			tprotocol.a(aa.t);
			tprotocol.a(struct.a);
		}
		if (struct.b != null && struct.c()) {
			tprotocol.a(aa.u_3);
			tprotocol.a(struct.b);
		}
		if (struct.c != null && struct.e()) {
			tprotocol.a(aa.v);
			tprotocol.a(struct.c);
		}
		if (struct.d != null && struct.g()) {
			tprotocol.a(aa.w);
			tprotocol.a(struct.d);
		}
		if (struct.e != null && struct.i()) {
			tprotocol.a(aa.x);
			tprotocol.a(struct.e);
		}
		if (struct.f != null && struct.k()) {
			tprotocol.a(aa.y);
			tprotocol.a(struct.f);
		}
		if (struct.g != null && struct.m()) {
			tprotocol.a(aa.z);
			tprotocol.a(struct.g);
		}
		if (struct.h != null && struct.o()) {
			tprotocol.a(aa.A);
			tprotocol.a(struct.h);
		}
		if (struct.i != null && struct.q()) {
			tprotocol.a(aa.B);
			struct.i.b(tprotocol);
		}
		if (struct.s()) {
			tprotocol.a(aa.C);
			tprotocol.a(struct.j);
		}
		if (struct.u()) {
			tprotocol.a(aa.D);
			tprotocol.a(struct.k);
		}
		if (struct.l != null && struct.w()) {
			tprotocol.a(aa.E);
			tprotocol.a(struct.l);
		}
		if (struct.m != null && struct.y()) {
			tprotocol.a(aa.F);
			tprotocol.a(struct.m);
		}
		if (struct.A()) {
			tprotocol.a(aa.G);
			tprotocol.a(struct.n);
		}
		if (struct.o != null && struct.C()) {
			tprotocol.a(aa.H);
			tprotocol.a(struct.o);
		}
		if (struct.p != null && struct.E()) {
			tprotocol.a(aa.I);
			tprotocol.a(struct.p);
		}
		if (struct.q != null && struct.G()) {
			tprotocol.a(aa.J);
			tprotocol.a(struct.q);
		}
		tprotocol.c();
		tprotocol.b();
	}
}
