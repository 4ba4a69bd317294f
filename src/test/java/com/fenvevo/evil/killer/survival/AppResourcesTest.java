/*
 * Robolectric tests check the app's manifest identity, that resource ids from the app's R class
 * and four library R classes resolve back to their own type and entry names under the app's
 * package, that the icon and banner load as drawables, and that ad attributes pass through the
 * AdsAttrs styleable. Each test reads only the shared application from the Robolectric runtime, so
 * the tests need no order.
 */
package com.fenvevo.evil.killer.survival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hostStartsTheAppFromItsManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.fenvevo.evil.killer.survival", info.packageName);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
    }

    @Test
    public void everyIdOfTheFiveRClassesResolvesToItsResource() throws Exception {
        Class<?>[] rClasses = {R.class, com.google.android.gms.ads_base.R.class,
                com.google.android.gms.ads_identifier.R.class,
                com.google.unity.mediation.ironsource.R.class, com.vungle.vungle_lib.R.class};
        Resources resources = app.getResources();
        for (Class<?> r : rClasses) {
            for (String type : new String[] {"attr", "drawable", "integer", "string", "style"}) {
                // Nested R classes are found by binary name, such as R$string; if any of the five
                // types is absent from one of the R classes, Class.forName throws and the test
                // fails.
                for (Field field : Class.forName(r.getName() + "$" + type).getFields()) {
                    // R fields are static, so the receiver passed is null.
                    int id = field.getInt(null);
                    // Library ids must resolve under the app's own package name, not the
                    // library's.
                    assertEquals(app.getPackageName(), resources.getResourcePackageName(id));
                    assertEquals(type, resources.getResourceTypeName(id));
                    // Entry names may hold dots, which R field names write as underscores: an
                    // entry named Theme.Ads becomes field Theme_Ads, so the dots are replaced
                    // before comparing.
                    assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void iconAndBannerLoadAsDrawables() {
        assertNotNull(app.getDrawable(R.drawable.app_icon));
        assertNotNull(app.getDrawable(R.drawable.app_banner));
    }

    @Test
    public void adAttributesAreReadBackThroughAdsAttrs() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adUnitId, "test-unit")
                .build();
        TypedArray values = app.obtainStyledAttributes(set, com.google.android.gms.ads_base.R.styleable.AdsAttrs);
        assertEquals("BANNER", values.getString(com.google.android.gms.ads_base.R.styleable.AdsAttrs_adSize));
        assertEquals("test-unit", values.getString(com.google.android.gms.ads_base.R.styleable.AdsAttrs_adUnitId));
        // The adSizes attribute was never added to the set, so it must report no value.
        assertFalse(values.hasValue(com.google.android.gms.ads_base.R.styleable.AdsAttrs_adSizes));
        // Recycling hands the array back to the framework, so it must not be read afterwards.
        values.recycle();
    }
}
