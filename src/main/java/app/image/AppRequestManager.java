package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class AppRequestManager extends d.OO.o.k_2 {
    public AppRequestManager(@NonNull d.OO.o.d_2 imageLoader, @NonNull d.OO.o.r.d_2 lifecycle, @NonNull d.OO.o.r.i_2 treeNode, @NonNull Context context) {
        super(imageLoader, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 OO(@NonNull Class cls) {
        // Every builder from this manager is an AppRequestBuilder, which the casts in the other
        // methods rely on.
        return new AppRequestBuilder<>(this.a, this, cls, this.b);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 OooO() {
        return (AppRequestBuilder<Bitmap>) super.OooO();
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 a(@Nullable Drawable drawable) {
        // a, b, c and d all start from OooO and then load through the builder's I, J, L and M.
        return (AppRequestBuilder<Bitmap>) OooO().I(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 b(@Nullable File file) {
        return (AppRequestBuilder<Bitmap>) OooO().J(file);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 c(@Nullable Object obj) {
        return (AppRequestBuilder<Bitmap>) OooO().L(obj);
    }

    @Override
    @CheckResult
    @NonNull
    public d.OO.o.j_2 d(@Nullable String str) {
        return (AppRequestBuilder<Bitmap>) OooO().M(str);
    }

    @Override
    public void g(@NonNull d.OO.o.u.b_2 options) {
        // Options that are not already AppRequestOptions are copied into a new one, so super.g
        // only ever receives this subclass.
        if (options instanceof AppRequestOptions) {
            super.g(options);
        } else {
            super.g(new AppRequestOptions().applyOptions(options));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> ooO() {
        return (AppRequestBuilder<Bitmap>) super.ooO();
    }

    @CheckResult
    @NonNull
    public d.OO.o.j_2 asFile() {
        // Starts a File builder and applies the m field as its options.
        return (AppRequestBuilder<File>) OO(File.class).A_2(m);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadDrawable(@Nullable String str) {
        return (AppRequestBuilder<Drawable>) OooO().M(str);
    }
}
