package lottie.deferred;

import com.airbnb.lottie.LottieDrawable;

/**
 * Deferred call on a {@link LottieDrawable} that takes an int argument; {@code kind} selects the method.
 */
public final class LottieIntTask implements LottieDrawable.b_2 {
    public final int kind;
    public final LottieDrawable drawable;
    public final int frame;

    public LottieIntTask(LottieDrawable drawable, int frame, int kind) {
        this.kind = kind;
        this.drawable = drawable;
        this.frame = frame;
    }

    @Override
    public void run() {
        // Kind 0 calls w; every other kind, negative values included, falls through to q.
        switch (kind) {
            case 0: drawable.w(frame); break;
            default: drawable.q(frame); break;
        }
    }
}
