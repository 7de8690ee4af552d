/*
 * Holds constant arrays of attribute resource ids, one array per styleable, for reading styled
 * attributes.
 */
package com.google.android.exoplayer2.source.hls;

public final class R$styleable {

	/**
	 * Values are read back by position in these arrays, so entries must keep their order.
	 */
	public static final int[] a = {2130969795, 2130969860};

	public static final int[] b = {16843173, 16843551, 16844359, 2130968669, 2130969355};

	public static final int[] c = {2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239};

	public static final int[] d = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969230, 2130969240, 2130969241, 2130969242, 2130970218};

	public static final int[] e = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

	public static final int[] f = {16843173, 16844052};

	/**
	 * Private so the holder is never instantiated.
	 */
	private R$styleable(){}
}
