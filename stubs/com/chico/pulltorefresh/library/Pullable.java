// Small working replacement for chico pulltorefresh (not served): a content view that says when it may be pulled.
package com.chico.pulltorefresh.library;

public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}
