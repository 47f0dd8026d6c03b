// Stand-in for the state object of an outside library that unnamed.StateRound mixes:
// only the public int fields that StateRound reads and writes.
package com.google.android.gms.internal;

public class f {

	public int fY, gb, gC, gE, ge, gF, gI, gk, gL, gM;
	public int gm, gR, gW, gY, ha, hg, iC, iq, iw, id;
	public int fZ, gA, ga, gB, gc, gD, gd, gf, gG, gg;
	public int gH, gh, gi, gJ, gj, gK, gl, gN, gn, gO;
	public int go, gP, gp, gQ, gq, gr, gS, gs, gT, gt;
	public int gU, gu, gV, gw, gX, gx, gZ, gz, hA, hB;
	public int hb, hC, hc, hD, hd, hE, he, hF, hf, hG;
	public int hH, hh, hi, hJ, hj, hK, hk, hL, hl, hM;
	public int hm, hN, hn, hO, ho, hP, hp, hQ, hq, hR;
	public int hr, hS, hs, hT, ht, hU, hu, hV, hv, hW;
	public int hw, hX, hx, hY, hy, hz, iA, ia, iB, ib;
	public int ic, iD, iE, ie, iF, if__2, iG, ig, iH, ih;
	public int iI, ii, iJ, ij, iK, ik, iL, il, iM, im;
	public int iN, in, iO, io, iP, ip, iQ, iR, ir, iS;
	public int is, iT, it, iu, iv, iW, iX, ix, iY, iy;
	public int iZ, iz, ja, jb, jc, jd, je, jf, jg, jh;
}
