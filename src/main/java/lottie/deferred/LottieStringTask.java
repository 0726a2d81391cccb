package lottie.deferred;

import com.airbnb.lottie.LottieDrawable;

/**
 * Deferred call on a {@link LottieDrawable} that takes a String argument; {@code kind} selects the method.
 */
public final class LottieStringTask implements LottieDrawable.b_2 {
    public final int kind;
    public final LottieDrawable drawable;
    public final String name;

    public LottieStringTask(LottieDrawable drawable, String name, int kind) {
        this.kind = kind;
        this.drawable = drawable;
        this.name = name;
    }

    @Override
    public void run() {
        // Kind 0 calls x; any other kind value goes to v, so only 0 selects x.
        switch (kind) {
            case 0: drawable.x(name); break;
            default: drawable.v(name); break;
        }
    }
}
