package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoders.FieldDescriptor;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import java.io.IOException;

/**
 * Writes exactly one value to the current field. The field and ignoreDefault must be set before
 * add is called.
 */
public final class ValueEncoderContext implements app.encoding.ValueEncoderContext {

    public boolean hasValue = false;
    public FieldDescriptor field;
    public final ProtobufDataEncoderContext writer;
    public boolean ignoreDefault = false;

    public ValueEncoderContext(ProtobufDataEncoderContext writer) {
        this.writer = writer;
    }

    @Override
    @NonNull
    public final app.encoding.ValueEncoderContext add(@Nullable String str) throws IOException {
        // hasValue stays true after the first add, so any later add throws until the flag is
        // cleared.
        if (!this.hasValue) {
            this.hasValue = true;
            ProtobufDataEncoderContext writer = this.writer;
            FieldDescriptor field = this.field;
            boolean ignoreDefault = this.ignoreDefault;
            writer.add(field, str, ignoreDefault);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    @NonNull
    public final app.encoding.ValueEncoderContext add(boolean zw) throws IOException {
        if (!this.hasValue) {
            this.hasValue = true;
            ProtobufDataEncoderContext writer = this.writer;
            FieldDescriptor field = this.field;
            // Booleans go out as the integer 1 or 0 on the current field, with ignoreDefault
            // passed through unchanged.
            int value = 0;
            if(zw) {
                value = 1;
            }
            boolean ignoreDefault = this.ignoreDefault;
            writer.add(field, value, ignoreDefault);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
