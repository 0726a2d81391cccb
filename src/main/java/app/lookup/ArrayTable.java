/*
 * Lookup table that keeps codes and labels in two parallel arrays, where entry i is codes[i]
 * paired with labels[i]. readFrom restores exactly what writeTo emits: the entry count, each code
 * followed by its label, then the key count and the keys.
 */
package app.lookup;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ArrayTable extends LookupTable {
    
    public int[] codes;

    public String[] labels;
    
    public ArrayTable() {
        super();
    }
    
    @Override
    public String getLabel(final int index) {
        return labels[index];
    }
    
    @Override
    public int getCode(final int index) {
        return codes[index];
    }

    @Override
    public void writeTo(final ObjectOutput output) throws IOException {
        output.writeInt(size);
        for(int i = 0; i < size; i++) {
            output.writeInt(codes[i]);
            output.writeUTF(labels[i]);
        }
        // Keys come from a TreeSet, so they are written in ascending order.
        output.writeInt(keys.size());
        for (final int key : keys) {
            output.writeInt(key);
        }
    }

    @Override
    public void readFrom(final ObjectInput input) throws IOException {
        final int count = input.readInt();
        // Arrays only grow and never shrink, so after reading 3 entries into arrays of length 5
        // the last two slots keep old values and size alone marks the valid range.
        size = count;

        // (re)allocate arrays
        if (codes == null || codes.length < count) {
            codes = new int[count];
        }
        if (labels == null || labels.length < count) {
            labels = new String[count];
        }

        // read entries
        for (int i = 0; i < size; ++i) {
            codes[i] = input.readInt();
            labels[i] = input.readUTF();

        }

        // read key set
        final int keyCount = input.readInt();
        // Cleared first so keys from an earlier read do not survive.
        keys.clear();
        for (int i = 0; i < keyCount; ++i) {
            keys.add(input.readInt());
        }

    }

}
