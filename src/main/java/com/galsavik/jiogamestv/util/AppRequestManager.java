/*
 * RequestManager subclass that narrows the return types of its builder-producing methods to
 * AppRequestBuilder by casting the superclass result, and supplies those builders itself through
 * the factory method a. Every options object given to s reaches the superclass as a GlideOptions,
 * either as passed or after going through GlideOptions.b.
 */
package com.galsavik.jiogamestv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class AppRequestManager extends RequestManager {
    /**
     * The arguments pass unchanged to the superclass; this class keeps no fields of its own.
     */
    public AppRequestManager(@NonNull Glide glide, @NonNull com.bumptech.glide.manager.i lifecycle, @NonNull com.bumptech.glide.manager.o_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The cast holds only if the superclass produced its builder through the overridden a. The
     * same condition applies to k through n and to b, c and d.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> j(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.j(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> k(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.k(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> l(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.l(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> m(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.m(model);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> n(@Nullable String s) {
        return (AppRequestBuilder<Drawable>) super.n(s);
    }

    @Override
    protected void s(@NonNull h1.g toSet) {
        // An options object that is already a GlideOptions is passed on as it is. Any other is
        // given to b on a new GlideOptions, and that result goes to the superclass instead.
        if (toSet instanceof GlideOptions) {
            super.s(toSet);
        } else {
            super.s(new GlideOptions().b(toSet));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Builds the AppRequestBuilder directly from the inherited fields a and b and this
        // manager. This is what lets the casts in the other methods succeed.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Bitmap> b() {
        return (AppRequestBuilder<Bitmap>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> c() {
        return (AppRequestBuilder<Drawable>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<d1.c_2> d() {
        return (AppRequestBuilder<d1.c_2>) super.d();
    }
}
