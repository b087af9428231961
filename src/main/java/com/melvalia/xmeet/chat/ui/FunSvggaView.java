/*
 * Plays SVGA animations on an SVGAImageView, decoding them from assets, local files or URLs with
 * its own SVGAParser. Sources that are not SVGA are loaded as plain images through a Glide request
 * instead. Every SVGA load stores its source in curSrc before decoding starts. The shown callbacks
 * apply a parsed entity only while their src still equals curSrc, so the most recent load wins.
 * Those callbacks call adjustLayoutSize to size the view from the animation's dimensions, bounded
 * by the screen. reset and clear empty curSrc, so the shown callbacks then drop any result still
 * pending.
 */
package com.melvalia.xmeet.chat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import app.chat.callback.ChatHelperKt;
import app.chat.widget.SvgaListener;
import app.chat.widget.SvgaLoadCallback;
import app.image.AppRequestBuilder;
import app.ui.widget.cell.metrics.ScreenMetrics;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FunSvggaView extends SVGAImageView {
    /**
     * One parser per view, created with the edit-mode flag.
     */
    public final SVGAParser loader;
    /**
     * Only a WeakReference to the latest URL callback is held here.
     */
    public WeakReference<Callback> callback;
    public String curSrc = "";
    /**
     * Invoked by UrlCompleteCallback after a URL animation has been applied.
     */
    public Function0<Unit> onComplete;
    public SVGACallback listen;
    public boolean playFlag;
    /**
     * When true, adjustLayoutSize overrides earlier sizing with the full screen width.
     */
    public boolean fitWidth;
    /** The default-argument mask of loadUrl and loadSrc when the last argument is left out. */
    public static final int DEFAULT_FLAGS = 2;

    /**
     * Bit 2 of mask drops attrs and bit 4 forces defStyleAttr to 0. The two-argument constructor
     * passes 4, so attrs are kept and the default style is 0.
     */
    public FunSvggaView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
        // clear() later removes this player callback by setting it to null.
        setCallback(new SvgaListener(this));
        this.loader = new SVGAParser(context, isInEditMode());
    }

    public FunSvggaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    public final String getCurSrc() {
        return this.curSrc;
    }

    public final void setCurSrc(String curSrc) {
        this.curSrc = curSrc;
    }

    public final SVGACallback getListen() {
        return this.listen;
    }

    public final void setListen(SVGACallback listen) {
        this.listen = listen;
    }

    public final Function0<Unit> getOnComplete() {
        return this.onComplete;
    }

    public final void setOnComplete(Function0<Unit> onComplete) {
        this.onComplete = onComplete;
    }

    /**
     * Bit 2 of mask forces the flag to true whatever is passed; loadSrc(String) passes mask 2. The
     * drawable is cleared and curSrc is set before decoding so the callback can check it.
     */
    public static void loadSrc$default(FunSvggaView view, String src, boolean flag, int mask) {
        boolean resolvedFlag = (mask & 2) != 0 ? true : flag;
        view.setImageDrawable((Drawable) null);
        view.curSrc = src;
        view.loader.decodeFromAssets(src, new SvgaLoadCallback(src, view, resolvedFlag));
    }

    public static void loadSrc(FunSvggaView view, String src, boolean flag, int mask) {
        loadSrc$default(view, src, flag, mask);
    }

    public final void loadSrc(String src) {
        loadSrc$default(this, src, true, 2);
    }

    // The names the chat screen uses: an asset-name source and starting the animation.
    public final void loadAsset(String name) {
        loadSrc(name);
    }

    public final void startPlay() {
        startAnimation();
    }

    /**
     * Only a lowercase ".svga" suffix matches, because ignoreCase is false; it goes to loadUrl
     * with no placeholder. Any other source first calls reset, which empties curSrc so pending
     * SVGA results are dropped, then loads through Glide.
     */
    public final void setSrc(String src) {
        if (StringsKt.endsWith(src, ".svga", false)) {
            loadUrl(src, (Drawable) null);
            return;
        }
        reset();
        RequestBuilder request = ChatHelperKt.imageRequests(getContext()).asDrawable();
        RequestBuilder builder = (AppRequestBuilder) request;
        builder.load(src);
        ((AppRequestBuilder) request).into(this);
    }

    /**
     * A missing file makes FileInputStream throw, and that checked exception escapes unwrapped
     * through sneakyThrow.
     */
    public final void setLocalSrc(String path) {
        try {
            setImageDrawable((Drawable) null);
            this.curSrc = path;
            this.loader.decodeFromInputStream(new FileInputStream(path), path, new LocalSrcCallback(path, this), true, path);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A malformed src makes new URL throw MalformedURLException, which is rethrown unchanged,
     * after curSrc has already been updated.
     */
    public final void loadUrl(String src, Drawable drawable) {
        try {
            // The placeholder is applied only when Intrinsics.areEqual does not match src with the current
            // source.
            if (!Intrinsics.areEqual(src, this.curSrc)) {
                setImageDrawable(drawable);
            }
            this.curSrc = src;
            this.callback = new WeakReference<>(new UrlCompleteCallback(src, this));
            SVGAParser parser = this.loader;
            URL url = new URL(src);
            WeakReference<Callback> callbackRef = this.callback;
            parser.decodeFromURL(url, callbackRef != null ? callbackRef.get() : null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void reset() {
        this.curSrc = "";
        stopAnimation(true);
        setImageDrawable((Drawable) null);
    }

    /**
     * Unlike reset, this keeps the current drawable but detaches the player callback.
     */
    public final void clear() {
        this.curSrc = "";
        setCallback(null);
        stopAnimation(true);
    }

    /**
     * Both sizes wrap_content: content is scaled down to fit the screen, keeping its ratio. For
     * example, 1080x2400 on a 2000 px high screen becomes 900x2000, and 1600x900 on a 1080 px wide
     * screen becomes 1080x607.
     */
    public final void adjustLayoutSize(int contentWidth, int contentHeight) {
        int fixedHeight;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams.width == -2 && layoutParams.height == -2) {
            float aspectRatio = ((float) contentWidth) / ((float) contentHeight);
            int newWidth = contentWidth;
            int newHeight = contentHeight;
            if (aspectRatio < 1.0f) {
                int screenHeight = ScreenMetrics.displayMetrics.heightPixels;
                if (contentHeight > screenHeight) {
                    newWidth = (int) (((float) screenHeight) * aspectRatio);
                    newHeight = screenHeight;
                }
            } else {
                int screenWidth = ScreenMetrics.displayMetrics.widthPixels;
                if (contentWidth > screenWidth) {
                    newHeight = (int) (((float) screenWidth) / aspectRatio);
                    newWidth = screenWidth;
                }
            }
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            setLayoutParams(layoutParams);
        }
        // Reached after the first block only when the height was fixed, since that block replaces
        // the -2 width. For example, a 300 px height with 600x400 content gives a width of 450.
        if (layoutParams.width == -2 && (fixedHeight = layoutParams.height) > 0) {
            layoutParams.width = (int) (((float) contentWidth) * (((float) fixedHeight) / ((float) contentHeight)));
            setLayoutParams(layoutParams);
        }
        // Runs last, so it replaces both sizes set above.
        if (this.fitWidth) {
            layoutParams.width = ScreenMetrics.displayMetrics.widthPixels;
            layoutParams.height = (int) (((float) layoutParams.width) / (((float) contentWidth) / ((float) contentHeight)));
            setLayoutParams(layoutParams);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The src passed in is discarded; subclasses keep their own copy to compare with curSrc.
     */
    public abstract static class Callback implements SVGAParser.ParseCompletion {
        public Callback(String src) {
        }
    }
}
