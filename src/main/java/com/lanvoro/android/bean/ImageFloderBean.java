package com.lanvoro.android.bean;

import java.io.Serializable;

public class ImageFloderBean implements Serializable {
}
