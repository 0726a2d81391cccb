/*
 * Base for index-addressed tables: entries 0 to size-1 each map to a code and a label, beside a
 * sorted set of integer keys that subclasses serialize through writeTo and readFrom.
 */
package app.lookup;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.TreeSet;

public abstract class LookupTable {

    public int size = 0;

    public final TreeSet<Integer> keys = new TreeSet<>();

    public abstract String getLabel(int index);
    public abstract int getCode(int index);

    public abstract void writeTo(ObjectOutput objectOutput) throws IOException;

    public abstract void readFrom(ObjectInput objectInput) throws IOException;

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        // Each entry becomes one line, such as 44|label.
        for (int i = 0; i < this.size; i++) {
            result.append(getCode(i)).append("|").append(getLabel(i)).append("\n");
        }
        return result.toString();
    }

}
