// Small working replacement for FlycoBanner (not served): pages fade out while sliding.
package com.flyco.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position < 0 ? 0 : -page.getWidth() * position);
        page.setAlpha(position < -1 || position > 1 ? 0 : 1 - Math.abs(position));
    }
}
