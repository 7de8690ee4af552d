/*
 * Reads a metadata section, returning null unless the first byte is 0x74. It builds one app entry
 * for each record whose descriptors give both a name and a service string. c walks nested loops
 * bounded by byte offsets, first records and then descriptors, and after each descriptor it jumps
 * to that descriptor's end so unknown tags are skipped. The name and service strings are joined
 * into one AppInfoTable entry, and an empty result becomes null.
 */
package j7;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import d8.y_2;

import g9.b_2;

import i7.d_2;
import i7.f_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class a_2 extends f_2 {

    @Nullable
    private static Metadata c(y_2 data) {
        data.n(12);
        int sectionSize = data.g(12);
        // The loop bound is computed from the section size before the header fields that follow
        // are read, so it stays fixed while the position moves.
        int end = data.d() + sectionSize - 4;
        data.n(44);
        data.o(data.g(12));
        data.n(16);

        ArrayList<Metadata.Entry> entries = new ArrayList<>();
        while (data.d() < end) {
            data.n(48);
            int appId = data.g(8);

            data.n(4);
            // application_descriptors_loop_length
            int applicationDescriptorsLength = data.g(12);
            // The inner descriptor loop stops at this byte offset, and the position is set to it
            // after the loop even if descriptors did not consume it exactly.
            int limit = data.d() + applicationDescriptorsLength;

            String service = null;
            String appName = null;
            while (data.d() < limit) {
                int descriptorTag = data.g(8);
                int descriptorLength = data.g(8);
                int descriptorEnd = data.d() + descriptorLength;
                if (descriptorTag == 2) {
                    int protocolId = data.g(16);
                    data.n(8);
                    if (protocolId == 3) {
                        // If several names appear in one descriptor, each one overwrites appName,
                        // so the last one is kept.
                        while (data.d() < descriptorEnd) {
                            int nameLength = data.g(8);
                            appName = data.i(nameLength, b_2.a);
                            int serviceNameLength = data.g(8);
                            for (int i = 0; i < serviceNameLength; ++i) {
                                data.o(data.g(8));
                            }
                        }
                    }
                } else if (descriptorTag == 0x15) {
                    service = data.i(descriptorLength, b_2.a);
                }
                // End offsets are multiplied by 8 before being passed to l, so l takes a position
                // on a scale eight times that of d().
                data.l(descriptorEnd * 8);
            }
            data.l(limit * 8);
            // Records missing either the name or the service string are dropped without error.
            if (appName != null && service != null) {
                AppInfoTable appInfoTable = new AppInfoTable(appId, appName + service);
                entries.add(appInfoTable);
            }
        }
        if (entries.isEmpty()) {
            return null;
        }

        return new Metadata(entries);
    }

    @Nullable
    @Override
    protected Metadata b(d_2 inputBuffer, ByteBuffer buffer) {
        // buffer.get() reads one byte and advances the buffer position; any other value returns
        // null without parsing.
        if (buffer.get() != 0x74) {
            return null;
        }
        // c receives the whole backing array, bounded by the buffer's limit, so offsets inside c
        // count from the start of that array.
        return c(new y_2(buffer.array(), buffer.limit()));
    }
}
