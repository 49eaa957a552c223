// Stand-in for the DanmakuFlameMaster renderer (not served): one danmaku item.
package master.flame.danmaku.danmaku.model;

/**
 * Concrete here; DanmakuFlameMaster's is abstract, typed by subclass.
 */
public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public long time;
    public CharSequence text;
    public int textColor;
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    private final int type;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
