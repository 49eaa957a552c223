package com.lanvoro.android.activity;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/** A parser with no danmaku: the player's own list is added one by one. */
class EmptyDanmakuParser extends BaseDanmakuParser {

    EmptyDanmakuParser(VedioPlayActivity activity) {
    }

    @Override
    protected IDanmakus parse() {
        return new Danmakus();
    }
}
