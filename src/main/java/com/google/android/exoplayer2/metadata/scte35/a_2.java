/*
 * Parses one SCTE-35 splice info section from a buffer into Metadata, choosing the command parser
 * by the command type in the header.
 */
package com.google.android.exoplayer2.metadata.scte35;

import com.google.android.exoplayer2.metadata.Metadata;

import d8.f0_2;
import d8.y_2;
import d8.z_2;

import i7.d_2;
import i7.f_2;

import java.nio.ByteBuffer;

public final class a_2 extends f_2 {

	private final y_2 b = new y_2();
	private final z_2 a = new z_2();
	private f0_2 c;

	@Override
	protected Metadata b(d_2 inputBuffer, ByteBuffer buffer) {
		// The cached c is rebuilt from inputBuffer.f whenever inputBuffer.j no longer matches
		// c.c().
		if (c == null || inputBuffer.j != c.c()) {
			c = new f0_2(inputBuffer.f);
			c.a(inputBuffer.f - inputBuffer.j);
		}
		byte[] data = buffer.array();
		int size = buffer.limit();
		a.y(data, size);
		b.k(data, size);
		b.n(39);
		// Builds the 33-bit PTS adjustment: one high bit shifted left by 32, ORed with 32 bits
		// masked to stop sign extension; bits 1 and 0 give 4294967296.
		long ptsAdjustment = ((long) b.g(1) << 32) | (b.g(32) & 0xFFFFFFFFL);
		b.n(20);
		int spliceCommandLength = b.g(12);
		int spliceCommandType = b.g(8);

		// 14 bytes equals the 112 header bits read above (39+33+20+12+8).
		a.B(14);

		SpliceCommand command = null;

		// Types 1 to 3 and unknown types leave command null, which yields an empty Metadata.
		switch (spliceCommandType) {
			case 0:
				command = new SpliceNullCommand();
				break;
			case 255:
				command = PrivateCommand.a(a, spliceCommandLength, ptsAdjustment);
				break;
			case 4:
				command = SpliceScheduleCommand.a(a);
				break;
			case 5:
				command = SpliceInsertCommand.a(a, ptsAdjustment, c);
				break;
			case 6:
				command = TimeSignalCommand.a(a, ptsAdjustment, c);
				break;
			case 1:
			case 2:
			case 3:
			default:
				// Do nothing.
				break;
		}
		return command == null ? new Metadata() : new Metadata(command);
	}

}
