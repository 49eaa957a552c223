package com.lanvoro.android.http;

/**
 * Declaration order sets ordinal() to 0, 1, 2; reordering changes those values.
 */
public enum RefreshEnum {
	/**初始状态*/
	STATE_NOMAL, 
	/**从头部加载*/
	STATE_UP, 
	/**从底部加载*/
	STATE_DOWN
}
