/*
 * A Serializable type with no fields or methods, so its instances carry no data.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ExtVedioBean implements Serializable {
}
