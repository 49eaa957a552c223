// Small working replacement for FlycoBanner (not served): the zoom-in indicator animation type.
package com.flyco.banner.anim.select;

import com.flyco.banner.anim.BaseAnimator;

public class ZoomInEnter extends BaseAnimator {
}
