package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchSummonInfoBean implements Serializable {
}
