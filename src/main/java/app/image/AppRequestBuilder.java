package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;

/**
 * Every override casts the base result back to AppRequestBuilder so chained calls keep the type;
 * each cast relies on the base returning this class, which AppRequestManager.OO ensures for
 * builders it creates.
 */
public class AppRequestBuilder<TranscodeType> extends d.OO.o.j_2<TranscodeType> implements Cloneable {

    public AppRequestBuilder(
            @NonNull d.OO.o.d_2 imageLoader,
            @NonNull d.OO.o.k_2 requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context
    ) {
        super(imageLoader, requestManager, transcodeClass, context);
    }

    /**
     * Passes E, C and B from other to the base constructor, copies H and K as a pair, then applies
     * other's options last.
     */
    public AppRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull d.OO.o.j_2<?> other) {
        super(other.E, other.C, transcodeClass, other.B);
        this.H = other.H;
        this.K = other.K;
        applyRequestOptions(other);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyRequestOptions(@NonNull d.OO.o.u.o<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.A_2(options);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> autoClone() {
        // Typed alias of oOo.
        return (AppRequestBuilder<TranscodeType>) oOo();
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> Ooo_2() {
        return (AppRequestBuilder<TranscodeType>) super.Ooo_2();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> OooO() {
        return (AppRequestBuilder<TranscodeType>) super.OooO();
    }

    /**
     * loadString, J, L and M all set H and raise K together and return this without calling the
     * base; any new load method should keep H and K paired.
     */
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadString(@Nullable String str) {
        this.H = str;
        this.K = true;
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.j(width, height);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholderRes(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.k(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholderDrawable(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.l(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 A_2(@NonNull d.OO.o.u.o options) {
        return (AppRequestBuilder<TranscodeType>) super.A_2(options);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 D() {
        // Builds a File-typed copy of this builder, then applies the L field, not the L method, as
        // its options.
        return new AppRequestBuilder<>(File.class, this).applyRequestOptions(L);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 H(@Nullable d.OO.o.u.a listener) {
        this.I = null;
        super.y(listener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 I(@Nullable Drawable drawable) {
        this.H = drawable;
        this.K = true;
        // Besides setting H and K, this also applies options built by b_2.y from g_2.O, so a
        // drawable load carries options the other load methods do not add.
        return (AppRequestBuilder<TranscodeType>) A_2(d.OO.o.u.b_2.y(d.OO.o.q.s.g_2.O));
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 J(@Nullable File file) {
        this.H = file;
        this.K = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 K(@DrawableRes @Nullable @RawRes Integer num) {
        return (AppRequestBuilder<TranscodeType>) super.K(num);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 L(@Nullable Object obj) {
        this.H = obj;
        this.K = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 M(@Nullable String str) {
        this.H = str;
        this.K = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o O(@NonNull d.OO.o.u.o options) {
        // Forwards to A_2 rather than super.O, so both option entry points share one path.
        return (AppRequestBuilder<TranscodeType>) super.A_2(options);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> OO() {
        return (AppRequestBuilder<TranscodeType>) super.OO();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o OoO(@NonNull d.OO.o.q.s.g_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.OoO(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o a(@DrawableRes int i) {
        return (AppRequestBuilder<TranscodeType>) super.a(i);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o b(@IntRange(from = 0) long j) {
        return (AppRequestBuilder<TranscodeType>) super.b(j);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Forwards to Ooo_2, which declares no checked exception.
        return Ooo_2();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o e(boolean z) {
        return (AppRequestBuilder<TranscodeType>) super.e(z);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o f() {
        return (AppRequestBuilder<TranscodeType>) super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o g() {
        return (AppRequestBuilder<TranscodeType>) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o h() {
        return (AppRequestBuilder<TranscodeType>) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o j(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.j(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o k(@DrawableRes int i) {
        return (AppRequestBuilder<TranscodeType>) super.k(i);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o l(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.l(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o m(@NonNull d.OO.o.g_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.m(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o oOO(@NonNull Class cls) {
        return (AppRequestBuilder<TranscodeType>) super.oOO(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o oOoO(@NonNull d.OO.o.q.u.oO.i_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.oOoO(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o p(@NonNull d.OO.o.q.k_2 option, @NonNull Object value) {
        return (AppRequestBuilder<TranscodeType>) super.p(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o q(@NonNull d.OO.o.q.i_2 key) {
        return (AppRequestBuilder<TranscodeType>) super.q(key);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o r(boolean z) {
        return (AppRequestBuilder<TranscodeType>) super.r(z);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o s(@NonNull d.OO.o.q.q transformation) {
        // Uses u with true instead of super.s, matching AppRequestOptions.s.
        return (AppRequestBuilder<TranscodeType>) u(transformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o x(boolean z) {
        return (AppRequestBuilder<TranscodeType>) super.x(z);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 y(@Nullable d.OO.o.u.a listener) {
        super.y(listener);
        return this;
    }

}
