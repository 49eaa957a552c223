// Stand-in for the DanmakuFlameMaster renderer (not served): a list of danmaku items.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    public final ArrayList<BaseDanmaku> items = new ArrayList<BaseDanmaku>();

    @Override
    public int size() {
        return items.size();
    }
}
