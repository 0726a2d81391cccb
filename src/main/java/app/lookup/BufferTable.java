/*
 * Lookup table that packs each entry's code and label index into byte buffers, using 2-byte shorts
 * when a width is 2 and ints otherwise, and keeps the distinct labels in a separate array.
 * getLabel reads an entry's index and returns the label it points at, so many entries can share
 * one label. readFrom and writeTo use the same layout: both widths, the keys, the labels, the
 * entry count, then each entry's code and index interleaved.
 */
package app.lookup;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;

public final class BufferTable extends LookupTable {

    public ByteBuffer codeBuffer;

    public ByteBuffer indexBuffer;

    public String[] labels;

    /**
     * Bytes per code in codeBuffer; 2 selects short access, and any other value selects int
     * access.
     */
    public int codeWidth;

    public int indexWidth;

    public BufferTable() {
        super();
    }

    @Override
    public String getLabel(final int index) {

        final ByteBuffer indexBuffer = this.indexBuffer;
        final int indexWidth = this.indexWidth;
        // Entry positions are scaled by the width: with indexWidth 2, entry 3 sits at byte offset
        // 6.
        final int offset = index * indexWidth;

        // Absolute get leaves the buffer position untouched, so repeated lookups need no reset
        // between calls.
        final int id = indexWidth == 2 ? indexBuffer.getShort(offset) : indexBuffer.getInt(offset);
        return labels[id];
    }

    @Override
    public int getCode(final int index) {
        final ByteBuffer codeBuffer = this.codeBuffer;
        final int codeOffset = index * codeWidth;

        return this.codeWidth == 2 ? codeBuffer.getShort(codeOffset) : codeBuffer.getInt(codeOffset);
    }

    @Override
    public void readFrom(final ObjectInput input) throws IOException {

        // The widths are read first because every later offset and read size depends on them.
        this.codeWidth = input.readInt();
        this.indexWidth = input.readInt();

        int i;

        // read key set
        final int keyCount = input.readInt();
        keys.clear();
        for (i = 0; i < keyCount; ++i) {
            keys.add(input.readInt());
        }

        // read labels
        final int labelCount = input.readInt();
        if (labels == null || labels.length < labelCount) {
            labels = new String[labelCount];
        }
        for (i = 0; i < labelCount; ++i) {
            final String label = input.readUTF();
            labels[i] = label;
        }

        // read entries
        size = input.readInt();

        // Capacities and allocation sizes are in bytes: the entry count times the width.
        if (codeBuffer == null || codeBuffer.capacity() < size * codeWidth) {
            // For example, 10 entries at codeWidth 2 need 20 bytes; a buffer already at least that
            // large is reused rather than reallocated.
            codeBuffer = ByteBuffer.allocate(size * codeWidth);
        }

        if (indexBuffer == null || indexBuffer.capacity() < size * indexWidth) {
            indexBuffer = ByteBuffer.allocate(size * indexWidth);
        }

        for (i = 0; i < size; i++) {

            // copy code data
            final int codeOffset = i * codeWidth;

            // The width decides how many bytes are taken from the stream, so it must match the
            // width writeTo used for this entry.
            if (codeWidth == 2) {
                codeBuffer.putShort(codeOffset, input.readShort());
            } else {
                codeBuffer.putInt(codeOffset, input.readInt());
            }

            // copy index data
            final int indexOffset = i * indexWidth;

            if (indexWidth == 2) {
                indexBuffer.putShort(indexOffset, input.readShort());
            } else {
                indexBuffer.putInt(indexOffset, input.readInt());
            }

        }

    }

    @Override
    public void writeTo(final ObjectOutput output) throws IOException {

        output.writeInt(codeWidth);
        output.writeInt(indexWidth);

        output.writeInt(keys.size());
        for (final int key : keys) {
            output.writeInt(key);
        }

        output.writeInt(labels.length);
        for (final String label : labels) {
            output.writeUTF(label);
        }

        output.writeInt(size);
        for (int i = 0; i < size; i++) {
            final int codeOffset = i * codeWidth;

            if (codeWidth == 2) {
                output.writeShort(codeBuffer.getShort(codeOffset));
            } else {
                output.writeInt(codeBuffer.getInt(codeOffset));
            }

            final int indexOffset = i * indexWidth;

            if (indexWidth == 2) {
                output.writeShort(indexBuffer.getShort(indexOffset));
            } else {
                output.writeInt(indexBuffer.getInt(indexOffset));
            }
        }

    }

}
