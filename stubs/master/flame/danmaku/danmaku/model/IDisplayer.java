// Stand-in for the DanmakuFlameMaster renderer (not served): the display a parser measures against.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    int DANMAKU_STYLE_STROKEN = 2;

    float getDensity();
}
