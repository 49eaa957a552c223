// Stand-in for the DanmakuFlameMaster renderer (not served): the Bilibili XML parser; the stand-in reads no items.
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected IDanmakus parse() {
        return new Danmakus();
    }
}
