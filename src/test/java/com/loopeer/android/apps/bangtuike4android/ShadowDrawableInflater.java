package com.loopeer.android.apps.bangtuike4android;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host glue: appcompat 23.2.1 wraps every activity's Resources in TintResources, whose class loader is
 * the JVM's system loader, not Robolectric's; framework drawables named by class (the spinner of every
 * ProgressBar) then load as foreign classes. Drawables are inflated with Robolectric's loader instead.
 */
@Implements(value = DrawableInflater.class, isInAndroidSdk = false)
public class ShadowDrawableInflater {
    @RealObject
    private DrawableInflater mRealObject;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        Shadow.invokeConstructor(DrawableInflater.class, mRealObject,
                ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, DrawableInflater.class.getClassLoader()));
    }
}
