package com.lanvoro.android.bean;

import java.io.Serializable;

public class RuneBean implements Serializable {
}
