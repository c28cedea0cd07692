/*
 * Re-declares the image-request option methods of h1.g so that a chain of calls keeps the
 * GlideOptions type. Each override passes its arguments unchanged to the superclass method of the
 * same name and casts the result. The cast works only while the superclass returns this object or
 * another GlideOptions instance; otherwise it throws ClassCastException. Most overrides carry
 * @CheckResult, so lint warns when a caller discards the returned object.
 */
package com.galsavik.jiogamestv.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Narrows the return type of every chained option call to this class.
public final class GlideOptions extends h1.g {

    @Override
    @NonNull
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions e() {
        return (GlideOptions) super.e();
    }

    /**
     * The cast assumes the copy made by the superclass keeps GlideOptions as its runtime class.
     */
    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions g(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.g(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions j(@NonNull com.bumptech.glide.load.engine.h_2 strategy) {
        return (GlideOptions) super.j(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions k(@NonNull z0.m_2 strategy) {
        return (GlideOptions) super.k(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions m(@DrawableRes int resourceId) {
        // The annotation expects a drawable resource id, and lint flags other resource types
        // passed here.
        return (GlideOptions) super.m(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions n(@Nullable Drawable drawable) {
        return (GlideOptions) super.n(drawable);
    }

    @Override
    @NonNull
    public GlideOptions U() {
        return (GlideOptions) super.U();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions V() {
        return (GlideOptions) super.V();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions W() {
        return (GlideOptions) super.W();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions X() {
        return (GlideOptions) super.X();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions a0(int width, int height) {
        // Both dimensions are forwarded as given, and any range checking happens in the
        // superclass.
        return (GlideOptions) super.a0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions b0(@DrawableRes int resourceId) {
        return (GlideOptions) super.b0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions c0(@Nullable Drawable drawable) {
        return (GlideOptions) super.c0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions d0(@NonNull com.bumptech.glide.h_2 priority) {
        return (GlideOptions) super.d0(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions j0(@NonNull s0.h_2<Y> option, @NonNull Y value) {
        // The type parameter Y ties the value to the option's declared type, so a mismatched
        // option and value pair does not compile.
        return (GlideOptions) super.j0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions k0(@NonNull s0.f_2 key) {
        return (GlideOptions) super.k0(key);
    }

    /**
     * The annotation limits multiplier to 0.0 through 1.0, for example 0.5. Lint flags constants
     * outside that range, but nothing here checks the value at run time.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions l0(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (GlideOptions) super.l0(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions m0(boolean skip) {
        return (GlideOptions) super.m0(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions n0(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.n0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions p0(@NonNull s0.m_2<Bitmap> transformation) {
        return (GlideOptions) super.p0(transformation);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions t0(@NonNull s0.m_2<Bitmap>... transformations) {
        return (GlideOptions) super.t0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions u0(boolean enabled) {
        return (GlideOptions) super.u0(enabled);
    }

    /**
     * The argument may be any h1.a_2, but only the receiver's return type is narrowed to
     * GlideOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions b(@NonNull h1.a_2<?> other) {
        return (GlideOptions) super.b(other);
    }
}
