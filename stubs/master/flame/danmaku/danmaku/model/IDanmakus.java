// Stand-in for the DanmakuFlameMaster renderer (not served): a set of danmaku items.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    int size();
}
