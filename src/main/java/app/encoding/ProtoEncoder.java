package app.encoding;

import androidx.annotation.NonNull;

import app.encoders.ObjectEncoder;
import app.encoders.ValueEncoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class ProtoEncoder {

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;

    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

    public final ObjectEncoder<Object> fallbackEncoder;

    public ProtoEncoder(Map<Class<?>, ObjectEncoder<?>> objectEncoders,
                        Map<Class<?>, ValueEncoder<?>> valueEncoders,
                        ObjectEncoder<Object> fallbackEncoder) {

        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public final void encode(@NonNull Object obj, @NonNull OutputStream outputStream) throws IOException {

        Map<Class<?>, ObjectEncoder<?>> objectEncoders = this.objectEncoders;
        // Nested fields are written through this context, so it gets both registries and the
        // fallback.
        ProtobufDataEncoderContext context = new ProtobufDataEncoderContext(outputStream,
                objectEncoders, this.valueEncoders, this.fallbackEncoder);

        // Lookup is by exact runtime class, so a subclass of a registered type is not matched. The
        // fallback encoder is never used for the root object; it is only handed to the context.
        ObjectEncoder objectEncoder = objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            objectEncoder.encode(obj, context);
        } else {
            throw new EncodingException("No encoder for " + obj.getClass());
        }
    }
}
