// Small working replacement for FlycoBanner (not served): the indicator animation type.
package com.flyco.banner.anim;

public abstract class BaseAnimator {
}
