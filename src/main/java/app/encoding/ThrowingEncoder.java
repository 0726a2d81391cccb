/*
 * Fallback object encoder that refuses every value: encode always throws an EncodingException
 * naming the value's canonical class, and the shared INSTANCE serves all callers.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;

import com.google.firebase.encoders.EncodingException;

public final class ThrowingEncoder implements ObjectEncoder {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();
    @Override
    public final void encode(Object obj, Object context) {
        StringBuilder builder = new StringBuilder("Couldn't find encoder for type ");
        builder.append(obj.getClass().getCanonicalName());
        throw new EncodingException(builder.toString());
    }
}
