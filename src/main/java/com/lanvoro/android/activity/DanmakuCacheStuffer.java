package com.lanvoro.android.activity;

import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/** Draws the player's danmaku as plain spanned text. */
class DanmakuCacheStuffer extends SpannedCacheStuffer {
}
