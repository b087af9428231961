package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every override casts the base result back to this class so chained calls keep the subtype. Each
 * cast holds only while the base method returns an AppRequestOptions, which is why
 * AppRequestManager.g copies foreign options into a new instance through applyOptions first.
 */
public final class AppRequestOptions extends d.OO.o.u.b_2 implements Cloneable {
    @CheckResult
    @NonNull
    public AppRequestOptions applyOptions(@NonNull d.OO.o.u.o<?> other) {
        // Same delegation as O below; the two differ only in declared return type.
        return (AppRequestOptions) super.O(other);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o O(@NonNull d.OO.o.u.o options) {
        return (AppRequestOptions) super.O(options);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o OO() {
        return (AppRequestOptions) super.OO();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o Oo() {
        return (AppRequestOptions) super.Oo();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o OoO(@NonNull d.OO.o.q.s.g_2 strategy) {
        return (AppRequestOptions) super.OoO(strategy);
    }

    @Override
    @CheckResult
    public d.OO.o.u.o Ooo_2() {
        return (AppRequestOptions) super.Ooo_2();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o a(@DrawableRes int i) {
        return (AppRequestOptions) super.a(i);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o b(@IntRange(from = 0) long j) {
        return (AppRequestOptions) super.b(j);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Goes through Ooo_2 rather than Object.clone; Ooo_2 declares no checked exception, so
        // CloneNotSupportedException never comes from here.
        return (AppRequestOptions) Ooo_2();
    }

    @Override
    @NonNull
    public d.OO.o.u.o d() {
        // Unlike the other overrides this does not call super: it sets u and returns this
        // instance, not a copy.
        this.u = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o e(boolean z) {
        return (AppRequestOptions) super.e(z);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o f() {
        return (AppRequestOptions) super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o g() {
        return (AppRequestOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o j(int width, int height) {
        return (AppRequestOptions) super.j(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o k(@DrawableRes int i) {
        return (AppRequestOptions) super.k(i);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o l(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.l(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o m(@NonNull d.OO.o.g_2 priority) {
        return (AppRequestOptions) super.m(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o oOO(@NonNull Class cls) {
        return (AppRequestOptions) super.oOO(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o oOo() {
        return (AppRequestOptions) super.oOo();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o oOoO(@NonNull d.OO.o.q.u.oO.i_2 strategy) {
        return (AppRequestOptions) super.oOoO(strategy);
    }

    @Override
    @NonNull
    public d.OO.o.u.o oo() {
        return (AppRequestOptions) super.oo();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o p(@NonNull d.OO.o.q.k_2 option, @NonNull Object value) {
        return (AppRequestOptions) super.p(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o q(@NonNull d.OO.o.q.i_2 key) {
        return (AppRequestOptions) super.q(key);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o r(boolean z) {
        return (AppRequestOptions) super.r(z);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o s(@NonNull d.OO.o.q.q transformation) {
        // Routes through u with true instead of super.s, matching AppRequestBuilder.s.
        return (AppRequestOptions) u(transformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.u.o x(boolean z) {
        return (AppRequestOptions) super.x(z);
    }
}
