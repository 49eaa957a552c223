// Stand-in for the DanmakuFlameMaster renderer (not served): the danmaku clock.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
