/*
 * Subclass of Glide's RequestBuilder whose every override calls the superclass method of the same
 * name with the same arguments and casts the result to AppRequestBuilder, so a chain of option
 * calls keeps this type and its TranscodeType parameter. It adds no state of its own. The
 * package-private constructor means only code in this package can create one, and
 * AppRequestManager.a does so. Each cast succeeds only when the superclass returns an
 * AppRequestBuilder, such as this same object; any other result throws ClassCastException at the
 * call.
 */
package com.galsavik.jiogamestv.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so code outside this package gets a builder through AppRequestManager. All
     * four arguments go to the superclass unchanged.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> v0(@Nullable h1.f_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.v0(requestListener);
    }

    /**
     * The options argument is declared with a wildcard, so options objects of any type parameter
     * are accepted.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> b(@NonNull h1.a_2<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.b(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> d() {
        return (AppRequestBuilder<TranscodeType>) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> e() {
        return (AppRequestBuilder<TranscodeType>) super.e();
    }

    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> g(@NonNull Class<?> clazz) {
        return (AppRequestBuilder<TranscodeType>) super.g(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> j(
        @NonNull com.bumptech.glide.load.engine.h_2 diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.j(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> k(
        @NonNull z0.m_2 downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.k(downsampleStrategy);
    }

    /**
     * Lint checks that the int is a drawable resource id; no check happens at run time here.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> m(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.m(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> n(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.n(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> o() {
        return (AppRequestBuilder<TranscodeType>) super.o();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> J0(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.J0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> K0(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.K0(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> L0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.L0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> M0(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.M0(model);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> N0(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.N0(string);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder<TranscodeType>) super.U();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> V() {
        return (AppRequestBuilder<TranscodeType>) super.V();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> W() {
        return (AppRequestBuilder<TranscodeType>) super.W();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> X() {
        return (AppRequestBuilder<TranscodeType>) super.X();
    }

    /**
     * Both sizes are forwarded exactly as given; this class does no range check on them.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> a0(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder<TranscodeType>) super.a0(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> b0(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.b0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> c0(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.c0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> d0(@NonNull com.bumptech.glide.h_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.d0(priority);
    }

    /**
     * The type variable Y ties value to the option's type parameter, so the compiler rejects a
     * value of another type.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> AppRequestBuilder<TranscodeType> j0(
        @NonNull s0.h_2<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.j0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> k0(
        @NonNull s0.f_2 key) {
        return (AppRequestBuilder<TranscodeType>) super.k0(key);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> l0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.l0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> m0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.m0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> n0(@Nullable Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.n0(theme);
    }

    /**
     * Accepts a plain RequestBuilder of the same TranscodeType, so a thumbnail builder of the base
     * class can be passed, while the return is still cast to AppRequestBuilder.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> R0(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (AppRequestBuilder<TranscodeType>) super.R0(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> p0(
        @NonNull s0.m_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.p0(transformation);
    }

    /**
     * The varargs array of Bitmap transformations is handed to the superclass as one argument.
     * Because the element type is generic, call sites may get an unchecked generic array creation
     * warning.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> s0(@NonNull s0.m_2<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.s0(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> u0(boolean isRequired) {
        return (AppRequestBuilder<TranscodeType>) super.u0(isRequired);
    }
}
