package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchTeamBean implements Serializable {
}
